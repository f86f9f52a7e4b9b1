/*
 * Shows a date/time label on the drawing board whose text is rebuilt from the label's date and
 * time formats, a stored timestamp and year, month, day and hour offsets. While the view is
 * attached to a window, a Handler reposts the refresh every second. initView compares the current
 * attributes with values saved on the last pass and asks for a relayout only when arc mode, angle,
 * formats, size or spacing have changed. Enlarge and narrow step the text size by one within fixed
 * bounds, then widen the box or shift its translation so the text stays in place.
 */
package com.lanlatra.barcode4.widget.drawingboard.label;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.library.base.util.DateUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LockingOp;
import com.lanlatra.barcode4.databinding.XlabelViewTimeBinding;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.util.drawingboard.LabelParameterUtil;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

import java.util.Calendar;

/**
 * 时间控件view
 */
public class TimeLabelView extends LabelBaseControlView<TimeLabelAttributeBean> {
    /**
     * Created on attach and cleared on detach; a non-null handler means the one-second refresh
     * loop is running.
     */
    private Handler mHandler;
    /**
     * The old* fields hold the attribute values seen on the previous initView pass, and initView
     * compares against them to decide whether to relayout. They are written inside a post, so they
     * only change after that frame's layout.
     */
    private boolean oldArcShaped;
    private float oldArcAngle;
    private String oldDateFormat;
    private String oldTimeFormat;
    float oldTextSize;
    float oldLetterSpacing;
    /**
     * 当编辑框文字大小放大到某一数值后，限制继续放大
     */
    int maxTextSize = 300;
    /**
     * Text size bounds used by setEnlarge and setNarrow, which move the size in steps of 1 and
     * clamp it to the range 1 to 300.
     */
    int minTextSize = 1;
    /**
     * Set by initLayoutView; every method that reads tvText depends on that inflation having run
     * first.
     */
    private XlabelViewTimeBinding xlabelViewTimeBinding;

    public TimeLabelView(Context context, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttributeBean, drawingBoardManager);

        // In wrap-content mode, one word width is added once layout has measured the content. For
        // example, a measured width of 120 and a word width of 14.3 give ceil(134.3) = 135. When
        // no word width is available, 2 mm scaled by the canvas template ratio is used instead,
        // and the result is written back to the attribute.
        if (getLabelAttribute().getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 宽度自适应时，在测量宽度的基础上再加一个字的宽度
            post(() -> {
                MeasureRelativeLayout measureRelativeLayout = getContentViewGroup();
                int w = measureRelativeLayout.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = measureRelativeLayout.getLayoutParams();
                float oneSpaceWidth = xlabelViewTimeBinding.tvText.getOneWordWidth();
                if (oneSpaceWidth == 0) {
                    oneSpaceWidth = ConvertUtil.mm2px(2) * drawingBoardManager.getCanvasTemplateWidthRatio();
                }
                layoutParams.width = (int) Math.ceil(w + oneSpaceWidth);
                measureRelativeLayout.setLayoutParams(layoutParams);
                getLabelAttribute().setWidth(layoutParams.width);
            });
        }
    }

    /**
     * New labels start with wrap-content width and height, a default time ext, and the fixed type
     * and stretch-direction codes shown.
     */
    @Override
    protected LabelAttributeBean<TimeLabelAttributeBean> createControlViewAttribute() {

        TimeLabelAttributeBean timeLabelAttributeBean = new TimeLabelAttributeBean.Builder()
                .build();

        return new LabelAttributeBean.Builder<TimeLabelAttributeBean>()
                .setLabelType(9)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setExt(timeLabelAttributeBean)
                .setStretchDirection(1)
                .build();
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<TimeLabelAttributeBean> labelAttribute) {
        super.initLabelAttributeParameter(labelAttribute);
        // Seeds the text-size baseline so that the first initView does not treat the initial size
        // as a change.
        oldTextSize = labelAttribute.getExt().getTextSize();
    }

    @Override
    public void recoveryLabelAttribute(LabelAttributeBean<TimeLabelAttributeBean> labelAttributeBean) {
        super.recoveryLabelAttribute(labelAttributeBean);
        // After attributes are restored, the translation is re-aligned to the label's rotated
        // vertices.
        correctTranslationXY();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout measureRelativeLayout) {
        xlabelViewTimeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_time, measureRelativeLayout, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("hzq", "我加入进父视图");
        // The null check keeps a second attach from starting a second refresh loop. Posting the
        // update rather than calling it directly lets the first refresh run after attachment
        // completes.
        if (mHandler == null) {
            mHandler = new Handler(Looper.myLooper());
            mHandler.post(this::updateTimeContent);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("hzq", "我被剥离父视图");
        if (mHandler != null) {
            // Removing all callbacks and nulling the handler stops the loop: updateTimeContent
            // only reschedules while mHandler is non-null.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Builds the pattern from the date format and the time format, joined by one space when both
     * are present, and formats the target time with it. The method then reposts itself in one
     * second. Removing pending callbacks before each postDelayed keeps at most one queued refresh.
     */
    private void updateTimeContent() {
        TimeLabelAttributeBean timeLabelAttributeBean = getLabelAttribute().getExt();
        // With no ext yet, nothing is drawn, but the loop keeps polling every second until one
        // exists.
        if (timeLabelAttributeBean == null) {
            Log.d("hzq", "updateTimeContent is null");
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(this::updateTimeContent, 1000);
            }
            return;
        }
        String dateFormat = timeLabelAttributeBean.getDateFormat();
        String timeFormat = "";
        // A format that is empty or equals any of these sentinel words is treated as absent and
        // adds nothing to the pattern.
        if (!StringUtil.isEmpty(dateFormat) && !"无".equals(dateFormat) && !"empty".equals(dateFormat) && !"無".equals(dateFormat) && !"無し".equals(dateFormat) && !"Пустой".equals(dateFormat) && !"없음".equals(dateFormat)) {
            timeFormat += dateFormat;
        }

        String time = timeLabelAttributeBean.getTimeFormat();
        if (!StringUtil.isEmpty(time) && !"无".equals(time) && !"empty".equals(time) && !"無".equals(time) && !"無し".equals(time) && !"Пустой".equals(time) && !"없음".equals(time)) {
            // Every occurrence of "hh" in the time format is replaced with "HH" before it joins
            // the pattern.
            time = time.replace("hh","HH");
            if (!StringUtil.isEmpty(timeFormat)) {
                timeFormat = timeFormat + " " + time;
            } else {
                timeFormat = timeFormat + time;
            }
        }
        Calendar calendar = Calendar.getInstance();

        long lockedTimeStamp = timeLabelAttributeBean.getLockTimeStamp();
        boolean autoUpdate = timeLabelAttributeBean.isAutoUpdate();
        int day = timeLabelAttributeBean.getTimeMigration();
        int hour = timeLabelAttributeBean.getHourMigration();
        int year = timeLabelAttributeBean.getYearMigration();
        int month = timeLabelAttributeBean.getMonthMigration();

        // A zero timestamp means the label has never been stamped, so it is locked to the current
        // moment, saved to the attribute, and the operation panel is refreshed.
        if (lockedTimeStamp == 0) {
            lockedTimeStamp = calendar.getTimeInMillis();
            timeLabelAttributeBean.setLockTimeStamp(lockedTimeStamp);
            onActivelyRefreshLabelAttributeOperationPanel();
        }

        // When auto-update is off, the text stays on the locked moment. When it is on, the stored
        // timestamp is moved to the current time on every tick, and the panel is refreshed each
        // second.
        if (!autoUpdate) {
            calendar.setTimeInMillis(lockedTimeStamp);
        }else {
            lockedTimeStamp = System.currentTimeMillis();
            calendar.setTimeInMillis(lockedTimeStamp);
            timeLabelAttributeBean.setLockTimeStamp(lockedTimeStamp);
            onActivelyRefreshLabelAttributeOperationPanel();
        }


        // The offsets are applied in the order day, hour, month, year. Calendar clamps the day for
        // month and year steps, so January 31 plus one month becomes the last day of February.
        calendar.add(Calendar.DAY_OF_YEAR, day);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        calendar.add(Calendar.MONTH, month);
        calendar.add(Calendar.YEAR, year);
        long currentTimeMillis = calendar.getTimeInMillis();

        String timeString = DateUtil.format(timeFormat, currentTimeMillis);

        // setContent is only called when the formatted string differs, so unchanged seconds do not
        // redraw.
        if (!TextUtils.equals(timeString, xlabelViewTimeBinding.tvText.getContent())) {
            xlabelViewTimeBinding.tvText.setContent(timeString);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> {
                updateTimeContent();
            }, 1000);
        }
    }

    @Override
    protected boolean initView(TimeLabelAttributeBean ext) {
        // Refreshing the text first means the measurement below sees the current string.
        updateTimeContent();
        boolean arcShaped = ext.isArcShaped();
        boolean arcShapedChanged = arcShaped != oldArcShaped;
        boolean arcAngleChanged = ext.getArcAngle() != oldArcAngle;
        // Changes to text size and letter spacing only force a relayout in arc mode; in straight
        // mode refreshParameter alone handles them.
        boolean textSizeChanged = ext.isArcShaped() && ext.getTextSize() != oldTextSize;
        boolean timeDataChanged = !ext.getDateFormat().equals(oldDateFormat) || !ext.getTimeFormat().equals(oldTimeFormat);
        boolean letterSpacingChanged = ext.isArcShaped() && ext.getLetterSpacing() != oldLetterSpacing;
        if (arcShapedChanged) {
            setArcModeIvMultiFunction(ext);
        }

        boolean relayout = arcShapedChanged || arcAngleChanged || timeDataChanged || textSizeChanged || letterSpacingChanged;
        if (relayout) {
            // Resetting to wrap-content lets the parent measure the new content size.
            doRequestLayout(ext.isArcShaped());
        }
        xlabelViewTimeBinding.tvText.refreshParameter(ext, drawingBoardManager);

        // Runs after the layout pass. It pins the container width to the measured width, so the
        // next width is fixed rather than wrap-content, and then records the baselines for the
        // next comparison.
        post(() -> {
            if (relayout) {
                MeasureRelativeLayout measureRelativeLayout = getContentViewGroup();
                int w = measureRelativeLayout.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = measureRelativeLayout.getLayoutParams();
                layoutParams.width = w;
                measureRelativeLayout.setLayoutParams(layoutParams);
            }
            oldArcShaped = ext.isArcShaped();
            oldArcAngle = ext.getArcAngle();
            oldDateFormat = ext.getDateFormat();
            oldTimeFormat = ext.getTimeFormat();
            oldTextSize = ext.getTextSize();
            oldLetterSpacing = ext.getLetterSpacing();
        });
        return true;
    }

    /**
     * 请求父控件重新计算自己的宽度高度
     */
    private void doRequestLayout(boolean arcMode) {
        MeasureRelativeLayout measureRelativeLayout = getContentViewGroup();
        ViewGroup.LayoutParams layoutParams = measureRelativeLayout.getLayoutParams();
        if (arcMode) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        measureRelativeLayout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams newTextViewLayoutParams = getMeasureView().getLayoutParams();
        newTextViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getMeasureView().setLayoutParams(newTextViewLayoutParams);
    }

    @Override
    public boolean setEnlarge() {
        TimeLabelAttributeBean ext = getLabelAttribute().getExt();
        if (ext == null) {
            return false;
        }
        // Example: at 300, the size becomes 301, is clamped back to 300, equals the old value, and
        // false is returned with nothing changed.
        float textSize = ext.getTextSize() + 1;
        textSize = Math.min(maxTextSize, textSize);
        if (ext.getTextSize() == textSize) {
            return false;
        }
        ext.setTextSize(textSize);
        initView(getLabelAttribute().getExt());
        // If the measured text is narrower than the label's minimum width, the box grows by the
        // difference. The growth goes along the axis and sign that match the rotation: width for 0
        // and 180 degrees, height for 90 and 270, negative for 180 and 270. Any other angle uses
        // the unrotated case.
        boolean needExpand = getMinWidth() > xlabelViewTimeBinding.tvText.getMeasuredWidth();
        if (needExpand) {
            int textWidth = xlabelViewTimeBinding.tvText.getMeasuredWidth();
            int min = getMinWidth();
            int deltaW = min - textWidth;
            int rotate = getLabelAttribute().getRotationAngle();
            switch (rotate) {
                case 90:
                    setMeasureWidthOrHeight(0, deltaW);
                    break;
                case 180:
                    setMeasureWidthOrHeight(-deltaW, 0);
                    break;
                case 270:
                    setMeasureWidthOrHeight(0, -deltaW);
                    break;
                default:
                    setMeasureWidthOrHeight(deltaW, 0);
                    break;
            }
        } else {
            correctTranslationXY();
        }
        onActivelyRefreshLabelAttributeOperationPanel();
        return true;
    }

    /**
     * 放大或缩小之后，文本内容没有占满view，需要调控translationX，translationY的值
     */
    private void correctTranslationXY() {
        // Posted on the text view so the rect is computed from measurements taken after the size
        // change has been laid out. The vertices are found by rotating the rect about its centre
        // by the label's angle.
        getMeasureView().post(() -> {
            Rect rect = LabelParameterUtil.getLabelRect(getLabelAttribute(), getMeasureView(), leftRightMargin, topBottomMargin);
            int rotateDegree = getLabelAttribute().getRotationAngle();
            float center_x = rect.left + Math.abs(rect.right - rect.left) / 2f;
            float center_y = rect.top + Math.abs(rect.bottom - rect.top) / 2f;
            int[] vertex = LabelParameterUtil.getVertex(rect.left, rect.right, rect.top, rect.bottom, rotateDegree, center_x, center_y);
            correctLabelViewVertexCoordinates(rotateDegree, vertex);
        });
    }

    @Override
    public EnlargeOrNarrowOp getEnlargeOrNarrowOp(LabelAttributeBean<TimeLabelAttributeBean> oldLabelAttributeBean, LabelAttributeBean<TimeLabelAttributeBean> operateLabelAttributeBean) {
        // Records the old and new width, height and integer-truncated translation, with both
        // attribute beans, as an enlarge/narrow operation with the fixed code 8.
        return new EnlargeOrNarrowOp<>(
                operateLabelAttributeBean.getOperationId(),
                operateLabelAttributeBean.getLabelType(),
                8,
                oldLabelAttributeBean.getWidth(),
                oldLabelAttributeBean.getHeight(),
                operateLabelAttributeBean.getWidth(),
                operateLabelAttributeBean.getHeight(),
                (int) oldLabelAttributeBean.getTranslationX(),
                (int) oldLabelAttributeBean.getTranslationY(),
                (int) operateLabelAttributeBean.getTranslationX(),
                (int) operateLabelAttributeBean.getTranslationY(),
                oldLabelAttributeBean,
                operateLabelAttributeBean
        );
    }

    @Override
    public boolean setNarrow() {
        TimeLabelAttributeBean ext = getLabelAttribute().getExt();
        if (ext == null) {
            return false;
        }
        float textSize = ext.getTextSize() - 1;
        // Example: at size 1, the size becomes 0, is clamped to 1, and the method returns false.
        textSize = Math.max(minTextSize, textSize);

        if (ext.getTextSize() == textSize) {
            return false;
        }
        ext.setTextSize(textSize);
        initView(getLabelAttribute().getExt());
        // Narrowing never widens the box; it only re-aligns the translation.
        correctTranslationXY();
        onActivelyRefreshLabelAttributeOperationPanel();
        return true;
    }

    @Override
    protected int defaultWidth() {
        return getLabelAttribute().getWidth();
    }

    @Override
    protected int defaultHeight() {
        return getLabelAttribute().getHeight();
    }

    @Override
    protected int minWidth() {
        // The minimum width is one word of the current text, rounded up.
        return (int) Math.ceil(xlabelViewTimeBinding.tvText.getOneWordWidth());
    }

    @Override
    protected int minHeight() {
        return -1;
    }

    @Override
    protected View getMeasureView() {
        return xlabelViewTimeBinding.tvText;
    }

    @Override
    protected void onClickView() {

    }

    @Override
    public void refreshDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        super.refreshDrawingBoardManager(drawingBoardManager);
        // A changed manager can change the canvas scale, so the view is rebuilt against it.
        initView(getLabelAttribute().getExt());
    }

    @Override
    public void onContentViewGroupWHChange(float w, float h, boolean fromTouchInput) {
        super.onContentViewGroupWHChange(w, h, fromTouchInput);
        // Keeps the stored width in step with the container after every resize, including resizes
        // from touch.
        getLabelAttribute().setWidth((int) w);
    }


    @Override
    public LabelAttributeUpdateOp updateLabelAttribute(LabelAttributeBean<TimeLabelAttributeBean> labelAttributeBean, boolean needUpdateOp) {
        LabelAttributeUpdateOp labelAttributeUpdateOp = super.updateLabelAttribute(labelAttributeBean, needUpdateOp);
        // Applies the same rotation-aware widening as setEnlarge after a general attribute update.
        boolean needExpand = getMinWidth() > xlabelViewTimeBinding.tvText.getMeasuredWidth();
        if (needExpand) {
            int textWidth = xlabelViewTimeBinding.tvText.getMeasuredWidth();
            int min = getMinWidth();
            int deltaW = min - textWidth;
            int rotate = getLabelAttribute().getRotationAngle();
            switch (rotate) {
                case 90:
                    setMeasureWidthOrHeight(0, deltaW);
                    break;
                case 180:
                    setMeasureWidthOrHeight(-deltaW, 0);
                    break;
                case 270:
                    setMeasureWidthOrHeight(0, -deltaW);
                    break;
                default:
                    setMeasureWidthOrHeight(deltaW, 0);
                    break;
            }
        }else {
            correctTranslationXY();
        }
        return labelAttributeUpdateOp;
    }

    @Override
    public void getTouchFocus(boolean isDown) {
        super.getTouchFocus(isDown);
        setArcModeIvMultiFunction(getLabelAttribute().getExt());
    }

    @Override
    public void setSelectState(boolean checked) {
        super.setSelectState(checked);
        setArcModeIvMultiFunction(getLabelAttribute().getExt());
    }

    @Override
    public LockingOp setLockingState(boolean locking, boolean needRequestParent) {
        LockingOp lockingOp = super.setLockingState(locking, needRequestParent);
        setArcModeIvMultiFunction(getLabelAttribute().getExt());
        onActivelyRefreshLabelAttributeOperationPanel();
        return lockingOp;
    }

    /**
     * Mirrored labels always hide the multi-function icon. Arc labels show it only when both
     * locked and selected. Other labels show it whenever they are selected.
     */
    private void setArcModeIvMultiFunction(TimeLabelAttributeBean labelAttribute) {
        if (labelAttribute == null) {
            return;
        }
        boolean isArcShape = labelAttribute.isArcShaped();
        // Mirroring, locking and selection are read from the current label attribute, not from the
        // argument.
        boolean isMirroredView = getLabelAttribute().isMirroredView();
        boolean isLock = getLabelAttribute().isLocking();
        boolean isSelect = getLabelAttribute().isSelect();
        if (isMirroredView) {
            binding.ivMultiFunction.setVisibility(INVISIBLE);
        } else {
            if (isArcShape) {
                if (isLock && isSelect) {
                    binding.ivMultiFunction.setVisibility(VISIBLE);
                } else {
                    binding.ivMultiFunction.setVisibility(INVISIBLE);
                }
            } else {
                if (isSelect) {
                    binding.ivMultiFunction.setVisibility(VISIBLE);
                } else {
                    binding.ivMultiFunction.setVisibility(INVISIBLE);
                }
            }
        }
    }
}
