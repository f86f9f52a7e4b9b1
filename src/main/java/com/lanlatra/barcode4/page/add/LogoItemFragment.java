/*
 * Shows one category of logos, fetched page by page from OnlineDataApi, in a list with
 * pull-to-refresh and load-more on scroll. initComponent reads the category id from the arguments,
 * wires the list, scroll and refresh listeners, and requests the first page. getLogoPage fills
 * dtoList and hands it to logoShowAdapter, and the scroll listener advances page until it reaches
 * toTalPage. Tapping a row returns that logo's image address to the calling activity under
 * "data_logo_address" with RESULT_OK and finishes the activity. page, toTalPage and dtoList are
 * shared by the listeners and the network callback.
 */
package com.lanlatra.barcode4.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.library.base.util.ToastUtil;
import com.library.base.util.http.Http;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.squareup.picasso.Picasso;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.OnlineDataApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.config.XlabelFragment;
import com.lanlatra.barcode4.dto.online_data.LogoImageData;
import com.lanlatra.barcode4.util.LanguageUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LogoItemFragment extends XlabelFragment {
    @BindView(R.id.swipyRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecLogo;
    @BindView(R.id.rl_blank)
    RelativeLayout rlBlank;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    LinearLayoutManager linearLayoutManager;
    //Logo种类id
    private int logoKindId = 2, page = 1, toTalPage = -1;
    /**
     * Set on each scroll event and read when scrolling stops to see whether the last row is on
     * screen; page counts from 1, and toTalPage stays -1 until the first successful response, so
     * load-more does nothing before then.
     */
    private int lastVisibleItem;
    private List<LogoImageData.PageDTO.ListDTO> dtoList;

    @Override
    protected int layoutId() {
        return R.layout.fragment_logo_item;
    }

    @Override
    protected void initComponent() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Expects the arguments bundle that bulider sets; if the key is missing, getInt yields 0.
        logoKindId = getArguments().getInt("logoKindId");
        dtoList = new ArrayList<>();
        mRecLogo.setLayoutManager(linearLayoutManager);
        mRecLogo.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.bg_split_line_color), 3));
        mRecLogo.setAdapter(logoShowAdapter);
        mRecLogo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More is loaded only when scrolling settles with the adapter's last item visible.
                // Example: 10 rows, last visible position 9, and 9 + 1 == 10 triggers. If page 1 <
                // toTalPage 3, page becomes 2 and is fetched; once page equals toTalPage, only the
                // end-of-list toast shows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == logoShowAdapter.getItemCount()) {
                    if (page < toTalPage) {
                        page++;
                        // page is incremented first because getLogoPage reads the field, not a
                        // parameter.
                        getLogoPage(logoKindId);
                        refreshLayout.setRefreshing(true);
                        XlabelToastUtil.refreshLayoutToast(getString(R.string.tx_loading));
                    } else {
                        refreshLayout.setRefreshing(false);
                        XlabelToastUtil.refreshLayoutToast(getString(R.string.tx_load_end));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Pull-to-refresh is enabled only while the list is at its very top: the first
                // child's top is at or below zero and the list cannot scroll further up.
                // Elsewhere, a downward swipe scrolls the list instead.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0 && recyclerView != null && !recyclerView.canScrollVertically(-1));
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white_color);
        refreshLayout.setColorSchemeResources(R.color.color_37C2BB);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                //清除之前的数据
                dtoList.clear();
                // The list is emptied on screen and page is reset to 1 before fetching, so the
                // response takes the page-1 branch and replaces dtoList instead of appending to
                // old rows.
                logoShowAdapter.replaceAll(dtoList);
                page = 1;
                getLogoPage(logoKindId);
            }
        });

        logoShowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getActivity(), TemplateEditActivity.class);
                // position indexes dtoList, which matches the adapter's rows because each update
                // passes dtoList to replaceAll.
                intent.putExtra("data_logo_address", dtoList.get(position).getLogoImg());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        getLogoPage(logoKindId);
    }

    /**
     * 创建指定Logo种类的片段
     */
    public LogoItemFragment bulider(int logoKindId) {
        // Builds a new instance instead of configuring this one; the category id travels in the
        // arguments bundle so initComponent can read it back.
        LogoItemFragment fragment = new LogoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("logoKindId", logoKindId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void refreshUI() {


    }

    /**
     * 根据Logo种类获取 在线数据接口
     */
    private void getLogoPage(int logoKindId) {
        OnlineDataApi api = Http.createApi(OnlineDataApi.class);
        int currentLanguage = LanguageUtil.getCurrentLanguage();

        // Language code 5 is sent as 2 and any other code as is; the request asks for page number
        // page, with 10 items per page, for this category.
        api.getLogoPage(currentLanguage == 5 ? 2 : currentLanguage, "accessToken", 1, page, 10, logoKindId).enqueue(new DefaultCallBack<LogoImageData>() {
            @Override
            public void success(LogoImageData data) {
                // A null refreshLayout means the views are no longer bound, so the response is
                // dropped.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);

                // A null or empty first page shows the blank placeholder. An empty later page
                // still shows content and keeps the rows already loaded.
                if (page == 1 && (data.getPage().getList() == null || data.getPage().getList().size() <= 0)) {
                    hideContent();
                } else {
                    showContent();
                    // Failures inside this block are shown as a toast with the exception text; the
                    // refresh indicator was already stopped above.
                    try {
                        toTalPage = data.getPage().getTotalPage();
                        if (page == 1) {
                            // Page 1 adopts the response list itself as dtoList, and later pages
                            // append to that list.
                            dtoList = data.getPage().getList();
                        } else if (data.getPage().getList() != null) {
                            dtoList.addAll(data.getPage().getList());
                        }
                        logoShowAdapter.replaceAll(dtoList);
                    } catch (Exception e) {

                        ToastUtil.show(e.toString());

                    }

                }
            }

            @Override
            public void fail(String code, String message) {
                if (refreshLayout == null) {
                    return;
                }
                // Stops the refresh indicator and shows the message from the failed call.
                refreshLayout.setRefreshing(false);
                ToastUtil.show(message);
            }
        });
    }

    private void showContent() {
        mRecLogo.setVisibility(View.VISIBLE);
        rlBlank.setVisibility(View.GONE);

    }

    private void hideContent() {
        rlBlank.setVisibility(View.VISIBLE);
        mRecLogo.setVisibility(View.GONE);

    }

    /**
     * Each row loads its logo with Picasso into iv_details; rows come from the list last passed to
     * replaceAll.
     */
    private QuickAdapter<LogoImageData.PageDTO.ListDTO> logoShowAdapter = new QuickAdapter<LogoImageData.PageDTO.ListDTO>(getContext(), R.layout.item_logo_detail) {
        @Override
        protected void convert(BaseAdapterHelper helper, LogoImageData.PageDTO.ListDTO item) {
            if (!TextUtils.isEmpty(item.getLogoImg())) {
                try {
                    // Paths not starting with "http" are prefixed with the server address. An
                    // empty path, or an exception while starting the load, leaves the row's image
                    // as it was.
                    Picasso.with(LogoItemFragment.this.getContext()).load(item.getLogoImg().startsWith("http") ? item.getLogoImg() : ServerAddress.get() + item.getLogoImg()).into(helper.getImageView(R.id.iv_details));
                } catch (Exception e) {
                    System.out.println();
                }
            }
        }
    };
}
