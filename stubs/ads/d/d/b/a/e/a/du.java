// Stand-in for the ads SDK's initialiser (no registry serves the SDK): completes at once.
package d.d.b.a.e.a;

import android.content.Context;

import d.d.b.a.a.z.b_2;
import d.d.b.a.a.z.c_2;

public final class du {
    private static final du INSTANCE = new du();

    public static du a() {
        return INSTANCE;
    }

    /** Initialises the SDK: the listener, if any, hears completion at once. */
    public void b(Context context, String applicationId, c_2 listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }
}
