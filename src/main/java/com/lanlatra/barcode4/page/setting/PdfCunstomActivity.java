/*
 * Lets the user pick a region of a PDF for a label template and returns that region to the caller.
 * initData restores the last margins from Hawk, loads the file from the "path" extra into PdfView
 * and sizes a preview box from the template's aspect. The settings button opens PdfSettingsDialog
 * with the current rect. OK normalizes the rect, stores it in Hawk and returns it with the
 * template config under result code 20. Back in the CLIPED state leaves the clip preview instead
 * of closing.
 */
package com.lanlatra.barcode4.page.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplatePdfConfigBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.util.DisplayUtil;
import com.lanlatra.barcode4.widget.pdf.PdfPageListener;
import com.lanlatra.barcode4.widget.pdf.PdfSettingsDialog;
import com.lanlatra.barcode4.widget.pdf.PdfView;
import com.lanlatra.barcode4.worker.pdf.PdfPrintV2P;

public class PdfCunstomActivity extends XlabelActivity implements PdfPrintV2P.XView, PdfView.PdfViewCallback {

	@BindView(R.id.pageIndicator)
	PdfPageListener mPageIndicator;
	//打开设置对话框
	@BindView(R.id.set)
	ImageView mSettingButton;

	private String filePath;
	/**
	 * Both start at 0 and are passed to clipPreview on back press.
	 */
	private int cropWidth = 0;
	private int cropHeight = 0;
	private TemplatePdfConfigBean mTemplateConfig;
	/**
	 * Preview box size in pixels, computed by initBg.
	 */
	private int bgWidth;
	private int bgHeight;
	@BindView(R.id.pdf_view)
	PdfView pdfView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		pdfView.registerCallback(this);
		pdfView.setOnPageListener(mPageIndicator);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
		Bundle bundle = getIntent().getExtras();
		// The caller must supply extras with "path" and a TemplatePdfConfigBean under "config";
		// initBg reads the config at once.
		filePath = ((String)bundle.getString("path"));
		mTemplateConfig = ((TemplatePdfConfigBean)bundle.getSerializable("config"));
		// Each margin defaults to 0 until OK has stored one.
		int left = Hawk.get("pdf_left",0);
		int top = Hawk.get("pdf_top",0);
		int right = Hawk.get("pdf_right",0);
		int bttom = Hawk.get("pdf_bottom",0);

		Log.e("我的时候","bottom"+bttom+"top"+top);
		pdfView.initWidthAndHeigh(top,left,right,bttom);
		// Posted so loading runs on a later UI-thread message, after initData returns.
		pdfView.post(new Runnable() {
			@Override
			public void run() {
				pdfView.load(filePath);
			}
		});


		initBg();
	}

	/**
	 * Fits the template inside a box of screen width minus 180 px by 270 dp. A wider template is
	 * fitted to the width; a square or taller one is fitted to the height. Example: 900 px
	 * available, template 60x40 gives rate 15 and a 900x600 box. If a tall template's scaled width
	 * still exceeds the available width, both sides become that width.
	 */
	private void initBg() {
			float templateHeight = this.mTemplateConfig.getHeight();
			float templateWidth = this.mTemplateConfig.getWidth();
			int maxWidth = DisplayUtil.getScreen(this).widthPixels;
			int maxHeight = DisplayUtil.dip2px(this,270.0F);
			int deleteLengthExpend = 180;
			maxWidth -= deleteLengthExpend;
			if (templateWidth > templateHeight) {
				float rate = maxWidth / templateWidth;
				this.bgWidth = ((int)(templateWidth * rate));
				this.bgHeight = ((int)(templateHeight * rate));
			}
			else {
				float rate = maxHeight / templateHeight;
				this.bgWidth = ((int)(templateWidth * rate));
				this.bgHeight = ((int)(templateHeight * rate));
				if (this.bgWidth > maxWidth) {
					this.bgHeight = (this.bgWidth = maxWidth);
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
		// While clipped, back leaves the clip preview and keeps the activity open.
		if(this.pdfView.getState() == PdfView.STATE.CLIPED) {
			this.pdfView.clipPreview(true, cropWidth, cropHeight,mTemplateConfig.getPrintDirection());
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void printSuccess() {

	}

	@Override
	public void printFailure(int progress, String message) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void showSettingDialog(final TemplatePdfConfigBean bean) {
		Bundle args = new Bundle();
		// Only the rect's left and top go to the dialog.
		Rect urls= pdfView.getMDrawableFloat();
		args.putInt(PdfSettingsDialog.Companion.getPARAMS_MODE(), 0);
		args.putString("path", this.filePath);
		args.putInt("left", urls.left);
		args.putInt("top", urls.top);
		args.putSerializable(PdfSettingsDialog.Companion.getPARAMS_TEMPLATE(), bean);
		// The PDF file is added only when PdfView has one loaded.
		if (pdfView.getPdfFile() != null) {
			args.putString(PdfSettingsDialog.Companion.getPARAMS_PDFFILE(), this.pdfView.getPdfFile());
		}

		PdfSettingsDialog.Companion.newInstance(args).show(getSupportFragmentManager(), "PdfSettingsDialog");
	}

	private Bitmap dealScale(Bitmap rotateBm) {
		// Bitmaps larger than the box in either dimension are returned unchanged.
		if (rotateBm.getWidth() <= this.bgWidth && rotateBm.getHeight() <= this.bgHeight) {
			float rate = rotateBm.getWidth() / this.bgWidth;
			if (rotateBm.getHeight() / this.bgHeight < rate) {
				return Bitmap.createScaledBitmap(rotateBm, this.bgWidth, this.bgWidth * rotateBm.getHeight() / rotateBm.getWidth(), true);
			}
			rotateBm = Bitmap.createScaledBitmap(rotateBm, this.bgWidth * rotateBm.getWidth() / rotateBm.getHeight(), this.bgHeight, true);
		}
		return rotateBm;
	}

	private Bitmap dealRotateMoveBimap(Bitmap originBm, int rotateAngle) {
		// -1 selects the template's print direction as the angle.
		if (rotateAngle == -1) {
			rotateAngle = this.mTemplateConfig.getPrintDirection();
		}
		final Matrix matrix = new Matrix();
		matrix.reset();
		matrix.setRotate(rotateAngle);
		Bitmap bitmap = Bitmap.createBitmap(originBm, 0, 0, originBm.getWidth(), originBm.getHeight(), matrix, true);
		// The rotated image is copied onto a white ARGB_8888 canvas, so transparent areas come out
		// white. Only the intermediate rotated bitmap is recycled; originBm stays with the caller.
		Bitmap backBm = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(backBm);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap((Bitmap)bitmap, 0.0F, 0.0F, (Paint)null);
		bitmap.recycle();
		return backBm;
	}

	@OnClick({R.id.set, R.id.txt_ok})
	public void onClick(View view) {

		Rect urls= pdfView.getMDrawableFloat();
		switch (view.getId()){
			case R.id.set:
				showSettingDialog(mTemplateConfig);
				break;
			case R.id.txt_ok:
				int top,bottom,right,left;
				// Normalizes a rect that may have been dragged in any direction. For example, top
				// 500 and bottom 100 become top 100 and bottom 500. Equal edges fall to the else
				// branch and keep the same values.
				if (urls.bottom>urls.top){
					top=urls.top;
					bottom=urls.bottom;
				}else{
					top=urls.bottom;
					bottom=urls.top;
				}
				if (urls.right>urls.left){
					right=urls.right;
					left=urls.left;
				}else{
					right=urls.left;
					left=urls.right;
				}
                // Stored so the next initData restores this region.
                Hawk.put("pdf_top", top);
                Hawk.put("pdf_bottom",bottom);
                Hawk.put("pdf_left",left);
                Hawk.put("pdf_right",right);
                Intent intent=new Intent();
                intent.putExtra("left",left);
                intent.putExtra("right",right);
                intent.putExtra("top",top);
                intent.putExtra("bottom",bottom);
                Bundle bundle=new Bundle();
                bundle.putSerializable("config",mTemplateConfig);
                intent.putExtras(bundle);
                // The caller receives the four edges plus the template config under result code
                // 20.
                setResult(20,intent);
                finish();
				break;
		}

	}

	@Override
	protected int layoutId() {
		return R.layout.activity_pdf_custom;
	}

	@Override
	public void onStateChange(final PdfView.STATE state) {
	}



}
