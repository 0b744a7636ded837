// Stand-in for the ads SDK's adapter creator (no registry serves the SDK): carries nothing.
package d.d.b.a.e.a;

public final class h60 {
}
