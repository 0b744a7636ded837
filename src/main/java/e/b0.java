package e;

import f.g_2;
import f.i;

import javax.annotation.Nullable;

/**
 * Request body that writes a byte string with a fixed media type.
 */
public class b0 extends d0 {
    public final v a;
    public final i b;

    public b0(v mediaType, i source) {
        this.a = mediaType;
        this.b = source;
    }

    @Override
    @Nullable
    public v b() {
        return a;
    }

    @Override
    public long a() {
        // The length is the byte string's size, so it is known before writing.
        return b.m();
    }

    @Override
    public void c(g_2 sink) {
        sink.r(b);
    }
}
