/*
 * Single-method callback with no arguments, so it reports only that a share succeeded.
 */
package com.calteto.app.listener;

/**
 * Told when a share has gone through.
 */
public interface ShareSuccessListener {
    void shareSuccess();
}
