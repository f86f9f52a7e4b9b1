/*
 * Lets the user crop an image given by URI and preview it in one of four color treatments before
 * returning the crop to the caller. onCreate reads the source URI, the label width and height and
 * a bill flag from the intent's bundle, fixes the crop frame to the image's own proportions and
 * starts loading the image. onClick drives the rest: it switches between the crop panel and the
 * color panel, picks the aspect-ratio rule, selects a color mode, and on submit turns the cropped
 * bitmap into a URI through BitmapCacheUtil and returns it with the chosen colorMode. Color
 * previews are built by showView and getModeBitmap from cropShowBitmap, the crop captured when the
 * color panel opens.
 */
package com.lanlatra.barcode4.widget.image;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.util.BitmapCacheUtil;
import com.lanlatra.barcode4.widget.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Serves as the click listener for every control registered in initListener; CancelAdapt opts this
 * screen out of the autosize library's screen adaptation.
 */
public class CropImageActivity extends XlabelActivity implements View.OnClickListener, CancelAdapt {

    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.rotate)
    ImageView imgRotate;
    @BindView(R.id.close)
    ImageView imgClose;
    @BindView(R.id.submit)
    ImageView imgSubmit;
    @BindView(R.id.layout_cut)
    LinearLayout layoutCut;
    @BindView(R.id.layout_color)
    LinearLayout layoutColor;
    @BindView(R.id.txt_crop)
    TextView txtCut;
    @BindView(R.id.txt_color)
    TextView txtColor;
    @BindView(R.id.original)
    TextView txtOriginal;
    @BindView(R.id.label)
    TextView txtLabel;
    @BindView(R.id.free)
    TextView txtFree;
    @BindView(R.id.crop_color1)
    TextView color1;
    @BindView(R.id.crop_color2)
    TextView color2;
    @BindView(R.id.crop_color3)
    TextView color3;
    @BindView(R.id.crop_color4)
    TextView color4;
    @BindView(R.id.mode_cut)
    LinearLayout modeCut;
    @BindView(R.id.mode_color)
    LinearLayout modeColor;
    @BindView(R.id.im_cut)
    ImageView imCut;
    @BindView(R.id.im_color)
    ImageView imColor;
    /**
     * Selected aspect-ratio chip (original, label or free); it starts null and onClick sets it to
     * txtOriginal on the first tap.
     */
    private TextView txtCurrent;
    /**
     * Selected color chip; onClick sets it to color1 on the first tap, which matches colorMode's
     * starting value of 1.
     */
    private TextView txtColorCurrent;
    /**
     * Pixel size of the source image, measured once by setImageAspectRatio; originHeigh of 0 means
     * it has not been measured yet.
     */
    private int originWidth = 0;
    private int originHeigh = 0;
    /**
     * Label size from the intent extras; it is truncated to int when the label ratio is chosen.
     */
    private float heigh;
    private float width;
    /**
     * Never changed in this class, so each rotate tap passes 90 to rotateImage.
     */
    private int degrees = 0;
    /**
     * Crop captured on entering the color panel; every color preview is derived from it, not from
     * the live crop view.
     */
    private Bitmap cropShowBitmap;
    /**
     * onClick returns early when the tapped panel is already the current mode, so the panel setup
     * runs only on a real change.
     */
    private int mode = 1;   //模式1是裁切  2 是像素

    /**
     * Color treatment 1 to 4 last shown by showView; it is sent back with the result as the "mode"
     * extra.
     */
    private int colorMode = 1;
    private Uri mCropImageUri;
    /**
     * When true, the label-ratio chip is hidden, leaving only the original and free ratios.
     */
    private boolean isBill;

    /**
     * Found by the same id as the bound cropImageView field.
     */
    private CropImageView mCropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mCropImageView = findViewById(R.id.cropImageView);
        // Initialize components of the app
        Intent intent = getIntent();

        // Precondition: the starting intent carries this bundle with the source URI under
        // CROP_IMAGE_EXTRA_SOURCE; missing "heigh", "width" and "isBill" entries read as 0 and
        // false.
        Bundle extras = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        mCropImageUri = extras.getParcelable("CROP_IMAGE_EXTRA_SOURCE");

        heigh = extras.getFloat("heigh");
        width = extras.getFloat("width");

        isBill = extras.getBoolean("isBill");
        if (isBill) {
            txtLabel.setVisibility(View.GONE);
        }
        // The ratio is set and the load is started only on a fresh start, not when the activity is
        // recreated with saved state.
        if (savedInstanceState == null) {
            setImageAspectRatio(mCropImageUri);
            mCropImageView.setImageUriAsync(mCropImageUri);
        }

    }

    /**
     * Fixes the crop frame to the source image's width:height. The first call decodes only the
     * bounds (inJustDecodeBounds allocates no pixels) and caches them in originWidth and
     * originHeigh; later calls reuse the cache. Example: a 3000×2000 photo gives
     * setAspectRatio(3000, 2000), a 3:2 frame. If opening or reading the stream throws
     * IOException, the trace is printed and no ratio is set.
     */
    public void setImageAspectRatio(Uri mCropImageUri) {

        if (originHeigh != 0) {
            mCropImageView.setAspectRatio(originWidth, originHeigh);
        } else {
            ContentResolver resolver = getContentResolver();
            try (InputStream stream = resolver.openInputStream(mCropImageUri)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(stream, null, options);
                originWidth = options.outWidth;
                originHeigh = options.outHeight;
                mCropImageView.setAspectRatio(originWidth, originHeigh);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * Routes taps on the close, rotate and submit buttons, both panel tabs and every ratio and
     * color chip into onClick.
     */
    @Override
    protected void initListener() {
        super.initListener();
        imgClose.setOnClickListener(this);
        imgRotate.setOnClickListener(this);
        imgRotate.setOnClickListener(this);
        layoutColor.setOnClickListener(this);
        layoutCut.setOnClickListener(this);
        txtLabel.setOnClickListener(this);
        txtOriginal.setOnClickListener(this);
        txtFree.setOnClickListener(this);
        txtColor.setOnClickListener(this);
        color1.setOnClickListener(this);
        color2.setOnClickListener(this);
        color3.setOnClickListener(this);
        color4.setOnClickListener(this);
        imgSubmit.setOnClickListener(this);
    }



    /**
     * The method is called when Back Button is pressed before Image Crop Activity close.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports RESULT_CANCELED to the caller, whereas the close button only calls finish.
        setResultCancel();
    }

    /**
     * Rotate the image in the crop image view.
     */
    protected void rotateImage(int degrees) {
        mCropImageView.rotateImage(degrees);
    }

    /**
     * Set the result to cancelled.
     */
    protected void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }



    /**
     * Dispatches every tap by view id. Each chip group acts like radio buttons: the tapped chip
     * gets white text and a focus background, the previous chip is reset to black and unfocused,
     * and the current-chip field moves to it. Tapping the chip that is already selected returns
     * without any change.
     */
    @Override
    public void onClick(View view) {
        if (txtCurrent == null) {
            txtCurrent = txtOriginal;
        }
        if (txtColorCurrent == null) {
            txtColorCurrent = color1;
        }
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.submit:
                // This is the plain crop, not the color preview; the chosen treatment goes back
                // separately as the "mode" extra. If no crop is available, no result is set and
                // the activity just finishes.
                Bitmap cropped = mCropImageView.getCroppedImage();
                if (cropped != null) {
                    Uri uri = BitmapCacheUtil.convert(this,cropped);
                    Intent intent = new Intent();
                    intent.putExtra("uri",uri.toString());
                    intent.putExtra("mode", colorMode);
                    // The caller must match result code 1344; the extras are "uri" as a string and
                    // "mode" as an int from 1 to 4. The bitmap is recycled only after convert has
                    // returned.
                    setResult(1344,intent);
                    cropped.recycle();
                }
                finish();
                break;
            case R.id.rotate:
                rotateImage(degrees + 90);
                break;
            case R.id.layout_cut:
                // Crop panel: shows the crop view and the rotate button, hides the color preview
                // and restores the tab highlighting.
                if (mode == 1) {
                    return;
                } else {
                    mode = 1;
                }
                modeCut.setVisibility(View.VISIBLE);
                modeColor.setVisibility(View.GONE);
                txtColor.setTextColor(getColor(R.color.black_color));
                txtCut.setTextColor(getColor(R.color.colorPrimary));
                imCut.setImageResource(R.drawable.crop_cut_focus);
                imColor.setImageResource(R.drawable.cropcolor_unfocus);
                imgShow.setVisibility(View.GONE);
                cropImageView.setVisibility(View.VISIBLE);
                imgRotate.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_color:
                if (mode == 2) {
                    return;
                } else {
                    mode = 2;
                }
                modeCut.setVisibility(View.GONE);
                modeColor.setVisibility(View.VISIBLE);
                txtColor.setTextColor(getColor(R.color.colorPrimary));
                txtCut.setTextColor(getColor(R.color.black_color));
                imCut.setImageResource(R.drawable.cop_cut_unfocus);
                imColor.setImageResource(R.drawable.crop_color_focus);
                imgShow.setVisibility(View.VISIBLE);
                cropImageView.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the rotate button's space in the layout.
                imgRotate.setVisibility(View.INVISIBLE);
                // The crop is captured only when entering color mode, so a changed frame is seen
                // only after returning to crop mode and back; the preview is redrawn with the last
                // chosen colorMode.
                cropShowBitmap = mCropImageView.getCroppedImage();
                showView(colorMode);
                break;
            case R.id.original:
                if (txtCurrent == txtOriginal) {
                    return;
                }
                txtOriginal.setTextColor(getColor(R.color.white_color));
                txtOriginal.setBackgroundResource(R.drawable.crop_focus);
                txtCurrent.setTextColor(getColor(R.color.black));
                txtCurrent.setBackgroundResource(R.drawable.crop_unfocus);
                txtCurrent = txtOriginal;
                // Locks the frame again to the image's own proportions, using the cached size when
                // it is known.
                mCropImageView.setFixedAspectRatio(true);
                setImageAspectRatio(mCropImageUri);
                break;
            case R.id.label:
                if (txtCurrent == txtLabel) {
                    return;
                }
                txtLabel.setTextColor(getColor(R.color.white_color));
                txtLabel.setBackgroundResource(R.drawable.crop_focus);
                txtCurrent.setTextColor(getColor(R.color.black));
                txtCurrent.setBackgroundResource(R.drawable.crop_unfocus);
                txtCurrent = txtLabel;
                mCropImageView.setFixedAspectRatio(true);
                // Casting truncates, e.g. width 40.5 and heigh 30.0 give a 40:30 frame.
                mCropImageView.setAspectRatio((int) width, (int) heigh);
                break;
            case R.id.free:
                if (txtCurrent == txtFree) {
                    return;
                }
                txtFree.setTextColor(getColor(R.color.white_color));
                txtFree.setBackgroundResource(R.drawable.crop_focus);
                txtCurrent.setTextColor(getColor(R.color.black));
                txtCurrent.setBackgroundResource(R.drawable.crop_unfocus);
                txtCurrent = txtFree;
                // Only unlocks the fixed ratio; no new ratio is set.
                mCropImageView.setFixedAspectRatio(false);
                break;
            // Chips 1 to 4 map directly to showView's position and so to getModeBitmap's mode.
            case R.id.crop_color1:
                if (txtColorCurrent == color1) {
                    return;
                }
                color1.setTextColor(getColor(R.color.white_color));
                color1.setBackgroundResource(R.drawable.bg_crop_color_focus);
                txtColorCurrent.setTextColor(getColor(R.color.black));
                txtColorCurrent.setBackgroundResource(R.drawable.bg_cropcolor_unfocus);
                txtColorCurrent = color1;
                showView(1);
                break;
            case R.id.crop_color2:
                if (txtColorCurrent == color2) {
                    return;
                }
                color2.setTextColor(getColor(R.color.white_color));
                color2.setBackgroundResource(R.drawable.bg_crop_color_focus);
                txtColorCurrent.setTextColor(getColor(R.color.black));
                txtColorCurrent.setBackgroundResource(R.drawable.bg_cropcolor_unfocus);
                txtColorCurrent = color2;
                showView(2);
                break;
            case R.id.crop_color3:
                if (txtColorCurrent == color3) {
                    return;
                }
                color3.setTextColor(getColor(R.color.white_color));
                color3.setBackgroundResource(R.drawable.bg_crop_color_focus);
                txtColorCurrent.setTextColor(getColor(R.color.black));
                txtColorCurrent.setBackgroundResource(R.drawable.bg_cropcolor_unfocus);
                txtColorCurrent = color3;
                showView(3);
                break;
            case R.id.crop_color4:
                if (txtColorCurrent == color4) {
                    return;
                }
                color4.setTextColor(getColor(R.color.white_color));
                color4.setBackgroundResource(R.drawable.bg_crop_color_focus);
                txtColorCurrent.setTextColor(getColor(R.color.black));
                txtColorCurrent.setBackgroundResource(R.drawable.bg_cropcolor_unfocus);
                txtColorCurrent = color4;
                showView(4);
                break;
        }
    }

    /**
     * Records the choice in colorMode and shows a newly built preview; for mode 1 it shows
     * cropShowBitmap itself. cropShowBitmap is assigned only on entering color mode.
     */
    private void showView(int position) {
        Bitmap cropShowBitmap = this.cropShowBitmap;
        colorMode = position;
        Bitmap modeBitmap = getModeBitmap(position, cropShowBitmap);
        imgShow.setImageBitmap(modeBitmap);


    }


    //根据模式获取位图
    public Bitmap getModeBitmap(int mode, Bitmap mBitmap) {

        // Mode 1 and any value outside 2 to 4 return the input bitmap itself; modes 2 to 4 return
        // a new bitmap and leave the input unchanged.
        Bitmap bitmap = mBitmap;
        switch (mode) {
            case 1:
                break;
            case 2:
                bitmap = color2(bitmap);
                break;
            case 3:
                bitmap = color3(bitmap);
                break;
            case 4:
                bitmap = color4(bitmap);
                break;
        }
        return bitmap;
    }

    /**
     * 颜色模式2 将source bitmap变成 灰阶
     */
    private Bitmap color2(Bitmap source) {
        // Draws the source through a color matrix with saturation 0, which turns each pixel gray.
        // The RGB_565 target has no alpha and starts black, so transparent areas come out black.
        Bitmap bitmapRet = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapRet);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // 设置饱和度
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        canvas.drawBitmap(source, 0, 0, paint);
        return bitmapRet;
    }

    /**
     * 颜色模式3 将source bitmap变成 黑白
     */
    private Bitmap color3(Bitmap source) {
        // Hard threshold to black and white: a pixel turns white if any channel is above 128,
        // otherwise black. Example: (200, 10, 10) becomes white, while (128, 128, 128) becomes
        // black because the test is strictly greater.
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pix = new int[width * height];

        source.getPixels(pix, 0, width, 0, 0, width, height);

        int threshold = 128;
        int bR = 0;
        int bG = 0;
        int bB = 0;
        // Opaque alpha for every rewritten pixel, so a semi-transparent pixel becomes fully
        // opaque; pixels with alpha 0 are skipped and keep their value.
        int alpha = 0xff << 24;
        // iterate over the pixels
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // Row-major index, matching the stride of width used by getPixels and setPixels.
                int index = (i * width) + j;
                // get color pixels
                int bright = pix[index];
                int R = (bright >> 16) & 0xff;
                int G = (bright >> 8) & 0xff;
                int B = bright & 0xff;
                int A = (bright >> 24) & 0xff;

                if (A != 0x00) {//透明不变换
                    // if color close to black then turn black, if not then white
                    bR = bG = bB = (R > threshold || B > threshold || G > threshold) ? 255 : 0;
                    // OK, write black and white color to the pixels
                    pix[index] = alpha | (bR << 16) | (bG << 8) | bB;
                }
            }
        }

        // ARGB_8888 keeps the skipped fully transparent pixels transparent.
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bm.setPixels(pix, 0, width, 0, 0, width, height);

        return bm;
    }

    /**
     * 颜色模式4 将source bitmap变成 抖动
     */
    private Bitmap color4(Bitmap source) {
        // 从位图中获得图片信息
        int clrTemp, k = 0;
        // Error-diffusion dither: the source is first grayed as in color2, then each pixel in
        // row-major order is set to black or white, and its error is passed 3/8 to the right, 3/8
        // down and 1/4 down-right.
        int clrThreshold = 128;
        int intWidth = source.getWidth(), intHeight = source.getHeight();
        int intPix[] = new int[intWidth * intHeight];
        int gray[] = new int[intWidth * intHeight];

        Bitmap outBitmap = Bitmap.createBitmap(intWidth, intHeight, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // 设置饱和度
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        canvas.drawBitmap(source, 0, 0, paint);

        outBitmap.getPixels(intPix, 0, intWidth, 0, 0, intWidth, intHeight);
        for (int i = 0; i < intHeight; i++)
            for (int j = 0; j < intWidth; j++) {
                k = i * intWidth + j;
                // After the gray filter R, G and B are equal, so the red byte alone gives the gray
                // level.
                gray[k] = (intPix[k] & 0x00FF0000) >> 16;
            }
        for (int i = 0; i < intHeight; i++)
            for (int j = 0; j < intWidth; j++) {
                k = i * intWidth + j;
                //误差扩散抖动
                if (gray[k] >= clrThreshold) {
                    intPix[k] = 0xFFFFFFFF;
                    // clrTemp is the quantization error: gray 200 becomes white with error -55,
                    // and gray 100 becomes black with error +100, which adds 3*100/8 = 37 to the
                    // right neighbor (integer division). Accumulated values may leave 0 to 255;
                    // only the comparison with 128 uses them.
                    clrTemp = gray[k] - 255;
                } else {
                    intPix[k] = 0xFF000000;
                    clrTemp = 0 + gray[k];
                }


                // 边界特殊处理
                if (j < intWidth - 1 && i < intHeight - 1) {
                    gray[k + 1] = gray[k + 1] + 3 * clrTemp / 8;
                    gray[intWidth * (i + 1) + j] = gray[intWidth * (i + 1) + j] + 3 * clrTemp / 8;
                    gray[intWidth * (i + 1) + j + 1] = gray[intWidth * (i + 1) + j + 1] + clrTemp / 4;
                } else if (j == intWidth - 1 && i < intHeight - 1) {
                    gray[intWidth * (i + 1) + j] = gray[intWidth * (i + 1) + j] + 3 * clrTemp / 8;
                } else if (j < intWidth - 1 && i == intHeight - 1) {
                    gray[i * intWidth + j + 1] = gray[i * intWidth + j + 1] + clrTemp / 4;
                }

            }
        // The black and white pixels go into a new RGB_565 bitmap, which replaces the
        // gray-filtered one.
        outBitmap = Bitmap.createBitmap(intWidth, intHeight, Bitmap.Config.RGB_565);
        outBitmap.setPixels(intPix, 0, intWidth, 0, 0, intWidth, intHeight);

        return outBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Layout resource supplied to XlabelActivity; every id bound in CropImageActivity_ViewBinding
     * must exist in it.
     */
    @Override
    protected int layoutId() {
        return R.layout.crop_image_activity;
    }
}
