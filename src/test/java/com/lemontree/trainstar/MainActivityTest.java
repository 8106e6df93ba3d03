/*
 * Checks MainActivity's lifecycle hooks through log lines. Each resume logs a session start and
 * each pause a session end. After the ads call and a login, a resume also leads to one line
 * recorded by Host.Unity. Host.Reset clears earlier singletons first, so the recorded order starts
 * with this test.
 */
package com.lemontree.trainstar;

import static com.lemontree.trainstar.UnityExample.Call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tnkfactory.ad.TnkSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void resumeStartsASessionAndPauseEndsIt() throws Exception
    {
        Host.Reset();
        ActivityController<MainActivity> controller = UnityExample.Start();
        // Starting the activity logged one session start, and this pause logs its end.
        controller.pause();
        assertEquals(Arrays.asList("startSession MainActivity", "endSession"), Host.Logs("IgawCommon"));

        // Once the device hash is set, a resume also checks the rewards.
        Call("CallInitAds");
        // The login is recorded as setUserId with a hex string, not the plain login name.
        Call("CallUserLogin player01");
        // Gives the user points, so the check on resume has something to report.
        TnkSession.addPoints(2);
        controller.resume();
        // Runs the main looper's queued tasks so the report is out before the lines are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Host.Unity().size());
        assertTrue(Host.Unity().get(0).contains("`TNK`"));

        controller.pause().stop().destroy();
        // The teardown logs endSession twice in a row: once for the pause and once more for stop
        // or destroy.
        assertEquals(Arrays.asList("startSession MainActivity", "endSession", "startSession MainActivity", "setUserId b3ed7a092d45778037cbe7f519eed33e",
                "startSession MainActivity", "endSession", "endSession"), Host.Logs("IgawCommon"));
    }
}
