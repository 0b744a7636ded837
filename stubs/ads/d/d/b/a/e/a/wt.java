// Stand-in for the ads SDK's request builder (no registry serves the SDK): d holds test device ids.
package d.d.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

public final class wt {
    public final List<String> d = new ArrayList<>();
}
