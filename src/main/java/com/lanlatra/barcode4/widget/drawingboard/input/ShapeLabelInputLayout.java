/*
 * Edits a shape label's type, fill, size, border width and corner radius from a scrolling panel,
 * and posts each change to the drawing board's view model. initViewModel must run before initView,
 * which otherwise returns null. initView stores the label, reloads the five value controls with
 * their listeners detached, marks the selected type and fill icons, and shows only the rows that
 * fit the shape type. Slider changes modify the label's ShapeLabelAttributeBean in place and send
 * the same label through labelAttributeUpdateLiveData. Clicks also adjust the stretch direction
 * and re-run initView, so the icons and visible rows follow the new type.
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
import com.lanlatra.barcode4.bean.drawingBoard.ShapeLabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutShapeBinding;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;

public class ShapeLabelInputLayout
        extends ScrollView implements View.OnClickListener, ILabelInput<ShapeLabelAttributeBean, DrawingBoardViewModel>  {

    String TAG = "ShapeLabelInputLayout";

    private XlabelInputLayoutShapeBinding xlabelInputLayoutShapeBinding;
    private DrawingBoardViewModel drawingBoardViewModel;
    /**
     * The label being edited; it is null before initView and after either destroy callback, and
     * every handler checks it before touching getExt().
     */
    private LabelAttributeBean<ShapeLabelAttributeBean> labelAttributeBean;


    /**
     * initLayout must run before initListener, because the click targets come from the binding
     * that initLayout creates.
     */
    public ShapeLabelInputLayout(Context context) {
        super(context);
        initLayout();
        initListener();
    }

    private void initListener(){
        xlabelInputLayoutShapeBinding.llShapeFill.setOnClickListener(this);
        xlabelInputLayoutShapeBinding.llShapeNoneFill.setOnClickListener(this);
        xlabelInputLayoutShapeBinding.llRectangle.setOnClickListener(this);
        xlabelInputLayoutShapeBinding.llRoundedRectangle.setOnClickListener(this);
        xlabelInputLayoutShapeBinding.llCircular.setOnClickListener(this);
        xlabelInputLayoutShapeBinding.llEllipse.setOnClickListener(this);

    }

    /**
     * Removes the listeners from all five value controls, including the combined width-height
     * control that is shown for circles.
     */
    private void removeSeekBarListener(){
        xlabelInputLayoutShapeBinding.adShapeWidth.removeListener();
        xlabelInputLayoutShapeBinding.adShapeHeight.removeListener();
        xlabelInputLayoutShapeBinding.adShapeRote.removeListener();
        xlabelInputLayoutShapeBinding.adShapeLineWidth.removeListener();
        xlabelInputLayoutShapeBinding.adShapeWidthHeight.removeListener();
    }

    /**
     * Each listener parses the text as a float and returns early when it equals the stored value,
     * so reloading or repeating a value sends no notice.
     */
    private void initSeekBarListener(){
        xlabelInputLayoutShapeBinding.adShapeWidth.registerListener(s->{
            if(labelAttributeBean!=null){
                ShapeLabelAttributeBean entity = labelAttributeBean.getExt();
                float res = Float.parseFloat(s);
                if(res==entity.getShapeWidth())return;
                entity.setShapeWidth(res);
                sendUpdateDataNotice();
            }
        });
        // The combined control writes one value to both width and height, comparing only against
        // width; for example, "50" on a 40 by 40 circle gives 50 by 50.
        xlabelInputLayoutShapeBinding.adShapeWidthHeight.registerListener(s->{
            if(labelAttributeBean!=null){
                ShapeLabelAttributeBean entity = labelAttributeBean.getExt();
                float res = Float.parseFloat(s);
                if(res==entity.getShapeWidth())return;
                entity.setShapeWidth(res);
                entity.setShapeHeight(res);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutShapeBinding.adShapeHeight.registerListener(s->{
            if(labelAttributeBean!=null){
                ShapeLabelAttributeBean entity = labelAttributeBean.getExt();
                float res = Float.parseFloat(s);
                if(res==entity.getShapeHeight())return;
                entity.setShapeHeight(res);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutShapeBinding.adShapeLineWidth.registerListener(s->{
            if(labelAttributeBean!=null){
                ShapeLabelAttributeBean entity = labelAttributeBean.getExt();
                float res = Float.parseFloat(s);
                if(res==entity.getShapeBorderWidth())return;
                entity.setShapeBorderWidth(res);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutShapeBinding.adShapeRote.registerListener(s->{
            if(labelAttributeBean!=null){
                ShapeLabelAttributeBean entity = labelAttributeBean.getExt();
                float res = Float.parseFloat(s);
                if(res==entity.getShapeDefaultRadius())return;
                entity.setShapeDefaultRadius(res);
                sendUpdateDataNotice();
            }
        });
    }

    private void initLayout(){
        xlabelInputLayoutShapeBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_shape, this, true);
    }

    @Override
    public void onClick(View v) {
        // Without a view model or label, the click is dropped before the stretch direction or any
        // field changes.
        if(drawingBoardViewModel==null||labelAttributeBean==null)return;

        ShapeLabelAttributeBean entity = labelAttributeBean.getExt();

        // Every click resets stretch direction to 0, except that a fill click on a circle keeps 1.
        // The circle case sets it back to 1.
        boolean fillClick = v.getId()==R.id.ll_shape_fill||v.getId()==R.id.ll_shape_none_fill;
        // The check uses the type stored before this click, so a fill click keeps 1 only when the
        // shape is already a circle (type 4).
        labelAttributeBean.setStretchDirection(fillClick&&entity.getShapeType()==4 ? 1 : 0);

        // shape types: 1 rectangle, 2 rounded rectangle, 3 ellipse, 4 circle
        switch (v.getId()){
            case R.id.ll_shape_fill:
                entity.setFill(true);
                break;
            case R.id.ll_shape_none_fill:
                entity.setFill(false);
                break;
            case R.id.ll_rectangle:
                entity.setShapeType(1);
                break;
            case R.id.ll_rounded_rectangle:
                entity.setShapeType(2);
                break;
            case R.id.ll_circular:
                entity.setShapeType(4);
                // Forces a square box, so the circle's height equals its width; for example, 60 by
                // 30 becomes 60 by 60.
                entity.setShapeHeight(entity.getShapeWidth());
                labelAttributeBean.setStretchDirection(1);
                break;
            case R.id.ll_ellipse:
                entity.setShapeType(3);
                float width = entity.getShapeWidth(),height = entity.getShapeHeight();
                // Only an equal box is halved, so an ellipse never starts with equal sides; for
                // example, 40 by 40 becomes 40 by 20, while 60 by 30 is kept as it is.
                if(width==height)entity.setShapeHeight(height/2);
                break;
        }
        // initView re-renders the icons, values and visible rows from the changed label before the
        // notice is sent.
        initView(labelAttributeBean);
        sendUpdateDataNotice();
    }

    // shape types: 1 rectangle, 2 rounded rectangle, 3 ellipse, 4 circle
    private void refreshShapeTypeUI(int type){
        // Types 1 and 3 show separate width and height rows plus border width. Type 2 adds the
        // corner radius row. Type 4 shows only the combined width-height row and border width. Any
        // other value leaves visibility as it was.
        switch (type){
            case 1:
            case 3:{
                xlabelInputLayoutShapeBinding.llShapeWidth.setVisibility(View.VISIBLE);
                xlabelInputLayoutShapeBinding.llShapeWidthHeight.setVisibility(View.GONE);

                xlabelInputLayoutShapeBinding.llShapeHeight.setVisibility(View.VISIBLE);

                xlabelInputLayoutShapeBinding.llShapeLineWidth.setVisibility(View.VISIBLE);

                xlabelInputLayoutShapeBinding.llShapeRote.setVisibility(View.GONE);
                break;
            }
            case 2:{
                xlabelInputLayoutShapeBinding.llShapeWidth.setVisibility(View.VISIBLE);
                xlabelInputLayoutShapeBinding.llShapeWidthHeight.setVisibility(View.GONE);

                xlabelInputLayoutShapeBinding.llShapeHeight.setVisibility(View.VISIBLE);

                xlabelInputLayoutShapeBinding.llShapeLineWidth.setVisibility(View.VISIBLE);
                xlabelInputLayoutShapeBinding.llShapeRote.setVisibility(View.VISIBLE);
                break;
            }
            case 4:{
                xlabelInputLayoutShapeBinding.llShapeWidth.setVisibility(View.GONE);
                xlabelInputLayoutShapeBinding.llShapeWidthHeight.setVisibility(View.VISIBLE);

                xlabelInputLayoutShapeBinding.llShapeHeight.setVisibility(View.GONE);

                xlabelInputLayoutShapeBinding.llShapeLineWidth.setVisibility(View.VISIBLE);
                xlabelInputLayoutShapeBinding.llShapeRote.setVisibility(View.GONE);
                break;
            }
        }
    }

    private void sendUpdateDataNotice(){
        Log.d(TAG, "发送刷新通知");
        // Sends the same mutable label instance, so observers read fields that are already
        // changed; LiveData.setValue requires the main thread.
        if(drawingBoardViewModel!=null)
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
    }

    @Override
    public View initView(LabelAttributeBean<ShapeLabelAttributeBean> labelAttributeBean) {
        // Returns null before initViewModel, or for a label without shape data, and keeps any
        // previously stored label.
        if(drawingBoardViewModel==null||labelAttributeBean==null||labelAttributeBean.getExt()==null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }

        this.labelAttributeBean = labelAttributeBean;
        ShapeLabelAttributeBean attributeBean = labelAttributeBean.getExt();

        removeSeekBarListener();
        xlabelInputLayoutShapeBinding.adShapeWidth.initData(String.valueOf(attributeBean.getShapeWidth()));
        // The combined control is loaded from width, which matches how its listener compares and
        // writes.
        xlabelInputLayoutShapeBinding.adShapeWidthHeight.initData(String.valueOf(attributeBean.getShapeWidth()));
        xlabelInputLayoutShapeBinding.adShapeHeight.initData(String.valueOf(attributeBean.getShapeHeight()));
        xlabelInputLayoutShapeBinding.adShapeLineWidth.initData(String.valueOf(attributeBean.getShapeBorderWidth()));
        xlabelInputLayoutShapeBinding.adShapeRote.initData(String.valueOf(attributeBean.getShapeDefaultRadius()));
        initSeekBarListener();

        // Each successful load sets the view model's hide flag for the content import tab to true.
        drawingBoardViewModel.hideContentImportTabLiveData.setValue(true);

        int type = attributeBean.getShapeType();
        // Each type icon uses its selected drawable only when its number matches the stored type,
        // so exactly one icon is highlighted for types 1 to 4 and none for other values.
        xlabelInputLayoutShapeBinding.imgRectangle.setImageDrawable(
                getContext().getDrawable(type== 1 ?
                        R.drawable.icon_shape_rectangle_select :R.drawable.icon_shape_rectangle));
        xlabelInputLayoutShapeBinding.imgRoundRectangle.setImageDrawable(
                getContext().getDrawable(type== 2 ?
                        R.drawable.icon_shape_round_rectangle_select :R.drawable.icon_shape_round_rectangle));
        xlabelInputLayoutShapeBinding.imgCircle.setImageDrawable(
                getContext().getDrawable(type== 4 ?
                        R.drawable.icon_shape_circle_select :R.drawable.icon_shape_circle));
        xlabelInputLayoutShapeBinding.imgEllipse.setImageDrawable(
                getContext().getDrawable(type== 3 ?
                        R.drawable.icon_shape_ellipse_select :R.drawable.icon_shape_ellipse));

        // The fill swatch gets the primary colour when the shape is filled and black otherwise,
        // while the hollow icon uses its checked drawable only when the shape is not filled.
        xlabelInputLayoutShapeBinding.ivShapeFill.setBackgroundColor(getContext().getColor(
                attributeBean.isFill()? R.color.colorPrimary : R.color.black_color
        ));
        xlabelInputLayoutShapeBinding.ivShapeNoneFill.setImageDrawable(getContext().getDrawable(
                attributeBean.isFill()? R.drawable.bg_hollow_rectangle :R.drawable.bg_hollow_rectangle_check
        ));



        // Visibility is set last, from the same stored type that chose the icons.
        refreshShapeTypeUI(type);

        return this;
    }

    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModel){
        this.drawingBoardViewModel = drawingBoardViewModel;
    }

    @Override
    public void onDestroyView() {
        // Same teardown as onDestroy: after either one, clicks return early and slider changes
        // reach no listener until initView runs again.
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
