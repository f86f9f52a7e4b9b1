/*
 * Screen that lists spreadsheet column keys received from the previous screen and lets the user
 * toggle each one. receiveDataFromPreActivity must fill excelKeyBeans, path and mContext before
 * initComponent runs, because initComponent hands the list to the adapter and row binding reads
 * mContext. Tapping a row's choose icon flips that bean's select flag and rebinds the row. The
 * confirm button returns the chosen names, their indices, the path and the show-key switch state,
 * then closes the screen.
 */
package com.lanlatra.barcode4.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.widget.SwitchBtn;

import java.util.ArrayList;
import java.util.List;

public class ExcelKeyDataListActivity extends XlabelActivity {

    @BindView(R.id.rv_key)
    RecyclerView rvKey;
    private Context mContext;
    private List<ExcelKeyBean> excelKeyBeans;
    @BindView(R.id.switch_btn_show_key)
    SwitchBtn mSwitchBtnShowKey;
    private String path;

    /**
     * Each row shows its zero-based adapter position as a number, and swaps the icon, number
     * colour, number background and name colour according to the bean's select flag.
     */
    private QuickAdapter<ExcelKeyBean> keyShowAdapter = new QuickAdapter<ExcelKeyBean>(this, R.layout.item_keydata) {
        @Override
        protected void convert(BaseAdapterHelper helper, ExcelKeyBean item) {
            TextView txtName = helper.getTextView(R.id.txt_name);
            TextView txtNumber = helper.getTextView(R.id.txt_number);
            txtNumber.setText(helper.getAdapterPosition() + "");
            txtName.setText(item.getName());
            if (item.isSelect()) {
                helper.getImageView(R.id.iv_choose).setImageResource(R.drawable.key_no_check);
                txtNumber.setTextColor(mContext.getResources().getColor(R.color.color_37C2BB));
                txtNumber.setBackgroundResource(R.drawable.bg_txt_check);
                txtName.setTextColor(mContext.getResources().getColor(R.color.text_black_color_1));
            } else {
                helper.getImageView(R.id.iv_choose).setImageResource(R.drawable.key_check);
                txtNumber.setTextColor(mContext.getResources().getColor(R.color.white_color));
                txtNumber.setBackgroundResource(R.drawable.bg_txt_check_no);
                txtName.setTextColor(mContext.getResources().getColor(R.color.text_gray_color_1));
            }
            // The listener captures the position at bind time; notifyItemChanged in the click
            // handler rebinds the row, which refreshes both the listener and the styling.
            helper.getImageView(R.id.iv_choose).setOnClickListener(new OnOperaterListenner(helper.getAdapterPosition()));
        }
    };

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initComponent() {
        super.initComponent();
        rvKey.setLayoutManager(new LinearLayoutManager(this));
        rvKey.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.bg_split_line_color), 3));
        rvKey.setAdapter(keyShowAdapter);
        keyShowAdapter.replaceAll(excelKeyBeans);
    }

    /**
     * Click handler that flips the select flag of the bean at its captured index in excelKeyBeans
     * and redraws only that row.
     */
    public class OnOperaterListenner implements View.OnClickListener {
        private int postion;

        public OnOperaterListenner(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            excelKeyBeans.get(postion).setSelect(!excelKeyBeans.get(postion).isSelect());
            keyShowAdapter.notifyItemChanged(postion);
        }
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle extras) {
        super.receiveDataFromPreActivity(extras);
        // mContext is set here, not in initComponent, because the adapter's convert reads it for
        // colours.
        mContext = this;
        excelKeyBeans = extras.getParcelableArrayList("key");
        // The path is not used on this screen; it is only handed back unchanged in the result.
        path = extras.getString("path");
    }

    @OnClick(R.id.sure)
    public void onSureClick(View view) {
        // Builds names and indices in parallel. For example, beans A (selected), B and C
        // (selected) give keys [A, C] and postions [0, 2].
        List<String> keys = new ArrayList<>();
        List<Integer> postions = new ArrayList<>();
        int i = 0;
        for (ExcelKeyBean keyBean : excelKeyBeans) {
            if (keyBean.isSelect()) {
                postions.add(i);
                keys.add(keyBean.getName());
            }
            i++;
        }
        Intent intent = new Intent();
        // Both casts hold because both lists are created as ArrayList just above.
        intent.putStringArrayListExtra("key", (ArrayList<String>) keys);
        intent.putIntegerArrayListExtra("postions", (ArrayList<Integer>) postions);
        intent.putExtra("path", path);
        intent.putExtra("showkey",mSwitchBtnShowKey.isSwitch());
        // Result code 1 carries the extras "key", "postions", "path" and "showkey" back to the
        // caller.
        setResult(1, intent);
        finish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_excel_keydata;
    }
}
