/*
 * Shows spreadsheet rows passed in the intent as a two-column grid of cards. Each card lists only
 * the cells whose column index appears in the "postions" extra. initComponent reads the extras,
 * attaches the adapter with an empty list, then getPageData filters all rows and replaces the
 * adapter contents. Tapping a card returns its index with result code 10020 and closes the screen.
 * Pull-to-refresh is turned off.
 */
package com.lanlatra.barcode4.function;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity;

import java.util.ArrayList;
import java.util.List;

public class ExcelListActivity extends XlabelActivity {

    private Context mContext;
    @BindView(R.id.rv_data)
    RecyclerView rvKey;
    private List<List<String>> excelData = null;
    private List<Integer> postions;
    private int page = 1;
    private static final int pageNumber = 20;
    private List<List<String>> showListData = new ArrayList<>();
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private QuickAdapter<List<String>> keyShowAdapter = new QuickAdapter<List<String>>(this, R.layout.item_excel) {
        @Override
        protected void convert(BaseAdapterHelper helper, List<String> item) {
            TextView num = helper.getTextView(R.id.txt_number);
            // The label is the one-based card number, so position 0 shows "1P".
            num.setText(helper.getAdapterPosition() + 1 + "P");
            RecyclerView excelDataList = helper.getView(R.id.rv_data);
            excelDataList.setLayoutManager(new LinearLayoutManager(mContext));
            // The position is read when the click happens, so the returned index matches the
            // card's current place in the list.
            helper.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("index", helper.getAdapterPosition());
                    setResult(10020, intent);
                    finish();
                }
            });
            // Each bind creates a fresh vertical list adapter that shows the cell values of one
            // row.
            QuickAdapter<String> txtAdapter = new QuickAdapter<String>(context, R.layout.item_excel_col) {
                @Override
                protected void convert(BaseAdapterHelper helper, String item) {
                    TextView textView = helper.getTextView(R.id.data_content);
                    textView.setText(item);
                }
            };
            excelDataList.setAdapter(txtAdapter);
            txtAdapter.replaceAll(item);
        }
    };

    @Override
    protected void initComponent() {
        super.initComponent();
        mContext = this;
        // Refresh is disabled because the layout's SwipeRefreshLayout has no refresh handling on
        // this screen.
        refreshLayout.setEnabled(false);
        excelData = (List<List<String>>) getIntent().getSerializableExtra("data");
        postions = getIntent().getIntegerArrayListExtra("postions");
        rvKey.setLayoutManager(new GridLayoutManager(this, 2));
        rvKey.setAdapter(keyShowAdapter);
        keyShowAdapter.replaceAll(showListData);
        // The scroll position comes from "currentPos" and is applied only when it is greater than
        // zero.
        int pos = getIntent().getIntExtra("currentPos", 0);
        if (pos > 0) {
            rvKey.scrollToPosition(pos);
        }
        getPageData(page);
    }

    private void getPageData(int currentPage) {
        try {
            // fails here when no data was passed in
            excelData.size();
            // Filtering example: row ["a", "b", "c"] with postions [0, 2] becomes ["a", "c"]. A
            // null excelData or null postions throws here, and the catch below only logs it,
            // leaving the grid empty.
            List<List<String>> newData = new ArrayList<>();
            for (List<String> data : excelData) {
                List<String> showNewData = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (postions.contains(i)) {
                        showNewData.add(data.get(i));
                    }
                }
                newData.add(showNewData);
            }
            // Replaces the whole adapter list with all filtered rows at once.
            keyShowAdapter.replaceAll(newData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_excel_list;
    }
}
