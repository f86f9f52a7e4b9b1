/*
 * Checks that text encrypted by AesUtil.doAES in ENCRYPT mode comes back unchanged in DECRYPT mode
 * with the same key, and that a short key, cipher text that is not Base64, null text or the
 * unknown mode 3 each give null.
 */
package com.lanlatra.barcode4.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two directions of doAES and the inputs it refuses (the key is AESModule's). */
@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {
    private static final String KEY = "YOUR_AES_KEY_16B";

    @Test
    public void mode1DecryptsWhatMode2Encrypted() {
        // Mixes non-ASCII characters with Latin letters and digits, so the round trip covers
        // multibyte text.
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
