/*
 * Lets the user pick one column from a list of column beans. The constructor copies each bean's
 * name into a wheel picker and records the index the wheel reports whenever the selection changes.
 * On confirm, the bean at that index and the index itself go to the registered listener, then the
 * dialog closes; cancel only closes it. The nested adapter shows a bean's name on a white row, but
 * the constructor does not use it.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExcelColDialog   导入Excel表时选择列
 *
 */

public class ExcelColDialog extends Dialog {

    private TextView mBtnCancel = null;

    private TextView mBtSure = null;

    private WheelView wheelView;

    /**
     * Starts at 0, so confirming without moving the wheel reports the first bean. Confirm
     * therefore needs a non-empty list, because excelMap.get(0) is read.
     */
    private int choosePos=0;

    private OnExcelColListener onExcelColListener = null;

    /**
     * 构建
     *
     * @param context  上下文
     * @param excelMap 可选的列
     */
    public ExcelColDialog(Context context, final List<ExcelKeyBean> excelMap) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_excel_col);

        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtSure = findViewById(R.id.btn_sure);

        // Names are added in list order, so the wheel's position i matches excelMap.get(i); the
        // confirm handler relies on this.
        ArrayList<String> colKeyMap = new ArrayList<>();
        for (ExcelKeyBean entry : excelMap) {
            colKeyMap.add(entry.getName());
        }

        wheelView = findViewById(R.id.wheel_view);
        wheelView.setItems(colKeyMap);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Only stores the position; nothing is reported until the confirm button is
                // pressed.
                choosePos=selectedIndex;
            }
        });
        mBtnCancel.setOnClickListener(view -> dismiss());
        // The listener is read when the click happens, not at construction, so
        // setOnExcelColListener may be called after the dialog is built.
        mBtSure.setOnClickListener(view -> {
            if (onExcelColListener != null)
                onExcelColListener.onChoose(excelMap.get(choosePos),choosePos);

            // Closes whether or not a listener is set, so confirm always ends the dialog.
            dismiss();
        });
    }

    public void setOnExcelColListener(OnExcelColListener onExcelColListener) {
        this.onExcelColListener = onExcelColListener;
    }

    /**
     * Excel列适配器
     */
    public class ExcelColAdapter extends QuickAdapter<ExcelKeyBean> {

        public ExcelColAdapter(Context context) {
            super(context, R.layout.item_excel_col);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, ExcelKeyBean item) {
            // The background is set on every bind, so a reused row never keeps styling from an
            // earlier item.
            helper.setBackgroundColor(R.id.data_content, R.color.white_color);
            helper.setText(R.id.data_content, item.getName());
        }
    }

    /**
     * 外部点击事件接口
     */
    public interface OnExcelColListener {
        /**
         * 选中列
         *
         * @param key   选中的列
         * @param position 位置
         */
        void onChoose(ExcelKeyBean key, int position);
    }
}
