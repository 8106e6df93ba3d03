/*
 * Drives AppDataManager's Unity-facing calls against a started MainActivity and checks their
 * visible effects. These are the data kept after start-up, replies sent to Unity, toasts, dialogs
 * and taps on them, the delayed finish after the back button, media-scan broadcasts, share
 * choosers and the clipboard. Call and Tap come from UnityExample: each runs the call on its own
 * thread, then runs the main looper to the end, delayed work included. Invoke leaves the looper
 * alone, so timing can be stepped by hand.
 */
package com.common.appdata;

import static com.lemontree.trainstar.UnityExample.Call;
import static com.lemontree.trainstar.UnityExample.Invoke;
import static com.lemontree.trainstar.UnityExample.Tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.lemontree.trainstar.Host;
import com.lemontree.trainstar.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest
{
    /**
     * The activity started with ads in setUp, fresh for each test.
     */
    MainActivity m_activity;
    Application m_app;


    @Before
    public void setUp() throws Exception
    {
        m_activity = Host.StartWithAds();
        m_app = RuntimeEnvironment.getApplication();
    }


    /**
     * Takes the argument of a reply such as NativeManager.OnHomeDirPath(/a/b): the text after the
     * first ( up to the last character, taken to be the closing ). Here that gives /a/b.
     */
    static String Path(String strReply)
    {
        return strReply.substring(strReply.indexOf('(') + 1, strReply.length() - 1);
    }


    @Test
    public void initAdsKeysEverythingByTheDeviceHashOnce() throws Exception
    {
        AppDataManager.AppDataItem item = AppDataManager.shared().GetDataItem();
        assertEquals("3f2a9c7e51b04d86", item.strDeviceID);
        assertEquals("b3ed7a092d45778037cbe7f519eed33e", item.strDeviceIDMD5);
        assertTrue(m_activity.getExternalFilesDir(null).isDirectory());
        // The user id given to the ad SDK is the device hash, not the raw id.
        assertEquals(Arrays.asList("startSession MainActivity", "startSession MainActivity", "setUserId b3ed7a092d45778037cbe7f519eed33e"), Host.Logs("IgawCommon"));

        // A second activity becomes the current one; the setup does not run again.
        Robolectric.buildActivity(MainActivity.class).create();
        Call("CallInitAds");
        assertEquals(1, Collections.frequency(Host.Logs("IgawCommon"), "setUserId b3ed7a092d45778037cbe7f519eed33e"));
        // The kept activity is still the first one, not the newer one.
        assertEquals(m_activity, AppDataManager.shared().getActivity());
    }


    @Test
    public void gameLoadCompleteSendsCaptureDirVersionAndDiskSpace() throws Exception
    {
        // One call yields three replies in a fixed order: capture folder, version, free space.
        Call("CallGameLoadComplete");
        assertEquals(3, Host.Unity().size());
        assertTrue(Host.Unity().get(0).startsWith("NativeManager.OnCaptureDirPath("));
        assertEquals("NativeManager.OnAppVersion(1.0)", Host.Unity().get(1));
        assertTrue(Host.Unity().get(2).startsWith("NativeManager.OnDiskFreeSpace("));
    }


    @Test
    public void foldersVersionAndDiskSpaceReplies() throws Exception
    {
        Call("CallGetHomeDirPath");
        Call("CallGetCaptureDirPath");
        Call("CallGetAppVersion");
        // Block size (4096 in the host's StatFs) times available blocks, past the int range.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4000000, 3500000, 3000000);
        Call("CallGetDiskFreeSpace");

        // Replies arrive in call order, so indexes 0 to 3 match the four calls above.
        File home = new File(Path(Host.Unity().get(0)));
        assertTrue(Host.Unity().get(0).startsWith("NativeManager.OnHomeDirPath("));
        assertTrue(home.isDirectory());
        File capture = new File(Path(Host.Unity().get(1)));
        // The capture folder is the 2Cats subfolder of the public Pictures folder, and the call
        // creates it.
        assertEquals("2Cats", capture.getName());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), capture.getParentFile());
        assertTrue(capture.isDirectory());
        assertEquals("NativeManager.OnAppVersion(1.0)", Host.Unity().get(2));
        assertEquals("NativeManager.OnDiskFreeSpace(" + 4096L * 3000000 + ")", Host.Unity().get(3));
    }


    @Test
    public void toastAndSimpleAlert() throws Exception
    {
        Call("CallToast Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        // CallToast uses the long duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        Call("CallSimpleAlert Saved.");
        assertEquals("Saved.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }


    @Test
    public void yesNoAlertAnswersByButtonAndNeedsFiveFields() throws Exception
    {
        // Five backtick-separated fields: Unity object, method, positive label, negative label,
        // message.
        Call("CallYesNoAlert Obj`OnAnswer`Yes`No`Quit?");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit?", shadowOf(dialog).getMessage());
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // Back cannot dismiss the dialog, so only a button tap answers it.
        assertFalse(shadowOf(dialog).isCancelable());
        Tap(AlertDialog.BUTTON_POSITIVE);

        Call("CallYesNoAlert Obj`OnAnswer`Yes`No`Quit?");
        Tap(AlertDialog.BUTTON_NEGATIVE);
        // Each tap calls object.method with 1 for the positive button and 0 for the negative one.
        assertEquals(Arrays.asList("Obj.OnAnswer(1)", "Obj.OnAnswer(0)"), Host.Unity());

        // Clearing the latest dialog means the check below sees only what the four-field call
        // opens, which is nothing.
        ShadowAlertDialog.reset();
        Call("CallYesNoAlert Obj`OnAnswer`Yes`Quit?");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }


    @Test
    public void backButtonEndsTheSessionAndFinishesHalfASecondLater() throws Exception
    {
        // Invoke leaves the looper alone, and idle then runs only work that is already due, so the
        // delayed finish is still pending.
        Invoke("CallBackButtonInMain");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.Logs("IgawCommon").contains("endSession"));
        // At 499 ms nothing has finished, and one more millisecond makes the finish due, which
        // pins the delay at exactly 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(m_activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(m_activity.isFinishing());
    }


    @Test
    public void mediaScanBroadcastsTheFileUnlessThePathIsEmpty() throws Exception
    {
        // The trailing space makes the argument an empty string, and an empty path sends no
        // broadcast.
        Call("CallMediaScanFile ");
        assertTrue(shadowOf(m_app).getBroadcastIntents().isEmpty());

        Call("CallMediaScanFile /sdcard/a.png");
        Intent intent = shadowOf(m_app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, intent.getAction());
        assertEquals(Uri.parse("file:///sdcard/a.png"), intent.getData());
    }


    @Test
    public void shareImageOpensAChooserUnlessThePathIsEmpty() throws Exception
    {
        // An empty argument starts no activity.
        Call("CallShareImage ");
        assertNull(shadowOf(m_app).getNextStartedActivity());

        Call("CallShareImage <path>/sdcard/x.png</path>");
        Intent chooser = shadowOf(m_app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("file:///sdcard/x.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }


    @Test
    public void clipboardCopiesTheTextAndToasts() throws Exception
    {
        ClipboardManager clipboard = (ClipboardManager)m_app.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty Text tag copies nothing and shows no toast, even when a Toast tag is given.
        Call("CallSetClipboardText <Text></Text><Label>l</Label><Toast>m</Toast>");
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowToast.getTextOfLatestToast());

        Call("CallSetClipboardText <Text>t</Text><Label>l</Label><Toast>m</Toast>");
        assertEquals("t", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("l", clipboard.getPrimaryClip().getDescription().getLabel().toString());
        assertEquals("m", ShadowToast.getTextOfLatestToast());

        // With an empty Toast tag, a fixed default message is shown instead.
        Call("CallSetClipboardText <Text>u</Text><Label>l</Label><Toast></Toast>");
        assertEquals("u", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("클립보드에 복사되었습니다.", ShadowToast.getTextOfLatestToast());
    }
}
