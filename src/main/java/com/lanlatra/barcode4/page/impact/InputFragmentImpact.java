/*
 * Lets the user bind a spreadsheet file and pick one of its columns as the data source for the
 * element behind controlView, showing the choice in two labels and a show-key switch. The host
 * must call setAttribute and setControlView before the view is built, because initComponent reads
 * both. A file comes back from XlabelFolderActivity through onActivityResult with request code 9,
 * and a column comes from ExcelColDialog through onChoose. Each path sets input data type 3, the
 * column position and the key on controlView, then posts ExcelEvent notifications.
 */
package com.lanlatra.barcode4.page.impact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.library.base.util.ToastUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.config.XlabelFragment;
import com.lanlatra.barcode4.dialog.ExcelColDialog;
import com.lanlatra.barcode4.event.ExcelEvent;
import com.lanlatra.barcode4.function.XlabelFolderActivity;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.widget.SwitchBtn;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputFragmentImpact extends XlabelFragment implements ExcelColDialog.OnExcelColListener {
    @BindView(R.id.txt_name)
    TextView txtFile;
    @BindView(R.id.txt_line)
    TextView txtLine;
    @BindView(R.id.switch_btn_show_key)
    SwitchBtn mSwitchBtnShowKey;

    private TemplatePageViewImpact templatePage = null;
    private IDTControlViewImpact controlView;

    public void setAttribute(TemplatePageViewImpact templatePage) {
        this.templatePage = templatePage;
    }

    public void setControlView(IDTControlViewImpact controlView) {
        this.controlView = controlView;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_input;
    }

    @Override
    protected void initComponent() {
        // Toggling the switch changes only whether controlView shows the key name, then redraws
        // its spreadsheet content at the page's current index so the change appears at once.
        mSwitchBtnShowKey.setOnSwitchListener(new SwitchBtn.OnSwitchListener() {
            @Override
            public void onSwitch(boolean isOpen) {
                if (InputFragmentImpact.this.controlView != null) {
                    InputFragmentImpact.this.controlView.setShowKeyName(isOpen);
                    InputFragmentImpact.this.controlView.refreshExcelContent(templatePage.getExcelIndex());
                }
            }
        });

        // The current column is shown and pushed to controlView only when key data is present, and
        // getExcelIndex must then lie within the list or get throws. The switch below is synced
        // from controlView in every case.
        List<ExcelKeyBean> excelKeyData = templatePage.getExcelKeyData();
        if (excelKeyData != null && !excelKeyData.isEmpty()) {
            ExcelKeyBean curExcelLabel = excelKeyData.get(templatePage.getExcelIndex());
            XLabelLogUtil.d("---------curExcelLabel--------------" + JSON.toJSONString(curExcelLabel));
            if (curExcelLabel != null) {
                txtLine.setText(curExcelLabel.getName());
            }
            controlView.setExcelPosition(templatePage.getExcelIndex());
        }

        mSwitchBtnShowKey.setSwitch(controlView.getShowKeyName());
    }

    @Override
    protected void refreshUI() {
    }
    @Override
    public void onResume() {
        super.onResume();
        if (templatePage != null && !TextUtils.isEmpty(templatePage.excelName)) {
            txtFile.setText(templatePage.excelName);
        }
    }
    @OnClick({R.id.rl_file, R.id.rl_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_file:
                // Request code 9 is the value onActivityResult matches to pick up the chosen file.
                gotoActivityForResult(9, XlabelFolderActivity.class, null);
                break;
            case R.id.rl_line:
                // Without a bound file name the column dialog is not opened, and the user is told
                // to bind a file first.
                if (templatePage.excelName.equals("")) {
                    ToastUtil.show(R.string.PleaseBindTheExcelFile);
                } else {
                    List<ExcelKeyBean> data = templatePage.getExcelKeyData();
                    ExcelColDialog excelColDialog = new ExcelColDialog(getContext(), data);
                    excelColDialog.setOnExcelColListener(InputFragmentImpact.this);
                    excelColDialog.show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent carries nothing to read, so it is ignored.
        if (data == null) return;

        if (requestCode == 9) {
            String txt = data.getStringExtra("txt");
            // A missing position extra yields -1, the same value onChoose treats as no column
            // selected.
            int position = data.getIntExtra("postion", -1);

            txtLine.setText(txt);
            txtFile.setText(templatePage.excelName);
            templatePage.setExeclFile(data.getStringExtra("path"));

            if (controlView != null) {
                controlView.setInputDataType(3);
                controlView.setExcelPosition(position);
                controlView.setExcelKey(txt);

                EventBus.getDefault().post(new ExcelEvent(controlView.getExcelPosition(), 6));
            }
        }
    }

    /**
     * Handles a column picked in ExcelColDialog, and the events it posts depend on whether a
     * column was already set. With none (-1), choosing column 2 posts ExcelEvent(2, 6) and then
     * ExcelEvent(8). Choosing column 4 afterwards posts ExcelEvent(8) and then ExcelEvent(2, 4,
     * 9), which carries the old and the new position.
     */
    @Override
    public void onChoose(ExcelKeyBean bean, int position) {
        txtLine.setText(bean.getName());

        if (controlView == null) {
            return;
        }

        controlView.setInputDataType(3);
        // The previous position must be read before setExcelPosition overwrites it.
        int preSelectPosition = controlView.getExcelPosition();
        if (preSelectPosition == -1) {
            EventBus.getDefault().post(new ExcelEvent(position, 6));
        }
        controlView.setExcelPosition(position);
        controlView.setExcelKey(bean.getName());

        EventBus.getDefault().post(new ExcelEvent(8));

        if (preSelectPosition != -1) {
            EventBus.getDefault().post(new ExcelEvent(preSelectPosition, position, 9));
        }
    }
}
