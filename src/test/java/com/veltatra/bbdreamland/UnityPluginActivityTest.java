/*
 * Robolectric tests that check UnityPluginActivity's plugin fields, the billing launch, the
 * back-key quit dialog and debug-gated logging. JUnit builds a new test object for each test, so
 * every test gets a fresh activity that setup() has already created, started and resumed. Each
 * dialog click is followed by idling the main looper, so the click handlers that the dialog posts
 * run before the assertions.
 */
package com.veltatra.bbdreamland;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginActivityTest {
	ActivityController<UnityPluginActivity> controller = Robolectric.buildActivity(UnityPluginActivity.class).setup();
	UnityPluginActivity activity = controller.get();

	@Test
	public void startBuildsPlugins() {
		assertSame(activity, UnityPluginActivity.instance);
		assertSame(activity.getApplication(), activity.context);
		assertNotNull(activity.openFeintPlugin);
		assertNotNull(activity.adMobPlugin);
		assertNotNull(activity.alertPlugin);
		assertNotNull(activity.billingPlugin);
		assertTrue(activity.trackerPlugin.tracking);
	}

	@Test
	public void stopEndsTracking() {
		controller.stop();
		assertFalse(activity.trackerPlugin.tracking);
	}

	@Test
	public void billingStartsStore() {
		activity.startBilling();
		var started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.billing.Store", started.intent.getComponent().getClassName());
		// The store must be started for a result with request code 0.
		assertEquals(0, started.requestCode);
	}

	@Test
	public void backKeyOpensOneQuitDialog() {
		// This press has a repeat count of 1, so it must not open the dialog; only a first,
		// unrepeated press does.
		activity.onKeyDown(KEYCODE_BACK, new KeyEvent(0, 0, ACTION_DOWN, KEYCODE_BACK, 1));
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertTrue(back());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit Dreamland?", shadowOf(dialog).getTitle());
		// Back inside the dialog must leave it showing.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		assertTrue(back());
		// A second back press while the dialog shows is still consumed, but it must not stack
		// another dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		back();
		AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
		// Dismissing with the negative button lets the next back press build a new dialog.
		assertNotSame(dialog, next);
		click(next, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// Once the activity is finishing, a multiple back event is not consumed.
		assertFalse(activity.onKeyMultiple(KEYCODE_BACK, 2, null));
	}

	boolean back() {
		return activity.onKeyDown(KEYCODE_BACK, new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
	}

	void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void logOnlyWhileDebug() {
		// This is logged before debug is on, so it must not appear.
		UnityPluginActivity.log("off");
		UnityPluginActivity.debug = true;
		UnityPluginActivity.log("on");
		activity.startBilling();
		// Reset the static flag so that later tests log nothing.
		UnityPluginActivity.debug = false;
		var logs = ShadowLog.getLogsForTag("Unity");
		assertEquals("[Plugin] on", logs.get(0).msg);
		assertEquals("[Plugin] UNITY ACTIVITY WILL START BILLING", logs.get(1).msg);
		assertEquals(2, logs.size());
	}
}
