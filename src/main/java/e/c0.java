/*
 * OkHttp request body over a slice of a byte array. writeTo sends b bytes starting at index d, and
 * contentLength reports b. The array is stored without copying, so changes made to it before the
 * write change what is sent.
 */
package e;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class c0 extends RequestBody {
    public final MediaType a;
    public final int b;
    public final byte[] c;
    public final int d;

    /**
     * Length comes before the array and offset comes last. For example, (type, 3, data, 2) sends
     * data[2], data[3] and data[4].
     */
    public c0(MediaType mediaType, int length, byte[] content, int offset) {
        this.a = mediaType;
        this.b = length;
        this.c = content;
        this.d = offset;
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return a;
    }

    @Override
    public long contentLength() {
        return b;
    }

    // Writes length bytes of the array, starting at offset
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(this.c, d, b);
    }
}
