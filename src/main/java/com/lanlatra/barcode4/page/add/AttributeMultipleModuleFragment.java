package com.lanlatra.barcode4.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.widget.BaseControlView;
import com.lanlatra.barcode4.widget.TemplatePageView;
import com.lanlatra.barcode4.widget.XlabelBarCodeView;
import com.lanlatra.barcode4.widget.XlabelBgView;

/**
 * 通用属性面板：用于没有专属面板的元素（条码、表格）与标签背景。
 * 可编辑元素内容、条码类型，以及绑定 Excel 后的打印起止页。
 */
public class AttributeMultipleModuleFragment extends AttributeModuleFragment<BaseControlView> {
    private EditText etContent;
    private View rlCode;
    private TextView txtCodeType;
    private View llExcel;
    private EditText etExcelStart;
    private EditText etExcelEnd;
    private boolean showExcel = false;
    /**
     * False while bindAttribute writes the content field, so that write is not sent back.
     */
    private boolean isValid = true;

    /**
     * Binds the panel to the page's label background.
     */
    public void setAttribute(TemplatePageView pageView) {
        setAttribute(pageView, pageView.getLabelBackground());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_multiple_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        etContent = rootView.findViewById(R.id.et_content);
        rlCode = rootView.findViewById(R.id.rl_code);
        txtCodeType = rootView.findViewById(R.id.txt_code_type);
        llExcel = rootView.findViewById(R.id.ll_excel);
        etExcelStart = rootView.findViewById(R.id.et_excel_start);
        etExcelEnd = rootView.findViewById(R.id.et_excel_end);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isValid && relatedView != null && !s.toString().equals(relatedView.getContent())) {
                    relatedView.setContent(s.toString());
                }
            }
        });
        // Request 10 is answered in onActivityResult with the chosen barcode type.
        rlCode.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            gotoActivityForResult(10, ChooseBarcodeActivity.class, bundle);
        });
        bindAttribute();
    }

    @Override
    public void bindAttribute() {
        if (etContent == null || relatedView == null) {
            return;
        }
        // The background has no content to edit.
        boolean hasContent = !(relatedView instanceof XlabelBgView) && relatedView.getContent() != null;
        etContent.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        if (hasContent) {
            setContent(relatedView.getContent());
        }
        boolean isBarCode = relatedView instanceof XlabelBarCodeView;
        rlCode.setVisibility(isBarCode ? View.VISIBLE : View.GONE);
        if (isBarCode) {
            txtCodeType.setText(xlabelData.getBarcodeTypeString(getContext(), ((XlabelBarCodeView) relatedView).getBarcodeType()));
        }
        llExcel.setVisibility(showExcel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContent(String content) {
        if (etContent == null || content == null || content.equals(etContent.getText().toString())) {
            return;
        }
        isValid = false;
        etContent.setText(content);
        etContent.setSelection(content.length());
        isValid = true;
    }

    /**
     * Shows the start and end page fields once an Excel file is bound.
     */
    public void showExcelAttribute(boolean show) {
        showExcel = show;
        if (llExcel != null) {
            llExcel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The first Excel row to print; 1 when none is entered.
     */
    public int getExcelPageStart() {
        if (etExcelStart == null || StringUtil.isEmpty(etExcelStart.getText().toString())) {
            return 1;
        }
        return StringUtil.toInt(etExcelStart.getText().toString());
    }

    /**
     * The last Excel row to print; -1 (all) when none is entered.
     */
    public int getExcelPageEnd() {
        if (etExcelEnd == null || StringUtil.isEmpty(etExcelEnd.getText().toString())) {
            return -1;
        }
        return StringUtil.toInt(etExcelEnd.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && relatedView instanceof XlabelBarCodeView) {
            ((XlabelBarCodeView) relatedView).setBarcodeType(data.getIntExtra("value", 1));
            txtCodeType.setText(data.getStringExtra("name"));
        }
    }
}
