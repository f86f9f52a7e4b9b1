/*
 * Connects the app to a device by IP address over Wi‑Fi, listing saved addresses from
 * WifiConnectWorker and showing the current connection from XlabelPrintUtil. A row tap or the
 * connect button stores the target in toConnectAddress. If an address is already connected, the
 * code disconnects first and disconnectSuccess then connects to the stored target. The worker
 * reports back through the XView callbacks, which dismiss the loading state, refresh the list and
 * connection panel, and show a toast. A successful connect closes the screen.
 */
package com.lanlatra.barcode4.page.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.QuickAdapter;
import com.library.base.widget.SwipeLayout;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.worker.connectDevice.ConnectDeviceV2P;
import com.lanlatra.barcode4.worker.connectDevice.WifiConnectWorker;

public class WifiConnectionActivity extends XlabelActivity implements ConnectDeviceV2P.XView {

    @BindView(R.id.ip_address)
    EditText mIpAddress;
    @BindView(R.id.ip_list)
    RecyclerView mIpList;
    @BindView(R.id.tv_current_ip_address)
    TextView mTvCurrentIpAddress;
    @BindView(R.id.layout_connected)
    LinearLayout mLayoutConnected;
    @BindView(R.id.layout_connect)
    LinearLayout mLayoutConnect;
    @BindView(R.id.search)
    ImageButton mSearch;

    private WifiConnectWorker wifiConnectWorker;
    private QuickAdapter<String> adapter;
    /**
     * Pending target carried across the disconnect callback; null means the disconnect should not
     * be followed by a connect.
     */
    private String toConnectAddress = null;

    /**
     * The row's tag is the IP string set in convert; a null tag returns before any loading
     * indicator is shown.
     */
    private View.OnClickListener addressClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) return;
            showLoading();
            toConnectAddress = (String) tag;
            // Only one address can be connected, so the old one is dropped first and
            // disconnectSuccess connects to toConnectAddress.
            if (XlabelPrintUtil.getInstance().isIpAddressConnected()) {
                wifiConnectWorker.disconnect(WifiConnectionActivity.this);
            } else {
                wifiConnectWorker.connect(WifiConnectionActivity.this, toConnectAddress);
            }
        }
    };

    /**
     * The tag is the row's adapter position; after removal, the list is reloaded from the worker
     * so rows and tags match again.
     */
    private View.OnClickListener deleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) return;
            wifiConnectWorker.removeIp((Integer) tag);
            adapter.replaceAll(wifiConnectWorker.getIps());
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_wificonnection;
    }

    @Override
    protected void initData() {
        super.initData();
        wifiConnectWorker = new WifiConnectWorker();
        addPresenter(wifiConnectWorker);

        adapter = new QuickAdapter<String>(this, R.layout.item_wifi_device) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                SwipeLayout swipeLayout = (SwipeLayout) helper.getView(R.id.swipe_layout);
                helper.setText(R.id.ip_address, item)
                        .setTag(R.id.delete, helper.getAdapterPosition())
                        .setOnClickListener(R.id.delete, deleteClick);
                swipeLayout.setOnClickListener(addressClick);
                swipeLayout.setTag(item);
            }
        };
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        mIpList.setLayoutManager(new LinearLayoutManager(this));
        mIpList.setAdapter(adapter);

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(NetworkSearchActivity.class, null);
            }
        });

        // Uses the worker and adapter created in initData, so that method must run before this
        // one.
        refresh();
    }

    /**
     * Reloads saved addresses and toggles the connected panel; the address text is only written
     * while connected, and the panel is hidden otherwise.
     */
    private void refresh() {
        adapter.replaceAll(wifiConnectWorker.getIps());
        boolean connected = XlabelPrintUtil.getInstance().isIpAddressConnected();
        mLayoutConnected.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected) {
            mTvCurrentIpAddress.setText(XlabelPrintUtil.getInstance().getConnectedIpAddress());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void onDestroy() {
        wifiConnectWorker.detachView();
        super.onDestroy();
    }

    @Override
    public void connectSuccess() {
        dismissLoading();
        XlabelToastUtil.show(R.string.be_connected_successfully);
        // On success the screen closes, so no refresh is needed.
        finish();
    }

    @Override
    public void connectFailure(String errMsg) {
        dismissLoading();
        refresh();
        // errMsg is not shown here; the user sees a fixed failure message.
        XlabelToastUtil.show(getString(R.string.tx_connected_failed));
    }

    @Override
    public void disconnectSuccess() {
        dismissLoading();
        refresh();
        // When no target is pending, as after btn_disconnect, this ends with a toast. Otherwise
        // the stored address from a row tap or the connect button is connected now that the old
        // link is closed.
        if (StringUtil.isEmpty(toConnectAddress)) {
            XlabelToastUtil.show(R.string.DisconnectedSuccessfully);
        } else {
            wifiConnectWorker.connect(WifiConnectionActivity.this, toConnectAddress);
        }
    }

    @Override
    public void disconnectFailure(String errMsg) {
        dismissLoading();
        refresh();
        // Unlike connectFailure, this shows the worker's own message.
        XlabelToastUtil.show(errMsg);
    }

    @OnClick({R.id.btn_disconnect, R.id.btn_connect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_disconnect:
                showLoading();
                // Goes through disconnectSuccess. Clearing toConnectAddress makes it a plain
                // disconnect.
                toConnectAddress = null;
                wifiConnectWorker.disconnect(this);
                break;
            case R.id.btn_connect:
                showLoading();
                // The typed text is used as-is, with no format check here.
                toConnectAddress = mIpAddress.getText().toString();
                if (XlabelPrintUtil.getInstance().isIpAddressConnected()) {
                    wifiConnectWorker.disconnect(this);
                } else {
                    wifiConnectWorker.connect(this, toConnectAddress);
                }
                break;
        }
    }
}
