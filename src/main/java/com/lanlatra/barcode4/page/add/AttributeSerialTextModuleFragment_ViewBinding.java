package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.AdJustProcessView;
import com.lanlatra.barcode4.widget.AdJustView;

/**
 * Connects AttributeSerialTextModuleFragment's fields and clicks to its layout. It keeps each
 * clicked view so unbind can detach its listener.
 */
public class AttributeSerialTextModuleFragment_ViewBinding implements Unbinder {
	private AttributeSerialTextModuleFragment target;

	private View ivStyle1View;
	private View ivStyle2View;
	private View ivStyle3View;
	private View ivAlign1View;
	private View ivAlign2View;
	private View ivAlign3View;
	private View rlFontView;

	public AttributeSerialTextModuleFragment_ViewBinding(final AttributeSerialTextModuleFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent. The description string is only used in that
		// error message.
		view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
		target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
		ivStyle1View = view;
		// Each debounced listener drops repeat clicks that arrive too quickly and forwards the
		// rest to onStyleClick, which dispatches by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
		target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
		ivStyle2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
		target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
		ivStyle3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
		target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
		ivAlign1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
		target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
		ivAlign2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
		target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
		ivAlign3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
		rlFontView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
		target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
		target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
		target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
		target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
		target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
		target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
		target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
	}

	@Override
	public void unbind() {
		AttributeSerialTextModuleFragment target = this.target;
		// A second unbind fails fast instead of clearing fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivStyle1 = null;
		target.ivStyle2 = null;
		target.ivStyle3 = null;
		target.ivAlign1 = null;
		target.ivAlign2 = null;
		target.ivAlign3 = null;
		target.txtFont = null;
		target.adLineSpace = null;
		target.adTextspace = null;
		target.editBefore = null;
		target.editAfter = null;
		target.editStart = null;
		target.editSerial = null;
		target.seekBar = null;

		ivStyle1View.setOnClickListener(null);
		ivStyle1View = null;
		ivStyle2View.setOnClickListener(null);
		ivStyle2View = null;
		ivStyle3View.setOnClickListener(null);
		ivStyle3View = null;
		ivAlign1View.setOnClickListener(null);
		ivAlign1View = null;
		ivAlign2View.setOnClickListener(null);
		ivAlign2View = null;
		ivAlign3View.setOnClickListener(null);
		ivAlign3View = null;
		rlFontView.setOnClickListener(null);
		rlFontView = null;
	}
}
