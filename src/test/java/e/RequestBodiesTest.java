/*
 * Checks, by writing into an okio Buffer, the bytes, content length and media type expected from
 * b0 and c0. The media type must come back as the very instance that was passed in.
 */
package e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

public class RequestBodiesTest {
    private final MediaType type = MediaType.get("text/plain; charset=utf-8");

    @Test
    public void byteStringBodyWritesAllOfIt() throws Exception {
        ByteString content = ByteString.encodeUtf8("hello");
        b0 body = new b0(type, content);
        Buffer sink = new Buffer();

        body.writeTo(sink);

        // readByteString drains the whole sink, so it checks both the content and that nothing
        // extra was written.
        assertEquals(content, sink.readByteString());
        assertEquals(5, body.contentLength());
        assertSame(type, body.contentType());
    }

    @Test
    public void sliceBodyWritesOnlyItsSlice() throws Exception {
        // The assertions expect 3 bytes starting at index 2 of "abcdefg": c, d, e.
        c0 body = new c0(type, 3, "abcdefg".getBytes(StandardCharsets.US_ASCII), 2);
        Buffer sink = new Buffer();

        body.writeTo(sink);

        assertEquals("cde", sink.readUtf8());
        assertEquals(3, body.contentLength());
        assertSame(type, body.contentType());
    }
}
