/*
 * Border picker screen with a list of border kinds beside a ViewPager2 that holds one
 * BorderListFragment per kind. onCreate shows a loading state, builds the views and the observer,
 * and then asks the view model for the kinds. On success, one list drives both the kinds adapter
 * and the pager, so kind i always maps to page i. A recently-used entry is added first when local
 * border rows exist. Tapping a kind moves the selection mark and jumps the pager to the same
 * index.
 */
package com.lanlatra.barcode4.page.drawingboard.manager;

import android.content.res.ColorStateList;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lanlatra.barcode4.BaseActivityVM;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.adapter.BorderKindAdapter;
import com.lanlatra.barcode4.databinding.ActivityBorderManagerBinding;
import com.lanlatra.barcode4.dto.online_data.BorderData;
import com.lanlatra.barcode4.dto.online_data.BorderKindListData;
import com.lanlatra.barcode4.vm.BorderManagerViewModel;

import java.util.List;

import org.litepal.LitePal;

/**
 * 边框管理页
 */
public class BorderManagerActivity extends BaseActivityVM<BorderManagerViewModel, ActivityBorderManagerBinding> {

    private BorderKindAdapter borderKindAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_border_manager);
        // initView must create borderKindAdapter before the observer's callback calls setList on
        // it.
        showLoading();
        initView();
        initObserver();
        getBorderKindList();
    }

    public void getBorderKindList() {
        viewModel.getBorderKindList();
    }

    public void initObserver() {
        viewModel.borderKindListResultLiveData.observe(this, listResult -> {
            if (listResult.isSuccess()) {
                showContentView();
                List<BorderKindListData> items = listResult.getItems();
                // Any locally saved border row is enough to add the recently-used entry.
                List<BorderData> all = LitePal.findAll(BorderData.class);
                if (all == null || all.isEmpty()) {
                    if (items != null && !items.isEmpty())
                        items.get(0).setSelect(true);
                } else {
                    // Added at index 0 with a null kind id, which BorderListFragment.newInstance
                    // turns into -1. Every real kind therefore shifts one position down in both
                    // the list and the pager.
                    items.add(0, new BorderKindListData(null, getString(R.string.recently_used), true));
                }
                borderKindAdapter.setList(items);
                // Each successful result, including one after onRefresh, installs a new pager
                // adapter built from the same list.
                initViewPager(items);
            } else {
                showError();
            }
        });
    }

    private void initViewPager(List<BorderKindListData> items) {
        // Swiping is turned off, so pages change only through taps on the kinds list.
        bindingView.vp2.setUserInputEnabled(false);
        bindingView.vp2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Each page's fragment is created when first needed, from the kind at the same
                // index.
                return BorderListFragment.newInstance(items.get(position).getBorderKindId());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Requests the kinds again when the base class asks for a refresh.
        getBorderKindList();
    }

    private void initView() {
        bindingView.titleBar.getMiddleTitle().setText(getString(R.string.border));
        bindingView.titleBar.getMiddleTitle().setTextColor(ContextCompat.getColor(this, R.color.white_color));
        bindingView.titleBar.setOnLeftClickListener(v -> finish());

        ImageViewCompat.setImageTintList(bindingView.titleBar.getLeftIcon(), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_color)));
        bindingView.titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

        bindingView.rvBorderGrouping.setLayoutManager(new LinearLayoutManager(this));
        borderKindAdapter = new BorderKindAdapter(R.layout.item_border_group);
        bindingView.rvBorderGrouping.setAdapter(borderKindAdapter);
        borderKindAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<BorderKindListData> data = borderKindAdapter.getData();
            // All flags are cleared before the tapped one is set, so exactly one kind is marked
            // selected.
            data.forEach(item -> item.setSelect(false));
            data.get(position).setSelect(true);
            adapter.notifyDataSetChanged();
            // The pager jumps to the same index without a scroll animation.
            bindingView.vp2.setCurrentItem(position, false);
        });
    }
}
