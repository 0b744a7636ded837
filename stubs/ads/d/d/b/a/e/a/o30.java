// Stand-in for the ads SDK's interstitial ad (no registry serves the SDK): shows through its ad
// manager c.
package d.d.b.a.e.a;

import android.app.Activity;
import android.content.Context;

import d.d.b.a.a.m;
import d.d.b.a.c.b_2;

public final class o30 extends d.d.b.a.a.b0.a {
    public final es c;

    private o30(es c) {
        this.c = c;
    }

    /** The load behind d.d.b.a.a.b0.a.a: hands the ad, or the load error, to callback at once. */
    public static void d(Context context, String adUnitId, d.d.b.a.a.b0.b_2 callback) {
        ar.Manager manager =
                (ar.Manager) new ar(jr.f.b, context, lq.f(), adUnitId, new h60()).d(context, false);
        m error = manager.loadError();
        if (error != null) {
            callback.a(error);
        } else {
            callback.b(new o30(manager));
        }
    }

    @Override
    public void b(Activity activity) {
        c.T1(new b_2<>(activity), null);
    }
}
