/*
 * Screen that fetches a list of logo categories through GetLogoListWorker and shows them as a name
 * list beside a ViewPager2 holding one LogoItemFragment per category. initData creates the worker,
 * initComponent wires the still-empty name adapter and starts the request, and the worker answers
 * through getLogoListSuccess or getLogoListFailed. Those callbacks switch between the content
 * panel and the blank panel. Tapping a name moves the pager to the page with the same index.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.library.base.util.recyclerview.OnItemClickListener;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.adapter.LogoNameAdapter;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.dto.online_data.LogoData;
import com.lanlatra.barcode4.dto.online_data.LogoResult;
import com.lanlatra.barcode4.widget.LogoClassifyMenuView;
import com.lanlatra.barcode4.worker.online_data.GetLogoListV2P;
import com.lanlatra.barcode4.worker.online_data.GetLogoListWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogoManagerActivity extends XlabelActivity implements GetLogoListV2P.IView{
    @BindView(R.id.rec_logo)
    RecyclerView mRecLogo;
    @BindView(R.id.rec_logo_name)
    RecyclerView mRecLogoName;
    @BindView(R.id.fragment_viewpager)
    ViewPager2 fragmentViewpager;
    private LogoNameAdapter logoNameAdapter;
    private List<LogoData> LogoNameList;

    private List<String> classify1List = new ArrayList<>();
    private Map<String, List<LogoData>> allClassifyMap = new HashMap<>();
    @BindView(R.id.rl_blank)
    RelativeLayout rlBlank;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.logo_classify_view)
    LogoClassifyMenuView logoClassifyView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private GetLogoListWorker getLogoListWorker;

    @Override
    protected int layoutId() {
        return R.layout.activity_logo_manager;
    }

    @Override
    protected void initData() {
        super.initData();
        addPresenter(getLogoListWorker = new GetLogoListWorker());
        // Cancelled is the result a caller sees unless something sets another result before the
        // screen closes.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        LogoNameList = new ArrayList<>();
        logoNameAdapter = new LogoNameAdapter(this, LogoNameList);
        mRecLogoName.setLayoutManager(new LinearLayoutManager(this));
        mRecLogoName.setAdapter(logoNameAdapter);
        // Index 0 is passed to the same call the click handler makes with a tapped position, so
        // the first entry starts out marked.
        logoNameAdapter.clearSelection(0);

        // Relies on initData having already created getLogoListWorker; the request goes out only
        // after the adapter exists, so a reply finds it ready.
        getLogoListWorker.getLogoList();
    }



    @Override
    protected void initListener() {
        logoNameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Name position and page position match because both come from LogoNameList; false
                // jumps straight to the page without a scroll animation.
                fragmentViewpager.setCurrentItem(position, false);
                logoNameAdapter.clearSelection(position);
                logoNameAdapter.notifyDataSetChanged();
            }
            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }


    @Override
    public void beginLoading() {

    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void getLogoListSuccess(LogoResult result) {
        // A null or empty item list is handled like a failure: it shows the blank panel and leaves
        // the tip text as it was.
        if(result.getItems() != null && result.getItems().size() >0){
            showContent();
            LogoNameList.clear();
            // The pager adapter below reads this field on every call, so it sees the list from
            // this reply; with three items it reports three pages.
            LogoNameList = result.getItems();
            // Swiping is turned off, so the name list is the only way to change pages.
            fragmentViewpager.setUserInputEnabled(false);
            fragmentViewpager.setAdapter(new FragmentStateAdapter(this) {
                @Override
                public int getItemCount() {
                    return LogoNameList.size();
                }

                @Override
                public Fragment createFragment(int position) {
                    // Each page is a new fragment built from that item's logo id; for example,
                    // position 2 gets the third item's id.
                    return new LogoItemFragment().bulider(LogoNameList.get(position).getLogoId());
                }
            });

            logoNameAdapter.addAll(LogoNameList);
        }else{
            hideContent();
        }
    }

    @Override
    public void getLogoListFailed(String errno, String errmsg) {
        hideContent();
        // The server's message replaces the tip text shown in the blank panel.
        tvTip.setText(errmsg);
    }

    @Override
    public void tokenExpire() {

    }

    /**
     * showContent and hideContent always give the two panels opposite visibility, so exactly one
     * of them shows.
     */
    private void showContent() {
        llContent.setVisibility(View.VISIBLE);
        rlBlank.setVisibility(View.GONE);
    }

    private void hideContent() {
        llContent.setVisibility(View.GONE);
        rlBlank.setVisibility(View.VISIBLE);
    }

}
