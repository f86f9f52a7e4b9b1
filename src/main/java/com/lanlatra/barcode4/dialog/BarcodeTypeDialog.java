/*
 * Shows a list of barcode types for the user to pick from. The constructor sets up a RecyclerView
 * with a linear layout, a split-line decoration and a QuickAdapter, then fills the adapter with
 * the types from XlabelData. Tapping a row hands that row's BarcodeTypeBean to the registered
 * OnBarcodeTypeListener, if one is set, and then dismisses. The cancel button only dismisses.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.BarcodeTypeBean;
import com.lanlatra.barcode4.config.XlabelData;

public class BarcodeTypeDialog extends Dialog {

  private RecyclerView mRecData = null;
  private TextView mBtnCancel = null;

  private XlabelData xlabelData = null;
  private BarcodeTypeAdapter barcodeTypeAdapter = null;

  private OnBarcodeTypeListener onBarcodeTypeListener = null;

  public BarcodeTypeDialog(Context context) {
    super(context, R.style.Dialog);
    setContentView(R.layout.dialog_barcode_type);
    xlabelData = new XlabelData();
    // 获取控件
    mRecData = (RecyclerView) findViewById(R.id.rec_data);
    mBtnCancel = (TextView) findViewById(R.id.btn_cancel);

    // 设置数据和监听
    barcodeTypeAdapter = new BarcodeTypeAdapter(getContext());
    mRecData.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecData.addItemDecoration(new LinearItemDecoration(getContext().getResources().getColor(R.color.bg_split_line_color), 3));
    mRecData.setAdapter(barcodeTypeAdapter);
    barcodeTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int i) {
        // The listener is read at click time, so it may be set after construction. The dialog
        // dismisses whether or not a listener is set.
        if (onBarcodeTypeListener != null) {
          onBarcodeTypeListener.onSelected(barcodeTypeAdapter.getItem(i));
        }
        BarcodeTypeDialog.this.dismiss();
      }

      @Override
      public void onItemLongClick(View view, int i) {

      }
    });
    mBtnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        BarcodeTypeDialog.this.dismiss();
      }
    });
    // Data is loaded last, after the adapter and click handling are in place, and it is filled
    // only once, at construction.
    barcodeTypeAdapter.addAll(xlabelData.getBarcodeTypes(getContext()));
  }

  public OnBarcodeTypeListener getOnBarcodeTypeListener() {
    return onBarcodeTypeListener;
  }

  public void setOnBarcodeTypeListener(OnBarcodeTypeListener onBarcodeTypeListener) {
    this.onBarcodeTypeListener = onBarcodeTypeListener;
  }

  /**
   * Rows use item_barcode_type and show only each bean's name, in data_content.
   */
  public class BarcodeTypeAdapter extends QuickAdapter<BarcodeTypeBean> {
    public BarcodeTypeAdapter(Context context) {
      super(context, R.layout.item_barcode_type);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, BarcodeTypeBean item) {
      helper.setText(R.id.data_content, item.getName());
    }
  }

  /**
   * Receives the chosen type; it is called before the dialog is dismissed.
   */
  public interface OnBarcodeTypeListener {
    void onSelected(BarcodeTypeBean item);
  }
}
