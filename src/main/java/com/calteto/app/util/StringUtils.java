/*
 * Checks phone-number strings against one precompiled pattern; Pattern is thread-safe, so the
 * static instance serves every caller.
 */
package com.calteto.app.util;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 11 digits, 1 then 3..9 then nine more digits, e.g. 13800138000.
     */
    private static final Pattern CELL_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True only for a mainland mobile number; null, spaces or any other length give false.
     */
    public static boolean isCellPhoneString(String phone) {
        return phone != null && CELL_PHONE.matcher(phone).matches();
    }
}
