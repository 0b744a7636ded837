// Stand-in for the ads SDK's OnInitializationCompleteListener (no registry serves the SDK).
package d.d.b.a.a.z;

public interface c_2 {
    void a(b_2 status);
}
