/*
 * Connects PdfCunstomActivity's page indicator, settings button and PDF view to its layout. Clicks
 * on the settings and OK views go to target.onClick. Each lookup fails fast when a required view
 * is missing or has the wrong type. unbind clears the fields, detaches both listeners and may run
 * only once.
 */
package com.lanlatra.barcode4.page.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;
import com.lanlatra.barcode4.widget.pdf.PdfPageListener;
import com.lanlatra.barcode4.widget.pdf.PdfView;

public class PdfCunstomActivity_ViewBinding extends XlabelActivity_ViewBinding {
	/**
	 * Non-null until unbind, which checks it to reject a second call.
	 */
	private PdfCunstomActivity target;
	
	private View settingView;

	private View okView;

	public PdfCunstomActivity_ViewBinding(PdfCunstomActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PdfCunstomActivity_ViewBinding(final PdfCunstomActivity target,
			View source) {
		super(target, source);
		this.target = target;
		
		// The settings view is both a field and a click source, so it is looked up once, then cast
		// and wired.
		View view = Utils.findRequiredView(source, R.id.set, "field 'mSettingButton' and method 'onClick'");
		// Throws if the view is not an ImageView.
		target.mSettingButton = Utils.castView(view, R.id.set, "field 'mSettingButton'", ImageView.class);
		settingView = view;
		// The debouncing listener drops a rapid repeat tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'mPageIndicator'", PdfPageListener.class);
		target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PdfView.class);
		// The OK view is bound only for clicks, so no activity field receives it.
		view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onClick'");
		okView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		PdfCunstomActivity target = this.target;
		// A second unbind throws before anything is cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSettingButton = null;
		target.mPageIndicator = null;
		target.pdfView = null;

		// Both stored views lose their listeners, so later taps no longer reach the released
		// activity.
		settingView.setOnClickListener(null);
		settingView = null;
		okView.setOnClickListener(null);
		okView = null;

		super.unbind();
	}
}
