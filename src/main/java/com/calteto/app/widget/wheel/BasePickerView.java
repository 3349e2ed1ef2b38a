/*
 * Shows a picker as an overlay: show adds the inflated root view to the activity's content frame,
 * and dismiss removes it after the slide-out, so no window or dialog is needed. A dismissing flag
 * links the steps: dismiss sets it, the end of the out-animation posts the removal, and removeRoot
 * clears it. show cancels any pending removal, so a quick dismiss followed by show leaves one
 * visible copy. Subclasses inflate their layout into contentContainer and find views through
 * findViewById.
 */
package com.calteto.app.widget.wheel;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calteto.app.R;

/**
 * Base of the pickers: shows its content at the bottom of the current screen by adding its root
 * view to the activity's content view, sliding in and out with ViewAnimation's bottom anims.
 * The context must be an Activity.
 */
public class BasePickerView {
    protected ViewGroup contentContainer;
    private ViewGroup decorView;//activity的内容根view
    private ViewGroup rootView;//附加到decorView的根view
    private Animation inAnim, outAnim;
    /**
     * True from dismiss until the root is removed; this makes isShowing false during the
     * slide-out.
     */
    private boolean dismissing;
    private final Runnable removeRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again when run, so a stale post does nothing once the state has been reset.
            if (dismissing) {
                removeRoot();
            }
        }
    };

    public BasePickerView(Context context) {
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // decorView is passed only for layout params; attach is false, so the view is attached
        // only by show().
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_basepickerview, decorView, false);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        inAnim = AnimationUtils.loadAnimation(context, ViewAnimation.getAnimationResource(Gravity.BOTTOM, true));
        outAnim = AnimationUtils.loadAnimation(context, ViewAnimation.getAnimationResource(Gravity.BOTTOM, false));
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removed after the current frame, not while the view is being drawn; not at all
                // when show() came in between.
                if (dismissing) {
                    decorView.post(removeRunnable);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // Shown again while sliding out: drop the old one at once.
        decorView.removeCallbacks(removeRunnable);
        removeRoot();
        // Removing first ensures addView never gets a root that still has a parent, which would
        // throw.
        decorView.addView(rootView);
        // Only the content slides in; the root appears at once.
        contentContainer.startAnimation(inAnim);
    }

    /**
     * Slides the content out; the view leaves the screen when the animation ends.
     */
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        // Set before the animation, so isShowing turns false at once and a second dismiss returns
        // early.
        dismissing = true;
        contentContainer.startAnimation(outAnim);
    }

    /**
     * False once dismiss has started.
     */
    public boolean isShowing() {
        return rootView.getParent() != null && !dismissing;
    }

    /**
     * true: a tap outside the content dismisses the picker. The content itself takes its taps
     * (clickable in layout_basepickerview), so they do not reach the root.
     */
    public void setCancelable(boolean cancelable) {
        if (cancelable) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            rootView.setOnClickListener(null);
        }
    }

    private void removeRoot() {
        if (rootView.getParent() != null) {
            decorView.removeView(rootView);
        }
        // Reset so that after a later show() the picker is not reported as dismissing.
        dismissing = false;
    }
}
