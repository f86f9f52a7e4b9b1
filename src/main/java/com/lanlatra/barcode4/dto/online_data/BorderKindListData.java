package com.lanlatra.barcode4.dto.online_data;

import java.io.Serializable;

/**
 * Represents one selectable border kind: an id, a display name and a selected flag that the code
 * here never changes on its own. It is Serializable but not a LitePal entity, so it is not stored
 * by the persistence layer used for BorderData.
 */
public class BorderKindListData implements Serializable {
  /**
   * A boxed Integer, so it can be null; a caller that unboxes a null value into an int gets a
   * NullPointerException.
   */
  private Integer borderKindId;
  private String borderKindName;
  private boolean select;

  /**
   * The two-argument form leaves select at false.
   */
  public BorderKindListData(Integer borderKindId, String borderKindName) {
    this.borderKindId = borderKindId;
    this.borderKindName = borderKindName;
  }

  public BorderKindListData(Integer borderKindId, String borderKindName, boolean select) {
    this.borderKindId = borderKindId;
    this.borderKindName = borderKindName;
    this.select = select;
  }

  public Integer getBorderKindId() {
    return borderKindId;
  }

  public void setBorderKindId(Integer borderKindId) {
    this.borderKindId = borderKindId;
  }

  public String getBorderKindName() {
    return borderKindName;
  }

  public void setBorderKindName(String borderKindName) {
    this.borderKindName = borderKindName;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }
}
