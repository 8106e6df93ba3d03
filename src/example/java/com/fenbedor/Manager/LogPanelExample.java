/*
 * Drives the log panel under Robolectric. A bare activity gets the shared log manager's panel, and
 * one line goes in at each of the info, error, debug, verbose and warning levels. The panel's
 * button is then tapped, and the button label, plus each row's text and colors, is printed.
 * Between steps the main looper is idled, so work posted to it has run before the next step reads
 * the views.
 */
package com.fenbedor.Manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Attaches the log panel to an activity, logs one line at each level, taps the button and prints
 * what the panel shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LogPanelExample
{
    @Test
    public void run()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HLogManager log = HLogManager.shared();
        // Logging is switched on and a default tag is set before the panel is attached and before
        // any line is logged.
        log.SetLogStatus(true);
        log.SetDefaultTag("Game");
        log.AttachActivityLog(activity);
        // Runs whatever the attach posted to the main looper, so the panel's views are in place
        // before the first line is logged.
        shadowOf(Looper.getMainLooper()).idle();

        log.LogI("Net", "connected");
        log.LogE("Net", "timeout");
        log.LogD("Save", "slot 1 written");
        log.LogV("Input", "touch 120,480");
        log.LogW("Ads", "no fill");
        // Lets any row work posted by the five log calls run before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        log.m_btnLog.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Line breaks in the button label are flattened to spaces so it prints on one line.
        // isShown is true only when the list and every ancestor are visible.
        System.out.println("button: " + log.m_btnLog.getText().toString().replace("\n", " ") + ", list shown: " + log.m_sviewLog.isShown());
        for(int i = 0; i < log.m_layoutLogInScrollView.getChildCount(); ++i)
        {
            TextView row = (TextView)log.m_layoutLogInScrollView.getChildAt(i);
            // Masking with 0xffffff drops the alpha byte, so opaque red 0xFFFF0000 prints as
            // #FF0000. The cast expects each row's background to be a plain ColorDrawable.
            System.out.println(String.format("#%06X on #%06X  %s", row.getCurrentTextColor() & 0xffffff,
                    ((ColorDrawable)row.getBackground()).getColor() & 0xffffff, row.getText()));
        }
    }
}
