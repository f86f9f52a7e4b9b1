/*
 * Carries three image references for a border element, one each for header, fill and footer,
 * stored as strings. A Builder collects them and build hands it to the constructor, which copies
 * all three; any the builder never set stay null.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

/**
 * 边框标签属性实体类
 */
public class BorderLabelAttributeBean implements Serializable {

    private String headerImg;
    private String fillImg;
    private String footerImg;

    /**
     * 设置请使用{@link BorderLabelAttributeBean.Builder#build()}
     */
    public BorderLabelAttributeBean(Builder builder) {
        // The references are copied once, so later builder changes do not reach this bean.
        headerImg = builder.headerImg;
        fillImg = builder.fillImg;
        footerImg = builder.footerImg;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getFillImg() {
        return fillImg;
    }

    public void setFillImg(String fillImg) {
        this.fillImg = fillImg;
    }

    public String getFooterImg() {
        return footerImg;
    }

    public void setFooterImg(String footerImg) {
        this.footerImg = footerImg;
    }

    /**
     * Every field starts null, and each setter returns the builder for chaining.
     */
    public static class Builder {
        private String headerImg;
        private String fillImg;
        private String footerImg;

        public BorderLabelAttributeBean build() {
            return new BorderLabelAttributeBean(this);
        }


        public Builder setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
            return this;
        }

        public Builder setFillImg(String fillImg) {
            this.fillImg = fillImg;
            return this;
        }

        public Builder setFooterImg(String footerImg) {
            this.footerImg = footerImg;
            return this;
        }
    }
}
