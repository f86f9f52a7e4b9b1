/*
 * Shows and edits the IP address, mask, gateway and DHCP switch of one network printer, identified
 * by its MAC address. The printer arrives in the extras; the UpdSearchWorker presenter is then
 * asked for the device's current settings, and its onDeviceInform1/onDeviceInform2 callbacks fill
 * the fields. Save sends the field values with the MAC and shows a loading tip. onConfigResult
 * reports the outcome, hides the tip and re-reads the settings. One shared TextWatcher keeps each
 * address field in a partial dotted-quad form while typing.
 */
package com.lanlatra.barcode4.page.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.LoadingUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.NetworkPrinter;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.worker.networkSearch.NetworkSearchV2P;
import com.lanlatra.barcode4.worker.networkSearch.UpdSearchWorker;

import java.util.regex.Pattern;

/**
 * 网口搜索，配置页面
 */
public class NetworkSettingActivity extends XlabelActivity implements NetworkSearchV2P.XView {

	@BindView(R.id.ip)
	EditText mIpEdittext;
	@BindView(R.id.mask)
	EditText mMaskEdittext;
	@BindView(R.id.gateway)
	EditText mGWEdittext;
	@BindView(R.id.dhcp)
	SwitchCompat mDhcp;
	/**
	 * Set only when the extras hold a non-null "printer". Its MAC address is the key for every
	 * query and every config send.
	 */
	private NetworkPrinter mPrinter;
	private UpdSearchWorker searchWorker;

	@Override
	protected void receiveDataFromPreActivity(Bundle extras) {
		// A missing "printer" key leaves mPrinter as it was.
		NetworkPrinter printer = (NetworkPrinter) extras.getSerializable("printer");
		if(printer != null){
			mPrinter = printer;
		}
	}

	@Override
	protected void initData() {
		super.initData();
		// getDeviceInfo and the save handler both send through this worker.
		searchWorker = new UpdSearchWorker();
		addPresenter(searchWorker);
		// One watcher instance is shared by all three fields. beforeTextChanged keeps the text of
		// the field being edited, so a rejected edit restores that field's own text.
		mIpEdittext.addTextChangedListener(mIpWatch);
		mGWEdittext.addTextChangedListener(mIpWatch);
		mMaskEdittext.addTextChangedListener(mIpWatch);
	}

	@Override
	protected void initComponent() {
		super.initComponent();
		// Shows the known IP at once. onDeviceInform1 overwrites it if the device replies with an
		// address.
		mIpEdittext.setText(mPrinter.getIPAddress());
		getDeviceInfo(mPrinter.getMACAddressByteArray());

	}

	@Override
	protected void initListener() {
		super.initListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Replies come back asynchronously through onDeviceInform1 and onDeviceInform2.
	 */
	private void getDeviceInfo(byte[] macAddress) {
		searchWorker.sendInform(macAddress);
	}

	@Override
	public void onDeviceFound(NetworkPrinter printer) {

	}

	@Override
	public void onConfigResult(boolean success) {
		if (success){
			Toast.makeText(this, R.string.successfully_set, Toast.LENGTH_LONG).show();
		}else {
			Toast.makeText(this, R.string.setup_failed, Toast.LENGTH_LONG).show();
		}
		// The tip is hidden on both outcomes. Re-reading afterwards makes the fields show what the
		// device now holds.
		LoadingUtil.hidden();
		getDeviceInfo(mPrinter.getMACAddressByteArray());
	}

	@Override
	public void onDeviceInform1(String ip, String mask, String gateway) {
		// A null value keeps the field's current text. A non-null value still passes through
		// mIpWatch, so a reply that is not a partial address is reverted.
		if (ip != null){
			mIpEdittext.setText(ip);
		}
		if(mask != null){
			mMaskEdittext.setText(mask);
		}
		if(gateway != null){
			mGWEdittext.setText(gateway);
		}
	}

	@Override
	public void onDeviceInform2(boolean enable) {
		mDhcp.setChecked(enable);
	}

	@OnClick(R.id.btn_save)
	public void onClick(View view) {
		if (view.getId() == R.id.btn_save) {
			if (mPrinter != null) {
				// Values are sent as the strings shown in the fields. The DHCP flag is sent
				// alongside them.
				searchWorker.sendConfig(mPrinter.getMACAddressByteArray(),
						mDhcp.isChecked(), mIpEdittext.getText().toString(),
						 mMaskEdittext.getText().toString(),
						mGWEdittext.getText().toString());
				// Shows a loading indicator with an empty tip; onConfigResult hides it.
				LoadingUtil.showTipText("");
			}
		}
	}

	@Override
	protected int layoutId() {
		return R.layout.activity_networksetting;
	}


	/**
	 * Accepts up to three octets each followed by a dot, then one optional trailing octet. Each
	 * octet is 0-255, written as one digit, two digits without a leading zero, or three digits.
	 * For example, "192.168.1." and the empty string match. "256" fails, and so does "1.2.3.4.5",
	 * because a fourth dotted group is not allowed.
	 */
	private static final Pattern PARTIAl_IP_ADDRESS =
			Pattern.compile("^((25[0-5]|2[0-4][0-9]|[0-1][0-9]{2}|[1-9][0-9]|[0-9])\\.){0,3}"
					+ "((25[0-5]|2[0-4][0-9]|[0-1][0-9]{2}|[1-9][0-9]|[0-9]))?$");

	/**
	 * IP编辑框内容变化监听
	 */
	private TextWatcher mIpWatch = new TextWatcher() {

		// Starts empty and is shared by all three fields.
		private String previousText="";

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			previousText = s.toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// matches() needs the whole text to fit, so each accepted keystroke becomes the new
			// fallback.
			if(PARTIAl_IP_ADDRESS.matcher(s).matches()){
				previousText = s.toString();
			}else{
				// The replace fires the watcher again. The restored text matches the pattern, so
				// the second pass only stores it again and stops.
				s.replace(0, s.length(), previousText);
			}
		}
	};


}
