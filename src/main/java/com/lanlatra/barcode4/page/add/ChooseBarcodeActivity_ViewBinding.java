/*
 * Binds the list and title on top of the base activity bindings, and clears them in unbind before
 * delegating to the base, which releases the inherited ones.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;

public class ChooseBarcodeActivity_ViewBinding extends XlabelActivity_ViewBinding {
	private ChooseBarcodeActivity target;

	public ChooseBarcodeActivity_ViewBinding(ChooseBarcodeActivity target) {
		// Without an explicit source, views are searched under the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public ChooseBarcodeActivity_ViewBinding(ChooseBarcodeActivity target, View source) {
		super(target, source);

		this.target = target;

		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_code_list, "field 'rvList'", RecyclerView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		ChooseBarcodeActivity target = this.target;
		// A second unbind throws, since the target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvList = null;
		target.tvTitle = null;

		super.unbind();
	}
}
