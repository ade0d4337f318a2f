package c.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.a.e.a.eo2;

/**
 * Stand-in for the ads SDK's interstitial ad (not served); nothing goes to any network. Load marks
 * it loaded; show clears that and posts its close to the main thread, which tells the listener.
 */
public class l {
    public final eo2 a = new eo2();
    private c_2 listener;

    public l(Context context) {
    }

    /** Set the ad unit id. */
    public void c(String adUnitId) {
    }

    /** Load. */
    public void a(e_2 request) {
        a.e.loaded = true;
    }

    /** Show. */
    public void e() {
        a.e.loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.l();
            }
        });
    }

    /** Set the listener. */
    public void b(c_2 listener) {
        this.listener = listener;
    }
}
