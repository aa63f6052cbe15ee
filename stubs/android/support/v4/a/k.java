package android.support.v4.a;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base, under its shrunk name.
 */
public class k extends Activity {
}
