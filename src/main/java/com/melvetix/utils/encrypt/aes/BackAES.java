/*
 * Turns Base64 cipher text back into UTF-8 text in one static call. Each call builds its own
 * Cipher, so calls share no state.
 */
package com.melvetix.utils.encrypt.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the fields the server sends encrypted (login account lists, member details, bank card
 * data): Base64 text of AES/ECB/PKCS5Padding cipher bytes. The AES key is the UTF-8 bytes of the
 * key text, cut or zero-padded to 16 bytes. The server encrypts the same way.
 */
public class BackAES {

    /**
     * @param content     the Base64 cipher text
     * @param key         the key text
     * @param base64Flags android.util.Base64 flags of the cipher text (Base64.DEFAULT is 0)
     * @return the plain UTF-8 text
     */
    public static String decrypt(String content, String key, int base64Flags) throws Exception {
        // Arrays.copyOf pads a shorter key with zero bytes and drops any bytes past 16, so the key
        // is always AES-128; for example, a 20-byte key keeps its first 16 bytes.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // doFinal throws when the data is not whole 16-byte blocks or the padding does not check
        // out, for example under a different key, and the exception reaches the caller.
        byte[] plain = cipher.doFinal(Base64.decode(content, base64Flags));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
