// Stand-in for Alibaba's feedback SDK (com.alibaba.sdk.android.feedback), which is not served
// here. The feedback service is not here either: opening it only logs that it is not available.
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

public class FeedbackAPI {

    public static void openFeedbackActivity() {
        Log.w("FeedbackAPI", "Feedback is not available: the feedback service is not here");
    }
}
