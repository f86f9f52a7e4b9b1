/*
 * Holds a locale string and a font-kind string as a pair with getters and setters; the constructor
 * takes locale first, then fontKind.
 */
package com.lanlatra.barcode4.bean;

public class FontManagerTabTitleBean {
    public FontManagerTabTitleBean(String locale, String fontKind) {
        this.fontKind = fontKind;
        this.locale = locale;
    }

    public String getFontKind() {
        return fontKind;
    }

    public void setFontKind(String fontKind) {
        this.fontKind = fontKind;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    String fontKind;
    String locale;


}
