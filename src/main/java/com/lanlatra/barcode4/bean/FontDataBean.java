/*
 * Describes one font as a LitePal-persisted record: display names, the remote URL and local file
 * path, a kind and locale, a cover string, plus download progress and a use flag. Extending
 * LitePalSupport lets instances be saved and queried through LitePal, which maps the fields to
 * table columns, and Serializable lets the whole object be written out. The setters only assign,
 * and only setUseFonts returns anything.
 */
package com.lanlatra.barcode4.bean;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class FontDataBean extends LitePalSupport implements Serializable {
    /**
     * LitePal treats a field named id as the table's generated primary key, so this value comes
     * from the database on save; fontId is the separate field carrying its own unique constraint.
     */
    private int id;
    private String fontName;
    private String enFontName;
    private String cFontName;
    private String fontKoreanName;
    private String localFilePath;
    private String fontUrl;
    /**
     * Download state starts as not downloaded, not downloading, 0 percent and 0 total size;
     * nothing here keeps these fields consistent with each other or with localFilePath, so callers
     * must update them together.
     */
    private boolean isDownload = false;
    private boolean isDowning = false;
    private int downPercent = 0;
    private long allSize = 0;
    /**
     * The unique column constraint makes the database refuse a second row with an fontId that
     * already exists, so saving such a duplicate does not add another row.
     */
    @Column(unique = true)
    private int fontId;
    private String locale;
    private String fontKind;
    private String fontCover;
    private boolean useFonts = false;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public int getFontId() {
        return fontId;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public boolean isDowning() {
        return isDowning;
    }

    public void setDowning(boolean downing) {
        isDowning = downing;
    }

    public int getDownPercent() {
        return downPercent;
    }

    public void setDownPercent(int downPercent) {
        this.downPercent = downPercent;
    }

    public long getAllSize() {
        return allSize;
    }

    public void setAllSize(long allSize) {
        this.allSize = allSize;
    }

    public String getEnFontName() {
        return enFontName;
    }

    public void setEnFontName(String enFontName) {
        this.enFontName = enFontName;
    }

    public String getcFontName() {
        return cFontName;
    }

    public void setcFontName(String cFontName) {
        this.cFontName = cFontName;
    }

    public String getFontKoreanName() {
        return fontKoreanName;
    }

    public void setFontKoreanName(String fontKoreanName) {
        this.fontKoreanName = fontKoreanName;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getFontKind() {
        return fontKind;
    }

    public void setFontKind(String fontKind) {
        this.fontKind = fontKind;
    }

    public String getFontCover() {
        return fontCover;
    }

    public void setFontCover(String fontCover) {
        this.fontCover = fontCover;
    }

    public boolean isUseFonts() {
        return useFonts;
    }

    /**
     * Unlike the other setters this returns the same instance so calls can be chained, e.g.
     * bean.setUseFonts(true).save().
     */
    public FontDataBean setUseFonts(boolean useFonts) {
        this.useFonts = useFonts;
        return this;
    }

    @Override
    public String toString() {
        // Lists every field except fontKoreanName; unset strings print as null, and locale,
        // fontKind and fontCover appear without quotes.
        return "FontDataBean{" +
                "id=" + id +
                ", fontName='" + fontName + '\'' +
                ", enFontName='" + enFontName + '\'' +
                ", cFontName='" + cFontName + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", fontUrl='" + fontUrl + '\'' +
                ", isDownload=" + isDownload +
                ", isDowning=" + isDowning +
                ", downPercent=" + downPercent +
                ", allSize=" + allSize +
                ", fontId=" + fontId +
                ", locale=" + locale +
                ", fontKind=" + fontKind +
                ", fontCover=" + fontCover +
                ", useFonts=" + useFonts +
                '}';
    }
}
