package com.zalvador.exideapp.api;

import android.content.Context;

/**
 * The loading dialog, showing the given message.
 */
public class ProgressDialog extends android.app.ProgressDialog {

	public ProgressDialog(Context context, String message) {
		super(context);
		setMessage(message);
	}
}
