// Stand-in for the ads SDK's ad manager interface (no registry serves the SDK); the one
// implementation is ar.Manager.
package d.d.b.a.e.a;

import d.d.b.a.c.b_2;

public interface es {
    /** Sets the ad's orientation. */
    void Y2(rq orientation);

    /** Sets the listener that hears the outcome of the app-open load started by g0. */
    void a2(sk listener);

    /** Loads an ad for the request (from kq.a(..)). */
    void g0(xt request);

    /** Sets the callback an interstitial show reports to. */
    void N0(lr callback);

    /** Shows the ad over the wrapped activity, reporting to callback, or when null to N0's. */
    void T1(b_2<?> activity, lr callback);
}
