/*
 * Single-method callback type, so a lambda can implement it.
 */
package com.calteto.app.listener;

import android.view.View;

/**
 * A click on a list item; v is the item's view.
 */
public interface OnItemClickListener {
    void onItemClick(View v);
}
