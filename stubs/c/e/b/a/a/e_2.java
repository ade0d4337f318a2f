package c.e.b.a.a;

import java.util.ArrayList;

/** Stand-in for the ads SDK's ad request (not served) and its builder a_2. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
        public final Params a = new Params();
    }

    public static class Params {
        /** Test device ids. */
        public final ArrayList<String> d = new ArrayList<>();
    }
}
