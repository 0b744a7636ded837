// Stand-in for the ads SDK's client API (no registry serves the SDK): carries nothing.
package d.d.b.a.e.a;

public final class hr {
}
