// Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which is not served
// here. The analytics service is not here either, so each event is only written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /**
     * The context is ignored in this stub; Umeng's SDK uses it to send the event.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " " + label);
    }
}
