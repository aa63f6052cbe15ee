/*
 * Small UI helpers: two alert dialogs posted onto the activity's UI thread, one that only closes
 * and one that runs a caller-supplied callback, plus a helper that opens a URL through an
 * ACTION_VIEW intent.
 */
package com.zalvador.exideapp.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class UiHelper {

    /**
     * Run when the user presses the positive button of the dialog from showDialogWithCallback.
     */
    public interface OkCallback {
        void onConfirm();
    }

    public static void showDialog(final Activity activity, final String title,
                                  final String message, final String okText) {
        // runOnUiThread lets callers on background threads show the dialog; when already on the UI
        // thread the Runnable runs at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // dismiss only
                            }
                        })
                        .show();
            }
        });
    }

    public static void showDialogWithCallback(final Activity activity, final String title,
                                              final String message, final String okText,
                                              final OkCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onConfirm();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Opens a URL in the device's default browser. Handles URLs missing http/https.
     */
    public static void openUrl(String url, Context context) {
        // A null url is ignored and nothing is started.
        if (url == null) return;
        String finalUrl = url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            finalUrl = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
        // NEW_TASK allows starting the activity from a non-Activity Context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
