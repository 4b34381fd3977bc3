/*
 * Stand-in for outside code: the logging.core.Logger library, which no registry serves. Only the
 * call the app makes, handed on to android.util.Log.
 */
package logging.core;

import android.util.Log;

public class Logger {

    public static void d(String message, Throwable throwable) {
        Log.d("alsadex", message, throwable);
    }
}
