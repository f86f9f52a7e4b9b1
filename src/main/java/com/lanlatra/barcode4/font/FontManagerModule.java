/*
 * React Native bridge module, registered under the name "FontManager", that keeps a local LitePal
 * table of fonts in step with a list sent from JavaScript and starts font downloads. setFontList
 * inserts or updates rows by fontId, deletes rows whose fontId is absent from the incoming list,
 * and marks downloaded rows as not downloaded when their file has gone. getFontList returns the
 * whole table as a JSON string. downloadFont passes a request to the binder of the download
 * service that the constructor starts and binds. It does nothing while DownloadServiceManager has
 * no binder to give.
 */
package com.lanlatra.barcode4.font;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanlatra.barcode4.bean.FontDataBean;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.download.DownloadService;
import com.lanlatra.barcode4.download.DownloadServiceManager;
import com.lanlatra.barcode4.dto.online_data.FontData;
import com.lanlatra.barcode4.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class FontManagerModule extends ReactContextBaseJavaModule {

    private ReactContext context;

    /**
     * Every new instance starts and binds the download service; downloadFont depends on the binder
     * this makes available.
     */
    public FontManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
        DownloadServiceManager.getInstance().startDownloadService(reactContext);
        DownloadServiceManager.getInstance().bindDownloadService(reactContext);
    }

    @Override
    public String getName() {
        return "FontManager";
    }

    @ReactMethod
    public void getFontList(Promise promise) {
        // Resolves with a JSON text string rather than a bridge array, so the JavaScript side has
        // to parse it.
        promise.resolve(JSON.toJSONString(LitePal.findAll(FontDataBean.class)));
    }

    @ReactMethod
    public void setFontList(String data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            List<FontData> responseData = JSON.parseArray(jsonObject.optString("list"), FontData.class);
            // Incoming ids are kept as strings so the pruning pass below can match them against
            // String.valueOf of each stored fontId.
            List<String> fontIdList = new ArrayList<>();
            for (FontData fontData : responseData) {
                fontIdList.add(String.valueOf(fontData.getFontId()));
                // Looking up by fontId decides the case: no row means insert, a found row means
                // update of its name and URL fields.
                FontDataBean fontDataBean = LitePal.where("fontId=?", String.valueOf(fontData.getFontId())).findFirst(FontDataBean.class);
                boolean isUpdate = true;
                if (fontDataBean == null) {
                    fontDataBean = new FontDataBean();
                    fontDataBean.setFontId(fontData.getFontId());
                    isUpdate = false;
                }
                fontDataBean.setFontName(fontData.getFontName());
                fontDataBean.setEnFontName(fontData.getFontEnglishName());
                fontDataBean.setcFontName(fontData.getFontTraditionalName());
                fontDataBean.setFontKoreanName(fontData.getFontKoreanName());
                fontDataBean.setFontUrl(fontData.getFontUrl());
                // The update targets the row's own primary key id, which is different from fontId.
                if (isUpdate) {
                    fontDataBean.update(fontDataBean.getId());
                } else {
                    // Only new rows get an empty local path; existing rows keep whatever download
                    // path they already had.
                    fontDataBean.setLocalFilePath("");
                    fontDataBean.save();
                }
            }
            // Pruning pass. For example, with stored fontIds 1, 2 and 3 and incoming 1 and 3, row
            // 2 is deleted. Rows 1 and 3 stay, and either one loses its downloaded state if its
            // file is missing.
            List<FontDataBean> fontDataBeanList = LitePal.findAll(FontDataBean.class);
            for (FontDataBean fontDataBean : fontDataBeanList) {
                if (!fontIdList.contains(String.valueOf(fontDataBean.getFontId()))) {
                    fontDataBean.delete();
                } else {
                    if (fontDataBean.isDownload()) {
                        File localFont = new File(fontDataBean.getLocalFilePath());
                        if (!localFont.exists()) {
                            ContentValues values = new ContentValues();
                            values.put("isDownload", false);
                            values.put("localFilePath", "");
                            // Resets isDownload and localFilePath on every row with this fontId,
                            // so a missing file shows as not downloaded.
                            LitePal.updateAll(FontDataBean.class, values, "fontId=?", String.valueOf(fontDataBean.getFontId()));
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void downloadFont(String js) {
        FontDataBean fontDataBean = JSON.parseObject(js, FontDataBean.class);
        // Creates the local font folder before any download is queued, so the service has
        // somewhere to write.
        if (!FileUtil.isFileExist(FileUtil.getLocalFontFilePath())) {
            FileUtil.createLocalFontFolder(context);
        }
        DownloadService.DownloadBinder downloadBinder = DownloadServiceManager.getInstance().getDownloadBinder();
        // Returns silently with no callback to JavaScript when the service binder is not yet
        // available.
        if (downloadBinder == null) {
            return;
        }
        if (!TextUtils.isEmpty(fontDataBean.getFontUrl())) {
            // The extension is taken from the last dot in the URL. For example, fontName "Song"
            // and URL "/f/song.ttf" give "Song.ttf"; a URL with no dot gives just "Song".
            int dotIndex = fontDataBean.getFontUrl().lastIndexOf(".");
            String fileExt = dotIndex >= 0 ? fontDataBean.getFontUrl().substring(dotIndex) : "";
            String fileName = fontDataBean.getFontName() + fileExt;
            // Returns without queuing when the binder's isHasDownload() is true, so this request
            // is dropped rather than queued.
            if (downloadBinder.isHasDownload()) {
                return;
            }
            if (!TextUtils.isEmpty(fileName)) {
                // fontUrl is stored as a path and appended to the server address.
                String downloadUrl = ServerAddress.get() + fontDataBean.getFontUrl();
                // Argument order for the binder is URL, file name, fontId, then the row's primary
                // key id.
                downloadBinder.startDownload(new String[]{downloadUrl, fileName, String.valueOf(fontDataBean.getFontId()), String.valueOf(fontDataBean.getId())});
            }
        }
    }

    /**
     * Returns false at the first permission that is not granted and true when every permission is
     * granted, including when none are passed.
     */
    public boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
