/*
 * Robolectric tests for the HLogManager singleton. setUp clears the stored instances through
 * Host.Reset, so each test gets a fresh logger. The first test checks that log calls reach
 * Android's log only after SetLogStatus(true), and that SetDefaultTag sends messages under the
 * default tag with the caller's tag written into the text. The second test checks the on-screen
 * panel that AttachActivityLog builds. Panel rows are added through the main looper, so the tests
 * call Idle before they read the panel's views or the row count on its button.
 */
package com.fenbedor.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemontree.trainstar.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HLogManagerTest
{
    /**
     * Fetched anew in setUp. The tests read its panel fields (m_btnLog, m_sviewLog, m_layoutLog,
     * m_layoutLogInScrollView) directly, which works because the test is in the same package.
     */
    HLogManager m_log;


    @Before
    public void setUp() throws Exception
    {
        // Clears the stored singletons, so shared() below builds a logger in its starting state,
        // with logging off and no default tag, and keeps nothing from an earlier test.
        Host.Reset();
        m_log = HLogManager.shared();
    }


    static void Idle()
    {
        // Runs every task queued on the paused main looper. Panel rows, the row count and click
        // toggles show up only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void loggingIsOffUntilTurnedOnAndTheDefaultTagTakesTheCallersTagIntoTheText()
    {
        // Logging starts off, so this error leaves nothing under "Net".
        m_log.LogE("Net", "lost");
        assertTrue(ShadowLog.getLogsForTag("Net").isEmpty());

        m_log.SetLogStatus(true);
        m_log.LogI("Net", "connected");
        // From here on, messages go under "Game". The "connected" line logged before this call
        // stays under "Net".
        m_log.SetDefaultTag("Game");
        m_log.LogW("Net", "slow");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Net");
        assertEquals(1, logs.size());
        assertEquals("connected", logs.get(0).msg);
        logs = ShadowLog.getLogsForTag("Game");
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        // The caller's tag is kept in angle brackets ahead of the text, and the level (WARN here)
        // is passed through unchanged.
        assertEquals("<Net>slow", logs.get(0).msg);
    }


    @Test
    public void panelDrawsColouredStripedRowsAndFollowsTheActivity()
    {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        m_log.SetLogStatus(true);
        // Attaching builds the panel in this activity. The button label ends with the row count in
        // parentheses, starting at 0, and the scroll view starts hidden.
        m_log.AttachActivityLog(first);
        Idle();
        assertEquals("로그\n(0)", m_log.m_btnLog.getText().toString());
        assertEquals(View.GONE, m_log.m_sviewLog.getVisibility());

        m_log.LogI("Net", "connected");
        m_log.LogE("Net", "lost");
        m_log.LogD("Save", "ok");
        m_log.LogV("Input", "tap");
        m_log.LogW("Ads", "no fill");
        // Rows are counted once drawn, not while queued.
        assertEquals("로그\n(0)", m_log.m_btnLog.getText().toString());
        Idle();
        assertEquals("로그\n(5)", m_log.m_btnLog.getText().toString());

        // Expected values per row, in call order: the text colours are black, red, cyan, blue and
        // magenta for I, E, D, V and W. Backgrounds alternate white and light grey, starting with
        // white at row 0.
        int[] colors = {Color.BLACK, Color.RED, Color.CYAN, Color.BLUE, Color.MAGENTA};
        String[] letters = {"I", "E", "D", "V", "W"};
        for(int i = 0; i < 5; ++i)
        {
            TextView row = (TextView)m_log.m_layoutLogInScrollView.getChildAt(i);
            assertEquals(colors[i], row.getCurrentTextColor());
            assertEquals(i % 2 == 0 ? Color.WHITE : Color.rgb(230, 230, 230), ((ColorDrawable)row.getBackground()).getColor());
            // The row text is "[HH:MM:SS.mmm] <letter> tag => message". The time varies between
            // runs, so only its digit pattern is matched.
            assertTrue(row.getText().toString(), row.getText().toString().matches("\\[\\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\] <" + letters[i] + "> .+ => .+"));
        }
        assertTrue(((TextView)m_log.m_layoutLogInScrollView.getChildAt(0)).getText().toString().endsWith("] <I> Net => connected"));

        // Each click flips the scroll view between VISIBLE and GONE.
        m_log.m_btnLog.performClick();
        Idle();
        assertEquals(View.VISIBLE, m_log.m_sviewLog.getVisibility());
        m_log.m_btnLog.performClick();
        Idle();
        assertEquals(View.GONE, m_log.m_sviewLog.getVisibility());

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        View panel = m_log.m_layoutLog;
        // Attaching to a second activity moves the same panel view: it leaves the first activity's
        // content view and becomes a child of the second's.
        m_log.AttachActivityLog(second);
        Idle();
        ViewGroup content = second.findViewById(android.R.id.content);
        assertSame(content, panel.getParent());
        assertFalse(((ViewGroup)first.findViewById(android.R.id.content)).indexOfChild(panel) >= 0);
        m_log.LogI("Net", "again");
        Idle();
        // The five earlier rows survive the move, and the new row makes six, so the count carries
        // over.
        assertEquals(6, m_log.m_layoutLogInScrollView.getChildCount());
        assertEquals("로그\n(6)", m_log.m_btnLog.getText().toString());
    }
}
