/*
 * Edits a rectangle label's size, border width, corner radius and fill from a scrolling panel, and
 * pushes each change to the drawing board's view model. The host must call initViewModel before
 * initView, since initView returns null without a view model. initView then stores the label,
 * loads its values into the four value controls and attaches their listeners. Slider changes and
 * fill clicks change the label's RectangleLabelAttributeBean in place and post the same label
 * object through labelAttributeUpdateLiveData. onDestroyView and onDestroy both drop the
 * references and detach the listeners.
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
import com.lanlatra.barcode4.bean.drawingBoard.RectangleLabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutRectangleBinding;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;

public class RectangleLabelInputLayout
        extends ScrollView implements View.OnClickListener, ILabelInput<RectangleLabelAttributeBean, DrawingBoardViewModel>  {

    String TAG = "RectangleLabelInputLayout";

    private XlabelInputLayoutRectangleBinding xlabelInputLayoutRectangleBinding;
    private DrawingBoardViewModel drawingBoardViewModel;
    /**
     * The label being edited, whose getExt() holds the rectangle fields that every handler writes
     * to; it is null before initView and after either destroy callback.
     */
    private LabelAttributeBean<RectangleLabelAttributeBean> labelAttributeBean;


    /**
     * Inflation must come before initListener, because initListener reads its click targets from
     * the binding that initLayout creates.
     */
    public RectangleLabelInputLayout(Context context) {
        super(context);
        initLayout();
        initListener();
    }

    private void initListener(){
        xlabelInputLayoutRectangleBinding.llLineS.setOnClickListener(this);
        xlabelInputLayoutRectangleBinding.llLineD.setOnClickListener(this);

    }

    /**
     * Detaching all four listeners lets initView load stored values with no handler attached, and
     * stops later edits from reaching a label after teardown.
     */
    private void removeSeekBarListener(){
        xlabelInputLayoutRectangleBinding.adLineWidth.removeListener();
        xlabelInputLayoutRectangleBinding.adLineHeigh.removeListener();
        xlabelInputLayoutRectangleBinding.adLineLine.removeListener();
        xlabelInputLayoutRectangleBinding.adLineRote.removeListener();
    }

    /**
     * Each listener parses the control's text as a float and returns early when it equals the
     * stored value, so no redundant notice goes out; for example, width 30.0 with input "30.0"
     * does nothing, while "32" stores 32.0 and notifies.
     */
    private void initSeekBarListener(){
        xlabelInputLayoutRectangleBinding.adLineWidth.registerListener(s->{
            if(labelAttributeBean!=null){
                RectangleLabelAttributeBean entity = labelAttributeBean.getExt();
                float res = Float.parseFloat(s);
                if(res==entity.getRectangleWidth())return;
                entity.setRectangleWidth(res);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutRectangleBinding.adLineHeigh.registerListener(s->{
            if(labelAttributeBean!=null){
                RectangleLabelAttributeBean entity = labelAttributeBean.getExt();
                float res = Float.parseFloat(s);
                if(res==entity.getRectangleHeight())return;
                entity.setRectangleHeight(res);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutRectangleBinding.adLineLine.registerListener(s->{
            if(labelAttributeBean!=null){
                RectangleLabelAttributeBean entity = labelAttributeBean.getExt();
                float res = Float.parseFloat(s);
                if(res==entity.getBorderWidth())return;
                entity.setBorderWidth(res);
                sendUpdateDataNotice();
            }
        });

        xlabelInputLayoutRectangleBinding.adLineRote.registerListener(s->{
            if(labelAttributeBean!=null){
                RectangleLabelAttributeBean entity = labelAttributeBean.getExt();
                float res = Float.parseFloat(s);
                if(res==entity.getDefaultRadius())return;
                entity.setDefaultRadius(res);
                sendUpdateDataNotice();
            }
        });

    }

    private void initLayout(){
        xlabelInputLayoutRectangleBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_rectangle, this, true);
    }

    @Override
    public void onClick(View v) {
        // Without a view model or label, the click is ignored and nothing is changed or sent.
        if(drawingBoardViewModel==null||labelAttributeBean==null)return;

        RectangleLabelAttributeBean entity = labelAttributeBean.getExt();

        switch (v.getId()){
            case R.id.ll_line_s:
                entity.setFill(true);
                break;
            case R.id.ll_line_d:
                entity.setFill(false);
                break;
        }
        // Re-running initView reloads the controls from the changed label before the notice goes
        // out; a click id outside the two fill rows still triggers both calls.
        initView(labelAttributeBean);
        sendUpdateDataNotice();
    }


    /**
     * Sends the same mutable label instance, so observers see fields that are already changed;
     * LiveData.setValue requires the main thread.
     */
    private void sendUpdateDataNotice(){
        Log.d(TAG, "发送刷新通知");
        if(drawingBoardViewModel!=null)
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
    }

    @Override
    public View initView(LabelAttributeBean<RectangleLabelAttributeBean> labelAttributeBean) {
        // Returns null instead of this when called before initViewModel or with a label lacking
        // rectangle data, and leaves any previously stored label in place.
        if(drawingBoardViewModel==null||labelAttributeBean==null||labelAttributeBean.getExt()==null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeBean;
        RectangleLabelAttributeBean attributeBean = labelAttributeBean.getExt();

        // Listeners are removed before initData and restored after it, so loading the values runs
        // with no change handler attached.
        removeSeekBarListener();
        xlabelInputLayoutRectangleBinding.adLineWidth.initData(String.valueOf(attributeBean.getRectangleWidth()));
        xlabelInputLayoutRectangleBinding.adLineHeigh.initData(String.valueOf(attributeBean.getRectangleHeight()));
        xlabelInputLayoutRectangleBinding.adLineLine.initData(String.valueOf(attributeBean.getBorderWidth()));
        xlabelInputLayoutRectangleBinding.adLineRote.initData(String.valueOf(attributeBean.getDefaultRadius()));
        initSeekBarListener();


        drawingBoardViewModel.hideContentImportTabLiveData.setValue(true);

        return this;
    }

    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModel){
        this.drawingBoardViewModel = drawingBoardViewModel;
    }

    /**
     * Both teardown callbacks do the same work, so calling either one, or both, leaves clicks
     * returning early and the sliders without listeners until initView runs again.
     */
    @Override
    public void onDestroyView() {
        this.drawingBoardViewModel = null;
        this.labelAttributeBean = null;
        removeSeekBarListener();
    }

    @Override
    public void onDestroy() {
        this.drawingBoardViewModel = null;
        this.labelAttributeBean = null;
        removeSeekBarListener();
    }

}
