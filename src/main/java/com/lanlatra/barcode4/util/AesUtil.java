package com.lanlatra.barcode4.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in ECB mode with PKCS5 padding. The key is the UTF-8 bytes of the given text, so it must be
 * 16, 24 or 32 bytes long; cipher text travels as Base64 without line breaks.
 */
public class AesUtil {

    /**
     * Mode for doAES: Base64 cipher text in, plain text out.
     */
    public static final int DECRYPT = 1;
    /**
     * Mode for doAES: plain text in, Base64 cipher text out.
     */
    public static final int ENCRYPT = 2;

    private AesUtil() {
    }

    /**
     * Encrypts (mode ENCRYPT) or decrypts (mode DECRYPT) content with key. Returns null when the
     * content is null, the key has a bad length, the mode is unknown or the cipher text does not
     * decrypt with this key.
     */
    public static String doAES(String content, String key, int mode) {
        if (content == null || key == null || (mode != ENCRYPT && mode != DECRYPT)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            if (mode == ENCRYPT) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(encrypted, Base64.NO_WRAP);
            }
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            XLabelLogUtil.e("doAES: " + e);
            return null;
        }
    }
}
