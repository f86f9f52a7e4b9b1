// Stand-in for the Baidu OCR SDK's access token; here it names the local engine that answers.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String engine;

    public AccessToken(String engine) {
        this.engine = engine;
    }

    @Override
    public String toString() {
        return engine;
    }
}
