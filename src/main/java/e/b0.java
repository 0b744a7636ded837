/*
 * OkHttp request body that sends a whole ByteString under a given media type. The length is taken
 * from the same ByteString that writeTo writes, so the two always agree.
 */
package e;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

public class b0 extends RequestBody {
    public final MediaType a;
    public final ByteString b;

    public b0(MediaType mediaType, ByteString source) {
        this.a = mediaType;
        this.b = source;
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return a;
    }

    @Override
    public long contentLength() {
        return b.size();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(b);
    }
}
