// Stand-in for the ads SDK's logger (no registry serves the SDK).
package d.d.b.a.e.a;

import android.util.Log;

public final class ov {
    private ov() {
    }

    public static void c3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
