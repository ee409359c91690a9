/*
 * Adds a byte-array encode to the inherited encoder, giving standard Base64 on a single line
 * because NO_WRAP leaves out line breaks.
 */
package brivevia.net.sctlib;

/**
 * Base64 (one line, no wrapping) of the SOAP credentials and the encrypted card data: the IME SDK's
 * encoder, plus bytes.
 */
public class Base64Encoder extends com.velvivan.imepaysdk.util.Base64Encoder {

    public static String encode(byte[] value) {
        return android.util.Base64.encodeToString(value, android.util.Base64.NO_WRAP);
    }
}
