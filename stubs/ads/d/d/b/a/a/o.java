// Stand-in for the ads SDK's entry point and null checks (no registry serves the SDK).
package d.d.b.a.a;

import android.content.Context;

import d.d.b.a.a.z.c_2;
import d.d.b.a.e.a.du;

public final class o {
    private o() {
    }

    /** Returns reference, or throws NullPointerException with message when it is null. */
    public static <T> T k(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** Initialises the SDK: the listener, if any, hears completion at once. */
    public static void o(Context context, c_2 listener) {
        du.a().b(context, null, listener);
    }
}
