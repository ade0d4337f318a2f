package c.e.b.a.a;

import android.content.Context;

/** Stand-in for the ads SDK's ad size (not served). */
public class f {
    /** The adaptive banner size for a width in dp. */
    public static f a(Context context, int width) {
        return new f();
    }
}
