package com.zalvador.exideapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Does Android's part for the app: starts the screens that the app asks for.
 */
public class AppHost {

	/** Starts the launcher activity that the manifest names. */
	public static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the activity that the intent names, as Android would. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Runs what is due on the main thread, then what a short while makes due. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** Runs the main thread until the condition holds, for ten seconds at most. */
	public static boolean runUntil(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(50);
		}
		return condition.getAsBoolean();
	}

	/**
	 * Waits, running the main thread, until the activity starts another, and starts that one.
	 */
	public static Activity next(Activity from) throws Exception {
		for (int i = 0; i < 200; i++) {
			idle();
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent != null) {
				return start(intent);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
	}
}
