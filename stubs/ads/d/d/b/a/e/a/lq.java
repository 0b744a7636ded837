// Stand-in for the ads SDK's ad size parcel (no registry serves the SDK): carries nothing.
package d.d.b.a.e.a;

public final class lq {
    public static lq f() {
        return new lq();
    }
}
