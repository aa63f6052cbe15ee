package com.zalvador.exideapp.notificationmanager;

import android.app.Activity;
import android.os.Bundle;

import com.zalvador.exideapp.R;
import com.zalvador.exideapp.api.UiHelper;

/**
 * Opened from a push notification: shows the saved message; Ok clears it and closes the screen.
 */
public class PushAlertActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MessageStore store = new MessageStore(this);
        UiHelper.showDialogWithCallback(this, getString(R.string.app_name), store.getMessage(), "Ok",
                new UiHelper.OkCallback() {
                    @Override
                    public void onConfirm() {
                        store.clearMessage();
                        finish();
                    }
                });
    }
}
