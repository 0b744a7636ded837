// Stand-in for the ads SDK's client registry (no registry serves the SDK): b is the client API.
package d.d.b.a.e.a;

public final class jr {
    public static final jr f = new jr();

    public final hr b = new hr();
}
