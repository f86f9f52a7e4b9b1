/*
 * Edits the attributes of one text label on a drawing board. It covers bold, underline, italic,
 * arc, alignment, inversion, strikethrough, font, size, letter and line spacing, and where the
 * label's content comes from: typed text, a serial sequence, or a bound spreadsheet column.
 * initViewModel must run before initView, because initView refuses to load a bean until the view
 * model is set. Typing in the five edit fields is debounced through a Handler for 500 ms before it
 * reaches the bean, while button taps write to the bean at once. Changes are published by setting
 * the view model's labelAttributeUpdateLiveData to the same bean instance, and onDestroyView and
 * onDestroy detach the observers, pending messages and listeners.
 */
package com.lanlatra.barcode4.widget.drawingboard.input;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.ExcelBindAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutTextBinding;
import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.util.XLabelUtils;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;
import com.lanlatra.barcode4.widget.SelectorBtn;
import com.lanlatra.barcode4.widget.SwitchBtn;

public class TextLabelInputLayout extends ScrollView implements View.OnClickListener, ILabelInput<TextLabelAttributeBean, DrawingBoardViewModel> {


    String TAG = "TextLabelInputLayout";

    /**
     * The label being edited. It is set only by a successful initView and cleared by onDestroyView
     * and onDestroy, and most handlers return early while it or its ext is null.
     */
    private LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean;
    private DrawingBoardViewModel drawingBoardViewModel;

    private Observer<Float> labelTextSizeChangeObserver;

    private Observer labelDoubleClickEvent; // 标签双击时聚焦内容输入框

    private XlabelInputLayoutTextBinding labelInputTextBinding;

    /**
     * One watcher per edit field, each tagged with its EDIT_ code. The instances are kept so that
     * initView can remove and re-add exactly the same objects around its programmatic setText
     * calls.
     */
    private TextWatcher contentTextWatcher, suffixTextWatcher, prefixTextWatcher, incrementalValueTextWatcher, startingValueTextWatcher;

    /**
     * May stay null; the text size observer then stores the new size but leaves the size control
     * unrefreshed.
     */
    DrawingBoardManager drawingBoardManager; // 字体大小控件需要这个
    private SwitchBtn.OnSwitchListener onSwitchListener;

    private OnTextLabelAttributeListener onTextLabelAttributeListener;

    private XlabelData xlabelData;

    /**
     * These codes serve as Message.what, so removeMessages(code) cancels only the pending edit of
     * that one field and leaves the other fields' pending edits alone.
     */
    private final int EDIT_CONTENT = 1; // 编辑框_内容
    private final int EDIT_STARTING_VALUE_TEXT = 2; // 编辑框_起始值
    private final int EDIT_INCREMENTAL_VALUE = 3; // 编辑框_增值
    private final int EDIT_PREFIX = 4; // 编辑框_前缀
    private final int EDIT_SUFFIX = 5; // 编辑框_后缀

    private FontDataManager fontDataManager; // 字体管理
    /**
     * Runs on the looper of the constructing thread and is created during field initialisation,
     * before the constructor body, so the watchers built in initListener can capture it. Each
     * message carries one field's debounced text, and a value is written only when it differs from
     * what the bean holds, so reloading identical text never republishes.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null) return;
            TextLabelAttributeBean ext = labelAttributeBean.getExt();
            int editEventType = msg.what;
            // msg.obj is the field's live Editable, not a copy, so String.valueOf reads the
            // field's text as it is when the message is handled, 500 ms after the last keystroke.
            String value = String.valueOf(msg.obj);
            switch (editEventType) {
                case EDIT_CONTENT:
                    if (!TextUtils.equals(ext.getText(), value)) {
                        ext.setText(value);
                        Log.d(TAG, "EDIT_CONTENT");
                        sendUpdateDataNotice();
                    }
                    break;
                case EDIT_INCREMENTAL_VALUE:
                    // The comparison is made on text, so "05" against a stored 5 counts as
                    // different; it parses to 5, is stored again and republishes, while clearing
                    // the field stores 0.
                    if (!TextUtils.equals(String.valueOf(ext.getIncrementalValue()), value)) {
                        // The field must hold an int or be empty; empty is stored as 0, and any
                        // other text is ignored.
                        int step;
                        try {
                            step = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                            Log.e(TAG, e.toString());
                            break;
                        }
                        ext.setIncrementalValue(step);
                        Log.d(TAG, "EDIT_INCREMENTAL_VALUE");
                        sendUpdateDataNotice();
                    }
                    break;
                case EDIT_PREFIX: // 前缀
                    if (!TextUtils.equals(ext.getPrefix(), value)) {
                        ext.setPrefix(value);
                        Log.d(TAG, "EDIT_PREFIX");
                        sendUpdateDataNotice();
                    }
                    break;
                case EDIT_SUFFIX:
                    if (!TextUtils.equals(ext.getSuffix(), value)) {
                        ext.setSuffix(value);
                        Log.d(TAG, "EDIT_SUFFIX");
                        sendUpdateDataNotice();
                    }
                    break;
                case EDIT_STARTING_VALUE_TEXT:
                    if (!TextUtils.equals(ext.getStartingValueText(), value)) {
                        ext.setStartingValueText(value);
                        Log.d(TAG, "EDIT_STARTING_VALUE_TEXT");
                        sendUpdateDataNotice();
                    }
                    break;
            }
        }
    };

    private LabelAttributeClickListenerImpl onLabelAttributeClickListener;

    /**
     * The call order matters: initLayout must create the binding before initListener touches its
     * views, and init must create xlabelData first because initListener reads its data types. The
     * click listener field is assigned last, which works because the lambdas read it only when
     * they fire.
     */
    public TextLabelInputLayout(Context context, OnTextLabelAttributeListener onTextLabelAttributeListener, LabelAttributeClickListenerImpl onLabelAttributeClickListener) {
        super(context, null);
        init();
        initLayout();
        initListener();
        this.onLabelAttributeClickListener = onLabelAttributeClickListener;
        setOnTextLabelAttributeListener(onTextLabelAttributeListener);
    }

    private void init() {
        xlabelData = new XlabelData();
        fontDataManager = new FontDataManager();
    }

    private void initListener() {
        labelInputTextBinding.ivStyle1.setOnClickListener(this);
        labelInputTextBinding.ivStyle2.setOnClickListener(this);
        labelInputTextBinding.ivStyle3.setOnClickListener(this);
        labelInputTextBinding.ivArcABC.setOnClickListener(this);
        labelInputTextBinding.ivAlign1.setOnClickListener(this);
        labelInputTextBinding.ivAlign2.setOnClickListener(this);
        labelInputTextBinding.ivAlign3.setOnClickListener(this);
        labelInputTextBinding.ivBlackWhite.setOnClickListener(this); // 黑白反显
        labelInputTextBinding.ivStrikeThrough.setOnClickListener(this); // 删除线
        labelInputTextBinding.rlFont.setOnClickListener(this); // 字体
        labelInputTextBinding.includeLayout.rlFile.setOnClickListener(this); // 文件
        labelInputTextBinding.includeLayout.rlLine.setOnClickListener(this); // 行
        // The switch only forwards whether the bound column name should be shown; the bean is not
        // changed or republished here.
        onSwitchListener = isChecked -> {
            if (attributeNotExists()) return;
            if (onLabelAttributeClickListener != null)
                onLabelAttributeClickListener.showFileColumnName(isChecked);
        };
        labelInputTextBinding.includeLayout.switchBtnShowKey.setOnSwitchListener(onSwitchListener);

        // 输入方式监听
        labelInputTextBinding.includeLayout.selectorBtnDataType.setData(xlabelData.getDataType(getContext()));
        labelInputTextBinding.includeLayout.selectorBtnDataType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override

            public void onSelected(SelectorBtn.Bean bean) {
                if (attributeNotExists()) return;
                TextLabelAttributeBean ext = labelAttributeBean.getExt();
                // Manual input: the serial fields lose focus before their panel is hidden, so no
                // hidden field keeps the keyboard.
                if (bean.getValue() == 1) {

                    labelInputTextBinding.includeLayout.llSerial.setVisibility(GONE);
                    labelInputTextBinding.includeLayout.editSerial.clearFocus();
                    labelInputTextBinding.includeLayout.editStart.clearFocus();
                    labelInputTextBinding.includeLayout.llInput.setVisibility(VISIBLE);
                    labelInputTextBinding.includeLayout.llExcel.setVisibility(GONE);
                    ext.setInputDataType(1);

                    // 手动输入时显示内容导入页
                    if (drawingBoardViewModel != null)
                        drawingBoardViewModel.hideContentImportTabLiveData.setValue(false);

                } else if (bean.getValue() == 2) {
                    labelInputTextBinding.includeLayout.llSerial.setVisibility(VISIBLE);
                    labelInputTextBinding.includeLayout.llInput.setVisibility(GONE);
                    labelInputTextBinding.includeLayout.llExcel.setVisibility(GONE);
                    labelInputTextBinding.includeLayout.editName.clearFocus();
                    ext.setInputDataType(2);

                    // 串号方式隐藏内容导入页
                    if (drawingBoardViewModel != null)
                        drawingBoardViewModel.hideContentImportTabLiveData.setValue(true);

                } else if (bean.getValue() == 3) {
                    labelInputTextBinding.includeLayout.llSerial.setVisibility(GONE);
                    labelInputTextBinding.includeLayout.llInput.setVisibility(GONE);
                    labelInputTextBinding.includeLayout.llExcel.setVisibility(VISIBLE);
                    labelInputTextBinding.includeLayout.editName.clearFocus();
                    // A negative key position means no column is bound yet, so the stored type is
                    // left unchanged while the spreadsheet panel is shown;
                    // excelColumnBindingComplete stores 3 once a column is chosen.
                    if (ext.getSelectExcelKeyPosition() >= 0)
                        ext.setInputDataType(3); // 绑定字段后才能将输入方式改成文档导入

                    labelInputTextBinding.includeLayout.txtName.setText(onLabelAttributeClickListener.getExcelFileName());
                    labelInputTextBinding.includeLayout.txtLine.setText(ext.getExcelKeyName());
                }
                // A notice is sent after any selection, including when the type was left
                // unchanged.
                sendUpdateDataNotice();
            }
        });
        // Each watcher gets its field's code and the shared handler, and that code decides which
        // bean property the handler updates.
        contentTextWatcher = new TextLabelInputLayout.MyTextWatcher(EDIT_CONTENT, mHandler);
        labelInputTextBinding.includeLayout.editName.addTextChangedListener(contentTextWatcher);

        startingValueTextWatcher = new TextLabelInputLayout.MyTextWatcher(EDIT_STARTING_VALUE_TEXT, mHandler);
        labelInputTextBinding.includeLayout.editStart.addTextChangedListener(startingValueTextWatcher);

        incrementalValueTextWatcher = new TextLabelInputLayout.MyTextWatcher(EDIT_INCREMENTAL_VALUE, mHandler);
        labelInputTextBinding.includeLayout.editSerial.addTextChangedListener(incrementalValueTextWatcher);

        prefixTextWatcher = new TextLabelInputLayout.MyTextWatcher(EDIT_PREFIX, mHandler);
        labelInputTextBinding.includeLayout.editBefore.addTextChangedListener(prefixTextWatcher);

        suffixTextWatcher = new TextLabelInputLayout.MyTextWatcher(EDIT_SUFFIX, mHandler);
        labelInputTextBinding.includeLayout.editAfter.addTextChangedListener(suffixTextWatcher);

        // 解决在嵌套的ScrollView中内部的EditText时垂直滑动时的兼容问题，多行输入 时也可以垂直滚动
        labelInputTextBinding.includeLayout.editName.setOnTouchListener((view, event) -> {
            // When the text has more lines than maxLines, the parent is told not to steal the
            // gesture, so a drag scrolls the text instead of the panel. The block is released on
            // ACTION_UP, and returning false still lets the EditText handle the touch itself.
            if (view.getId() == R.id.edit_name && canVerticalScroll(labelInputTextBinding.includeLayout.editName)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });

        // 串号_加减
        labelInputTextBinding.includeLayout.ivSerialDec.setOnClickListener(v -> adjustSerialStep(false));
        labelInputTextBinding.includeLayout.ivSerialAdd.setOnClickListener(v -> adjustSerialStep(true));
    }

    /**
     * Steps the increment field by one, treating empty as 0. For example, "3" with add gives "4",
     * and empty with subtract gives "-1". Text that does not parse as an int is left as it is.
     */
    private void adjustSerialStep(boolean isAdd) {
        // Setting the text fires the increment watcher, so the bean's increment is stored only
        // when that debounced message runs 500 ms later; the notice sent below carries the bean as
        // it is at this moment. Stepping past Integer.MAX_VALUE wraps to Integer.MIN_VALUE, by
        // Java int arithmetic.
        String str = labelInputTextBinding.includeLayout.editSerial.getText().toString().trim();
        int value;
        try {
            value = str.isEmpty() ? 0 : Integer.parseInt(str);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
            return;
        }
        labelInputTextBinding.includeLayout.editSerial.setText(String.valueOf(isAdd ? ++value : --value));
        Log.d(TAG, "ADJUST_SERIAL_STEP");
        sendUpdateDataNotice();
    }

    private boolean canVerticalScroll(EditText editText) {
        // For example, a field laid out as 6 lines with maxLines 4 returns true; with 4 lines or
        // fewer it returns false.
        return editText.getLineCount() > editText.getMaxLines();
    }

    /**
     * Called at the end of initView, after the bean is set, because the arc bar is positioned from
     * the bean's current angle.
     */
    private void initSeekBarListener() {
        labelInputTextBinding.adTextSize.registerListener((value) -> { // 字号
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null) return;
            TextLabelAttributeBean ext = labelAttributeBean.getExt();
            // The control reports its value as text. A size equal to the stored one returns early,
            // so re-reporting the current size does not publish.
            float fldValue = Float.parseFloat(value);
            if (ext.getTextSize() == fldValue) return;

            ext.setTextSize(fldValue);
            sendUpdateDataNotice();
        });

        // 字间距
        labelInputTextBinding.adTxtSpace.operateLisnnter = (isMinus, value) -> {
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null) return;
            labelAttributeBean.getExt().setLetterSpacing(value);
            Log.d(TAG, "字间距 -> " + labelAttributeBean.getExt().getLetterSpacing());
            sendUpdateDataNotice();
        };

        // 行间距
        labelInputTextBinding.adLineSpace.operateLisnnter = (isMinus, value) -> {
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null) return;
            labelAttributeBean.getExt().setLineSpacing(value);
            Log.d(TAG, "行间距 -> " + labelAttributeBean.getExt().getLineSpacing());
            sendUpdateDataNotice();
        };

        //字圆弧
        labelInputTextBinding.arcBar.setProgress((int) ((360 + labelAttributeBean.getExt().getArcAngle())));
        labelInputTextBinding.arcBar.setSeekText(String.valueOf((int) (labelAttributeBean.getExt().getArcAngle())));
        labelInputTextBinding.arcBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This reverses the offset: progress 540 becomes angle 180, and progress 0 becomes
                // -360.
                int newProgress = progress - 360;
                labelInputTextBinding.arcBar.setSeekText(String.valueOf(newProgress));
                // The angle is written on every move, but the notice is sent only in
                // onStopTrackingTouch, so a drag redraws the board once when the finger lifts.
                labelAttributeBean.getExt().setArcAngle(newProgress);
                Log.d(TAG, "字ABC弧度 -> " + labelAttributeBean.getExt().getArcAngle() + "字是否有弧度: ->" + labelAttributeBean.getExt().isArcShaped() + " 操作的是镜像？:" + labelAttributeBean.isMirroredView());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The thumb drawable is swapped while the user drags and restored on release.
                seekBar.setThumb(getResources().getDrawable(R.drawable.select_bar));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
                sendUpdateDataNotice();
            }
        });
    }

    /**
     * Detaches the size and spacing callbacks so initView's setInitData calls do not echo back as
     * edits. The arc bar's listener is not touched here; the next initSeekBarListener replaces it.
     */
    public void removeSeekBarListener() {
        labelInputTextBinding.adTextSize.removeListener();
        labelInputTextBinding.adTxtSpace.operateLisnnter = null;
        labelInputTextBinding.adLineSpace.operateLisnnter = null;
    }

    @Override
    public void onClick(View v) {
        // Both the view model and a loaded bean are required; otherwise a tap does nothing.
        if (drawingBoardViewModel == null || labelAttributeBean == null) return;
        TextLabelAttributeBean ext = labelAttributeBean.getExt();

        // The file and column rows only delegate to the click listener and return before the
        // refresh and notice at the end.
        if (v.getId() == R.id.rl_file) {
            if (onLabelAttributeClickListener != null)
                onLabelAttributeClickListener.startFileImportActivity();
            return;
        } else if (v.getId() == R.id.rl_line) { // 文档中的关键字
            if (attributeNotExists()) return;
            if (onLabelAttributeClickListener != null)
                onLabelAttributeClickListener.onChangeLabelBindExcelColumn(labelAttributeBean.getExt().getSelectExcelKeyPosition());
            return;
        }

        switch (v.getId()) {
            case R.id.iv_style_1: // 加粗
                ext.setBold(!ext.isBold());
                break;
            case R.id.iv_style_2: // 下划线
                ext.setUnderline(!ext.isUnderline());
                break;
            case R.id.iv_style_3: // 斜体
                ext.setItalic(!ext.isItalic());
                break;
            case R.id.iv_arc_ABC: // 圆弧
                // Turning the arc on starts at 180 degrees, and turning it off resets the angle to
                // 0; the flag is flipped after the angle is set.
                if (ext.isArcShaped()) {
                    ext.setArcAngle(0);
                } else {
                    ext.setArcAngle(180);
                }
                ext.setArcShaped(!ext.isArcShaped());
                break;
            case R.id.iv_align_1: //左对齐
                ext.setGravity(Gravity.LEFT);
                break;
            case R.id.iv_align_2: //居中
                ext.setGravity(Gravity.CENTER);
                break;
            case R.id.iv_align_3: //右对齐
                ext.setGravity(Gravity.RIGHT);
                break;
            case R.id.iv_black_white: // 黑白反转
                ext.setColorReverse(!ext.isColorReverse());
                break;
            case R.id.iv_strike_through:
                ext.setStrikethrough(!ext.isStrikethrough());
                break;
            // With a listener present, the font picker opens with the current font and the method
            // returns without publishing; a font is stored only through setFontType.
            case R.id.rl_font: // 字体选择页面
                if (onTextLabelAttributeListener != null) {
                    onTextLabelAttributeListener.startFontManagementActivity(ext.getFontType());
                    return;
                }
                break;
        }

        // initView redraws every toggle icon from the changed bean before the board is notified.
        initView(labelAttributeBean);
        sendUpdateDataNotice();
    }

    /**
     * Copies the bean into every widget and becomes the current label. It returns null and keeps
     * the previous bean when the view model or the bean's ext is missing, so initViewModel has to
     * run first.
     */
    @Override
    public View initView(LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean) {
        if (drawingBoardViewModel == null || labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeBean;
        TextLabelAttributeBean ext = labelAttributeBean.getExt();

        labelInputTextBinding.ivStyle1.setImageResource(ext.isBold() ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        labelInputTextBinding.ivStyle2.setImageResource(ext.isUnderline() ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        labelInputTextBinding.ivStyle3.setImageResource(ext.isItalic() ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

        labelInputTextBinding.ivArcABC.setImageResource(ext.isArcShaped() ? R.drawable.txt_arc_abc_p : R.drawable.txt_arc_abc);
        labelInputTextBinding.llArcABC.setVisibility(ext.isArcShaped() ? View.VISIBLE : View.GONE);
        // A gravity other than LEFT, CENTER or RIGHT leaves the three alignment icons as they
        // were.
        switch (ext.getGravity()) {
            case Gravity.LEFT:
                labelInputTextBinding.ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                labelInputTextBinding.ivAlign2.setImageResource(R.drawable.txt_iv5);
                labelInputTextBinding.ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case Gravity.CENTER:
                labelInputTextBinding.ivAlign1.setImageResource(R.drawable.txt_iv4);
                labelInputTextBinding.ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                labelInputTextBinding.ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case Gravity.RIGHT:
                labelInputTextBinding.ivAlign1.setImageResource(R.drawable.txt_iv4);
                labelInputTextBinding.ivAlign2.setImageResource(R.drawable.txt_iv5);
                labelInputTextBinding.ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                break;
        }
        labelInputTextBinding.ivBlackWhite.setImageResource(ext.isColorReverse() ? R.drawable.iv_hbfx_p : R.drawable.iv_hbfx);
        labelInputTextBinding.ivStrikeThrough.setImageResource(ext.isStrikethrough() ? R.drawable.icon_strike_through_choose : R.drawable.icon_strike_through);

        // Pending debounced edits are dropped, and the watchers and seek listeners are removed,
        // before the fields are filled. Without this, the setText calls below would echo back as
        // edits, and a message from the previously shown label could land on this bean 500 ms
        // later.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        removeTextWatcher();
        removeSeekBarListener();
        labelInputTextBinding.includeLayout.editName.setText(ext.getText());
        labelInputTextBinding.includeLayout.editStart.setText(ext.getStartingValueText());
        // The increment is an int and is shown as its decimal text, so 0 shows as "0", not as an
        // empty field.
        labelInputTextBinding.includeLayout.editSerial.setText(String.valueOf(ext.getIncrementalValue()));
        labelInputTextBinding.includeLayout.editSerial.setHint(ext.getTransmutationValueHint());
        labelInputTextBinding.includeLayout.editAfter.setText(String.valueOf(ext.getSuffix()));
        labelInputTextBinding.includeLayout.editBefore.setText(String.valueOf(ext.getPrefix()));

        labelInputTextBinding.includeLayout.txtLine.setText(ext.getExcelKeyName());

        // An input type other than 1, 2 or 3 leaves the selector and the three panels unchanged.
        if (ext.getInputDataType() == 1) {
            labelInputTextBinding.includeLayout.selectorBtnDataType.setValue(1);
            labelInputTextBinding.includeLayout.llSerial.setVisibility(GONE);
            labelInputTextBinding.includeLayout.llInput.setVisibility(VISIBLE);
            labelInputTextBinding.includeLayout.llExcel.setVisibility(GONE);
        } else if (ext.getInputDataType() == 2) {
            labelInputTextBinding.includeLayout.selectorBtnDataType.setValue(2);
            labelInputTextBinding.includeLayout.llSerial.setVisibility(VISIBLE);
            labelInputTextBinding.includeLayout.llInput.setVisibility(GONE);
            labelInputTextBinding.includeLayout.llExcel.setVisibility(GONE);
        } else if (ext.getInputDataType() == 3) {
            labelInputTextBinding.includeLayout.selectorBtnDataType.setValue(3);
            labelInputTextBinding.includeLayout.llSerial.setVisibility(GONE);
            labelInputTextBinding.includeLayout.llInput.setVisibility(GONE);
            labelInputTextBinding.includeLayout.llExcel.setVisibility(VISIBLE);
        }

        // The spacing controls take ints, so fractions are dropped; a line spacing of 1.7 shows as
        // 1.
        labelInputTextBinding.adLineSpace.setInitData((int) ext.getLineSpacing());
        labelInputTextBinding.adTxtSpace.setInitData((int) ext.getLetterSpacing());

        labelInputTextBinding.txtFont.setText(fontDataManager.getFontName(getContext(), ext.getFontType()));

        labelInputTextBinding.includeLayout.txtName.setText(onLabelAttributeClickListener.getExcelFileName());
        labelInputTextBinding.includeLayout.switchBtnShowKey.setSwitch(ext.isShowExcelKeyName());

        // The listeners are reattached only after every field holds the bean's values.
        addTextWatcher();
        initSeekBarListener();
        return this;
    }

    @Override
    public LabelAttributeBean<TextLabelAttributeBean> getLabelAttributeBean() {
        return labelAttributeBean;
    }

    /**
     * 设置字体类型
     * @param fontType 类型
     */
    @Override
    public void setFontType(int fontType) {
        // Does nothing without a loaded bean; otherwise it updates the font name shown, stores the
        // id and publishes.
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) return;
        labelInputTextBinding.txtFont.setText(fontDataManager.getFontName(getContext(), fontType));
        labelAttributeBean.getExt().setFontType(fontType);
        sendUpdateDataNotice();
    }

    /**
     * Stores the view model and observes two of its LiveData streams with the hosting context as
     * lifecycle owner, so that context must be a LifecycleOwner or the cast throws. Passing null
     * clears the field and registers nothing.
     */
    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModel) {
        this.drawingBoardViewModel = drawingBoardViewModel;
        if (this.drawingBoardViewModel == null) return;
        // A size arriving from the view model is stored into the bean without a notice being sent.
        // The size control is refreshed only once setDrawingBoardManager has supplied a manager.
        labelTextSizeChangeObserver = value -> {
            Log.e(TAG, "labelTextSizeChangeObserver -> " + value);
            if (value == null || labelAttributeBean == null || labelAttributeBean.getExt() == null)
                return;
            TextLabelAttributeBean ext = labelAttributeBean.getExt();
            ext.setTextSize(value);
            if (drawingBoardManager != null)
                labelInputTextBinding.adTextSize.initFontSizeData(ext.getTextSize(), drawingBoardManager);
        };
        this.drawingBoardViewModel.labelTextSizeChangeLiveData.observe((LifecycleOwner) getContext(), labelTextSizeChangeObserver);

        // 标签双击时聚焦内容输入框并弹出软键盘
        labelDoubleClickEvent = (Observer) o -> {
            // Posted so it runs after pending layout, and it acts only while the manual-input
            // panel is visible; in serial or spreadsheet mode a double tap does nothing here.
            labelInputTextBinding.includeLayout.llInput.post(() -> {
                if (labelInputTextBinding.includeLayout.llInput.getVisibility() == VISIBLE) {
                    labelInputTextBinding.includeLayout.editName.requestFocus();
                    XLabelUtils.showSoftKeyboard(labelInputTextBinding.includeLayout.editName);
                    try {
                        // The cursor is placed after the last character so typing continues the
                        // existing text.
                        labelInputTextBinding.includeLayout.editName.setSelection(labelInputTextBinding.includeLayout.editName.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        };
        this.drawingBoardViewModel.labelDoubleClickEvent.observe((LifecycleOwner) getContext(), labelDoubleClickEvent);
    }

    /**
     * Detaches this panel from the view model and drops the current bean and pending edits, but
     * keeps the watchers and handler so the panel can be bound again. It must run before
     * onDestroy, which sets mHandler to null.
     */
    @Override
    public void onDestroyView() {
        Log.d(TAG, TAG + " onDestroyView");

        if (drawingBoardViewModel != null) {
            drawingBoardViewModel.labelTextSizeChangeLiveData.removeObserver(labelTextSizeChangeObserver);
            drawingBoardViewModel.labelDoubleClickEvent.removeObserver(labelDoubleClickEvent);
            labelTextSizeChangeObserver = null;
            drawingBoardViewModel = null;
        }
        labelAttributeBean = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, TAG + " onDestroy");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        removeTextWatcher();
        removeSeekBarListener();
        labelAttributeBean = null;
        contentTextWatcher = null;
        startingValueTextWatcher = null;
        incrementalValueTextWatcher = null;
        prefixTextWatcher = null;
        suffixTextWatcher = null;
        onTextLabelAttributeListener = null;
    }

    /**
     * 删除输入框监听
     */

    private void removeTextWatcher() {
        // Each check guards against watchers that onDestroy has already nulled.
        if (contentTextWatcher != null)
            labelInputTextBinding.includeLayout.editName.removeTextChangedListener(contentTextWatcher);
        if (startingValueTextWatcher != null)
            labelInputTextBinding.includeLayout.editStart.removeTextChangedListener(startingValueTextWatcher);
        if (incrementalValueTextWatcher != null)
            labelInputTextBinding.includeLayout.editSerial.removeTextChangedListener(incrementalValueTextWatcher);
        if (prefixTextWatcher != null)
            labelInputTextBinding.includeLayout.editBefore.removeTextChangedListener(prefixTextWatcher);
        if (suffixTextWatcher != null)
            labelInputTextBinding.includeLayout.editAfter.removeTextChangedListener(suffixTextWatcher);
    }

    /**
     * 添加输入框监听
     */

    private void addTextWatcher() {
        // Re-adds the same instances removed earlier, so each field ends up with exactly one
        // watcher.
        if (contentTextWatcher != null)
            labelInputTextBinding.includeLayout.editName.addTextChangedListener(contentTextWatcher);
        if (startingValueTextWatcher != null)
            labelInputTextBinding.includeLayout.editStart.addTextChangedListener(startingValueTextWatcher);
        if (incrementalValueTextWatcher != null)
            labelInputTextBinding.includeLayout.editSerial.addTextChangedListener(incrementalValueTextWatcher);
        if (prefixTextWatcher != null)
            labelInputTextBinding.includeLayout.editBefore.addTextChangedListener(prefixTextWatcher);
        if (suffixTextWatcher != null)
            labelInputTextBinding.includeLayout.editAfter.addTextChangedListener(suffixTextWatcher);
    }

    /**
     * The single callback through which the panel asks its host to open the font picker, passing
     * the current font id.
     */
    public interface OnTextLabelAttributeListener {
        void startFontManagementActivity(int fontId);
    }

    public void setOnTextLabelAttributeListener(OnTextLabelAttributeListener listener) {
        this.onTextLabelAttributeListener = listener;
    }

    /**
     * Static, so it holds no reference to the layout, only the shared handler and its field code.
     */
    static class MyTextWatcher implements TextWatcher {
        private Handler mHandler;
        private int editEventType;

        public MyTextWatcher(int editEventType, Handler mHandler) {
            this.editEventType = editEventType;
            this.mHandler = mHandler;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Debounce: each change cancels the pending message for this field and schedules a new
            // one 500 ms ahead. For example, typing "abc" within 300 ms yields one message about
            // 500 ms after the "c", and that message reads "abc".
            if (mHandler != null) {
                mHandler.removeMessages(editEventType);
                Message message = Message.obtain();
                message.what = editEventType;
                message.obj = s;
                mHandler.sendMessageDelayed(message, 500); // 延迟发送
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void initLayout() {
        // Inflated with this ScrollView as parent and attached at once, so the binding's views are
        // its children.
        labelInputTextBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_text, this, true);
    }


    /**
     * Publishes the same bean instance rather than a copy. LiveData.setValue must be called on the
     * main thread, and nothing is sent while the view model is absent.
     */
    private void sendUpdateDataNotice() {
        Log.d(TAG, "发送刷新通知");
        if (drawingBoardViewModel != null)
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
    }

    /**
     * Runs once a column is bound: the input type becomes spreadsheet (3), the file and column
     * names are refreshed, and the board is notified.
     */
    @Override
    public void excelColumnBindingComplete() {
        if (attributeNotExists()) return;

        labelAttributeBean.getExt().setInputDataType(3);
        labelInputTextBinding.includeLayout.txtName.setText(onLabelAttributeClickListener.getExcelFileName());
        labelInputTextBinding.includeLayout.txtLine.setText(labelAttributeBean.getExt().getExcelKeyName());
        sendUpdateDataNotice();
    }

    private boolean attributeNotExists() {
        return labelAttributeBean == null || labelAttributeBean.getExt() == null;
    }

    // 字段更新绑定关系后 ExcelBindAttributeBean 属性会更新，进而影响视图的刷新
    @Override
    public void refreshLabelExcelAttribute(ExcelBindChangeEvent excelBindChangeEvent) {
        // Copies the new binding into the bean, then fills the label text from the chosen
        // spreadsheet cell and reloads the whole panel.
        ExcelBindAttributeBean bindAttributeBean = labelAttributeBean.getExt();
        bindAttributeBean.setShowExcelKeyName(excelBindChangeEvent.isShowExcelKeyName());
        bindAttributeBean.setSelectExcelKeyPosition(excelBindChangeEvent.getSelectKeyPosition());
        bindAttributeBean.setExcelKeyName(excelBindChangeEvent.getSelectKeyName());
        TextLabelAttributeBean ext = labelAttributeBean.getExt();
        labelInputTextBinding.includeLayout.txtName.setText(onLabelAttributeClickListener.getExcelFileName());
        labelInputTextBinding.includeLayout.txtLine.setText(ext.getExcelKeyName());

        // The row comes from the current data position and the column from the bound key position;
        // row 2 with key 1 takes the second cell of the third row. initView then reloads the panel
        // but sends no notice.
        ext.setText(excelBindChangeEvent.getExcelData().get(excelBindChangeEvent.getCurrentExcelDataSelectPosition()).get(excelBindChangeEvent.getSelectKeyPosition()));
        initView(labelAttributeBean);
    }

    @Override
    public void setDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        this.drawingBoardManager = drawingBoardManager;
        if (drawingBoardManager != null) {
            TextLabelAttributeBean ext = labelAttributeBean.getExt();
            labelInputTextBinding.adTextSize.initFontSizeData(ext.getTextSize(), drawingBoardManager);
        }
    }
}
