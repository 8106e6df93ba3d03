package com.fenbedor.Manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread. Callers on any thread hand it a Runnable or a MainThreadProc.
 */
public class HProcManager
{
    static HProcManager m_sharedInstance = null;
    synchronized public static HProcManager shared()
    {
        if(m_sharedInstance == null)
        {
            m_sharedInstance = new HProcManager();
        }
        return m_sharedInstance;
    }


    //******************************************************************
    // Variable
    //******************************************************************
    private Handler m_handler = new Handler(Looper.getMainLooper());


    //******************************************************************
    // Public Functions
    //******************************************************************
    public void Init(Context context)
    {
        // Nothing to keep: the work runs on the main looper, which needs no context.
    }


    public void RunInMainThread(Runnable proc)
    {
        m_handler.post(proc);
    }


    public void RunTimer(Runnable proc, long nDelayMillis)
    {
        m_handler.postDelayed(proc, nDelayMillis);
    }


    //******************************************************************
    // Internal Class
    //******************************************************************
    public static abstract class MainThreadProc implements Runnable
    {
        public abstract void onMainThreadProc();

        @Override
        public void run()
        {
            onMainThreadProc();
        }
    }
}
