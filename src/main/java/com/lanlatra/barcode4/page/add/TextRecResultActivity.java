/*
 * Displays a scanned or recognised string and lets the user edit it and choose whether it should
 * come back as text, a barcode or a QR code. The string arrives in the launch extras and is shown
 * in an editable field. The barcode and QR previews are built from it, and a selector switches
 * which preview is visible. A text watcher keeps scanResult in step with the edits. Pressing the
 * set-result button returns the text and the chosen type to the caller; when the type is text, the
 * lines are also returned as a list.
 */
package com.lanlatra.barcode4.page.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

public class TextRecResultActivity extends XlabelActivity {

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

    private XlabelData xlabelData = null;

    /**
     * Current text: set from the extras, then overwritten on every edit and again when the type
     * changes.
     */
    private String scanResult = "";

    private ArrayList<String> checkList;

    @Override
    protected void receiveDataFromPreActivity(Bundle extraData) {
        scanResult = extraData.getString("scan_code_result");
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Cancelled is the default, so leaving by back press returns no data.
        setResult(RESULT_CANCELED);
        xlabelData = new XlabelData();
        mSelectorBtnResultType.setData(xlabelData.getScanResultType(this, true));
        // Starts on type 1, so the text view is what the user sees first.
        mSelectorBtnResultType.setValue(1);

        mDisplayText.setText(scanResult);
        // Each generateBarCode call also reports success or failure to ImgUtil.setCodeState, so
        // this check and the rendering call below both update that state.
        if (generateBarCode(scanResult) == null) {
            mCodeHiteText.setVisibility(View.VISIBLE);
        }else {
            mCodeHiteText.setVisibility(View.GONE);
            mDisplayBarcode.setImageBitmap(generateBarCode(scanResult));
        }
        // The QR preview is prepared up front even though type 1 hides it.
        mDisplayImage.setImageBitmap(generateQrCode(scanResult));

        scanResultTypeRefreshUI(mSelectorBtnResultType.getValue());

        mSelectorBtnResultType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Rereads the field directly before refreshing, so the previews use the latest
                // text.
                scanResult = mDisplayText.getText().toString();
                scanResultTypeRefreshUI(bean.getValue());
            }
        });

        mDisplayText.addTextChangedListener(textWatcher);
    }

    // 1 = text, 2 = barcode, 3 = QR code
    private void scanResultTypeRefreshUI(int newType) {
        if (newType == 1) {
            mDisplayTextWrapper.setVisibility(View.VISIBLE);
            mDisplayBarcode.setVisibility(View.GONE);
            mDisplayImage.setVisibility(View.GONE);
            mCodeHiteText.setVisibility(View.GONE);
        } else if (newType == 2) {
            // On failure the hint is shown, and the barcode view is cleared.
            if (generateBarCode(scanResult) == null) {
                mCodeHiteText.setVisibility(View.VISIBLE);
                mDisplayBarcode.setImageBitmap(null);
            }else {
                mCodeHiteText.setVisibility(View.GONE);
                mDisplayBarcode.setImageBitmap(generateBarCode(scanResult));
            }
            mDisplayBarcode.setVisibility(View.VISIBLE);
            mDisplayTextWrapper.setVisibility(View.GONE);
            mDisplayImage.setVisibility(View.GONE);
        } else if (newType == 3) {
            mDisplayImage.setVisibility(View.VISIBLE);
            mDisplayTextWrapper.setVisibility(View.GONE);
            mDisplayBarcode.setVisibility(View.GONE);
            mCodeHiteText.setVisibility(View.GONE);
            mDisplayImage.setImageBitmap(generateQrCode(scanResult));
        }else {
            // Any value other than 1 to 3 leaves visibility unchanged except for hiding the hint.
            mCodeHiteText.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_set_result)
    public void onScanResultSetClick(View view) {
        Intent result = new Intent();
        result.putExtra("scan_code_result", scanResult);
        int scanCodeResultType = mSelectorBtnResultType.getValue();
        switch (scanCodeResultType) {
            case 1:
                // Text results also carry the lines as a list. For example, "a\nb" gives ["a",
                // "b"]; String.split drops trailing empty strings, so "a\n" gives just ["a"].
                checkList = new ArrayList<>();
                String text[] = scanResult.split("\\n");
                for (int i = 0; i < text.length; i++) {
                    checkList.add(text[i]);
                }
                result.putStringArrayListExtra("list", checkList);
                result.putExtra("scan_code_result_type", 1);
                setResult(RESULT_OK, result);
                break;
            case 2:
                result.putExtra("scan_code_result_type", 2);
                setResult(RESULT_OK, result);
                break;
            // Case 3 falls through to default, which only breaks. Any type other than 1 to 3 sets
            // no result, so the caller sees the cancel set in initComponent.
            case 3:
                result.putExtra("scan_code_result_type", 3);
                setResult(RESULT_OK, result);
            default:
                break;
        }
        // The activity finishes whichever type was chosen.
        finish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_text_rec_result;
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
            // Only the final text matters, so the other two callbacks are left empty.
            scanResult = s.toString();
        }
    };

    private Bitmap generateBarCode(String str){
        try {
            QRUtils.TextViewConfig textViewConfig = new QRUtils.TextViewConfig();
            textViewConfig.setSize(20.f);
            textViewConfig.setGravity(Gravity.CENTER_HORIZONTAL);
            // At most the first 80 characters are encoded; a 100-character string yields a barcode
            // of its first 80. Both image sizes here are in pixels: 600 by 180 with 20f captions
            // centred horizontally.
            String temp = str.substring(0, Math.min(str.length(), 80));
            if (TextUtils.isEmpty(temp)) {
                temp = str;
            }
            Bitmap bitmap = QRUtils.getInstance().createBarCodeWithText(getApplicationContext(), temp, 600, 180, textViewConfig);
            if (null == bitmap) {
                ImgUtil.setCodeState(false);
            }else {
                ImgUtil.setCodeState(true);
            }
            return bitmap;
        } catch (Exception e) {
            Log.d("===", "error=" + e);
            ImgUtil.setCodeState(false);
            return null;
        }
    }

    private Bitmap generateQrCode(String str) {
        // Produces a 400 by 400 QR bitmap; unlike the barcode path, nothing here catches
        // exceptions.
        return QRUtils.getInstance().createQRCode(str,400, 400);
    }
}
