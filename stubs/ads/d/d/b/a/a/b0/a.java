// Stand-in for the ads SDK's InterstitialAd (no registry serves the SDK): the loaded ad is a
// d.d.b.a.e.a.o30.
package d.d.b.a.a.b0;

import android.app.Activity;
import android.content.Context;

import d.d.b.a.a.f_2;
import d.d.b.a.a.o;
import d.d.b.a.e.a.o30;

public abstract class a {
    /** Loads an interstitial and hands it, or the load error, to callback at once. */
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        o.k(context, "Context cannot be null.");
        o.k(adUnitId, "AdUnitId cannot be null.");
        o.k(request, "AdRequest cannot be null.");
        o.k(callback, "LoadCallback cannot be null.");
        o30.d(context, adUnitId, callback);
    }

    /** Shows the ad over activity. */
    public abstract void b(Activity activity);
}
