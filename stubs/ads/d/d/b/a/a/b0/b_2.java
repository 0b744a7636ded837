// Stand-in for the ads SDK's InterstitialAdLoadCallback (no registry serves the SDK): b gets the
// loaded ad, a the load error.
package d.d.b.a.a.b0;

import d.d.b.a.a.m;

public abstract class b_2 {
    public void a(m error) {
    }

    public void b(Object ad) {
    }
}
