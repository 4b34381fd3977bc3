/*
 * Stand-in for outside code: the obfuscated logger the app calls as d.a.a_2, which no registry
 * serves. Only the calls the app makes, handed on to android.util.Log.
 */
package d.a;

import android.util.Log;

public class a_2 {

    private static final String TAG = "alsadex";

    public static void d(Throwable throwable, String message) {
        Log.d(TAG, message, throwable);
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void b(String message) {
        Log.d(TAG, message);
    }
}
