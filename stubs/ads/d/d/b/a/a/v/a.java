// Stand-in for the ads SDK's AppOpenAd (no registry serves the SDK): the loaded ad is a
// d.d.b.a.e.a.tk.
package d.d.b.a.a.v;

import d.d.b.a.a.m;

public abstract class a {
    /** The load callback: b gets the loaded ad, a the load error. */
    public abstract static class a_2 {
        public void b(Object ad) {
        }

        public void a(m error) {
        }
    }
}
