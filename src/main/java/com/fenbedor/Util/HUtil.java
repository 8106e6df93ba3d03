/*
 * Static helpers that read the device's ANDROID_ID, hash strings with MD5, create and return app
 * and picture folders on external storage, show a one-button alert and format the current time;
 * none keeps state.
 */
package com.fenbedor.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device, file system and dialog helpers.
 */
public class HUtil
{
    public static String GetDeviceID(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public static String MD5(String str)
    {
        try
        {
            byte[] arrDigest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for(byte b : arrDigest)
            {
                // The & 0xff stops sign extension, so byte -1 gives ff, not ffffffff, and the
                // result is 32 lowercase hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        }
        catch(Exception e)
        {
            // A missing algorithm or charset is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }


    public static void CreateHomeDirectory(Context context)
    {
        // The folder is created as a side effect of asking for its path; the path is dropped.
        GetHomeDirectory(context);
    }


    public static String GetHomeDirectory(Context context)
    {
        // The app's folder on external storage. getExternalFilesDir creates it.
        File dir = context.getExternalFilesDir(null);
        // The result of mkdirs is ignored, so a folder that already exists is not an error.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }


    public static String GetCaptureDirectory(Context context, String strName)
    {
        // A caller-named subfolder of the shared Pictures folder, such as Pictures/2Cats in the
        // tests.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), strName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }


    public static void ShowSimpleAlert(Context context, String strMessage)
    {
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setMessage(strMessage);
        // With a null listener, OK only dismisses the dialog.
        d.setPositiveButton("OK", null);
        d.show();
    }


    public static String GetCurTimeOnlyIncludeMillis()
    {
        // Locale.US keeps the digits ASCII; the output looks like 09:05:03.042.
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
