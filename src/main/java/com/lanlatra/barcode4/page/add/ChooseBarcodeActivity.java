/*
 * Shows a list chosen by the "type" extra: barcode types (1), QR-code types (2), date formats (3)
 * or time formats (4). Tapping an entry returns its name, its value and the same type as an OK
 * result. Callers use the echoed type to decide where the returned name goes.
 */
package com.lanlatra.barcode4.page.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.BarcodeTypeBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.config.XlabelData;

public class ChooseBarcodeActivity extends XlabelActivity {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.rv_code_list)
	RecyclerView rvList;

	private XlabelData xlabelData = null;

	private BarcodeTypeAdapter barcodeTypeAdapter = null;

	/**
	 * Overwritten from the bundle; a missing extra reads as 0, which like any value outside 1 to 4
	 * leaves the list empty.
	 */
	private int type = -1;

	/**
	 * Sets the xlabelData and type that initData reads, so it must run before initData or the list
	 * lookups would hit a null.
	 */
	@Override
	protected void receiveDataFromPreActivity(Bundle bundle) {
		super.receiveDataFromPreActivity(bundle);
		xlabelData = new XlabelData();
		type = bundle.getInt("type");
	}

	@Override
	protected void initData() {
		super.initData();
		barcodeTypeAdapter = new BarcodeTypeAdapter(this);
		rvList.setLayoutManager(new LinearLayoutManager(this));
		rvList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.bg_split_line_color), 3));
		rvList.setAdapter(barcodeTypeAdapter);

		// Only types 2 to 4 replace the title; type 1 keeps the layout's title.
		if (type == 1){
			barcodeTypeAdapter.addAll(xlabelData.getBarcodeTypes(this));
		}else if (type == 2){
			barcodeTypeAdapter.addAll(xlabelData.getNewQRCodeType(this));
			tvTitle.setText(getString(R.string.QRCodeType));
		}else if (type == 3){
			barcodeTypeAdapter.addAll(xlabelData.getDateTypes(this));
			tvTitle.setText(getString(R.string.date_format));
		}else if (type == 4){
			barcodeTypeAdapter.addAll(xlabelData.getTimeTypes(this));
			tvTitle.setText(getString(R.string.time_format));
		}

		// A tap ends the screen at once with RESULT_OK; long presses do nothing.
		barcodeTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				BarcodeTypeBean barcodeTypeBean = barcodeTypeAdapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("name",barcodeTypeBean.getName());
				intent.putExtra("value",barcodeTypeBean.getValue());
				intent.putExtra("type",type);
				setResult(Activity.RESULT_OK,intent);
				finish();
			}

			@Override
			public void onItemLongClick(View itemView, int position) {

			}
		});
	}

	@Override
	protected int layoutId() {
		return R.layout.activity_choose_barcode;
	}

	/**
	 * Each row shows only the entry's name; its value reaches the caller only through the result
	 * intent.
	 */
	public class BarcodeTypeAdapter extends QuickAdapter<BarcodeTypeBean> {

		public BarcodeTypeAdapter(Context context) {
			super(context, R.layout.item_barcode_type);
		}

		@Override
		protected void convert(BaseAdapterHelper helper, final BarcodeTypeBean item) {
			helper.setText(R.id.data_content, item.getName());
		}
	}
}
