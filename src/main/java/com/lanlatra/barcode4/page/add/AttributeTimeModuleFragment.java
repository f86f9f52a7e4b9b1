/*
 * Edits a time label's attributes. bindAttribute copies the bound XlabelTimeView's font, style,
 * alignment, spacing, offset, formats and auto-update flag into the controls, then wires each
 * control to write changes straight back to that view. Style and alignment taps go through
 * onStyleClick. Font, date-format and time-format choices open other screens and return through
 * onActivityResult under request codes 1 and 10. The three style flags are shared by bindAttribute
 * and onStyleClick, so bindAttribute must run before the first style tap for icons and view to
 * agree.
 */
package com.lanlatra.barcode4.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.page.setting.FontManagementActivity;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.widget.AdJustProcessView;
import com.lanlatra.barcode4.widget.AdJustView;
import com.lanlatra.barcode4.widget.SwitchTypeBtn;
import com.lanlatra.barcode4.widget.XlabelTimeView;

public class AttributeTimeModuleFragment extends AttributeModuleFragment<XlabelTimeView> {

	@BindView(R.id.iv_style_1)
	ImageView ivStyle1;
	@BindView(R.id.iv_style_2)
	ImageView ivStyle2;
	@BindView(R.id.iv_style_3)
	ImageView ivStyle3;
	@BindView(R.id.iv_align_1)
	ImageView ivAlign1;
	@BindView(R.id.iv_align_2)
	ImageView ivAlign2;
	@BindView(R.id.iv_align_3)
	ImageView ivAlign3;

	@BindView(R.id.txt_font)
	TextView txtFont;
	@BindView(R.id.txt_date)
	TextView txtDate;
	@BindView(R.id.txt_time)
	TextView txtTime;

	@BindView(R.id.ad_txt_space)
	AdJustView adTextspace;
	@BindView(R.id.ad_line_space)
	AdJustView adLineSpace;
	@BindView(R.id.ad_time_offset)
	AdJustView adTimeOffset;
	@BindView(R.id.ad_seek_bar)
	AdJustProcessView seekBar;
	@BindView(R.id.ll_auto_update)
	LinearLayout llAutoUpdate;
	@BindView(R.id.switch_auto_update)
	SwitchTypeBtn switchAutoUpdate;

	/**
	 * Cached bold, underline and italic states; a tap sends the negated flag to the view and then
	 * flips it, so a flag out of step with the view makes the next tap re-apply the current state
	 * instead of toggling it.
	 */
	private boolean isStyle1 = false;
	private boolean isStyle2 = false;
	private boolean isStyle3 = false;


	@Override
	protected int layoutId() {
		return R.layout.fragment_attribute_time_module;
	}


	/**
	 * Does nothing; any content string given to this module is discarded.
	 */
	@Override
	public void setContent(String content) {

	}


	@Override
	public void bindAttribute() {
		isStyle1 = relatedView.isBold();
		isStyle2 = relatedView.isUnderline();
		isStyle3 = relatedView.isItalic();

		txtFont.setText(fontDataManager.getFontName(getContext(), relatedView.getFontType()));

		// Each adjuster step is 0.2 of word space, so progress 5 gives setWordSpace(1.0).
		adTextspace.operateLisnnter = (fValue, progress) -> {
			relatedView.setWordSpace((float) (progress * 0.2));
		};

		// Progress counts half-millimetres (progress 4 is 2 mm); that gap in pixels divided by the
		// text height in pixels, plus 1, is the line multiplier, so progress 0 gives 1.0 and a gap
		// equal to the text size gives 2.0.
		adLineSpace.operateLisnnter = (fValue, progress) -> {
			float V = ConvertUtil.mm2pxWithScale(progress / 2f);
			float S = ConvertUtil.pt2pxWithScale(relatedView.getTextSize());
			float mulk = V / S;
			float spaceMulk = mulk + 1;
			relatedView.setLinesSpace(spaceMulk);
		};

		adTimeOffset.operateLisnnter = (fValue, progress) -> {
			relatedView.setTimeMigration(progress);
		};

		// Slider value 10 sets text size 18; the slider's own label is cleared on each change.
		seekBar.operateLisnnter = size -> {
			relatedView.setTextSize((float) (size * 1.8));
			seekBar.setSeekText("");
		};

		// Adjusters start at the view's current values truncated to int.
		adTimeOffset.setInitData((int) relatedView.getTimeMigration());
		adLineSpace.setInitData((int) relatedView.getLinesSpaceMore());
		adTextspace.setInitData((int)relatedView.getwordSpace());

		txtFont.setText(fontDataManager.getFontName(getContext(), relatedView.getFontType()));

		ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
		ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
		ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

		// Alignments 1, 2 and 3 highlight the first, second or third icon; any other value leaves
		// all three icons unchanged.
		int alignment = relatedView.getAlignment();
		switch (alignment) {
			case 3:
				ivAlign1.setImageResource(R.drawable.txt_iv4);
				ivAlign2.setImageResource(R.drawable.txt_iv5);
				ivAlign3.setImageResource(R.drawable.txt_iv6_p);
				break;
			case 2:
				ivAlign1.setImageResource(R.drawable.txt_iv4);
				ivAlign2.setImageResource(R.drawable.txt_iv5_p);
				ivAlign3.setImageResource(R.drawable.txt_iv6);
				break;
			case 1:
				ivAlign1.setImageResource(R.drawable.txt_iv4_p);
				ivAlign2.setImageResource(R.drawable.txt_iv5);
				ivAlign3.setImageResource(R.drawable.txt_iv6);
				break;
		}

		txtDate.setText(relatedView.getDateFormat());
		txtTime.setText(relatedView.getTimeFormat());

		// The state is applied before this call attaches its listener, so the initial setting is
		// not fed back through setAutoUpdate here.
		switchAutoUpdate.setSwitch(relatedView.isAutoUpdate(), true);
		switchAutoUpdate.setOnSwitchListener(isChecked -> {
			relatedView.setAutoUpdate(isChecked);
		});
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 1 is the font picker; a missing extra falls back to font type 1.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			int type = data.getIntExtra("data_font_type", 1);
			relatedView.setFontType(type);
			txtFont.setText(fontDataManager.getFontName(getContext(), type));
		}
		// Request 10 serves both pickers; the echoed "type" (3 date, 4 time) picks the target, and
		// any other type is ignored.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			String name = data.getStringExtra("name");
			int value = data.getIntExtra("value", 0);
			int type = data.getIntExtra("type", 0);
			if (type == 3){
				relatedView.setDateFormat(name);
				txtDate.setText(name);
			}else if (type == 4){
				relatedView.setTimeFormat(name);
				txtTime.setText(name);
			}
		}
	}


	/**
	 * One handler for all nine clickable views; the view id selects the action.
	 */
	@OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3,R.id.rl_font, R.id.rl_date, R.id.rl_time})
	public void onStyleClick(View view){
		switch (view.getId()){
			case R.id.iv_style_1:
				if (isStyle1){
					ivStyle1.setImageResource(R.drawable.txt_iv1);
				}else {
					ivStyle1.setImageResource(R.drawable.txt_iv1_p);
				}
				relatedView.setBold(!isStyle1);
				isStyle1 = !isStyle1;
				break;
			case R.id.iv_style_2:
				if (isStyle2){
					ivStyle2.setImageResource(R.drawable.txt_iv2);
				}else {
					ivStyle2.setImageResource(R.drawable.txt_iv2_p);
				}
				relatedView.setUnderline(!isStyle2);
				isStyle2 = !isStyle2;
				break;
			case R.id.iv_style_3:
				if (isStyle3){
					ivStyle3.setImageResource(R.drawable.txt_iv3);
				}else {
					ivStyle3.setImageResource(R.drawable.txt_iv3_p);
				}
				relatedView.setItalic(!isStyle3);
				isStyle3 = !isStyle3;
				break;
			// Alignment taps write 1, 2 or 3 and highlight only the matching icon, the same
			// mapping bindAttribute uses when reading alignment back.
			case R.id.iv_align_1:
				relatedView.sethAlignment(1);
				ivAlign1.setImageResource(R.drawable.txt_iv4_p);
				ivAlign2.setImageResource(R.drawable.txt_iv5);
				ivAlign3.setImageResource(R.drawable.txt_iv6);
				break;
			case R.id.iv_align_2:
				relatedView.sethAlignment(2);
				ivAlign1.setImageResource(R.drawable.txt_iv4);
				ivAlign2.setImageResource(R.drawable.txt_iv5_p);
				ivAlign3.setImageResource(R.drawable.txt_iv6);
				break;
			case R.id.iv_align_3:
				relatedView.sethAlignment(3);
				ivAlign1.setImageResource(R.drawable.txt_iv4);
				ivAlign2.setImageResource(R.drawable.txt_iv5);
				ivAlign3.setImageResource(R.drawable.txt_iv6_p);
				break;
			case R.id.rl_font:
				gotoActivityForResult(1, FontManagementActivity.class, FontManagementActivity.createSelectFont());
				break;
			// Date and time share request code 10; the 3 or 4 put in the bundle comes back from
			// ChooseBarcodeActivity and is what onActivityResult branches on.
			case R.id.rl_date:
				Bundle date = new Bundle();
				date.putInt("type",3);
				gotoActivityForResult(10, ChooseBarcodeActivity.class,date);
				break;
			case R.id.rl_time:
				Bundle time = new Bundle();
				time.putInt("type",4);
				gotoActivityForResult(10, ChooseBarcodeActivity.class,time);
				break;
		}
	}
}
