package com.lanlatra.barcode4.widget;

/**
 * Logo element (type 5): a picture from the logo library, addressed by its URL. It is shown and
 * edited like a picture but is never uploaded.
 */
public class XlabelLogoView extends XlabelPictureView {

    public XlabelLogoView(String logoUrl, TemplatePageView templatePageView, float scale) {
        super(logoUrl, templatePageView, scale);
    }

    @Override
    protected int elementType() {
        return 5;
    }

    @Override
    public boolean isUploadFile() {
        return false;
    }
}
