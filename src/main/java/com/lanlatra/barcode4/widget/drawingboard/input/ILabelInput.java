package com.lanlatra.barcode4.widget.drawingboard.input;

import android.view.View;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;

/**
 * ILabelInput
 */
public interface ILabelInput<T, VM> {

    /**
     * set the model via view model
     *
     * @param viewModel viewModel view model
     */
    void initViewModel(VM viewModel);

    /**
     * init Input view
     *
     * @param labelAttributeBean label attribute. LabelAttributeBean<T>
     * @return view
     */
    View initView(LabelAttributeBean<T> labelAttributeBean);

    /**
     * Destroy the view
     */
    void onDestroyView();

    /**
     * onDestroy.
     */
    void onDestroy();

    /**
     * get Label Attribute Bean
     *
     * @return labelAttributeBean
     */
    default LabelAttributeBean<T> getLabelAttributeBean() {
        // By default there is no label, so callers must handle null. The circular and line layouts
        // do not override this.
        return null;
    }

    /**
     * 刷新EXCEL数据
     *
     * @param event EXCEL数据变化事件 ExcelBindChangeEvent
     */
    default void refreshLabelExcelAttribute(ExcelBindChangeEvent event) {

    }

    /**
     * The remaining hooks default to no-ops, so an implementation overrides only those that apply
     * to its label type.
     */
    default void setFontType(int type) {

    }


    default void setBarcodeType(int codeType, final String barcode, int type) {

    }

    default void setScanResult(String result, int type) {

    }

    default void setDrawingBoardManager(DrawingBoardManager manager) {

    }

    default void excelColumnBindingComplete() {
    }
}
