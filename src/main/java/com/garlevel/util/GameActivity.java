/*
 * Base Android activity that hosts the game: onCreate wraps the static savedObject canvas in a
 * DrawView inside a RelativeLayout, holds a dim wake lock, reads the premium flag from
 * GlobalStorage, and registers for accelerometer and screen broadcasts. The static instance and
 * handler let other code reach the activity, post UI work and query screen size. onPause and
 * onResume stop and restart the DrawView thread and send hideNotify and showNotify to the game
 * canvas, while window focus and screen broadcasts track isUserPresent. notifyDestroyed ends the
 * session by releasing resources, flagging the canvas to shut down, finishing and killing the
 * process.
 */
package com.garlevel.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.helper.SoundManager;
import com.garlevel.rewards.RewardEngine;

public abstract class GameActivity extends AppOnAdActivity implements SensorEventListener {

	/**
	 * Shared by every static helper below to run UI work through post.
	 */
	public static Handler handler = new Handler();

	private static GameActivity instance;
	private DrawView canvas;

	/**
	 * Set to true in onCreate when GlobalStorage holds "premium" as "true"; nothing in this class
	 * sets it back to false.
	 */
	public static boolean premiumVesion = false;
	/**
	 * Set only by notifyDestroyed; afterwards the pause and resume paths skip their hideNotify and
	 * showNotify calls.
	 */
	private boolean destroied = false;
	protected PowerManager.WakeLock mWakeLock;
	
	private static boolean failedToLoadLeadderboardAd = false;
	
	/**
	 * Static so it outlives the activity: handed to the next DrawView, replaced by that view's
	 * canvas, and cast to GameCanvas in notifyDestroyed.
	 */
	public static Object savedObject;

	/**
	 * Marks that onPause sent hideNotify, so onResume sends the matching showNotify once and
	 * clears it.
	 */
	public static boolean wasPaused = false;

	private ViewGroup controlsContainer;

	private SensorManager sensorManager;

	// the Rewardengine

	private RewardEngine rewardEngine = new RewardEngine();

	String TAG = "Tapjoy";
	RelativeLayout ll;
	private boolean isForground = false;

	/**
	 * Tracks window focus; the USER_PRESENT broadcast resumes the canvas only while this is true.
	 */
	private boolean ISActivityPresent = false;

	 /**
	  * False after screen on or off and after focus loss, true after unlock or focus gain.
	  */
	 public static boolean isUserPresent = true;
	    BroadcastReceiver mReceiver;

	public static Handler getHandler() {
		return handler;
	}

	public DrawView getCanvas() {
		return canvas;
	}
	/**
	 * Wrap-content layout aligned to the parent's right, built in onCreate.
	 */
	RelativeLayout.LayoutParams lp=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Set before anything else so static helpers called during setup can reach this activity.
		instance = this;
		super.onCreate(savedInstanceState);
		
		 
		 // Passes any canvas kept from an earlier activity, then records the view's canvas in
		 // savedObject.
		 canvas = new DrawView(this,savedObject);
		 savedObject = canvas.getCanvas();
		 
	       PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	      // Held for the whole session and released in destory() or onDestroy().
	      mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Tag:game");
	      mWakeLock.acquire();
	             ll = new RelativeLayout(this);
	             RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	             params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	             ll.addView(canvas,params);
	             lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	             lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	             setContentView(ll);
		 
		 
		 // A missing key or any value other than "true" leaves premiumVesion unchanged.
		 String cookie =(String) GlobalStorage.getInstance().getValue("premium");
			if(cookie!=null){
				if(cookie.equals("true")){
					premiumVesion = true;
				}
			}

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Readings arrive in onSensorChanged at game-rate delay until onDestroy unregisters this
		// listener.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		

		// A failed registration is only printed and setup continues.
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			mReceiver = new ScreenReceiver();
			registerReceiver(mReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean doFaceBookLike() {
		// When offline nothing is opened, a toast is shown and false is returned.
		if (apponAds.isOnline()) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/studio-page")));
			} catch (Exception e) {
			}

			// The FBLike key is written before the delayed grant, so any later call finds it and
			// grants nothing.
			if (!isFBLiked()) {
				GlobalStorage.getInstance().addValue("FBLike", "true");
				Runnable runnable = new Runnable() {
					public void run() {
						try {
							// Waits two seconds on a new thread, so currencyReceived(20) runs off
							// the UI thread.
							Thread.sleep(2000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						currencyReceived(20);
					}
				};
				new Thread(runnable).start();
			}
			return true;
		} else {
			showToast("Check your network settings.");
			return false;
		}
	}


	public boolean isFBLiked() {
		return GlobalStorage.getInstance().getValue("FBLike") != null;
	}

	public static GameActivity getInstance() {
		return instance;
	}

	/**
	 * Loops to y_points.length, so x_points must be at least as long or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public void print(int[] x_points, int[] y_points) {
		StringBuffer hh = new StringBuffer();
		for (int p = 0; p < y_points.length; p++) {
			hh.append("{" + x_points[p] + "," + y_points[p] + "},");
		}
	}

	/**
	 * Uses the static instance, so onCreate must already have run.
	 */
	public static void callBrowser(final String url) {
		
		Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		instance.startActivity(in);
	}

	/**
	 * Called by doFaceBookLike with 20, from a background thread.
	 */
	public abstract void currencyReceived(int amount);

	public abstract void onBackPressed();

	/**
	 * Releases the wake lock without checking isHeld, so it must run at most once per acquire;
	 * onDestroy checks before its own release.
	 */
	public void destory() {
	
		mWakeLock.release();
		SoundManager.getInstance().destroySound();
	}

	/**
	 * The shorter display side counts as height: 1280x720 in either orientation gives 720 here and
	 * 1280 from getWidth.
	 */
	public static int getHeight() {
		Display display = GameActivity.instance.getWindowManager().getDefaultDisplay();
		return Math.min(display.getWidth(), display.getHeight());
	}

	public static int getWidth() {
		Display display =  GameActivity.instance.getWindowManager().getDefaultDisplay();
		return Math.max(display.getWidth(), display.getHeight());
	}

	public static WindowManager getManager() {
		return GameActivity.instance.getWindowManager();

	}

	/**
	 * Builds the dialog on the handler's thread with the current instance as context; OK only
	 * cancels it.
	 */
	public static void showInfoAlert(final String msg) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.setTitle("Information");
				builder.setMessage(msg);
				builder.setCancelable(true);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});

	}

	/**
	 * Posts a long toast through the handler using the current instance as context.
	 */
	public static void DisplayMsg(final String msg) {
		getHandler().post(new Runnable() {
			public void run() {
				Toast.makeText(GameActivity.getInstance(), msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Unregisters the sensor listener first, then the receiver, then the wake lock if still held.
	 */
	public void onDestroy() {
		sensorManager.unregisterListener(this);
		// Throws when the registration in onCreate failed.
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Already released when notifyDestroyed ended the session.
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		super.onDestroy();

	}

	public boolean isInForground() {
		return isForground;
	}

	@Override
	protected void onPause() {
		super.onPause();

		 // Only a live session saves and hides its canvas; the draw thread is stopped in either
		 // case.
		 if(canvas!=null && !destroied){
			 	wasPaused = true;
			 	savedObject = canvas.getCanvas();
				 canvas.getCanvas().hideNotify();
			}
		 
		 if(canvas!=null){
			 canvas.threadStop();
		 }
		 isForground = false;
		
	}

	/**
	 * Order matters: the wake lock and sound go first, then the canvas is flagged to shut down,
	 * and after a one-second sleep on the calling thread the activity finishes and the process is
	 * killed.
	 */
	public void notifyDestroyed() {
		destory();
		destroied = true;
		if(savedObject!=null){
			((GameCanvas)savedObject).shutDown();
		}
		wasPaused = false;
		try {
		      Thread.sleep(1000);
		}catch(Exception e) {
		}
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// Requests a 32-bit RGBA surface once the window is attached.
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForground = true;
		// Pairs with onPause's hideNotify and is skipped after notifyDestroyed.
		if(wasPaused && !destroied){
			canvas.getCanvas().showNotify();
			wasPaused = false;
		}
		// Posted both before and after the thread restart, so two invalidate calls are queued.
		refreshView();
		if(canvas!=null){
			if(DrawView.starter.working){
			 DrawView.starter.working = false;
			}
			 canvas.threadStart();
		 }
		refreshView();
		checkTapJoyCurrencyBalance();

	}



	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Posts invalidate through the handler, so any thread can request a redraw.
	 */
	public void refreshView() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				canvas.invalidate();
			}
		});
	}

	/**
	 * Latest raw accelerometer value picked by onSensorChanged; static so game code can poll it.
	 */
	public static float accelerometerPoint_x;

	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Reads the current rotation on every sensor event, so turning the device switches axes at
		// once.
		WindowManager mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int displayRotation = mWinMgr.getDefaultDisplay().getRotation();

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && canvas != null) {
			// Rotation 0 takes values[0]; rotation 90, 180 or 270 all take values[1].
			if (displayRotation == 0) {
				accelerometerPoint_x = event.values[0];
			} else {

				accelerometerPoint_x = event.values[1];
			}
		}
	}


 
	public void showoFierWall(){
		
	}
	
	  private void checkTapJoyCurrencyBalance() {
	       

	    }

	    public void tapjoyEarnedCurrency() {
	    }
	    
	    /**
	     * Inner class so it can read ISActivityPresent and canvas of the enclosing activity.
	     */
	    public class ScreenReceiver extends BroadcastReceiver {


	        @Override
	        public void onReceive(Context context, Intent intent) {
	            // Screen off and screen on both stop sound and mark the user absent; only
	            // USER_PRESENT, sent after unlock, marks presence and resumes the canvas while the
	            // window has focus.
	            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
	            	SoundManager.getInstance().stopSound();
	            
	                isUserPresent = false;
	            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
	            	SoundManager.getInstance().stopSound();
	                isUserPresent = false;

	            } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
	                isUserPresent = true;
	               
	                if (ISActivityPresent) {

	                    canvas.getCanvas().showNotify();
	                }
	            }
	        }
	    }
		/**
		 * Uses FrontlineSoldierMidlet's instance as the toast context rather than this activity.
		 */
		public void showToast(final String message){
			getHandler().post(new Runnable() {
				public void run() {
					Toast.makeText(FrontlineSoldierMidlet.getInstance(), message, Toast.LENGTH_LONG).show();
				}
			});
		}
	   @Override
	    public void onWindowFocusChanged(boolean hasFocus) {
	        // Gaining focus resumes the canvas; losing it stops sound and clears both flags but
	        // sends no hideNotify.
	        if (hasFocus) {
	            ISActivityPresent = true;
	            isUserPresent = true;
	    		canvas.getCanvas().showNotify();
	     
	        } else {
	        	SoundManager.getInstance().stopSound();
	            ISActivityPresent = false;
	            isUserPresent = false;
	        }
	        super.onWindowFocusChanged(hasFocus);
	    }
}
