/*
 * Renders a QR code label. QRCodeUtil generates a square bitmap from the label content, and an
 * ImageView shows it with padding chosen by the white-margin setting. initView has no change
 * tracking and regenerates the bitmap on every call, sized from the label's shorter side. For
 * printing, onRefreshPrintUI computes incremental content for the given print index, redraws, and
 * reports whether it did so.
 */
package com.lanlatra.barcode4.widget.drawingboard.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelViewQrCodeBinding;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.QRCodeUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.util.drawingboard.TemplateUtil;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

public class QRCodeLabelView extends LabelBaseControlView<QRCodeLabelAttributeBean> {
    private XlabelViewQrCodeBinding viewQrCodeBinding;

    public QRCodeLabelView(Context context, LabelAttributeBean labelAttribute, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttribute, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<QRCodeLabelAttributeBean> createControlViewAttribute() {
        // New QR labels start with content "123456" and an incremental value of 0, so
        // onRefreshPrintUI does nothing until a positive step is set.
        QRCodeLabelAttributeBean QRCodeLabelAttributeBean = new QRCodeLabelAttributeBean.Builder()
                .setContent("123456")
                .setIncrementalValue(0)
                .build();
        return new LabelAttributeBean.Builder<QRCodeLabelAttributeBean>()
                .setLabelType(7)
                .setWidth((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(QRCodeLabelAttributeBean)
                .setStretchDirection(0)
                .build();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout flContent) {
        viewQrCodeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_qr_code, flContent, true);
    }

    @Override
    protected void onClickView() {
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    @Override
    protected boolean initView(QRCodeLabelAttributeBean qrCodeLabelAttributeBean) {
        // The code is square and sized by the shorter side, e.g. a 200 × 150 label gives a 150 ×
        // 150 bitmap.
        int qrSize = Math.min(getLabelAttribute().getWidth(), getLabelAttribute().getHeight());

        Bitmap qrCodeBitmap = null;
        try {
            // With the key-name option the encoded text is the key, a colon and the content, e.g.
            // key SKU and content 123456 encode "SKU:123456".
            qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(qrCodeLabelAttributeBean.getCodeType(),
                    qrCodeLabelAttributeBean.isShowExcelKeyName() ? qrCodeLabelAttributeBean.getExcelKeyName() + ":" + qrCodeLabelAttributeBean.getContent() : qrCodeLabelAttributeBean.getContent(),
                    qrSize, qrSize,
                    convertErrorCorrectionLevel(qrCodeLabelAttributeBean.getErrorCorrectionLevel()));
        } catch (Exception e) {
            // A failed generation leaves qrCodeBitmap null, and setting a null bitmap clears the
            // ImageView instead of keeping the previous code.
            e.printStackTrace();
        }
        viewQrCodeBinding.ivQrCode.setImageBitmap(qrCodeBitmap);

        // A margin of 2 pads all four sides by px8dp and a margin of 4 by px16dp; any other value
        // gives no padding, and the bitmap keeps its generated size.
        int padding = 0;
        if (qrCodeLabelAttributeBean.getWhiteMargin() == 2) {
            padding = getResources().getDimensionPixelOffset(R.dimen.px8dp);
        } else if (qrCodeLabelAttributeBean.getWhiteMargin() == 4) {
            padding = getResources().getDimensionPixelOffset(R.dimen.px16dp);
        }
        viewQrCodeBinding.ivQrCode.setPadding(padding, padding, padding, padding);
        return true;
    }

    @Override
    protected int defaultWidth() {
        LabelAttributeBean<QRCodeLabelAttributeBean> controlView = getLabelAttribute();
        return controlView.getWidth();
    }

    @Override
    protected int defaultHeight() {
        LabelAttributeBean<QRCodeLabelAttributeBean> controlView = getLabelAttribute();
        return controlView.getHeight();
    }

    @Override
    protected int minWidth() {
        return 50;
    }

    @Override
    protected int minHeight() {
        return 50;
    }

    @Override
    public boolean onRefreshPrintUI(int printIndex) {
        QRCodeLabelAttributeBean qrCodeLabelAttributeBean = (QRCodeLabelAttributeBean) getLabelAttribute().getExt();
        // Only input type 2 with a positive step is recalculated; any other case returns false and
        // leaves the view as it is.
        if (qrCodeLabelAttributeBean.getInputDataType() == 2 && qrCodeLabelAttributeBean.getIncrementalValue() > 0) {
            // The calculation receives the current content, step, prefix, suffix and print index,
            // and its callback replaces the content stored in the attribute. initView then redraws
            // from whatever content the attribute holds once the call returns.
            TemplateUtil.incrementalCalculation(qrCodeLabelAttributeBean.getContent(), qrCodeLabelAttributeBean.getIncrementalValue(), qrCodeLabelAttributeBean.getPrefix(), qrCodeLabelAttributeBean.getSuffix(), printIndex, new TemplateUtil.onIncrementalCalculationListener() {
                @Override
                public void onSuccess(String content) {
                    qrCodeLabelAttributeBean.setContent(content);
                }
            });
            initView(qrCodeLabelAttributeBean);
            return true;
        }
        return false;
    }

    /**
     * Maps the stored level 1, 2 or 3 to L, M or Q; 4 and any other value, including 0, fall
     * through to H.
     */
    private String convertErrorCorrectionLevel(int i) {
        switch (i) {
            case 1:
                return "L";
            case 2:
                return "M";
            case 3:
                return "Q";
            case 4:
            default:
                return "H";
        }
    }

}
