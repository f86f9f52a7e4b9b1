/*
 * Shows label categories as a single-selection list. A tap or a fresh data load selects one row,
 * sets the selected flag on its item, redraws the old and new rows, and reports the new item to
 * the listener. Row text and background colors follow each item's selected flag.
 */
package com.lanlatra.barcode4.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.LabelClassifyBean;

import java.util.List;

public class LabelClassifyAdapter extends QuickAdapter<LabelClassifyBean> {
    private int normalTextColor = -1;
    private int selectedTextColor = -1;
    private int normalBgColor = -1;
    private int selectedBgColor = -1;
    private OnLabelClassifyChangedListener onLabelClassifyChangedListener = null;
    /**
     * Index of the selected row, or -1 while nothing has been selected.
     */
    private int currentSelected = -1;

    public LabelClassifyAdapter(Context context) {
        super(context, R.layout.item_label_classify);
        normalTextColor = Color.parseColor("#666666");
        selectedTextColor = Color.parseColor("#599FE0");
        normalBgColor = Color.parseColor("#FFFFFF");
        selectedBgColor = Color.parseColor("#E8E8E8");

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                select(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    public void setOnLabelClassifyChangedListener(OnLabelClassifyChangedListener onLabelClassifyChangedListener) {
        this.onLabelClassifyChangedListener = onLabelClassifyChangedListener;
    }

    @Override
    public void addAll(List<LabelClassifyBean> datas) {
        // Replaces the contents, then selects the first row if there is one, which also notifies the listener.
        clear();
        super.addAll(datas);
        if (getItemCount() > 0) {
            select(0);
        }
    }

    /**
     * Sends the currently selected item to the listener again without changing any selection.
     */
    public void refreshSelected() {
        if (null != onLabelClassifyChangedListener) {
            onLabelClassifyChangedListener.onChanged(getItem(currentSelected));
        }
    }

    private void select(int position) {
        // The range check skips deselection when nothing is selected yet or the old index no
        // longer fits the list. For example, an old index of 5 after reloading three items is
        // skipped.
        if (this.currentSelected >= 0 && this.currentSelected <= getItemCount() - 1) {
            getItem(this.currentSelected).setSelected(false);
            notifyItemChanged(currentSelected);
        }
        // The new position is not range-checked here. The callers pass either a tapped position or
        // 0 after confirming the list is not empty.
        this.currentSelected = position;
        getItem(this.currentSelected).setSelected(true);
        notifyItemChanged(currentSelected);
        if (null != onLabelClassifyChangedListener) {
            onLabelClassifyChangedListener.onChanged(getItem(currentSelected));
        }
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LabelClassifyBean item) {
        helper.setText(R.id.classify_name, item.getName());
        helper.setTextColor(R.id.classify_name,item.isSelected() ? selectedTextColor : normalTextColor);
        helper.setBackgroundColor(R.id.classify_name,item.isSelected() ? selectedBgColor :normalBgColor);
    }

    public interface OnLabelClassifyChangedListener{
        void onChanged(LabelClassifyBean labelClassifyBean);
    }
}
