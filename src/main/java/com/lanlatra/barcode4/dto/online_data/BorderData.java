/*
 * Describes one border as its kind name, numeric id and four image URLs (fill, header, footer,
 * thumbnail), plus an insert time. Because it extends LitePalSupport, instances can be saved and
 * queried through LitePal's local database layer. Because it is Serializable, they can also be
 * passed around as serialized objects. All fields are mutable through setters, and the class has
 * no logic of its own.
 */
package com.lanlatra.barcode4.dto.online_data;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * Persistence comes from the LitePalSupport base class, so the field names here act as the stored
 * column names.
 */
public class BorderData extends LitePalSupport implements Serializable {
  private String borderKindName;
  private long borderId;
  private String fillImgUrl;
  private String headerImgUrl;
  private String footerImgUrl;
  private String thumbUrl;
  /**
   * Not set by the six-argument constructor, so it stays 0 until setInsertTime is called; callers
   * that sort or filter by it must set it first.
   */
  private long insertTime;

  /**
   * Leaves every String field null and borderId and insertTime at 0.
   */
  public BorderData() {}

  /**
   * Fills every field except insertTime, which therefore remains 0 after this call.
   */
  public BorderData(String borderKindName, long borderId, String fillImgUrl, String headerImgUrl,
      String footerImgUrl, String thumbUrl) {
    this.borderKindName = borderKindName;
    this.borderId = borderId;
    this.fillImgUrl = fillImgUrl;
    this.headerImgUrl = headerImgUrl;
    this.footerImgUrl = footerImgUrl;
    this.thumbUrl = thumbUrl;
  }

  public String getBorderKindName() {
    return borderKindName;
  }

  public void setBorderKindName(String borderKindName) {
    this.borderKindName = borderKindName;
  }

  public long getBorderId() {
    return borderId;
  }

  public void setBorderId(long borderId) {
    this.borderId = borderId;
  }

  public String getFillImgUrl() {
    return fillImgUrl;
  }

  public void setFillImgUrl(String fillImgUrl) {
    this.fillImgUrl = fillImgUrl;
  }

  public String getHeaderImgUrl() {
    return headerImgUrl;
  }

  public void setHeaderImgUrl(String headerImgUrl) {
    this.headerImgUrl = headerImgUrl;
  }

  public String getFooterImgUrl() {
    return footerImgUrl;
  }

  public void setFooterImgUrl(String footerImgUrl) {
    this.footerImgUrl = footerImgUrl;
  }

  public String getThumbUrl() {
    return thumbUrl;
  }

  public void setThumbUrl(String thumbUrl) {
    this.thumbUrl = thumbUrl;
  }

  public long getInsertTime() {
    return insertTime;
  }

  public void setInsertTime(long insertTime) {
    this.insertTime = insertTime;
  }
}
