/*
 * Describes one downloadable font. Most fields come from the data source: id, name, kind, download
 * URL, owner user id, creation time, the English, traditional and Korean names, a locale and a
 * cover image. Three more fields track local download state and progress; they start at false,
 * false and 0 and change only through their setters. Nothing here links those three, so a caller
 * must keep the downloading flag, the downloaded flag and the percent consistent itself, for
 * example by clearing isDowning when setting isDownload.
 */
package com.lanlatra.barcode4.dto.online_data;

public class FontData {
  private int fontId;
  private String fontName;
  /**
   * A String kind, not a numeric id, and this class never parses it.
   */
  private String fontKind;
  private String fontUrl;
  private int sysUserId;
  /**
   * Stored as an unparsed String, with no date handling.
   */
  private String createTime;

  private String fontEnglishName ;
  private String fontTraditionalName ;
  private String fontKoreanName ;
  /**
   * A plain String; nothing here checks it against any locale format.
   */
  private String locale;
  private String fontCover;

  // 是否下载
  private boolean isDownload = false;
  // 是否在下载
  private boolean isDowning = false;
  // 下载进度
  private int percent =0 ;

  public String getFontName() {
    return fontName;
  }

  public void setFontName(String fontName) {
    this.fontName = fontName;
  }

  public int getFontId() {
    return fontId;
  }

  public void setFontId(int fontId) {
    this.fontId = fontId;
  }

  public String getFontKind() {
    return fontKind;
  }

  public void setFontKind(String fontKind) {
    this.fontKind = fontKind;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getFontUrl() {
    return fontUrl;
  }

  public void setFontUrl(String fontUrl) {
    this.fontUrl = fontUrl;
  }

  public int getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(int sysUserId) {
    this.sysUserId = sysUserId;
  }

  /**
   * The accessor drops the field's is prefix, so bean-style tools see this property as download
   * rather than isDownload.
   */
  public boolean isDownload() {
    return isDownload;
  }

  public void setDownload(boolean download) {
    isDownload = download;
  }

  /**
   * Follows the same naming: the property is seen as downing.
   */
  public boolean isDowning() {
    return isDowning;
  }

  public void setDowning(boolean downing) {
    isDowning = downing;
  }

  public int getPercent() {
    return percent;
  }

  /**
   * Stores any int unchecked; nothing here clamps the value to a 0–100 range.
   */
  public void setPercent(int percent) {
    this.percent = percent;
  }

  public String getFontEnglishName() {
    return fontEnglishName;
  }

  public void setFontEnglishName(String fontEnglishName) {
    this.fontEnglishName = fontEnglishName;
  }

  public String getFontTraditionalName() {
    return fontTraditionalName;
  }

  public void setFontTraditionalName(String fontTraditionalName) {
    this.fontTraditionalName = fontTraditionalName;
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

  public String getFontCover() {
    return fontCover;
  }

  public void setFontCover(String fontCover) {
    this.fontCover = fontCover;
  }
}
