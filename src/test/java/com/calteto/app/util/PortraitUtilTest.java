/*
 * Checks PortraitUtil.getPortiart. The codes 1 to 8 map to portrait_1 through portrait_8. Other
 * numbers give 0, and text that is not a number throws NumberFormatException.
 */
package com.calteto.app.util;

import com.calteto.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class PortraitUtilTest {

    @Test
    public void codesOneToEightPickTheirDrawablesOthersNone() {
        int[] drawables = {R.drawable.portrait_1, R.drawable.portrait_2, R.drawable.portrait_3, R.drawable.portrait_4,
                R.drawable.portrait_5, R.drawable.portrait_6, R.drawable.portrait_7, R.drawable.portrait_8};
        for (int i = 0; i < 8; i++) {
            // The codes start at 1, so code i + 1 pairs with drawables[i]; for example, code 1
            // gives portrait_1.
            assertEquals(drawables[i], PortraitUtil.getPortiart(String.valueOf(i + 1)));
        }
        assertEquals(0, PortraitUtil.getPortiart("0"));
        assertEquals(0, PortraitUtil.getPortiart("9"));
        assertThrows(NumberFormatException.class, () -> PortraitUtil.getPortiart("x"));
    }
}
