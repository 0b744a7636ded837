// Stand-in for the ads SDK's request converter (no registry serves the SDK): passes the request on.
package d.d.b.a.e.a;

import android.content.Context;

public final class kq {
    public static final kq a = new kq();

    public xt a(Context context, xt request) {
        return request;
    }
}
