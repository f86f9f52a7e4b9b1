/*
 * Connects NetworkSettingActivity's annotated fields and save handler to the views of its layout.
 * The constructor looks up each required view under a root, stores it in the activity's fields and
 * routes save clicks to target.onClick. unbind reverses this and may run only once.
 */
package com.lanlatra.barcode4.page.setting;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;

public class NetworkSettingActivity_ViewBinding extends XlabelActivity_ViewBinding {
	/**
	 * Non-null until unbind. unbind uses it to detect a second call.
	 */
	private NetworkSettingActivity target;
	
	/**
	 * Kept so unbind can detach the click listener.
	 */
	private View btnSaveView;

	public NetworkSettingActivity_ViewBinding(NetworkSettingActivity target) {
		// Uses the window's decor view as the root for all lookups.
		this(target, target.getWindow().getDecorView());
	}

	public NetworkSettingActivity_ViewBinding(final NetworkSettingActivity target,
                                              View source) {
		super(target, source);
		this.target = target;

		// Throws if the id is absent or the view has another type; the message names the field.
		target.mIpEdittext = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mIpEdittext'", EditText.class);
		target.mMaskEdittext = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMaskEdittext'", EditText.class);
		target.mGWEdittext = Utils.findRequiredViewAsType(source, R.id.gateway, "field 'mGWEdittext'", EditText.class);
		target.mDhcp = Utils.findRequiredViewAsType(source, R.id.dhcp, "field 'mDhcp'", SwitchCompat.class);
		View view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
		btnSaveView = view;
		// DebouncingOnClickListener ignores clicks until it re-enables itself, so a quick double
		// tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		NetworkSettingActivity target = this.target;
		// A second unbind fails here, before any field is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIpEdittext = null;
		target.mMaskEdittext = null;
		target.mGWEdittext = null;
		target.mDhcp = null;

		btnSaveView.setOnClickListener(null);
		btnSaveView = null;

		// The base binding is cleared after this class's own views.
		super.unbind();
	}
}
