// Stand-in for the ads SDK's AdView (no registry serves the SDK): the banner view.
package d.d.b.a.a;

import android.content.Context;

public final class i extends k {
    public i(Context context) {
        super(context);
    }
}
