/*
 * Shows a logo image label that Glide loads from its content string: as a URI when a network is
 * available, or from a local material file otherwise. initView is the render path. It returns
 * early on an angle change or empty content, then applies the tile scale type. It reloads the
 * image only when content, colour mode or grey value differ from the trackers, and it updates the
 * trackers after issuing each load. Colour modes 2 to 4 attach a Glide transformation, and modes 3
 * and 4 build theirs from the grey value.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LogoLabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelViewLogoBinding;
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
import java.util.Random;

public class LogoLabelView extends LabelBaseControlView<LogoLabelAttributeBean> {
    private XlabelViewLogoBinding xlabelViewLogoBinding;

    public LogoLabelView(Context context, LabelAttributeBean labelAttribute, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttribute, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<LogoLabelAttributeBean> createControlViewAttribute() {
        LogoLabelAttributeBean logoLabelAttribute = new LogoLabelAttributeBean.Builder()
                .build();
        // New logos start as squares with 10 mm per side, scaled by the template ratios, and carry
        // a default logo attribute.
        return new LabelAttributeBean.Builder<LogoLabelAttributeBean>()
                .setLabelType(5)
                .setId(new Random().nextInt())
                .setWidth((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(logoLabelAttribute)
                .setStretchDirection(0)
                .build();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout flContent) {
        xlabelViewLogoBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_logo, flContent, true);
    }

    @Override
    protected void onClickView() {
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    /**
     * Change trackers. Starting with no previous content makes the first call with content load
     * the image.
     */
    private int oldRotationAngle;
    private int oldColorMode = 0;
    private int oldGrayValue = -1;
    private String oldContent;

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<LogoLabelAttributeBean> labelAttributeBean) {
        // Only the angle is seeded from the stored attribute; the other trackers keep their
        // initial values, so the first initView with non-empty content always issues a load.
        oldRotationAngle = labelAttributeBean.getExt().getRotationAngle();
    }

    @Override
    protected boolean initView(LogoLabelAttributeBean logoLabelAttributeBean) {
        // An angle change records the new value and returns false before the scale type or the
        // image are touched.
        if (oldRotationAngle != logoLabelAttributeBean.getRotationAngle()) {
            Log.d("hzq", "Logo changes rotation angle without refreshing UI");
            oldRotationAngle = logoLabelAttributeBean.getRotationAngle();
            return false;
        }
        // Empty or null content returns false and leaves whatever image the view already shows.
        if (TextUtils.isEmpty(logoLabelAttributeBean.getContent())) return false;

        // Tiling uses FIT_XY, which stretches the image to fill the view regardless of aspect
        // ratio; otherwise FIT_CENTER fits it inside the view and keeps the aspect ratio.
        xlabelViewLogoBinding.ivLogo.setScaleType(logoLabelAttributeBean.isTile() ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        // The image is reloaded only when content, colour mode or grey value changed.
        if (!TextUtils.equals(logoLabelAttributeBean.getContent(), oldContent) || logoLabelAttributeBean.getColorMode() != oldColorMode || logoLabelAttributeBean.getGrayValue() != oldGrayValue) {
            // Disk and memory caching are both turned off, so every reload decodes the source
            // again and runs the chosen transformation on fresh pixels.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            // 1 = colour, 2 = 256 grey levels, 3 = black and white, 4 = flat
            if (logoLabelAttributeBean.getColorMode() != 1) {
                if (logoLabelAttributeBean.getColorMode() == 2) {
                    requestOptions.transform(new Gray256Transformation());
                } else if (logoLabelAttributeBean.getColorMode() == 3) {
                    requestOptions.transform(new BlackWhiteTransformation(logoLabelAttributeBean.getGrayValue()));
                } else if (logoLabelAttributeBean.getColorMode() == 4) {
                    requestOptions.transform(new FlatTransformation(logoLabelAttributeBean.getGrayValue()));
                }
            }

            // Network availability decides the source, not the form of the content: online the
            // content is parsed as a URI, and offline it is passed through splitIMG and looked up
            // as a .png under the material path.
            if (ImgUtil.isNetworkAvailable(getContext())) {
                Glide.with(getContext())
                        .load(Uri.parse(logoLabelAttributeBean.getContent()))
                        .apply(requestOptions)
                        .into(xlabelViewLogoBinding.ivLogo);
            } else {
                String path = DrawingBoardActivity.materialPath + ImgUtil.splitIMG(logoLabelAttributeBean.getContent()) + ".png";
                Glide.with(getContext())
                        .load(Uri.fromFile(new File(path)))
                        .apply(requestOptions)
                        .into(xlabelViewLogoBinding.ivLogo);
            }

            // The trackers are updated as soon as the load is issued, not when it completes, so a
            // repeat call with identical values does not issue it again.
            oldColorMode = logoLabelAttributeBean.getColorMode();
            oldGrayValue = logoLabelAttributeBean.getGrayValue();
            oldContent = logoLabelAttributeBean.getContent();
        }
        return true;
    }


    @Override
    protected int defaultWidth() {
        LabelAttributeBean<LogoLabelAttributeBean> controlView = getLabelAttribute();
        return controlView.getWidth();
    }

    @Override
    protected int defaultHeight() {
        LabelAttributeBean<LogoLabelAttributeBean> controlView = getLabelAttribute();
        return controlView.getHeight();
    }

    @Override
    protected int minWidth() {
        // A fixed minimum of 50 in each direction, not scaled by the template ratios like the
        // default size.
        return 50;
    }

    @Override
    protected int minHeight() {
        return 50;
    }

}
