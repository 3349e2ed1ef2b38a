/*
 * Turns a numeric string from "1" to "8" into the drawable id of one of eight portrait images.
 */
package com.calteto.app.util;

import com.calteto.app.R;

public class PortraitUtil {

    public static int getPortiart(String portrait){
        int porId = 0;
        // Null or non-numeric text, such as "a", throws NumberFormatException.
        int portiart = Integer.parseInt(portrait);
        switch (portiart){
            case 1:porId = R.drawable.portrait_1;
                break;
            case 2:porId = R.drawable.portrait_2;
                break;
            case 3:porId = R.drawable.portrait_3;
                break;
            case 4:porId = R.drawable.portrait_4;
                break;
            case 5:porId = R.drawable.portrait_5;
                break;
            case 6:porId = R.drawable.portrait_6;
                break;
            case 7:porId = R.drawable.portrait_7;
                break;
            case 8:porId = R.drawable.portrait_8;
                break;
        }
        // Any number outside 1 to 8, such as "9" or "0", skips every case and returns 0.
        return porId;
    }

}
