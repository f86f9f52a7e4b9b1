/*
 * Lets the user pick or photograph one image, crop it and preview it, then turns the text
 * recognized in it into a label template. Tapping ll_content asks for permissions under request
 * code 60000. On success the annotated handler opens the Matisse picker with request code 2, and
 * onActivityResult stores the cropped Uri in ImageRecUri and decodes a scaled preview. Tapping
 * btn_set_result needs that Uri and a valid label size. It resolves the Uri to a file path with
 * getRealPathFromURI, which the preview also uses, sends the path to RecognizeService, and opens
 * TemplateEditActivity with one JSON text element for each recognized line.
 */
package com.lanlatra.barcode4.page.setting;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.util.ImageUtil;
import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.page.add.TemplateEditActivity;
import com.lanlatra.barcode4.util.GlideEngine;
import com.lanlatra.barcode4.util.RecognizeService;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.widget.AdjustmentV2Btn;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class ImageRecBuiltActivity extends XlabelActivity {

    @BindView(R.id.iv_picture)
    ImageView mPictureView;
    @BindView(R.id.et_label_width)
    EditText mEtLabelWidth;
    @BindView(R.id.et_label_height)
    EditText mEtLabelHeight;
    @BindView(R.id.image_rec_add)
    ImageView btnImageRecAdd;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.adjbtn_label_height_gap)
    AdjustmentV2Btn mAdjbtnLabelHeight;
    @BindView(R.id.adjbtn_label_width_gap)
    AdjustmentV2Btn mAdjbtnLabelWidth;
    /**
     * Set to a 40 by 30 default in initComponent when null; each recognition result replaces it
     * with the size the user entered.
     */
    private TemplateConfigBean templateConfig = null;
    /**
     * Rebuilt from scratch on each recognition result, so elements from an earlier result are
     * never carried over.
     */
    private ArrayList<String> checkList;

    /**
     * Stays null until the picker returns RESULT_OK; submit refuses to run while it is null.
     */
    private Uri ImageRecUri = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_image_rec_built;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The default is only created when nothing has been set yet.
        if (templateConfig == null) {
            templateConfig = new TemplateConfigBean("label", 40, 30, 0, 0, 1, 1);
        }
        // The listener writes only the integer part of the adjusted value, so 40.7 shows as "40".
        mAdjbtnLabelWidth.setContentView(mEtLabelWidth);
        mAdjbtnLabelWidth.setAdjustListener(new AdjustmentV2Btn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                mEtLabelWidth.setText(String.valueOf((int) value));
            }
        });
        mAdjbtnLabelHeight.setContentView(mEtLabelHeight);
        mAdjbtnLabelHeight.setAdjustListener(new AdjustmentV2Btn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                mEtLabelHeight.setText(String.valueOf((int) value));
            }
        });
    }

    @OnClick({R.id.ll_content, R.id.btn_set_result})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_content: //图库添加
                // API 33 and above ask for the media permissions in place of the storage ones;
                // both branches use request code 60000, the code that doStoragePermissionS and
                // doStoragePermissionF are annotated with.
                if (Build.VERSION.SDK_INT >= 33) {
                    needPermission(60000, "android.permission.CAMERA"
                            , "android.permission.READ_MEDIA_IMAGES"
                            , "android.permission.READ_MEDIA_VIDEO"
                            , "android.permission.READ_MEDIA_AUDIO"
                    );
                } else {
                    needPermission(60000, "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                }
                break;
            case R.id.btn_set_result:
                if (ImageRecUri == null) {
                    Toast.makeText(this, R.string.image_rec_no_picture, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sizes are read from the adjustment buttons, not parsed from the text fields, and
                // truncated to int before the range checks.
                final int labelWidth = (int) mAdjbtnLabelWidth.getValue(), labelHeight = (int) mAdjbtnLabelHeight.getValue();
                // Both bounds are inclusive: a width of 20 or 108 passes, while 19 or 109 shows
                // the width toast and stops.
                if (labelWidth < 20 || labelWidth > 108) {
                    XlabelToastUtil.show(R.string.please_enter_the_correct_width);
                    return;
                }
                if (labelHeight < 10 || labelHeight > 200) {
                    XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
                    return;
                }
                // Recognition takes a file path, so the content Uri from the cropper is resolved
                // first.
                String realPath = getRealPathFromURI(ImageRecUri, "xlabel");
                LogUtil.i("btn_set_result click", "ImageRecUrl:" + ImageRecUri.toString() + ";realPath:" + realPath);

                // The result arrives through the listener; onResult builds the elements and opens
                // the editor, while onError only logs, so a failure leaves the user on this
                // screen.
                RecognizeService.recGeneralBasic(this, realPath, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {

                        checkList = new ArrayList<>();
                        //用换行分割result
                        String[] Reslut = result.split("\\n");
                        LogUtil.e(TAG, "Result=" + result);
                        //按标签尺寸计算每行文本框的位置和大小

                        templateConfig = new TemplateConfigBean("label", labelWidth, labelHeight, 0, 0, 1, 1);
                        Bundle b = new Bundle();
                        b.putSerializable("data_template_config", templateConfig);
                        // The variable y is used as each element's height, not its position. For a
                        // 40 by 30 label: width = 28, height = 3, and x = (40 − 28) / 2 = 6, so
                        // every line is centred horizontally.
                        double width = labelWidth * 0.7, y = labelHeight * 0.1, nowHeight = 0;
                        double x = (labelWidth - width) / 2;
                        for (int i = 0; i < Reslut.length; i++) {
                            // Backslashes are doubled before quotes are escaped, so the backslash
                            // added in front of a quote is not doubled again; a"b becomes a\"b
                            // inside the JSON string.
                            String content = Reslut[i].replace("\\", "\\\\").replace("\"", "\\\"");
                            // nowHeight += 4 is evaluated as the argument, so the y values are 4,
                            // 8, 12... The step stays at 4 whatever the element height is. %f
                            // prints six decimals with a point in any language, e.g. 6.000000.
                            String strResult = String.format(Locale.US, "{\"elementType\":%d,\"x\":%f,\"y\":%f,\"width\":%f,\"height\":%f,\"inputDataType\":1,\"lockLocation\":false,\"controlType\":3,\"takePrint\":true,\"rotationAngle\":0,\"transmutationValue\":0,\"wordSpace\":0,\"linesSpace\":1,\"lineWrap\":true,\"automaticHeightCalculation\":true,\"fontType\":-1,\"textSize\":9,\"horizontalAlignment\":false,\"bold\":false,\"italic\":false,\"underline\":false,\"strikethrough\":false,\"content\":\"%s\"}", 1, x, nowHeight += 4, width, y, content);
                            checkList.add(strResult);
                        }
                        // The editor receives the template config and the element list under the
                        // keys "data_template_config" and "checkList".
                        b.putSerializable("checkList", checkList);
                        gotoActivityNotClose(TemplateEditActivity.class, b);

                    }

                    @Override
                    public void onError(String error) {
                        LogUtil.e(TAG, "Error=" + error);
                    }
                });
        }
    }

    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        // Asks for a single uncounted image, with camera capture through the app's file provider
        // into the "xlabel" folder and free-style cropping; the result comes back to
        // onActivityResult under request code 2.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Zhihu)
                .countable(false)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.lanlatra.barcode4.XlabelProvider", "xlabel"))
                .ableCrop(true)
                .enableFreeStyleCrop(true)
                .cropToolbarTitle(getString(R.string.crop_toolbar_title))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }

    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        // Only a toast is shown; the picker is not opened.
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 matches the forResult call in doStoragePermissionS.
        if (requestCode == 2) {


            if (resultCode == RESULT_OK) {
                // 获取图片 Uri
                final Uri picUrl = UCrop.getOutput(data);
                Log.e("OnActivityResult ", String.valueOf(picUrl));
                ImageRecUri = picUrl;
                btnImageRecAdd.setVisibility(View.GONE);
                mPictureView.setVisibility(View.VISIBLE);

                View view = llContent;
                //按预览区域大小缩放图片
                Bitmap bitmap = GetBitmapFromUri(picUrl, view.getHeight() * view.getWidth());

                mPictureView.setImageBitmap(bitmap);
                LogUtil.e("Matisse", "picUrl.toString: " + picUrl.toString());
            }
        }
    }

    /**
     * Decodes in two passes: a bounds-only pass reads the image size, then a subsampled RGB_565
     * decode is rotated by the Exif orientation. It returns null when reading Exif fails or the
     * full decode gives no bitmap, because the first pass leaves bitmap null.
     */
    private Bitmap GetBitmapFromUri(Uri uri, int maxPreviewImageSize) {

        String urlPath = getRealPathFromURI(uri, "xlabel");
        LogUtil.e("GetBitmapFromUri", "urlPath:" + urlPath);

        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
        // outHeight.
        bitmap = BitmapFactory.decodeFile(urlPath, options);
        try {
            ExifInterface exif = new ExifInterface(urlPath);
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            // The orientation tag is converted to degrees and pre-rotated into the matrix that is
            // applied in createBitmap below.
            int degrees = ImageUtil.exifToDegrees(rotation);
            if (rotation != 0) {
                matrix.preRotate(degrees);
            }
            LogUtil.e("maxPreviewImageSize", String.valueOf(maxPreviewImageSize));

            // The target side is the smallest of the image's shorter side, the preview limit and
            // two thirds of the screen width. For a 3000 by 4000 photo on a 1080-wide screen:
            // min(3000, 480000, 720) = 720.
            int maxOfImageLen = Math.min(options.outWidth, options.outHeight);
            maxOfImageLen = Math.min(maxOfImageLen, maxPreviewImageSize);
            //按屏幕宽度限制缩放尺寸
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Point outSize = new Point();

            manager.getDefaultDisplay().getSize(outSize);
            maxOfImageLen = Math.min(maxOfImageLen, (int) (outSize.x * 2.0f / 3));

            // The sample size comes from the bounds read in the first pass and the 720-style
            // target computed above.
            options.inSampleSize = ImageUtil.calculateInSampleSize(options, maxOfImageLen, maxOfImageLen);

            options.inScaled = true;
            options.inDensity = options.outWidth;
            // RGB_565 stores each pixel in 2 bytes with no alpha, halving memory compared with
            // ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            LogUtil.e("options options", maxOfImageLen + ";options.inSampleSize" + options.inSampleSize);

            bitmap = BitmapFactory.decodeFile(urlPath, options);
            // Applies the Exif rotation; the filter flag smooths the transformed pixels.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            LogUtil.e("GetBitmapFromUri IOException:", e.getMessage());
        } catch (NullPointerException e) {
            LogUtil.e("GetBitmapFromUri NullPointerException:", e.getMessage());
        }

        return bitmap;
    }

    /**
     * Resolves a Uri to a file path. A null Uri gives null. A missing or file scheme gives the Uri
     * path, and a content scheme queries the DATA column. If nothing is found, it builds a path
     * from the last segment under folderName, first in public Pictures and otherwise in the app's
     * own Pictures folder.
     */
    private String getRealPathFromURI(Uri contentUri, String folderName) {
        String res = null;
        if (contentUri == null)
            return null;
        String scheme = contentUri.getScheme();
        if (scheme == null) {
            res = contentUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            res = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        res = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row or column was found.
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(res) && contentUri != null) {
            String urlpath = contentUri.toString();
            // The substring keeps the leading slash, so a Uri ending in /abc.jpg gives
            // xlabel//abc.jpg, which File reduces to xlabel/abc.jpg.
            res = folderName + "/" + urlpath.substring(urlpath.lastIndexOf("/"));
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            LogUtil.e("storageDir", "getExternalStoragePublicDirectory:" + storageDir.getAbsolutePath());
            File imageFile = new File(storageDir, res);
            if (imageFile.exists()) {
                res = imageFile.getAbsolutePath();
            } else {
                // The app-specific path is returned even when no file exists there.
                storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                imageFile = new File(storageDir, res);
                res = imageFile.getAbsolutePath();
            }
        }
        return res;
    }
}
