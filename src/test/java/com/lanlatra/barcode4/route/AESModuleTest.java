/*
 * Calls AESModule.doEncrypt through a JsBridge the way JavaScript would. It then decrypts the
 * result with AES/ECB/PKCS5Padding under the 16-byte UTF-8 key given here. This pins the cipher
 * mode, padding, key and Base64 form the module must use.
 */
package com.lanlatra.barcode4.route;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JavaScript's synchronous AESModule.doEncrypt. */
@RunWith(RobolectricTestRunner.class)
public class AESModuleTest {

    @Test
    public void doEncryptGivesBase64OfAesEcbWithTheModulesKey() throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        JsBridge bridge = new JsBridge(context, Collections.<NativeModule>singletonList(new AESModule(context)));
        // The arguments travel as JSON array text. Because the method is synchronous, the reply
        // already holds its value.
        String encrypted = (String) bridge.call("AESModule", "doEncrypt", "[\"13800000000\"]").getValue();

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
        // Decoding with NO_WRAP expects Base64 without line breaks.
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        assertEquals("13800000000", new String(plain, StandardCharsets.UTF_8));
        // 11 bytes pad to one 16-byte block, 24 characters of Base64
        assertEquals(24, encrypted.length());
    }
}
