// Stand-in for the ads SDK's full-screen callback holder (no registry serves the SDK): a show
// reports to k.
package d.d.b.a.e.a;

import d.d.b.a.a.l;

public final class lr {
    public l k;

    public lr(l k) {
        this.k = k;
    }
}
