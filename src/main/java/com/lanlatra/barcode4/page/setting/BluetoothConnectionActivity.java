/*
 * Lists nearby classic Bluetooth devices found by discovery and connects to the one the user taps
 * or to the last saved one. initData builds the list adapter, registers one receiver for found
 * devices and for the end of discovery, and loads the device classes to hide from Hawk.
 * refreshDevice runs on resume and on the refresh button: it ensures Bluetooth is on and location
 * permission is granted, then starts discovery. Connecting goes through BluetoothConnectWorker,
 * whose callbacks land in the XView methods. If a printer is already connected, doConenct
 * disconnects first and toConnectNo makes disconnectSuccess reconnect. After a connect succeeds,
 * printer rules for the device name are fetched before the screen closes.
 */
package com.lanlatra.barcode4.page.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.util.http.Http;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.DeviceApi;
import com.lanlatra.barcode4.bean.ConnectedBean;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesData;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesResult;
import com.lanlatra.barcode4.util.BluetoothUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.worker.connectDevice.BluetoothConnectWorker;
import com.lanlatra.barcode4.worker.connectDevice.ConnectDeviceV2P;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;

public class BluetoothConnectionActivity extends XlabelActivity implements ConnectDeviceV2P.XView {
    @BindView(R.id.device_list)
    RecyclerView mDeviceList;
    @BindView(R.id.tv_current_ble_name)
    TextView mTvCurrentBleName;
    @BindView(R.id.layout_connected)
    LinearLayout mLayoutConnected;
    @BindView(R.id.layout_disconnected)
    LinearLayout mLayoutDisconnected;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.btn_refresh)
    TextView txtRefresh;
    @BindView(R.id.ll_recent)
    LinearLayout llRecent;
    @BindView(R.id.recent)
    TextView txtRecent;

    private BluetoothConnectWorker bluetoothConnectWorker;

    /**
     * Set when the user refuses location permission or refuses to turn Bluetooth on. While set,
     * onResume no longer calls refreshDevice, so the user is not prompted again on every return to
     * the screen.
     */
    private boolean getPermissionReject = false;

    private BluetoothAdapter bluetoothAdapter;
    /**
     * Target address and name, filled by a list tap or by the recent-device click. They are read
     * by doConenct and again by disconnectSuccess when it reconnects.
     */
    private String connctAddress;
    private String connectName;
    private ConnectedBean connectedBean;
    private QuickAdapter<BluetoothDevice> adapter;

    private BroadcastReceiver broadcastReceiver;
    /**
     * -1 means no connect is pending. 0 means a disconnect was started only so that connctAddress
     * can be connected next. Every failure path and connectSuccessFinish reset it to -1.
     */
    private int toConnectNo = -1;

    /**
     * Major device class values to hide from the list. This stays empty unless Hawk holds a valid
     * HIDDEN_BLUETOOTH_TYPE array.
     */
    private List<Integer> hiddenBluetoothTypeIntegerList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_bluetooth_connection;
    }

    @Override
    protected void initData() {
        super.initData();
        bluetoothConnectWorker = new BluetoothConnectWorker();
        addPresenter(bluetoothConnectWorker);

        adapter = new QuickAdapter<BluetoothDevice>(this, R.layout.item_bluetooth_device) {
            @Override
            protected void convert(BaseAdapterHelper helper, BluetoothDevice item) {
                String mac = item.getAddress();
                String[] sArray = mac.split(":");
                String name = item.getName();
                // Builds a suffix from the last two address groups. For example,
                // "AA:BB:CC:DD:EE:FF" gives "-EEFF", so "Printer" is shown as "Printer-EEFF",
                // while a name that already contains "-EEFF" is shown unchanged.
                String macEnd = "-" + sArray[sArray.length - 2] + sArray[sArray.length - 1];
                if (TextUtils.isEmpty(name)) {
                    helper.setText(R.id.device_name, "none");
                    return;
                }

                if (name.contains(macEnd)) {
                    helper.setText(R.id.device_name, item.getName());
                } else {
                    helper.setText(R.id.device_name, item.getName() + macEnd);
                }
            }
        };
        broadcastReceiver = new BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // Each found device is sent through addBluetoothDevice, which filters it and
                    // drops duplicates.
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    addBluetoothDevice(device);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    // Restores the refresh button that onClick disabled and labelled as searching.
                    txtRefresh.setText(getString(R.string.BtnBleRefresh));
                    txtRefresh.setEnabled(true);
                }
            }
        };

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        // The same receiver is registered under both filters. The single unregisterReceiver call
        // in onDestroy removes both registrations.
        registerReceiver(broadcastReceiver, filter);
        registerReceiver(broadcastReceiver, filter2);

        // 获取需要过滤的蓝牙类型
        String json = Hawk.get("HIDDEN_BLUETOOTH_TYPE");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<String> stringList = new ArrayList<>();
                // Expects a JSON array of type names. Names missing from
                // BluetoothUtil.BLUETOOTH_TYPE are dropped, and the rest are mapped to their
                // integer values. If the JSON is malformed, the exception is printed and the list
                // keeps its previous contents.
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    stringList.add(array.getString(i));
                }
                hiddenBluetoothTypeIntegerList.clear();
                hiddenBluetoothTypeIntegerList.addAll(
                        stringList.stream()
                                .filter(BluetoothUtil.BLUETOOTH_TYPE::containsKey)
                                .map(BluetoothUtil.BLUETOOTH_TYPE::get)
                                .peek(it -> Log.d("hzq", "需要过滤的蓝牙类型 16进制 ->" + it))
                                .collect(Collectors.toList())
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        boolean connect = XlabelPrintUtil.getInstance().isBleDeviceConnected();

        // The connected panel is shown only when a printer is already connected, and it displays
        // that printer's name.
        mLayoutConnected.setVisibility(connect ? View.VISIBLE : View.GONE);
        if (connect) {
            mTvCurrentBleName.setText(XlabelPrintUtil.getInstance().getConnectedBleName());
        }
        mDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mDeviceList.setAdapter(adapter);


        // The device saved under "connectBt" is offered as a one-tap shortcut. The shortcut reuses
        // the saved address and name through the same doConenct path as a list tap.
        connectedBean = Hawk.get("connectBt");
        if (connectedBean != null) {
            llRecent.setVisibility(View.VISIBLE);
            txtRecent.setText(connectedBean.getName());
            txtRecent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connctAddress = connectedBean.getAddress();
                    connectName = connectedBean.getName();
                    doConenct();
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!getPermissionReject) {
            refreshDevice();
        }
    }

    /**
     * Ties the permission request to doPermissionS and doPermissionF through the annotations.
     */
    private static final int REQUEST_PERMISSION = 60002;

    @RequestPermissionSuccess(requestCode = REQUEST_PERMISSION)
    public void doPermissionS() {
        refreshDevice();
    }

    @RequestPermissionFail(requestCode = REQUEST_PERMISSION)
    public void doPermissionF() {
        XlabelToastUtil.show(R.string.please_enable_bluetooth_location_permissions);
        getPermissionReject = true;
    }

    public void refreshDevice() {
        // Clears the list so each refresh starts empty. The receiver then refills it as devices
        // are found.
        adapter.clear();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            // Asks the system to turn Bluetooth on. The answer comes back to onActivityResult
            // under request code 5.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 5);
        } else {
            boolean hasPermission = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);// android 6 动态获取权限
            if (!hasPermission) {//无权限
                requestPermission(REQUEST_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                try {
                    // Discovery starts only if it is not already running. Results arrive
                    // asynchronously through broadcastReceiver.
                    if (!bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.startDiscovery();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure, the refresh button is restored here, since this path does not
                    // rely on a discovery-finished broadcast to do it.
                    txtRefresh.setText(getString(R.string.BtnBleRefresh));
                    txtRefresh.setEnabled(true);
                    XlabelToastUtil.show(R.string.please_enable_bluetooth_location_permissions);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                // When the user turns Bluetooth on, the refresh runs again. When they refuse,
                // getPermissionReject stops further automatic refreshes.
                refreshDevice();
            } else {
                getPermissionReject = true;
                XlabelToastUtil.show(R.string.PleaseOpenBLEToast);
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void addBluetoothDevice(BluetoothDevice device) {
        // Devices without a name are never listed.
        if (TextUtils.isEmpty(device.getName())) {
            return;
        }

        int type = device.getType();
        int majorDeviceClass = device.getBluetoothClass().getMajorDeviceClass();
        Log.d("hzq", "蓝牙 type -> " + type + ", majorDeviceClass -> " + majorDeviceClass);
        // The match is true if the device's major class is in the hidden list or the device is LE.
        // So when the list is non-empty, every LE device is also skipped here. When the list is
        // empty, anyMatch is false and nothing is skipped at this step.
        if (hiddenBluetoothTypeIntegerList.stream().anyMatch(it -> majorDeviceClass == it || type == BluetoothDevice.DEVICE_TYPE_LE)) {
            return;
        }


        // Only non-LE devices are added. The address check keeps a device that is reported more
        // than once from appearing twice.
        if (type != BluetoothDevice.DEVICE_TYPE_LE) {
            boolean isRepeat = false;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getAddress().equals(device.getAddress())) {
                    isRepeat = true;
                }
            }
            if (!isRepeat) {
                adapter.add(device);
            }

            // Updates the count shown with the number of rows now in the adapter.
            txtNumber.setText(String.format(getString(R.string.search_all_device), "" + adapter.getItemCount()));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the tapped device's address and name into the shared fields before
                // connecting.
                connctAddress = adapter.getItem(position).getAddress();
                connectName = adapter.getItem(position).getName();
                doConenct();
            }

            @Override
            public void onItemLongClick(View view, final int position) {
            }

        });
    }


    private void doConenct() {
        showLoading();
        // Resets any stale pending state first. The value becomes 0 only when a disconnect must
        // come before the connect.
        toConnectNo = -1;
        boolean connect = XlabelPrintUtil.getInstance().isBleDeviceConnected();
        if (connect) {
            toConnectNo = 0;
            // disconnectSuccess will see toConnectNo of 0 and connect to connctAddress.
            bluetoothConnectWorker.disconnect(this);
        } else {
            bluetoothConnectWorker.connect(this, connctAddress, connectName);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void connectSuccess() {
        // Takes a local copy of the name so the callback uses the name that was connected.
        String connectName = this.connectName;
        if (!TextUtils.isEmpty(connectName)) {
            // Requests the printer rules for this device name. A data payload that cannot be
            // parsed becomes an empty rules object. A failed request passes null instead, and in
            // both cases the flow finishes through connectSuccessFinish.
            Http.createApi(DeviceApi.class).getDeviceSettings(0, connectName).enqueue(new DefaultCallBack<PrinterDeviceRulesResult>() {
                @Override
                public void success(PrinterDeviceRulesResult result) {
                    PrinterDeviceRulesData data;
                    try {
                        data = JSON.parseObject(result.getData(), PrinterDeviceRulesData.class);
                    } catch (com.alibaba.fastjson.JSONException e) {
                        data = new PrinterDeviceRulesData();
                        e.printStackTrace();
                    }
                    connectSuccessFinish(data);
                }

                @Override
                public void fail(@NonNull String errorCode, @NonNull String msg) {
                    XLabelLogUtil.d("errorCode -> " + errorCode + ", msg -> " + msg);
                    connectSuccessFinish(null);
                }
            });
        } else {
            connectSuccessFinish(null);
        }
    }

    @Override
    public void connectFailure(String message) {
        dismissLoading();
        // Clears any pending reconnect so a later disconnect closes the screen instead of
        // connecting.
        toConnectNo = -1;
        XlabelToastUtil.show(getString(R.string.tx_connected_failed));
    }

    @Override
    public void disconnectSuccess() {
        dismissLoading();
        // A pending reconnect continues with connect. A plain disconnect, as from the disconnect
        // button, shows a toast and closes the screen.
        if (toConnectNo != -1) {
            bluetoothConnectWorker.connect(this, connctAddress, connectName);
        } else {
            XlabelToastUtil.show(R.string.DisconnectedSuccessfully);
            finish();
        }
    }

    @Override
    public void disconnectFailure(String message) {
        dismissLoading();
        toConnectNo = -1;
        XlabelToastUtil.show(message);
    }

    @OnClick({R.id.btn_disconnect, R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_disconnect:
                showLoading();
                bluetoothConnectWorker.disconnect(this);
                break;
            case R.id.btn_refresh:
                // The button stays disabled until ACTION_DISCOVERY_FINISHED or a discovery failure
                // re-enables it.
                txtRefresh.setText(getString(R.string.searching));
                txtRefresh.setEnabled(false);
                refreshDevice();
                break;
            default:
                break;
        }
    }

    public void connectSuccessFinish(@Nullable PrinterDeviceRulesData data) {
        // When no rules were received and the name starts with "ZPL", print_command_type is stored
        // as 1 in Hawk.
        if (data == null && !TextUtils.isEmpty(connectName) && connectName.startsWith("ZPL")) {
            Hawk.put("print_command_type", 1);
        }

        XLabelLogUtil.d(JSON.toJSONString(data));
        // Stores the rules, which may be null, on the shared print util before the screen closes.
        XlabelPrintUtil.getInstance().setPrinterDeviceRulesData(data);

        dismissLoading();
        toConnectNo = -1;
        XlabelToastUtil.show(R.string.be_connected_successfully);
        finish();
    }
}
