/*
 * Exposes encryption to JavaScript as a native module named AESModule, delegating to AesUtil.doAES
 * with the fixed module key and mode argument 2.
 */
package com.lanlatra.barcode4.route;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanlatra.barcode4.util.AesUtil;

/**
 * @desc: 加密解密原生模块
 */
public class AESModule extends ReactContextBaseJavaModule {
    private static final String KEY = "YOUR_AES_KEY_16B";
    public ReactApplicationContext reactContext;

    public AESModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }


    /**
     * Being blocking and synchronous, it returns the ciphertext directly to JavaScript and holds
     * the JS thread until AesUtil returns.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String doEncrypt(String cleartext) {
        return AesUtil.doAES(cleartext,KEY, 2);
    }

    @NonNull
    @Override
    public String getName() {
        return "AESModule";
    }

}
