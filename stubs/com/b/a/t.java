package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Stand-in for the image loader, under its shrunk names: t.a(context).a(url).a().a(view, callback)
 * is load, fit, into. Hands on to Picasso.
 */
public class t {
	private final Picasso picasso;

	private t(Picasso picasso) {
		this.picasso = picasso;
	}

	public static t a(Context context) {
		return new t(Picasso.with(context));
	}

	/** Load. */
	public Request a(String url) {
		return new Request(picasso.load(url));
	}

	public static class Request {
		private final RequestCreator creator;

		Request(RequestCreator creator) {
			this.creator = creator;
		}

		/** Fit. */
		public Request a() {
			creator.fit();
			return this;
		}

		/** Into. */
		public void a(ImageView view, final e callback) {
			creator.into(view, new Callback() {
				@Override
				public void onSuccess() {
					callback.a();
				}

				@Override
				public void onError() {
					callback.b();
				}
			});
		}
	}
}
