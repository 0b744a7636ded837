// Stand-in for the ads SDK's LoadAdError (no registry serves the SDK): the error a failed load reports.
package d.d.b.a.a;

public class m extends a {
    public m(int code, String message) {
        super(code, message);
    }
}
