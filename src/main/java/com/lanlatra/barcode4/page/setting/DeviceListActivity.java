/*
 * Lets the user pick a label printer over Bluetooth, over Wi-Fi by typed-in IP address, or from a
 * short list of recent devices, and shows which printer is currently connected. initData loads the
 * recent list from Hawk, registers the broadcast and EventBus receivers, and asks for Bluetooth to
 * be switched on and for permissions before discovery starts; each discovered device passes
 * through addBluetoothDevice into the list adapter. A tap records connectAddress, connectName or
 * toConnectAddress, moves that device to the head of itemList, and hands it to
 * BluetoothConnectWorker or WifiConnectWorker. If a printer is already connected, a confirm dialog
 * disconnects it first. The worker callbacks save itemList under "connected_device_name", and the
 * activity finishes on success. Device type 0 means Bluetooth and 1 means Wi-Fi throughout.
 */
package com.lanlatra.barcode4.page.setting;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.util.LogUtil;
import com.library.base.util.http.Http;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.DeviceApi;
import com.lanlatra.barcode4.bean.ConnectedBean;
import com.lanlatra.barcode4.bean.ItemDeviceBean;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.dialog.AddWifiPrinterDialog;
import com.lanlatra.barcode4.dialog.ConfirmConnectDialog;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesData;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesResult;
import com.lanlatra.barcode4.event.UsbConnectEvent;
import com.lanlatra.barcode4.event.UsbDisconnectEvent;
import com.lanlatra.barcode4.event.WifiDisconnectEvent;
import com.lanlatra.barcode4.listenner.XlabelDisConnectListener;
import com.lanlatra.barcode4.util.BluetoothUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.worker.connectDevice.BluetoothConnectWorker;
import com.lanlatra.barcode4.worker.connectDevice.ConnectDeviceV2P;
import com.lanlatra.barcode4.worker.connectDevice.WifiConnectWorker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Passes itself to both connect workers as their view, so the connect and disconnect callbacks
 * near the end of the class are where connection results arrive.
 */
public class DeviceListActivity extends XlabelActivity implements ConnectDeviceV2P.XView {

    /**
     * The two request codes keep the two permission rounds apart: 60012 is the round before the
     * system enable-Bluetooth dialog, and 60011 is the round before scanning.
     */
    private static final int BT_REQUEST_CODE = 60011;
    private static final int BT_OPEN_REQUEST_CODE = 60012;

    @BindView(R.id.iv_connect_device_type)
    ImageView mIvConnectDeviceType;
    @BindView(R.id.tv_current_ble_name)
    TextView mTvCurrentBleName;
    @BindView(R.id.btn_disconnect)
    TextView mBtnDisconnect;
    @BindView(R.id.tv_recent_connections)
    TextView mTvRecentConnections;
    @BindView(R.id.rv_recent_device_list)
    RecyclerView mRvRecentDeviceList;
    @BindView(R.id.txt_number)
    TextView mTxtNumber;
    @BindView(R.id.tv_current_connect_device)
    TextView mTvCurrentConnectDevice;
    @BindView(R.id.rv_device_list)
    RecyclerView mRvDeviceList;
    @BindView(R.id.layout_connected)
    LinearLayout mLayoutConnected;
    @BindView(R.id.iv_all_device_color)
    TextView mIvAllDeviceColor;
    @BindView(R.id.refreshImg)
    ImageView imgRefresh;
    @BindView(R.id.tv_add_wifi_printer)
    TextView mTvAddWifiPrinter;
    @BindView(R.id.rl_add_wifi_printer)
    RelativeLayout mRlAddWifiPrinter;
    @BindView(R.id.ll_all_device_list)
    LinearLayout mLlAllDeviceList;
    @BindView(R.id.layout_disconnected)
    RelativeLayout mLayoutDisconnected;
    @BindView(R.id.bar_layout)
    ConstraintLayout barLayout;
    @BindView(R.id.ll_recent)
    LinearLayout mLlRecent;
    @BindView(R.id.rl_current_connect)
    RelativeLayout mRlCurrentConnect;


    /**
     * Set inside initData's runOnUiThread block, fetched again in refreshDevice, and cleared in
     * onDestroy after discovery is cancelled.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Holds only named, non-LE, non-hidden devices found by discovery, with one entry per MAC
     * address; refreshDevice empties it before each scan.
     */
    private QuickAdapter<BluetoothDevice> bluetoothDeviceAdapter;
    /**
     * Shows at most the first four entries of itemList; connectFailure replaces its contents after
     * a failed attempt.
     */
    private QuickAdapter<ItemDeviceBean> mRecentAdapter;
    /**
     * Created on the first refresh tap and reused after that, so it stays bound to the view passed
     * that first time.
     */
    private ObjectAnimator rotationAnimation;

    private AddWifiPrinterDialog mAddWifiPrinterDialog;
    private ConfirmConnectDialog mConfirmConnectDialog;
    private BluetoothConnectWorker bluetoothConnectWorker;
    private WifiConnectWorker wifiConnectWorker;
    /**
     * Becomes true when the user declines to enable Bluetooth or denies either permission round.
     * Nothing in this class sets it back to false, so onResume stops rescanning for the rest of
     * this activity's life.
     */
    private boolean getPermissionReject = false;
    private int toConnectNo = -1;
    /**
     * Read from the Hawk key "connectBt" in initData and still held after that key is deleted;
     * initComponent shows the connected Bluetooth name only when this is non-null.
     */
    private ConnectedBean connectedBean;
    //蓝牙连接名称和地址
    private String connectAddress;
    private String connectName;
    /**
     * Target for Wi-Fi connects: filled from the IP dialog, or from a recent entry, in which case
     * it equals connectAddress.
     */
    private String toConnectAddress = null;
    /**
     * Recent devices, newest first. Each connect attempt inserts its target at index 0 before
     * connecting, and connectSuccess reads index 0 to decide whether the connection was Bluetooth.
     */
    private List<ItemDeviceBean> itemList;
    private Gson mGson;
    /**
     * Gson needs this runtime Type to rebuild a generic List<ItemDeviceBean>, because type erasure
     * drops the element type from List.class.
     */
    private Type listType;
    //隐藏的蓝牙主机类型列表
    private List<Integer> hiddenBluetoothTypeIntegerList = new ArrayList<>();


    /**
     * 请求打开蓝牙后的返回结果
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Declared as a field initializer because AndroidX only accepts
                    // registerForActivityResult before the activity is started. RESULT_OK means
                    // Bluetooth is now on, so the runtime permission round follows; any other
                    // result blocks every later Bluetooth step through getPermissionReject.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        requestBlueToothPermission();
                    } else {
                        XLabelLogUtil.e("onActivityResult not ok");
                        //蓝牙未打开，禁止一切蓝牙相关操作
                        getPermissionReject = true;
                        XlabelToastUtil.show(R.string.PleaseOpenBLEToast);
                    }
                }
            }
    );


    /**
     * 监听蓝牙被连接、断开、搜索完毕、找到蓝牙的状态
     */
    private BroadcastReceiver broadcastReceiver;


    @Override
    protected int layoutId() {
        return R.layout.activity_select_device;
    }

    @Override
    protected void initData() {
        super.initData();
        //注册EventBus，接收USB/WIFI连接事件
        EventBus.getDefault().register(this);

        // Both workers are kept in fields so the click handlers and callbacks below use the same
        // instances that addPresenter received.
        addPresenter(bluetoothConnectWorker = new BluetoothConnectWorker());
        addPresenter(wifiConnectWorker = new WifiConnectWorker());

        // Each discovered-device row shows the device name plus a suffix taken from the MAC
        // address; the Bluetooth icon is set only for named devices.
        bluetoothDeviceAdapter = new QuickAdapter<BluetoothDevice>(this, R.layout.item_select_device_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, BluetoothDevice item) {
                String bleAddress = item.getAddress();
                String[] strings = bleAddress.split(":");
                // Joins the last two colon-separated parts of the address behind a dash:
                // "AA:BB:CC:DD:EE:FF" gives "-EEFF". A Bluetooth MAC has six parts, so both
                // indexes exist.
                String strMD5 = "-" + strings[strings.length - 2] + strings[strings.length - 1];
                String bleName = item.getName();
                // addBluetoothDevice already drops devices with empty names, so this "none" row
                // only appears if such a device reaches the adapter another way.
                if (TextUtils.isEmpty(bleName)) {
                    helper.setText(R.id.tv_item_name, "none");

                } else {
                    helper.setImageResource(R.id.iv_item_device, R.drawable.bluetooth_disconnected);

                    //如果已经包含拼接的字符，不再拼接数据到蓝牙名称后面
                    if (bleName.contains(strMD5)) {
                        helper.setText(R.id.tv_item_name, item.getName());
                    } else {
                        helper.setText(R.id.tv_item_name, item.getName() + strMD5);
                    }

                }
            }
        };

        //初始化WIFI弹窗控件
        mAddWifiPrinterDialog = new AddWifiPrinterDialog(this);
        mConfirmConnectDialog = new ConfirmConnectDialog(this);

        //加载recent holder 列表
        mGson = new Gson();
        listType = new TypeToken<List<ItemDeviceBean>>() {
        }.getType();
        mRecentAdapter = new QuickAdapter<ItemDeviceBean>(this, R.layout.item_select_device_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, ItemDeviceBean item) {
                // setDeviceImage turns the stored type into an icon: 0 for Bluetooth, 1 for Wi-Fi.
                helper.setImageResource(R.id.iv_item_device, setDeviceImage(item.getDeviceType()));
                helper.setText(R.id.tv_item_name, item.getDeviceName());
            }
        };

        List<ItemDeviceBean> list = new ArrayList<>();
        connectedBean = (ConnectedBean) Hawk.get("connectBt");
        // A saved JSON list is preferred. Without one, the list is built from the single
        // "connectBt" Bluetooth entry plus the Wi-Fi worker's IP list, and both source keys are
        // removed from Hawk. The new list is written back under "connected_device_name" only by a
        // later connect callback.
        if (Hawk.contains("connected_device_name")) {
            list = mGson.fromJson((String) Hawk.get("connected_device_name"), listType);
        } else {
            if (connectedBean != null) {
                list.add(new ItemDeviceBean(0, connectedBean.getName(), connectedBean.getAddress()));
            }
            Hawk.delete("connectBt");

            List<String> ips = wifiConnectWorker.getIps();
            for (int i = 0; i < ips.size(); i++) {
                // Each IP goes in at index 0, so for IPs [a, b] and Bluetooth entry X the list
                // becomes [b, a, X].
                list.add(0, new ItemDeviceBean(1, ips.get(i), ips.get(i)));
            }
            Hawk.delete("wifi_ip_list");
        }


        itemList = list;
        XLabelLogUtil.d(JSON.toJSONString(list));
        // Gson returns null for a null or empty JSON string, so a stored value that is not a list
        // can leave list null here.
        if (list != null) {
            List<ItemDeviceBean> list1 = list;
            // Lists of more than three entries are cut to a view of the first four; with six
            // entries, indexes 0 to 3 are shown. itemList itself keeps every entry.
            if (list.size() > 3) {
                list1 = list.subList(0, 4);
            }
            for (int i = 0; i < list1.size(); i++) {
                mRecentAdapter.add(list1.get(i));
            }
        }

        broadcastReceiver = new BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    //搜索到了新设备
                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    addBluetoothDevice(bluetoothDevice);


                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    //搜索完毕
                    stopRotation();
                    imgRefresh.setEnabled(true);
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    //蓝牙设备被断开
                    mLayoutConnected.setVisibility(View.GONE);

                }
            }
        };

        // 蓝牙搜索到设备广播
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // 蓝牙搜索结束广播
        IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        // 蓝牙被断开广播
        IntentFilter filter3 = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // 蓝牙被连接广播
        IntentFilter filter4 = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);


        // One receiver is registered once per filter. The single unregisterReceiver call in
        // onDestroy removes every one of these registrations together.
        registerReceiver(broadcastReceiver, filter);
        registerReceiver(broadcastReceiver, filter2);
        registerReceiver(broadcastReceiver, intentFilter);
        registerReceiver(broadcastReceiver, filter3);
        registerReceiver(broadcastReceiver, filter4);

        // The stored value is a JSON array of type names. Names missing from
        // BluetoothUtil.BLUETOOTH_TYPE are skipped: with ["X","Y"] and only X known, one class
        // value is kept. A JSONException leaves the list as it was.
        String hiddenBluetoothJSONArrayString = (String) Hawk.get("HIDDEN_BLUETOOTH_TYPE");
        if (!TextUtils.isEmpty(hiddenBluetoothJSONArrayString)) {
            try {
                List<String> hiddenJsonArrayList = new ArrayList<>();

                JSONArray jsonArray = new JSONArray(hiddenBluetoothJSONArrayString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String type = jsonArray.getString(i);
                    hiddenJsonArrayList.add(type);
                }
                // Cleared first so running this again replaces the list instead of adding a second
                // copy of every value.
                hiddenBluetoothTypeIntegerList.clear();
                hiddenBluetoothTypeIntegerList.addAll(hiddenJsonArrayList.stream()
                        //只处理存在的类型
                        .filter(BluetoothUtil.BLUETOOTH_TYPE::containsKey)
                        .map(BluetoothUtil.BLUETOOTH_TYPE::get)
                        .peek(type -> Log.d("BtScan", "需要过滤的蓝牙类型 16进制 ->" + type))
                        .collect(Collectors.toList()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        runOnUiThread(() -> {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Either branch first collects permissions or the enable dialog. Only the success
            // paths that end in requestBlueToothPermission or doPermissionSuccess call
            // refreshDevice, so discovery waits until Bluetooth is on and scan permission has been
            // granted.
            if (!bluetoothAdapter.isEnabled()) {
                //如果蓝牙没打开，先申请打开蓝牙，继而才是关于蓝牙的权限申请
                requestOpenBlueToothPermission();
            } else {
                requestBlueToothPermission();
            }
        });
    }

    /**
     * The animator runs 2000 ms per full turn with infinite RESTART repeats, so it spins until
     * stopRotation cancels it.
     */
    private void startRotation(ImageView img) {
        if (rotationAnimation == null) {
            rotationAnimation = ObjectAnimator.ofFloat(img, "rotation", 0f, 360f);

            rotationAnimation.setDuration(2000);
            rotationAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimation.setRepeatMode(ObjectAnimator.RESTART);
        }

        rotationAnimation.start();

    }

    /**
     * Cancels only a running animator, so it is harmless before the first refresh tap, when
     * rotationAnimation is still null.
     */
    private void stopRotation() {
        if (rotationAnimation != null && rotationAnimation.isRunning()) {
            rotationAnimation.cancel();
        }
    }

    /**
     * Filters a device found during discovery and adds it to the list. The count text is updated
     * even when a duplicate was skipped, so it always matches the adapter size.
     */
    @SuppressLint("MissingPermission")
    private void addBluetoothDevice(BluetoothDevice device) {

        // 过滤名称为空的外围蓝牙设备
        if (TextUtils.isEmpty(device.getName())) return;
        int type = device.getType();
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        int majorDeviceClass = bluetoothClass.getMajorDeviceClass();

        Log.d("BtScan", "蓝牙 type -> " + type + ", majorDeviceClass -> " + majorDeviceClass);

        //过滤指定种类的蓝牙设备
        boolean hiddenBluetoothType = hiddenBluetoothTypeIntegerList.stream()
                .anyMatch((type1) -> majorDeviceClass == type1 || type == BluetoothDevice.DEVICE_TYPE_LE);
        //隐藏列表中的类型及低功耗蓝牙设备不显示
        if (hiddenBluetoothType || type == BluetoothDevice.DEVICE_TYPE_LE) {
            return;
        }

        // A linear scan by MAC address, because ACTION_FOUND can report the same device several
        // times during one discovery.
        boolean hasSameMacDevice = false;
        for (BluetoothDevice bluetoothDevice : bluetoothDeviceAdapter.getData()) {
            if (bluetoothDevice.getAddress().equals(device.getAddress())) {
                hasSameMacDevice = true;
                break;
            }
        }
        if (!hasSameMacDevice)
            bluetoothDeviceAdapter.add(device);
        mTxtNumber.setText(String.format(getString(R.string.search_all_device), bluetoothDeviceAdapter.getItemCount() + ""));
    }

    /**
     * Builds the same suffix as the discovered-device row, e.g. "-EEFF" for "AA:BB:CC:DD:EE:FF".
     * It needs at least two colon-separated parts.
     */
    private String getBleNameData(String bleAddress) {
        String[] strings = bleAddress.split(":");

        return "-" + strings[strings.length - 2] + strings[strings.length - 1];
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mTxtNumber.setText(String.format(getString(R.string.search_all_device), "0"));
        boolean isBleConnected = XlabelPrintUtil.getInstance().isBleDeviceConnected();
        boolean isIpConnected = XlabelPrintUtil.getInstance().isIpAddressConnected();
        boolean isUsbConnected = XlabelPrintUtil.getInstance().isUsbConnected();
        // The panel shows when any kind of printer is connected. The three checks below run in
        // order, so if several flags are true, the USB address overwrites the IP address, which
        // overwrites the Bluetooth name.
        mLayoutConnected.setVisibility(XlabelPrintUtil.getInstance().isConnected() ? View.VISIBLE : View.GONE);

        if (isBleConnected) {
            mIvConnectDeviceType.setImageResource(R.drawable.bluetooth_connected);
            // The Bluetooth name is shown only when a "connectBt" bean was read in initData and
            // the connected address is non-empty; otherwise the name field keeps its layout text.
            if (connectedBean != null) {
                String conncectBleAddress = XlabelPrintUtil.getInstance().getConncectBleAddress();
                if (!TextUtils.isEmpty(conncectBleAddress)) {
                    //如果包含拼接的字符，不再拼接数据到蓝牙名称后面
                    if (XlabelPrintUtil.getInstance().getConnectedBleName().contains(getBleNameData(conncectBleAddress))) {
                        mTvCurrentBleName.setText(XlabelPrintUtil.getInstance().getConnectedBleName());
                    } else {
                        mTvCurrentBleName.setText(XlabelPrintUtil.getInstance().getConnectedBleName() + getBleNameData(conncectBleAddress));
                    }
                }

            }
        }
        if (isIpConnected) {
            mIvConnectDeviceType.setImageResource(R.drawable.wifi_connected);
            mTvCurrentBleName.setText(XlabelPrintUtil.getInstance().getConnectedIpAddress());
        }
        if (isUsbConnected) {
            mIvConnectDeviceType.setImageResource(R.drawable.usb_connected);
            mTvCurrentBleName.setText(XlabelPrintUtil.getInstance().getConnectedUsbAddress());
        }

        // Both lists use a vertical LinearLayoutManager with nested scrolling turned off.
        mRvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mRvDeviceList.setAdapter(bluetoothDeviceAdapter);
        mRvDeviceList.setNestedScrollingEnabled(false);
        mRvRecentDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mRvRecentDeviceList.setAdapter(mRecentAdapter);
        mRvRecentDeviceList.setNestedScrollingEnabled(false);

    }

    //============================================== USB连接/断开事件回调 =======================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)  //此注解表示接受消息后的处理方式；该设置表示主线程处理接收事件
    public void onUsbConnectEvent(UsbConnectEvent strmsg) {
        // Delivered on the main thread by the subscription mode, so the views can be changed
        // directly; it shows the USB icon and address.
        mLayoutConnected.setVisibility(View.VISIBLE);
        mIvConnectDeviceType.setImageResource(R.drawable.usb_connected);
        mTvCurrentBleName.setText(XlabelPrintUtil.getInstance().getConnectedUsbAddress());
        LogUtil.d("UsbEvent", "event usb name = " + XlabelPrintUtil.getInstance().getConnectedUsbAddress());
    }

    //============================================== USB连接/断开事件 =======================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)  //此注解表示接受消息后的处理方式；该设置表示主线程处理接收事件
    public void onUsbDisconnectEvent(UsbDisconnectEvent strmsg) {
        // Hides the panel without resetting its icon or name; a later connect event sets both
        // again.
        mLayoutConnected.setVisibility(View.GONE);

    }
    //============================================== WIFI断开事件 =======================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)  //此注解表示接受消息后的处理方式；该设置表示主线程处理接收事件
    public void onWifiDisConnectEvent(WifiDisconnectEvent strmsg) {
        mLayoutConnected.setVisibility(View.GONE);

    }



    /**
     * 注意，这里的申请权限指的是去打开蓝牙，而不是关于蓝牙的权限申请
     */
    private void requestOpenBlueToothPermission() {
        String[] permission = null;
        if (Build.VERSION.SDK_INT >= 31) {
            if (!hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                permission = new String[]{Manifest.permission.BLUETOOTH_CONNECT};
            }
        } else {
            if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            }
        }
        if (permission != null) {
            needPermission(BT_OPEN_REQUEST_CODE, permission);
        } else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            resultLauncher.launch(intent);
        }
    }

    /**
     * On API 31+ all three permissions are requested together when any one of them is missing;
     * when all are held, the scan starts at once.
     */
    private void requestBlueToothPermission() {
        String[] permission = null;
        //android 12
        if (Build.VERSION.SDK_INT >= 31) {
            //判断是否拥有蓝牙权限
            if (!(hasPermission(Manifest.permission.BLUETOOTH_SCAN)
                    && hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
                    && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION))) {
                permission = new String[]{Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
            }
        } else {
            if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            }
        }
        if (permission != null) {
            needPermission(BT_REQUEST_CODE, permission);
        } else {
            refreshDevice();
        }
    }

    @SuppressLint("MissingPermission")
    public void refreshDevice() {
        // The list is cleared before discovery even if a scan is already running, so devices found
        // earlier in that scan do not show again unless reported again.
        bluetoothDeviceAdapter.clear();

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Any exception from the adapter, such as a missing scan permission, restores the refresh
        // button and stops the spinner, because ACTION_DISCOVERY_FINISHED will not arrive.
        try {
            //判断是否正在搜索
            if (!bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.startDiscovery();
            }
        } catch (Exception e) {
            XLabelLogUtil.e(e.toString());
            stopRotation();
            imgRefresh.setEnabled(true);
        }
    }

    /**
     * Runs the same check as requestBlueToothPermission but asks for nothing; onResume uses it to
     * rescan quietly.
     */
    private boolean hasPermission() {
        //android 12 以上权限认证
        if (Build.VERSION.SDK_INT >= 31) {
            //判断是否拥有蓝牙权限
            return hasPermission(Manifest.permission.BLUETOOTH_SCAN)
                    && hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
                    && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);

            //android 12 以下权限认证
        } else {
            return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground starts a fresh scan, unless the user declined a step or
        // the permissions are gone.
        if (!getPermissionReject && bluetoothAdapter.isEnabled()) {
            if (hasPermission()) {
                runOnUiThread(this::refreshDevice);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Discovery uses a lot of radio time, so it is cancelled whenever the screen leaves the
        // foreground.
        judgePermission();
    }


    private void judgePermission() {
        // On API 31+ cancelDiscovery itself requires BLUETOOTH_SCAN, so the call is made only when
        // that permission is held.
        if (Build.VERSION.SDK_INT >= 31) {
            //判断是否有 BLUETOOTH_SCAN 权限
            if (hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                //如果有蓝牙权限就取消搜索
                if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
            }
        } else {
            if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        }
    }


    @RequestPermissionSuccess(requestCode = BT_REQUEST_CODE)
    public void doPermissionSuccess() {
        //获取完权限之后执行的动作
        refreshDevice();
    }

    @RequestPermissionFail(requestCode = BT_REQUEST_CODE)
    public void doPermissionFail() {
        // Shows the nearby-device hint and sets the flag that stops onResume from scanning again.
        XlabelToastUtil.show(getString(R.string.tx_please_enable_nearby_device_permissions));
        getPermissionReject = true;
    }


    @RequestPermissionSuccess(requestCode = BT_OPEN_REQUEST_CODE)
    public void requestSuccess() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The permission needed for the enable request is now held, so the system enable-Bluetooth
        // dialog opens; its answer reaches resultLauncher's callback.
        resultLauncher.launch(intent);
    }

    @RequestPermissionFail(requestCode = BT_OPEN_REQUEST_CODE)
    public void requestFail() {
        //蓝牙权限被拒绝
        XLabelLogUtil.e("权限拒绝");
        // Unlike doPermissionFail, this shows no toast; it only sets the flag.
        getPermissionReject = true;
    }

    @Override
    protected void initListener() {
        super.initListener();

        bluetoothDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                connectAddress = bluetoothDeviceAdapter.getItem(position).getAddress();
                connectName = bluetoothDeviceAdapter.getItem(position).getName();

                // Tapping the printer that is already connected only shows a toast; itemList and
                // the connection stay as they are.
                if (XlabelPrintUtil.getInstance().isBleDeviceConnected() && TextUtils.equals(connectAddress, XlabelPrintUtil.getInstance().getConncectBleAddress())) {
                    //点击蓝牙为已经连接的蓝牙
                    Toaster.show(getString(R.string.device_connected));
                    return;
                }

                // Removes every entry with this address and then inserts the device at index 0, so
                // each address appears once, newest first: [A, B, C] with a tap on B gives [B, A,
                // C].
                removeRepeatItem(connectAddress);

                String connectBleShowName;
                //如果包含拼接的字符，不再拼接数据到蓝牙名称后面
                if (connectName.contains(getBleNameData(connectAddress))) {
                    connectBleShowName = connectName;
                } else {
                    connectBleShowName = connectName + getBleNameData(connectAddress);
                }
                if (itemList == null) {
                    itemList = new ArrayList<>();
                }
                // The entry keeps the name with its MAC suffix, so the recent list shows the same
                // text as the discovered list.
                itemList.add(0, new ItemDeviceBean(0, connectBleShowName, connectAddress));

                // When a printer is connected, confirming goes through reconnectPort, which
                // disconnects first. itemList has already been changed at this point and is saved
                // only by a connect callback.
                if (XlabelPrintUtil.getInstance().isConnected()) {
                    mConfirmConnectDialog.setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reconnectPort(0);
                        }
                    });
                    mConfirmConnectDialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mConfirmConnectDialog.dismiss();
                        }
                    });
                    mConfirmConnectDialog.show();
                } else {
                    doConnect(0);
                }

            }

            @Override
            public void onItemLongClick(View v, int position) {
            }

        });

        mRecentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                connectAddress = mRecentAdapter.getItem(position).getDeviceAddress();
                connectName = mRecentAdapter.getItem(position).getDeviceName();
                // connectAddress and toConnectAddress both hold the entry's address, so doConnect
                // finds it whichever worker the type selects.
                toConnectAddress = mRecentAdapter.getItem(position).getDeviceAddress();
                XLabelLogUtil.d("toConnectAddress = " + toConnectAddress);
                if (XlabelPrintUtil.getInstance().isConnected()) {
                    int deviceType = mRecentAdapter.getItem(position).getDeviceType();
                    // The duplicate check matches on type and address, so a Wi-Fi entry whose
                    // address equals the connected Bluetooth MAC is not treated as connected.
                    if (deviceType == 0 && XlabelPrintUtil.getInstance().isBleDeviceConnected() &&
                            TextUtils.equals(connectAddress, XlabelPrintUtil.getInstance().getConncectBleAddress())) {
                        //点击蓝牙为已经连接的蓝牙
                        Toaster.show(getString(R.string.device_connected));
                        return;
                    }
                    if (deviceType == 1 && XlabelPrintUtil.getInstance().isIpAddressConnected() &&
                            TextUtils.equals(connectAddress, XlabelPrintUtil.getInstance().getConnectedIpAddress())) {
                        //点击ip为已经连接的ip
                        Toaster.show(getString(R.string.device_connected));
                        return;
                    }
                    mConfirmConnectDialog.setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemList != null) {
                                // Reloads the saved list before adding the entry, which drops any
                                // unsaved in-memory changes; a missing key gives null, which
                                // becomes an empty list.
                                itemList = mGson.fromJson((String) Hawk.get("connected_device_name"), listType);
                                if (itemList == null) {
                                    itemList = new ArrayList<>();
                                }
                                removeRepeatItem(connectAddress);
                                itemList.add(0, new ItemDeviceBean(mRecentAdapter.getItem(position).getDeviceType(),
                                        connectName, toConnectAddress));
                                XLabelLogUtil.d("onClick list = " + JSON.toJSONString(itemList));
                            }
                            // Reads the type from the adapter again, so it must run while position
                            // still points at the same entry.
                            reconnectPort(mRecentAdapter.getItem(position).getDeviceType());
                        }
                    });
                    mConfirmConnectDialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mConfirmConnectDialog.dismiss();
                        }
                    });
                    mConfirmConnectDialog.show();
                } else {
                    if (itemList != null) {
                        itemList = mGson.fromJson((String) Hawk.get("connected_device_name"), listType);
                        if (itemList == null) {
                            itemList = new ArrayList<>();
                        }
                        removeRepeatItem(connectAddress);
                        itemList.add(0, new ItemDeviceBean(mRecentAdapter.getItem(position).getDeviceType(),
                                connectName, toConnectAddress));
                        XLabelLogUtil.d("onClick list = " + JSON.toJSONString(itemList));
                    }
                    doConnect(mRecentAdapter.getItem(position).getDeviceType());
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
    }

    /**
     * Disconnects on a worker thread. Once the disconnect succeeds, a second thread waits about a
     * second and then calls doConnect with the same type; a failed disconnect goes to
     * disconnectFailure and no connect is tried.
     */
    private void reconnectPort(int type) {
        showLoading();
        if (mConfirmConnectDialog != null) {
            mConfirmConnectDialog.dismiss();
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                XlabelPrintUtil.getInstance().disconnectCurrentPort(new XlabelDisConnectListener() {
                    @Override
                    public void onSuccess() {
                        mLayoutConnected.setVisibility(View.GONE);

                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    // An interrupted wait is only logged, and the connect still
                                    // runs.
                                    XLabelLogUtil.e("reconnectPort InterruptedException -> " + e.getMessage());
                                }
                                doConnect(type);
                            }
                        };
                        //断开后延时一秒再连接
                        thread.start();

                    }

                    @Override
                    public void onFailure() {
                        disconnectFailure(getString(R.string.tx_connected_failed));
                    }
                });
            }
        };
        thread.start();

    }

    @OnClick({R.id.btn_disconnect, R.id.refreshImg, R.id.tv_add_wifi_printer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_disconnect:
                showLoading();
                // This button always disconnects through the Bluetooth worker, whatever the
                // connection type; the result arrives in disconnectSuccess or disconnectFailure.
                bluetoothConnectWorker.disconnect(this);
                break;
            case R.id.refreshImg:
                // The button stays disabled and spinning until ACTION_DISCOVERY_FINISHED or the
                // exception branch in refreshDevice re-enables it.
                startRotation(imgRefresh);
                imgRefresh.setEnabled(false);
                refreshDevice();
                break;
            case R.id.tv_add_wifi_printer:

                // When a printer is connected, confirming disconnects it and then clicks this same
                // view again. That second pass finds no connection and opens the IP dialog.
                if (XlabelPrintUtil.getInstance().isConnected()) {
                    if (mConfirmConnectDialog != null) {
                        mConfirmConnectDialog.setConfirmClickListener(v -> {
                            mConfirmConnectDialog.dismiss();
                            showLoading();
                            XlabelPrintUtil.getInstance().disconnectCurrentPort(new XlabelDisConnectListener() {
                                @Override
                                public void onSuccess() {
                                    mLayoutConnected.setVisibility(View.GONE);
                                    dismissLoading();
                                    mTvAddWifiPrinter.performClick();
                                }

                                @Override
                                public void onFailure() {
                                    dismissLoading();
                                    disconnectFailure(getString(R.string.tx_connected_failed));
                                }
                            });

                        });
                        mConfirmConnectDialog.setCancelClickListener(v -> mConfirmConnectDialog.dismiss());
                        mConfirmConnectDialog.show();
                        return;
                    }
                }
                EditText editText = mAddWifiPrinterDialog.getEditText();
                mAddWifiPrinterDialog.setOnConnectListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddWifiPrinterDialog.dismiss();


                        // The dialog is dismissed before validation, so an empty address shows the
                        // hint and the user has to open the dialog again.
                        toConnectAddress = editText.getText().toString();
                        if (TextUtils.isEmpty(toConnectAddress)) {
                            XlabelToastUtil.show(getString(R.string.hint_input_ip_address));
                            return;
                        }
                        if (XlabelPrintUtil.getInstance().isIpAddressConnected() &&
                                TextUtils.equals(toConnectAddress, XlabelPrintUtil.getInstance().getConnectedIpAddress())) {
                            //点击ip为已经连接的ip
                            Toaster.show(getString(R.string.device_connected));
                            return;
                        }
                        showLoading();
                        // Reads the saved list fresh. When nothing is saved, the new Wi-Fi entry,
                        // with the IP as both name and address, starts a new list.
                        itemList = mGson.fromJson((String) Hawk.get("connected_device_name"), listType);
                        if (itemList != null) {
                            removeRepeatItem(toConnectAddress);
                            itemList.add(0, new ItemDeviceBean(1, toConnectAddress, toConnectAddress));
                            XLabelLogUtil.d("add wifi list = " + JSON.toJSONString(itemList));
                        } else {
                            itemList = new ArrayList<>();
                            itemList.add(0, new ItemDeviceBean(1, toConnectAddress, toConnectAddress));
                        }
                        // The connection result comes back through connectSuccess or
                        // connectFailure, which save itemList.
                        wifiConnectWorker.connect(DeviceListActivity.this, toConnectAddress);
                    }
                });
                mAddWifiPrinterDialog.setCanceledOnTouchOutside(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddWifiPrinterDialog.dismiss();
                    }
                });
                mAddWifiPrinterDialog.show();

                break;
        }

    }

    /**
     * Removes every entry whose address equals the given one. The i-- re-checks the element that
     * shifts into the freed index: [A, B, A] with A removes index 0, checks B at index 0, then
     * removes the A at index 1, giving [B].
     */
    public void removeRepeatItem(String connectAddress) {
        if (itemList != null && !itemList.isEmpty()) {
            for (int i = 0; i < itemList.size(); i++) {
                if (!itemList.get(i).getDeviceAddress().equals(connectAddress)) {
                    continue;
                }
                itemList.remove(i);
                i--;
            }
        }
    }

    private void doConnect(int type) {
        XLabelLogUtil.d("connect type = " + type);
        // Only the loading and dialog work is posted to the UI thread, because reconnectPort calls
        // this from a background thread; the worker connect runs on the calling thread.
        runOnUiThread(() -> {
            showLoading();
            if (mConfirmConnectDialog != null) {
                mConfirmConnectDialog.dismiss();
            }
        });

        // Type 0 connects by Bluetooth MAC and name; any other type connects by toConnectAddress
        // through the Wi-Fi worker.
        if (type == 0) {
            toConnectNo = -1;
            bluetoothConnectWorker.connect(this, connectAddress, connectName);
        } else {
            wifiConnectWorker.connect(this, toConnectAddress);
        }
    }

    /**
     * Finishes a successful connect. With no device rules and a name starting with "ZPL", it
     * stores print_command_type 1. The rules, possibly null, go to XlabelPrintUtil, and the full
     * itemList, not trimmed, is saved before the activity closes.
     */
    public void connectSuccessFinish(PrinterDeviceRulesData data) {
        if (data == null && !TextUtils.isEmpty(connectName) && connectName.startsWith("ZPL")) {
            Hawk.put("print_command_type", 1);
        }
        XLabelLogUtil.d(JSON.toJSONString(data));
        XlabelPrintUtil.getInstance().setPrinterDeviceRulesData(data);
        dismissLoading();
        toConnectNo = -1;
        XlabelToastUtil.show(R.string.be_connected_successfully);
        //将最近连接的设备持久化缓存
        XLabelLogUtil.d("connectSuccessFinish = " + JSON.toJSONString(itemList));

        Hawk.put("connected_device_name", mGson.toJson(itemList));
        finish();
    }

    @Override
    public void connectSuccess() {
        // Only a Bluetooth connect with a known name fetches device rules by that name, and
        // itemList's head is the entry added for this attempt. Wi-Fi connects skip the request and
        // finish with null rules.
        if (!TextUtils.isEmpty(connectName) && itemList.get(0).getDeviceType() == 0) {
            Http.createApi(DeviceApi.class)
                    .getDeviceSettings(0, connectName)
                    .enqueue(new DefaultCallBack<PrinterDeviceRulesResult>() {
                        @Override
                        public void success(PrinterDeviceRulesResult data) {
                            PrinterDeviceRulesData dataObj;
                            try {
                                dataObj = JSON.parseObject(data.getData(), PrinterDeviceRulesData.class);
                            } catch (com.alibaba.fastjson.JSONException e) {
                                // A response whose data cannot be parsed still finishes the
                                // connect, but with an empty rules object instead of null, so the
                                // "ZPL" default is not applied.
                                dataObj = new PrinterDeviceRulesData();

                                e.printStackTrace();
                            }
                            connectSuccessFinish(dataObj);
                        }

                        @Override
                        public void fail(String code, String message) {
                            XLabelLogUtil.d("errorCode -> " + code + ", msg -> " + message);
                            // A failed request finishes with null rules, so a "ZPL" name still
                            // gets print_command_type 1.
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
        toConnectNo = -1;
        if (itemList != null) {
            // A list of more than three entries is cut to its first four before saving: five
            // entries become indexes 0 to 3. The failed target stays at the head of the saved and
            // shown list.
            if (itemList.size() > 3) {
                itemList = itemList.subList(0, 4);
            }
        }
        Hawk.put("connected_device_name", mGson.toJson(itemList));
        mRecentAdapter.replaceAll(itemList);
        XlabelToastUtil.show(message);
    }

    @Override
    public void disconnectSuccess() {
        dismissLoading();
        //有待连接的设备时重新连接
        if (toConnectNo != -1) {
            bluetoothConnectWorker.connect(this, connectAddress, connectName);
        } else {
            XlabelToastUtil.show(R.string.DisconnectedSuccessfully);
            finish();
        }

    }

    @Override
    public void disconnectFailure(String message) {
        dismissLoading();
        // Also reached from reconnectPort and the Wi-Fi disconnect path, so it only clears loading
        // and shows the message.
        toConnectNo = -1;
        XlabelToastUtil.show(message);
    }

    @Override
    protected void onStop() {
        // Stops the spinner when the screen leaves view; it restarts only on the next refresh tap.
        stopRotation();
        super.onStop();
    }



    @Override
    protected void onDestroy() {
        // Cancels discovery before the adapter reference is dropped, then dismisses any dialog
        // still showing so its window does not outlive the activity.
        judgePermission();
        bluetoothAdapter = null;
        if (mAddWifiPrinterDialog.isShowing()) {
            mAddWifiPrinterDialog.dismiss();
        }
        if (mConfirmConnectDialog.isShowing()) {
            mConfirmConnectDialog.dismiss();
        }

        // Both unregister calls match the registrations in initData; the receiver call removes all
        // five filter registrations at once.
        EventBus.getDefault().unregister(this); //反注册EventBus

        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Maps type 0 to the Bluetooth icon and 1 to the Wi-Fi icon; any other value returns 0, which
     * is not a valid drawable id.
     */
    public int setDeviceImage(int deviceType) {
        int imageId = 0;
        switch (deviceType) {
            case 0:
                imageId = R.drawable.bluetooth_disconnected;
                break;

            case 1:
                imageId = R.drawable.wifi_disconnected;
                break;

        }
        return imageId;
    }
}
