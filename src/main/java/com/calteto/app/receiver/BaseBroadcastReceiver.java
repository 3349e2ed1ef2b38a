/*
 * Base for broadcast receivers that each supply the intent filter they are registered with.
 */
package com.calteto.app.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver{
    public abstract IntentFilter getIntentFilter();
}
