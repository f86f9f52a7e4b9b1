/*
 * Draws the element's resolved content as a square code bitmap sized to the element, and draws it
 * again through refresh() whenever the code type changes or a template is restored. refresh() is
 * inherited from IDTControlView, and showContent is the override that turns the resolved text into
 * the bitmap. codeType is saved as a string and read back through getObjectFloat, then cast to
 * int.
 */
package com.lanlatra.barcode4.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.page.add.AttributeQRCodeModuleFragment;
import com.lanlatra.barcode4.util.QRCodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QR code element (type 7): a QR code (code type 2) or a Data Matrix (code type 1), kept square.
 */
public class XlabelQrCodeView extends IDTControlView {
    protected final String KEY_CODE_TYPE = "codeType";

    private ImageView ivCode = null;
    //码制：1 DataMatrix，2 QR
    private int codeType = 2;

    public XlabelQrCodeView(TemplatePageView templatePageView, String content, float scale) {
        super(templatePageView, scale);
        ivCode = findViewById(R.id.iv_content);
        // FIT_XY makes the bitmap fill the whole image view with no margins.
        ivCode.setScaleType(ImageView.ScaleType.FIT_XY);
        // Content is set before refresh() so the first render already encodes it; a null content
        // becomes an empty string.
        this.content = content == null ? "" : content;
        setControlType(2);
        refresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_image_view;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributeQRCodeModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected int elementType() {
        return 7;
    }

    @Override
    protected int defaultWidth() {
        return 160;
    }

    @Override
    protected int defaultHeight() {
        return 160;
    }

    /**
     * Encodes at the element's size, so the modules are not blurred by scaling.
     */
    @Override
    protected void showContent(String realContent) {
        // Before layout the width can be 0, so the default 160 is used. The width serves for both
        // sides, so a 300 px wide element gets a 300 x 300 bitmap.
        int size = getParams().width > 0 ? getParams().width : defaultWidth();
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(codeType, realContent, size, size, "H");
        ivCode.setImageBitmap(bitmap);
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        final int newCodeType = codeType;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelQrCodeView.this.codeType = newCodeType;
                // Encodes the code again at once with the new code type.
                refresh();
            }
        });
    }

    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            saveObject.put(KEY_CODE_TYPE, String.valueOf(codeType));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        // A missing code type keeps the current one, which is 2 (QR) for a new element.
        codeType = (int) getObjectFloat(jsonObject, KEY_CODE_TYPE, codeType);
        refresh();
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }
}
