/*
 * Shows a border decoration built from three images, header, fill and footer, that covers the
 * whole canvas. It stays locked at zero rotation and ignores enlarge, shrink, alignment and
 * bring-to-front requests. initLabelAttributeParameter chooses image URIs: remote URLs when the
 * network is available, otherwise PNG files in the material cache directory. It then loads each
 * bitmap to record its natural size in imageDimensionsMap. Once all sizes are known,
 * onContentViewGroupWHChange scales the header and footer widths so the images share the content
 * height and fit its width. initView only hands the URIs to Glide for display, and
 * refreshDrawingBoardManager resizes the element to a new canvas and reruns that layout.
 */
package com.lanlatra.barcode4.widget.drawingboard.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.BorderLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.op.LockingOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.RotateOp;
import com.lanlatra.barcode4.databinding.XlabelViewBorderBinding;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.util.ImgUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class BorderLabelView extends LabelBaseControlView<BorderLabelAttributeBean> {
    private XlabelViewBorderBinding xlabelViewBorderBinding;
    private static final String KEY_HEADER_IMG = "headerImg";
    private static final String KEY_FILL_IMG = "fillImg";
    private static final String KEY_FOOTER_IMG = "footerImg";
    /**
     * Image URI per key. It is recreated on every initLabelAttributeParameter call and left empty
     * when any of the three image strings is empty; initView then looks up null for each key.
     */
    private Map<String, Uri> imageUrlMap;
    /**
     * Natural width (first) and height (second) of each decoded bitmap, keyed like imageUrlMap. It
     * is filled asynchronously by Glide callbacks, so it can lag behind imageUrlMap.
     */
    private Map<String, Pair> imageDimensionsMap;

    public BorderLabelView(@NonNull Context context, LabelAttributeBean labelAttribute, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttribute, drawingBoardManager);
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<BorderLabelAttributeBean> labelAttributeBean) {
        super.initLabelAttributeParameter(labelAttributeBean);
        // Both maps are replaced here, so a copy or re-init drops earlier sizes. Layout waits
        // until the new loads report back.
        imageUrlMap = new HashMap<>();
        imageDimensionsMap = new HashMap<>();
        // All three images are required. If any string is empty, it returns with empty maps and
        // starts no size loads.
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null || TextUtils.isEmpty(labelAttributeBean.getExt().getHeaderImg()) || TextUtils.isEmpty(labelAttributeBean.getExt().getFillImg())|| TextUtils.isEmpty(labelAttributeBean.getExt().getFooterImg())) {
            return;
        }
        BorderLabelAttributeBean borderLabelAttributeBean = labelAttributeBean.getExt();

        //有网络时直接使用网络地址，否则从本地素材缓存目录中查找
        if (ImgUtil.isNetworkAvailable(getContext())) {
            // Network path: each stored string is parsed as a URI and used as is.
            imageUrlMap.put(KEY_HEADER_IMG, Uri.parse(borderLabelAttributeBean.getHeaderImg()));
            imageUrlMap.put(KEY_FILL_IMG, Uri.parse(borderLabelAttributeBean.getFillImg()));
            imageUrlMap.put(KEY_FOOTER_IMG, Uri.parse(borderLabelAttributeBean.getFooterImg()));
        } else {
            // Offline path: material directory + ImgUtil.splitIMG(stored string) + ".png", one
            // file per image, wrapped as file URIs.
            String headerpath = DrawingBoardActivity.materialPath + ImgUtil.splitIMG(borderLabelAttributeBean.getHeaderImg()) + ".png";
            String fillpath = DrawingBoardActivity.materialPath + ImgUtil.splitIMG(borderLabelAttributeBean.getFillImg()) + ".png";
            String footpath = DrawingBoardActivity.materialPath + ImgUtil.splitIMG(borderLabelAttributeBean.getFooterImg()) + ".png";
            imageUrlMap.put(KEY_HEADER_IMG, Uri.fromFile(new File(headerpath)));
            imageUrlMap.put(KEY_FILL_IMG, Uri.fromFile(new File(fillpath)));
            imageUrlMap.put(KEY_FOOTER_IMG, Uri.fromFile(new File(footpath)));

        }
        // Posted so the loads start after the current call. The map size passed in is the count
        // each callback must reach before triggering layout.
        post(() -> {
            for (Map.Entry<String, Uri> uriEntry : imageUrlMap.entrySet()) {
                String key = uriEntry.getKey();
                Uri value = uriEntry.getValue();
                loadAndPrintImageDimensions(getContext(), key, value, imageUrlMap.size());
            }
        });
    }

    @Override
    protected LabelAttributeBean<BorderLabelAttributeBean> createControlViewAttribute() {
        // Sized to the full canvas in pixels, with a random id, locked, and without automatic
        // translation. minWidth and minHeight also return the canvas size, so resizing cannot
        // shrink it below the canvas.
        LabelAttributeBean<BorderLabelAttributeBean> borderLabelAttribute = new
                LabelAttributeBean.Builder<BorderLabelAttributeBean>().setLabelType(12)

                .setId(new Random().nextInt())
                .setWidth(drawingBoardManager.getCanvasWPx())
                .setHeight(drawingBoardManager.getCanvasHPx())
                .setExt(new BorderLabelAttributeBean.Builder().build())
                .setLocking(true)
                .setAutoInitTranslationXY(false)
                .setStretchDirection(0)
                .build();
        return borderLabelAttribute;
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout labelFrameLayout) {

        xlabelViewBorderBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_border, labelFrameLayout, true);
        // Hides the base class's multi-function handle. getTouchFocus and setSelectState hide it
        // again after their super calls.
        binding.ivMultiFunction.setVisibility(INVISIBLE);

    }


    @Override
    protected boolean initView(BorderLabelAttributeBean parameter) {
        // Only displays the images. Their widths are set separately in onContentViewGroupWHChange
        // once natural sizes are known.
        Glide.with(getContext()).load(imageUrlMap.get(KEY_HEADER_IMG)).into(xlabelViewBorderBinding.ivHead);
        Glide.with(getContext()).load(imageUrlMap.get(KEY_FILL_IMG)).into(xlabelViewBorderBinding.ivFill);
        Glide.with(getContext()).load(imageUrlMap.get(KEY_FOOTER_IMG)).into(xlabelViewBorderBinding.ivFooter);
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
    public boolean setNarrow() {
        return false;
    }

    @Override
    public boolean setEnlarge() {
        return false;
    }

    @Override
    protected int minWidth() {
        return drawingBoardManager.getCanvasWPx();
    }

    @Override
    protected int minHeight() {
        return drawingBoardManager.getCanvasHPx();
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    @Override
    protected void onClickView() {

    }

    /**
     * Runs only when every URI has a recorded size; otherwise it logs the failure. The tallest
     * image sets a scale so that height fills the content height, and header and footer widths are
     * scaled by it. If the three widths do not fit, they shrink proportionally. Example: natural
     * sizes 100×50, 20×50 and 100×50 with content 300×100 give ratio 0.5 and widths 200, 40 and
     * 200. The total of 440 exceeds 300, so the header and footer become 200 / 1.4667 ≈ 136 px
     * each.
     */
    @Override
    public void onContentViewGroupWHChange(float newWidth, float newHeight, boolean isRsetWH) {

        super.onContentViewGroupWHChange(newWidth, newHeight, isRsetWH);
        XLabelLogUtil.d("onContentViewGroupWHChange width-> " + newWidth + ", height -> " + newHeight);


        if (!imageDimensionsMap.isEmpty() && imageDimensionsMap.size() >= imageUrlMap.size()) {
            int max = 0;
            for (Map.Entry<String, Pair> entry : imageDimensionsMap.entrySet()) {
                // Maximum is taken over heights, the Pair's second value.
                max = Math.max((int) entry.getValue().second, max);
            }
            Pair<Integer, Integer> head = imageDimensionsMap.get(KEY_HEADER_IMG);
            Pair<Integer, Integer> fill = imageDimensionsMap.get(KEY_FILL_IMG);
            Pair<Integer, Integer> foot = imageDimensionsMap.get(KEY_FOOTER_IMG);
            //以高度为基准，看看宽度可以设置多大
            double widthRatio = max / newHeight;
            float headWidth = (float) (head.first / widthRatio);
            float fillWidth = (float) (fill.first / widthRatio);
            float footWidth = (float) (foot.first / widthRatio);
            ViewGroup.LayoutParams headLayoutParams = xlabelViewBorderBinding.ivHead.getLayoutParams();
            ViewGroup.LayoutParams footLayoutParams = xlabelViewBorderBinding.ivFooter.getLayoutParams();
            float totalWidth= fillWidth+headWidth+footWidth;

            // Only the header and footer get explicit widths. The fill view's width is never set
            // here.
            if (totalWidth< newWidth) {
                headLayoutParams.width =(int)  (  headWidth );
                footLayoutParams.width = (int) (footWidth);
            } else {
                double totalWidthRatio = totalWidth / newWidth;
                headLayoutParams.width = (int) (headWidth / totalWidthRatio);
                footLayoutParams.width = (int) (footWidth / totalWidthRatio);
            }
            xlabelViewBorderBinding.ivHead.setLayoutParams(headLayoutParams);

            xlabelViewBorderBinding.ivFooter.setLayoutParams(footLayoutParams);
            return;
        }
        XLabelLogUtil.d("宽高获取失败");
    }

    @Override
    public void refreshDrawingBoardManager(DrawingBoardManager newDrawingBoardManager) {
        //border需要重新计算宽高
        int canvasWPx = newDrawingBoardManager.getCanvasWPx();
        // Sets both the content params and the bean size to the new canvas pixels, and assigns the
        // manager field directly. Layout is posted on the content group so it reads the width and
        // height after relayout.
        int canvasHPx = newDrawingBoardManager.getCanvasHPx();
        ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
        layoutParams.width = canvasWPx;
        layoutParams.height = canvasHPx;
        getContentViewGroup().setLayoutParams(layoutParams);
        LabelAttributeBean<BorderLabelAttributeBean> labelAttribute = getLabelAttribute();
        labelAttribute.setWidth(canvasWPx);
        labelAttribute.setHeight(canvasHPx);
        this.drawingBoardManager = newDrawingBoardManager;
        getContentViewGroup().post(() -> onContentViewGroupWHChange(getContentViewGroup().getWidth(), getContentViewGroup().getHeight(), false));

    }


    // 方法用于加载图片并打印尺寸
    private void loadAndPrintImageDimensions(Context context, String key, Uri uri, int sum) {
        // Loads the bitmap untransformed so its reported size is the decoded image's own size.
        // When the number of recorded keys reaches sum, it posts one layout pass. A failed load
        // adds no entry, so the count never reaches sum and the header and footer keep their
        // current widths.
        if (imageDimensionsMap == null) {
            XLabelLogUtil.e("loadAndPrintImageDimensions imageDimensionsMap is null");
            return;
        }
        Glide.with(context)
                .asBitmap()
                .apply(RequestOptions.noTransformation())
                .load(uri)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int originalWidth = resource.getWidth();
                        int originalHeight = resource.getHeight();
                        imageDimensionsMap.put(key, new Pair<>(originalWidth, originalHeight));
                        // Keys overwrite rather than add, so the count is of distinct images, and
                        // a repeated load for a key cannot push it past sum.
                        if (imageDimensionsMap.size()==sum){
                            getContentViewGroup().post(() -> onContentViewGroupWHChange(getContentViewGroup().getWidth(), getContentViewGroup().getHeight(), false));
                        }
                        XLabelLogUtil.d("Original image dimensions - Width: " + originalWidth + ", Height: " + originalHeight);
                    }
                });
    }

    @Override
    public void onAttributeCopy(LabelAttributeBean<BorderLabelAttributeBean> attributeBean) {
        //去除 对画板来说，比较特殊的属性
        setLabelAttributeBean(attributeBean);
        initLabelAttributeParameter(attributeBean);
        getLabelAttribute().setLocking(true);
        setTranslationX(attributeBean.getTranslationX());
        setTranslationY(attributeBean.getTranslationY());
        recoveryRotation(0);
        recoveryWidthAndHeight(getLabelAttribute().getWidth(), getLabelAttribute().getHeight(), null, null);
        initView(getLabelAttribute().getExt());

    }

    @Override
    public void onAlignment(Integer horizontalAlign, Integer verticalAlign) {

    }

    @Override
    public RotateOp setRotation(LabelAttributeBean labelAttributeBean) {
        // Any requested angle is replaced by 0, and no rotate operation is returned.
        getLabelAttribute().setRotationAngle(0);
        return null;
    }

    @Override
    public LockingOp setLockingState(boolean isLocking) {
       // Stays locked whatever the argument is, and returns no locking operation.
       getLabelAttribute().setLocking(true);
       return null;
    }

    @Override
    public void bringToFront() {

    }

    @Override
    public void getTouchFocus() {
        super.getTouchFocus();
        // Re-hides the handle after the base class handles focus.
        binding.ivMultiFunction.setVisibility(INVISIBLE);
    }

    @Override
    public void setSelectState(boolean isSelect) {
        super.setSelectState(isSelect);
        binding.ivMultiFunction.setVisibility(INVISIBLE);


    }
}
