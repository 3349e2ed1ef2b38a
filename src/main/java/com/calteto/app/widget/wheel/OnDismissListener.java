package com.calteto.app.widget.wheel;

/**
 * Interface definition for a callback to be invoked when dimiss.
 *
 */
public interface OnDismissListener {
    /**
     * 在dismiss的时候回调
     */
    void onDismiss(Object o);
}
