/*
 * Connects AttributeTimeModuleFragment to its inflated layout. The constructor looks up each
 * annotated view by id, assigns it to the fragment's field after a type check, and routes clicks
 * on nine views to onStyleClick. unbind reverses this by clearing the fragment's fields and
 * detaching each click listener, and it may be called once per binding. The fragment's view fields
 * hold views only between construction and unbind, so fragment code touching them must run in that
 * window.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.AdJustProcessView;
import com.lanlatra.barcode4.widget.AdJustView;
import com.lanlatra.barcode4.widget.SwitchTypeBtn;

public class AttributeTimeModuleFragment_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null here is how a second unbind call is detected.
	 */
	private AttributeTimeModuleFragment target;

	/**
	 * Holds each view that got a click listener so unbind can detach it; the font, date and time
	 * rows have no fragment field, so these are their only references here.
	 */
	private View view7f0802e6;
	private View view7f0802e7;
	private View view7f0802e8;
	private View view7f08027f;
	private View view7f080286;
	private View view7f080287;
	private View view7f08046f;
	private View view7f08046a;
	private View view7f080481;

	public AttributeTimeModuleFragment_ViewBinding(final AttributeTimeModuleFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is missing from the layout, using the given
		// description in its message, and castView throws likewise when the view is not an
		// ImageView.
		view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
		target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
		view7f0802e6 = view;
		// The debouncing listener ignores further clicks until the main thread has finished
		// handling the current one, so a rapid double tap toggles a style once rather than twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
		target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
		view7f0802e7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
		target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
		view7f0802e8 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
		target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
		view7f08027f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
		target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
		view7f080286 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
		target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
		view7f080287 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		// No click handling for these; the adjusters and the switch receive their listeners from
		// the fragment's bindAttribute.
		target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
		target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
		target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
		target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
		target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
		target.adTimeOffset = Utils.findRequiredViewAsType(source, R.id.ad_time_offset, "field 'adTimeOffset'", AdJustView.class);
		target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
		target.llAutoUpdate = Utils.findRequiredViewAsType(source, R.id.ll_auto_update, "field 'llAutoUpdate'", LinearLayout.class);
		target.switchAutoUpdate = Utils.findRequiredViewAsType(source, R.id.switch_auto_update, "field 'switchAutoUpdate'", SwitchTypeBtn.class);
		// These three rows are bound for clicks only and have no matching fragment field.
		view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
		view7f08046f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_date, "method 'onStyleClick'");
		view7f08046a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_time, "method 'onStyleClick'");
		view7f080481 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStyleClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		AttributeTimeModuleFragment target = this.target;
		// The target is read and cleared first, so calling unbind again throws rather than
		// touching already-cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Drops the fragment's references to the views; any later bindAttribute or click handling
		// that touches them would hit a null.
		target.ivStyle1 = null;
		target.ivStyle2 = null;
		target.ivStyle3 = null;
		target.ivAlign1 = null;
		target.ivAlign2 = null;
		target.ivAlign3 = null;
		target.txtFont = null;
		target.txtDate = null;
		target.txtTime = null;
		target.adTextspace = null;
		target.adLineSpace = null;
		target.adTimeOffset = null;
		target.seekBar = null;
		target.llAutoUpdate = null;
		target.switchAutoUpdate = null;

		// Detaching listeners removes the views' references back to the fragment held by the
		// anonymous listeners.
		view7f0802e6.setOnClickListener(null);
		view7f0802e6 = null;
		view7f0802e7.setOnClickListener(null);
		view7f0802e7 = null;
		view7f0802e8.setOnClickListener(null);
		view7f0802e8 = null;
		view7f08027f.setOnClickListener(null);
		view7f08027f = null;
		view7f080286.setOnClickListener(null);
		view7f080286 = null;
		view7f080287.setOnClickListener(null);
		view7f080287 = null;
		view7f08046f.setOnClickListener(null);
		view7f08046f = null;
		view7f08046a.setOnClickListener(null);
		view7f08046a = null;
		view7f080481.setOnClickListener(null);
		view7f080481 = null;
	}
}
