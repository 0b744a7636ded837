// Stand-in for the ads SDK's built request (no registry serves the SDK): carries nothing.
package d.d.b.a.e.a;

public final class xt {
    public xt(wt builder) {
    }
}
