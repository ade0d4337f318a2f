package c.e.b.a.e.a;

import android.os.RemoteException;

/** Stand-in for the ads SDK's interstitial manager (not served): e tells whether an ad is loaded. */
public class eo2 {
    public final State e = new State();

    public static class State {
        public boolean loaded;

        public boolean A0() throws RemoteException {
            return loaded;
        }
    }
}
