package com.lanlatra.barcode4.dto.template;

/**
 * A cloud template as listed by the server; the id is what templet/remove takes.
 */
public class TemplateData {
  private int id;

  public int getId() {
    return id;
  }
}
