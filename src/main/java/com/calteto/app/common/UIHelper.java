/*
 * Shows short messages as Toasts and drops quick repeats of the same text.
 */
package com.calteto.app.common;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

public class UIHelper {

    /**
     * About as long as a Toast.LENGTH_SHORT stays on screen.
     */
    private static final long REPEAT_WINDOW_MS = 2000;

    private static String lastMsg;
    private static long lastTime;

    /**
     * Shows msg as a short Toast. The same text shown less than two seconds ago is skipped, so a
     * message is never shown twice (BaseObserve and its caller may both show the server's message).
     */
    public static void showMsg(Context context, String msg) {
        // uptimeMillis only moves forward, so a change to the wall clock cannot shift the window.
        long now = SystemClock.uptimeMillis();
        // Example: "x" shown at 1000 ms, again at 2500 skipped, at 3100 shown (2100 ms since the
        // last shown one). A different text shows at once and becomes the one compared.
        if (TextUtils.equals(msg, lastMsg) && now - lastTime < REPEAT_WINDOW_MS) {
            return;
        }
        lastMsg = msg;
        lastTime = now;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
