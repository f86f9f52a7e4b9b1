/*
 * Previews a PDF as a label and sends it to printing. The activity loads the file named by the
 * "path" extra into a PdfView. It copies the current page bitmap, rotated by the template's print
 * direction and laid on white, into a preview frame sized to the label's aspect ratio, and labels
 * the frame's rulers in inches or millimetres. The label size comes from four size tiles or a
 * custom screen and is kept in Hawk, alongside the print settings that seed the template config.
 * The print dialog hands the chosen page range to a PdfPrintWorker, whose success or failure
 * callback clears the keep-screen-on flag set when printing starts.
 */
package com.lanlatra.barcode4.page.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplatePdfConfigBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.event.PrintStartEvent;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.DisplayUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.widget.pdf.PdfChangeListenner;
import com.lanlatra.barcode4.widget.pdf.PdfPageListener;
import com.lanlatra.barcode4.widget.pdf.PdfSettingsDialog;
import com.lanlatra.barcode4.widget.pdf.PdfView;
import com.lanlatra.barcode4.worker.pdf.PdfPrintV2P;
import com.lanlatra.barcode4.worker.pdf.PdfPrintWorker;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PdfPrintNewActivity extends XlabelActivity implements View.OnClickListener, PdfPrintV2P.XView, PdfView.PdfViewCallback {
    @BindView(R.id.pdf_view)
    PdfView pdfView;

    @BindView(R.id.set)
    ImageView mSettingButton;

    @BindView(R.id.pageIndicator)
    PdfPageListener mPageIndicator;
    @BindView(R.id.txt_print)
    TextView txtPrint;
    @BindView(R.id.image_show)
    ImageView imageShow;
    @BindView(R.id.txt_heigh)
    TextView txtHeigh;
    @BindView(R.id.txt_width)
    TextView txtWidth;
    @BindView(R.id.ll_w)
    LinearLayout llW;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_max)
    LinearLayout llMax;
    @BindView(R.id.ll_h)
    LinearLayout llH;

    /**
     * Size tiles in selection-index order: 0 to 2 are the presets and 3 is the custom tile. These
     * are the same indices used by refreshPpdfSize, onClick and the stored "pdf_init_size".
     */
    private List<LinearLayout> lists = new ArrayList<>();
    private PrintConfigBean mPrintConfig;
    private TemplatePdfConfigBean mTemplateConfig;
    private int initSize = 0;
    /**
     * Index of the highlighted tile. It stays -1 until the first selection, and that value tells
     * refreshPpdfSize to skip both the preset reset and the un-highlighting of a previous tile.
     */
    private int laseChooseSize = -1;
    private PdfPrintWorker pdfPrintWorker;
    /**
     * Preview frame size in pixels, recomputed each time initBg runs.
     */
    private int bgHeight;
    private int bgWidth;
    /**
     * Used only for the delayed preview refresh; onDestroy nulls it, which ends the retry loop in
     * setImgShowPdfBitmap.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    private String filePath;
    private PdfSettingsDialog dialog;
    private Handler mPdfSettingsDialogHandler = new Handler(Looper.myLooper());

    @Override
    protected int layoutId() {
        return R.layout.activity_pdf_print_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getIntent().getStringExtra("path");
        pdfView.registerCallback(this);
        pdfView.setOnPageListener(mPageIndicator);
        pdfView.setChangeListenner(new PdfChangeListenner() {
            @Override
            public void onPage(int page, Bitmap bitmap) {
                if (bitmap != null) {
                    // Each page change redraws the preview with the template's print direction
                    // (-1) and then sizes the frame and rulers again.
                    imageShow.setImageBitmap(dealRotateMoveBimap(bitmap, -1));
                    paintLine(bitmap);
                }
            }
        });
        // The saved margins are passed as top, left, right, bottom, while repaint in
        // onActivityResult takes them as left, right, top, bottom.
        int left = Hawk.get("pdf_left", 0);
        int top = Hawk.get("pdf_top", 0);
        int right = Hawk.get("pdf_right", 0);
        int bottom = Hawk.get("pdf_bottom", 0);
        pdfView.initWidthAndHeigh(top, left, right, bottom);
        // post defers loading until the view is attached, then queues the first preview refresh,
        // which retries until the view can supply a bitmap.
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.load(filePath);
                //显示展图
                setImgShowPdfBitmap(-1);
            }
        });
        // initBg reads mTemplateConfig, so initComponent must have set it before this line runs.
        initBg();
    }

    /**
     * Sizes the preview frame and the width and height rulers to the label's aspect ratio. Example
     * with size 810 px: 60 x 40 gives 810 x 540; 101.6 x 152.4 scales to height 810 and gives 540
     * x 810. If a tall label would be wider than size, the frame is scaled down to width size,
     * keeping the label's aspect ratio.
     */
    private void initBg() {
        float height = mTemplateConfig.getHeight();
        float width = mTemplateConfig.getWidth();
        // Available width is the screen width minus 30 dp, and size takes a further 180 px off
        // that. 270 dp is the target height for labels that are at least as tall as they are wide;
        // a square 101.6 x 101.6 label takes that branch.
        int widthScreen = DisplayUtil.getScreen(this).widthPixels - DisplayUtil.dip2px(this, 30);
        int heightDip = DisplayUtil.dip2px(this, 270);
        int size = widthScreen - 180;

        if (width > height) {
            float v = (float) size / width;
            bgWidth = (int) (width * v);
            bgHeight = (int) (height * v);
        } else {
            float v = (float) heightDip / height;
            bgWidth = (int) (width * v);
            bgHeight = (int) (height * v);
            if (bgWidth > size) {
                bgHeight = (int) (height * size / width);
                bgWidth = size;
            }
        }

        // Each params object is changed in place and then handed back through setLayoutParams, so
        // the views are laid out again at the new size. The width ruler gets only the width and
        // the height ruler only the height.
        ViewGroup.LayoutParams layoutParams = llBg.getLayoutParams();
        layoutParams.width = bgWidth;
        layoutParams.height = bgHeight;
        ViewGroup.LayoutParams layoutParams1 = imageShow.getLayoutParams();
        layoutParams1.width = bgWidth;
        layoutParams1.height = bgHeight;


        ViewGroup.LayoutParams layoutParamsw = llW.getLayoutParams();
        layoutParamsw.width = bgWidth;
        ViewGroup.LayoutParams layoutParamsh = llH.getLayoutParams();
        layoutParamsh.height = bgHeight;

        llW.setLayoutParams(layoutParamsw);
        llH.setLayoutParams(layoutParamsh);
        llBg.setLayoutParams(layoutParams);
        imageShow.setLayoutParams(layoutParams1);
    }

    /**
     * Sizes the frame again from the template and rewrites both ruler labels. Unit 1 shows inches
     * through ConvertUtil.toInch, and any other unit shows millimetres, so 101.6 appears as
     * "101.6mm".
     */
    private void paintLine(Bitmap bitmap) {
        initBg();
        if (XlabelConstant.unit == 1) {
            txtWidth.setText(ConvertUtil.toInch(mTemplateConfig.getWidth()) + "in");
            txtHeigh.setText(ConvertUtil.toInch(mTemplateConfig.getHeight()) + "in");
        } else {
            txtWidth.setText(mTemplateConfig.getWidth() + "mm");
            txtHeigh.setText(mTemplateConfig.getHeight() + "mm");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Zeroes the four saved margins that onCreate reads for the PdfView; margins chosen on the
        // custom screen reach the view through repaint instead.
        Hawk.put("pdf_left", 0);
        Hawk.put("pdf_top", 0);
        Hawk.put("pdf_right", 0);
        Hawk.put("pdf_bottom", 0);
        pdfPrintWorker = new PdfPrintWorker();
        addPresenter(pdfPrintWorker);
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void initComponent() {
        super.initComponent();
        LinearLayout ll44 = findViewById(R.id.ll_44);
        LinearLayout ll46 = findViewById(R.id.ll_46);
        LinearLayout ll48 = findViewById(R.id.ll_48);
        LinearLayout llOthers = findViewById(R.id.ll_others);
        lists.add(ll44);
        lists.add(ll46);
        lists.add(ll48);
        lists.add(llOthers);
        ll44.setOnClickListener(this);
        ll46.setOnClickListener(this);
        ll48.setOnClickListener(this);
        txtPrint.setOnClickListener(this);
        llOthers.setOnClickListener(this);
        mSettingButton.setOnClickListener(this);
        // Tile presets are in millimetres, all 101.6 mm (4 in) wide. The custom tile reuses the
        // saved size, falling back to 40 x 30 for any side stored as 0.
        mTemplateConfig = getDefaultConfig();
        initSize = Hawk.get("pdf_init_size", 0);
        switch (initSize) {
            case 0:
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(101.6f);
                break;
            case 1:
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(152.4f);
                break;
            case 2:
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(203.2f);
                break;
            case 3:
                float widthPdf = Hawk.get("pdf_width", 40.f);
                float heightPdf = Hawk.get("pdf_height", 30.f);
                if (widthPdf == 0) {
                    mTemplateConfig.setWidth(40.f);
                } else {
                    mTemplateConfig.setWidth(widthPdf);
                }
                if (heightPdf == 0) {
                    mTemplateConfig.setHeight(30.f);
                } else {
                    mTemplateConfig.setHeight(heightPdf);
                }
                break;
        }

        // A saved size with both sides non-zero overrides the preset just chosen: with tile 1 and
        // a saved 60 x 40, the config ends up 60 x 40. Otherwise the current size is saved, so
        // later launches take the override branch.
        float widthPdf = Hawk.get("pdf_width", 0.f);
        float heightPdf = Hawk.get("pdf_height", 0.f);
        if (widthPdf == 0 || heightPdf == 0) {
            Hawk.put("pdf_width", mTemplateConfig.getWidth());
            Hawk.put("pdf_height", mTemplateConfig.getHeight());
        } else {
            mTemplateConfig.setWidth(widthPdf);
            mTemplateConfig.setHeight(heightPdf);
        }
        XLabelLogUtil.d("getDefaultConfig templatePdfConfigBean -> " + JSON.toJSONString(mTemplateConfig));
        // On this first call laseChooseSize is -1, so only the tile highlight, frame and rulers
        // change, and the size set above is kept.
        refreshPpdfSize(initSize);
    }

    /**
     * Builds the template from saved print settings, each with its own default when nothing is
     * stored. Width and height start at 40 x 30 and are replaced by initComponent.
     */
    public TemplatePdfConfigBean getDefaultConfig() {
        TemplatePdfConfigBean templatePdfConfigBean = new TemplatePdfConfigBean(40, 30f, Hawk.get("pdf_gap_paper_crevice", 2f),
                Hawk.get("pdf_printing_direction", 0), Hawk.get("pdf_paper_type", 1),
                Hawk.get("pdf_machine_type", 1), Hawk.get("pdf_black_label_paper_gap", 2f),
                Hawk.get("pdf_black_label_paper_offset", 2f), Hawk.get("pdf_paper_tearing_method", 1),
                Hawk.get("pdf_watermark_settings", false), Hawk.get("print_command_type", -1),
                Hawk.get("pdf_v_offset", 0f), Hawk.get("pdf_h_offset", 0f), Hawk.get("pdf_cut_paper_status", false));
        return templatePdfConfigBean;
    }

    /**
     * Re-selecting the current tile does nothing. After the first selection, refreshConfig applies
     * and saves the new tile's preset before the highlight moves, so the frame and rulers below
     * show the new size.
     */
    private void refreshPpdfSize(int size) {
        if (laseChooseSize == size) {
            return;
        }
        if (laseChooseSize != -1) {
            refreshConfig(size);
        }
        Hawk.put("pdf_init_size", size);
        // lists.get throws for an index outside 0 to 3, so callers must pass only tile indices.
        LinearLayout linearLayout = lists.get(size);
        int childCount = linearLayout.getChildCount();
        linearLayout.setBackgroundResource(R.drawable.bg_border_stroke_press);
        for (int i = 0; i < childCount; i++) {
            View childAt = linearLayout.getChildAt(i);
            if (childAt instanceof ImageView) {
                ((ImageView) childAt).setImageResource(R.drawable.pdf1_press);
            } else if (childAt instanceof TextView) {
                ((TextView) childAt).setTextColor(getColor(R.color.text_blue_color_3));
            }
        }
        // The previous tile gets back its plain border, its plain icon and grey text.
        if (laseChooseSize != -1) {
            LinearLayout laseChooseLayout = lists.get(laseChooseSize);
            laseChooseLayout.setBackgroundResource(R.drawable.bg_border_stroke);
            int childCount1 = laseChooseLayout.getChildCount();
            for (int i = 0; i < childCount1; i++) {
                View childAt = laseChooseLayout.getChildAt(i);
                if (childAt instanceof ImageView) {
                    ((ImageView) childAt).setImageResource(R.drawable.pdf1);
                } else if (childAt instanceof TextView) {
                    ((TextView) childAt).setTextColor(getColor(R.color.color_929292));
                }
            }
        }
        laseChooseSize = size;
        initBg();
        if (XlabelConstant.unit == 1) {
            txtWidth.setText(ConvertUtil.toInch(mTemplateConfig.getWidth()) + "in");
            txtHeigh.setText(ConvertUtil.toInch(mTemplateConfig.getHeight()) + "in");
        } else {
            txtWidth.setText(mTemplateConfig.getWidth() + "mm");
            txtHeigh.setText(mTemplateConfig.getHeight() + "mm");
        }
    }

    /**
     * Presets 0 to 2 overwrite the size, while any other index, such as custom tile 3, leaves it
     * unchanged. Either way the size is saved and the preview is rebuilt; for example, tile 2
     * saves 101.6 x 203.2.
     */
    private void refreshConfig(int size) {
        switch (size) {
            case 0:
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(101.6f);
                break;
            case 1:
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(152.4f);
                break;
            case 2:
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(203.2f);
                break;

        }
        Hawk.put("pdf_width", mTemplateConfig.getWidth());
        Hawk.put("pdf_height", mTemplateConfig.getHeight());
        initBg();
        setImgShowPdfBitmap(-1);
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
    protected void onDestroy() {
        // Dropping pending posts and nulling the handlers stops delayed preview work from touching
        // views after destroy, because setImgShowPdfBitmap checks for null before posting.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mPdfSettingsDialogHandler != null) {
            mPdfSettingsDialogHandler.removeCallbacksAndMessages(null);
            mPdfSettingsDialogHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStateChange(PdfView.STATE state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_44:
                refreshPpdfSize(0);
                break;
            case R.id.ll_46:
                refreshPpdfSize(1);
                break;
            case R.id.ll_48:
                refreshPpdfSize(2);
                break;
            case R.id.ll_others:
                refreshPpdfSize(3);
                // The custom tile is selected before the custom screen opens with request code 10.
                // The top and left sent are those from its last result, or 0 if there has been
                // none.
                Intent intent = new Intent(PdfPrintNewActivity.this, PdfCunstomActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("config", mTemplateConfig);
                bundle.putString("path", filePath);
                bundle.putInt("top", top);
                bundle.putInt("left", left);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10);
                break;
            case R.id.set:
                showSettingDialog(mTemplateConfig);
                break;
            case R.id.txt_print:
                showPrintDialog(mTemplateConfig);
                break;
        }
    }


    private void showSettingDialog(TemplatePdfConfigBean templatePdfConfigBean) {
        Bundle bundle = new Bundle();
        // Mode 0 opens the dialog for settings; the PDF file is added only when the view reports
        // one.
        bundle.putInt(PdfSettingsDialog.Companion.getPARAMS_MODE(), 0);
        bundle.putString("path", filePath);
        bundle.putSerializable(PdfSettingsDialog.Companion.getPARAMS_TEMPLATE(), templatePdfConfigBean);
        if(pdfView.getPdfFile() != null){
            bundle.putString(PdfSettingsDialog.Companion.getPARAMS_PDFFILE(), pdfView.getPdfFile());
        }
        dialog = PdfSettingsDialog.Companion.newInstance(bundle);
        dialog.show(getSupportFragmentManager(), "Setting");
        // Clears any pending work on the dialog handler.
        setPdfSettingsDialogBitmap(-1, true);
    }

    private void showPrintDialog(TemplatePdfConfigBean templatePdfConfigBean) {
        Bundle bundle = new Bundle();
        // Mode 1 is the print dialog, and it receives the page count so a page range can be
        // chosen.
        bundle.putInt(PdfSettingsDialog.Companion.getPARAMS_MODE(), 1);
        bundle.putInt(PdfSettingsDialog.Companion.getPARAMS_PAGECOUNT(), pdfView.getPageCount());
        bundle.putSerializable(PdfSettingsDialog.Companion.getPARAMS_TEMPLATE(), templatePdfConfigBean);
        PdfSettingsDialog dialog = PdfSettingsDialog.Companion.newInstance(bundle);
        // The print action runs the worker on the chosen start and end pages. It returns
        // Unit.INSTANCE because the dialog takes a Kotlin function returning Unit.
        dialog.setPrintAction((config, printConfig, start, end) -> {
            pdfPrintWorker.print(this, config, printConfig, pdfView, start, end, 1f, 1f);
            return Unit.INSTANCE;
        });
        dialog.show(getSupportFragmentManager(), "Setting");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintStartEvent(PrintStartEvent event) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void printSuccess() {
        dismissLoading();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XlabelToastUtil.show(R.string.finished_printing);
    }

    @Override
    public void printFailure(int code, String msg) {
        dismissLoading();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Code 1 opens DeviceListActivity; every other code shows the generic printing error.
        if (code == 1) {
            gotoActivityNotClose(DeviceListActivity.class, null);
        } else {
            XlabelToastUtil.show(R.string.ErrorPrinting);
        }
    }

    /**
     * Last top and left margins returned by the custom screen, sent back to it on the next launch.
     */
    private int top = 0;
    private int left = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 20 for request 10 is applied; any other result leaves the config and margins
        // as they were.
        if (requestCode == 10 && resultCode == 20) {
            int left = data.getIntExtra("left", 0);
            int right = data.getIntExtra("right", 0);
            int top = data.getIntExtra("top", 0);
            int bottom = data.getIntExtra("bottom", 0);
            this.top = top;
            this.left = left;
            Bundle extras = data.getExtras();
            TemplatePdfConfigBean serializable = (TemplatePdfConfigBean) extras.getSerializable("config");
            // The preview refresh at the end calls paintLine, which sizes the frame again from the
            // config assigned below.
            if (mTemplateConfig.getWidth() != serializable.getWidth() || mTemplateConfig.getHeight() != serializable.getHeight()) {
                initBg();
            }
            mTemplateConfig = serializable;
            Log.e("我的保存", "bottom" + bottom + "top" + top);
            pdfView.repaint(left, right, top, bottom);
            setImgShowPdfBitmap(-1);
        }
    }


    /**
     * Debounced preview refresh: each call cancels earlier pending work and posts a check 300 ms
     * later. If the view has no bitmap yet, the check reposts itself every 300 ms until one
     * appears or onDestroy nulls the handler.
     */
    private void setImgShowPdfBitmap(int orientation) {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            Bitmap currentViewBitmap = pdfView.getCurrentViewBitmap();
            if (currentViewBitmap != null) {
                Bitmap dealBitmap = dealRotateMoveBimap(currentViewBitmap, orientation);
                imageShow.setImageBitmap(dealBitmap);
                paintLine(dealBitmap);
            } else {
                setImgShowPdfBitmap(orientation);
            }
        }, 300);
    }

    private void setPdfSettingsDialogBitmap(int orientation) {
        setPdfSettingsDialogBitmap(orientation, false);
    }

    /**
     * Clears pending posts on the dialog handler, but only when both the handler and a dialog
     * exist; the one-argument form passes delay as false.
     */
    private void setPdfSettingsDialogBitmap(int orientation, boolean delay) {
        if (mPdfSettingsDialogHandler != null && dialog != null) {
            mPdfSettingsDialogHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 处理旋转，并铺白色背景
     *
     * @param bMap 原图
     * @param orientation 旋转角度，-1 时使用模板的打印方向
     * @return 处理后的图
     */
    private Bitmap dealRotateMoveBimap(Bitmap bMap, int orientation) {
        // The print direction is used as a rotation in degrees, as Matrix.setRotate expects. For
        // example, 90 on a 400 x 600 page gives a 600 x 400 bitmap.
        if (orientation == -1) {
            orientation = mTemplateConfig.getPrintDirection();
        }
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(orientation);
        Bitmap bitmap = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), matrix, true);
        // Drawing the rotated page over a white ARGB_8888 canvas turns its transparent areas
        // white. The rotated copy is then released, and only the new bitmap is returned.
        Bitmap mBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        bitmap.recycle();// 自由选择是否进行回收
        return mBitmap;
    }
}
