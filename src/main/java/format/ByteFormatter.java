/*
 * The per-byte transform that ArraysKt.joinToString applies when joining bytes. Mode 6, the one
 * that PlatformCallHandler passes for the signing-certificate fingerprint, gives two uppercase hex
 * digits, so a fingerprint reads 0A:FF:...
 */
package format;

import kotlin.jvm.functions.Function1;

public final class ByteFormatter implements Function1<Byte, CharSequence> {
    public final int mode;

    public ByteFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public final CharSequence invoke(Byte value) {
        return String.format("%02X", value);
    }
}
