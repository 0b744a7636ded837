// Stand-in for the ads SDK's FullScreenContentCallback (no registry serves the SDK): the app
// overrides these no-ops to hear that an ad was shown (c), closed (a) or failed to show (b).
package d.d.b.a.a;

public class l {
    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
