/*
 * Routes the outcome of a page request to list callbacks, for both loading more and refreshing,
 * from either raw arguments or a PageResult whose page holds the list and a last-page flag. On
 * success, data is delivered first and finishLoadMoreWithNoMoreData follows only on the last page.
 * A null listener is logged and ignored.
 */
package com.lanlatra.barcode4.util;

import com.lanlatra.barcode4.dto.PageBean;
import com.lanlatra.barcode4.dto.PageResult;

import java.util.List;

/**
 * 分页加载数据页面统一帮助类
 */
public class PaginationHelp {

    public static <T> void load(boolean isSuccess, List<T> data, boolean isLastPage, LoadResultListener<T> loadResultListener) {
        if (loadResultListener == null) {
            XLabelLogUtil.e("loadResultListener is null");
            return;
        }
        if (isSuccess) {
            // A successful call with null data invokes no callback at all, whereas refresh passes
            // null through.
            if (data != null) {
                loadResultListener.onLoadData(data);
                if (isLastPage) {
                    loadResultListener.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            loadResultListener.onLoadFail();
        }
    }

    public static <T extends PageBean<B>, B> void load(PageResult<T> result, LoadResultListener<B>
            loadResultListener) {
        if (loadResultListener == null) {
            XLabelLogUtil.e("loadResultListener is null");
            return;
        }
        if (result.isSuccess()) {//成功了
            // A success without a parsed page is reported to the listener as a failure.
            if (result.getPage() == null) {//没有解析到数据
                loadResultListener.onLoadFail();
            } else {
                loadResultListener.onLoadData(result.getPage().getList());
                if (result.getPage().isLastPage()) {//最后一页
                    loadResultListener.finishLoadMoreWithNoMoreData();
                }
            }
        } else {//请求失败了
            loadResultListener.onLoadFail();
        }
    }

    /**
     * Receiver for load-more results; onLoadData gets only the newly fetched page.
     */
    public interface LoadResultListener<T> {
        void onLoadData(List<T> t);

        void onLoadFail();

        void finishLoadMoreWithNoMoreData();
    }

    public static <T> void refresh(boolean isSuccess, List<T> data, boolean isLastPage,
                                   RefreshResultListener<T> refreshResultListener) {
        if (refreshResultListener == null) {
            XLabelLogUtil.e("refreshResultListener is null");
            return;
        }
        if (isSuccess) {
            // data is passed even when null, so the listener must accept it.
            refreshResultListener.onRefreshSuccess(data);
            if (isLastPage) {
                refreshResultListener.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshResultListener.onRefreshFail();
        }
    }

    public static <T extends PageBean<B>, B> void refresh(PageResult<T> result,
                                                          RefreshResultListener<B> refreshResultListener) {
        if (refreshResultListener == null) {
            XLabelLogUtil.e("refreshResultListener is null");
            return;
        }
        if (result.isSuccess()) {//成功了
            // As in load, a success with no parsed page counts as a failed refresh.
            if (result.getPage() == null) {//没有解析到数据
                refreshResultListener.onRefreshFail();
            } else {
                refreshResultListener.onRefreshSuccess(result.getPage().getList());
                if (result.getPage().isLastPage()) {
                    refreshResultListener.finishLoadMoreWithNoMoreData();
                }
            }
        } else {//请求失败了
            refreshResultListener.onRefreshFail();
        }
    }

    public interface RefreshResultListener<T> {
        void onRefreshSuccess(List<T> t);

        void onRefreshFail();

        void finishLoadMoreWithNoMoreData();
    }

}
