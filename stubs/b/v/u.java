package b.v;

import android.util.Log;

/** Stand-in for the ads SDK's logging helper (not served). */
public class u {
    public static void Z2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
