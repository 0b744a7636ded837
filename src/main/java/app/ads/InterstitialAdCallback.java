/*
 * Extends l with overrides that act on the MainActivity reached through the AdListener host. c
 * clears that activity's interstitialAd field, while a and b both open DateselectActivity through
 * the activity's languageHelper.
 */
package app.ads;

import com.norlano.immunization.MainActivity;
import com.norlano.immunization.MainActivity.AdListener;
import com.norlano.immunization.timetable.DateselectActivity;

import d.d.b.a.a.l;

public class InterstitialAdCallback extends l {
    public final AdListener host;

    public InterstitialAdCallback(AdListener host) {
        this.host = host;
    }

    @Override
    public void c() {
        host.getActivity().interstitialAd = null;
    }

    @Override
    public void b(d.d.b.a.a.a adError) {
        // b ignores its argument and takes the same path as a, so DateselectActivity opens from
        // either override.
        MainActivity activity = host.getActivity();
        activity.languageHelper.openActivity(activity, DateselectActivity.class);
    }

    @Override
    public void a() {
        MainActivity activity = host.getActivity();
        activity.languageHelper.openActivity(activity, DateselectActivity.class);
    }
}
