/*
 * Shows a scrollable panel for a text label's style (bold, underline, italic, alignment,
 * strikethrough, color reversal, font, text size, letter spacing and line spacing) and writes the
 * user's changes into the label's extension attributes. The constructor builds the helpers,
 * inflates the layout, wires the click listeners and stores the font callback. initViewModel must
 * come before initView, and it also subscribes to the view model's text-size changes using the
 * Context as LifecycleOwner. initView binds a bean, redraws the icons and loads the seek bars
 * while their listeners are detached. Each edit changes the bean in place and posts it on
 * labelAttributeUpdateLiveData, while a font choice goes out through the callback and comes back
 * through setFontType.
 */
package com.lanlatra.barcode4.widget.drawingboard.input;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutMultipleChoiceBinding;
import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.util.TextSizeUtil;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;

/**
 * 文本标签输入布局
 */
public class MultipleChoiceLabelInputLayout extends ScrollView implements View.OnClickListener,
        ILabelInput<TextLabelAttributeBean, DrawingBoardViewModel> {

    String TAG = MultipleChoiceLabelInputLayout.class.getSimpleName();

    /**
     * Set only by initView; while it is null, clicks, seek-bar callbacks, setFontType and the
     * text-size observer all return without changes.
     */
    private LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean; // 标签属性

    private XlabelInputLayoutMultipleChoiceBinding xlabelInputLayoutMultipleChoiceBinding;
    private DrawingBoardViewModel drawingBoardViewModel;
    private TextSizeUtil textSizeUtil;
    private FontDataManager fontDataManager;

    /**
     * Kept in a field so onDestroyView can remove exactly the instance that initViewModel
     * registered.
     */
    private Observer<Float> labelTextSizeChangeObserver;
    /**
     * When this is null, tapping the font row falls through to a redraw and an update notice with
     * nothing changed.
     */
    private OnTextLabelAttributeListener onTextLabelAttributeListener;

    public MultipleChoiceLabelInputLayout(Context context, OnTextLabelAttributeListener listener) {
        super(context, null);
        // init and initLayout must run before initListener, which reads views from the binding
        // that initLayout creates.
        init();
        initLayout();
        initListener();
        setOnTextLabelAttributeListener(listener);
    }

    private void init() {
        textSizeUtil = new TextSizeUtil();
        fontDataManager = new FontDataManager();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        xlabelInputLayoutMultipleChoiceBinding.ivStyle1.setOnClickListener(this);
        xlabelInputLayoutMultipleChoiceBinding.ivStyle2.setOnClickListener(this);
        xlabelInputLayoutMultipleChoiceBinding.ivStyle3.setOnClickListener(this);
        xlabelInputLayoutMultipleChoiceBinding.ivAlign1.setOnClickListener(this);
        xlabelInputLayoutMultipleChoiceBinding.ivAlign2.setOnClickListener(this);
        xlabelInputLayoutMultipleChoiceBinding.ivAlign3.setOnClickListener(this);
        xlabelInputLayoutMultipleChoiceBinding.ivStrikeThrough.setOnClickListener(this);
        xlabelInputLayoutMultipleChoiceBinding.ivBlackWhite.setOnClickListener(this);
        xlabelInputLayoutMultipleChoiceBinding.rlFont.setOnClickListener(this);
    }


    private void initSeekBarListener() {
        // The text-size control reports a string that is parsed as a float, so a non-numeric
        // string makes Float.parseFloat throw NumberFormatException.
        xlabelInputLayoutMultipleChoiceBinding.adTextSize.registerListener(v -> {
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null) return;
            TextLabelAttributeBean ext = labelAttributeBean.getExt();
            float value = Float.parseFloat(v);
            // An unchanged size posts no notice; for example "12" while the size is already 12.0
            // returns here.
            if (ext.getTextSize() == value) return;
            ext.setTextSize(value);
            sendUpdateDataNotice();
        });
        // Only the second callback argument is used; it is stored as the letter spacing.
        xlabelInputLayoutMultipleChoiceBinding.adTxtSpace.operateLisnnter = (p, v) -> {
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null) return;
            labelAttributeBean.getExt().setLetterSpacing(v);
            Log.d(TAG, "字间距 -> " + labelAttributeBean.getExt().getLetterSpacing());
            sendUpdateDataNotice();
        };
        xlabelInputLayoutMultipleChoiceBinding.adLineSpace.operateLisnnter = (p, v) -> {
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null) return;
            labelAttributeBean.getExt().setLineSpacing(v);
            Log.d(TAG, "行间距 -> " + labelAttributeBean.getExt().getLineSpacing());
            sendUpdateDataNotice();
        };
    }

    public void removeSeekBarListener() {
        xlabelInputLayoutMultipleChoiceBinding.adTextSize.removeListener();
        xlabelInputLayoutMultipleChoiceBinding.adTxtSpace.operateLisnnter = null;
        xlabelInputLayoutMultipleChoiceBinding.adLineSpace.operateLisnnter = null;
    }

    @Override
    public void onClick(View v) {
        // Style buttons flip their flag and alignment buttons set LEFT, CENTER or RIGHT; all of
        // these fall through to a redraw and one update notice.
        if (drawingBoardViewModel == null) return;
        if (labelAttributeBean == null) return;
        TextLabelAttributeBean ext = labelAttributeBean.getExt();
        switch (v.getId()) {
            case R.id.iv_style_1:
                ext.setBold(!ext.isBold());
                break;
            case R.id.iv_style_2:
                ext.setUnderline(!ext.isUnderline());
                break;
            case R.id.iv_style_3:
                ext.setItalic(!ext.isItalic());
                break;
            case R.id.iv_align_1:
                ext.setGravity(Gravity.LEFT);
                break;
            case R.id.iv_align_2:
                ext.setGravity(Gravity.CENTER);
                break;
            case R.id.iv_align_3:
                ext.setGravity(Gravity.RIGHT);
                break;
            case R.id.iv_strike_through:
                ext.setStrikethrough(!ext.isStrikethrough());
                break;
            case R.id.iv_black_white:
                ext.setColorReverse(!ext.isColorReverse());
                break;
            case R.id.rl_font:
                // With a callback present, the font row returns early without redraw or notice,
                // because the font change arrives later through setFontType.
                if (onTextLabelAttributeListener != null) {
                    onTextLabelAttributeListener.startFontManagementActivity(ext.getFontType());
                    return;
                }
                break;
        }
        initView(this.labelAttributeBean);
        sendUpdateDataNotice();
    }

    @Override
    public View initView(LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean) {
        if (drawingBoardViewModel == null || labelAttributeBean == null || labelAttributeBean.getExt()==null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeBean;
        TextLabelAttributeBean ext = labelAttributeBean.getExt();
        xlabelInputLayoutMultipleChoiceBinding.ivStyle1.setImageResource(ext.isBold() ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        xlabelInputLayoutMultipleChoiceBinding.ivStyle2.setImageResource(ext.isUnderline() ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        xlabelInputLayoutMultipleChoiceBinding.ivStyle3.setImageResource(ext.isItalic() ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

        // A gravity other than exactly LEFT, CENTER or RIGHT matches no case, so the three
        // alignment icons keep whatever images they had.
        switch (ext.getGravity()) {
            case Gravity.LEFT:
                xlabelInputLayoutMultipleChoiceBinding.ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                xlabelInputLayoutMultipleChoiceBinding.ivAlign2.setImageResource(R.drawable.txt_iv5);
                xlabelInputLayoutMultipleChoiceBinding.ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case Gravity.CENTER:
                xlabelInputLayoutMultipleChoiceBinding.ivAlign1.setImageResource(R.drawable.txt_iv4);
                xlabelInputLayoutMultipleChoiceBinding.ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                xlabelInputLayoutMultipleChoiceBinding.ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case Gravity.RIGHT:
                xlabelInputLayoutMultipleChoiceBinding.ivAlign1.setImageResource(R.drawable.txt_iv4);
                xlabelInputLayoutMultipleChoiceBinding.ivAlign2.setImageResource(R.drawable.txt_iv5);
                xlabelInputLayoutMultipleChoiceBinding.ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                break;
        }

        xlabelInputLayoutMultipleChoiceBinding.ivBlackWhite.setImageResource(ext.isColorReverse() ? R.drawable.iv_hbfx_p : R.drawable.iv_hbfx);
        xlabelInputLayoutMultipleChoiceBinding.ivStrikeThrough.setImageResource(ext.isStrikethrough()?R.drawable.icon_strike_through_choose:R.drawable.icon_strike_through);

        // Listeners are detached while values are loaded from code, so loading does not echo
        // changes back into the bean.
        removeSeekBarListener();
        // The displayed size is rounded (12.6 shows "13") while the extension keeps 12.6, and the
        // spacing values below are truncated by the int cast (1.9 becomes 1).
        xlabelInputLayoutMultipleChoiceBinding.adTextSize.initData(String.valueOf(Math.round(ext.getTextSize())));
        xlabelInputLayoutMultipleChoiceBinding.adLineSpace.setInitData((int) ext.getLineSpacing());
        xlabelInputLayoutMultipleChoiceBinding.adTxtSpace.setInitData((int) ext.getLetterSpacing());
        xlabelInputLayoutMultipleChoiceBinding.txtFont.setText(fontDataManager.getFontName(getContext(), ext.getFontType()));
        initSeekBarListener();
        return this;
    }

    /**
     * 获取：labelAttributeBean
     */
    @Override
    public LabelAttributeBean<TextLabelAttributeBean> getLabelAttributeBean() {
        return labelAttributeBean;
    }

    /**
     * 设置字体
     */
    @Override
    public void setFontType(int fontType) {
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            return;
        }
        // The label text and the extension are updated together; if no bean is bound, the font
        // choice is dropped.
        String fontName = fontDataManager.getFontName(getContext(), fontType);
        xlabelInputLayoutMultipleChoiceBinding.txtFont.setText(fontName);
        labelAttributeBean.getExt().setFontType(fontType);
        sendUpdateDataNotice();
    }

    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModel) {
        this.drawingBoardViewModel = drawingBoardViewModel;
        // With a null view model the field is cleared and no observer is registered.
        if (drawingBoardViewModel == null) return;
        // 标签字号发生变化
        labelTextSizeChangeObserver = aFloat -> {
            Log.e(TAG, "labelTextSizeChangeObserver -> " + aFloat);
            if (aFloat == null) return;
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
                return;
            }
            TextLabelAttributeBean ext = labelAttributeBean.getExt();
            ext.setTextSize(aFloat);
            xlabelInputLayoutMultipleChoiceBinding.adTextSize.initData(String.valueOf(Math.round(ext.getTextSize())));
        };
        // The cast requires the Context passed to the constructor to implement LifecycleOwner;
        // otherwise it throws ClassCastException.
        this.drawingBoardViewModel.labelTextSizeChangeLiveData.observe((LifecycleOwner) getContext(), labelTextSizeChangeObserver);
    }


    @Override
    public void onDestroyView() {
        Log.d(TAG, "TextLabelInputLayout onDestroyView");
        if (drawingBoardViewModel != null) {
            drawingBoardViewModel.labelTextSizeChangeLiveData.removeObserver(labelTextSizeChangeObserver);
            labelTextSizeChangeObserver = null;
            drawingBoardViewModel = null;
        }
        labelAttributeBean = null;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "TextLabelInputLayout onDestroy");
        removeSeekBarListener();
        labelAttributeBean = null;
        onTextLabelAttributeListener = null;
    }

    private void initLayout() {
        xlabelInputLayoutMultipleChoiceBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.xlabel_input_layout_multiple_choice, this, true);
    }

    /**
     * 发送LabelAttributeBean更新通知
     */
    private void sendUpdateDataNotice() {
        Log.d(TAG, "发送刷新通知");
        if (drawingBoardViewModel != null)
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
    }

    /**
     * initView's font click passes the bound extension's current font type as the ID.
     */
    public interface OnTextLabelAttributeListener {
        /**
         *
         * @param fontID 字体ID
         */
        void startFontManagementActivity(int fontID);
    }

    public void setOnTextLabelAttributeListener(OnTextLabelAttributeListener listener) {
        this.onTextLabelAttributeListener = listener;
    }
}
