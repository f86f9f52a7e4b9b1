/*
 * Keeps a local LitePal table of font records in step with the font list fetched by
 * GetFontListWorker, and answers lookups against that table. The constructor attaches this object
 * as the worker's view, so the worker's results arrive through the IView callbacks below. On a
 * non-empty result, getFontListSuccess upserts every returned font, deletes rows the server no
 * longer lists, clears the download flag on rows whose file is gone and posts LoadDoneEvent. The
 * download and delete methods flip the isDownload and localFilePath columns for one fontId.
 */
package com.lanlatra.barcode4.util;

import android.content.ContentValues;
import android.content.Context;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.FontDataBean;
import com.lanlatra.barcode4.download.LoadDoneEvent;
import com.lanlatra.barcode4.dto.online_data.FontData;
import com.lanlatra.barcode4.dto.online_data.FontResult;
import com.lanlatra.barcode4.worker.online_data.GetFontListV2P;
import com.lanlatra.barcode4.worker.online_data.GetFontListWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class FontDataManager implements GetFontListV2P.IView {
    private GetFontListWorker getFontListWorker = null;


    /** 加载字体列表数据
     */
    public void load() {
        // Nothing is returned here; results come back through the IView callbacks this class
        // implements.
        getFontListWorker.getFontList();
    }


    public FontDataManager() {
        getFontListWorker = new GetFontListWorker();
        // Attaching this instance is what routes the worker's results into getFontListSuccess.
        getFontListWorker.attachView(this);
    }




    /** 获取当前所有字体列表
     * @return 字体列表
     */
    public List<FontDataBean> getFontDataList() {
        // Returns every stored row, downloaded or not, so it reflects whatever the last successful
        // load left in the table.
        return LitePal.findAll(FontDataBean.class);
    }


    /** 下载完成
     * @param fontId 字体ID
     * @param filePath 本地路径
     * @return 是否成功
     */
    public boolean downloadFontFileComplete(int fontId, String filePath) {
        ContentValues values = new ContentValues();
        values.put("isDownload", true);
        values.put("localFilePath", filePath);
        // updateAll returns the number of rows matched by fontId, so false means no record with
        // that id exists; the file itself is not checked.
        int updateNumber = LitePal.updateAll(FontDataBean.class, values, "fontId=?", String.valueOf(fontId));
        return updateNumber>0;
    }


    /** 删除完成
     * @param fontId 字体ID
     * @return 是否成功
     */
    public boolean deleteFontFileComplete(int fontId) {
        ContentValues values = new ContentValues();
        values.put("isDownload", false);
        values.put("localFilePath", "");
        // Uses the same match rule as downloadFontFileComplete; the empty path matches what
        // getFontListSuccess writes for fonts whose file has vanished.
        int updateNumber = LitePal.updateAll(FontDataBean.class, values, "fontId=?", String.valueOf(fontId));
        return updateNumber>0;
    }


    /** 获取将要使用的字体的本地路径
     * @param fontId 字体ID
     * @return 字体本地路径
     */
    public String getFontLocalFilePath(int fontId) {
        // Gives the empty string when no record has this fontId, and also for a record saved by
        // getFontListSuccess that was never marked downloaded.
        String filePath = "";
        FontDataBean fontDataBean = LitePal.where("fontId=?", String.valueOf(fontId)).findFirst(FontDataBean.class);
        if(fontDataBean!=null) {
            filePath = fontDataBean.getLocalFilePath();
        }
        return filePath;
    }

    public String getFontName(Context context, int fontId){
        String fontName = "";
        FontDataBean fontDataBean = LitePal.where("fontId=?", String.valueOf(fontId)).findFirst(FontDataBean.class);
        if(fontDataBean!=null) {
            fontName = fontDataBean.getFontName();
        } else {
            // Ids without a row fall back to a built-in name: -1 gets the system_font string and
            // any other id gets the source_han_sans_font string.
            fontName = fontId==-1?context.getString(R.string.system_font):context.getString(R.string.source_han_sans_font);
        }
        return fontName;
    }


    @Override
    public void getFontListSuccess(FontResult fontResult) {
        // A null or empty list changes nothing and posts no LoadDoneEvent, so an empty server
        // answer never wipes the table.
        if(fontResult.getList()!=null && !fontResult.getList().isEmpty()) {
            List<String> fontIdList = new ArrayList<>();
            for(FontData fontData:fontResult.getList()) {
                fontIdList.add(String.valueOf(fontData.getFontId()));
                // isNew stays true when a row with this fontId already exists, and becomes false
                // only for a freshly built bean.
                boolean isNew = true;
                FontDataBean fontDataBean = LitePal.where("fontId=?", String.valueOf(fontData.getFontId())).findFirst(FontDataBean.class);
                if(fontDataBean==null) {
                    fontDataBean = new FontDataBean();
                    fontDataBean.setFontId(fontData.getFontId());
                    isNew = false;
                }
                fontDataBean.setFontName(fontData.getFontName());
                fontDataBean.setEnFontName(fontData.getFontEnglishName());
                fontDataBean.setcFontName(fontData.getFontTraditionalName());
                fontDataBean.setFontKoreanName(fontData.getFontKoreanName());
                fontDataBean.setFontUrl(fontData.getFontUrl());
                fontDataBean.setLocale(fontData.getLocale());
                fontDataBean.setFontKind(fontData.getFontKind());
                fontDataBean.setFontCover(fontData.getFontCover());
                // Existing rows are updated in place by their primary id, keeping isDownload and
                // localFilePath; freshly built beans are saved with an empty local path.
                if(isNew) {
                    fontDataBean.update(fontDataBean.getId());
                } else {
                    fontDataBean.setLocalFilePath("");
                    fontDataBean.save();
                }
            }

            // This second pass runs after all upserts, so fontIdList already holds every id the
            // server returned.
            List<FontDataBean> allFont = LitePal.findAll(FontDataBean.class);
            for(FontDataBean fontDataBean:allFont) {
                if(!fontIdList.contains(String.valueOf(fontDataBean.getFontId()))) {
                    // Rows whose fontId is absent from the server list are removed even if their
                    // font was downloaded; the file on disk is left alone.
                    fontDataBean.delete();
                } else if(fontDataBean.isDownload()) {
                    File file = new File(fontDataBean.getLocalFilePath());
                    // A row still marked downloaded whose file is missing is reset to not
                    // downloaded with an empty path, so later lookups do not hand out a dead path.
                    if(!file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put("isDownload", false);
                        values.put("localFilePath", "");
                        LitePal.updateAll(FontDataBean.class, values, "fontId=?", String.valueOf(fontDataBean.getFontId()));
                    }
                }
            }
            // Posted on the default EventBus only after both passes finish.
            EventBus.getDefault().post(new LoadDoneEvent());
        }
    }

    @Override
    public void tokenExpire() {

    }

    @Override
    public void getFontListFailed(String failedCode, String failedMessage) {

    }

    @Override
    public void beginLoading() {

    }

    @Override
    public void finishLoading() {

    }
}
