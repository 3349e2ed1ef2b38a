/*
 * Checks isCellPhoneString. Eleven-digit numbers starting 13 or 19 pass. Null, empty strings, ten
 * or twelve digits, a start of 12 or 2, letters, a leading space and a +86 prefix all fail.
 */
package com.calteto.app.util;

import org.junit.Test;

import static com.calteto.app.util.StringUtils.isCellPhoneString;
import static org.junit.Assert.*;

public class StringUtilsTest {

    @Test
    public void onlyElevenDigitMainlandMobiles() {
        assertTrue(isCellPhoneString("13800138000"));
        assertTrue(isCellPhoneString("19912345678"));
        for (String bad : new String[]{null, "", "1380013800", "138001380001", "12800138000",
                "23800138000", "1380013800a", " 13800138000", "+8613800138000"}) {
            assertFalse(bad, isCellPhoneString(bad));
        }
    }
}
