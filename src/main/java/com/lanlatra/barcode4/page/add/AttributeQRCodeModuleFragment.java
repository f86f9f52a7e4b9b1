/*
 * Edits the content of a QR-code element on a label and keeps the linked XlabelQrCodeView, held as
 * relatedView, in step with the fields. Two text watchers push the name and serial fields into the
 * view through setfix. The isValid flag lets code that fills the fields itself skip one watcher
 * pass. Watchers are added in initComponent, removed in onStop and re-added on later onStart
 * calls, and hasLinner stops the first onStart from adding them twice. Tapping the code-type row
 * opens ChooseBarcodeActivity under request 10, while the scan icon asks for permissions under
 * 60005, scans, and routes the result through ScanResultActivity under request 6 back into the
 * view.
 */
package com.lanlatra.barcode4.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.android.MNScanManager;
import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.util.ToastUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.util.ImgUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.widget.XlabelQrCodeView;

public class AttributeQRCodeModuleFragment extends AttributeModuleFragment<XlabelQrCodeView> {

    /**
     * True from initComponent until the next onStart, marking that the watchers are already
     * attached.
     */
    private boolean hasLinner=false;

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.txt_code_type)
    TextView txtCodeType;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;
    /**
     * When false, the next textWatcher pass only sets it back to true without touching editStart
     * or the view, so a programmatic setText is not echoed back.
     */
    public boolean isValid =true;
    private boolean isSerialVaild=true;

    @Override
    protected void initComponent() {
        super.initComponent();
        editName.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcherSerial);
        hasLinner=true;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_qrcode_module;
    }

    @Override
    public void bindAttribute() {
        // isValid is cleared so the editName change below is not pushed back, but the later
        // editSerial change still reaches setfix through textWatcherSerial.
        String content = relatedView.getContent();
        isValid=false;
        editName.setText(content);
        editStart.setText(content);
        // Only code type 1 changes the label; for any other type txtCodeType keeps its current
        // text.
        if (relatedView.getCodeType()==1)
        {
            txtCodeType.setText(getResources().getString(R.string.DataMatrix));
        }
        // Places the cursor after the last character.
        editName.setSelection(content.length());
        editSerial.setText(relatedView.getTransmutationValue()+"");
    }

    @Override
    public void setContent(String cont) {
    }

    @Override
    public void notifySerialContent() {
        String content = relatedView.getRealContent();
        // An empty or null real content falls back to the fixed sample text.
        if (TextUtils.isEmpty(content))
           content="12345678";

        isValid=false;
        editName.setText(content);
        editStart.setText(content);
        editSerial.setText(relatedView.getTransmutationValue()+"");
    }
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A user edit is mirrored into editStart and sent to the view with an empty prefix and
            // suffix; editStart has no watcher here, so mirroring fires nothing further.
            if(isValid){
                editStart.setText(editable.toString());
                relatedView.setfix("","",editName.getText().toString(),editSerial.getText().toString());
            }else {
                isValid =true;
            }
        }
    };
    private TextWatcher textWatcherSerial = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
           }

        @Override
        public void afterTextChanged(Editable editable) {
            if(isSerialVaild){
                // With isValid cleared, the textWatcher run caused by re-setting editName only
                // re-arms the flag, so the single setfix below carries both the name and the new
                // serial value.
                isValid =false;
                editName.setText(editName.getText().toString());
                relatedView.setfix("","",editName.getText().toString(),editSerial.getText().toString());
             }else {
              isSerialVaild =true;
            }
        }
    };
    @Override
    public void onStart() {
        super.onStart();
        // On the start that follows initComponent the watchers are already attached, and adding
        // the same watcher again would make each edit call setfix twice.
        if (hasLinner)
            hasLinner=false;
        else
        {
            editName.addTextChangedListener(textWatcher);
            editSerial.addTextChangedListener(textWatcherSerial);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with the re-add in onStart, so a stop and start cycle leaves one registration
        // of each watcher.
        editName.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcherSerial);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 comes from the rl_code tap, and the chosen type's display name and numeric
        // value come back as extras, with the value defaulting to 0.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String codeName = data.getStringExtra("name");
            int codeType = data.getIntExtra("value",0);
            relatedView.setCodeType(codeType);
            txtCodeType.setText(codeName);

        }
    }
    @OnClick({R.id.rl_code,R.id.iv_scan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_code:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                gotoActivityForResult(10, ChooseBarcodeActivity.class, bundle);
                break;
            case R.id.iv_scan:
                // From Android 13 (API 33) media access is requested through the READ_MEDIA
                // permissions, and older versions ask for external storage read and write. Both
                // lists use code 60005, which the two annotated handlers below answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    String[] permissions = {"android.permission.CAMERA","android.permission.INTERNET","android.permission.READ_MEDIA_IMAGES","android.permission.READ_MEDIA_VIDEO","android.permission.READ_MEDIA_AUDIO" };
                    needPermission(60005,permissions);
                }
                else{
                    String[] permissions = {"android.permission.CAMERA","android.permission.INTERNET","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};
                    needPermission(60005,permissions);
                }
                break;
        }
    }

    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {
        // Result type 0 carries the decoded text and forwards it to ScanResultActivity with
        // entrance 2 under request 6. Type 1 shows the scanner's error message, and any other type
        // is ignored.
        MNScanManager.startScan(requireActivity(), (resultType, intent) -> {
            switch (resultType) {
                case 0:
                    String result = intent.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_code_result", result);
                    bundle.putInt("scan_code_entrance", 2);
                    gotoActivityForResult(6, ScanResultActivity.class, bundle);
                    break;
                case 1:
                    ToastUtil.show(intent.getStringExtra("INTENT_KEY_RESULT_ERROR"));
                    break;
            }
        });
    }
    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            String code = data.getStringExtra("scan_code_result");
            int type = data.getIntExtra("scan_code_result_type", 0);
            // The scanned code replaces the view's content only when the returned type is 3 and
            // ImgUtil.isCodeState() is true; any other result is dropped.
            if (type == 3 && ImgUtil.isCodeState()) {
                if (relatedView != null) {
                    relatedView.setContent(code);
                }
            }
        }
    }

}
