/*
 * Extends l so that its overrides drive AppOpenManager state. c sets the shared static isShowingAd
 * flag. a drops the manager's appOpenAd, clears that flag and calls loadAd. b does nothing.
 */
package app.ads;

import com.norlano.immunization.AppOpenManager;

import d.d.b.a.a.l;

public class AppOpenAdCallback extends l {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void b(d.d.b.a.a.a adError) {}

    @Override
    public void a() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
