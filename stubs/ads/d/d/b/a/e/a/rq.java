// Stand-in for the ads SDK's orientation holder (no registry serves the SDK): carries nothing.
package d.d.b.a.e.a;

public final class rq {
    public rq(int orientation) {
    }
}
