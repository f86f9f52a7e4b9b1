/*
 * Shows a scanned string as editable text, as a barcode image or as a QR code image, and returns
 * the chosen form to the calling screen. receiveDataFromPreActivity must store the scan text and
 * the entrance mode before initComponent runs, because initComponent uses both to pick the
 * starting type, fill the text box and render both images. After that, scanResult is shared state:
 * the text watcher and the type selector both update it, scanResultTypeRefreshUI redraws from it,
 * and onScanResultSetClick packs it into the result intent. Leaving the screen any way other than
 * the confirm button returns RESULT_CANCELED.
 */
package com.lanlatra.barcode4.page.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.util.ImgUtil;
import com.lanlatra.barcode4.widget.SelectorBtn;

import java.util.ArrayList;

public class ScanResultActivity extends XlabelActivity {

    @BindView(R.id.display_text_view)
    EditText mDisplayText;
    @BindView(R.id.display_text_view_wrapper)
    LinearLayout mDisplayTextWrapper;
    @BindView(R.id.display_image_view)
    ImageView mDisplayImage;
    @BindView(R.id.display_barcode_view)
    ImageView mDisplayBarcode;
    @BindView(R.id.selector_btn_result_type)
    SelectorBtn mSelectorBtnResultType;
    @BindView(R.id.tv_code_hite)
    TextView mCodeHiteText;
    @BindView(R.id.tv_scan_title)
    TextView tvScanTitle;
    /**
     * Built in initComponent and used only as the source of the selector's options.
     */
    private XlabelData xlabelData = null;
    /**
     * The current text, which can be edited; it feeds the code images and the returned intent.
     */
    private String scanResult = "";
    /**
     * 0 lets the user choose the result type; 1 and 2 fix it to barcode or QR code and hide the
     * selector.
     */
    private int scanEntrance;
    /**
     * Filled only for the text result, with one entry per line.
     */
    private ArrayList<String> checkList;

    @Override
    protected int layoutId() {
        return R.layout.activity_scan_code_result;
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        scanResult = bundle.getString("scan_code_result");
        scanEntrance = bundle.getInt("scan_code_entrance", 0);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Preset so that a back press, or a confirm click with an unmatched type, reports
        // cancellation to the caller.
        setResult(RESULT_CANCELED);
        xlabelData = new XlabelData();
        mSelectorBtnResultType.setData(xlabelData.getScanResultType(this, true));
        //set default select
        mSelectorBtnResultType.setValue(1);
        // entrance 0 lets the user pick the type; 1 = barcode, 2 = QR code
        if (scanEntrance != 0) {
            mSelectorBtnResultType.setVisibility(View.GONE);
            tvScanTitle.setVisibility(View.VISIBLE);
            // An entrance other than 1 or 2 hides the selector but leaves the title text unchanged
            // and the type at 1, text.
            switch (scanEntrance) {
                case 1: {
                    tvScanTitle.setText(getString(R.string.barcode));
                    mSelectorBtnResultType.setValue(2);
                }
                break;
                case 2: {
                    tvScanTitle.setText(getString(R.string.qrcode));
                    mSelectorBtnResultType.setValue(3);
                }
                break;
            }
        } else {
            mSelectorBtnResultType.setValue(1);
        }
        mDisplayText.setText(scanResult);
        // A null bitmap means the text could not be drawn as a barcode, so the hint is shown
        // instead of an image.
        if (generateBarCode(scanResult) == null) {
            mCodeHiteText.setVisibility(View.VISIBLE);
        } else {
            mCodeHiteText.setVisibility(View.GONE);
            mDisplayBarcode.setImageBitmap(generateBarCode(scanResult));
        }
        // The QR image is rendered now even while hidden, so it is ready if the type changes to QR
        // code.
        mDisplayImage.setImageBitmap(generateQrCode(scanResult));
        scanResultTypeRefreshUI(mSelectorBtnResultType.getValue());
        mSelectorBtnResultType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean dataBean) {
                // Reads the box again so the redrawn code matches the latest edit.
                scanResult = mDisplayText.getText().toString();
                scanResultTypeRefreshUI(dataBean.getValue());
            }
        });
        // Added after setText so the initial fill does not trigger the watcher; only user edits
        // update scanResult from here on.
        mDisplayText.addTextChangedListener(textWatcher);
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
            // Keeps scanResult in step with every edit, so the returned result and later redraws
            // use the edited text.
            scanResult = editable.toString();
        }
    };

    // 1 = text, 2 = barcode, 3 = QR code
    private void scanResultTypeRefreshUI(int selectType) {
        // Shows exactly one of the text box, the barcode or the QR image for the given type, and
        // regenerates that image from the current scanResult.
        if (selectType == 1) {
            mDisplayTextWrapper.setVisibility(View.VISIBLE);
            mDisplayBarcode.setVisibility(View.GONE);
            mDisplayImage.setVisibility(View.GONE);
            mCodeHiteText.setVisibility(View.GONE);
        } else if (selectType == 2) {
            if (generateBarCode(scanResult) == null) {
                mCodeHiteText.setVisibility(View.VISIBLE);
                // Clears any older barcode so a stale image is not shown next to the hint.
                mDisplayBarcode.setImageBitmap(null);
            } else {
                mCodeHiteText.setVisibility(View.GONE);
                mDisplayBarcode.setImageBitmap(generateBarCode(scanResult));
            }
            mDisplayBarcode.setVisibility(View.VISIBLE);
            mDisplayTextWrapper.setVisibility(View.GONE);
            mDisplayImage.setVisibility(View.GONE);
        } else if (selectType == 3) {
            mDisplayImage.setVisibility(View.VISIBLE);
            mDisplayTextWrapper.setVisibility(View.GONE);
            mDisplayBarcode.setVisibility(View.GONE);
            mCodeHiteText.setVisibility(View.GONE);
            mDisplayImage.setImageBitmap(generateQrCode(scanResult));
        } else {
            // An unknown type changes only the hint and leaves the other views as they were.
            mCodeHiteText.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_set_result)
    public void onScanResultSetClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("scan_code_result", scanResult);
        int value = mSelectorBtnResultType.getValue();
        switch (value) {
            case 1:
                checkList = new ArrayList<>();
                // Splits on newlines, so "A\nB" gives ["A", "B"]; trailing empty lines are dropped
                // by String.split, so "A\n" gives ["A"], and an empty string gives one empty
                // entry.
                String[] arr = scanResult.split("\\n");
                for (int i=0;i<arr.length;i++){
                    checkList.add(arr[i]);
                }
                intent.putStringArrayListExtra("list", checkList);
                intent.putExtra("scan_code_result_type", 1);
                setResult(RESULT_OK, intent);
                break;
            case 2:
                intent.putExtra("scan_code_result_type", 2);
                setResult(RESULT_OK, intent);
                break;
            case 3:
                intent.putExtra("scan_code_result_type", 3);
                setResult(RESULT_OK, intent);
                break;
        }
        // Closes the screen in every case; for a type other than 1 to 3 the caller receives the
        // RESULT_CANCELED set in initComponent.
        finish();
    }

    private Bitmap generateBarCode(String text) {
        try {
            QRUtils.TextViewConfig textViewConfig = new QRUtils.TextViewConfig();
            textViewConfig.setSize(20);
            textViewConfig.setGravity(Gravity.CENTER_HORIZONTAL);
            // Keeps at most the first 80 characters, so a 100-character scan is encoded from
            // characters 0 to 79; shorter text is used whole.
            text = text.substring(0, Math.min(text.length(), 80));
            // Draws a 600 by 180 pixel barcode with the text centred underneath at size 20.
            Bitmap barcode = QRUtils.getInstance().createBarCodeWithText(getApplicationContext(), text, 600, 180, textViewConfig);
            if (barcode == null) {
                // Records in ImgUtil whether the last barcode render worked.
                ImgUtil.setCodeState(false);
            } else {
                ImgUtil.setCodeState(true);
            }
            return barcode;
        } catch (Exception e) {
            Log.d("===", "error=" + e);
            ImgUtil.setCodeState(false);
            return null;
        }
    }

    private Bitmap generateQrCode(String text) {
        // Renders a 400 by 400 QR code; unlike the barcode, no exceptions are caught here.
        return QRUtils.getInstance().createQRCode(text, 400, 400);
    }
}
