package c.e.b.a.a;

import android.content.Context;
import android.view.View;

/** Stand-in for the ads SDK's banner view (not served): an empty view that loads nothing. */
public class h extends View {
    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f adSize) {
    }

    /** Load. */
    public void b(e_2 request) {
    }

    /** Destroy. */
    public void a() {
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }
}
