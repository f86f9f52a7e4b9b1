/*
 * Scrollable settings panel for a circular label, with three value controls (width, height, border
 * width) and two rows that switch fill on or off. initViewModel must come before initView, because
 * initView returns null without a view model. initView keeps the label bean, loads its ext values
 * into the controls with listeners detached, and then attaches them again. Each later edit writes
 * into the shared ext object and posts the whole bean through labelAttributeUpdateLiveData. Both
 * teardown methods drop the references and detach the control listeners.
 */
package com.lanlatra.barcode4.widget.drawingboard.input;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.CircularLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutCircularBinding;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;

/**
 * Circular label settings
 */
public class CircularLabelInputLayout extends ScrollView implements View.OnClickListener, ILabelInput<CircularLabelAttributeBean, DrawingBoardViewModel> {

    String TAG = "CircularLabelInputLayout";

    /**
     * Label being edited. Only initView sets it; it is null before that and after teardown, and
     * while it is null the listeners and onClick do nothing.
     */
    private LabelAttributeBean<CircularLabelAttributeBean> labelAttributeBean;

    /**
     * Must be set through initViewModel before initView, or initView refuses the bean.
     */
    private DrawingBoardViewModel drawingBoardViewModel;

    /**
     * Created by initLayout in the constructor; every other method reads views from it.
     */
    private XlabelInputLayoutCircularBinding xlabelInputLayoutCircularBinding;

    public CircularLabelInputLayout(Context context) {
        super(context);
        // initLayout has to run before initListener, which reads the row views from the binding.
        initLayout();
        initListener();
    }

    private void initListener() {
        xlabelInputLayoutCircularBinding.llLineS.setOnClickListener(this);
        xlabelInputLayoutCircularBinding.llLineD.setOnClickListener(this);
    }

    /**
     * Detaches the three control listeners; this is done before loading values and on teardown.
     */
    private void removeSeekBarListener() {
        xlabelInputLayoutCircularBinding.adLineWidth.removeListener();
        xlabelInputLayoutCircularBinding.adLineHeight.removeListener();
        xlabelInputLayoutCircularBinding.adLineLine.removeListener();
    }

    /**
     * Each listener parses the reported text, returns if the value is unchanged, stores it in ext
     * and posts a notice. Example: stored width 12.0 and reported "12.0" gives no notice; reported
     * "15" sets width 15.0 and posts the bean. Float.parseFloat throws NumberFormatException on
     * non-numeric text.
     */
    private void initSeekBarListener() {
        xlabelInputLayoutCircularBinding.adLineWidth.registerListener(value -> {
            if (labelAttributeBean != null) {
                CircularLabelAttributeBean ext = labelAttributeBean.getExt();
                float newWidth = Float.parseFloat(value);
                if (newWidth == ext.getCircularWidth()) {
                    return;
                }
                ext.setCircularWidth(newWidth);

                sendUpdateDataNotice();
            }
        });

        xlabelInputLayoutCircularBinding.adLineHeight.registerListener(value -> {
            if (labelAttributeBean != null) {
                CircularLabelAttributeBean ext = labelAttributeBean.getExt();
                float newHeight = Float.parseFloat(value);
                if (newHeight == ext.getCircularHeight()) {
                    return;
                }
                ext.setCircularHeight(newHeight);

                sendUpdateDataNotice();
            }
        });

        // The control named for line sets the circle's border width.
        xlabelInputLayoutCircularBinding.adLineLine.registerListener(value -> {
            if (labelAttributeBean != null) {
                CircularLabelAttributeBean ext = labelAttributeBean.getExt();
                float lineHeight = Float.parseFloat(value);

                if (lineHeight == ext.getBorderWidth()) {
                    return;
                }
                ext.setBorderWidth(lineHeight);

                sendUpdateDataNotice();
            }
        });
    }

    private void initLayout() {
        // Attaching to this ScrollView makes the inflated layout root its single child.
        xlabelInputLayoutCircularBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_circular, this, true);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until both initViewModel and a successful initView have run.
        if (drawingBoardViewModel == null || labelAttributeBean == null) {
            return;
        }
        CircularLabelAttributeBean circularLabelAttributeBean = labelAttributeBean.getExt();

        // ll_line_d clears fill and ll_line_s sets it; any other id changes nothing but still
        // reloads and notifies.
        switch (view.getId()) {
            case R.id.ll_line_d:
                circularLabelAttributeBean.setFill(false);
                break;
            case R.id.ll_line_s:
                circularLabelAttributeBean.setFill(true);
                break;
            default:
                break;
        }
        // The controls are reloaded from the bean before observers are told of the change.
        initView(labelAttributeBean);
        sendUpdateDataNotice();
    }

    /**
     * Send the Change Data Notification
     */
    private void sendUpdateDataNotice() {
        Log.d(TAG, "发送刷新通知");
        if (drawingBoardViewModel != null) {
            // The same bean object is posted each time, so observers read the ext values that were
            // just changed in place.
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    @Override
    public View initView(LabelAttributeBean<CircularLabelAttributeBean> labelAttributeBean) {
        // If anything is missing, this returns null and keeps the previously stored bean.
        if (drawingBoardViewModel == null || labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeBean;

        CircularLabelAttributeBean ext = labelAttributeBean.getExt();

        // Listeners are removed so that setting the initial values does not trigger them
        removeSeekBarListener();
        // String.valueOf gives text such as "12.0", which the listeners later parse back with
        // Float.parseFloat.
        xlabelInputLayoutCircularBinding.adLineWidth.initData(String.valueOf(ext.getCircularWidth()));
        xlabelInputLayoutCircularBinding.adLineHeight.initData(String.valueOf(ext.getCircularHeight()));
        xlabelInputLayoutCircularBinding.adLineLine.initData(String.valueOf(ext.getBorderWidth()));
        // Seek bar listeners are registered again
        initSeekBarListener();

        // Hides the content import tab while this panel is in use.
        drawingBoardViewModel.hideContentImportTabLiveData.setValue(true);
        return this;
    }

    @Override
    public void initViewModel(DrawingBoardViewModel viewModel) {
        drawingBoardViewModel = viewModel;
    }

    @Override
    public void onDestroyView() {
        // Does the same as onDestroyView, so calling both in sequence only repeats the work.
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        removeSeekBarListener();
    }

    @Override
    public void onDestroy() {
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        removeSeekBarListener();
    }
}
