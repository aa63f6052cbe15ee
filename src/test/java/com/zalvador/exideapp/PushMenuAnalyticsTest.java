/*
 * Checks how the app works with the platform. A Firebase data message carrying AppMessage becomes
 * a notification, and opening that notification shows the message and then clears it; messages
 * without that key post nothing. A token refresh is logged. Launch subscribes to the live or the
 * test topic depending on debugMode. The analytics tracker loads at startup and New Arrivals logs
 * its screen view. The header menu opens, closes on Back and starts the chosen search. Debug mode
 * copies the database into Downloads. Most assertions read what Robolectric's shadows recorded:
 * posted notifications, log lines and started intents.
 */
package com.zalvador.exideapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvador.exideapp.activity.BatteryDetailsActivity;
import com.zalvador.exideapp.activity.HomeScreenActivity;
import com.zalvador.exideapp.activity.SearchAllBatteriesActivity;
import com.zalvador.exideapp.activity.SearchGensetBatteriesActivity;
import com.zalvador.exideapp.activity.SearchInverterBatteriesActivity;
import com.zalvador.exideapp.activity.SearchResultActivity;
import com.zalvador.exideapp.activity.SearchVehicleBatteriesActivity;
import com.zalvador.exideapp.api.AppConfig;
import com.zalvador.exideapp.database.ItemRepository;
import com.zalvador.exideapp.notificationmanager.MessageStore;
import com.zalvador.exideapp.notificationmanager.MyFirebaseInstanceIDService;
import com.zalvador.exideapp.notificationmanager.MyFirebaseMessagingService;
import com.zalvador.exideapp.notificationmanager.PushAlertActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMenuAnalyticsTest extends AppTest {

	private static List<Notification> notifications() {
		// Covers every notification posted through NotificationManager in this test.
		return shadowOf(context().getSystemService(NotificationManager.class)).getAllNotifications();
	}

	private static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// The whole message must match exactly; a line that only contains the text does not
			// count.
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	private static void awaitLog(String tag, String message) throws Exception {
		// runUntil keeps running the main thread for up to about ten seconds. The assertion text
		// names the log line that never appeared.
		assertTrue(tag + ": " + message, AppHost.runUntil(() -> logged(tag, message)));
	}

	@Test
	public void pushDataMessageBecomesANotificationThatShowsTheMessage() throws Exception {
		MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

		service.onMessageReceived(new RemoteMessage(null, Collections.singletonMap("AppMessage", "New stock arrived")));

		// Exactly one notification must be posted for one message.
		assertEquals(1, notifications().size());
		Notification notification = notifications().get(0);
		assertEquals("Battery Finder", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("New stock arrived", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());

		// getSavedIntent returns the intent wrapped in the notification's PendingIntent, and
		// starting it acts like the user tapping the notification.
		Activity alert = AppHost.start(shadowOf(notification.contentIntent).getSavedIntent());
		assertTrue(alert instanceof PushAlertActivity);
		assertEquals("New stock arrived", dialogMessage());
		pressDialogOk();
		assertTrue(alert.isFinishing());
		// Pressing Ok clears the stored message to the empty string.
		assertEquals("", new MessageStore(context()).getMessage());
	}

	@Test
	public void messagesWithoutAppMessagePostNothing() throws Exception {
		MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

		// None of these three messages has an AppMessage entry in its data map, so none may post
		// anything.
		service.onMessageReceived(new RemoteMessage(null, new HashMap<String, String>()));
		service.onMessageReceived(new RemoteMessage("Only a notification", new HashMap<String, String>()));
		service.onMessageReceived(new RemoteMessage(null, Collections.singletonMap("Other", "text")));

		assertTrue(notifications().isEmpty());
	}

	@Test
	public void tokenRefreshLogsTheToken() {
		Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();

		// The expected text uses the same token source as the service, so the logged line must
		// match it character for character.
		assertTrue(logged("MyFirebaseIIDService", "Refreshed token: " + FirebaseInstanceId.getInstance().getToken()));
	}

	@Test
	public void startSubscribesToThePushTopicThatDebugModePicks() throws Exception {
		// next waits until the launcher starts its next screen. The subscription log is then
		// awaited, since it may arrive after that.
		AppHost.next(AppHost.launch());
		awaitLog("FirebaseMessaging", "subscribed to ExideInside");

		// The second launch happens after debugMode is switched on, so it must pick the test
		// topic. newProcess resets the flag after the test.
		AppConfig.debugMode = true;
		AppHost.next(AppHost.launch());
		awaitLog("FirebaseMessaging", "subscribed to ExideInsideTest");
	}

	@Test
	public void appPreloadsItsTrackerAndNewArrivalsSendsItsScreenView() throws Exception {
		// Checked before any screen starts, so the tracker line must come from application
		// startup.
		assertTrue(logged("Analytics", "tracker from app_tracker"));
		syncCatalog();
		Activity home = AppHost.start(new Intent(context(), HomeScreenActivity.class));

		// next starts the screen that the New Arrivals button asked for, and that screen sends its
		// screen view while it starts.
		AppHost.next(click(home, R.id.btnNewArrivals));

		assertTrue(logged("Analytics", "hit {type=screenview} screen=New Arrivals Screen"));
	}

	@Test
	public void headerMenuOpensClosesAndOpensTheChosenSearch() throws Exception {
		syncCatalog();
		Intent results = new Intent(context(), SearchResultActivity.class);
		// The results and details screens need their extras. get(0) below needs the synced data to
		// give at least one recent battery, or it throws.
		results.putExtra("APPLICATION_INFO", new ItemRepository(context()).loadRecentBatteries());
		results.putExtra("SEARCH_ITEMS", "NewArrivals");
		Intent details = new Intent(context(), BatteryDetailsActivity.class);
		details.putExtra("BATTERY_DETAILS", new ItemRepository(context()).loadRecentBatteries().get(0));
		Intent[] screens = { new Intent(context(), SearchVehicleBatteriesActivity.class),
				new Intent(context(), SearchInverterBatteriesActivity.class),
				new Intent(context(), SearchGensetBatteriesActivity.class),
				new Intent(context(), SearchAllBatteriesActivity.class), results, details };
		// titles runs parallel to screens: titles[i] is the header text expected on screens[i].
		String[] titles = { "Automotive Batteries", "Inverter Batteries", "Genset Batteries", "All Batteries",
				"Search Result", "Battery Details" };

		for (int i = 0; i < screens.length; i++) {
			Activity screen = AppHost.start(screens[i]);
			View menu = screen.findViewById(R.id.lstMenu);
			assertEquals(titles[i], ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());

			click(screen, R.id.btnMenu);
			assertEquals(View.VISIBLE, menu.getVisibility());
			// The first Back only closes the open menu, and the screen stays.
			screen.onBackPressed();
			assertEquals(titles[i], View.GONE, menu.getVisibility());
			assertFalse(titles[i], screen.isFinishing());
			// With the menu already closed, Back finishes the screen.
			screen.onBackPressed();
			assertTrue(titles[i], screen.isFinishing());
		}

		Activity genset = AppHost.start(screens[2]);
		click(genset, R.id.btnMenu);
		ListView menu = (ListView) genset.findViewById(R.id.lstMenu);
		assertEquals(4, menu.getCount());
		// Position 3 is the fourth entry, which MenuHelper maps to SearchAllBatteriesActivity.
		menu.performItemClick(menu.getChildAt(3), 3, 3);
		assertTrue(AppHost.next(genset) instanceof SearchAllBatteriesActivity);
		// The menu must already be hidden when the new screen starts.
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void debugModeNewArrivalsCopiesTheDatabaseToDownloads() throws Exception {
		// debugMode is set before the home screen starts and before the click that copies the
		// file.
		AppConfig.debugMode = true;
		syncCatalog();
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// Downloads may not exist in the test sandbox, so it is created first for the copy to land
		// in.
		downloads.mkdirs();
		Activity home = AppHost.start(new Intent(context(), HomeScreenActivity.class));

		// No next call follows, so the copy must be finished once the click's queued work has run.
		click(home, R.id.btnNewArrivals);

		File copy = new File(downloads, "EXIDE.sqlite");
		assertTrue(copy.exists());
		// Equal length is the check that the whole database file was copied.
		assertEquals(context().getDatabasePath("EXIDE.sqlite").length(), copy.length());
	}
}
