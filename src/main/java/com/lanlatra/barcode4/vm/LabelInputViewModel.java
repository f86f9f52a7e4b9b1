/*
 * Plain holder for an imported Excel sheet and the user's place in it: column keys, row values,
 * file path and name, a line count, and the selected row index, which starts at 0. It has no
 * logic, and none of its fields can be observed.
 */
package com.lanlatra.barcode4.vm;

import android.app.Application;

import com.lanlatra.barcode4.bean.ExcelKeyBean;

import java.util.ArrayList;
import java.util.List;

public class LabelInputViewModel extends BaseViewModel {
    //excel列名
    public ArrayList<ExcelKeyBean> excelKeyData;
    //每列的具体数值
    public List<List<String>> excelData;
    public int dataMaxLineCount;
    //excel文件保存的路径
    public String path;
    //excel文件名
    public String excelName;
    //excel数据选中条目位置
    public int currentExcelDataSelectPosition = 0;

    public LabelInputViewModel(Application application) {
        super(application);
    }
}
