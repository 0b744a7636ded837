// Stand-in for the ads SDK's BaseAdView (no registry serves the SDK): a plain empty view that
// stores its ad unit id and size; loading shows nothing.
package d.d.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class k extends FrameLayout {
    private String adUnitId;
    private g_2 adSize;

    public k(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads a banner for the request: nothing is shown. */
    public void a(f_2 request) {
    }
}
