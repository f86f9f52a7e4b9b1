/*
 * A scrolling edit panel for one date/time label on a drawing board: it shows the label's formats,
 * style toggles, alignment, arc angle, auto-update choice, spacing, date offsets and text size,
 * and writes every user change straight into the label's TimeLabelAttributeBean. The required call
 * order is: the constructor inflates the layout and wires the click targets, then initViewModel,
 * then initView, which stores the label, paints every control from it and attaches the slider and
 * adjuster listeners, then setDrawingBoardManager, which reads the stored label. Every edit
 * mutates the shared bean in place and posts the whole LabelAttributeBean to the view model's
 * update LiveData. onDestroyView and onDestroy detach the observer and listeners.
 */
package com.lanlatra.barcode4.widget.drawingboard.input;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutTimeBinding;
import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;

public class TimeLabelInputLayout extends ScrollView implements View.OnClickListener , ILabelInput<TimeLabelAttributeBean, DrawingBoardViewModel>{
    private static final String TAG = "TimeLabelInputLayout";
    /**
     * Generated binding for xlabel_input_layout_time; it is created in initLayout and every
     * control is reached through it.
     */
    private XlabelInputLayoutTimeBinding xlabelInputLayoutTimeBinding;
    /**
     * Owns the LiveData this panel posts to and observes. initView and onClick do nothing while it
     * is null.
     */
    private DrawingBoardViewModel drawingBoardViewModel;

    /**
     * The label being edited. It is null until initView runs and again after onDestroyView, which
     * is why each listener checks it first.
     */
    private LabelAttributeBean<TimeLabelAttributeBean> labelAttributeBean;
    private OnLabelAttributeClickListener onLabelAttributeClickListener;
    private Context mContext;
    /**
     * Kept in a field so that onDestroyView can remove the same observer instance it registered.
     */
    private Observer<Float> labelTextSizeChangeObserver;
    /**
     * Turns a font id into the display name shown in txtFont.
     */
    private FontDataManager fontDataManager;

    private OnTimeLabelInputLayoutListener onTimeLabelInputLayoutListener;

    /**
     * The layout is inflated and the click listeners are attached before mContext is assigned.
     * mContext is only read later, from onClick and initView, by which time it is set.
     */
    public TimeLabelInputLayout(@NonNull Context context, OnTimeLabelInputLayoutListener onTimeLabelInputLayoutListener, OnLabelAttributeClickListener onLabelAttributeClickListener) {
        super(context, null);
        init();
        initLayout();
        initListener();
        mContext = context;
        this.onLabelAttributeClickListener = onLabelAttributeClickListener;
        setOnTimeLabelInputLayoutListener(onTimeLabelInputLayoutListener);

    }


    /**
     * Every tap target sends its click to onClick, which tells them apart by view id. The sliders
     * and adjusters are wired separately in initSeekBarListener because their handlers need the
     * current label.
     */
    private void initListener() {
        xlabelInputLayoutTimeBinding.ivAlign1.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.ivAlign2.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.ivAlign3.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.ivStyle1.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.ivStyle2.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.ivStyle3.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.ivBlackWhite.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.rlDate.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.rlTime.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.rlFont.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.ivStrikeThrough.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.tvAuto.setOnClickListener(this);
        xlabelInputLayoutTimeBinding.tvAutoNo.setOnClickListener(this);

        xlabelInputLayoutTimeBinding.ivArcABC.setOnClickListener(this);
    }

    /**
     * Detaches the spacing and offset and size handlers. initView calls it before loading a
     * label's values into the controls and reattaches them at the end, so no handler is attached
     * while the controls are being reloaded. onDestroy also calls it.
     */
    private void removeSeekBarListener(){
        xlabelInputLayoutTimeBinding.adTxtSpace.operateLisnnter = null;
        xlabelInputLayoutTimeBinding.adLineSpace.operateLisnnter = null;
        xlabelInputLayoutTimeBinding.adDayOffset.removeListener();
        xlabelInputLayoutTimeBinding.adHourOffset.removeListener();
        xlabelInputLayoutTimeBinding.adYearOffset.removeListener();
        xlabelInputLayoutTimeBinding.adMonthOffset.removeListener();
        xlabelInputLayoutTimeBinding.adTextSize.removeListener();
    }

    /**
     * Must only run after labelAttributeBean has been set, because the arc bar setup below
     * dereferences it without a null check. initView calls it as its last step.
     */
    private void initSeekBarListener() {
        // The spacing adjusters report a float spacing. operateType is ignored, and every report
        // is written and announced even when the value has not changed.
        xlabelInputLayoutTimeBinding.adTxtSpace.operateLisnnter = (operateType, spacing) -> {
            if (labelAttributeBean!=null) {
                TimeLabelAttributeBean timeLabelAttributeBean = labelAttributeBean.getExt();
                timeLabelAttributeBean.setLetterSpacing(spacing);
                sendUpdateDataNotice();
            }
        };

        xlabelInputLayoutTimeBinding.adLineSpace.operateLisnnter = (operateType, spacing) -> {
            if (labelAttributeBean!=null) {
                TimeLabelAttributeBean timeLabelAttributeBean = labelAttributeBean.getExt();
                timeLabelAttributeBean.setLineSpacing(spacing);
                sendUpdateDataNotice();
            }
        };

        // The offset adjusters report their value as a String. Integer.parseInt throws
        // NumberFormatException if the text is not a whole number, for example "1.5".
        xlabelInputLayoutTimeBinding.adDayOffset.registerListener(value -> {
            if (labelAttributeBean != null){
                int migration = Integer.parseInt(value);
                TimeLabelAttributeBean timeLabelAttributeBean = labelAttributeBean.getExt();
                if (migration == timeLabelAttributeBean.getTimeMigration()){
//                    如果值没变化，则不进行后续操作
                    return;
                }
                // The day offset is stored in the timeMigration field. Only a real change reaches
                // the notice, so repeated reports of the same number do not redraw the board.
                timeLabelAttributeBean.setTimeMigration(migration);
                sendUpdateDataNotice();
            }
        });

        xlabelInputLayoutTimeBinding.adHourOffset.registerListener(value -> {
            if (labelAttributeBean != null){
                int migration = Integer.parseInt(value);
                TimeLabelAttributeBean timeLabelAttributeBean = labelAttributeBean.getExt();
                if (migration == timeLabelAttributeBean.getHourMigration()){
//                    如果值没变化，则不进行后续操作
                    return;
                }
                timeLabelAttributeBean.setHourMigration(migration);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutTimeBinding.adYearOffset.registerListener(value -> {
            if (labelAttributeBean != null){
                int migration = Integer.parseInt(value);
                TimeLabelAttributeBean timeLabelAttributeBean = labelAttributeBean.getExt();
                if (migration == timeLabelAttributeBean.getYearMigration()){
//                    如果值没变化，则不进行后续操作
                    return;
                }
                timeLabelAttributeBean.setYearMigration(migration);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutTimeBinding.adMonthOffset.registerListener(value -> {
            if (labelAttributeBean != null){
                int migration = Integer.parseInt(value);
                TimeLabelAttributeBean timeLabelAttributeBean = labelAttributeBean.getExt();
                if (migration == timeLabelAttributeBean.getMonthMigration()){
//                    如果值没变化，则不进行后续操作
                    return;
                }
                timeLabelAttributeBean.setMonthMigration(migration);
                sendUpdateDataNotice();
            }
        });
        // Unlike the offset handlers, this one also guards against a missing ext. The comparison
        // is an exact float match, so 12.0 and 12.01 count as different.
        xlabelInputLayoutTimeBinding.adTextSize.registerListener(sizeStr -> {
            if (labelAttributeBean != null && labelAttributeBean.getExt() != null){
                TimeLabelAttributeBean timeLabelAttributeBean = labelAttributeBean.getExt();
                float valueSize = Float.parseFloat(sizeStr);
                if (timeLabelAttributeBean.getTextSize() == valueSize){
//                    如果值没变化，则不进行后续操作
                    return;
                }
                timeLabelAttributeBean.setTextSize(valueSize);
                sendUpdateDataNotice();
            }
        });

      // The bar's progress is the arc angle shifted by 360, so a progress of 0 means -360. For
      // example, an angle of 180 becomes progress 540, and an angle of -90 becomes 270. The
      // progress is set before the change listener is attached below, so this initial value is not
      // written back.
      xlabelInputLayoutTimeBinding.arcBar.setProgress((int)(labelAttributeBean.getExt().getArcAngle() + 360));
      xlabelInputLayoutTimeBinding.arcBar.setSeekText(String.valueOf((int) labelAttributeBean.getExt().getArcAngle()));
      xlabelInputLayoutTimeBinding.arcBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverses the +360 shift: a progress of 540 gives 540 - 360 = 180 degrees. This
                // also runs for programmatic setProgress calls, because fromUser is not checked.
                int value = progress - 360;
                xlabelInputLayoutTimeBinding.arcBar.setSeekText(String.valueOf(value));
                // The angle is written on every step of a drag, but the update notice is only sent
                // in onStopTrackingTouch, so the board redraws once per drag and not once per
                // step.
                labelAttributeBean.getExt().setArcAngle(value);
                Log.d(TAG, "字ABC弧度 -> " + labelAttributeBean.getExt().getArcAngle() + "字是否有弧度: ->" + labelAttributeBean.getExt().isArcShaped() + " 操作的是镜像？:"+labelAttributeBean.isMirroredView());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Shows the highlighted thumb while the finger is down. onStopTrackingTouch
                // restores the normal thumb.
                seekBar.setThumb(getResources().getDrawable(R.drawable.select_bar));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
                sendUpdateDataNotice();
            }
        });
    }

    private void initLayout() {
        xlabelInputLayoutTimeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_time, this, true);
    }

    private void init() {
        fontDataManager = new FontDataManager();
    }

    /**
     * Nothing happens until both the view model and a label are present. Toggle and alignment
     * cases change the bean and then fall through to the repaint and the notice after the switch.
     */
    @Override
    public void onClick(View v) {
        if (drawingBoardViewModel!=null && labelAttributeBean!=null) {
            TimeLabelAttributeBean timeLabelAttributeBean = labelAttributeBean.getExt();
            switch (v.getId()){
                case R.id.rl_date:
                    // The date, time and font rows are handed to the host listener and return
                    // early, with no repaint or notice. If no listener is set they break instead
                    // and only trigger a repaint and a notice.
                    if (null != onTimeLabelInputLayoutListener){
                        onTimeLabelInputLayoutListener.onDateFormatSwitching();
                        return;
                    }
                    break;
                case R.id.rl_time:
                    if (null != onTimeLabelInputLayoutListener){
                        onTimeLabelInputLayoutListener.onTimeFormatSwitching();
                        return;
                    }
                    break;
                case R.id.rl_font:
                    if (null != onTimeLabelInputLayoutListener){
                        onTimeLabelInputLayoutListener.startFontManagementActivity(timeLabelAttributeBean.getFontType());
                        return;
                    }
                    break;
                case R.id.iv_style_1:
                    timeLabelAttributeBean.setBold(!timeLabelAttributeBean.isBold());
                    break;
                case R.id.iv_style_2:
                    timeLabelAttributeBean.setUnderline(!timeLabelAttributeBean.isUnderline());
                    break;
                case R.id.iv_style_3:
                    timeLabelAttributeBean.setItalic(!timeLabelAttributeBean.isItalic());
                    break;
                case R.id.iv_black_white:
                    timeLabelAttributeBean.setColorReverse(!timeLabelAttributeBean.isColorReverse());
                    break;
                case R.id.iv_strike_through:
                    timeLabelAttributeBean.setStrikethrough(!timeLabelAttributeBean.isStrikethrough());
                    break;
                case R.id.iv_align_1:
                    // Alignment stores a Gravity constant. initView recognises only LEFT, CENTER
                    // and RIGHT when it highlights the icons.
                    timeLabelAttributeBean.setGravity(Gravity.LEFT);
                    break;
                case R.id.iv_align_2:
                    timeLabelAttributeBean.setGravity(Gravity.CENTER);
                    break;
                case R.id.iv_align_3:
                    timeLabelAttributeBean.setGravity(Gravity.RIGHT);
                    break;
                case R.id.iv_arc_ABC:
                    // The angle is reset from the old flag before the flag is flipped. Turning the
                    // arc on gives 180 degrees and shows the arc bar row in the repaint; turning
                    // it off sets the angle to 0 and hides that row.
                    if (timeLabelAttributeBean.isArcShaped()){
                        timeLabelAttributeBean.setArcAngle(0);
                    }else{
                        timeLabelAttributeBean.setArcAngle(180);
                    }
                    timeLabelAttributeBean.setArcShaped(!timeLabelAttributeBean.isArcShaped());
                    break;
                case R.id.tv_auto:
                    // These colours are temporary, because initView after the switch repaints both
                    // auto buttons from the stored flag with its own colours and backgrounds.
                    labelAttributeBean.getExt().setAutoUpdate(true);
                    xlabelInputLayoutTimeBinding.tvAuto.setTextColor(mContext.getColor(R.color.colorPrimary));
                    xlabelInputLayoutTimeBinding.tvAutoNo.setTextColor(mContext.getColor(R.color.black_color));
                    break;
                case R.id.tv_auto_no:
                    labelAttributeBean.getExt().setAutoUpdate(false);
                    xlabelInputLayoutTimeBinding.tvAuto.setTextColor(mContext.getColor(R.color.black_color));
                    xlabelInputLayoutTimeBinding.tvAutoNo.setTextColor(mContext.getColor(R.color.colorPrimary));
                    break;
                default:
                    break;
            }
            // The repaint runs the whole initView path: it hides the content import tab, detaches
            // the listeners, reloads every control and reattaches the listeners. The notice is
            // sent after the repaint.
            initView(labelAttributeBean);
            sendUpdateDataNotice();

        }
    }

    /**
     * Posts the same bean object that was changed in place, not a copy, so observers see every
     * field edited so far. LiveData.setValue must be called on the main thread. Without a view
     * model the notice is dropped and only logged.
     */
    private void sendUpdateDataNotice(){
        Log.d(TAG, "发送刷新通知");
        if (drawingBoardViewModel != null){
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    @Override
    public View initView(LabelAttributeBean<TimeLabelAttributeBean> labelAttributeBean) {
        // Returns null instead of this when a prerequisite is missing, so initViewModel has to be
        // called first. In that case the previous label stays in place.
        if (null == drawingBoardViewModel || labelAttributeBean == null || labelAttributeBean.getExt() == null){
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        // Tells the board screen to hide its content import tab whenever this panel loads a label.
        drawingBoardViewModel.hideContentImportTabLiveData.setValue(true);
        // The listeners are removed before the new label is stored and its values are loaded into
        // the controls, and they are reattached by initSeekBarListener at the end of this method.
        removeSeekBarListener();
        this.labelAttributeBean = labelAttributeBean;

        TimeLabelAttributeBean timeLabelAttributeBean = labelAttributeBean.getExt();
        xlabelInputLayoutTimeBinding.txtDate.setText(timeLabelAttributeBean.getDateFormat());
        xlabelInputLayoutTimeBinding.txtTime.setText(timeLabelAttributeBean.getTimeFormat());
        xlabelInputLayoutTimeBinding.ivStyle1.setImageResource(timeLabelAttributeBean.isBold()?R.drawable.txt_iv1_p:R.drawable.txt_iv1);
        xlabelInputLayoutTimeBinding.ivStyle2.setImageResource(timeLabelAttributeBean.isUnderline()?R.drawable.txt_iv2_p:R.drawable.txt_iv2);
        xlabelInputLayoutTimeBinding.ivStyle3.setImageResource(timeLabelAttributeBean.isItalic()?R.drawable.txt_iv3_p:R.drawable.txt_iv3);
        xlabelInputLayoutTimeBinding.ivArcABC.setImageResource(timeLabelAttributeBean.isArcShaped()?R.drawable.txt_arc_abc_p:R.drawable.txt_arc_abc);
        xlabelInputLayoutTimeBinding.llArcABC.setVisibility(timeLabelAttributeBean.isArcShaped()?View.VISIBLE:View.GONE);

        // Highlights exactly one alignment icon. A gravity other than LEFT, RIGHT or CENTER leaves
        // all three icons as they were.
        switch (timeLabelAttributeBean.getGravity()){
            case Gravity.LEFT:
                xlabelInputLayoutTimeBinding.ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                xlabelInputLayoutTimeBinding.ivAlign2.setImageResource(R.drawable.txt_iv5);
                xlabelInputLayoutTimeBinding.ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case Gravity.RIGHT:
                xlabelInputLayoutTimeBinding.ivAlign1.setImageResource(R.drawable.txt_iv4);
                xlabelInputLayoutTimeBinding.ivAlign2.setImageResource(R.drawable.txt_iv5);
                xlabelInputLayoutTimeBinding.ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                break;
            case Gravity.CENTER:
                xlabelInputLayoutTimeBinding.ivAlign1.setImageResource(R.drawable.txt_iv4);
                xlabelInputLayoutTimeBinding.ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                xlabelInputLayoutTimeBinding.ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
        }

        xlabelInputLayoutTimeBinding.ivBlackWhite.setImageResource(timeLabelAttributeBean.isColorReverse()?R.drawable.iv_hbfx_p:R.drawable.iv_hbfx);
        xlabelInputLayoutTimeBinding.ivStrikeThrough.setImageResource(timeLabelAttributeBean.isStrikethrough()?R.drawable.icon_strike_through_choose:R.drawable.icon_strike_through);
        // The spacing is cast to int, which truncates, so a spacing of 2.7 is shown as 2.
        xlabelInputLayoutTimeBinding.adLineSpace.setInitData((int)timeLabelAttributeBean.getLineSpacing());
        xlabelInputLayoutTimeBinding.adTxtSpace.setInitData((int)timeLabelAttributeBean.getLetterSpacing());
        // Text size and the four offsets are not loaded here. setDrawingBoardManager and the text
        // size observer load them.
        xlabelInputLayoutTimeBinding.txtFont.setText(fontDataManager.getFontName(getContext(), timeLabelAttributeBean.getFontType()));

        // The chosen button gets white text on the green background, and the other gets black text
        // on the plain background.
        if (timeLabelAttributeBean.isAutoUpdate()){
            xlabelInputLayoutTimeBinding.tvAuto.setTextColor(mContext.getColor(R.color.white_color));
            xlabelInputLayoutTimeBinding.tvAutoNo.setTextColor(mContext.getColor(R.color.black_color));
            xlabelInputLayoutTimeBinding.tvAuto.setBackgroundResource(R.drawable.bg_choose_green);
            xlabelInputLayoutTimeBinding.tvAutoNo.setBackgroundResource(R.drawable.bg_choose);
        }else {
            xlabelInputLayoutTimeBinding.tvAuto.setTextColor(mContext.getColor(R.color.black_color));
            xlabelInputLayoutTimeBinding.tvAutoNo.setTextColor(mContext.getColor(R.color.white_color));
            xlabelInputLayoutTimeBinding.tvAutoNo.setBackgroundResource(R.drawable.bg_choose_green);
            xlabelInputLayoutTimeBinding.tvAuto.setBackgroundResource(R.drawable.bg_choose);
        }
        initSeekBarListener();
        return this;
    }

    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModel) {
        this.drawingBoardViewModel = drawingBoardViewModel;
        // Passing null clears the view model and registers no observer, which leaves initView and
        // onClick inert.
        if (null == this.drawingBoardViewModel){
            return;
        }
        // Applies text size changes that come from the board to the label and refreshes the size
        // adjuster. It does not send an update notice, and the adjuster is refreshed only once a
        // DrawingBoardManager has been supplied.
        labelTextSizeChangeObserver = size -> {
            Log.e(TAG, "labelTextSizeChangeObserver -> " + size.floatValue());
            if (size != null && labelAttributeBean != null && labelAttributeBean.getExt() != null){
                TimeLabelAttributeBean orbitTextLabelAttributeBean = labelAttributeBean.getExt();
                orbitTextLabelAttributeBean.setTextSize(size);
                if (drawingBoardManager != null) {
                    xlabelInputLayoutTimeBinding.adTextSize.initFontSizeData(orbitTextLabelAttributeBean.getTextSize(), drawingBoardManager);
                }
            }
        };

        // The cast needs the hosting Context to be a LifecycleOwner, such as an AppCompatActivity,
        // or it throws ClassCastException. The observer stops receiving when that owner is
        // destroyed, or when onDestroyView removes it.
        this.drawingBoardViewModel.labelTextSizeChangeLiveData.observe((LifecycleOwner) getContext(), labelTextSizeChangeObserver);
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, TAG + " onDestroyView");
        // The observer is removed only when a view model is still set. After this, the bean is
        // cleared, so listener callbacks that are still attached find no label and do nothing.
        if (drawingBoardViewModel !=null){
            drawingBoardViewModel.labelTextSizeChangeLiveData.removeObserver(labelTextSizeChangeObserver);
            labelTextSizeChangeObserver = null;
            drawingBoardViewModel = null;
        }
        labelAttributeBean = null;
    }

    @Override
    public void onDestroy() {
        // With the host listener cleared, later taps on the date, time and font rows only repaint
        // instead of opening anything.
        removeSeekBarListener();
        onTimeLabelInputLayoutListener = null;
    }

    @Override
    public void setFontType(int fontId){
        // Ignored until a label is loaded. The font name shown is refreshed before the font id is
        // written and the update is sent.
        if (labelAttributeBean != null && labelAttributeBean.getExt() != null) {
            xlabelInputLayoutTimeBinding.txtFont.setText(fontDataManager.getFontName(getContext(), fontId));
            labelAttributeBean.getExt().setFontType(fontId);
            sendUpdateDataNotice();
        }
    }

    @Override
    public void setBarcodeType(int formatNo, String formatString, int kind){
        if (labelAttributeBean != null && labelAttributeBean.getExt() != null) {
            TimeLabelAttributeBean timeLabelAttributeBean = labelAttributeBean.getExt();
            // kind 3 replaces the date format and kind 4 the time format. Any other kind changes
            // nothing but still sends an update notice.
            if (kind==3){
                timeLabelAttributeBean.setDateFormat(formatString);
                xlabelInputLayoutTimeBinding.txtDate.setText(timeLabelAttributeBean.getDateFormat());
            }else if (kind == 4){
                timeLabelAttributeBean.setTimeFormat(formatString);
                xlabelInputLayoutTimeBinding.txtTime.setText(timeLabelAttributeBean.getTimeFormat());
            }
            sendUpdateDataNotice();
        }

    }

    public void setOnTimeLabelInputLayoutListener(TimeLabelInputLayout.OnTimeLabelInputLayoutListener onTimeLabelInputLayoutListener) {
        this.onTimeLabelInputLayoutListener = onTimeLabelInputLayoutListener;
    }

    /**
     * Package-private. It is needed to initialise the size and offset adjusters and stays null
     * until setDrawingBoardManager is called.
     */
    DrawingBoardManager drawingBoardManager;

    @Override
    public void setDrawingBoardManager(DrawingBoardManager drawingBoardManager){
        this.drawingBoardManager = drawingBoardManager;
        if (this.drawingBoardManager != null){
            // labelAttributeBean is read without a null check, so this must run after initView has
            // stored a label. Offsets and text size are loaded into their adjusters here rather
            // than in initView.
            TimeLabelAttributeBean orbitTextLabelAttributeBean = labelAttributeBean.getExt();
            xlabelInputLayoutTimeBinding.adTextSize.initFontSizeData(orbitTextLabelAttributeBean.getTextSize(), drawingBoardManager);
            xlabelInputLayoutTimeBinding.adDayOffset.initFontSizeData(orbitTextLabelAttributeBean.getTimeMigration(), drawingBoardManager);
            xlabelInputLayoutTimeBinding.adHourOffset.initFontSizeData(orbitTextLabelAttributeBean.getHourMigration(), drawingBoardManager);
            xlabelInputLayoutTimeBinding.adYearOffset.initFontSizeData(orbitTextLabelAttributeBean.getYearMigration(), drawingBoardManager);
            xlabelInputLayoutTimeBinding.adMonthOffset.initFontSizeData(orbitTextLabelAttributeBean.getMonthMigration(), drawingBoardManager);
        }
    }


    /**
     * Callbacks for the only three clicks this panel hands to its host instead of editing the
     * label itself: opening the date format choice, the time format choice and the font manager,
     * which is given the label's current font id.
     */
    public interface OnTimeLabelInputLayoutListener {
        void onDateFormatSwitching();
        void onTimeFormatSwitching();
        void startFontManagementActivity(int currentFontId);

    }
}
