/*
 * Keeps one pending push message in private SharedPreferences under a single key, written by the
 * messaging service and read back with getMessage; clearing stores an empty string,
 * indistinguishable from a value never saved.
 */
package com.zalvador.exideapp.notificationmanager;

import android.content.Context;
import android.content.SharedPreferences;

public class MessageStore {
    private SharedPreferences prefs;
    private Context context;

    public MessageStore(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("exide_store", Context.MODE_PRIVATE);
    }

    public void clearMessage() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FCM_MESSAGE", "");
        // commit writes synchronously, so the value is on disk before the method returns.
        editor.commit();
    }

    public void saveMessage(String message) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FCM_MESSAGE", message);
        editor.commit();
    }

    public String getMessage() {
        return prefs.getString("FCM_MESSAGE", "");
    }
}
