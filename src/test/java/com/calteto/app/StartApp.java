/*
 * Walks the app's screens in the order the app starts them. Each Intent becomes an activity that
 * is built and resumed, and its looper is advanced in 100 ms steps until it starts another
 * activity or about five seconds pass. The decor view tree is then searched depth first for the
 * texts printed under the screen's name.
 */
package com.calteto.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calteto.app.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: does the host's part of starting the app. Robolectric creates AppContext
 * from the manifest; this launches SplashActivity, lets the app's clock run, launches each activity
 * the app starts in turn and prints each screen with its visible texts, stopping at the first screen
 * that waits for the user. Run it as the README says, with -Dcalteto.api pointing at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The loop ends when a screen starts nothing within its time.
        while (next != null) {
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen, next).setup().get();
            next = null;
            // The app's clock: its timers run on their own threads, its answers on the main looper.
            for (int i = 0; i < 50 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Only the next started intent is taken; the screen it came from is never
                // finished.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + screen.getSimpleName() + texts);
        }
        System.out.println("(waiting for the user)");
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view is skipped along with all its children; isShown also requires every
        // ancestor to be visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field reports its hint instead, as the user sees it.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.append("\n   ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
