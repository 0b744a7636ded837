// Stand-in for the ads SDK's AdSize (no registry serves the SDK): a banner width in dp.
package d.d.b.a.a;

import android.content.Context;

public final class g_2 {
    private final int width;

    private g_2(int width) {
        this.width = width;
    }

    /** The banner size for the given width in dp. */
    public static g_2 a(Context context, int width) {
        return new g_2(width);
    }
}
