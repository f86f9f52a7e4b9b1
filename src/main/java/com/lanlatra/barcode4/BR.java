/*
 * Integer ids for data-binding variables, numbered from zero, where _all (0) stands for every
 * variable at once.
 */
package com.lanlatra.barcode4;

public class BR {
  public static final int _all = 0;

  public static final int bead = 1;

  public static final int bean = 2;

  public static final int click = 3;

  public static final int file = 4;

  public static final int isSelectMode = 5;

  public static final int isShow = 6;

  public static final int pdfFileInfoBean = 7;

  public static final int selfView = 8;

  public static final int viewmodel = 9;

  public static final int vm = 10;
}
