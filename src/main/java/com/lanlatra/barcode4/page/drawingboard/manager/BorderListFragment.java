/*
 * Shows one page of border choices in a list that can be refreshed and paged. When the user taps a
 * border, the fragment saves it to a small local history and hands it back to the calling activity
 * as the result. onCreate reads the kind id from the arguments, and onViewCreated builds the list
 * and then attaches the observer. onFirstLoadData, refresh and load-more all request data from the
 * view model. The view model posts a PageResult, and the observer either appends it or replaces
 * the list, depending on the refresh layout's state.
 */
package com.lanlatra.barcode4.page.drawingboard.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ali.onepass.AppUtils;
import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlatra.barcode4.BaseFragmentVM;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.adapter.BorderListAdapter;
import com.lanlatra.barcode4.databinding.FragmentBorderListBinding;
import com.lanlatra.barcode4.dto.PageResult;
import com.lanlatra.barcode4.dto.online_data.BorderData;
import com.lanlatra.barcode4.util.PaginationHelp;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.vm.BorderListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 边框列表
 */
public class BorderListFragment extends BaseFragmentVM<BorderListViewModel, FragmentBorderListBinding> {


    /**
     * Kind whose borders are listed, with -1 meaning no kind. With -1, load-more is turned off and
     * reload() returns true.
     */
    private int borderKindId = -1;
    private Observer observer;
    private BorderListAdapter adapter;
    /**
     * Argument key under which newInstance stores the kind id and onCreate reads it back.
     */
    private static final String BORDER_KIND_ID = "borderKindId";
    /**
     * Intent extra key under which the tapped BorderData is returned to the caller.
     */
    public static final String BORDER = "border";

    /**
     * A null id is stored as -1, the same sentinel the field starts with.
     */
    public static BorderListFragment newInstance(Integer borderKindId) {
        Bundle args = new Bundle();
        args.putInt(BORDER_KIND_ID, borderKindId == null ? -1 : borderKindId);
        BorderListFragment fragment = new BorderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the id stays -1.
        Bundle arguments = getArguments();
        if (arguments != null)
            borderKindId = arguments.getInt(BORDER_KIND_ID);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initObserver, because the observer uses the adapter and the
        // refresh layout that initView sets up.
        showContentView();
        initView();
        initObserver();
    }

    private void initObserver() {
        // Picks the branch from the layout's state: during load-more the page is appended.
        // Otherwise, after a refresh or the first load, the page replaces the whole list.
        observer = (Observer<PageResult>) result -> {
            if (bindingView.smartRefreshLayout.isLoading()) {
                PaginationHelp.load(result, new PaginationHelp.LoadResultListener<BorderData>() {
                    @Override
                    public void onLoadFail() {
                        bindingView.smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onLoadData(List<BorderData> data) {
                        adapter.addData(data);
                        XLabelLogUtil.d(JSON.toJSONString(data));
                        bindingView.smartRefreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void finishLoadMoreWithNoMoreData() {
                        bindingView.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
            } else {
                PaginationHelp.refresh(result, new PaginationHelp.RefreshResultListener<BorderData>() {
                    @Override
                    public void onRefreshSuccess(List<BorderData> data) {
                        adapter.setList(data);
                        XLabelLogUtil.d(JSON.toJSONString(adapter.getData()));
                        bindingView.smartRefreshLayout.finishRefresh(true);
                        // Re-enables load-more after an earlier page has reported that there is no
                        // more data.
                        bindingView.smartRefreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onRefreshFail() {
                        bindingView.smartRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void finishLoadMoreWithNoMoreData() {
                        bindingView.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
            }
        };
        // Observes with the view lifecycle, so the callback stops when the view is destroyed and
        // never touches an old binding.
        viewModel.pageResultXLabelLiveData.observe(getViewLifecycleOwner(), observer);
    }

    private void initView() {
        bindingView.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is reset before loading, so a refresh asks for the first page again.
                // Load-more skips this and continues from the view model's current page.
                viewModel.resetPage();
                loadData();
            }
        });
        // The -1 list has no paging, so only pull-to-refresh stays active.
        if (borderKindId == -1)
            bindingView.smartRefreshLayout.setEnableLoadMore(false);

        bindingView.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BorderListAdapter(R.layout.item_border, new ArrayList<>());
        // A 10dp empty header view that acts as top spacing above the first item.
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(MainApplication.getReactContext(), 10)));
        adapter.addHeaderView(view);
        bindingView.rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            BorderData item = (BorderData) adapter.getData().get(position);
            // The pick is written to the local history before the activity closes.
            updateLocalBorder(item);
            XLabelLogUtil.d(JSON.toJSONString(item));
            Intent intent = new Intent();
            intent.putExtra(BORDER, item);
            // Returns RESULT_OK with the border under the BORDER extra, then closes the host
            // activity.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
    }

    /**
     * Cap on the number of BorderData rows kept locally.
     */
    private int maxLocalBorderDataSize = 8;

    /**
     * If a row with this borderId already exists, its URLs and kind name are refreshed and its
     * insertTime is set to now, which makes it the newest. Otherwise the oldest row is dropped
     * once the cap is reached, and the item is saved. Example: with 8 rows stored and a new id,
     * the row with the smallest insertTime is deleted and 8 rows remain.
     */
    private void updateLocalBorder(BorderData item) {
        //更新点击
        List<BorderData> find = LitePal.where("borderId = ?", String.valueOf(item.getBorderId())).find(BorderData.class);
        if (find != null && !find.isEmpty()) {
            BorderData localBorderData = find.get(0);
            localBorderData.setBorderKindName(item.getBorderKindName());
            localBorderData.setInsertTime(System.currentTimeMillis());
            localBorderData.setFillImgUrl(item.getFillImgUrl());
            localBorderData.setThumbUrl(item.getThumbUrl());
            localBorderData.setHeaderImgUrl(item.getHeaderImgUrl());
            localBorderData.setFooterImgUrl(item.getFooterImgUrl());
            // The update is written to every row whose borderId matches.
            localBorderData.updateAll("borderId = ?", String.valueOf(item.getBorderId()));
        } else {
            // Sorted by ascending insertTime, so index 0 is the oldest row.
            List<BorderData> all = LitePal.order("insertTime").find(BorderData.class);
            // Deletes at most one row per call.
            if (all.size() >= maxLocalBorderDataSize) {
                BorderData borderData = all.get(0);
                borderData.delete();
            }
            item.setInsertTime(System.currentTimeMillis());
            item.save();
        }
    }

    @Override
    protected void onFirstLoadData() {
        super.onFirstLoadData();
        // For a real kind this only plays the refresh animation. loadData is then called directly,
        // and because the layout is not loading, the result takes the refresh branch, whose
        // finishRefresh ends the animation.
        if (borderKindId != -1)
            bindingView.smartRefreshLayout.autoRefreshAnimationOnly();
        loadData();
    }

    @Override
    protected boolean reload() {
        // Returns true only for the -1 list.
        return borderKindId == -1;
    }

    private void loadData() {
        // First load, refresh and load-more all make the same request; the page position is kept
        // in the view model.
        viewModel.getBorderPage(borderKindId);
    }

    @Override
    public int setContent() {
        return R.layout.fragment_border_list;
    }
}
