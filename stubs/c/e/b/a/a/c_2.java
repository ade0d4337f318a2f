package c.e.b.a.a;

/** Stand-in for the ads SDK's ad listener (not served): l() is called when an ad is closed. */
public abstract class c_2 {
    public void l() {
    }
}
