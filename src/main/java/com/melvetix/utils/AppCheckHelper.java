/*
 * Decrypts Base64 text with AES in CBC mode, using a key derived by seeding a SHA1PRNG generator
 * with a password. The string decrypt decodes Base64 and delegates to the byte decrypt, which
 * calls getRawKey for the key. Also offers a hex encoder, a time-based key builder and native
 * entry points.
 */
package com.melvetix.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.security.Provider;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppCheckHelper {

    private static final String AES = "AES";
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";
    private static final String SHA1PRNG = "SHA1PRNG";
    private static final String HEX = "0123456789ABCDEF";

    public static byte[] getDecryptKey(String key) {
        // Key bytes are the first 6 characters of key followed by the 10-character formatted hour
        // stamp, 16 in all; key needs at least 6 characters, and each char is cut to its low 8
        // bits.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhh");
        String key2 = key.substring(0, 6) + formatter.format(new Date());
        byte[] vKeys = new byte[16];
        for (int i = 0; i < vKeys.length; i++) {
            vKeys[i] = (byte) key2.charAt(i);
        }
        return vKeys;
    }

    public static String decrypt(String pass, String cypher) {
        // Null or empty input is returned unchanged; any decoding or decryption failure returns
        // null.
        if (TextUtils.isEmpty(cypher)) return cypher;
        try {
            byte[] result = Base64.decode(cypher, Base64.DEFAULT);
            byte[] decryptedBytes = decrypt(pass, result);
            return new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] decrypt(String pass, byte[] cypher) throws Exception {
        byte[] rawKey = getRawKey(pass.getBytes());
        SecretKeySpec keySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        // The IV is a fresh array of the cipher's block size, so it holds only zero bytes.
        byte[] initVec = new byte[cipher.getBlockSize()];
        IvParameterSpec iv = new IvParameterSpec(initVec);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
        return cipher.doFinal(cypher);
    }

    public static class CryptoProvider extends Provider {
        public CryptoProvider() {
            super("Crypto", 1.0,
                    "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG",
                    "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        //特殊处理,指定SHA1PRNG
        SecureRandom sr;
        // Picks the SHA1PRNG source by API level: above 23 from CryptoProvider, 17 to 23 from the
        // provider registered as Crypto, otherwise the default. The same seed must yield the same
        // 128-bit key each time for decryption to match.
        if (Build.VERSION.SDK_INT > 23) {
            sr = SecureRandom.getInstance(SHA1PRNG, new CryptoProvider());
        } else if (Build.VERSION.SDK_INT >= 17) {
            sr = SecureRandom.getInstance(SHA1PRNG, "Crypto");
        } else {
            sr = SecureRandom.getInstance(SHA1PRNG);
        }
        sr.setSeed(seed);
        kgen.init(128, sr); //256 bits or 128 bits,192bits
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }



    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking with 0x0f after the shift drops sign extension. Example: byte 0xA5 gives A then
        // 5, so "A5"; a null buffer gives an empty string.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }


    public static native int check(Context context);

    public static native int DD(Context context);

    /**
     * Being static synchronized, concurrent calls run one at a time on the class lock.
     */
    public static synchronized native int decrypt(Context context, byte[] b1, byte[] b2, byte[] b3, int n);

    public static native  String setKeyCode(String code);
}
