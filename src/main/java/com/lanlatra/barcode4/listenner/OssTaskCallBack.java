/*
 * Reports an upload result: image URL on success, error text otherwise.
 */
package com.lanlatra.barcode4.listenner;

public interface OssTaskCallBack {
    void onSuccess(String imageUrl); // 上传成功
    void onFail(String error); // 上传失败

}
