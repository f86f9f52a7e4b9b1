/*
 * Settings panel for an XlabelTextViewImpact held in relatedView. It edits the prefix, suffix,
 * start value, serial value, font size, bold, underline, italic and horizontal alignment. A single
 * TextWatcher sends all four text fields to relatedView.setfix whenever any of them changes,
 * unless isValid is false. bindAttribute loads the fields from the view and sets isValid to false
 * for 800 ms, so its own writes do not echo back. Watchers are added in initComponent, removed in
 * onStop and added again on later onStart calls. hasLinner keeps the first onStart from adding a
 * second copy.
 */
package com.lanlatra.barcode4.page.impact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.widget.SelectorBtn;

/**
 * 多项设置–变换
 * 功能变换字段类型选择文本
 */
public class Attribute76SerialTextModuleFragment extends AttributeModuleFragment<XlabelTextViewImpact> {


    /**
     * These views are bound by Attribute76SerialTextModuleFragment_ViewBinding.
     */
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
    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;
    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;


    /**
     * Per-click toggle state for the three style buttons. bindAttribute does not load these from
     * relatedView, so they start false in each instance.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;


    /**
     * Gate checked by the text watcher. It is false while bindAttribute fills the fields.
     */
    public boolean isValid = true;

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_imapct_serial_text_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        editAfter.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcher);
        editBefore.addTextChangedListener(textWatcher);
        editStart.addTextChangedListener(textWatcher);

        // Font options come from xlabelData, and option value 2 is preselected.
        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(getContext()));
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean selectedBean) {
                // Option 3 maps to size 16, and every other option, 1 and 2 included, maps to 8.2.
                if (selectedBean.getValue() == 3)
                    relatedView.setTextSize(16);
                else if (selectedBean.getValue() == 2)
                    relatedView.setTextSize(8.2f);
                else
                    relatedView.setTextSize(8.2f);
            }
        });

        // Marks that the watchers are already attached, so the next onStart does not add them
        // again.
        hasLinner = true;
    }

    private boolean hasLinner = false;

    @Override
    public void onStart() {
        super.onStart();
        // The flag is used up by the first onStart after initComponent. Later starts re-add the
        // watchers that onStop removed, so each field has one watcher at a time.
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
        // Detached while stopped, so text changes during that time do not reach relatedView.
        editBefore.removeTextChangedListener(textWatcher);
        editAfter.removeTextChangedListener(textWatcher);
        editStart.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcher);

    }

    @Override
    public void setContent(String content) {
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A change in any one field resends all four together.
            if (isValid)
                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString(), editStart.getText().toString(), editSerial.getText().toString());
        }
    };

    @Override
    public void bindAttribute() {
        relatedView.getContent();
        // Each setText below fires afterTextChanged. Without this gate, setfix would run with
        // fields only partly filled, for example the new prefix combined with the old suffix.
        isValid = false;
        editBefore.setText(relatedView.getPrefix());
        editAfter.setText(relatedView.getSuffix());
        editStart.setText(relatedView.getInitial());
        editSerial.setText(relatedView.getTransmutationValue()+"");
        // The gate is reopened 800 ms later on editAfter's handler. Edits made in that window are
        // not sent to relatedView.
        editAfter.postDelayed(new Runnable() {
            @Override
            public void run() {
                isValid = true;
            }
        }, 800);

        // Exact float comparisons: size 16 selects option 3, size 6 selects option 1, and any
        // other size, such as 8.2, selects option 2.
        if (relatedView.getTextSize() == 16)
            mSelectorBtnPrintFont.setValue(3);
        else if (relatedView.getTextSize() == 6)
            mSelectorBtnPrintFont.setValue(1);
        else
            mSelectorBtnPrintFont.setValue(2);
    }

    @Override
    public void repaint() {

    }

    @Override
    public void notifySerialContent() {

    }

    /**
     * Wired to all six image views by the ViewBinding class.
     */
    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_style_1:
                // The icon follows the state before the flip: if the style is on, the plain icon
                // is shown and the style turns off; otherwise the "_p" icon is shown and it turns
                // on.
                if (isStyle1)
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                else
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                isStyle1 = !isStyle1;
                relatedView.setBold(isStyle1);
                break;
            case R.id.iv_style_2:
                if (isStyle2)
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                else
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                isStyle2 = !isStyle2;
                relatedView.setUnderline(isStyle2);
                break;
            case R.id.iv_style_3:
                if (isStyle3)
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                else
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                isStyle3 = !isStyle3;
                relatedView.setItalic(isStyle3);
                break;
            // Each alignment button sends its value 1, 2 or 3 and shows the "_p" icon on itself
            // only.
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
        }
    }
}
