package e;

import f.g_2;

import javax.annotation.Nullable;

/**
 * Request body over a slice of a byte array.
 */
public class c0 extends d0 {
    public final v a;
    public final int b;
    public final byte[] c;
    public final int d;

    public c0(v mediaType, int length, byte[] content, int offset) {
        this.a = mediaType;
        this.b = length;
        this.c = content;
        this.d = offset;
    }

    @Override
    @Nullable
    public v b() {
        return a;
    }

    @Override
    public long a() {
        // The reported length is the slice length, not the array length.
        return b;
    }

    // Writes length bytes of the array, starting at offset
    @Override
    public void c(g_2 sink) {
        sink.e(this.c, d, b);
    }
}
