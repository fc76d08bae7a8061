/*
 * A save waiting for the document picker's answer: the bytes to write, their MIME type, the
 * result to answer once the user has chosen, and the int that PlatformCallHandler passes, kept as
 * given.
 */
package pending;

import io.flutter.plugin.common.MethodChannel;

public final class PendingSave {
    public final byte[] bytes;
    public final String mime;
    public final MethodChannel.Result result;
    public final int flags;

    public PendingSave(byte[] bytes, String mime, MethodChannel.Result result, int flags) {
        this.bytes = bytes;
        this.mime = mime;
        this.result = result;
        this.flags = flags;
    }
}
