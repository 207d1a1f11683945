/*
 * Counts the bytes of a multipart body as they pass through to the real stream. After each write
 * the listener gets the running total so far, not the size of that write. It is called on the
 * thread that writes the body.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/** A multipart body that tells its listener how many bytes have been written so far. */
public class ProgressMultipartEntity extends MultipartEntity {
    public interface ProgressListener {
        void transferred(long bytes);
    }

    private final ProgressListener listener;

    public ProgressMultipartEntity(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        super.writeTo(new FilterOutputStream(out) {
            private long written;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                // Sends the whole chunk straight to the wrapped stream, because
                // FilterOutputStream's own array write would pass it on one byte at a time.
                out.write(b, off, len);
                written += len;
                listener.transferred(written);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                listener.transferred(++written);
            }
        });
    }
}
