package com.lanlatra.barcode4.listenner.drawingboard;

/**
 * 画板缩放手势回调，参数是当前的缩放比例
 */
public interface OnScaleGestureListener {

    void onScale(float scale);

    void onScaleBegin(float scale);

    void onScaleEnd(float scale);
}
