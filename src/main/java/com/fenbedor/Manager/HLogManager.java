/*
 * Writes tagged log lines to logcat and, when an Activity is attached, shows them as colored rows
 * in an overlay on that Activity's content view. A button toggles the scrollable list. Logging
 * does nothing until SetLogStatus(true). The Log* methods add entries to a synchronized pool from
 * any thread, and a Handler runs the overlay build (INIT_ACTIVITY_LOG) and the pool drain into
 * TextViews (UPDATE_ACTIVITY_LOG). Call AttachActivityLog before entries can be queued.
 * m_bInitActivityComplete keeps drains from starting before the overlay exists.
 */
package com.fenbedor.Manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbedor.Util.HUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HLogManager
{
    static HLogManager m_sharedInstance = null;
    /**
     * Synchronized lazy singleton. Because the Handler is a field, it binds to the Looper of the
     * thread that first calls this, and that thread must have one.
     */
    synchronized public static HLogManager shared()
    {
        if(m_sharedInstance == null)
        {
            m_sharedInstance = new HLogManager();
        }
        return m_sharedInstance;
    }


    //******************************************************************
    // Variable
    //******************************************************************
    public static final int LOG_TYPE_INFO = 0;
    /**
     * Entry types stored in LogItem.nLogType; ActivityLog maps each to a text color.
     */
    public static final int LOG_TYPE_ERROR = 1;
    public static final int LOG_TYPE_DEBUG = 2;
    public static final int LOG_TYPE_VERBOSE = 3;
    public static final int LOG_TYPE_WARNNING = 4;


    /**
     * Handler message codes: build or re-attach the overlay, and drain queued entries into the
     * overlay.
     */
    public static final int INIT_ACTIVITY_LOG = 10;
    public static final int UPDATE_ACTIVITY_LOG = 11;


    /**
     * False from attach until onInitActivityLog finishes; while false, entries queue up but no
     * drain is posted.
     */
    private boolean m_bInitActivityComplete = false;
    /**
     * Master switch, off by default; every Log* method returns before writing anything while it is
     * false.
     */
    private boolean m_bShowLog = false;
    private Activity m_activityLog = null;


    /**
     * Total rows ever added; drives the alternating row colors and the button caption. It resets
     * only when the overlay is first built.
     */
    int m_nLogCount = 0;
    RelativeLayout m_layoutLog = null;
    Button m_btnLog = null;
    ScrollView m_sviewLog = null;
    LinearLayout m_layoutLogInScrollView = null;
    String m_strTag = null;
    // Created here, so entries logged between attach and the first build wait in it. Log calls may
    // come from any thread while the handler's thread drains it.
    List<LogItem> m_ltLogPool = Collections.synchronizedList(new ArrayList<LogItem>());


    //******************************************************************
    // Handler
    //******************************************************************
    Handler m_Handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Any other message code is ignored.
            switch(msg.what)
            {
                case INIT_ACTIVITY_LOG:
                {
                    onInitActivityLog();
                }
                break;

                case UPDATE_ACTIVITY_LOG:
                {
                    ActivityLog();
                }
                break;
            }
        }
    };


    //******************************************************************
    // Public Functions
    //******************************************************************
    public boolean GetLogStatus()
    {
        return m_bShowLog;
    }


    /**
     * Turning it off also stops entries from reaching the overlay pool.
     */
    public void SetLogStatus(boolean bStatus)
    {
        m_bShowLog = bStatus;
    }


    public void SetDefaultTag(String strTag)
    {
        // Once set, logcat lines use this tag and carry the caller's tag inline. A null argument
        // throws here because a copy is made.
        m_strTag = new String(strTag);
    }


    public void AttachActivityLog(Activity activity)
    {
        if(activity == null)
        {
            return;
        }

        // Re-attaching removes the overlay from the previous activity's view tree before it is
        // added to the new one.
        if(m_activityLog != null && m_layoutLog != null)
        {
            ViewManager parent = (ViewManager)m_layoutLog.getParent();
            parent.removeView(m_layoutLog);
        }

        m_activityLog = activity;
        // Cleared so no drain runs until the posted build message has attached the overlay to the
        // new activity.
        m_bInitActivityComplete = false;
        m_Handler.sendMessage(m_Handler.obtainMessage(INIT_ACTIVITY_LOG));
    }


    public void onInitActivityLog()
    {
        // The view tree is built only once and later re-added to whatever activity is attached.
        if(m_layoutLog == null)
        {
            WindowManager wm = (WindowManager)m_activityLog.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int nDivider = 6;

            int nWidth = display.getWidth();
            int nWidthLog = nWidth;
            // The button takes a sixth of the display width; on a 1080-pixel-wide screen that is
            // 180 pixels, right-aligned over a full-width list.
            int nWidthButton = nWidthLog / nDivider;


            m_nLogCount = 0;

            m_layoutLog = new RelativeLayout(m_activityLog);
            m_layoutLog.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            m_layoutLog.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            RelativeLayout layoutBtn = new RelativeLayout(m_activityLog);
            layoutBtn.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            layoutBtn.setGravity(Gravity.RIGHT);

            m_btnLog = new Button(m_activityLog);
            m_btnLog.setLayoutParams(new LayoutParams(nWidthButton, LayoutParams.WRAP_CONTENT));
            // The caption shows the row count on a second line and starts at zero.
            m_btnLog.setText("로그\n(0)");
            m_btnLog.setTextSize(9f);

            m_sviewLog = new ScrollView(m_activityLog);
            m_sviewLog.setLayoutParams(new LayoutParams(nWidthLog, LayoutParams.MATCH_PARENT));
            m_sviewLog.setBackgroundColor(Color.WHITE);
            m_sviewLog.setFillViewport(true);

            m_layoutLogInScrollView = new LinearLayout(m_activityLog);
            m_layoutLogInScrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            m_layoutLogInScrollView.setOrientation(LinearLayout.VERTICAL);


            layoutBtn.addView(m_btnLog);
            m_layoutLog.addView(m_sviewLog);
            m_layoutLog.addView(layoutBtn);
            m_sviewLog.addView(m_layoutLogInScrollView);


            // The overlay is added over the activity's existing content without replacing it.
            m_activityLog.addContentView(m_layoutLog, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The list starts hidden, so only the toggle button shows.
            m_sviewLog.setVisibility(View.GONE);

            m_btnLog.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // A tap drains any pending entries before toggling, which brings in rows
                    // queued before the overlay was ready.
                    if(m_bInitActivityComplete)
                        m_Handler.sendMessage(m_Handler.obtainMessage(UPDATE_ACTIVITY_LOG));
                    if(m_sviewLog.getVisibility() == View.VISIBLE)
                        m_sviewLog.setVisibility(View.GONE);
                    else
                        m_sviewLog.setVisibility(View.VISIBLE);
                }
            });

        }
        else
        {
            // The existing views, which were created with the first activity's context, are reused
            // here.
            m_activityLog.addContentView(m_layoutLog, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // Set after the build, so the Log* methods post drains only from now on.
        m_bInitActivityComplete = true;
    }


    public void LogI(String strTag, String strMessage)
    {
        LogI(strTag, strMessage, true);
    }
    public void LogI(String strTag, String strMessage, boolean bAdd)
    {
        if(m_bShowLog == false)
        {
            return;
        }

        // Example: with default tag "App", LogI("Net", "ok") logs tag "App" with message
        // "<Net>ok"; with no default tag it logs tag "Net" with "ok".
        if(m_strTag == null)
            Log.i(strTag, strMessage);
        else
            Log.i(m_strTag, "<" + strTag + ">" + strMessage);


        try
        {
            // Entries are pooled only when bAdd is true and an activity has been attached;
            // otherwise they go only to logcat.
            if(bAdd && m_activityLog != null)
            {
                // Pooled text looks like "[time] <I> Net => ok", where the time string comes from
                // HUtil.
                String strFullLog = "[" + HUtil.GetCurTimeOnlyIncludeMillis() + "] <I> " + strTag + " => " + strMessage;
                m_ltLogPool.add(new LogItem(LOG_TYPE_INFO, strFullLog));

                // Each pooled entry posts its own drain. A drain empties the whole pool, so later
                // messages may find nothing to do.
                if(m_bInitActivityComplete)
                    m_Handler.sendMessage(m_Handler.obtainMessage(UPDATE_ACTIVITY_LOG));
            }
        }
        catch(Exception e){}
    }


    public void LogE(String strTag, String strMessage)
    {
        // Same flow as LogI, but at error level; the row uses the <E> marker and is drawn in red.
        LogE(strTag, strMessage, true);
    }
    public void LogE(String strTag, String strMessage, boolean bAdd)
    {
        if(m_bShowLog == false)
        {
            return;
        }

        if(m_strTag == null)
            Log.e(strTag, strMessage);
        else
            Log.e(m_strTag, "<" + strTag + ">" + strMessage);


        try
        {
            if(bAdd && m_activityLog != null)
            {
                String strFullLog = "[" + HUtil.GetCurTimeOnlyIncludeMillis() + "] <E> " + strTag + " => " + strMessage;
                m_ltLogPool.add(new LogItem(LOG_TYPE_ERROR, strFullLog));

                if(m_bInitActivityComplete)
                    m_Handler.sendMessage(m_Handler.obtainMessage(UPDATE_ACTIVITY_LOG));
            }
        }
        catch(Exception e){}
    }


    public void LogD(String strTag, String strMessage)
    {
        // Debug-level variant of the same flow; the pool row uses the <D> marker and is drawn in
        // cyan.
        LogD(strTag, strMessage, true);
    }
    public void LogD(String strTag, String strMessage, boolean bAdd)
    {
        if(m_bShowLog == false)
        {
            return;
        }

        if(m_strTag == null)
            Log.d(strTag, strMessage);
        else
            Log.d(m_strTag, "<" + strTag + ">" + strMessage);


        try
        {
            if(bAdd && m_activityLog != null)
            {
                String strFullLog = "[" + HUtil.GetCurTimeOnlyIncludeMillis() + "] <D> " + strTag + " => " + strMessage;
                m_ltLogPool.add(new LogItem(LOG_TYPE_DEBUG, strFullLog));

                if(m_bInitActivityComplete)
                    m_Handler.sendMessage(m_Handler.obtainMessage(UPDATE_ACTIVITY_LOG));
            }
        }
        catch(Exception e){}
    }


    public void LogV(String strTag, String strMessage)
    {
        // Verbose-level variant; the pool row uses the <V> marker and is drawn in blue.
        LogV(strTag, strMessage, true);
    }
    public void LogV(String strTag, String strMessage, boolean bAdd)
    {
        if(m_bShowLog == false)
        {
            return;
        }

        if(m_strTag == null)
            Log.v(strTag, strMessage);
        else
            Log.v(m_strTag, "<" + strTag + ">" + strMessage);


        try
        {
            if(bAdd && m_activityLog != null)
            {
                String strFullLog = "[" + HUtil.GetCurTimeOnlyIncludeMillis() + "] <V> " + strTag + " => " + strMessage;
                m_ltLogPool.add(new LogItem(LOG_TYPE_VERBOSE, strFullLog));

                if(m_bInitActivityComplete)
                    m_Handler.sendMessage(m_Handler.obtainMessage(UPDATE_ACTIVITY_LOG));
            }
        }
        catch(Exception e){}
    }


    public void LogW(String strTag, String strMessage)
    {
        // Warning-level variant; the pool row uses the <W> marker and is drawn in magenta.
        LogW(strTag, strMessage, true);
    }
    public void LogW(String strTag, String strMessage, boolean bAdd)
    {
        if(m_bShowLog == false)
        {
            return;
        }

        if(m_strTag == null)
            Log.w(strTag, strMessage);
        else
            Log.w(m_strTag, "<" + strTag + ">" + strMessage);


        try
        {
            if(bAdd && m_activityLog != null)
            {
                String strFullLog = "[" + HUtil.GetCurTimeOnlyIncludeMillis() + "] <W> " + strTag + " => " + strMessage;
                m_ltLogPool.add(new LogItem(LOG_TYPE_WARNNING, strFullLog));

                if(m_bInitActivityComplete)
                    m_Handler.sendMessage(m_Handler.obtainMessage(UPDATE_ACTIVITY_LOG));
            }
        }
        catch(Exception e){}
    }


    //******************************************************************
    // Private Functions
    //******************************************************************
    private void ActivityLog()
    {
        // Runs on the Handler's thread; returns while no overlay is attached, so entries stay in
        // the pool for a later drain.
        if(m_activityLog == null || m_bInitActivityComplete == false)
        {
            return;
        }

        while(m_ltLogPool != null)
        {
            if(m_ltLogPool.size() < 1)
            {
                break;
            }

            // Oldest first: entries are taken from the head, so rows appear in the order they were
            // logged.
            LogItem item = m_ltLogPool.get(0);
            m_ltLogPool.remove(0);

            TextView textLog = new TextView(m_activityLog);
            textLog.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textLog.setPadding(30, 10, 30, 10);
            textLog.setText(item.strLog);
            textLog.setTextSize(10f);

            // Unknown types fall back to black text, the same as info.
            switch(item.nLogType)
            {
                case LOG_TYPE_INFO:
                textLog.setTextColor(Color.BLACK);
                break;

                case LOG_TYPE_ERROR:
                textLog.setTextColor(Color.RED);
                break;

                case LOG_TYPE_DEBUG:
                textLog.setTextColor(Color.CYAN);
                break;

                case LOG_TYPE_VERBOSE:
                textLog.setTextColor(Color.BLUE);
                break;

                case LOG_TYPE_WARNNING:
                textLog.setTextColor(Color.MAGENTA);
                break;

                default:
                textLog.setTextColor(Color.BLACK);
                break;
            }

            // Rows alternate white and light grey by running count: row 0 white, row 1 grey, and
            // so on across drains.
            if(m_nLogCount % 2 == 0)
            {
                textLog.setBackgroundColor(Color.WHITE);
            }
            else
            {
                textLog.setBackgroundColor(Color.rgb(230, 230, 230));
            }
            m_layoutLogInScrollView.addView(textLog);
            m_nLogCount++;
            // Updated per row, so after a drain the caption shows the total number of rows added
            // since the overlay was built.
            m_btnLog.setText("로그\n(" + m_nLogCount + ")");
        }
    }


    //******************************************************************
    // Internal Class
    //******************************************************************
    public class LogItem
    {
        /**
         * Holds one pooled entry: a LOG_TYPE_* value and the fully formatted line.
         */
        public int nLogType = 0;
        public String strLog = null;

        public LogItem(int nType, String strMessage)
        {
            nLogType = nType;
            strLog = strMessage;
        }
    }
}
