/*
 * Lets the user bind the label being edited on the drawing board to one column of an imported
 * spreadsheet. It observes the activity-shared DrawingBoardViewModel for the edited or updated
 * label and loads the binding values stored on that label's ext bean into its own
 * ContentImportViewModel. It then shows them as the file name, the column text and the show-key
 * switch. Picking a file in XlabelFolderActivity or a column in ExcelColDialog updates the view
 * model, and refreshLabelAttribute then writes the column name, index, show flag and the current
 * row's cell back into the label. Only label types 1, 2 and 7 are handled.
 */
package com.lanlatra.barcode4.page.drawingboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.library.base.util.ToastUtil;
import com.lanlatra.barcode4.BaseFragmentVM;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.ExcelBindAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.barcode4.databinding.FragmentContentImportBinding;
import com.lanlatra.barcode4.dialog.ExcelColDialog;
import com.lanlatra.barcode4.function.XlabelFolderActivity;
import com.lanlatra.barcode4.vm.ContentImportViewModel;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;
import com.lanlatra.barcode4.widget.SwitchBtn;

import java.util.ArrayList;
import java.util.List;

public class ContentImportFragment extends BaseFragmentVM<ContentImportViewModel, FragmentContentImportBinding> implements View.OnClickListener, ExcelColDialog.OnExcelColListener{

    /**
     * Request code passed to startActivityForResult; onActivityResult only processes results that
     * come back with this value.
     */
    private static final int REQUEST_CODE = 9;
    private DrawingBoardViewModel drawingBoardViewModel;
    /**
     * Kept in a field so initLabelBindExcelView can detach this same listener and reattach it
     * around setSwitch.
     */
    private SwitchBtn.OnSwitchListener onSwitchListener;

    @Override
    public int setContent() {
        return R.layout.fragment_content_import;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContentView();
        initView();
        initEvent();
        // initView must run before initObserver so that onSwitchListener already exists when an
        // observed label makes initLabelBindExcelView reattach it.
        initObserver();
    }

    private void initObserver() {
        // Scoped to the activity, so this is the same instance that LabelListFragment,
        // OperateFragment and the host activity obtain.
        drawingBoardViewModel = new ViewModelProvider(requireActivity()).get(DrawingBoardViewModel.class);
        if (drawingBoardViewModel == null) {
            showEmptyView();
            return;
        }
        //监听编辑标签
        drawingBoardViewModel.labelEditLiveData.observe(getViewLifecycleOwner(), labelAttributeBean -> {
            // Both the edit stream and the update stream replace the label held in the view model
            // and rebuild the binding controls from that label's stored values.
            viewModel.labelAttributeBean = labelAttributeBean;
            initLabelBindExcelView();
        });
        //监听标签更新
        drawingBoardViewModel.labelAttributeUpdateLiveData.observe(getViewLifecycleOwner(), labelAttributeBean -> {
            viewModel.labelAttributeBean = labelAttributeBean;
            initLabelBindExcelView();
        });
    }

    private void initEvent() {
        bindingView.rlFile.setOnClickListener(this);
        bindingView.rlLine.setOnClickListener(this);
    }

    private void initView() {
        onSwitchListener = isShowKeyName -> {
            // A toggle is ignored until a file with column headers is loaded and a column is
            // chosen; for example, with selectKeyPosition still -1 the flag is not stored and the
            // label is left untouched.
            if (viewModel.excelKeyData == null || viewModel.excelKeyData.isEmpty() || viewModel.selectKeyPosition == -1) {
                return;
            }
            viewModel.isShowKeyName = isShowKeyName;
            refreshLabelAttribute();
        };
        bindingView.switchBtnShowKey.setOnSwitchListener(onSwitchListener);
    }

    /**
     * 更新标签属性
     */
    private void refreshLabelAttribute() {
        // Without a current label there is nothing to write into.
        if (viewModel.labelAttributeBean == null) {
            return;
        }
        //根据标签类型往标签中保存数据
        switch (viewModel.labelAttributeBean.getLabelType()) {
            // Type 1 puts the cell into the text, type 2 and type 7 into the content; any other
            // type falls through the switch and nothing is written.
            case 1: {
                TextLabelAttributeBean extBean = (TextLabelAttributeBean) viewModel.labelAttributeBean.getExt();
                extBean.setShowExcelKeyName(viewModel.isShowKeyName);
                extBean.setExcelKeyName(viewModel.selectKeyName);
                extBean.setSelectExcelKeyPosition(viewModel.selectKeyPosition);
                // The cell is taken from row currentExcelDataSelectPosition and column
                // selectKeyPosition; for example, row 0 and column 2 give excelData.get(0).get(2),
                // so that row must have at least three cells.
                extBean.setText(viewModel.excelData.get(viewModel.currentExcelDataSelectPosition).get(viewModel.selectKeyPosition));
                // All three label types store the same input data type after binding.
                extBean.setInputDataType(3);
                break;
            }
            case 2:{
                BarCodeLabelAttributeBean extBean = (BarCodeLabelAttributeBean) viewModel.labelAttributeBean.getExt();
                extBean.setShowExcelKeyName(viewModel.isShowKeyName);
                extBean.setExcelKeyName(viewModel.selectKeyName);
                extBean.setSelectExcelKeyPosition(viewModel.selectKeyPosition);
                extBean.setContent(viewModel.excelData.get(viewModel.currentExcelDataSelectPosition).get(viewModel.selectKeyPosition));
                extBean.setInputDataType(3);
                break;
            }case 7:{
                QRCodeLabelAttributeBean extBean = (QRCodeLabelAttributeBean) viewModel.labelAttributeBean.getExt();
                extBean.setShowExcelKeyName(viewModel.isShowKeyName);
                extBean.setExcelKeyName(viewModel.selectKeyName);
                extBean.setSelectExcelKeyPosition(viewModel.selectKeyPosition);
                extBean.setContent(viewModel.excelData.get(viewModel.currentExcelDataSelectPosition).get(viewModel.selectKeyPosition));
                extBean.setInputDataType(3);
                break;
            }
        }
    }

    /**
     * 初始化标签绑定的excel数据
     */
    private void initLabelBindExcelView() {
        if (viewModel.labelAttributeBean == null) {
            return;
        }
        // The selection fields are reset before the switch, so a label of an unsupported type
        // leaves them cleared at false, -1 and null, while the on-screen controls keep their
        // previous values.
        viewModel.isShowKeyName = false;
        viewModel.selectKeyPosition = -1;
        viewModel.selectKeyName = null;
        switch (viewModel.labelAttributeBean.getLabelType()) {
            case 1:
            case 2:
            case 7:{
                // Types 1, 2 and 7 are all read through the common ExcelBindAttributeBean type, so
                // each of their ext objects must be castable to it.
                ExcelBindAttributeBean textLabelAttributeBean = (ExcelBindAttributeBean) viewModel.labelAttributeBean.getExt();
                Log.e("hzq", "textLabelAttributeBean -> " + JSON.toJSONString(textLabelAttributeBean));
                viewModel.isShowKeyName = textLabelAttributeBean.isShowExcelKeyName();
                viewModel.selectKeyPosition = textLabelAttributeBean.getSelectExcelKeyPosition();
                // A null or empty stored name becomes "", so selectKeyName is non-null for these
                // types.
                viewModel.selectKeyName = String.valueOf(TextUtils.isEmpty(textLabelAttributeBean.getExcelKeyName()) ? "" : textLabelAttributeBean.getExcelKeyName());
                // The listener is removed while the stored state is applied and then restored, so
                // restoring the switch is not routed through onSwitchListener into
                // refreshLabelAttribute.
                bindingView.switchBtnShowKey.setOnSwitchListener(null);
                bindingView.switchBtnShowKey.setSwitch(viewModel.isShowKeyName);
                bindingView.switchBtnShowKey.setOnSwitchListener(onSwitchListener);
                bindingView.txtLine.setText(viewModel.selectKeyName);
                // The file name comes from the path last imported in this fragment, not from the
                // label; with no path, getFileName returns the prompt text.
                bindingView.txtName.setText(getFileName(viewModel.path));
                // The switch is enabled only when the label carries both a column name and a
                // column index.
                bindingView.switchBtnShowKey.setEnabled(!TextUtils.isEmpty(viewModel.selectKeyName) && viewModel.selectKeyPosition != -1);
                break;
            }
            default: {
                Log.e("hzq", "当前标签类型不支持excel文件绑定");
                break;
            }
        }
    }

    @Override
    protected void onFirstLoadData() {
        super.onFirstLoadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_file: {
                Intent intent = new Intent(getContext(), XlabelFolderActivity.class);
                // The chosen file and column come back in onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            }
            case R.id.rl_line: {
                // Column headers exist only after a successful import, so until then the user gets
                // a prompt instead of the dialog.
                if (viewModel.excelKeyData == null || viewModel.excelKeyData.isEmpty()) {
                    ToastUtil.show(R.string.PleaseBindTheExcelFile);
                    return;
                }
                ExcelColDialog excelColDialog = new ExcelColDialog(getContext(), viewModel.excelKeyData);
                // The chosen column is delivered to onChoose in this fragment.
                excelColDialog.setOnExcelColListener(this);
                excelColDialog.show();
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored; resultCode itself is never checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE: {
                String key = data.getStringExtra("txt");
                // Missing integer extras default to -1, which the check below treats as a failed
                // import; the key "postion" must match the sender's spelling.
                int selectKeyPosition = data.getIntExtra("postion", -1);
                String path = data.getStringExtra("path");
                List<List<String>> excelData = (List<List<String>>) data.getSerializableExtra("excelData");
                // A missing sheet becomes an empty list so the size log below cannot fail; an
                // empty list then fails the import check.
                if (excelData == null) {
                    excelData = new ArrayList<>();
                }
                ArrayList<ExcelKeyBean> excelKeyData = data.getParcelableArrayListExtra("excelKeyData");
                int dataMaxLineCount = data.getIntExtra("dataMaxLineCount", -1);

                //判断是否绑定excel成功并且保存数据
                if (viewModel.labelAttributeBean != null && !TextUtils.isEmpty(key) &&
                        selectKeyPosition != -1 && !TextUtils.isEmpty(path) && excelData != null &&
                        !excelData.isEmpty() && excelKeyData != null && !excelKeyData.isEmpty() &&
                        dataMaxLineCount != -1) {

                    //更新UI
                    viewModel.selectKeyName = key;
                    // State is updated only when every value is present, including a current
                    // label; otherwise the view model is left unchanged but the values are still
                    // logged.
                    viewModel.selectKeyPosition = selectKeyPosition;
                    bindingView.txtName.setText(getFileName(path));
                    bindingView.txtLine.setText(String.valueOf(viewModel.selectKeyName));
                    bindingView.switchBtnShowKey.setEnabled(true);
                    viewModel.excelKeyData = excelKeyData;
                    viewModel.path = path;
                    viewModel.dataMaxLineCount = dataMaxLineCount;
                    // The current row is kept if it still fits the new sheet, otherwise it resets
                    // to 0; for example, row 5 with a new 3-row sheet becomes row 0. The size
                    // checked is that of the new data.
                    viewModel.currentExcelDataSelectPosition = viewModel.currentExcelDataSelectPosition >= excelData.size() ? 0 : viewModel.currentExcelDataSelectPosition;
                    // refreshLabelAttribute reads excelData, selectKeyPosition and the row index,
                    // so all of them must be assigned before it runs.
                    viewModel.excelData = excelData;
                    //刷新当前标签信息
                    refreshLabelAttribute();
                }
                Log.e(TAG, "key -> " + key);
                Log.e(TAG, "selectKeyPosition -> " + selectKeyPosition);
                Log.e(TAG, "path -> " + path);
                Log.e(TAG, "excelData -> " + excelData.size());
                Log.e(TAG, "excelKeyData -> " + JSON.toJSONString(excelKeyData));
                Log.e(TAG, "dataMaxLineCount -> " + dataMaxLineCount);
                break;
            }
        }
    }

    /**
     * Returns the text after the last "/"; for example, "/sdcard/x/a.xlsx" gives "a.xlsx". A null
     * or empty path returns the bind-file prompt instead.
     */
    public String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return getString(R.string.PleaseBindTheExcelFile);
        } else {
            String[] fileNames = path.split("/");
            return fileNames[fileNames.length - 1];
        }
    }

    @Override
    public void onChoose(ExcelKeyBean excelKeyBean, int position) {
        // A null item or a negative index is ignored, so the previous selection stays in place.
        if (excelKeyBean == null || position < 0) {
            return;
        }
        viewModel.selectKeyName = excelKeyBean.getName();
        // The dialog position is stored as the column index that refreshLabelAttribute uses to
        // pick the cell from the current row.
        viewModel.selectKeyPosition = position;
        //更新UI
        bindingView.txtLine.setText(String.valueOf(viewModel.selectKeyName));
        bindingView.switchBtnShowKey.setEnabled(true);
        //刷新当前标签信息
        refreshLabelAttribute();

    }
}
