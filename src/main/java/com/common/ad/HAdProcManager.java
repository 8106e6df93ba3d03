/*
 * Collects offerwall rewards on the Android side and hands them to the Unity game. A lazily
 * created singleton is initialized with the first activity it receives. That first call sets up
 * the shared managers, hashes the device ID, and configures the Adpopcorn listeners and NASWall.
 * The lifecycle methods then keep the current activity and the Adpopcorn session up to date. The
 * Adpopcorn, NAS and TNK check methods each need their init flag plus a non-empty user ID and
 * hashed device ID before querying their provider. Each positive reward becomes an
 * "<item>...</item>" string sent to the Unity object "NativeManager" through OnReceiveFreeCash.
 */
package com.common.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.common.appdata.AppDataManager;
import com.common.appdata.AppDataManager.AppDataItem;
import com.fenbedor.Manager.HActivityManager;
import com.fenbedor.Manager.HProcManager;
import com.fenbedor.Objects.HDate;
import com.fenbedor.Objects.HToast;
import com.fenbedor.Util.HUtil;
import com.igaworks.IgawCommon;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.igaworks.adpopcorn.IgawAdpopcornExtension;
import com.igaworks.adpopcorn.cores.model.APClientRewardItem;
import com.igaworks.adpopcorn.interfaces.IAPClientRewardCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.lemontree.trainstar.R;
import com.nextapps.naswall.NASWall;
import com.tnkfactory.ad.ServiceCallback;
import com.tnkfactory.ad.TnkSession;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class HAdProcManager {

	//------------------------------------ Property / Variable ------------------------------------//
	
	static HAdProcManager m_sharedInstance = null; // 공유 인스턴스
	
	/**
	 * Filled in by the first Init; its MD5 device ID is the user key given to Adpopcorn, NASWall
	 * and TNK and appears in every reward message.
	 */
	public AppDataManager.AppDataItem m_appData = null;
	
	/**
	 * m_activity and m_context follow the most recent activity passed to Init or OnResume, while
	 * m_activityMain keeps the first one and doubles as the "already initialized" marker.
	 */
	private Activity m_activity = null;
	private Activity m_activityMain = null;
	private Context m_context = null;
	
	/**
	 * Each check method returns at once while its flag is false, and a flag is set only if its
	 * setup block in Init finished without throwing.
	 */
	private boolean m_bInitAdPopcorn = false;
	private boolean m_bInitTNK = false;
	private boolean m_bInitNAS = false;
	private boolean m_bInitTapjoy = false;
	private boolean m_bInitAdsync = false;
	
	/**
	 * Adpopcorn items for which didGiveRewardItem was requested but whose result has not arrived
	 * yet.
	 */
	private ArrayList<APClientRewardItem> m_ltAdpopcornRewardItems = new ArrayList<APClientRewardItem>();
	/**
	 * Adpopcorn items already forwarded to Unity, kept so that a later query returning them again
	 * does not pay them twice.
	 */
	private ArrayList<APClientRewardItem> m_ltAdpopcornRewardEndItems = new ArrayList<APClientRewardItem>();
	
	//------------------------------------ Singleton ------------------------------------//
	
	public static HAdProcManager shared(){
		// Locking on the class means two threads making the first call still end up sharing a
		// single instance.
		synchronized(HAdProcManager.class) 
		{
			if (m_sharedInstance == null) {
				m_sharedInstance = new HAdProcManager();
			}
		}
		return m_sharedInstance;	
	}	

	//------------------------------------ Method ------------------------------------//
	
	//--------------------- 초기화 및 데이터 처리
	
	public void Init(Activity activity)
	{
		if( activity == null ){
			return;
		}
		
		// Only the first non-null activity gets the full setup; every later call falls through to
		// the two assignments at the end.
		if( m_activityMain == null ){
			m_activityMain = activity;
			m_activity = activity;
			m_context = activity;
			
			// The helper managers are initialized before GetDataItem is read below, since that
			// item comes from AppDataManager.
			HProcManager.shared().Init(m_context);
			AppDataManager.shared().Init(m_activity);
			HActivityManager.shared().Init(m_activity);
			HToast.Init(m_context);
			HActivityManager.shared().setCurActivity(m_activityMain);
			
			HUtil.CreateHomeDirectory(m_context);
			
			m_appData = AppDataManager.shared().GetDataItem();
			// The raw device ID is hashed once here, and the MD5 value is what the providers and
			// the Unity messages use.
			m_appData.strDeviceID = HUtil.GetDeviceID(m_context);
	        m_appData.strDeviceIDMD5 = HUtil.MD5(m_appData.strDeviceID);
	        
			// Initialize Adpopcorn
	        try {
	        	// An exception anywhere in this block leaves m_bInitAdPopcorn false, which turns
	        	// AdpopcornRewardCheck into a no-op.
	        	IgawCommon.startSession(m_activity);
	        	IgawCommon.setUserId(m_context, m_appData.strDeviceIDMD5);
	        	
	        	IgawAdpopcorn.setEventListener(m_context, new IAdPOPcornEventListener(){

					@Override
					public void OnAgreePrivacy() {
						
					}

					@Override
					public void OnClosedOfferWallPage() {
						
					}});
	        	
	        	IgawAdpopcornExtension.setClientRewardCallbackListener(m_context, new IAPClientRewardCallbackListener() {
	        	    @Override
	        	    public void onGetRewardInfo(boolean success, String errMessage, APClientRewardItem [] items) {
	        	    	try {
		        	         if(success){
		        	        	 for( APClientRewardItem item : items ){
		        	        		 boolean bFindData = false;
		        	        		 for( int i = 0; i < m_ltAdpopcornRewardItems.size(); ++i ){
		        	        			 APClientRewardItem tmpItem = m_ltAdpopcornRewardItems.get(i);
		        	        			 if( item.getRTID().compareTo(tmpItem.getRTID()) == 0
		        	        			 		&& item.getCampaignKey().compareTo(tmpItem.getCampaignKey()) == 0
		        	        			 		&& item.getItemKey().compareTo(tmpItem.getItemKey()) == 0 ){
		        	        				 bFindData = true;
		        	        				 break;
		        	        			 }
		        	        		 }
		        	        		 for( int i = 0; i < m_ltAdpopcornRewardEndItems.size(); ++i ){
		        	        			 APClientRewardItem tmpItem = m_ltAdpopcornRewardEndItems.get(i);
		        	        			 if( item.getRTID().compareTo(tmpItem.getRTID()) == 0
		        	        			 		&& item.getCampaignKey().compareTo(tmpItem.getCampaignKey()) == 0
		        	        			 		&& item.getItemKey().compareTo(tmpItem.getItemKey()) == 0 ){
		        	        				 bFindData = true;
		        	        				 break;
		        	        			 }
		        	        		 }
		        	        		 if( bFindData == false ){
		        	        			 m_ltAdpopcornRewardItems.add(item);
		        	        			 
		        	        			 item.didGiveRewardItem();
		        	        		 }
		        	        	 }
		        	         }else{
		        	               // 보상확인 서버와 통신에 실패한 case
		        	               Log.d("adpopcorn", "On Fail To Request Reward Items");
		        	         }
	        	    	}catch( Exception e ){}
	        	    }

	        	   @Override
	        	    public void onDidGiveRewardItemResult(boolean didGiveSuccess, String message, int rewardType, String rtId) {
	        		   try {
		                  if(didGiveSuccess){
		                	  AppDataItem l_app = AppDataManager.shared().GetDataItem();
		                	  for( int i = 0; i < m_ltAdpopcornRewardItems.size(); ++i ){
		                		  APClientRewardItem item = m_ltAdpopcornRewardItems.get(i);
		                		  if( item.getRTID().compareTo(rtId) == 0 ){
		                			    // Backticks separate the message fields, so any backtick
		                			    // in the member ID is replaced first; empty RTID, channel
		                			    // or campaign parts are written as NULL.
		                			    String strMemberID = l_app.strDeviceIDMD5.replace("`", "ttt");
		            	                String strCampaignName = item.getItemName() + "(" + item.getItemKey() + ")";
		            	                String strChannelName = item.getCampaignTitle() + "(" + item.getCampaignKey() + ")";
		            	                String strRefID = item.getRTID();
		                                // Example: member "abc", RTID "r1", campaign title "T"
		                                // with key "c1", item "I" with key "k1" and quantity 5
		                                // give "<item>abc`ADPOPCORN`r1/T(c1)/I(k1)`5</item>".
		                                String strMessage = "<item>" + strMemberID + "`ADPOPCORN`" + (strRefID.length() < 1 ? "NULL" : strRefID) + "/" + (strChannelName.length() < 1 ? "NULL" : strChannelName) + "/" + (strCampaignName.length() < 1 ? "NULL" : strCampaignName) + "`" + item.getRewardQuantity() + "</item>";
		                                
		                                // The item is taken out of the pending list before it is
		                                // added to the ended list, so it sits in just one of them.
		                                m_ltAdpopcornRewardItems.remove(item);
		                        			 
		                        		m_ltAdpopcornRewardEndItems.add(item);
		                        	    
		                                UnityPlayer.UnitySendMessage("NativeManager", "OnReceiveFreeCash", strMessage);
		                                break;
		                		  }
		                	  }
		                  }
		                  else{
		                      // 아이템 지급에 실패한 case
		                      Log.d("adpopcorn", rtId + " \ufffd\ube18\ufffd\uc520\ufffd\ub025\ufffd\uc4e3 \ufffd\uc440\ufffd\ufffd\ufffd\ubfc9\u5bc3\ufffd \uf9de\ufffd\u6e72\ub431\ucfc2\u7531\u044a\uc17f\u7337\ufffd \ufffd\ub58e\ufffd\ub663");
		                      Log.d("adpopcorn", "\ufffd\uc520\ufffd\uc440 : " + message);
		                      // The item leaves the pending list, so the next query passes it again.
		                      for( int i = 0; i < m_ltAdpopcornRewardItems.size(); ++i ){
		                    	  if( m_ltAdpopcornRewardItems.get(i).getRTID().compareTo(rtId) == 0 ){
		                    		  m_ltAdpopcornRewardItems.remove(i);
		                    		  break;
		                    	  }
		                      }
		                  }
	        		   }catch( Exception e ){}
	        	   }
	        	});
	        	m_bInitAdPopcorn = true;
	        }catch( Exception e ){}
	        
	        // TNK needs no setup here; only mark it as ready
	        try {
	        	m_bInitTNK = true;
	        }catch( Exception e ){}
	        
	        // Initialize NASWALL
	        try {
	        	// Registered under the hashed device ID; m_bInitNAS is set only if init returns
	        	// without throwing.
	        	NASWall.init(m_context, false, m_appData.strDeviceIDMD5);
	        	m_bInitNAS = true;
	        }catch( Exception e ){}
	        
			// Returning here keeps the first call from also running the plain activity switch
			// below.
			return;
		}
		
		// Later Init calls, for example from a secondary activity, only change the current
		// activity and context.
		m_activity = activity;
		m_context = activity;
	}
	
	public void OnResume(Activity activity)
	{
		if( activity == null ){
			return;
		}
		
		// The resumed activity becomes current both here and in HActivityManager, so later SDK
		// calls use its context.
		HActivityManager.shared().setCurActivity(activity);
		
		m_context = activity;
		m_activity = activity;
		
		if( activity == m_activityMain ){
			OnResumeMainActivity();
		}
		
		AppDataItem l_app = AppDataManager.shared().GetDataItem();
    	// The free-charge check is skipped until a hashed device ID exists, which happens in the
    	// first Init.
    	if( l_app.strDeviceIDMD5 != null && l_app.strDeviceIDMD5.length() > 0 ){
    		AppDataManager.CallCheckFreeChargeReward();
    	}
    	// A session is started on each resume and ended in OnPause or OnDestroy.
    	IgawCommon.startSession(m_activity);
	}
	
	public void OnStart()
	{
		
	}
	
	public void OnPause()
	{
		// The main-activity hook runs only when the main activity was the last one recorded by
		// Init or OnResume.
		if( m_activity == m_activityMain ){
			OnPauseMainActivity();
		}
		
		IgawCommon.endSession();
	}
	
	public void OnStop()
	{
		
	}
	
	public void OnDestroy()
	{
		if( m_activity == m_activityMain ){
			OnDestroyMainActivity();
		}
		
		IgawCommon.endSession();
	}
	
	/**
	 * Ends the Adpopcorn session through OnDestroy, then schedules finishapp 500 ms later; it
	 * always returns false.
	 */
	public boolean OnFinishMainActivity(){
		
        // ADPOPCORN 종료 처리 요청
        OnDestroy();
        
		HProcManager.shared().RunTimer(new Runnable(){

			@Override
			public void run() {
				HActivityManager.shared().finishapp();
			}}, 500);
        
        return false;
	}
	
	public void OnResumeMainActivity(){
		
	}
	
	public void OnPauseMainActivity(){
		
	}
	
	public void OnDestroyMainActivity(){
		
	}
	
	/**
	 * The rewards arrive asynchronously in onGetRewardInfo registered in Init, not as a return
	 * value of this method.
	 */
	public synchronized void AdpopcornRewardCheck(){
		if( m_bInitAdPopcorn == false ){
			return;
		}
		
		AppDataItem l_app = AppDataManager.shared().GetDataItem();
		if( l_app.strUserID == null || l_app.strUserID.length() < 1
				|| l_app.strDeviceIDMD5 == null || l_app.strDeviceIDMD5.length() < 1 ){
			return;
		}
		
		try{
    		// The query uses AppDataManager's activity rather than m_activity.
    		IgawAdpopcornExtension.getClientPendingRewardItems(AppDataManager.shared().getActivity());
    	}catch( Exception e ){}
	}
	
	/**
	 * Reads the NASWall point balance on the main thread and, if it is positive, spends the whole
	 * balance on the NAS_ITEM_ID item. On purchase success it sends the queried amount to Unity.
	 * Example: a balance of 30 yields "<item>" + hashed ID + "`NAS`" + current date-time +
	 * "`30</item>".
	 */
	public synchronized void NASRewardCheck(){
		if( m_bInitNAS == false ){
			return;
		}
		
		final AppDataItem l_app = AppDataManager.shared().GetDataItem();
		if( l_app.strUserID == null || l_app.strUserID.length() < 1
				|| l_app.strDeviceIDMD5 == null || l_app.strDeviceIDMD5.length() < 1 ){
			return;
		}
		
		try {
			HProcManager.shared().RunInMainThread(new HProcManager.MainThreadProc() {
				@Override
				public void onMainThreadProc() {
					try {
						NASWall.getUserPoint(m_context, new NASWall.OnUserPointListener(){

							// 상태 정보를 받아 처리
							@Override
							public void OnSuccess(String sUserID, final int nPoint, String sSequence) {
								if( nPoint > 0 ){
									try{
										NASWall.purchaseItem(m_context, m_context.getString(R.string.NAS_ITEM_ID), nPoint,
												// 포인트 사용 처리 
												new NASWall.OnPurchaseItemListener(){
													@Override
													public void OnSuccess(
															String sResponseMessage,
															String sItemID,
															int nQuantity,
															int nResultPoint,
															String sSequencePurchase) {
														
														if( nPoint > 0 ){
															HDate date = new HDate();
															// The reported amount is the nPoint captured from
															// getUserPoint, not the quantity or remaining points
															// the purchase callback returns.
															String strMessage = "<item>" + l_app.strDeviceIDMD5 + "`NAS`" + date.toDateAndTimeString() + "`" + nPoint + "</item>";
															try {
																UnityPlayer.UnitySendMessage("NativeManager", "OnReceiveFreeCash", strMessage);
															}catch( Exception e ){}
														}
													}

													@Override
													public void OnError(
															String sResponseMessage,
															String sErrorCode,
															int nLocalPoint,
															int nType) {
														
													}

													@Override
													public void OnNotEnoughPoint(
															String sResponseMessage,
															String sErrorCode,
															int nLocalPoint) {
														
													}
											});
									}catch( Exception e ){}
								}
							}

							// 오류가 발생하여 포인트를 받아올 수 없을 경우 onError() 호출
							@Override
							public void OnError(String sResponseMessage, int nLocalPoint) {
								
							}});
					}catch( Exception e ){}
				}});
		}catch( Exception e ){}
	}
	
	/**
	 * Sets the TNK user name to the hashed device ID and queries the balance. If it is positive, a
	 * second main-thread step withdraws the points and sends the withdrawn amount to Unity in the
	 * same form as NAS, tagged TNK.
	 */
	public synchronized void TNKRewardCheck(){
		if( m_bInitTNK == false ){
			return;
		}
		
		final AppDataItem appData = AppDataManager.shared().GetDataItem();
		if( appData.strUserID == null || appData.strUserID.length() < 1
				|| appData.strDeviceIDMD5 == null || appData.strDeviceIDMD5.length() < 1 ){
			return;
		}
		
		HProcManager.shared().RunInMainThread(new HProcManager.MainThreadProc() {
			@Override
			public void onMainThreadProc() {
				try {
					TnkSession.setUserName(m_context, appData.strDeviceIDMD5);
					TnkSession.queryPoint(m_context, false, new ServiceCallback(){
						@Override
						public void onReturn(Context context, Object retValue) {
							try {
								// A null or non-Integer return value throws here and is swallowed,
								// so nothing is withdrawn.
								int nRetPoint = (Integer)retValue;
								if( nRetPoint > 0 ){
									
									HProcManager.shared().RunInMainThread(new HProcManager.MainThreadProc() {
										@Override
										public void onMainThreadProc() {
											try {
												final AppDataItem l_app = AppDataManager.shared().GetDataItem();
												// The withdrawal uses the "consume" label and
												// AppDataManager's activity; its callback reports
												// the withdrawn count, which is the amount
												// forwarded.
												TnkSession.withdrawPoints(AppDataManager.shared().getActivity(), "consume", true, new ServiceCallback(){
													@Override
													public void onReturn(Context context, Object retValue) {
														
														try {
															int nPoint = (Integer)retValue;
															if( nPoint > 0 ){
																HDate date = new HDate();
																String strMessage = "<item>" + l_app.strDeviceIDMD5 + "`TNK`" + date.toDateAndTimeString() + "`" + nPoint + "</item>";
																UnityPlayer.UnitySendMessage("NativeManager", "OnReceiveFreeCash", strMessage);
																return;
															}
														}catch( Exception e ){}
													}
												});
											}catch( Exception e ){}
										}});
								}
							}catch( Exception e ){}
						}
					});
				}catch( Exception e ){}
			}});
	}
	
	public synchronized void TNKRewardApplied(int nProcPoint){
		
	}
}
