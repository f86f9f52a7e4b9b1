package com.lanlatra.barcode4.vm;

import android.app.Application;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;

/**
 * The Excel file of the content import page (the fields of LabelInputViewModel) and the column
 * bound to the label being edited.
 */
public class ContentImportViewModel extends LabelInputViewModel {
    //当前编辑的标签
    public LabelAttributeBean labelAttributeBean;
    //是否显示列名
    public boolean isShowKeyName;
    //选中的列名
    public String selectKeyName;
    //选中的列位置，-1表示未选
    public int selectKeyPosition = -1;

    public ContentImportViewModel(Application application) {
        super(application);
    }
}
