// Stand-in for the ads SDK's app-open load listener (no registry serves the SDK): passes the load
// outcome on to the app's callback.
package d.d.b.a.e.a;

import d.d.b.a.a.m;
import d.d.b.a.a.v.a;

public final class sk {
    private final a.a_2 callback;

    public sk(a.a_2 callback, String adUnitId) {
        this.callback = callback;
    }

    void b(tk ad) {
        callback.b(ad);
    }

    void a(m error) {
        callback.a(error);
    }
}
