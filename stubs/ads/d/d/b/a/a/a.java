// Stand-in for the ads SDK's AdError (no registry serves the SDK): an error code and message.
package d.d.b.a.a;

public class a {
    public final int code;
    public final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
