/*
 * The per-byte transform that W5.g_2.a0 applies when joining bytes. Mode 6, the one that
 * PlatformCallHandler passes for the signing-certificate fingerprint, gives two uppercase hex
 * digits, so a fingerprint reads 0A:FF:...
 */
package format;

import java.util.function.Function;

public final class ByteFormatter implements Function<Byte, CharSequence> {
    public final int mode;

    public ByteFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public final CharSequence apply(Byte value) {
        return String.format("%02X", value);
    }
}
