/*
 * Forwards each lifecycle step of the launcher activity to the shared HAdProcManager.
 */
package com.lemontree.trainstar;

import com.common.ad.HAdProcManager;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The launcher activity. It hands each lifecycle call to HAdProcManager.
 */
public class MainActivity extends UnityPlayerActivity
{
    /**
     * On start and resume the super call runs before the manager; on pause, stop and destroy the
     * manager runs before the super call.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        HAdProcManager.shared().OnStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Resume is the only hook that passes the activity itself.
        HAdProcManager.shared().OnResume(this);
    }

    @Override
    protected void onPause()
    {
        HAdProcManager.shared().OnPause();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        HAdProcManager.shared().OnStop();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        HAdProcManager.shared().OnDestroy();
        super.onDestroy();
    }
}
