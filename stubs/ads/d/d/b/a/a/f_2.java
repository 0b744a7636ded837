// Stand-in for the ads SDK's AdRequest (no registry serves the SDK): carries nothing.
package d.d.b.a.a;

public final class f_2 {
    public f_2(a builder) {
    }

    /** The request builder. */
    public static final class a {
    }
}
