/*
 * Builds the font list for the user. A background thread reads downloaded fonts from the LitePal
 * database, puts two built-in entries at the front, flags the font in use and posts the list to
 * localDownloadedFontDataLiveData. The loading dialog is shown on the caller's thread before the
 * thread starts and dismissed by a post once the list has been delivered.
 */
package com.lanlatra.barcode4.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.FontDataBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class FontListViewModel extends BaseViewModel {
    public MutableLiveData<List<FontDataBean>> localDownloadedFontDataLiveData = new MutableLiveData<>();

    public FontListViewModel(Application application) {
        super(application);
    }

    /**
     * Makes an entry that no database row backs: the one name fills all four name fields, and the
     * entry is flagged as downloaded like the queried rows.
     */
    private FontDataBean getFontDataBean(String name, int id) {
        FontDataBean fontDataBean = new FontDataBean();
        fontDataBean.setFontName(name);
        fontDataBean.setFontKoreanName(name);
        fontDataBean.setEnFontName(name);
        fontDataBean.setcFontName(name);
        fontDataBean.setDownload(true);
        fontDataBean.setFontId(id);
        return fontDataBean;
    }

    /**
     * 从数据库查询本地已下载的字体数据
     */
    public void getLocalDownloadedFontData(String event, Integer currentUseFontID) {
        // Any other event string returns at once, with no dialog and no post.
        if (!TextUtils.equals(event,"local_downloaded_complete")) {
            return;
        }
        showLoadingDialog.setValue(true);
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<FontDataBean> temp = LitePal
                        .where("isDownload = ?", "1")
                        .find(FontDataBean.class);
                if (temp == null) {
                    temp = new ArrayList<>();
                }
                // Both inserts go to index 0, so the system font (id -1) ends up first and the
                // source han sans font (id -2) second, ahead of the database rows.
                temp.add(0,getFontDataBean(MainApplication.getInstance()
                        .getString(R.string.source_han_sans_font),-2));
                temp.add(0,getFontDataBean(MainApplication.getInstance()
                        .getString(R.string.system_font),-1));
                // A null id skips the marking, so no entry is flagged as in use.
                if (currentUseFontID != null) {
                    temp.stream().filter(fontDataBean -> {
                        return currentUseFontID == fontDataBean.getFontId();
                    }).forEach(fontDataBean -> fontDataBean.setUseFonts(true));
                }
                localDownloadedFontDataLiveData.postValue(temp);
                dismissLoadingDialog.postValue(true);
            }
        }.start();
    }
}
