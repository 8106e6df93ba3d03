package com.lemontree.trainstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.common.appdata.AppDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays Unity's part: starts MainActivity, then makes each call of the file named by -Dcalls on a
 * thread of its own, as Unity's scripts do, and prints what came back. A line is a method of
 * AppDataManager and its single string argument ("CallToast Hello"), or "tap positive" /
 * "tap negative" for the player's tap on the open dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
    public static final String ANDROID_ID = "3f2a9c7e51b04d86";


    @Test
    public void run() throws Exception
    {
        ShadowLog.stream = System.out;
        MainActivity activity = Start().get();
        Application app = RuntimeEnvironment.getApplication();
        AlertDialog dialogShown = null;
        String strToast = null;
        String strClip = null;
        int nBroadcasts = 0;

        for(String strLine : Files.readAllLines(Paths.get(System.getProperty("calls"))))
        {
            if(strLine.trim().isEmpty())
                continue;
            System.out.println("> " + strLine);
            if(strLine.startsWith("tap "))
            {
                Tap(strLine.endsWith("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
            }
            else
            {
                Method method = Find(strLine);
                Object ret = Call(strLine);
                if(method.getReturnType() != void.class)
                    System.out.println("  returned: " + ret);
            }

            if(ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(strToast))
            {
                strToast = ShadowToast.getTextOfLatestToast();
                System.out.println("  toast: " + strToast);
            }
            AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
            if(dialog != null && dialog != dialogShown)
            {
                dialogShown = dialog;
                System.out.println("  dialog: title=" + shadowOf(dialog).getTitle() + " message=" + shadowOf(dialog).getMessage()
                        + " buttons=" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "/" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            if(started != null)
            {
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("  started: " + started.getAction() + (inner == null ? "" : " of " + inner.getAction() + " " + inner.getType() + " " + inner.getParcelableExtra(Intent.EXTRA_STREAM)));
            }
            for(; nBroadcasts < shadowOf(app).getBroadcastIntents().size(); ++nBroadcasts)
            {
                Intent intent = shadowOf(app).getBroadcastIntents().get(nBroadcasts);
                System.out.println("  broadcast: " + intent.getAction() + " " + intent.getData());
            }
            ClipData clip = ((ClipboardManager)app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            if(clip != null && !clip.getItemAt(0).getText().toString().equals(strClip))
            {
                strClip = clip.getItemAt(0).getText().toString();
                System.out.println("  clipboard: " + strClip);
            }
            if(activity.isFinishing())
                System.out.println("  finishing");
        }
    }


    /**
     * Starts the launcher activity on a device that has an ANDROID_ID.
     */
    public static ActivityController<MainActivity> Start()
    {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }


    /**
     * Makes one call on a thread of its own and returns what it returned, without running the main
     * looper.
     */
    public static Object Invoke(String strLine) throws Exception
    {
        final Method method = Find(strLine);
        final Object[] args = method.getParameterCount() == 0 ? new Object[0] : new Object[]{strLine.substring(strLine.indexOf(' ') + 1)};
        final Object[] result = new Object[1];
        final Exception[] error = new Exception[1];
        Thread unity = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    result[0] = method.invoke(null, args);
                }
                catch(Exception e)
                {
                    error[0] = e;
                }
            }
        });
        unity.start();
        unity.join();
        if(error[0] != null)
            throw error[0];
        return result[0];
    }


    /**
     * Makes one call, then lets the main looper run, delayed work included.
     */
    public static Object Call(String strLine) throws Exception
    {
        Object ret = Invoke(strLine);
        RunLooper();
        return ret;
    }


    /**
     * Runs the main looper until nothing is left on it, delayed work and the work that it posts
     * included.
     */
    public static void RunLooper()
    {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        do
            looper.runToEndOfTasks();
        while(!looper.getNextScheduledTaskTime().isZero());
    }


    /**
     * The player's tap on a button of the open dialog.
     */
    public static void Tap(int nWhich)
    {
        ShadowAlertDialog.getLatestAlertDialog().getButton(nWhich).performClick();
        RunLooper();
    }


    static Method Find(String strLine) throws Exception
    {
        int nSpace = strLine.indexOf(' ');
        if(nSpace < 0)
            return AppDataManager.class.getMethod(strLine);
        return AppDataManager.class.getMethod(strLine.substring(0, nSpace), String.class);
    }
}
