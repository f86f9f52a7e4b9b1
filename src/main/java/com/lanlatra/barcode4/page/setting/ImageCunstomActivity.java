/*
 * Shows a PDF in PdfView with an adjustable crop rectangle and returns that rectangle to the
 * caller. initData reads the "path" and "config" extras and restores the last saved bounds from
 * Hawk into the view. It defers loading the file until the view is laid out and sizes a preview
 * box from the template. When the OK button is tapped, onClick orders the rectangle's edges, saves
 * them back to Hawk for the next launch, and finishes with result code 20. The settings and print
 * dialogs both go through PdfSettingsDialog, with mode 0 for settings and 1 for printing.
 */
package com.lanlatra.barcode4.page.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplatePdfConfigBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.event.PrintStartEvent;
import com.lanlatra.barcode4.util.DisplayUtil;
import com.lanlatra.barcode4.widget.pdf.PdfPageListener;
import com.lanlatra.barcode4.widget.pdf.PdfSettingsDialog;
import com.lanlatra.barcode4.widget.pdf.PdfView;
import com.lanlatra.barcode4.worker.pdf.PdfPrintWorker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageCunstomActivity extends XlabelActivity {

    private String filePath;

    @BindView(R.id.pageIndicator)
    PdfPageListener mPageIndicator;
    @BindView(R.id.set)
    ImageView mSettingButton;
    @BindView(R.id.pdf_view)
    PdfView pdfView;
    private PrintConfigBean mPrintConfig;
    private TemplatePdfConfigBean mTemplateConfig;

    private PdfPrintWorker pdfPrintWorker;

    /**
     * Size of the preview box in pixels, set by initBg and read by dealScale, so dealScale needs
     * initBg to have run first.
     */
    private int bgWidth;
    private int bgHeight;

    private int cropWidth = 0;
    private int cropHeight = 0;

    @Override
    protected int layoutId() {
        return R.layout.activity_image_custom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are requested together
     * under request code 1; any exception is printed and ignored.
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void activityConfigure() {
        super.activityConfigure();
        // Registration is needed so onPrintStartEvent receives PrintStartEvent posts.
        registerEventBus();
    }

    @Override
    protected void initData() {
        super.initData();
        pdfView.setOnPageListener(mPageIndicator);
        addPresenter(pdfPrintWorker = new PdfPrintWorker());

        // Forces the window back to full opacity.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);

        // The launching intent must carry extras with "path" and a serializable "config";
        // otherwise getExtras or initBg fails with a null reference.
        Bundle bundle = getIntent().getExtras();
        filePath = bundle.getString("path");

        mTemplateConfig = (TemplatePdfConfigBean) bundle.getSerializable("config");
        // Each edge defaults to 0 when onClick has never saved a crop, so the first launch starts
        // from an all-zero rectangle.
        int pdf_left = Hawk.get("pdf_left", 0);
        int pdf_top = Hawk.get("pdf_top", 0);
        int pdf_right = Hawk.get("pdf_right", 0);
        int pdf_bottom = Hawk.get("pdf_bottom", 0);
        Log.e("我的时候", "bottom"+pdf_bottom +"top"+pdf_top);
        pdfView.initWidthAndHeigh(pdf_top, pdf_left, pdf_right, pdf_bottom);
        // Posting defers load until the view has been attached and measured.
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.load(filePath);
            }
        });
        initBg();
    }

    /**
     * 计算显示的宽度和高度
     */
    private void initBg() {
        // The wider side decides the fit: landscape templates scale to maxWidth, others to
        // defaultHeight, then are clamped to maxWidth. Example: with maxWidth 300 and
        // defaultHeight 540, a 80x100 template gives zoom 5.4, which is 432x540; since 432 > 300,
        // the box becomes 300 x (100*300/80) = 300x375.
        float tmpHeight = mTemplateConfig.getHeight();
        float tmpWidth = mTemplateConfig.getWidth();
        int screenWidth = DisplayUtil.getScreen(this).widthPixels;
        int defaultHeight = DisplayUtil.dip2px(this, 270);

        int maxWidth = screenWidth - 180;

        if (tmpWidth > tmpHeight) {
            float zoom = maxWidth / tmpWidth;
            bgWidth = (int) (tmpWidth * zoom);
            bgHeight = (int) (tmpHeight * zoom);
        } else {
            float zoom = defaultHeight / tmpHeight;
            bgWidth = (int) (tmpWidth * zoom);
            bgHeight = (int) (tmpHeight * zoom);
            if (bgWidth > maxWidth) {
                bgWidth = maxWidth;
                bgHeight = (int) (tmpHeight * maxWidth / tmpWidth);
            }
        }

    }

    @Override
    protected void initComponent() {

        super.initComponent();
    }

    @Override
    protected void initListener() {
        super.initListener();


    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {

        // While the view is in the clipped state, back returns to the clip preview instead of
        // leaving the screen.
        if (pdfView.getState() == PdfView.STATE.CLIPED) {
            pdfView.clipPreview(true, cropWidth, cropHeight, mTemplateConfig.getPrintDirection());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * MAIN thread mode is required because window flags may only be changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintStartEvent(PrintStartEvent printStartEvent) {
        getWindow().addFlags(WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);
    }

    private void showSettingDialog(TemplatePdfConfigBean pdfConfig) {

        Bundle params = new Bundle();
        params.putInt(PdfSettingsDialog.Companion.getPARAMS_MODE(), 0);

        params.putString("path", filePath);
        // Passes the current crop origin so the dialog can start from it.
        Rect modifyBitmap = pdfView.getMDrawableFloat();
        params.putInt("left", modifyBitmap.left);
        params.putInt("top", modifyBitmap.top);

        params.putSerializable(PdfSettingsDialog.Companion.getPARAMS_TEMPLATE(), pdfConfig);

        if (pdfView.getPdfFile() != null) {
            params.putString(PdfSettingsDialog.Companion.getPARAMS_PDFFILE(), pdfView.getPdfFile());
        }

        PdfSettingsDialog dialog = PdfSettingsDialog.Companion.newInstance(params);

        dialog.show(getSupportFragmentManager(), "Setting");
    }

    /**
     * Only a bitmap that fits inside the box is scaled up; larger ones are returned unchanged. The
     * axis with the larger fill ratio is stretched to the box edge. Example: box 300x375 and src
     * 150x100 give wZoom 0.5 and hZoom 0.27, so the result is 300 x (300*100/150) = 300x200, using
     * integer division.
     */
    private Bitmap dealScale(Bitmap src) {
        Bitmap desBitmap = src;
        if (src.getWidth() <= bgWidth && src.getHeight() <= bgHeight) {
            double wZoom = (double) src.getWidth() / bgWidth;
            double hZoom = (double) src.getHeight() / bgHeight;
            if (hZoom < wZoom) {
                int desHeight = bgWidth * src.getHeight() / src.getWidth();
                desBitmap = Bitmap.createScaledBitmap(src, bgWidth, desHeight, true);
            } else {
                int desWidth = bgHeight * src.getWidth() / src.getHeight();
                desBitmap = Bitmap.createScaledBitmap(src, desWidth, bgHeight, true);
            }
        }

        return desBitmap;
    }

    private Bitmap dealRotateMoveBimap(Bitmap src, int printDirection) {

        Bitmap desBitmap;

        int rotateAngle;
        // -1 means use the template's print direction.
        if (printDirection == -1) {
            rotateAngle = mTemplateConfig.getPrintDirection();
        } else {
            rotateAngle = printDirection;
        }

        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(rotateAngle);

        Bitmap tmpBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        // Redrawing onto a white ARGB canvas fills the corners that rotation leaves transparent,
        // and the rotated intermediate is then recycled.
        desBitmap = Bitmap.createBitmap(tmpBitmap.getWidth(), tmpBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(desBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(tmpBitmap, 0, 0, null);
        tmpBitmap.recycle();

        return desBitmap;
    }

    private void showPrintDialog() {
        Bundle params = new Bundle();
        params.putInt(PdfSettingsDialog.Companion.getPARAMS_MODE(), 1);
        // Mode 1 is printing, which needs the page count instead of the crop data.
        params.putInt(PdfSettingsDialog.Companion.getPARAMS_PAGECOUNT(), pdfView.getPageCount());

        PdfSettingsDialog dialog = PdfSettingsDialog.Companion.newInstance(params);

        dialog.show(getSupportFragmentManager(), "Setting");
    }

    @OnClick({R.id.set, R.id.txt_ok})
    public void onClick(View view) {
        Rect modifyBitmap = pdfView.getMDrawableFloat();
        switch (view.getId()) {
            case R.id.set:
                showSettingDialog(mTemplateConfig);
                break;
            case R.id.txt_ok:
                int top;
                int bottom;
                // The rectangle may have been dragged in any direction, so each edge pair is
                // ordered min to max. Example: left 200, right 100 gives left 100, right 200.
                if (modifyBitmap.bottom > modifyBitmap.top) {
                    top = modifyBitmap.top;
                    bottom = modifyBitmap.bottom;
                } else {
                    top = modifyBitmap.bottom;
                    bottom = modifyBitmap.top;
                }
                int left;
                int right;
                if (modifyBitmap.right > modifyBitmap.left) {
                    left = modifyBitmap.left;
                    right = modifyBitmap.right;
                } else {
                    left = modifyBitmap.right;
                    right = modifyBitmap.left;
                }
                // The saved bounds are what initData restores on the next launch.
                Hawk.put("pdf_top", top);
                Hawk.put("pdf_bottom", bottom);
                Hawk.put("pdf_left", left);
                Hawk.put("pdf_right", right);
                Intent intent = new Intent();
                intent.putExtra("left", left);
                intent.putExtra("right", right);
                intent.putExtra("top", top);
                intent.putExtra("bottom", bottom);
                Bundle bundle = new Bundle();
                bundle.putSerializable("config", mTemplateConfig);
                intent.putExtras(bundle);
                // The caller gets the ordered edges as extras, plus the template config, under
                // result code 20.
                setResult(20, intent);
                finish();
                break;
            default:
                break;
        }
    }

}
