// Stand-in for the ads SDK's app-open ad creator and its ad manager (no registry serves the SDK):
// no network is used; loads and shows complete at once on the calling thread.
package d.d.b.a.e.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import d.d.b.a.a.a;
import d.d.b.a.a.m;
import d.d.b.a.c.b_2;

public final class ar {
    public ar(hr clientApi, Context context, lq adSize, String adUnitId, h60 adapterCreator) {
    }

    /** Creates the ad manager (an es). */
    public Object d(Context context, boolean unused) {
        return new Manager(context);
    }

    /** Manages one ad: a load fails without a connected network; a second show fails. */
    static final class Manager implements es {
        private final Context context;
        private sk listener;
        private lr content;
        private boolean shown;

        Manager(Context context) {
            this.context = context;
        }

        /** The load error when the device has no connected network, else null. */
        m loadError() {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                return new m(2, "Network error");
            }
            return null;
        }

        @Override
        public void Y2(rq orientation) {
        }

        @Override
        public void a2(sk listener) {
            this.listener = listener;
        }

        @Override
        public void g0(xt request) {
            if (listener == null) {
                return;
            }
            m error = loadError();
            if (error != null) {
                listener.a(error);
            } else {
                listener.b(new tk(this, new lr(null)));
            }
        }

        @Override
        public void N0(lr callback) {
            content = callback;
        }

        @Override
        public void T1(b_2<?> activity, lr callback) {
            lr target = callback != null ? callback : content;
            boolean shownBefore = shown;
            shown = true;
            if (target == null || target.k == null) {
                return;
            }
            if (shownBefore) {
                target.k.b(new a(1, "The ad has already been shown."));
            } else {
                target.k.c();
                target.k.a();
            }
        }
    }
}
