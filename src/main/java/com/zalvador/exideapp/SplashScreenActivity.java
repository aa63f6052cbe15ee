/*
 * Shows a splash layout and then opens the home screen. When the network is available, two
 * background tasks start. One reads the last local update date and asks the server for a server
 * date; if one comes back, it fetches the display details and stores them with that date, then
 * opens home. The other subscribes to a push topic, registers the token against that topic over
 * HTTP, and retries whenever no token was obtained. Offline, a plain thread waits splashDelay
 * milliseconds and then opens home; both this path and the sync task finish the activity.
 */
package com.zalvador.exideapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.zalvador.exideapp.activity.HomeScreenActivity;
import com.zalvador.exideapp.api.AppConfig;
import com.zalvador.exideapp.api.HttpClient;
import com.zalvador.exideapp.api.ProgressDialog;
import com.zalvador.exideapp.api.RequestBuilder;
import com.zalvador.exideapp.api.ResponseParser;
import com.zalvador.exideapp.api.ServiceUrls;
import com.zalvador.exideapp.api.NetworkUtils;
import com.zalvador.exideapp.model.Catalog;
import com.zalvador.exideapp.database.ItemRepository;
import com.zalvador.exideapp.database.ProductDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen: when online, syncs display data and subscribes to the
 * push topic, then navigates to home.
 */
@SuppressLint("InflateParams")
public class SplashScreenActivity extends FragmentActivity {

    /**
     * Delay in milliseconds for the offline path only; 2000 gives a two-second splash.
     */
    protected int splashDelay = 2000;

    /**
     * Request an update check from the server for the given local date.
     * Returns the server date from the response, or empty string on failure.
     */
    private String requestUpdate(String localDate) {
        RequestBuilder builder = new RequestBuilder();
        JSONObject payload = builder.buildDateRequest(localDate);

        HttpClient client = new HttpClient();
        ServiceUrls urls = new ServiceUrls();
        client.post(urls.getDisplayCountUrl(), payload.toString());

        // A transport failure or any status other than 200 yields "", which fetchAndSync reads as
        // nothing to sync.
        if (!client.isFailed() && client.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return parseResponseValue(client.getResponse());
        }
        return "";
    }

    /**
     * Fetch display details from the server and save them with the given server date.
     */
    private void fetchDisplayDetails(String serverDate, String localDate) {
        RequestBuilder builder = new RequestBuilder();
        JSONObject payload = builder.buildDateRequest(localDate);

        HttpClient client = new HttpClient();
        ServiceUrls urls = new ServiceUrls();
        // Sends the same local-date payload as the update check, while serverDate is what gets
        // stored with the result.
        client.post(urls.getDisplayDetailsUrl(), payload.toString());

        if (!client.isFailed() && client.getResponseCode() == HttpURLConnection.HTTP_OK) {
            // A failed or non-200 response is dropped here, and nothing is written to the
            // database.
            saveResponse(client.getResponse(), serverDate);
        }
    }

    /**
     * Returns the current-date field only when the status part reports success; malformed JSON is
     * logged and gives "".
     */
    private String parseResponseValue(String response) {
        String serverDate = "";
        try {
            JSONObject json = new JSONObject(response);
            ResponseParser parser = new ResponseParser();
            if (parser.parseStatusResponse(json).isSuccess()) {
                serverDate = parser.parseCurrentDate(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serverDate;
    }

    /**
     * Opens the database, applies the parsed catalog stamped with serverDate, and closes it within
     * a single call.
     */
    private void saveResponse(String response, String serverDate) {
        try {
            JSONObject json = new JSONObject(response);
            ResponseParser parser = new ResponseParser();
            if (parser.parseStatusResponse(json).isSuccess()) {
                Catalog catalog =
                        parser.parseDisplayData(json);
                ProductDatabase db = new ProductDatabase(SplashScreenActivity.this);
                db.applySync(catalog, serverDate);
                db.close();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribe to FCM topic (runs in background).
     */
    class TopicSubscribeTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set on the background thread and checked in onPostExecute on the main thread; null there
         * triggers a retry.
         */
        String fcmToken = null;

        protected Void subscribeToTopic(Void... params) {
            // This token call can return null when no token has been generated yet, which is the
            // retry case.
            fcmToken = FirebaseInstanceId.getInstance().getToken();
            // The debug flag picks the test topic; the URL below makes the same choice so both
            // registrations name one topic.
            if (AppConfig.debugMode) {
                FirebaseMessaging.getInstance().subscribeToTopic("ExideInsideTest");
            } else {
                FirebaseMessaging.getInstance().subscribeToTopic("ExideInside");
            }
            try {
                URL url;
                if (AppConfig.debugMode) {
                    url = new URL("https://iid.googleapis.com/iid/v1/"
                            + fcmToken + "/rel/topics/ExideInsideTest");
                } else {
                    url = new URL("https://iid.googleapis.com/iid/v1/"
                            + fcmToken + "/rel/topics/ExideInside");
                }
                // Both timeouts are 30 seconds, so a stalled registration occupies this background
                // task for at most about that long per phase.
                URLConnection conn = url.openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setDoOutput(true);
                conn.setDoInput(true);
                String serverKey = "key=YOUR_SERVER_KEY";
                conn.setRequestProperty("Authorization", serverKey);
                conn.setRequestProperty("METHOD", "POST");
                conn.setRequestProperty("Content-Type", "application/json");
                // The body is empty, so the loop writes nothing, but calling getOutputStream with
                // doOutput set still turns the request into a POST.
                byte[] payload = "".getBytes();
                OutputStream os = conn.getOutputStream();
                for (byte b : payload) {
                    os.write(b);
                }
                os.close();
                // The buffered request is sent when its response is asked for.
                ((HttpURLConnection) conn).getResponseCode();
                if (AppConfig.debugMode) {
                    System.out.println("===============" + url);
                }
            } catch (Exception e) {
                // Any failure here is only logged; because fcmToken was already set, a failed
                // registration with a valid token is not retried.
                e.printStackTrace();
            }
            return null;
        }

        protected void onTaskFinished(Void result) {
            super.onPostExecute(result);
            // Retry if token was null
            if (fcmToken == null) {
                // Each retry uses a new instance because an AsyncTask runs only once; retries
                // repeat with no limit or delay until a token arrives.
                new TopicSubscribeTask().execute();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return subscribeToTopic(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onTaskFinished(result);
        }
    }

    /**
     * Background display data sync, then navigates to home.
     */
    private class ConfigLoadTask extends AsyncTask<String, Void, Void> {
        /**
         * Shown as non-cancelable in onPreExecute and dismissed in finishLoading, so it covers the
         * whole sync.
         */
        ProgressDialog loadingDialog;

        public ConfigLoadTask() {
            loadingDialog = new ProgressDialog(SplashScreenActivity.this, "");
        }

        protected Void fetchAndSync(String... params) {
            ItemRepository repo = new ItemRepository(SplashScreenActivity.this);
            // Used for both requests, so the server compares against what this device last stored.
            String localDate = repo.getLastUpdate();
            String serverDate = requestUpdate(localDate);
            // An empty date means failure or a non-success status; the details fetch is skipped,
            // but home still opens.
            if (serverDate.length() > 0) {
                fetchDisplayDetails(serverDate, localDate);
            }
            return null;
        }

        protected void finishLoading(Void result) {
            // Runs on the main thread after the sync, whatever its outcome.
            loadingDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(SplashScreenActivity.this, HomeScreenActivity.class);
            SplashScreenActivity.this.startActivity(intent);
            // Finishing removes the splash, so Back from home does not return to it.
            SplashScreenActivity.this.finish();
        }

        @Override
        protected Void doInBackground(String... params) {
            return fetchAndSync(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishLoading(result);
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.setCancelable(false);
            // If showing fails, the error is logged and the sync proceeds without a visible
            // dialog.
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void navigateToHomeAfterDelay() {
        // Navigate with a timer
        new Thread() {
            public void run() {
                try {
                    // wait() needs this thread object's monitor; nothing calls notify, so it
                    // sleeps the full delay.
                    synchronized (this) {
                        wait(splashDelay);
                    }
                } catch (InterruptedException ex) {
                } finally {
                    // Placed in finally, so an interrupt still leads to home instead of leaving
                    // the splash up.
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(SplashScreenActivity.this, HomeScreenActivity.class);
                    SplashScreenActivity.this.startActivity(mainIntent);
                    SplashScreenActivity.this.finish();
                }
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_screen);

        // Online, home is opened by ConfigLoadTask once the sync ends, so the splash lasts as long
        // as the sync rather than splashDelay.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Sync display data
            new ConfigLoadTask().execute("");

            // Subscribe to FCM topic
            new TopicSubscribeTask().execute();
        } else {
            navigateToHomeAfterDelay();
        }
    }
}
