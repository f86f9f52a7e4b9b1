/*
 * Android panel (a vertical LinearLayout) for editing a QR code or DataMatrix label: its content
 * text, step value, data source and code type. The caller builds it with two listeners, then calls
 * initViewModel, then initView with the label's attribute bean; initView fills the fields and
 * shows the section for the current data source. Typed text reaches the bean through
 * MyTextWatcher, which delays each edit by 500 ms on mHandler; the handler then writes the bean
 * and pushes it through labelAttributeUpdateLiveData. Code type picking, scanning, file import and
 * column choice go out to the listeners, and their results come back through setBarcodeType,
 * setScanResult, refreshLabelExcelAttribute and excelColumnBindingComplete.
 */
package com.lanlatra.barcode4.widget.drawingboard.input;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutQrCodeBinding;
import com.lanlatra.barcode4.util.DisplayUtil;
import com.lanlatra.barcode4.util.XLabelUtils;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;
import com.lanlatra.barcode4.widget.SelectorBtn;
import com.lanlatra.barcode4.widget.SwitchBtn;

/**
 * 二维码属性编辑布局
 */
public class QRCodeLabelInputLayout extends LinearLayout  implements View.OnClickListener, ILabelInput<QRCodeLabelAttributeBean, DrawingBoardViewModel> {


    /**
     * 内容编辑
     */
    private final int EDIT_CONTENT = 1;


    /**
     * 递增值编辑
     */
    private final int EDIT_INCREMENTAL_VALUE = 3;

    /**
     * Set by initViewModel; null before that and after onDestroyView. While it is null, initView
     * refuses to run and sendUpdateDataNotice sends nothing.
     */
    private DrawingBoardViewModel drawingBoardViewModel;
    /**
     * Kept in a field so onDestroyView can remove this exact observer from labelDoubleClickEvent.
     */
    private Observer labelDoubleClickEvent;

    String TAG = "QRCodeLabelInputLayout";

    /**
     * Supplies the option list for the data source selector in initListener.
     */
    private XlabelData xlabelData;

    //二维码布局
    private XlabelInputLayoutQrCodeBinding xlabelInputLayoutQrCodeBinding;


    //监听
    OnQRCodeLabelInputLayoutListener onQRCodeLabelInputLayoutListener;
    /**
     * Used without a null check in initView, in the Excel branch of the selector and in
     * excelColumnBindingComplete, so it must be non-null before any of those run.
     */
    private OnLabelAttributeClickListener onLabelAttributeClickListener;

    /**
     * The label being edited, shared by every callback. It is null until initView and after
     * onDestroyView, so every callback except refreshLabelExcelAttribute checks it before use.
     */
    private LabelAttributeBean<QRCodeLabelAttributeBean> labelAttributeBean;

    //开关监听
    private SwitchBtn.OnSwitchListener onSwitchListener;



    /**
     * Also called with null from onDestroy; every use of this listener checks for null first.
     */
    public void setOnQRCodeLabelInputLayoutListener(OnQRCodeLabelInputLayoutListener onQRCodeLabelInputLayoutListener) {
        this.onQRCodeLabelInputLayoutListener = onQRCodeLabelInputLayoutListener;
    }

    /**
     * Runs on the looper of the thread that built the layout, and receives the delayed edit
     * messages from MyTextWatcher, keyed by EDIT_CONTENT or EDIT_INCREMENTAL_VALUE.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An edit that arrives after onDestroyView, or before any label is bound, is dropped.
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
                return;
            }

            QRCodeLabelAttributeBean attrBean = labelAttributeBean.getExt();
            switch (msg.what) {
                case EDIT_CONTENT:
                    // msg.obj is the live Editable, so its text is read now, when the message is
                    // handled, not when the edit was made.
                    String content = String.valueOf(msg.obj);
                    // Comparing first means that text set to the value the bean already holds
                    // sends no update notice.
                    if (!TextUtils.equals(attrBean.getContent(), content)){
                        attrBean.setContent(content);
                        Log.d(TAG,"EDIT_CONTENT");
                        sendUpdateDataNotice();
                    }

                    break;
                case EDIT_INCREMENTAL_VALUE:
                    String value = String.valueOf(msg.obj);
                    // The stored int is turned into text for the comparison, so bean value 0 and
                    // text "0" match and nothing happens.
                    if (!TextUtils.equals(String.valueOf(attrBean.getIncrementalValue()), value)){
                        //非Excel数据源时，值不为空且不为0才切换为递增
                        try {
                            // Text that does not parse, such as "-" or "abc", throws before the
                            // setter runs, so the bean keeps its old step. Empty text stores 0.
                            attrBean.setIncrementalValue(TextUtils.isEmpty(value)?0:Integer.parseInt(value));
                            // Type 3 (Excel) is left as it is. Otherwise text "5" switches the
                            // label to incrementing (2), while empty text or "0" switches it back
                            // to typed input (1).
                            if (attrBean.getInputDataType() != 3){
                                attrBean.setInputDataType((TextUtils.isEmpty(value)|| TextUtils.equals("0",value)) == true ? 1 : 2);
                            }
                            Log.d(TAG,"EDIT_INCREMENTAL_VALUE");
                            sendUpdateDataNotice();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    break;

            }
        }
    };

    private MyTextWatcher contentTextWatcher;
    private MyTextWatcher incrementalValueTextWatcher;

    /**
     * initLayout must run before initListener, because initListener attaches listeners to views in
     * the inflated binding.
     */
    public QRCodeLabelInputLayout(Context context, OnQRCodeLabelInputLayoutListener onQRCodeLabelInputLayoutListener, OnLabelAttributeClickListener onLabelAttributeClickListener) {
        super(context, null);
        init();
        initLayout();
        initListener();
        this.onLabelAttributeClickListener = onLabelAttributeClickListener;
        setOnQRCodeLabelInputLayoutListener(onQRCodeLabelInputLayoutListener);

    }

    private void init() {
        setOrientation(VERTICAL);
        // 13 dp of padding on the left and right, converted to pixels with the application
        // context.
        int padding = DisplayUtil.dip2px(MainApplication.getInstance(), 13);
        setPadding(padding, 0, padding, 0);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        xlabelData = new XlabelData();
    }


    /**
     * 属性变更后，发送更新通知。
     */
    private void sendUpdateDataNotice(){
        Log.d(TAG,"发送刷新通知");
        // LiveData.setValue must be called on the main thread. Every caller here is a view
        // callback or mHandler.
        if (drawingBoardViewModel != null){
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }

    }

    /**
     * 监听器.
     */
    private void initListener() {
        //条码类型
        xlabelInputLayoutQrCodeBinding.includeLayout.rlCode.setOnClickListener(v -> {
            if (onQRCodeLabelInputLayoutListener != null) {
                onQRCodeLabelInputLayoutListener.barcodeTypeSelection();
            }
        });


        // The content watcher goes on editName only here. It reaches editStart only through
        // addTextWatcher, when initView runs.
        contentTextWatcher = new MyTextWatcher(EDIT_CONTENT, mHandler);
        xlabelInputLayoutQrCodeBinding.includeLayout.editName.addTextChangedListener(contentTextWatcher);

        //excel导入
        xlabelInputLayoutQrCodeBinding.includeLayout.rlFile.setOnClickListener(this);
        //excel绑定数据
        xlabelInputLayoutQrCodeBinding.includeLayout.rlLine.setOnClickListener(this);

        //文本递增
        incrementalValueTextWatcher = new MyTextWatcher(EDIT_INCREMENTAL_VALUE,mHandler);
        xlabelInputLayoutQrCodeBinding.includeLayout.editSerial.addTextChangedListener(incrementalValueTextWatcher);

        //数据源切换
        xlabelInputLayoutQrCodeBinding.includeLayout.selectorBtnDataType.setData(xlabelData.getDataType(getContext()));
        // Each choice shows one group of sections and hides the rest, stores the matching input
        // type and then always sends an update notice.
        xlabelInputLayoutQrCodeBinding.includeLayout.selectorBtnDataType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean value) {
                if (attributeNotExists()){
                    return;
                }
                QRCodeLabelAttributeBean attrBean = labelAttributeBean.getExt();
                // Focus is taken off the step and start fields so a keyboard still open for them
                // does not keep editing a hidden section.
                if (value.getValue() == 1) {//输入
                    xlabelInputLayoutQrCodeBinding.includeLayout.llInput.setVisibility(View.VISIBLE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llSerial.setVisibility(View.GONE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llFile.setVisibility(View.GONE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llLine.setVisibility(View.GONE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llShowKey.setVisibility(View.GONE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.editSerial.clearFocus();
                    xlabelInputLayoutQrCodeBinding.includeLayout.editStart.clearFocus();
                    attrBean.setInputDataType(1);

                } else if (value.getValue() == 2) {//递增
                    xlabelInputLayoutQrCodeBinding.includeLayout.llInput.setVisibility(View.GONE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llSerial.setVisibility(View.VISIBLE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llFile.setVisibility(View.GONE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llLine.setVisibility(View.GONE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llShowKey.setVisibility(View.GONE);
                    attrBean.setInputDataType(2);

                } else if (value.getValue() == 3) {//Excel
                    xlabelInputLayoutQrCodeBinding.includeLayout.llInput.setVisibility(View.GONE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llSerial.setVisibility(View.GONE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llFile.setVisibility(View.VISIBLE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llLine.setVisibility(View.VISIBLE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.llShowKey.setVisibility(View.VISIBLE);
                    xlabelInputLayoutQrCodeBinding.includeLayout.editSerial.clearFocus();
                    xlabelInputLayoutQrCodeBinding.includeLayout.editStart.clearFocus();
                    xlabelInputLayoutQrCodeBinding.includeLayout.editName.clearFocus();
                    // The label switches to Excel only if a column has already been chosen
                    // (position 0 or more). Otherwise it keeps its old input type until
                    // excelColumnBindingComplete sets 3.
                    if (attrBean.getSelectExcelKeyPosition() >= 0){
                        attrBean.setInputDataType(3);
                    }
                    // Shows the current file name and bound column again, because they may have
                    // changed while the section was hidden.
                    xlabelInputLayoutQrCodeBinding.includeLayout.txtName.setText(onLabelAttributeClickListener.getExcelFileName());
                    xlabelInputLayoutQrCodeBinding.includeLayout.txtLine.setText(attrBean.getExcelKeyName());
                }
                sendUpdateDataNotice();
            }
        });


        //跳转扫码
        xlabelInputLayoutQrCodeBinding.includeLayout.ivScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onQRCodeLabelInputLayoutListener != null) {
                    onQRCodeLabelInputLayoutListener.scan();
                }
            }
        });
        //递增扫描
        xlabelInputLayoutQrCodeBinding.includeLayout.ivScanStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onQRCodeLabelInputLayoutListener != null) {
                    onQRCodeLabelInputLayoutListener.scan();
                }
            }
        });

        //显示字段名
        onSwitchListener = new SwitchBtn.OnSwitchListener() {
            @Override
            public void onSwitch(boolean isSwitchOn) {
                // No label is bound, so the switch change is not forwarded.
                if (attributeNotExists()){
                    return;
                }
                if (onLabelAttributeClickListener != null) {
                    onLabelAttributeClickListener.showFileColumnName(isSwitchOn);
                }

            }
        };
        xlabelInputLayoutQrCodeBinding.includeLayout.switchBtnShowKey.setOnSwitchListener(onSwitchListener);

        //减少递增值
        xlabelInputLayoutQrCodeBinding.includeLayout.ivSerialDec.setOnClickListener(v -> {
            adjustSerialStep(false);
        });

        //增加递增值
        xlabelInputLayoutQrCodeBinding.includeLayout.ivSerialAdd.setOnClickListener(v -> {
            adjustSerialStep(true);
        });
    }

    /**
     * 调整步进值.
     */
    private void adjustSerialStep(boolean add) {
        // Reads the step from the field, not from the bean, so a value typed less than 500 ms ago
        // is counted even before the handler stores it.
        String currentIncrementValue = xlabelInputLayoutQrCodeBinding.includeLayout.editSerial.getText().toString().trim();
        int value = 0;
        if (!currentIncrementValue.isEmpty()) {
            try {
                // If the text does not parse, nothing changes. Empty text counts as 0, so pressing
                // add gives "1".
                value = Integer.parseInt(currentIncrementValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
        }
        // For example "4" with add becomes "5" and with subtract becomes "3". Integer.MAX_VALUE
        // plus one wraps to Integer.MIN_VALUE under int arithmetic. The setText triggers the step
        // watcher, which writes the new value into the bean 500 ms later.
        xlabelInputLayoutQrCodeBinding.includeLayout.editSerial.setText(String.valueOf(add ? ++value : --value));
        Log.d(TAG,"ADJUST_SERIAL_STEP");
        // This notice carries the bean before the delayed message stores the new step. The handler
        // sends a second notice once it does.
        sendUpdateDataNotice();
    }

    /**
     * 加载布局
     */
    private void initLayout() {
        // Passing true attaches the inflated layout as a child of this view.
        xlabelInputLayoutQrCodeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_qr_code, this, true);
    }


    @Override
    public View initView(LabelAttributeBean<QRCodeLabelAttributeBean> attributeBean) {
        // initViewModel must have been called with a non-null model before this, or nothing is
        // filled and null is returned.
        if (drawingBoardViewModel == null || attributeBean == null || attributeBean.getExt() == null){
            Log.e(TAG,"Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = attributeBean;
        QRCodeLabelAttributeBean attrBean = attributeBean.getExt();
        // Watchers must be off while the fields are filled below, or every setText would queue an
        // edit message back into the bean. They are re-added at the end. Pending edits are dropped
        // first, so text typed for the previous label is not written into this one.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        // removeTextWatcher runs before the fields are filled and addTextWatcher after, so calling
        // initView many times leaves one watcher per field, not a growing pile.
        removeTextWatcher();
        //内容
        xlabelInputLayoutQrCodeBinding.includeLayout.editName.setText(String.valueOf(attrBean.getContent()));
        //文本递增
        xlabelInputLayoutQrCodeBinding.includeLayout.editStart.setText(String.valueOf(attrBean.getContent()));
        //字符串步进值
        xlabelInputLayoutQrCodeBinding.includeLayout.editSerial.setText(String.valueOf(attrBean.getIncrementalValue()));
        xlabelInputLayoutQrCodeBinding.includeLayout.editSerial.setHint(attrBean.getTransmutationValueHint());
        //excel导入
        xlabelInputLayoutQrCodeBinding.includeLayout.txtName.setText(onLabelAttributeClickListener.getExcelFileName());
        //excel选择key
        xlabelInputLayoutQrCodeBinding.includeLayout.txtLine.setText(attrBean.getExcelKeyName());

        // An input type outside 1 to 3 leaves the selector and the section visibility as they were
        // before.
        if (attrBean.getInputDataType() == 1) {
            xlabelInputLayoutQrCodeBinding.includeLayout.selectorBtnDataType.setValue(1);
            xlabelInputLayoutQrCodeBinding.includeLayout.llInput.setVisibility(View.VISIBLE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llSerial.setVisibility(View.GONE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llFile.setVisibility(View.GONE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llLine.setVisibility(View.GONE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llShowKey.setVisibility(View.GONE);
        } else if (attrBean.getInputDataType() == 2) {
            xlabelInputLayoutQrCodeBinding.includeLayout.selectorBtnDataType.setValue(2);
            xlabelInputLayoutQrCodeBinding.includeLayout.llInput.setVisibility(View.GONE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llSerial.setVisibility(View.VISIBLE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llFile.setVisibility(View.GONE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llLine.setVisibility(View.GONE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llShowKey.setVisibility(View.GONE);
        } else if (attrBean.getInputDataType() == 3) {
            xlabelInputLayoutQrCodeBinding.includeLayout.selectorBtnDataType.setValue(3);
            xlabelInputLayoutQrCodeBinding.includeLayout.llInput.setVisibility(View.GONE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llSerial.setVisibility(View.GONE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llFile.setVisibility(View.VISIBLE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llLine.setVisibility(View.VISIBLE);
            xlabelInputLayoutQrCodeBinding.includeLayout.llShowKey.setVisibility(View.VISIBLE);
        }
        //二维码/ DataMatrix
        if (attrBean.getCodeType() == 1)
            xlabelInputLayoutQrCodeBinding.includeLayout.txtCodeType.setText(getResources().getString(R.string.DataMatrix));
        else {
            xlabelInputLayoutQrCodeBinding.includeLayout.txtCodeType.setText(getResources().getString(R.string.QRCode));
        }
        addTextWatcher();
        return this;
    }

    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModel) {
        this.drawingBoardViewModel = drawingBoardViewModel;
        // Passing null clears the model without registering an observer, so later initView calls
        // return null.
        if (drawingBoardViewModel == null){
            return ;
        }

        labelDoubleClickEvent = new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                // Posting to llInput delays the focus and keyboard request until the view's queue
                // runs. It only acts when the typed-input section is visible.
                xlabelInputLayoutQrCodeBinding.includeLayout.llInput.post(()->{
                    if (xlabelInputLayoutQrCodeBinding.includeLayout.llInput.getVisibility() == VISIBLE ){
                        xlabelInputLayoutQrCodeBinding.includeLayout.editName.requestFocus();
                        XLabelUtils.showSoftKeyboard(xlabelInputLayoutQrCodeBinding.includeLayout.editName);
                        try {
                            // Moves the cursor to the end of the text, after the last character.
                            xlabelInputLayoutQrCodeBinding.includeLayout.editName.setSelection(xlabelInputLayoutQrCodeBinding.includeLayout.editName.length());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            }
        };
        // The context must be a LifecycleOwner, or this cast throws. The observer then stops on
        // its own when that owner is destroyed.
        this.drawingBoardViewModel.labelDoubleClickEvent.observe((LifecycleOwner) getContext(),labelDoubleClickEvent);
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG,TAG + " onDestroyView");
        if (drawingBoardViewModel != null){
            if (labelDoubleClickEvent != null){
                drawingBoardViewModel.labelDoubleClickEvent.removeObserver(labelDoubleClickEvent);
            }
            // Clearing the model and the bean makes every later callback return early until
            // initViewModel and initView run again. mHandler is kept so the layout can be bound
            // again.
            drawingBoardViewModel = null;
        }
        labelAttributeBean = null;
        if (mHandler != null){
            // Drops any edit still waiting, so it cannot reach the old label.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The id decides the action. Both rows were registered with this layout as their click
        // listener in initListener.
        if (id == R.id.rl_file) {
            if (onLabelAttributeClickListener != null) {
                onLabelAttributeClickListener.startFileImportActivity();
            }
        } else if (id == R.id.rl_line) {
            if (attributeNotExists()){
                return;
            }
            if (onLabelAttributeClickListener != null) {
                // Passes the column that is currently bound so the chooser can start from it. The
                // new choice comes back through refreshLabelExcelAttribute.
                onLabelAttributeClickListener.onChangeLabelBindExcelColumn(labelAttributeBean.getExt().getSelectExcelKeyPosition());
            }
        }


    }

    @Override
    public void onDestroy() {
        Log.d(TAG,TAG + " onDestroy");
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            // After this mHandler is null. MyTextWatcher keeps its own reference, so the watchers
            // are detached next so they stop posting edits.
            mHandler = null;
        }
        removeTextWatcher();
        contentTextWatcher = null;
        incrementalValueTextWatcher = null;
        setOnQRCodeLabelInputLayoutListener(null);
    }


    /**
     * 移除监听，防止setText时触发监听事件
     */
    private void removeTextWatcher() {
        if (contentTextWatcher != null){
            xlabelInputLayoutQrCodeBinding.includeLayout.editName.removeTextChangedListener(contentTextWatcher);
            xlabelInputLayoutQrCodeBinding.includeLayout.editStart.removeTextChangedListener(contentTextWatcher);
        }
        if (incrementalValueTextWatcher != null){
            xlabelInputLayoutQrCodeBinding.includeLayout.editSerial.removeTextChangedListener(incrementalValueTextWatcher);
        }

    }


    /**
     * 添加监听
     */
    private void addTextWatcher() {
        if (contentTextWatcher != null){
            xlabelInputLayoutQrCodeBinding.includeLayout.editName.addTextChangedListener(contentTextWatcher);
            xlabelInputLayoutQrCodeBinding.includeLayout.editStart.addTextChangedListener(contentTextWatcher);
        }
        if (incrementalValueTextWatcher != null){
            xlabelInputLayoutQrCodeBinding.includeLayout.editSerial.addTextChangedListener(incrementalValueTextWatcher);
        }

    }

    @Override
    public LabelAttributeBean<QRCodeLabelAttributeBean> getLabelAttributeBean() {
        return labelAttributeBean;
    }

    @Override
    public void refreshLabelExcelAttribute(ExcelBindChangeEvent event) {
        // No null check: a label must already be bound when this is called.
        QRCodeLabelAttributeBean attrBean = labelAttributeBean.getExt();
        attrBean.setShowExcelKeyName(event.isShowExcelKeyName());
        attrBean.setSelectExcelKeyPosition(event.getSelectKeyPosition());
        attrBean.setExcelKeyName(event.getSelectKeyName());
        // The content becomes the cell at the current row and the bound column. For example row 2
        // and key position 1 read excelData.get(2).get(1). Both indices must be in range.
        labelAttributeBean.getExt().setContent(event.getExcelData().get(event.getCurrentExcelDataSelectPosition()).get(event.getSelectKeyPosition()));
        // initView refreshes the fields with their watchers detached. No update notice is sent
        // from this method.
        initView(labelAttributeBean);
    }

    @Override
    public void setBarcodeType(int codeType, String mBarcodeType, int precision) {
        // Does nothing when no label is bound.
        if (labelAttributeBean != null && labelAttributeBean.getExt() != null){
            QRCodeLabelAttributeBean attrBean = this.labelAttributeBean.getExt();
            attrBean.setCodeType(codeType);
            //二维码/ DataMatrix
            if (attrBean.getCodeType() == 1)
                xlabelInputLayoutQrCodeBinding.includeLayout.txtCodeType.setText(getResources().getString(R.string.DataMatrix));
            else {
                xlabelInputLayoutQrCodeBinding.includeLayout.txtCodeType.setText(getResources().getString(R.string.QRCode));
            }
            sendUpdateDataNotice();
        }

    }

    @Override
    public void setScanResult(String scanResult, int contentPosition) {
        if (labelAttributeBean != null && labelAttributeBean.getExt() != null){
            labelAttributeBean.getExt().setContent(scanResult);
            // Watchers are attached here, so both setText calls queue EDIT_CONTENT. initView below
            // drops it again, so no second notice follows.
            xlabelInputLayoutQrCodeBinding.includeLayout.editStart.setText(scanResult);
            xlabelInputLayoutQrCodeBinding.includeLayout.editName.setText(scanResult);
            // The bean was already written directly above, so the notice goes out at once instead
            // of waiting for the delayed handler.
            sendUpdateDataNotice();
            initView(labelAttributeBean);


        }

    }

    @Override
    public void excelColumnBindingComplete() {
        if (attributeNotExists()){
            return;
        }
        QRCodeLabelAttributeBean attrBean = labelAttributeBean.getExt();
        // Switches to Excel whatever the previous type was, unlike the selector, which waits for a
        // column to be chosen. Section visibility is not changed here.
        attrBean.setInputDataType(3);
        xlabelInputLayoutQrCodeBinding.includeLayout.txtName.setText(onLabelAttributeClickListener.getExcelFileName());
        xlabelInputLayoutQrCodeBinding.includeLayout.txtLine.setText(labelAttributeBean.getExt().getExcelKeyName());

        sendUpdateDataNotice();
    }

    /**
     * 判断属性是否存在.
     * @return true 不存在；false 存在
     */
    private boolean attributeNotExists(){
        return labelAttributeBean == null || labelAttributeBean.getExt() == null;
    }

    /**
     * 布局监听器.
     */
    public interface OnQRCodeLabelInputLayoutListener {

        /**
         * 选择条码类型.
         */
        public void barcodeTypeSelection();

        /**
         * 扫描.
         */
        public void scan();
    }


    /**
     * Static nested class, so it holds no reference to the layout, only to the handler it is
     * given.
     */
    static class MyTextWatcher implements TextWatcher {
        private Handler mHandler;
        private int editEventType;

        public MyTextWatcher(int eventType, Handler handler) {
            this.editEventType = eventType;
            this.mHandler = handler;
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
                // Removing the pending message of the same type first means a burst of typing
                // yields one message, sent 500 ms after the last change. Typing "abc" quickly
                // delivers only "abc".
                mHandler.removeMessages(editEventType);
                Message msg = Message.obtain();
                msg.what = editEventType;
                msg.obj = s;
                // If the handler is null, the edit is dropped and nothing is posted.
                mHandler.sendMessageDelayed(msg, 500);
            }
        }
    }

}
