/*
 * A save waiting for the document picker's answer: the bytes to write, their MIME type, the
 * result to answer once the user has chosen, and the int that PlatformCallHandler passes, kept as
 * given.
 */
package pending;

import M4.j_2;

public final class PendingSave {
    public final byte[] bytes;
    public final String mime;
    public final j_2 result;
    public final int flags;

    public PendingSave(byte[] bytes, String mime, j_2 result, int flags) {
        this.bytes = bytes;
        this.mime = mime;
        this.result = result;
        this.flags = flags;
    }
}
