/*
 * Lists printers found by a network search and lets the user connect to one or edit its settings.
 * initData registers a connect worker and a search worker as presenters and creates the list
 * adapter, which initComponent then attaches, so initData has to run first. refresh clears the
 * list and starts a search, and each found printer comes back through onDeviceFound. Tapping a row
 * connects to that printer's IP address; the row's edit button opens NetworkSettingActivity. A
 * search is restarted on resume, on the search button and after a failed connect or disconnect,
 * and stopped in onStop.
 */
package com.lanlatra.barcode4.page.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.LoadingUtil;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.NetworkPrinter;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.worker.connectDevice.ConnectDeviceV2P;
import com.lanlatra.barcode4.worker.connectDevice.WifiConnectWorker;
import com.lanlatra.barcode4.worker.networkSearch.NetworkSearchV2P;
import com.lanlatra.barcode4.worker.networkSearch.UpdSearchWorker;

/**
 * Implements both view interfaces so the two workers can call back into this screen.
 */
public class NetworkSearchActivity extends XlabelActivity implements ConnectDeviceV2P.XView, NetworkSearchV2P.XView {

    @BindView(R.id.printerList)
    RecyclerView mPrinterList;
    private QuickAdapter<NetworkPrinter> mAdapter;

    private WifiConnectWorker wifiConnectWorker;
    private UpdSearchWorker searchWorker;

    @Override
    protected int layoutId() {
        return R.layout.activity_networksearch;

    }

    @Override
    protected void initData() {
        super.initData();

        // Both workers are kept in fields as well, since the screen calls connect, startSearch and
        // stop on them directly.
        addPresenter(wifiConnectWorker = new WifiConnectWorker());
        addPresenter(searchWorker = new UpdSearchWorker());

        mAdapter = new QuickAdapter<NetworkPrinter>(this, R.layout.item_network_device) {
            @Override
            protected void convert(BaseAdapterHelper helper, NetworkPrinter item) {
                // Each row shows the printer's IP and MAC address; its edit button passes the
                // whole printer under the key "printer".
                helper.setText(R.id.ip_address, item.getIPAddress())
                        .setText(R.id.mac_address, item.getMACAddress())
                        .setOnClickListener(R.id.edit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle b = new Bundle();
                                b.putSerializable("printer", item);
                                gotoActivityNotClose(NetworkSettingActivity.class, b);
                            }
                        });
            }
        };
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        // 设置处理select被点击的函数
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Null-checks the item before using its IP address.
                if (mAdapter.getItem(position) != null) {
                    wifiConnectWorker.connect(NetworkSearchActivity.this, mAdapter.getItem(position).getIPAddress());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mPrinterList.setLayoutManager(new LinearLayoutManager(this));
        mPrinterList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mPrinterList.setAdapter(mAdapter);

        refresh();
    }

    private void refresh() {
        // Clearing first means printers that no longer answer drop out of the list after each new
        // search.
        mAdapter.clear();
        // 调用查询打印机函数
        searchWorker.startSearch();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The search is stopped when the screen is hidden and started again by refresh in
        // onResume.
        searchWorker.stop();
    }

    @Override
    protected void onDestroy() {
        // The connect worker is detached before the base class tears down.
        wifiConnectWorker.detachView();
        super.onDestroy();
    }


    @OnClick({R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                refresh();
                break;
        }
    }

    @Override
    public void onDeviceFound(NetworkPrinter info) {
        // Relies on NetworkPrinter's equals to skip a printer that answers more than once.
        if (!mAdapter.getData().contains(info)) {
            mAdapter.add(info);
        }
    }


    // 点击列表项后的连接结果处理
    @Override
    public void connectSuccess() {
        // A successful connection closes this screen.
        LoadingUtil.hidden();
        XlabelToastUtil.show(R.string.be_connected_successfully);
        finish();
    }

    @Override
    public void connectFailure(String message) {
        LoadingUtil.hidden();
        // After a failed connect the list is searched again before the toast is shown.
        refresh();
        XlabelToastUtil.show(getString(R.string.tx_connected_failed));
    }

    @Override
    public void disconnectSuccess() {
        LoadingUtil.hidden();
        refresh();
    }

    @Override
    public void disconnectFailure(String message) {
        LoadingUtil.hidden();
        refresh();
        XlabelToastUtil.show(message);
    }

    /**
     * The remaining interface callbacks have empty bodies, so this screen does nothing with device
     * info or config results.
     */
    @Override
    public void onDeviceInform1(String madd, String sip, String sver) {

    }

    @Override
    public void onDeviceInform2(boolean singlecolor) {

    }

    @Override
    public void onConfigResult(boolean success) {

    }
}
