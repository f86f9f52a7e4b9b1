package com.lanlatra.barcode4.widget;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.page.add.AttributePictureModuleFragment;
import com.lanlatra.barcode4.util.BlackWhiteTransformation;
import com.lanlatra.barcode4.util.FlatTransformation;
import com.lanlatra.barcode4.util.Gray256Transformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picture element (type 6). The content is the picture's address: a content: or file: Uri picked
 * on the phone (uploaded when the template is saved to the cloud) or the URL it was uploaded to.
 * It is shown in a colour mode (1 original, 2 256 greys, 3 black and white, 4 flat) with a grey
 * threshold, fitted into the element or stretched over it (tile).
 */
public class XlabelPictureView extends BaseControlView {
    protected final String KEY_COLOR_MODE = "colorMode";
    protected final String KEY_GRAY_VALUE = "grayValue";
    protected final String KEY_TILE = "tile";

    protected ImageView ivPicture = null;
    protected String content = "";
    protected int colorMode = 1;
    protected int grayValue = 128;
    protected boolean tile = false;

    public XlabelPictureView(String content, TemplatePageView templatePageView, float scale) {
        super(templatePageView, scale);
        ivPicture = findViewById(R.id.iv_content);
        this.content = content == null ? "" : content;
        loadPicture();
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_image_view;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributePictureModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected int elementType() {
        return 6;
    }

    @Override
    protected int defaultWidth() {
        return 200;
    }

    @Override
    protected int defaultHeight() {
        return 200;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * Loads the content without the memory or disk cache, so a changed colour mode or file is read
     * again.
     */
    protected void loadPicture() {
        ivPicture.setScaleType(tile ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        if (StringUtil.isEmpty(content)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        if (colorMode == 2) {
            requestOptions = requestOptions.transform(new Gray256Transformation());
        } else if (colorMode == 3) {
            requestOptions = requestOptions.transform(new BlackWhiteTransformation(grayValue));
        } else if (colorMode == 4) {
            requestOptions = requestOptions.transform(new FlatTransformation(grayValue));
        }
        if (content.startsWith("content:") || content.startsWith("file:")) {
            Glide.with(getContext()).load(Uri.parse(content)).apply(requestOptions).into(ivPicture);
        } else {
            Glide.with(getContext()).load(address()).apply(requestOptions).into(ivPicture);
        }
    }

    /**
     * Where a content that is no Uri is loaded from.
     */
    protected String address() {
        return content;
    }

    public int getColorMode() {
        return colorMode;
    }

    public void setColorMode(int colorMode) {
        final int newColorMode = colorMode;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelPictureView.this.colorMode = newColorMode;
                loadPicture();
            }
        });
    }

    public int getGrayValue() {
        return grayValue;
    }

    public void setGrayValue(int grayValue) {
        final int newGrayValue = grayValue;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelPictureView.this.grayValue = newGrayValue;
                loadPicture();
            }
        });
    }

    public boolean isTile() {
        return tile;
    }

    public void setTile(boolean tile) {
        final boolean newTile = tile;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelPictureView.this.tile = newTile;
                loadPicture();
            }
        });
    }

    public void setAngle(int angle) {
        final int newAngle = angle;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                setRotationAngle(newAngle);
            }
        });
    }

    /**
     * Only pictures from the phone (content: or file:) are uploaded.
     */
    public boolean isUploadFile() {
        return content.startsWith("content:") || content.startsWith("file:");
    }

    public Uri getFilePathUri() {
        return Uri.parse(content);
    }

    /**
     * The file behind the content: the path of a file: Uri, or the MediaStore DATA column of a
     * content: Uri; null when it cannot be found.
     */
    public String getFilePath() {
        Uri uri = Uri.parse(content);
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
        }
        return path;
    }

    /**
     * The picture now lives at url; the shown image stays as it is.
     */
    public void setUploadContent(String url) {
        content = url;
    }

    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            saveObject.put(KEY_COLOR_MODE, String.valueOf(colorMode));
            saveObject.put(KEY_GRAY_VALUE, String.valueOf(grayValue));
            saveObject.put(KEY_TILE, tile);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        content = jsonObject.optString(KEY_CONTENT, content);
        colorMode = (int) getObjectFloat(jsonObject, KEY_COLOR_MODE, colorMode);
        // Old templates may have no colour mode stored.
        if (colorMode == 0) {
            colorMode = 1;
        }
        grayValue = (int) getObjectFloat(jsonObject, KEY_GRAY_VALUE, grayValue);
        tile = getObjectBoolean(jsonObject, KEY_TILE, tile);
        loadPicture();
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }
}
