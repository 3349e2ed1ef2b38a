// Stand-in for Xiaomi's market update SDK (com.xiaomi.market.sdk), which is not served here.
// The update service is not here either: the check finds no update and logs so.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.util.Log;

public class XiaomiUpdateAgent {

    /**
     * Sends no request, unlike the real agent, which queries the store.
     */
    public static void update(Context context) {
        Log.i("XiaomiUpdateAgent", "No update for " + context.getPackageName()
                + ": the update service is not here");
    }
}
