/*
 * Runs the game inside a single activity. onCreate installs the shared library singletons, builds
 * a full-screen layout around an OpenGL view, handles a deep-link URL and then calls the
 * application's onCreate. A MyHandler tick loop starts when the app becomes active. Each tick
 * drains the global event list, shows alert dialogs, requests one frame and reschedules itself.
 * Lifecycle callbacks pass through to the purchase and SDK singletons and switch the app's active
 * flag, and the loop stops rescheduling once that flag is false. If the screen is locked on
 * resume, activation waits for the user-present broadcast.
 */
package com.drateno.battlecats;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aEventData;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aResourceManager;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTextureList;
import com.drateno.library.basic.aUtility;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.util.HashSet;
import java.util.Set;

public class MyActivity extends Activity {
	MySurfaceView glview;
	Handler handler;
	/**
	 * Drives the tick loop; its sleep keeps at most one pending tick message.
	 */
	MyHandler handler2;
	FrameLayout layout;
	int i, value;
	
	/**
	 * Set when onResume runs behind the lock screen. The receiver clears it, so a deferred resume
	 * activates the app only once.
	 */
	boolean resume_flag = false;
	BroadcastReceiver receiver = new BroadcastReceiver(){
		
		@Override
		public void onReceive(Context context,Intent intent){
	        // Without a pending deferred resume, an unlock broadcast changes nothing.
	        if(resume_flag){
	            resume_flag=false;
	            AppAccessor.getApp().setActive(true);
	            handler2.sleep(0);
	            AppAccessor.getApp().onActive();
	        }
	    }
	};
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// aGlobal comes first because later steps store the context, back-key controller, handler
		// and layout in it. MyApplication must be registered before AppAccessor.getApp is first
		// used below.
		aGlobal.setInstance(new aGlobal());
		aGlobal.getInstance().setContext(this);
		aSettings.setInstance(new MySettings());
		aResourceManager.setInstance(new MyResourceManager());
		
		aApplicationBase.setInstance(new MyApplication());
		
		aGlobal.getInstance().setDefaultBackKeyController(new MyBackKeyController());
		
		aUtility.createInstance();
		aUtilityBase.getInstance().setJSInterface(new MyJSInterface());
		
		aGraphics.createInstance();
		aSound.createInstance();
		
		aTextureList.createInstance();
		
        // Ads and the downloader exist only when their settings flags allow it. aPurchase is
        // always created, because onStart, onStop and onDestroy call it unconditionally.
        if (aSettings.getInstance().AD_ENABLE) {
            aAd.createInstance();
            aAd.getInstance().init();
        }
		
		if(aSettings.getInstance().DOWNLOADER2_ENABLE) {
			aDownloader.createInstance();
			aDownloader.getInstance().setDelegate(new MyDownloaderDelegate());
		}
		
		Yodo1Downloader.createInstance();
		Yodo1Downloader.getInstance().setDelegate(new Yodo1DownloaderDelegate());
		
		aPurchase.createInstance();
		aPurchase.getInstance().setDelegate(new MyPurchaseDelegate());
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		handler = new Handler();
		handler2 = new MyHandler();
		aGlobal.getInstance().setHandler(handler);
		
		layout = new FrameLayout(this);
		aGlobal.getInstance().setLayout(layout);
		// create OpenGL ES view
		glview = new MySurfaceView(this);
		glview.setFocusableInTouchMode(true);
		// Frames are drawn only when onTick calls requestRender, so the tick rate sets the frame
		// rate.
		glview.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		
		layout.addView(glview);
		
		setContentView(layout);

		IntentFilter filter=new IntentFilter("android.intent.action.USER_PRESENT");  
		// A RuntimeException from registration is ignored so startup continues.
		try { registerReceiver(receiver, filter); } catch(RuntimeException e) {}

		value = 0;
		
		// A URL from the launching VIEW intent is applied before the application's onCreate runs.
		Intent incomingIntent = getIntent();
		String action = incomingIntent.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = incomingIntent.getData();
			if (uri != null) {
				String url = uri.toString();
				handleUrl(url);
			}
		}
		
		AppAccessor.getApp().onCreate();
	}
	
	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
        // The URI is handled whatever the intent's action. setIntent makes later getIntent calls
        // return this newest intent.
        Uri uri = newIntent.getData();
        if (uri != null) {
        	String url = uri.toString();
        	handleUrl(url);
        }
        setIntent(newIntent);
	}
	
	/**
	 * Maps the three URL schemes to save calls. The first scheme must match exactly. The second
	 * passes its tail to save6. The third uses only the first path segment after its fixed prefix.
	 * The pop-up flag is raised only when the checked save slot is still 0.
	 */
	void handleUrl(String url) {
		if (url.equals("ponos-battlecats2://" + "kerihime")) {
			AppAccessor.getApp().save5();
			if (AppAccessor.getApp().m_iKerihimeSave[0] == 0) AppAccessor.getApp().m_bKerihimePopFlag = true;
		} else if (url.startsWith("ponos-battlecats3://")) {
			// 20 is the length of the matched prefix, so save6 receives only the text after it.
			AppAccessor.getApp().save6(url.substring(20));
		} else if (aString.indexOf(url, "ponos-battlecats4://") == 0) { 
			if (aString.indexOf(url, "ponos-battlecats4://" + "ponos/") == 0) {
				String path = url.substring(aString.getCount("ponos-battlecats4://" + "ponos/"));
				int i = aString.indexOf(path, "/");
				String value;
				// With a path of "kerihime2/extra", '/' is at index 9, so value becomes
				// "kerihime2". Without a slash, the whole path is used.
				if (i == -1) value = path; else value = aString.subString(path, 0, i);
				if (aString.isEqual(value, "kerihime1")) {
					AppAccessor.getApp().save5();
					if (AppAccessor.getApp().m_iKerihimeSave[0] == 0) AppAccessor.getApp().m_bKerihimePopFlag = true;
				} else if (aString.isEqual(value, "kerihime2")) {
					AppAccessor.getApp().save7();
					if (AppAccessor.getApp().m_iUnitFreeGift2Save[6] == 0) AppAccessor.getApp().m_bKerihimePopFlag = true;
				}
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		// Activity results are handed to the purchase singleton so it can finish its own flows.
		aPurchase.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
    public void onRestart() {
        super.onRestart();
        Drateno4GameBasic.getInstance().onRestart(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregister in onStop.
        aPurchase.getInstance().register();
        Drateno4GameBasic.getInstance().onStart(this);
    }

	@Override
	public void onResume() {
		// The fullscreen flag is added again on every resume.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		KeyguardManager km = (KeyguardManager) aGlobal.getInstance().getContext().getSystemService(Context.KEYGUARD_SERVICE);  
        // When unlocked, the app activates now; otherwise the receiver activates it after the user
        // unlocks.
        if (!km.inKeyguardRestrictedInputMode()) {
        	resume_flag = false;
            AppAccessor.getApp().setActive(true);
            // A delay of 0 starts a tick at once and replaces any pending one.
            handler2.sleep(0);
            AppAccessor.getApp().onActive();
        } else {
        	resume_flag = true;
        }
		
        super.onResume();
        
		glview.onResume();
		Drateno4GameBasic.getInstance().onResume(this);
		
		// Push tags and an alias are set only for one specific publish channel name.
		if("qihu360".equals(Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext()))){
			Set<String> stringTags = new HashSet<String>();
			stringTags.add("体育");
			stringTags.add("跑酷");
			stringTags.add("竞速");
			stringTags.add("休闲");
			stringTags.add("搞笑");
			Drateno4AttachUtils.setTagsAndAlias(aGlobal.getInstance().getContext(),stringTags,"明星游戏");
		}
	}

	@Override
	public void onPause() {
		super.onPause();

        Drateno4GameBasic.getInstance().onPause(this);
		// Clearing the active flag ends the loop: a tick that is already queued still runs, but
		// onTick does nothing while inactive.
		AppAccessor.getApp().setActive(false);
		AppAccessor.getApp().onNonActive();
		glview.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
        aPurchase.getInstance().unregister();
		Drateno4GameBasic.getInstance().onStop(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        aPurchase.getInstance().dispose();
        Drateno4GameBasic.getInstance().destroy();
    }

	/**
	 * Runs only while active. Each event's controller runs; a false result means it needs an
	 * alert. The event is removed only after showDialog, because onCreateDialog reads the list
	 * head. The next tick comes after 1000 / FPS ms with integer division, so 30 FPS gives 33 ms.
	 * FPS must be nonzero.
	 */
	void onTick() {
		if (AppAccessor.getApp().isActive()) {
			// dialog ids only advance for events that need an alert
			int alert_id = 0;
			while (aGlobal.getInstance().getEventList().size() > 0) {
				if (!((aEventData) aGlobal.getInstance().getEventList().get(0)).controller()) {
					// Android caches managed dialogs by id, so removing the old one first makes
					// onCreateDialog build a fresh dialog for this event.
					removeDialog(alert_id);
					showDialog(alert_id);
					alert_id++;
				}
				aGlobal.getInstance().getEventList().remove(0);
			}
			glview.requestRender();
			handler2.sleep(1000 / aSettings.getInstance().FPS);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		if (aGlobal.getInstance().getEventList().size() > 0) {
			if (((aEventData) aGlobal.getInstance().getEventList().get(0)).getAlertDialog() != null) return ((aEventData) aGlobal.getInstance().getEventList().get(0)).getAlertDialog().create();
		}
		return null;
	}
	
	class MyHandler extends Handler {
		void sleep(int delay) {
			// Clearing pending what-0 messages first keeps the loop to a single chain of ticks.
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delay);
		}
		
		@Override
		public void handleMessage(Message message) {
			onTick();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts, not auto-repeats. If the current back-key controller
		// returns true, the key is consumed; otherwise it falls through to the default handling.
		if (event.getRepeatCount() == 0) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (aGlobal.getInstance().getCurrentBackKeyController().onKeyDown()) return true;
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
