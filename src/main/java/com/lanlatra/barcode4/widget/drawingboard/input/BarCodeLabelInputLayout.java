/*
 * Shows and edits the settings of one barcode label: its content, where that content comes from
 * (typed text, a serial step or a spreadsheet column), where its text sits, alignment, font and
 * text size. Call initViewModel before initView, because initView returns null until a view model
 * is set. initView then binds a LabelAttributeBean and fills every control from its ext. After
 * that, each control writes into the same ext, and sendUpdateDataNotice pushes the bean to the
 * view model's labelAttributeUpdateLiveData. Typed text is not applied at once: MyTextWatcher
 * posts it to mHandler with a 500 ms delay, and handleMessage writes it into the bean.
 * onDestroyView unbinds the view model and the label, and onDestroy drops the handler and text
 * watchers.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.BarcodeTypeBean;
import com.lanlatra.barcode4.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.ExcelBindAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutBarCodeBinding;
import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XLabelUtils;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;
import com.lanlatra.barcode4.widget.SelectorBtn;
import com.lanlatra.barcode4.widget.SwitchBtn;

import java.util.List;

/**
 * 条码标签的输入框
 */
public class BarCodeLabelInputLayout extends ScrollView implements View.OnClickListener, ILabelInput<BarCodeLabelAttributeBean, DrawingBoardViewModel> {
    private static final String TAG = BarCodeLabelInputLayout.class.getSimpleName();
    private DrawingBoardViewModel drawingBoardViewModel;
    private XlabelInputLayoutBarCodeBinding xlabelInputLayoutBarCodeBinding;
    /**
     * Held so onDestroyView can remove this exact observer from labelTextSizeChangeLiveData.
     */
    private Observer<Float> labelTextSizeChangeObserver;
    /**
     * Raw observer for the view model's double-click event, kept so onDestroyView can unregister
     * it.
     */
    private Observer labelDoubleClickEvent;
    /**
     * The label being edited; set by initView and cleared by onDestroyView, so most handlers
     * return early when it or its ext is null.
     */
    LabelAttributeBean<BarCodeLabelAttributeBean> labelAttributeBean;
    private FontDataManager fontDataManager;

    private SwitchBtn.OnSwitchListener onSwitchListener;
    /**
     * Loaded once in init; initView searches it by value to show the display name of the bound
     * barcode type.
     */
    private List<BarcodeTypeBean> barcodeTypes;
    /**
     * 内容文本监听器(EditText)
     */
    private MyTextWatcher contentTextWatcher;
    /**
     * Watches the step field editSerial and posts EDIT_INCREMENTAL_VALUE messages to mHandler.
     */
    private MyTextWatcher incrementalValueTextWatcher;

    /**
     * Used as Message.what codes; each watcher cancels only pending messages with its own code, so
     * content and step edits are delayed independently.
     */
    private final int EDIT_CONTENT = 1;
    private final int EDIT_INCREMENTAL_VALUE = 3;

    /**
     * Created with the looper of the thread that constructs the view, so handleMessage runs on
     * that thread; it applies delayed text edits to the bound label.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops edits that arrive when no label is bound, for example after onDestroyView
            // cleared it.
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
                return;
            }
            BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
            switch (msg.what) {
                case EDIT_CONTENT:
                    // msg.obj is the field's Editable, so String.valueOf reads its text as it is
                    // when the message runs; the bean is written and a notice sent only when that
                    // text differs from the stored content.
                    if (!TextUtils.equals(ext.getContent(), String.valueOf(msg.obj))) {
                        ext.setContent(String.valueOf(msg.obj));
                        Log.d(TAG, "EDIT_CONTENT");
                        sendUpdateDataNotice();
                    }
                    break;
                case EDIT_INCREMENTAL_VALUE:
                    // Compared as strings: a stored step of 5 and the text "5" match and nothing
                    // happens, while "05" differs, parses to 5 and is stored again.
                    if (!TextUtils.equals(String.valueOf(ext.getTransmutationValue()), String.valueOf(msg.obj))) {
                        int step;
                        try {
                            // Empty text counts as step 0; text that is not an integer, such as
                            // "-" or "1a", is logged and the edit is skipped, leaving the previous
                            // step.
                            step = TextUtils.isEmpty(String.valueOf(msg.obj)) ? 0 : Integer.parseInt(String.valueOf(msg.obj));
                        } catch (NumberFormatException e) {
                            XLabelLogUtil.e(e.toString());
                            break;
                        }
                        ext.setTransmutationValue(step);
                        // A label bound to a spreadsheet column (type 3) keeps that type;
                        // otherwise empty text or "0" selects type 1 and any other number type 2,
                        // so "3" gives type 2.
                        if (ext.getInputDataType() != 3) {
                            ext.setInputDataType(TextUtils.isEmpty(String.valueOf(msg.obj)) ? 1 : TextUtils.equals("0", String.valueOf(msg.obj)) ? 1 : 2);
                        }
                        Log.d(TAG, "EDIT_INCREMENTAL_VALUE");
                        sendUpdateDataNotice();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static nested class, so it holds no reference to the view, only to the handler given at
     * construction. It debounces: every change removes the pending message with the same code and
     * posts a new one 500 ms later. Typing "123" quickly therefore sends one message that is
     * handled after the pause.
     */
    static class MyTextWatcher implements TextWatcher {
        private int editEventType;
        private Handler mHandler;

        public MyTextWatcher(int editEventType, Handler mHandler) {
            this.editEventType = editEventType;
            this.mHandler = mHandler;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mHandler != null) {
                mHandler.removeMessages(editEventType);
                Message message = Message.obtain();
                message.what = editEventType;
                // The Editable itself is sent, not a copy of its text; the handler reads whatever
                // the field holds when it runs.
                message.obj = s;
                mHandler.sendMessageDelayed(message, 500);
            }
        }
    }

    /**
     * Supplies barcode types, data-type options and the special-barcode check; created in init
     * before initListener reads it.
     */
    private XlabelData xlabelData;

    /**
     * Host callbacks for barcode type, scanning and font screens; set from the constructor and
     * cleared in onDestroy.
     */
    OnBarCodeLabelInputLayoutListener onBarCodeLabelInputLayoutListener;

    /**
     * 构造方法
     *
     * @param context                          The Context the view is running in, through which it can
     *                                         access the current theme, resources, etc.
     * @param onBarCodeLabelInputLayoutListener 相关事件监听器
     * @param onLabelAttributeClickListener     标签属性监听器
     */
    public BarCodeLabelInputLayout(Context context, OnBarCodeLabelInputLayoutListener onBarCodeLabelInputLayoutListener
            , OnLabelAttributeClickListener onLabelAttributeClickListener) {
        // Order matters: init creates xlabelData and initLayout inflates the binding, and
        // initListener uses both.
        super(context, null);
        init();
        initLayout();
        this.onLabelAttributeClickListener = onLabelAttributeClickListener;
        initListener();
        setOnBarCodeLabelInputLayoutListener(onBarCodeLabelInputLayoutListener);
    }

    /**
     * contentTextWatcher may be attached to both editName and editStart, so it is removed from
     * both.
     */
    private void removeTextWatcher() {
        if (contentTextWatcher != null) {
            xlabelInputLayoutBarCodeBinding.includeLayout.editName.removeTextChangedListener(contentTextWatcher);
            xlabelInputLayoutBarCodeBinding.includeLayout.editStart.removeTextChangedListener(contentTextWatcher);
        }
        if (incrementalValueTextWatcher != null) {
            xlabelInputLayoutBarCodeBinding.includeLayout.editSerial.removeTextChangedListener(incrementalValueTextWatcher);
        }
    }

    /**
     * Unlike initListener, this also attaches contentTextWatcher to editStart, so edits in
     * editStart post content messages only after the first initView.
     */
    private void addTextWatcher() {
        if (contentTextWatcher != null) {
            xlabelInputLayoutBarCodeBinding.includeLayout.editName.addTextChangedListener(contentTextWatcher);
            xlabelInputLayoutBarCodeBinding.includeLayout.editStart.addTextChangedListener(contentTextWatcher);
        }
        if (incrementalValueTextWatcher != null) {
            xlabelInputLayoutBarCodeBinding.includeLayout.editSerial.addTextChangedListener(incrementalValueTextWatcher);
        }
    }

    /**
     * Wires every control once, at construction; handlers read labelAttributeBean when they run,
     * so they act on whichever label is bound at that moment.
     */
    private void initListener() {
        // Both watchers share mHandler, which keeps the two message codes apart.
        contentTextWatcher = new MyTextWatcher(EDIT_CONTENT, mHandler);
        xlabelInputLayoutBarCodeBinding.includeLayout.editName.addTextChangedListener(contentTextWatcher);
        incrementalValueTextWatcher = new MyTextWatcher(EDIT_INCREMENTAL_VALUE, mHandler);
        xlabelInputLayoutBarCodeBinding.includeLayout.editSerial.addTextChangedListener(incrementalValueTextWatcher);

        xlabelInputLayoutBarCodeBinding.includeLayout.rlFile.setOnClickListener(this);
        xlabelInputLayoutBarCodeBinding.includeLayout.rlLine.setOnClickListener(this);
        // The switch only tells the host whether to show the column name; it writes nothing into
        // the bean here.
        onSwitchListener = isOpen -> {
            if (attributeNotExists()) {
                return;
            }
            if (onLabelAttributeClickListener != null) {
                onLabelAttributeClickListener.showFileColumnName(isOpen);
            }
        };
        xlabelInputLayoutBarCodeBinding.includeLayout.switchBtnShowKey.setOnSwitchListener(onSwitchListener);

        xlabelInputLayoutBarCodeBinding.includeLayout.selectorBtnDataType.setData(xlabelData.getDataType(getContext()));
        // Value 1 shows the typed-input panel and value 2 the serial panel, and each sets the
        // bean's data type at once. Value 3 shows the file, column and show-key panels, but sets
        // type 3 only if a column is already chosen. Otherwise the old type stays until
        // excelColumnBindingComplete. A notice is sent for every selection.
        xlabelInputLayoutBarCodeBinding.includeLayout.selectorBtnDataType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                if (attributeNotExists()) {
                    return;
                }
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                if (bean.getValue() == 1) {
                    xlabelInputLayoutBarCodeBinding.includeLayout.llInput.setVisibility(View.VISIBLE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.llSerial.setVisibility(View.GONE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.llFile.setVisibility(View.GONE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.llLine.setVisibility(View.GONE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.llShowKey.setVisibility(View.GONE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.editSerial.clearFocus();
                    xlabelInputLayoutBarCodeBinding.includeLayout.editStart.clearFocus();
                    ext.setInputDataType(1);
                    if (drawingBoardViewModel != null) {
                        // Typed input shows the content import tab again and serial mode hides it;
                        // value 3 leaves the tab as it is.
                        drawingBoardViewModel.hideContentImportTabLiveData.setValue(false);
                    }
                } else if (bean.getValue() == 2) {
                    xlabelInputLayoutBarCodeBinding.includeLayout.llInput.setVisibility(View.GONE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.llSerial.setVisibility(View.VISIBLE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.llFile.setVisibility(View.GONE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.llLine.setVisibility(View.GONE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.llShowKey.setVisibility(View.GONE);
                    ext.setInputDataType(2);
                    if (drawingBoardViewModel != null) {
                        drawingBoardViewModel.hideContentImportTabLiveData.setValue(true);
                    }
                } else if (bean.getValue() == 3) {
                    xlabelInputLayoutBarCodeBinding.includeLayout.llInput.setVisibility(View.GONE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.llFile.setVisibility(View.VISIBLE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.llSerial.setVisibility(View.GONE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.llLine.setVisibility(View.VISIBLE);

                    xlabelInputLayoutBarCodeBinding.includeLayout.llShowKey.setVisibility(View.VISIBLE);
                    xlabelInputLayoutBarCodeBinding.includeLayout.editName.clearFocus();
                    xlabelInputLayoutBarCodeBinding.includeLayout.editSerial.clearFocus();
                    xlabelInputLayoutBarCodeBinding.includeLayout.editStart.clearFocus();
                    // A position below 0 means no column is bound yet.
                    if (ext.getSelectExcelKeyPosition() >= 0) {
                        ext.setInputDataType(3);
                    }
                    // 更新文件名和列名称
                    xlabelInputLayoutBarCodeBinding.includeLayout.txtName.setText(onLabelAttributeClickListener.getExcelFileName());
                    xlabelInputLayoutBarCodeBinding.includeLayout.txtLine.setText(ext.getExcelKeyName());
                }
                sendUpdateDataNotice();
            }
        });

        // Pressing this button sets show-text 3, and refreshShowTextUI marks ivPos1 for value 3.
        xlabelInputLayoutBarCodeBinding.ivPos1.setOnClickListener(v -> {
            if (labelAttributeBean != null) {
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                if (xlabelData.isSpecialBarcode(ext.getBarcodeType())) {
                    ext.setShowText(3);
                } else {
                    ext.setShowText(3);
                }
                refreshShowTextUI(ext);
                sendUpdateDataNotice();
            }
        });

        // Show-text 1 is marked on ivPos2 by refreshShowTextUI.
        xlabelInputLayoutBarCodeBinding.ivPos2.setOnClickListener(v -> {
            if (labelAttributeBean != null) {
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                ext.setShowText(1);
                refreshShowTextUI(ext);
                sendUpdateDataNotice();
            }
        });

        // Ordinary barcode types get show-text 2, which marks ivPos3; special types get 3, so
        // pressing ivPos3 marks ivPos1 instead.
        xlabelInputLayoutBarCodeBinding.ivPos3.setOnClickListener(v -> {
            if (labelAttributeBean != null) {
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                if (xlabelData.isSpecialBarcode(ext.getBarcodeType())) {
                    ext.setShowText(3);
                } else {
                    ext.setShowText(2);
                }
                refreshShowTextUI(ext);
                sendUpdateDataNotice();
            }
        });
        // The four align buttons set align 0 to 3 in order, and refreshAlignUI marks the matching
        // icon.
        xlabelInputLayoutBarCodeBinding.ivAlign1.setOnClickListener(v -> {
            if (labelAttributeBean != null) {
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                ext.setAlign(0);
                refreshAlignUI(ext);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutBarCodeBinding.ivAlign2.setOnClickListener(v -> {
            if (labelAttributeBean != null) {
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                ext.setAlign(1);
                refreshAlignUI(ext);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutBarCodeBinding.ivAlign3.setOnClickListener(v -> {
            if (labelAttributeBean != null) {
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                ext.setAlign(2);
                refreshAlignUI(ext);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutBarCodeBinding.ivAlign4.setOnClickListener(v -> {
            if (labelAttributeBean != null) {
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                ext.setAlign(3);
                refreshAlignUI(ext);
                sendUpdateDataNotice();
            }
        });
        // If no label or ext is bound, reading the font throws, the exception is logged, and the
        // host is sent the fallback -2.
        xlabelInputLayoutBarCodeBinding.rlFont.setOnClickListener(v -> {
            if (onBarCodeLabelInputLayoutListener != null) {
                int fontType = -2;
                try {
                    fontType = labelAttributeBean.getExt().getFontType();
                } catch (Exception e) {
                    XLabelLogUtil.e(e.toString());
                }
                onBarCodeLabelInputLayoutListener.startFontManagementActivity(fontType);
            }
        });

        // The host picks the type; the choice comes back through setBarcodeType.
        xlabelInputLayoutBarCodeBinding.includeLayout.rlCode.setOnClickListener(v -> {
            if (onBarCodeLabelInputLayoutListener != null) {
                onBarCodeLabelInputLayoutListener.onBarcodeTypeSwitching();
            }
        });
        // Both scan icons start the same scan; the result returns through setScanResult.
        xlabelInputLayoutBarCodeBinding.includeLayout.ivScan.setOnClickListener(v -> {
            if (onBarCodeLabelInputLayoutListener != null) {
                onBarCodeLabelInputLayoutListener.scan();
            }
        });

        xlabelInputLayoutBarCodeBinding.includeLayout.ivScanStart.setOnClickListener(v -> {
            if (onBarCodeLabelInputLayoutListener != null) {
                onBarCodeLabelInputLayoutListener.scan();
            }
        });
        xlabelInputLayoutBarCodeBinding.includeLayout.ivSerialDec.setOnClickListener(v -> adjustSerialStep(false));
        xlabelInputLayoutBarCodeBinding.includeLayout.ivSerialAdd.setOnClickListener(v -> adjustSerialStep(true));
    }

    /**
     * 调整步长
     *
     * @param operation true-增加; false-减少
     */
    private void adjustSerialStep(boolean operation) {
        // Reads the field, not the bean, so a typed value that is still waiting in the handler is
        // counted: "4" with plus gives "5", empty with minus gives "-1", and text that is not a
        // number changes nothing.
        String serialStepStr = xlabelInputLayoutBarCodeBinding.includeLayout.editSerial.getText().toString().trim();
        int step;
        try {
            step = serialStepStr.isEmpty() ? 0 : Integer.parseInt(serialStepStr);
        } catch (NumberFormatException e) {
            XLabelLogUtil.e(e.toString());
            return;
        }
        // setText fires incrementalValueTextWatcher, so the bean's step is updated only when that
        // delayed message runs; the notice below goes out first, carrying the bean as it is now.
        xlabelInputLayoutBarCodeBinding.includeLayout.editSerial.setText(String.valueOf(operation ? ++step : --step));
        Log.d(TAG, "ADJUST_SERIAL_STEP");
        sendUpdateDataNotice();
    }

    private void removeSeekBarListener() {
        xlabelInputLayoutBarCodeBinding.adTextSize.removeListener();
    }

    /**
     * The seek bar reports sizes as strings, such as "12.5" becoming 12.5f; a notice is sent only
     * when the size differs from the bean's.
     */
    private void initSeekBarListener() {
        xlabelInputLayoutBarCodeBinding.adTextSize.registerListener(s -> {
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
                return;
            }
            BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
            float parseFloat = Float.parseFloat(s);
            if (ext.getTextSize() != parseFloat) {
                ext.setTextSize(parseFloat);
                sendUpdateDataNotice();
            }
        });
    }

    /**
     * 发送信息
     */
    private void sendUpdateDataNotice() {
        // Sends the same bean instance each time; nothing is sent before initViewModel sets a view
        // model. LiveData.setValue must run on the main thread.
        Log.d(TAG, "发送刷新通知");
        if (drawingBoardViewModel != null) {
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(this.labelAttributeBean);
        }
    }

    private void init() {
        fontDataManager = new FontDataManager();
        xlabelData = new XlabelData();
        // Runs before initLayout and initListener, which need xlabelData and barcodeTypes.
        barcodeTypes = xlabelData.getBarcodeTypes(null);
    }

    private void initLayout() {
        // attachToParent is true, so the inflated layout becomes this ScrollView's child.
        xlabelInputLayoutBarCodeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_bar_code, this, true);
    }


    /**
     * Returns this view for the host to show, or null if initViewModel has not been called or the
     * label has no ext. Every call rebinds all controls from the given bean, so the same instance
     * can show another label.
     */
    @Override
    public View initView(LabelAttributeBean<BarCodeLabelAttributeBean> labelAttributeBean) {
        if (drawingBoardViewModel == null || labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeBean;
        BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
        // The seek bar listener and text watchers are detached while the fields are filled from
        // the bean. Filling the fields then posts no edit messages, and they are attached again at
        // the end of this method. Pending edits are dropped first, so text typed for the previous
        // label is not written into this one.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        removeSeekBarListener();
        removeTextWatcher();

        // Both content fields get the same text, so either one shows the current content.
        xlabelInputLayoutBarCodeBinding.includeLayout.editStart.setText(ext.getContent());
        xlabelInputLayoutBarCodeBinding.includeLayout.editName.setText(ext.getContent());
        // The step is shown as text, so 0 appears as "0", and the hint comes from the bean.
        xlabelInputLayoutBarCodeBinding.includeLayout.editSerial.setText(String.valueOf(ext.getTransmutationValue()));
        xlabelInputLayoutBarCodeBinding.includeLayout.editSerial.setHint(ext.getTransmutationValueHint());
        xlabelInputLayoutBarCodeBinding.includeLayout.txtName.setText(onLabelAttributeClickListener.getExcelFileName());
        // The stored name is shown first; the lookup in barcodeTypes below replaces it when a type
        // with the same value is found.
        xlabelInputLayoutBarCodeBinding.includeLayout.txtCodeType.setText(ext.getBarcodeName());
        xlabelInputLayoutBarCodeBinding.includeLayout.txtLine.setText(ext.getExcelKeyName());
        xlabelInputLayoutBarCodeBinding.txtFont.setText(fontDataManager.getFontName(getContext(), ext.getFontType()));
        // Panels and the selector follow the stored data type; any other value leaves them as the
        // previous label set them.
        if (ext.getInputDataType() == 1) {
            xlabelInputLayoutBarCodeBinding.includeLayout.selectorBtnDataType.setValue(1);
            xlabelInputLayoutBarCodeBinding.includeLayout.llInput.setVisibility(View.VISIBLE);
            xlabelInputLayoutBarCodeBinding.includeLayout.llSerial.setVisibility(View.GONE);
            xlabelInputLayoutBarCodeBinding.includeLayout.llFile.setVisibility(View.GONE);
            xlabelInputLayoutBarCodeBinding.includeLayout.llLine.setVisibility(View.GONE);

            xlabelInputLayoutBarCodeBinding.includeLayout.llShowKey.setVisibility(View.GONE);
        } else if (ext.getInputDataType() == 2) {
            xlabelInputLayoutBarCodeBinding.includeLayout.selectorBtnDataType.setValue(2);
            xlabelInputLayoutBarCodeBinding.includeLayout.llInput.setVisibility(View.GONE);
            xlabelInputLayoutBarCodeBinding.includeLayout.llSerial.setVisibility(View.VISIBLE);
            xlabelInputLayoutBarCodeBinding.includeLayout.llFile.setVisibility(View.GONE);
            xlabelInputLayoutBarCodeBinding.includeLayout.llLine.setVisibility(View.GONE);
            xlabelInputLayoutBarCodeBinding.includeLayout.llShowKey.setVisibility(View.GONE);
        } else if (ext.getInputDataType() == 3) {
            xlabelInputLayoutBarCodeBinding.includeLayout.selectorBtnDataType.setValue(3);
            xlabelInputLayoutBarCodeBinding.includeLayout.llInput.setVisibility(View.GONE);
            xlabelInputLayoutBarCodeBinding.includeLayout.llFile.setVisibility(View.VISIBLE);
            xlabelInputLayoutBarCodeBinding.includeLayout.llSerial.setVisibility(View.GONE);
            xlabelInputLayoutBarCodeBinding.includeLayout.llLine.setVisibility(View.VISIBLE);
            xlabelInputLayoutBarCodeBinding.includeLayout.llShowKey.setVisibility(View.VISIBLE);
        }
        refreshShowTextUI(ext);
        refreshAlignUI(ext);
        barcodeTypes.stream().filter(barcodeTypeBean -> barcodeTypeBean.getValue() == ext.getBarcodeType()).findAny().ifPresent(barcodeTypeBean -> xlabelInputLayoutBarCodeBinding.includeLayout.txtCodeType.setText(barcodeTypeBean.getName()));
        // Listeners are attached again only after all fields are filled, so the setText calls
        // above post no edits.
        initSeekBarListener();
        addTextWatcher();
        return this;
    }

    /**
     * The icon with the _p drawable marks the chosen alignment; values outside 0 to 3 leave the
     * icons unchanged.
     */
    private void refreshAlignUI(BarCodeLabelAttributeBean ext) {
        switch (ext.getAlign()) {
            case 0:
                xlabelInputLayoutBarCodeBinding.ivAlign1.setImageResource(R.drawable.barcode_iv4_p);
                xlabelInputLayoutBarCodeBinding.ivAlign2.setImageResource(R.drawable.barcode_iv5);
                xlabelInputLayoutBarCodeBinding.ivAlign3.setImageResource(R.drawable.barcode_iv6);
                xlabelInputLayoutBarCodeBinding.ivAlign4.setImageResource(R.drawable.barcode_iv7);
                break;
            case 1:
                xlabelInputLayoutBarCodeBinding.ivAlign1.setImageResource(R.drawable.barcode_iv4);
                xlabelInputLayoutBarCodeBinding.ivAlign2.setImageResource(R.drawable.barcode_iv5_p);
                xlabelInputLayoutBarCodeBinding.ivAlign3.setImageResource(R.drawable.barcode_iv6);
                xlabelInputLayoutBarCodeBinding.ivAlign4.setImageResource(R.drawable.barcode_iv7);
                break;
            case 2:
                xlabelInputLayoutBarCodeBinding.ivAlign1.setImageResource(R.drawable.barcode_iv4);
                xlabelInputLayoutBarCodeBinding.ivAlign2.setImageResource(R.drawable.barcode_iv5);
                xlabelInputLayoutBarCodeBinding.ivAlign3.setImageResource(R.drawable.barcode_iv6_p);
                xlabelInputLayoutBarCodeBinding.ivAlign4.setImageResource(R.drawable.barcode_iv7);
                break;
            case 3:
                xlabelInputLayoutBarCodeBinding.ivAlign1.setImageResource(R.drawable.barcode_iv4);
                xlabelInputLayoutBarCodeBinding.ivAlign2.setImageResource(R.drawable.barcode_iv5);
                xlabelInputLayoutBarCodeBinding.ivAlign3.setImageResource(R.drawable.barcode_iv6);
                xlabelInputLayoutBarCodeBinding.ivAlign4.setImageResource(R.drawable.barcode_iv7_p);
                break;
        }
    }

    /**
     * Show-text 3 marks ivPos1, 1 marks ivPos2 and 2 marks ivPos3; any other value leaves the
     * icons unchanged.
     */
    private void refreshShowTextUI(BarCodeLabelAttributeBean ext) {
        switch (ext.getShowText()) {
            case 1:
                xlabelInputLayoutBarCodeBinding.ivPos1.setImageResource(R.drawable.barcode_iv1);
                xlabelInputLayoutBarCodeBinding.ivPos2.setImageResource(R.drawable.barcode_iv2_p);
                xlabelInputLayoutBarCodeBinding.ivPos3.setImageResource(R.drawable.barcode_iv3);
                break;
            case 2:
                xlabelInputLayoutBarCodeBinding.ivPos1.setImageResource(R.drawable.barcode_iv1);
                xlabelInputLayoutBarCodeBinding.ivPos2.setImageResource(R.drawable.barcode_iv2);
                xlabelInputLayoutBarCodeBinding.ivPos3.setImageResource(R.drawable.barcode_iv3_p);
                break;
            case 3:
                xlabelInputLayoutBarCodeBinding.ivPos1.setImageResource(R.drawable.barcode_iv1_p);
                xlabelInputLayoutBarCodeBinding.ivPos2.setImageResource(R.drawable.barcode_iv2);
                xlabelInputLayoutBarCodeBinding.ivPos3.setImageResource(R.drawable.barcode_iv3);
                break;
        }
    }


    /**
     * A null model leaves the view unbound. Observers are registered with the context cast to
     * LifecycleOwner, which throws ClassCastException if the context is not one. LiveData also
     * removes them when that owner is destroyed.
     */
    @Override
    public void initViewModel(DrawingBoardViewModel viewModel) {
        this.drawingBoardViewModel = viewModel;
        if (this.drawingBoardViewModel == null) {
            return;
        }

        // A size set elsewhere is written into the bean without sending a notice; the seek bar
        // listener is then detached and attached again.
        labelTextSizeChangeObserver = new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                Log.e(TAG, "labelTextSizeChangeObserver -> " + aFloat);
                if (aFloat != null && labelAttributeBean != null && labelAttributeBean.getExt() != null) {
                    labelAttributeBean.getExt().setTextSize(aFloat);
                    removeSeekBarListener();
                    initSeekBarListener();
                }
            }
        };
        drawingBoardViewModel.labelTextSizeChangeLiveData.observe((LifecycleOwner) getContext(), labelTextSizeChangeObserver);

        // Focuses editName only while the typed-input panel is visible, then opens the keyboard.
        labelDoubleClickEvent = event -> {
            // 文本输入框的获取焦点事件放在主线程消息队列的末尾,让事件可以顺利执行完毕
            xlabelInputLayoutBarCodeBinding.includeLayout.llInput.post(() -> {
                if (xlabelInputLayoutBarCodeBinding.includeLayout.llInput.getVisibility() == View.VISIBLE) {
                    xlabelInputLayoutBarCodeBinding.includeLayout.editName.requestFocus();
                    XLabelUtils.showSoftKeyboard(xlabelInputLayoutBarCodeBinding.includeLayout.editName);
                    try {
                        // Selecting at the text length puts the cursor after the last character.
                        xlabelInputLayoutBarCodeBinding.includeLayout.editName.setSelection(xlabelInputLayoutBarCodeBinding.includeLayout.editName.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        };

        drawingBoardViewModel.labelDoubleClickEvent.observe((LifecycleOwner) getContext(), labelDoubleClickEvent);
    }

    /**
     * The handler is kept so the view can be bound again. Text watchers stay attached, but their
     * later edits are dropped by the null-label check in handleMessage.
     */
    @Override
    public void onDestroyView() {
        Log.d(TAG, TAG + " onDestroyView");
        if (drawingBoardViewModel != null) {
            drawingBoardViewModel.labelTextSizeChangeLiveData.removeObserver(labelTextSizeChangeObserver);
            labelTextSizeChangeObserver = null;
            if (labelDoubleClickEvent != null) {
                drawingBoardViewModel.labelDoubleClickEvent.removeObserver(labelDoubleClickEvent);
                labelDoubleClickEvent = null;
            }
            drawingBoardViewModel = null;
        }
        labelAttributeBean = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The watchers hold their own handler reference, so setting mHandler to null does not stop
     * them; they are removed from the fields below instead.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        onBarCodeLabelInputLayoutListener = null;

        removeTextWatcher();
        contentTextWatcher = null;
        incrementalValueTextWatcher = null;
    }

    @Override
    public void setBarcodeType(int barcodeType, String barcodeTypeName, int fontType) {
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            return;
        }
        labelAttributeBean.getExt().setBarcodeType(barcodeType);
        labelAttributeBean.getExt().setBarcodeName(barcodeTypeName);
        xlabelInputLayoutBarCodeBinding.includeLayout.txtCodeType.setText(barcodeTypeName);
        sendUpdateDataNotice();
    }

    @Override
    public void setFontType(int fontType) {
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            return;
        }
        xlabelInputLayoutBarCodeBinding.txtFont.setText(fontDataManager.getFontName(getContext(), fontType));
        labelAttributeBean.getExt().setFontType(fontType);
        sendUpdateDataNotice();
    }

    @Override
    public void setScanResult(String scanResult, int codeType) {
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            return;
        }
        labelAttributeBean.getExt().setContent(scanResult);
        xlabelInputLayoutBarCodeBinding.includeLayout.editStart.setText(scanResult);
        xlabelInputLayoutBarCodeBinding.includeLayout.editName.setText(scanResult);
        sendUpdateDataNotice();
        initView(labelAttributeBean);
    }

    @Override
    public void excelColumnBindingComplete() {
        if (attributeNotExists()) {
            return;
        }
        labelAttributeBean.getExt().setInputDataType(3);
        xlabelInputLayoutBarCodeBinding.includeLayout.txtName.setText(onLabelAttributeClickListener.getExcelFileName());
        xlabelInputLayoutBarCodeBinding.includeLayout.txtLine.setText(labelAttributeBean.getExt().getExcelKeyName());
        sendUpdateDataNotice();
    }

    /**
     * 属性是否存在
     *
     * @return true:不存在;false:存在
     */
    private boolean attributeNotExists() {
        return labelAttributeBean == null || labelAttributeBean.getExt() == null;
    }

    @Override
    public void refreshLabelExcelAttribute(ExcelBindChangeEvent changeEvent) {
        ExcelBindAttributeBean ext = labelAttributeBean.getExt();
        ext.setShowExcelKeyName(changeEvent.isShowExcelKeyName());
        ext.setSelectExcelKeyPosition(changeEvent.getSelectKeyPosition());
        ext.setExcelKeyName(changeEvent.getSelectKeyName());
        labelAttributeBean.getExt().setContent(changeEvent.getExcelData().get(changeEvent.getCurrentExcelDataSelectPosition()).get(changeEvent.getSelectKeyPosition()));
        initView(labelAttributeBean);
    }

    @Override
    public LabelAttributeBean<BarCodeLabelAttributeBean> getLabelAttributeBean() {
        return this.labelAttributeBean;
    }

    public void setOnBarCodeLabelInputLayoutListener(OnBarCodeLabelInputLayoutListener onBarCodeLabelInputLayoutListener) {
        this.onBarCodeLabelInputLayoutListener = onBarCodeLabelInputLayoutListener;
    }

    /**
     * Host callbacks for spreadsheet import and column binding; assigned in the constructor before
     * initListener.
     */
    private OnLabelAttributeClickListener onLabelAttributeClickListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_line:
                if (attributeNotExists()) {
                    return;
                }
                if (onLabelAttributeClickListener != null) {
                    onLabelAttributeClickListener.onChangeLabelBindExcelColumn(labelAttributeBean.getExt().getSelectExcelKeyPosition());
                }
                break;
            case R.id.rl_file:
                if (onLabelAttributeClickListener != null) {
                    onLabelAttributeClickListener.startFileImportActivity();
                }
                break;

        }
    }

    @Override
    public void setDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        if (labelAttributeBean == null) {
            return;
        }
        BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
        if (drawingBoardManager != null) {
            xlabelInputLayoutBarCodeBinding.adTextSize.initFontSizeData(ext.getTextSize(), drawingBoardManager);
        }
    }

    /**
     * Callbacks to the host; the results of the barcode type and scan actions come back through
     * setBarcodeType and setScanResult.
     */
    public static interface OnBarCodeLabelInputLayoutListener {
        /**
         * 当条码类型切换时
         */
        void onBarcodeTypeSwitching();

        /**
         * 扫描
         */
        void scan();

        /**
         * 启动字体管理界面
         *
         * @param fontType 当前字体类型
         */
        void startFontManagementActivity(int fontType);
    }

}
