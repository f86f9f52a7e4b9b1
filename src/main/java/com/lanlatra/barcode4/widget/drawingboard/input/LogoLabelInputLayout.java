/*
 * Shows a scrollable settings panel for a logo label and writes the user's edits into that label's
 * extension attributes: tiling on or off, color mode, rotation angle and gray value. The owner
 * calls initViewModel before initView, because initView logs an error and returns null while the
 * view model is unset. initView stores the bean, repaints the two tile buttons and loads the
 * selectors and seek bar while their listeners are detached, then attaches the listeners again.
 * Each later edit changes the shared bean in place and posts it on the view model's
 * labelAttributeUpdateLiveData, and a rotation change is also posted on labelRotationLivedData.
 */
package com.lanlatra.barcode4.widget.drawingboard.input;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LogoLabelAttributeBean;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutLogoBinding;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;

public class LogoLabelInputLayout extends ScrollView implements View.OnClickListener,
        ILabelInput<LogoLabelAttributeBean, DrawingBoardViewModel> {
    String TAG = LogoLabelInputLayout.class.getSimpleName();
    /**
     * The label being edited, set only by initView and cleared by both teardown methods; while it
     * is null, every click and selector callback does nothing.
     */
    private LabelAttributeBean<LogoLabelAttributeBean> labelAttributeBean;

    private DrawingBoardViewModel drawingBoardViewModel;
    /**
     * Supplies the option lists for the angle and color selectors, which are filled once in the
     * constructor.
     */
    private final XlabelData xlabelData = new XlabelData();
    private XlabelInputLayoutLogoBinding xlabelInputLayoutLineBinding;


    public LogoLabelInputLayout(Context context) {
        super(context);
        initLayout();
        initListener();

        // Options are set once here; initView only picks a value among them.
        xlabelInputLayoutLineBinding.selectorBtnAngleMode.setData(xlabelData.getPrintDirection(getContext()));
        xlabelInputLayoutLineBinding.selectorBtnColorMode.setData(xlabelData.getColorMode(getContext()));
    }

    private void initListener() {
        xlabelInputLayoutLineBinding.llLineD.setOnClickListener(this);
        xlabelInputLayoutLineBinding.llLineS.setOnClickListener(this);
    }

    /**
     * Detaching lets initView set values from code without firing callbacks that would write the
     * same values back and post update notices.
     */
    private void removeSelectListener() {
        xlabelInputLayoutLineBinding.selectorBtnAngleMode.setOnSelectChangedListener(null);
        xlabelInputLayoutLineBinding.selectorBtnColorMode.setOnSelectChangedListener(null);
        xlabelInputLayoutLineBinding.adSeekBar.operateLisnnter = null;
    }

    private void initSelectListener() {
        xlabelInputLayoutLineBinding.selectorBtnColorMode.setOnSelectChangedListener(bean -> {
            if(labelAttributeBean!=null) {
                labelAttributeBean.getExt().setColorMode(bean.getValue());
                sendUpdateDataNotice();
            }
        });
        // Rotation is written to both the extension and the outer bean, then the bean is posted on
        // labelAttributeUpdateLiveData and afterwards on labelRotationLivedData.
        xlabelInputLayoutLineBinding.selectorBtnAngleMode.setOnSelectChangedListener(bean -> {
            if(labelAttributeBean!=null) {
                labelAttributeBean.getExt().setRotationAngle(bean.getValue());
                labelAttributeBean.setRotationAngle(bean.getValue());
                sendUpdateDataNotice();
                drawingBoardViewModel.labelRotationLivedData.setValue(labelAttributeBean);

            }
        });
        // The seek bar's value becomes the gray value; initView sets its maximum to 255.
        xlabelInputLayoutLineBinding.adSeekBar.operateLisnnter = i -> {
            if(labelAttributeBean!=null) {
                labelAttributeBean.getExt().setGrayValue(i);
                sendUpdateDataNotice();
            }
        };
    }

    private void initLayout() {
        xlabelInputLayoutLineBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.xlabel_input_layout_logo, this, true);
    }

    /**
     * ll_line_d turns tiling off and ll_line_s turns it on; initView then repaints the buttons
     * before the update notice is posted.
     */
    @Override
    public void onClick(View v) {
        if (drawingBoardViewModel == null) {
            return;
        }
        if (labelAttributeBean == null) {
            return;
        }
        LogoLabelAttributeBean ext = labelAttributeBean.getExt();
        switch (v.getId()) {
            case R.id.ll_line_d:
                ext.setTile(false);
                break;
            case R.id.ll_line_s:
                ext.setTile(true);
                break;
        }
        initView(this.labelAttributeBean);
        sendUpdateDataNotice();
    }

    @Override
    public View initView(LabelAttributeBean<LogoLabelAttributeBean> bean) {
        if (drawingBoardViewModel == null || bean == null || bean.getExt()==null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        labelAttributeBean = bean;
        LogoLabelAttributeBean ext = bean.getExt();
        // With tiling off, llLineD gets bg_choose_green with white text and llLineS gets bg_choose
        // with black text; with tiling on, the two are swapped.
        xlabelInputLayoutLineBinding.tvLineD.setTextColor(getResources().getColor(ext.isTile() ? R.color.black_color : R.color.white_color));
        xlabelInputLayoutLineBinding.llLineD.setBackgroundResource(ext.isTile() ? R.drawable.bg_choose : R.drawable.bg_choose_green);
        xlabelInputLayoutLineBinding.tvLineS.setTextColor(getResources().getColor(ext.isTile() ? R.color.white_color : R.color.black_color));
        xlabelInputLayoutLineBinding.llLineS.setBackgroundResource(ext.isTile() ? R.drawable.bg_choose_green : R.drawable.bg_choose);
        removeSelectListener();
        xlabelInputLayoutLineBinding.selectorBtnColorMode.setValue(ext.getColorMode());
        // A gray value of 128 puts the bar at 128 of 255 and the next line shows the text "128".
        xlabelInputLayoutLineBinding.adSeekBar.setInitData(ext.getGrayValue(), 255);
        xlabelInputLayoutLineBinding.adSeekBar.setSeekText(String.valueOf(ext.getGrayValue()));
        xlabelInputLayoutLineBinding.selectorBtnAngleMode.setValue(ext.getRotationAngle());
        initSelectListener();
        // Every time this panel is bound, even on a redraw after a click, the view model is told
        // to hide the content import tab.
        drawingBoardViewModel.hideContentImportTabLiveData.setValue(true);
        return this;
    }

    /**
     * 发送LabelAttributeBean更新通知
     */
    private void sendUpdateDataNotice() {
        Log.d(TAG, "发送刷新通知");
        // Posts the same bean instance that was changed, so observers read the changed fields from
        // it.
        if (drawingBoardViewModel != null)
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
    }

    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModel) {
        this.drawingBoardViewModel = drawingBoardViewModel;
    }

    @Override
    public void onDestroyView() {
        this.drawingBoardViewModel = null;
        this.labelAttributeBean = null;
        removeSelectListener();
    }

    @Override
    public void onDestroy() {
        this.drawingBoardViewModel = null;
        this.labelAttributeBean = null;
        removeSelectListener();
    }
}
