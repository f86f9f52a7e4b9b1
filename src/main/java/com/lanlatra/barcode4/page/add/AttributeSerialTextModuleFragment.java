/*
 * Edits a serial text element: prefix, suffix, start and serial fields, plus font, spacing, size,
 * style and alignment, each applied straight to the linked XlabelTextView held as relatedView. A
 * single shared text watcher sends all four serial fields to the view through setfix whenever any
 * of them changes, unless isValid is false. bindAttribute fills the fields from the view with
 * isValid off and turns it back on 800 ms later. Watchers are attached in initComponent, detached
 * in onStop and re-attached on later onStart calls, and hasLinner prevents a double attach on the
 * first start.
 */
package com.lanlatra.barcode4.page.add;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.page.setting.FontManagementActivity;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.widget.AdJustProcessView;
import com.lanlatra.barcode4.widget.AdJustView;
import com.lanlatra.barcode4.widget.XlabelTextView;

/**
 * 流水文本属性面板
 */
public class AttributeSerialTextModuleFragment extends AttributeModuleFragment<XlabelTextView> {

    @BindView(R.id.txt_font)
    TextView txtFont;
    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;
    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;

    @BindView(R.id.iv_align_1)
    ImageView ivAlign1;
    @BindView(R.id.iv_align_2)
    ImageView ivAlign2;
    @BindView(R.id.iv_align_3)
    ImageView ivAlign3;

    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;
    @BindView(R.id.iv_style_1)
    ImageView ivStyle1;
    @BindView(R.id.iv_style_2)
    ImageView ivStyle2;
    @BindView(R.id.iv_style_3)
    ImageView ivStyle3;
    @BindView(R.id.ad_seek_bar)
    AdJustProcessView seekBar;
    /**
     * Local toggle states for bold, underline and italic; they start false and drive both the icon
     * and the value sent to the view.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;
    /**
     * Gates the shared watcher; bindAttribute holds it false while it writes the fields.
     */
    public boolean isValid = true;
    private boolean hasLinner = false;


    @Override
    protected int layoutId() {

        return R.layout.fragment_attribute_serial_text_module;
    }


    @Override
    protected void initComponent() {
        super.initComponent();
        editAfter.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcher);
        editBefore.addTextChangedListener(textWatcher);
        editStart.addTextChangedListener(textWatcher);
        hasLinner = true;

        // Shows the view's current font name when the panel is first set up.
        txtFont.setText(fontDataManager.getFontName(getContext(), relatedView.getFontType()));

        adTextspace.operateLisnnter = new AdJustView.OperateLisnnter() {
            @Override
            public void onAdd(float textSize, int value) {
                // Word spacing is one fifth of the control's value; for example, 5 gives 1.0.
                relatedView.setWordSpace((float) (value * 0.2));
            }
        };
        adLineSpace.operateLisnnter = (textSize, value) -> {
            // Line spacing is the ratio of a gap of value/2 mm to the current text size, both as
            // scaled pixels, plus 1. A value of 0 gives 1, and a value of 4 measures a 2 mm gap
            // against the text height.
            float space = (ConvertUtil.mm2pxWithScale(((float) value) / 2) / ConvertUtil.pt2pxWithScale(relatedView.getTextSize()) + 1);
            relatedView.setLinesSpace(space);
        };
        // The label shows the mapped font name only when the seek bar's starting position is a key
        // in DP_FONT_MAPPING; otherwise the label is left as it is.
        if (XlabelConstant.DP_FONT_MAPPING.containsKey(seekBar.getInitData())) {
            seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData()));
        }
        // Text size is the seek value times 1.8, so 10 becomes 18.
        seekBar.operateLisnnter = dpValue -> relatedView.setTextSize((float) (dpValue * 1.8));
        // Any position without an entry in DP_FONT_MAPPING gets an empty label.
        seekBar.seekbarChangeListener = (progress) -> String.valueOf(XlabelConstant.DP_FONT_MAPPING.containsKey(progress) ? XlabelConstant.DP_FONT_MAPPING.get(progress) : "");
    }

    @Override
    public void repaint() {

    }

    @Override
    public void notifySerialContent() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The watchers were attached in initComponent just before this first start, so adding them
        // again would make every edit call setfix twice.
        if (hasLinner)
            hasLinner = false;
        else {
            editBefore.addTextChangedListener(textWatcher);
            editAfter.addTextChangedListener(textWatcher);
            editStart.addTextChangedListener(textWatcher);
            editSerial.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        editBefore.removeTextChangedListener(textWatcher);
        editAfter.removeTextChangedListener(textWatcher);
        editStart.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any field's change sends all four current values, so the view always receives the
            // prefix, suffix, start and serial values together.
            if (isValid) {
                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString(), editStart.getText().toString(), editSerial.getText().toString());
            }
        }
    };

    @Override
    public void bindAttribute() {
        relatedView.getContent();
        // Without this, each setText below would fire the watcher and call setfix with partly
        // filled fields.
        isValid = false;
        editBefore.setText(relatedView.getPrefix());
        editAfter.setText(relatedView.getSuffix());
        editStart.setText(relatedView.getInitial());
        editSerial.setText(relatedView.getTransmutationValue() + "");
        // isValid comes back only after 800 ms, so any field change in that window, including one
        // the user types, is not sent to the view.
        editAfter.postDelayed(new Runnable() {
            public void run() {
                isValid = true;
            }
        }, 800);
    }

    @Override
    public void setContent(String cont) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the rl_font tap, and the chosen font type returns as
        // data_font_type, defaulting to 1 when absent.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int fontType = data.getIntExtra("data_font_type", 1);
            relatedView.setFontType(fontType);
            txtFont.setText(fontDataManager.getFontName(getContext(), fontType));
        }
    }

    @OnClick({R.id.rl_font, R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3})
    public void onStyleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_font:
                gotoActivityForResult(1, FontManagementActivity.class, FontManagementActivity.createSelectFont());
                break;
            case R.id.iv_style_1:
                // The icon is chosen from the old state before the flip. For example, with
                // isStyle1 false the pressed icon is shown, the flag becomes true and
                // setBold(true) is sent.
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                isStyle1 = !isStyle1;
                relatedView.setBold(isStyle1);
                break;
            case R.id.iv_style_2:
                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }
                isStyle2 = !isStyle2;
                relatedView.setUnderline(isStyle2);
                break;
            case R.id.iv_style_3:
                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }
                isStyle3 = !isStyle3;
                relatedView.setItalic(isStyle3);
                break;
            case R.id.iv_align_1:
                // Alignment 1, 2 or 3 goes to the view, and only the matching icon is shown
                // pressed while the other two are reset.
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
        }
    }
}
