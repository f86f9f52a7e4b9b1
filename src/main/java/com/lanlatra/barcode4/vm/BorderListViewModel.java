/*
 * Loads the borders of one category page by page and publishes each result, success or failure,
 * through pageResultXLabelLiveData. pageNumber is shared across calls: it advances only after a
 * successful page, so a failed request is retried with the same page. resetPage must run before a
 * refresh or before switching to another category.
 */
package com.lanlatra.barcode4.vm;

import android.app.Application;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.OnlineDataApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.PageBean;
import com.lanlatra.barcode4.dto.PageResult;
import com.lanlatra.barcode4.dto.online_data.BorderData;
import com.lanlatra.barcode4.util.LanguageUtil;
import com.lanlatra.barcode4.widget.drawingboard.livedata.XLabelLiveData;

import org.litepal.LitePal;

/**
 * 边框列表（分页）；分类id为-1时是本地保存的最近使用的边框
 */
public class BorderListViewModel extends BaseViewModel {
    private static final int PAGE_SIZE = 10;
    public XLabelLiveData<PageResult<PageBean<BorderData>>> pageResultXLabelLiveData = new XLabelLiveData<>();
    // The page the next getBorderPage asks for.
    private int pageNumber = 1;

    public BorderListViewModel(Application application) {
        super(application);
    }

    public void resetPage() {
        pageNumber = 1;
    }

    public void getBorderPage(int borderKindId) {
        if (borderKindId == -1) {
            // 最近使用：newest first, in one page
            PageBean<BorderData> page = new PageBean<>();
            page.setList(LitePal.order("insertTime desc").find(BorderData.class));
            // Marking the page as last stops the list from asking for another page of recent
            // borders. pageNumber is not touched here.
            page.setLastPage(true);
            PageResult<PageBean<BorderData>> result = new PageResult<>(page);
            result.setSuccess(true);
            pageResultXLabelLiveData.setValue(result);
            return;
        }
        Http.createApi(OnlineDataApi.class).getBorderPage(LanguageUtil.getCurrentLanguage(), pageNumber, PAGE_SIZE, borderKindId).enqueue(new DefaultCallBack<PageResult<PageBean<BorderData>>>() {
            @Override
            public void success(PageResult<PageBean<BorderData>> bean) {
                // Counts up only on success: once pages 1 and 2 have loaded, the next call asks
                // for page 3, 10 items per page.
                pageNumber++;
                pageResultXLabelLiveData.setValue(bean);
            }

            @Override
            public void fail(String code, String msg) {
                // isSuccess() false tells the page that the request failed.
                pageResultXLabelLiveData.setValue(new PageResult<>());
            }
        });
    }
}
