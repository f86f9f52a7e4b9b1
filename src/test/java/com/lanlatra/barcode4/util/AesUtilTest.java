package com.lanlatra.barcode4.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AES as the React Native bridge's AESModule.doEncrypt calls it: its 16-byte key and mode 2.
 */
@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {
    private static final String KEY = "YOUR_AES_KEY_16B";

    @Test
    public void mode2EncryptsToBase64OfAesEcb() throws Exception {
        String encrypted = AesUtil.doAES("13800000000", KEY, 2);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        assertEquals("13800000000", new String(plain, StandardCharsets.UTF_8));
        assertEquals(24, encrypted.length());
    }

    @Test
    public void mode1DecryptsWhatMode2Encrypted() {
        String text = "标签 label 123";
        String encrypted = AesUtil.doAES(text, KEY, AesUtil.ENCRYPT);
        assertNotEquals(text, encrypted);
        assertEquals(text, AesUtil.doAES(encrypted, KEY, AesUtil.DECRYPT));
    }

    @Test
    public void badInputGivesNull() {
        assertNull(AesUtil.doAES("abc", "short key", AesUtil.ENCRYPT));
        assertNull(AesUtil.doAES("not base64 cipher text", KEY, AesUtil.DECRYPT));
        assertNull(AesUtil.doAES(null, KEY, AesUtil.ENCRYPT));
        assertNull(AesUtil.doAES("abc", KEY, 3));
    }
}
