// Stand-in for the ads SDK's loaded app-open ad (no registry serves the SDK): its manager a shows
// it, reporting to b.
package d.d.b.a.e.a;

public final class tk extends d.d.b.a.a.v.a {
    public final es a;
    public final lr b;

    tk(es a, lr b) {
        this.a = a;
        this.b = b;
    }
}
