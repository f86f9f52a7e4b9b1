/*
 * Shows a picture label that Glide loads from its content string. It tries a local material file
 * first, then a content or file URI, then a network address. initView returns early on an angle
 * change or empty content and sets the tile scale type. It starts a new load only when content,
 * colour mode, grey value or reversal differ from the trackers. Loads keep Glide's default caching
 * and decode at the source's original size rather than the view size.
 */
package com.lanlatra.barcode4.widget.drawingboard.label;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.databinding.XlabelViewPictureBinding;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.util.BlackWhiteTransformation;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.FlatTransformation;
import com.lanlatra.barcode4.util.Gray256Transformation;
import com.lanlatra.barcode4.util.ImgUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

import java.io.File;

public class PictureLabelView extends LabelBaseControlView<PictureLabelAttributeBean> {
    private XlabelViewPictureBinding xlabelViewPictureBinding;

    public PictureLabelView(Context context, LabelAttributeBean labelAttribute, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttribute, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<PictureLabelAttributeBean> createControlViewAttribute() {
        PictureLabelAttributeBean pictureLabelAttribute = new PictureLabelAttributeBean.Builder()
                .build();
        // New pictures start as squares with 10 mm per side, scaled by the template ratios.
        return new LabelAttributeBean.Builder<PictureLabelAttributeBean>()
                .setLabelType(6)
                .setWidth((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(pictureLabelAttribute)
                .setStretchDirection(0)
                .build();
    }

    /**
     * Change trackers. The initial null content forces the first load.
     */
    private int oldRotationAngle;
    private String oldContent;
    private int oldColorMode = 0;
    private int oldGrayValue = -1;
    private boolean oldColorReverse = false;

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<PictureLabelAttributeBean> labelAttributeBean) {
        // Only the angle is seeded; the remaining trackers keep their initial values, so the first
        // initView with non-empty content always starts a load.
        oldRotationAngle = labelAttributeBean.getExt().getRotationAngle();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout flContent) {
        xlabelViewPictureBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_picture, flContent, true);
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    @Override
    protected void onClickView() {
    }

    @Override
    protected boolean initView(PictureLabelAttributeBean pictureLabelAttributeBean) {
        // An angle change records the new value and returns false without touching the image or
        // the scale type.
        if (oldRotationAngle != pictureLabelAttributeBean.getRotationAngle()) {
            Log.d("hzq", "Logo changes rotation angle without refreshing UI");
            oldRotationAngle = pictureLabelAttributeBean.getRotationAngle();
            return false;
        }
        // Empty or null content returns false; past this point getContent is non-empty, which the
        // startsWith checks below rely on.
        if (TextUtils.isEmpty(pictureLabelAttributeBean.getContent())) return false;

        // Tiling stretches the image to fill the view with FIT_XY; otherwise FIT_CENTER keeps the
        // aspect ratio inside the view.
        xlabelViewPictureBinding.ivPicture.setScaleType(pictureLabelAttributeBean.isTile() ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        // A change in content, colour mode, grey value or reversal triggers a reload, although
        // reversal only feeds the black-and-white transform.
        if (!TextUtils.equals(pictureLabelAttributeBean.getContent(), oldContent) || pictureLabelAttributeBean.getColorMode() != oldColorMode || pictureLabelAttributeBean.getGrayValue() != oldGrayValue || pictureLabelAttributeBean.isColorReverse() != oldColorReverse) {
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate();
            // SIZE_ORIGINAL in both dimensions makes Glide decode the full source size instead of
            // downsampling to the ImageView, so the transformations work on every source pixel.
            requestOptions.override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
            // 1 = colour, 2 = 256 grey levels, 3 = black and white, 4 = flat
            if (pictureLabelAttributeBean.getColorMode() != 1) {
                if (pictureLabelAttributeBean.getColorMode() == 2) {
                    requestOptions.transform(new Gray256Transformation());
                } else if (pictureLabelAttributeBean.getColorMode() == 3) {
                    requestOptions.transform(new BlackWhiteTransformation(pictureLabelAttributeBean.getGrayValue(), pictureLabelAttributeBean.isColorReverse()));
                } else if (pictureLabelAttributeBean.getColorMode() == 4) {
                    requestOptions.transform(new FlatTransformation(pictureLabelAttributeBean.getGrayValue()));
                }
            }

            // The local candidate is the material path plus splitIMG of the content plus ".png";
            // when that file exists it is used ahead of every other source, even when online.
            String path = DrawingBoardActivity.materialPath + ImgUtil.splitIMG(pictureLabelAttributeBean.getContent()) + ".png";
            File file = new File(path);
            Log.e("hzq","file.exists--"+file.exists());

            if (file.exists()) {
                Log.e("hzq","file.getAbsolutePath--"+file.getAbsolutePath());
                Glide.with(getContext())
                        .load(Uri.fromFile(new File(path)))
                        .apply(requestOptions)
                        .into(xlabelViewPictureBinding.ivPicture);
            } else if (pictureLabelAttributeBean.getContent().startsWith("content:") || pictureLabelAttributeBean.getContent().startsWith("file:")) {
                Glide.with(getContext())
                        .load(Uri.parse(pictureLabelAttributeBean.getContent()))
                        .apply(requestOptions)
                        .into(xlabelViewPictureBinding.ivPicture);
            } else if (ImgUtil.isNetworkAvailable(getContext())) {
                // Content not starting with http is treated as a path on the server and
                // prefixed with its base URL.
                Glide.with(getContext())
                        .load(pictureLabelAttributeBean.getContent().startsWith("http") ? pictureLabelAttributeBean.getContent() : (ServerAddress.get() + pictureLabelAttributeBean.getContent()))
                        .apply(requestOptions)
                        .into(xlabelViewPictureBinding.ivPicture);
            }

            // When no branch applies, for example offline with no local file, no load is issued
            // and the view keeps its previous image. The trackers are still updated, so a call
            // with the same values starts no load.
            oldContent = pictureLabelAttributeBean.getContent();
            oldColorMode = pictureLabelAttributeBean.getColorMode();
            oldGrayValue = pictureLabelAttributeBean.getGrayValue();
            oldColorReverse = pictureLabelAttributeBean.isColorReverse();
        }
        return true;
    }

    @Override
    protected int defaultWidth() {
        LabelAttributeBean<PictureLabelAttributeBean> controlView = getLabelAttribute();
        return controlView.getWidth();
    }

    @Override
    protected int defaultHeight() {
        LabelAttributeBean<PictureLabelAttributeBean> controlView = getLabelAttribute();
        return controlView.getHeight();
    }

    @Override
    protected int minWidth() {
        // A fixed minimum of 100 in each direction, not scaled by the template ratios.
        return 100;
    }

    @Override
    protected int minHeight() {
        return 100;
    }

}
