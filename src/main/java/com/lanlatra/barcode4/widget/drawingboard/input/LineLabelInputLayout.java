/*
 * Scrollable settings panel for a line label, with controls for stroke width, line length and
 * angle, and a row that opens a line type popup. initViewModel must come before initView. initView
 * loads the bean's ext values with listeners detached, attaches them again, and shows a line type
 * label chosen from lineType and dashType. Each edit changes the shared ext object and posts the
 * bean on labelAttributeUpdateLiveData. An angle change also sets the bean's rotation and posts
 * the bean on labelRotationLivedData.
 */
package com.lanlatra.barcode4.widget.drawingboard.input;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.XPopup;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LineLabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutLineBinding;
import com.lanlatra.barcode4.popup.LineTypeSelectPopup;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;

public class LineLabelInputLayout extends ScrollView implements View.OnClickListener, ILabelInput<LineLabelAttributeBean, DrawingBoardViewModel> {

    String TAG = "LineLabelInputLayout";

    /**
     * Only initView sets this; the listeners and onClick do nothing while it is null.
     */
    private LabelAttributeBean<LineLabelAttributeBean> labelAttributeBean;

    private DrawingBoardViewModel drawingBoardViewModel;

    private XlabelInputLayoutLineBinding xlabelInputLayoutLineBinding;

    /**
     * Both shorter constructors chain to the three-argument one, which builds the layout.
     */
    public LineLabelInputLayout(Context context) {
        this(context, null);
    }

    public LineLabelInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineLabelInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initLayout must run before initListener, which needs the binding's views.
        initLayout();
        initListener();
    }

    private void removeSeekBarListener() {
        xlabelInputLayoutLineBinding.adLineHeight.removeListener();
        xlabelInputLayoutLineBinding.adLineWidth.removeListener();
        xlabelInputLayoutLineBinding.adLineRote.removeListener();
    }

    private void initSeekBarListener() {
        // adLineHeight drives stroke thickness and adLineWidth drives line length. Each listener
        // skips equal values; for example, stored 2.0 and reported "2.0" gives no notice.
        xlabelInputLayoutLineBinding.adLineHeight.registerListener(value -> {
            if (labelAttributeBean != null) {
                LineLabelAttributeBean ext = labelAttributeBean.getExt();
                float strokeWidth = Float.parseFloat(value);
                if (ext.getStrokeWidth() == strokeWidth) {
                    return;
                }
                ext.setStrokeWidth(strokeWidth);

                sendUpdateDataNotice();
            }
        });

        xlabelInputLayoutLineBinding.adLineWidth.registerListener(value -> {
            if (labelAttributeBean != null) {
                float lineWidth = Float.parseFloat(value);
                LineLabelAttributeBean ext = labelAttributeBean.getExt();

                if (ext.getLineWidth() == lineWidth) {
                    return;
                }
                ext.setLineWidth(lineWidth);

                sendUpdateDataNotice();
            }
        });

        // The angle is parsed with Integer.parseInt, so the control must report whole numbers such
        // as "45" (as initData supplies); "45.0" would throw NumberFormatException.
        xlabelInputLayoutLineBinding.adLineRote.registerListener(value -> {
            if (labelAttributeBean != null) {
                LineLabelAttributeBean ext = labelAttributeBean.getExt();
                int lineAngle = Integer.parseInt(value);
                if (ext.getLineAngle() == lineAngle) {
                    return;
                }
                ext.setLineAngle(lineAngle);
                // The bean's rotation mirrors the line angle. The general update notice goes out
                // first, then the same bean is posted for rotation.
                labelAttributeBean.setRotationAngle(lineAngle);

                sendUpdateDataNotice();
                drawingBoardViewModel.labelRotationLivedData.setValue(labelAttributeBean);
            }
        });
    }

    private void initListener() {
        xlabelInputLayoutLineBinding.rlLineType.setOnClickListener(this);
    }

    private void initLayout() {
        xlabelInputLayoutLineBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_line, this, true);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until both the view model and the bean are set.
        if (drawingBoardViewModel == null || labelAttributeBean == null) {
            return;
        }
        LineLabelAttributeBean lineLabelAttributeBean = labelAttributeBean.getExt();
        if (view.getId() == R.id.rl_line_type) {
            // The popup starts from the current line and dash type, and its callback writes into
            // the ext object captured at click time.
            LineTypeSelectPopup lineTypeSelectPopup = new LineTypeSelectPopup(getContext(), lineLabelAttributeBean.getLineType(), lineLabelAttributeBean.getDashType(), new LineTypeSelectPopup.LineTypeSelectCallback() {
                @Override
                public void onConfirm(Integer type) {
                    // Type 1 means solid. Any other value, for example 3, sets lineType 2 with
                    // dashType 3, which initView then shows as line_type_2. A null type changes
                    // nothing but still reloads the panel and notifies.
                    if (type != null) {
                        if (type == 1) {
                            lineLabelAttributeBean.setLineType(1);
                        } else {
                            lineLabelAttributeBean.setLineType(2);
                            lineLabelAttributeBean.setDashType(type);
                        }
                    }
                    initView(labelAttributeBean);
                    sendUpdateDataNotice();
                }

                @Override
                public void onCancel() {

                }
            });
            // Shown without a dimmed background and without drag-to-dismiss.
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .enableDrag(false)
                    .asCustom(lineTypeSelectPopup).show();
        }

    }

    /**
     * Send the Change Data Notification
     */
    private void sendUpdateDataNotice() {
        Log.d(TAG, "发送刷新通知");
        if (drawingBoardViewModel != null) {
            // Observers receive the same bean instance whose ext was just changed.
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    @Override
    public View initView(LabelAttributeBean<LineLabelAttributeBean> labelAttributeBean) {
        // If anything is missing, this returns null and keeps the previously stored bean.
        if (drawingBoardViewModel == null || labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeBean;

        LineLabelAttributeBean ext = labelAttributeBean.getExt();

        // Listeners are removed so that setting the initial values does not trigger them
        removeSeekBarListener();
        xlabelInputLayoutLineBinding.adLineHeight.initData(String.valueOf(ext.getStrokeWidth()));
        xlabelInputLayoutLineBinding.adLineWidth.initData(String.valueOf(ext.getLineWidth()));
        xlabelInputLayoutLineBinding.adLineRote.initData(String.valueOf(ext.getLineAngle()));
        // Seek bar listeners are registered again
        initSeekBarListener();
        // Dash types 2 to 8 map to line_type_1 to line_type_7. Other dash values leave the
        // previous text in place, and any lineType other than 2 shows line_type_0.
        if (labelAttributeBean.getExt().getLineType() == 2) {
            switch (labelAttributeBean.getExt().getDashType()) {
                case 2:
                    xlabelInputLayoutLineBinding.tvLineType.setText(getContext().getString(R.string.line_type_1));
                    break;
                case 3:
                    xlabelInputLayoutLineBinding.tvLineType.setText(getContext().getString(R.string.line_type_2));
                    break;
                case 4:
                    xlabelInputLayoutLineBinding.tvLineType.setText(getContext().getString(R.string.line_type_3));
                    break;
                case 5:
                    xlabelInputLayoutLineBinding.tvLineType.setText(getContext().getString(R.string.line_type_4));
                    break;
                case 6:
                    xlabelInputLayoutLineBinding.tvLineType.setText(getContext().getString(R.string.line_type_5));
                    break;
                case 7:
                    xlabelInputLayoutLineBinding.tvLineType.setText(getContext().getString(R.string.line_type_6));
                    break;
                case 8:
                    xlabelInputLayoutLineBinding.tvLineType.setText(getContext().getString(R.string.line_type_7));
                    break;

            }
        } else {
            xlabelInputLayoutLineBinding.tvLineType.setText(getContext().getString(R.string.line_type_0));
        }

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
        // Listeners stay registered here, but with the bean null they return without doing
        // anything.
        drawingBoardViewModel = null;
        labelAttributeBean = null;
    }


    @Override
    public void onDestroy() {
        // Unlike onDestroyView, this also detaches the control listeners.
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        removeSeekBarListener();
    }
}
