/*
 * Bridges calls from the Unity player to Android features such as toasts, alert dialogs, media
 * scanning, image sharing, clipboard copy, app info, free disk space and the offerwall SDKs. Each
 * static Call* entry point hands its work to HProcManager.RunInMainThread, so UI and SDK calls run
 * on the main thread whatever thread Unity calls from. Results go back to Unity through
 * UnityPlayer.UnitySendMessage, mostly to the NativeManager object. The shared singleton keeps the
 * Activity and Context that Init stores and one lazily made AppDataItem, so Init has to run before
 * any entry point that reads the context.
 */
package com.common.appdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.common.ad.HAdProcManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.fenbedor.Manager.HProcManager;
import com.fenbedor.Objects.HString;
import com.fenbedor.Objects.HToast;
import com.fenbedor.Util.HUtil;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.nextapps.naswall.NASWall;
import com.tnkfactory.ad.TnkSession;
import com.unity3d.player.UnityPlayer;

public class AppDataManager
{
    static boolean m_bStarted = false;
    /**
     * Set only by Init; getActivity returns null until then.
     */
    private Activity m_activity = null;
    /**
     * The same object as m_activity, held as a Context; most entry points read this one.
     */
    private Context m_context = null;
    private AppDataItem m_itemData = null;



    //****************************************
    // singleton Instance
    //****************************************
    static AppDataManager m_sharedInstance = null;
    /**
     * Synchronized lazy singleton: the first caller creates the instance and later callers get the
     * same one.
     */
    synchronized public static AppDataManager shared()
    {
        if (m_sharedInstance == null)
            m_sharedInstance = new AppDataManager();
        return m_sharedInstance;
    }




    //****************************************
    // Data Item Class
    //****************************************
    public class AppDataItem
    {
        /**
         * Fields of the one shared item are public and set directly by the entry points, for
         * example strUserID in CallUserLogin.
         */
        public int nType  = 0;
        public String strUserID = "";
        public String strDeviceID = "";
        /**
         * CallNAS and CallTNK read this as the user identifier; it stays empty unless something
         * stores a value.
         */
        public String strDeviceIDMD5 = "";

        public boolean bGameLoadedComplete = false;

        public AppDataItem()
        {
            nType = 0;
        }
    }




    //****************************************
    // Init
    //****************************************
    public void Init(Activity activity)
    {
        // Must run before the Call* methods, because their tasks dereference getContext() and a
        // null context would throw outside their try blocks.
        m_activity = activity;
        m_context = activity;
    }

    public Context getContext()
    {
        return m_context;
    }

    public Activity getActivity()
    {
        return m_activity;
    }

    /**
     * Lazily creates the item on first use. It is not synchronized; the entry points here reach it
     * from main-thread tasks.
     */
    public AppDataItem GetDataItem()
    {
        if(m_itemData == null)
        {
            m_itemData = new AppDataItem();
        }
        return m_itemData;
    }



    //****************************************
    // Call Function By U3D
    //****************************************

    // 게임 로딩이 완료되었을 때 호출합니다.
    public static void CallGameLoadComplete()
    {
        // Each call posts its own main-thread task, so Unity receives three separate replies:
        // OnCaptureDirPath, OnAppVersion and OnDiskFreeSpace.
        CallGetCaptureDirPath();
        CallGetAppVersion();
        CallGetDiskFreeSpace();
    }


    // 광고모듈을 초기화합니다.
    public static void CallInitAds()
    {
        // Uses Unity's current activity instead of the stored one, so the ad module can start even
        // if Init has not run.
        Activity activity = UnityPlayer.currentActivity;
        HAdProcManager.shared().Init(activity);
    }


    // 토스트 메시지를 출력을 요청합니다.
    public static void CallToast(final String a_strArg)
    {
        // HToast is re-initialised with the stored context on every call before the long toast is
        // shown.
        HProcManager.shared().RunInMainThread(new HProcManager.MainThreadProc()
        {
            @Override
            public void onMainThreadProc()
            {
                Context context = AppDataManager.shared().getContext();
                HToast.Init(context);
                HToast.ShowToastLong(a_strArg);
            }
        });
    }


    // 간단한 메시지 팝업 출력을 요청합니다.
    public static void CallSimpleAlert(final String a_strArg)
    {
        HProcManager.shared().RunInMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = AppDataManager.shared().getContext();
                HUtil.ShowSimpleAlert(context, a_strArg);
            }
        });
    }


    // 팝업 메시지 출력을 요청합니다.
    public static void CallYesNoAlert(final String a_strArg)
    {
        // The argument packs five backtick-separated fields: receiver object, receiver method,
        // positive label, negative label, message; for example "Obj`OnAnswer`Yes`No`Quit?".
        HString s = new HString(a_strArg);
        final String arrParsed[] = s.ParsingString("`");

        // With fewer than five fields the request is dropped and no dialog is shown or reply sent.
        if(arrParsed.length < 5)
            return;

        HProcManager.shared().RunInMainThread(new HProcManager.MainThreadProc()
        {
            @Override
            public void onMainThreadProc()
            {
                Context context = AppDataManager.shared().getContext();
                AlertDialog.Builder d = new AlertDialog.Builder( context );

                d.setTitle("Alert");
                d.setMessage(arrParsed[4]);
                d.setPositiveButton( arrParsed[2], new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        try
                        {
                            // The positive button replies "1" to the object and method named in
                            // the first two fields; the negative button replies "0".
                            UnityPlayer.UnitySendMessage(arrParsed[0], arrParsed[1], "1");
                        }
                        catch (Exception e) { }
                    }
                });
                d.setNegativeButton(arrParsed[3], new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        try
                        {
                            UnityPlayer.UnitySendMessage(arrParsed[0], arrParsed[1], "0");
                        }
                        catch (Exception e) { }
                    }
                });

                // With cancel turned off, back and outside taps cannot close the dialog, so it
                // closes only through one of the two buttons and Unity always gets an answer.
                d.setCancelable(false);
                d.show();
            }
        });
    }


    // 메인화면에서 백버튼을 눌렀을 때, 처리 여부를 요청합니다.
    public static void CallBackButtonInMain()
    {
        HProcManager.shared().RunInMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The decision about finishing the main activity is left to the ad manager, which
                // can step in first.
                HAdProcManager.shared().OnFinishMainActivity();
            }
        });
    }


    // 미디어스캔파일을 요청합니다.
    public static void CallMediaScanFile(final String a_strArg)
    {
        // A null or empty path returns at once with no broadcast.
        if(a_strArg == null || a_strArg.length() < 1)
            return;
        HProcManager.shared().RunInMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = AppDataManager.shared().getContext();
                context.sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + a_strArg) ));
            }
        });
    }


    // 이미지 공유를 요청합니다.
    public static void CallShareImage(final String a_strArg)
    {
        if(a_strArg == null || a_strArg.length() < 1)
            return;
        HProcManager.shared().RunInMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                HString s = new HString(a_strArg);
                // The argument is markup, and only its "path" element is used as the shared file's
                // location.
                String strPath = s.ParsingXml("path").ToString();

                Context context = AppDataManager.shared().getContext();
                Intent intent = new Intent( Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + strPath));
                // The chooser lets the user pick the receiving app, titled "Share".
                context.startActivity(Intent.createChooser(intent, "Share"));
            }
        });
    }


    // 홈 디렉토리 경로를 요청합니다.
    // 응답메시지 : U3D NativeManager => OnHomeDirPath(String strPath)
    public static void CallGetHomeDirPath()
    {
        HProcManager.shared().RunInMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = AppDataManager.shared().getContext();
                // The reply is sent even if the lookup returns null; send failures are swallowed.
                String strPath = HUtil.GetHomeDirectory(context);
                try
                {
                    UnityPlayer.UnitySendMessage("NativeManager", "OnHomeDirPath", strPath);
                }
                catch(Exception e){}
            }
        });
    }


    // 캡쳐 디렉토리 경로를 요청합니다.
    // 응답메시지 : U3D NativeManager => OnCaptureDirPath(String strPath)
    public static void CallGetCaptureDirPath()
    {
        HProcManager.shared().RunInMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = AppDataManager.shared().getContext();
                // The second argument names the capture subfolder passed to the helper.
                String strPath = HUtil.GetCaptureDirectory(context, "2Cats");
                try
                {
                    UnityPlayer.UnitySendMessage("NativeManager", "OnCaptureDirPath", strPath);
                }
                catch(Exception e){}
            }
        });
    }


    // 앱 버전을 요청합니다.
    // 응답메시지 : U3D NativeManager => OnAppVersion(String strPath)
    public static void CallGetAppVersion()
    {
        HProcManager.shared().RunInMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = AppDataManager.shared().getContext();
                // Stays empty if the package lookup throws, so Unity then receives an empty
                // version string.
                String strVersion = "";
                try {
                    strVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (Exception e) { }
                try
                {
                    UnityPlayer.UnitySendMessage("NativeManager", "OnAppVersion", strVersion);
                }
                catch(Exception e){}
            }
        });
    }


    // 디스크 용량을 요청합니다.
    // 응답메시지 : U3D NativeManager => OnDiskFreeSpace(String strSpace)
    public static void CallGetDiskFreeSpace()
    {
        HProcManager.shared().RunInMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Measures the partition that holds the system data directory.
                StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

                long nFreeSpace = 0;
                long blockSize = 0;
                long availableBlocks = 0;
                try
                {
                    // From API 18 the long getters are used; older devices get int values that are
                    // widened to long on assignment.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    {
                        blockSize = stat.getBlockSizeLong();
                        availableBlocks = stat.getAvailableBlocksLong();
                    }
                    else
                    {
                        blockSize = stat.getBlockSize();
                        availableBlocks = stat.getAvailableBlocks();
                    }

                    // Bytes free = block size × available blocks; for example 4096 × 250000 =
                    // 1,024,000,000. Both factors are long, so the product does not overflow int.
                    // If a getter throws, 0 is reported.
                    nFreeSpace = blockSize * availableBlocks;
                }
                catch(Exception e){}

                try
                {
                    // The byte count is sent to Unity as a string made by HString.ToLtoA.
                    UnityPlayer.UnitySendMessage("NativeManager", "OnDiskFreeSpace", HString.ToLtoA(nFreeSpace));
                }
                catch(Exception e){}
            }
        });
    }


    // 클립보드에 복사를 요청합니다.
    public static void CallSetClipboardText(final String a_strArg)
    {
        HProcManager.shared().RunInMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                HString s = new HString(a_strArg);
                String strText = s.ParsingXml("Text").ToString();
                String strLabel = s.ParsingXml("Label").ToString();
                String strToast = s.ParsingXml("Toast").ToString();

                // An empty Text element means nothing is copied and no toast appears; Label and
                // Toast may be empty.
                if(strText.length() > 0)
                {
                    Context context = AppDataManager.shared().getContext();
                    try
                    {
                        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(strLabel, strText);
                        clipboard.setPrimaryClip(clip);
                        HToast.Init(context);
                        // With no Toast element a default Korean confirmation is shown.
                        if(strToast.length() <= 0)
                            strToast = "클립보드에 복사되었습니다.";
                        HToast.ShowToastLong(strToast);
                    }
                    catch(Exception e){}
                }
            }
        });
    }


    // 무료충전소 보상 여부를 요청합니다.
    public static void CallCheckFreeChargeReward()
    {
        HProcManager.shared().RunInMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Each reward check has its own try, so a failure in one still lets the other two
                // run.
                try
                {
                    HAdProcManager.shared().AdpopcornRewardCheck();
                }
                catch(Exception e){}
                try
                {
                    HAdProcManager.shared().NASRewardCheck();
                }
                catch(Exception e){}
                try
                {
                    HAdProcManager.shared().TNKRewardCheck();
                }
                catch(Exception e){}
            }
        });
    }


    // 무료충전소 사용을 위한 ID를 전달합니다.
    public static void CallUserLogin(final String a_strArg)
    {
        HProcManager.shared().RunInMainThread(new HProcManager.MainThreadProc()
        {
            @Override
            public void onMainThreadProc()
            {
                try
                {
                    // Stores the ID first, then starts the reward checks;
                    // CallCheckFreeChargeReward posts a further main-thread task instead of
                    // running them inline.
                    AppDataManager.shared().GetDataItem().strUserID = a_strArg;
                    CallCheckFreeChargeReward();
                }
                catch(Exception e){}
            }
        });
    }



    // AdPOPcorn 화면을 띄웁니다.
    public static void CallAdPOPcorn()
    {
        HProcManager.shared().RunInMainThread(new HProcManager.MainThreadProc()
        {
            @Override
            public void onMainThreadProc()
            {
                try
                {
                    // This offerwall is opened with the stored context, while NAS and TNK below
                    // take the activity.
                    IgawAdpopcorn.openOfferWall(AppDataManager.shared().getContext());
                }
                catch(Exception e){}
            }
        });
    }


    // NASWall 화면을 띄웁니다.
    public static void CallNAS()
    {
        HProcManager.shared().RunInMainThread(new HProcManager.MainThreadProc()
        {
            @Override
            public void onMainThreadProc()
            {
                try
                {
                    // Passes the stored device ID hash as the user key; any SDK exception is
                    // swallowed.
                    NASWall.open(AppDataManager.shared().getActivity(), AppDataManager.shared().GetDataItem().strDeviceIDMD5);
                }
                catch(Exception e){}
            }
        });
    }


    // TNK 화면을 띄웁니다.
    public static void CallTNK()
    {
        HProcManager.shared().RunInMainThread(new HProcManager.MainThreadProc()
        {
            @Override
            public void onMainThreadProc()
            {
                try
                {
                    AppDataManager.AppDataItem data = AppDataManager.shared().GetDataItem();
                    Activity activity = AppDataManager.shared().getActivity();
                    // The user name is set before the list opens so the session has it when the
                    // list appears.
                    TnkSession.setUserName(AppDataManager.shared().getContext(), data.strDeviceIDMD5);
                    TnkSession.showAdList(activity);
                }
                catch(Exception e){}
            }
        });
    }

    //TAPJOY
    public static void CallTapjoy()
    {
    }


    /**
     * Returns the advertising ID from Google Play services, or null when the lookup fails or
     * yields no info.
     */
    public static String GetDeviceID()
    {
        Context context = shared().getContext();

        // Left null when getAdvertisingIdInfo throws, which gives the null result below.
        AdvertisingIdClient.Info info = null;
        try
        {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);

        }
        catch(Exception e){}

        return info != null ? info.getId() : null;
    }

}
