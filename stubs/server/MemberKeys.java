/*
 * Stand-in server (see StandInServer): the encryption the app's login protocol uses. Some results
 * travel AES-encrypted (AES/ECB/PKCS5Padding, Base64): the key is the member id's first six
 * characters followed by the suffix the app joins to it (LoginActivity), the key text cut or
 * zero-padded to 16 bytes, as com.melvetix.utils.encrypt.aes.BackAES reads it.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class MemberKeys {

    private MemberKeys() {
    }

    /** The key of a member's encrypted results (ids are at least six characters long). */
    public static String keyOf(String memberId) {
        return memberId.substring(0, 6) + "AES_KEY_SUFFIX";
    }

    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
