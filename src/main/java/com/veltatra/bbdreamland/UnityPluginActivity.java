/*
 * Hosts the Unity player and builds one of each plugin object when the activity is created,
 * exposing itself through a static instance so other code and dialog listeners can reach it.
 * onCreate must run before onStop or startBilling, since they use the tracker plugin and context
 * it sets. The back key is intercepted to show a confirm-quit dialog; the quitDialogShown flag
 * stops a second dialog from stacking.
 */
package com.veltatra.bbdreamland;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.billing.Store;
import com.crittercism.app.Crittercism;
import com.unity3d.player.UnityPlayerActivity;

public class UnityPluginActivity extends UnityPlayerActivity {
	
	// Set in order to avoid multipled dialog being shown
	public boolean quitDialogShown;
	
	// Debug flag
	static public boolean debug = false;
	
	// Activity's context
	public Context context;
	public OpenFeintPlugin openFeintPlugin;
	public AdMobPlugin adMobPlugin;
	public TrackerPlugin trackerPlugin;
	public AlertPlugin alertPlugin;
	public BillingPlugin billingPlugin;
	
	public static UnityPluginActivity instance;
	
    @Override
    protected void onCreate (Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);	
		
		// Published before the plugins are built, so anything they do through the static instance
		// finds this activity.
		instance = this;
		
    	context = this.getApplicationContext();
    	Crittercism.init(context,"YOUR_CRITTERCISM_APP_ID");
    	
    	if (debug) {
			Log.i("Unity", "[Plugin] UnityPluginActivity created");
		}
    	
		openFeintPlugin = new OpenFeintPlugin();
		adMobPlugin = new AdMobPlugin();
		trackerPlugin = new TrackerPlugin();
		alertPlugin = new AlertPlugin();
		billingPlugin = new BillingPlugin();
    }
	
	@Override
	public void onStop() {
		// Called on quit / go to home screen
		super.onStop();
		
		// onStop runs both on quit and when leaving to the home screen, so the tracker is finished
		// on each stop.
		trackerPlugin.finish();
	}
	
	/**
	 * Start the Billing Activity (In App Purchases)
	 */
	public void startBilling () {
		if (debug) {
			Log.i("Unity", "[Plugin] UNITY ACTIVITY WILL START BILLING");
		}
		
	    Intent myIntent = new Intent(context, Store.class);
	    // Request code 0 identifies the store activity's result when it returns.
	    this.startActivityForResult(myIntent, 0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (debug) {
			Log.i("Unity", "[Plugin] key down:"+keyCode);
		}
		
		boolean result;
		
		// Only the first back event opens the dialog; held-key repeats and all other keys fall
		// through to Unity's handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
			showQuitDialog();
			result = true;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		// Multiple-key events are reported as unhandled.
		return false;
	}
	
	public void showQuitDialog () {
		if (!quitDialogShown) {
			quitDialogShown = true;
			
			new AlertDialog.Builder(UnityPluginActivity.instance)
				.setTitle("Quit Dreamland?")
				.setCancelable(false)
				.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						
						// The flag is not reset here, since the activity is ending.
						UnityPluginActivity.instance.finish();
					}
				})
				.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Clearing the flag lets the next back press show the dialog again.
						UnityPluginActivity.instance.quitDialogShown = false;
					}
				})
				.show();
		}
	}
	
	/**
	 * Static debug!
	 */
	public static final void log (String msg) {
		if (debug) {
			Log.i("Unity", "[Plugin] "+msg);
		}
	}
}
