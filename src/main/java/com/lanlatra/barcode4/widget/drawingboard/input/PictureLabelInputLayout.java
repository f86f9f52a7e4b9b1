/*
 * Provides the editing panel for a picture label. It inflates a data-bound layout into this scroll
 * view, copies the label's picture settings onto its controls, and writes user edits back into the
 * bound label bean. initViewModel must be called before initView, because initView will not bind
 * without a view model. Each edit changes the bean's ext object and then posts the whole bean to
 * the view model's update LiveData. Selector listeners are detached while the controls are reset,
 * so loading values never triggers an update.
 */
package com.lanlatra.barcode4.widget.drawingboard.input;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.library.base.util.ToastUtil;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutPictureBinding;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;

public class PictureLabelInputLayout extends ScrollView implements View.OnClickListener, ILabelInput<PictureLabelAttributeBean, DrawingBoardViewModel> {

    String TAG = "PictureLabelInputLayout";

    private DrawingBoardViewModel drawingBoardViewModel;
    private XlabelInputLayoutPictureBinding xlabelInputLayoutPictureBinding;
    private LabelAttributeBean<PictureLabelAttributeBean> labelAttributeBean;
    /**
     * Supplies the option lists for the angle and colour selectors; it is created once for each
     * panel.
     */
    private final XlabelData xlabelData = new XlabelData();

    public PictureLabelInputLayout(Context context) {
        super(context);
        // The binding is null until initLayout inflates it, so initLayout must run before the
        // listeners and selector data are set.
        initLayout();
        initListener();
        xlabelInputLayoutPictureBinding.selectorBtnAngleMode.setData(xlabelData.getPrintDirection(getContext()));
        xlabelInputLayoutPictureBinding.selectorBtnColorMode.setData(xlabelData.getColorMode(getContext()));
        // The seek bar starts at 0 on a 0–255 range until initView loads the bean's gray value.
        xlabelInputLayoutPictureBinding.adSeekBar.setInitData(0, 255);

    }

    private void initListener() {
        xlabelInputLayoutPictureBinding.llLineD.setOnClickListener(this);
        xlabelInputLayoutPictureBinding.llLineS.setOnClickListener(this);
        xlabelInputLayoutPictureBinding.ivBlackWhite.setOnClickListener(this);
    }

    /**
     * Clears the three change listeners so the programmatic setValue and setInitData calls in
     * initView do not write values back into the bean or send notices.
     */
    private void removeSelectListener() {
        xlabelInputLayoutPictureBinding.selectorBtnAngleMode.setOnSelectChangedListener(null);
        xlabelInputLayoutPictureBinding.selectorBtnColorMode.setOnSelectChangedListener(null);
        xlabelInputLayoutPictureBinding.adSeekBar.operateLisnnter = null;
    }

    /**
     * Every listener ignores events while no bean is bound, for example after a destroy hook has
     * run.
     */
    private void initSelectListener() {

        xlabelInputLayoutPictureBinding.selectorBtnColorMode.setOnSelectChangedListener(bean -> {
            if (labelAttributeBean != null) {
                labelAttributeBean.getExt().setColorMode(bean.getValue());
                sendUpdateDataNotice();
            }
        });

        xlabelInputLayoutPictureBinding.selectorBtnAngleMode.setOnSelectChangedListener(bean -> {
            if (labelAttributeBean != null) {
                labelAttributeBean.getExt().setRotationAngle(bean.getValue());
                // The angle is stored on both the ext and the outer bean. The update notice is
                // sent first, then the bean is posted to the rotation LiveData.
                labelAttributeBean.setRotationAngle(bean.getValue());
                sendUpdateDataNotice();
                drawingBoardViewModel.labelRotationLivedData.setValue(labelAttributeBean);
            }
        });

        xlabelInputLayoutPictureBinding.adSeekBar.operateLisnnter = progress -> {
            if (labelAttributeBean != null) {
                labelAttributeBean.getExt().setGrayValue(progress);
                sendUpdateDataNotice();
            }
        };

    }


    private void initLayout() {
        // attachToParent is true, so the inflated layout becomes this ScrollView's child.
        xlabelInputLayoutPictureBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.xlabel_input_layout_picture,
                this,
                true);
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until both the view model and a bean are bound.
        if (drawingBoardViewModel != null && labelAttributeBean != null) {
            PictureLabelAttributeBean ext = labelAttributeBean.getExt();
            switch (view.getId()) {
                case R.id.iv_black_white:
                    // Colour reversal is only allowed when the colour mode is 3. Otherwise a hint
                    // toast is shown and the method returns with no repaint and no notice.
                    if (ext.getColorMode() != 3) {
                        ToastUtil.show(MainApplication.getInstance().getString(R.string.tx_black_white_reverse_hint));
                        return;
                    }
                    ext.setColorReverse(!ext.isColorReverse());
                    break;
                case R.id.ll_line_d:
                    ext.setTile(false);
                    break;
                case R.id.ll_line_s:
                    ext.setTile(true);
                    break;
            }
            // Runs initView again with the same bean to repaint the highlighted option and the
            // reverse icon, then sends the update notice.
            initView(labelAttributeBean);
            sendUpdateDataNotice();
        }
    }


    @Override
    public View initView(LabelAttributeBean<PictureLabelAttributeBean> labelAttributeBean) {
        // On missing input, the method returns null and keeps any previously bound bean.
        if (drawingBoardViewModel == null || labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeBean;
        PictureLabelAttributeBean ext = labelAttributeBean.getExt();
        // The two tile options are drawn as a pair. When tile is true, S gets the green background
        // and white text and D gets the plain background and black text; when tile is false, the
        // styles swap.
        xlabelInputLayoutPictureBinding.tvLineD.setTextColor(getResources().getColor(ext.isTile() ? R.color.black_color : R.color.white_color));
        xlabelInputLayoutPictureBinding.llLineD.setBackgroundResource(ext.isTile() ? R.drawable.bg_choose : R.drawable.bg_choose_green);
        xlabelInputLayoutPictureBinding.tvLineS.setTextColor(getResources().getColor(ext.isTile() ? R.color.white_color : R.color.black_color));
        xlabelInputLayoutPictureBinding.llLineS.setBackgroundResource(ext.isTile() ? R.drawable.bg_choose_green : R.drawable.bg_choose);
        xlabelInputLayoutPictureBinding.ivBlackWhite.setImageResource(ext.isColorReverse() ? R.drawable.iv_hbfx_60_p : R.drawable.iv_hbfx_60);
        removeSelectListener();
        xlabelInputLayoutPictureBinding.selectorBtnColorMode.setValue(ext.getColorMode());
        xlabelInputLayoutPictureBinding.adSeekBar.setInitData(ext.getGrayValue(), 255);
        // The seek bar's label shows the gray value as text, so 128 is shown as "128".
        xlabelInputLayoutPictureBinding.adSeekBar.setSeekText(ext.getGrayValue() + "");
        xlabelInputLayoutPictureBinding.selectorBtnAngleMode.setValue(ext.getRotationAngle());

        // Listeners are re-attached only after every control holds the bean's values.
        initSelectListener();
        // Tells the view model to hide the content import tab while this panel is bound.
        drawingBoardViewModel.hideContentImportTabLiveData.setValue(true);
        return this;

    }

    private void sendUpdateDataNotice() {
        Log.d(TAG, "发送刷新通知");
        if (drawingBoardViewModel != null) {
            // Posts the bound bean instance itself, so observers read the fields already changed
            // in place.
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModel) {
        this.drawingBoardViewModel = drawingBoardViewModel;
    }

    @Override
    public void onDestroyView() {
        // Drops the view model, the bean and the listeners, so later clicks and selector events
        // fall through their null checks.
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        removeSelectListener();
    }

    @Override
    public void onDestroy() {
        // Does the same cleanup as onDestroyView.
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        removeSelectListener();
    }


}
