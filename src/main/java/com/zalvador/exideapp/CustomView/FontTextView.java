/*
 * A text view that loads a Quicksand font from the app assets, chosen by the XML textStyle
 * attribute. Each constructor stores the context and then calls init, which applies whatever
 * typeface was loaded.
 */
package com.zalvador.exideapp.CustomView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {

	Typeface typeface;
	Context context;

	/**
	 * Here typeface stays null, so init keeps the default font.
	 */
	public FontTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}



	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();

	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		Typeface font;
		// Reads the raw textStyle value from the layout attributes, defaulting to NORMAL when it
		// is absent; for example, bold selects QuicksandBold.otf.
		int textStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
		switch (textStyle) {
		case Typeface.NORMAL:
			font = Typeface.createFromAsset(getContext().getAssets(), "fonts/QuicksandRegular.otf");			
			break;
		case Typeface.BOLD:
			font = Typeface.createFromAsset(getContext().getAssets(), "fonts/QuicksandBold.otf");
			break;
		case Typeface.ITALIC:
			font = Typeface.createFromAsset(getContext().getAssets(), "fonts/QuicksandItalic.otf");
			break;
		case Typeface.BOLD_ITALIC:
			font = Typeface.createFromAsset(getContext().getAssets(), "fonts/QuicksandBoldItalic.otf");
			break;
		// Any other style value falls back to the regular face.
		default:
			font = Typeface.createFromAsset(getContext().getAssets(), "fonts/QuicksandRegular.otf");
		}		
        
		this.typeface = font;
		
		this.context = context;
		init();
	}

	public void init() {
		// This null check covers the constructors that never load a font.
		if (typeface != null) {
			setTypeface(typeface);
		}
	}

}
