package com.lanlatra.barcode4.bean;

/**
 * Template description with public fields. Every int defaults to 0 and name defaults to null.
 */
public class NewTemplateBean {
    public String name;
    public int width;
    public int height;
    public int gap;//间隙
    public int blackHeight;//黑标高
    public int blackGap;//黑标间距
    public int pageType;//页类型
    public int pageDirection;//页方向
    public int machineType;//机器类型
}
