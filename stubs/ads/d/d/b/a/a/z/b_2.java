// Stand-in for the ads SDK's InitializationStatus (no registry serves the SDK): carries nothing.
package d.d.b.a.a.z;

public final class b_2 {
}
