/*
 * Forwards label attribute panel callbacks to a LabelInputFragment that is held only through a
 * WeakReference, so this listener does not keep the fragment in memory. Each callback first
 * fetches the fragment and returns without acting if it has been collected. Callbacks either call
 * a method on the fragment or read its LabelInputViewModel, for example to choose the tab the file
 * import screen opens on.
 */
package com.lanlatra.barcode4.widget.drawingboard.input;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.function.XlabelFolderActivity;
import com.lanlatra.barcode4.page.drawingboard.LabelInputFragment;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.vm.LabelInputViewModel;

import java.lang.ref.WeakReference;

public class LabelAttributeClickListenerImpl implements OnLabelAttributeClickListener {

    /**
     * The weak reference lets the fragment be garbage collected while this listener still exists.
     */
    private final WeakReference<LabelInputFragment> labelInputFragmentWeakReference;

    public LabelAttributeClickListenerImpl(LabelInputFragment labelInputFragment) {
        labelInputFragmentWeakReference = new WeakReference<>(labelInputFragment);
    }

    /**
     * Returns null once the fragment has been collected; any exception is logged and also gives
     * null.
     */
    public LabelInputFragment getLabelInputFragment() {
        LabelInputFragment labelInputFragment = null;
        try {
            labelInputFragment = labelInputFragmentWeakReference.get();
        } catch (Exception e) {
            XLabelLogUtil.e(e.getMessage());
        }
        return labelInputFragment;
    }

    @Override
    public void onScan() {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return;
        }

        // Asks the fragment to request camera, internet and storage permissions under request code
        // 60005; the fragment handles what follows.
        labelInputFragment.needPermission(60005,
                Manifest.permission.CAMERA,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void startChooseBarcodeActivity(int type) {

    }

    @Override
    public void startFontManagementActivity(int type) {

    }

    @Override
    public void showFileColumnName(boolean isVisible) {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return;
        }
        labelInputFragment.setFileColumnNameVisible(isVisible);
    }

    @Override
    public void onChangeLabelBindExcelColumn(int columnSort) {
        // columnSort is not forwarded; the fragment is only told that the bound column changed.
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return;
        }
        labelInputFragment.fileColumnChange();
    }

    @Override
    public String getExcelFileName() {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so an unbound file shows the
            // localized prompt instead of a name.
            return TextUtils.isEmpty(labelInputFragment.viewModel.excelName) ? getLabelInputFragment().getString(R.string.PleaseBindTheExcelFile) : labelInputFragment.viewModel.excelName;
        }
        // Once the fragment is gone, the interface default is used.
        return OnLabelAttributeClickListener.super.getExcelFileName();
    }

    @Override
    public void startFileImportActivity() {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return;
        }
        LabelInputViewModel viewModel = labelInputFragment.viewModel;
        String excelPath = viewModel.path;
        XLabelLogUtil.d("---------------curExcelPath--------"+excelPath);
        // Tab 0 (local) is the default. A stored path that begins with http selects tab 1 (cloud),
        // while an empty path or a local file path keeps 0.
        int defaultTabIndex = 0;
        if (!TextUtils.isEmpty(excelPath)) {

            if (excelPath.startsWith("http") || excelPath.startsWith("https")) {
                // cloud folder
                defaultTabIndex = 1;
            } else {
                // local folder
                defaultTabIndex = 0;
            }
        }
        // The Intent carries the version marker and the tab index. It is launched through the
        // fragment's result launcher, so the chosen file comes back to the fragment.
        Intent goInTyper = new Intent(labelInputFragment.getContext(), XlabelFolderActivity.class);

        //设置模式 2.0  打开文件夹 的模式
        goInTyper.putExtra("drawingBoardVersion", "2.0");
        goInTyper.putExtra("defaultTabIndex", defaultTabIndex);

        labelInputFragment.xLabelFolderActivityLauncher.launch(goInTyper);
    }
}
