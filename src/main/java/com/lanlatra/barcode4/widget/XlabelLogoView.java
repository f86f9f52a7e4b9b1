package com.lanlatra.barcode4.widget;

import com.lanlatra.barcode4.config.ServerAddress;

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

    /**
     * The logo library gives addresses on the server without its host, as the logo list shows them.
     */
    @Override
    protected String address() {
        return content.startsWith("http") ? content : ServerAddress.get() + content;
    }

    @Override
    public boolean isUploadFile() {
        return false;
    }
}
