/*
 * Keeps one process-wide printer connection over the binder of a bound PosprinterService, for
 * network, USB and Bluetooth printers. bind starts the service and the USB hot-plug receiver, and
 * operator is set only after onServiceConnected, so connect calls made before that do nothing.
 * Each connect path ends in doConnectSuccess or doConnectFailure. These notify the caller's
 * listener and either emit a connect_status JSON to React Native or, with no React context, cache
 * it in currentConnectBean. portType is the shared state that every isXxxConnected check and
 * address getter reads. The class also slices bitmaps for sending and builds paper-feed byte
 * commands from stored settings.
 */
package com.lanlatra.barcode4.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.library.base.util.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.bean.BluetoothPrintParameterFilteringBean;
import com.lanlatra.barcode4.bean.ConnectBean;
import com.lanlatra.barcode4.bean.ConnectedBean;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesData;
import com.lanlatra.barcode4.event.DeviceConnectChangeEvent;
import com.lanlatra.barcode4.event.UsbConnectEvent;
import com.lanlatra.barcode4.event.UsbDisconnectEvent;
import com.lanlatra.barcode4.event.WifiDisconnectEvent;
import com.lanlatra.barcode4.listenner.XlabelConnectListener;
import com.lanlatra.barcode4.listenner.XlabelDisConnectListener;
import com.lanlatra.barcode4.listenner.XlabelTestConnectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.NetDisconnectCallback;
import net.posprinter.posprinterface.StatusCallBack;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.PosPrinterDev;

import org.greenrobot.eventbus.EventBus;

/**
 * build a singleton class(构建成单例模式)
 */
public class XlabelPrintUtil {
    private final String TAG = "XlabelPrintUtil";
    /**
     * Service binder that every connect and disconnect call goes through; it stays null until
     * onServiceConnected, and while it is null those calls return without invoking any listener.
     */
    private IMyBinder operator;
    /**
     * Set by the connect callbacks and reset to Unknown by doConnectFailure, onServiceDisconnected
     * and resetStatus; Unknown means no confirmed port.
     */
    private PosPrinterDev.PortType portType = PosPrinterDev.PortType.Unknown;
    private BluetoothPrintParameterFilteringBean
            bluetoothPrintParameterFilteringBean;
    /**
     * Filled only when a status change happens with no React context, and cleared whenever a
     * status is emitted to JS, so getConnectBean returns the last status that was not delivered to
     * JS.
     */
    private ConnectBean currentConnectBean = null;// 连接状态 因为有rpc调用和JS调用所以做一层缓存
    private int printMode = -1; //打印模式, -1标识没值

    private PrinterDeviceRulesData printerDeviceRulesData;

    //USB权限请求的轮询
    private Handler usbHandler;
    private Runnable usbRunnable;

    /**
     * bind serivce
     */
    private ServiceConnection conn = new ServiceConnection() {
        // onServiceDisconnected only resets portType and leaves operator holding the old binder.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            operator = (IMyBinder) iBinder;
            LogUtil.e(TAG, "connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtil.e(TAG, "disconnected");
            portType = PosPrinterDev.PortType.Unknown;
        }
    };;

    /**
     * Slice height in pixels used by cutBitmap for USB printing.
     */
    private final int CUT_HEIGHT = 20;

    //~网络打印机相关~
    private Timer timer;
    /**
     * Address copied from ipAddress only once the delayed check in wifiHandler confirms the link.
     */
    private String connectedIpAddress = null;
    /**
     * Address of the network connect attempt in progress, saved by connectByNet so that
     * wifiHandler can read it later.
     */
    private String ipAddress;
    /**
     * Set true when a network connect starts; the disconnect callback or a failed connect clears
     * it, and wifiHandler reads it after the delay.
     */
    private boolean isNetReallyConnect = false;
    /**
     * Listener of the latest connectByNet call; a newer call replaces it before the delayed check
     * for an earlier one runs.
     */
    private XlabelConnectListener listener;
    //延迟确认网络连接的结果
    private Handler wifiHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that first calls getInstance,
        // so that thread must have one.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e(TAG, "onDisconnectCallback:handleMessage " + isNetReallyConnect);
            // Reached 1200 ms after ConnectNetPort reports success; a disconnect callback in that
            // window turns the result into a failure.
            if (isNetReallyConnect){
                //连接设备成功啊
                portType = PosPrinterDev.PortType.Ethernet;
                connectedIpAddress = ipAddress;
                doConnectSuccess(connectedIpAddress,"wifi",listener);
            }else{
                //连接期间被断开，连接失败啊
                doConnectFailure(listener);
                EventBus.getDefault().post(new WifiDisconnectEvent());
            }
        }
    };

    //~USB打印机相关~
    private UsbManager usbManager = null;
    /**
     * Device picked by getUsbPathNames and then used by the permission poll and by
     * conenctUsbDevice.
     */
    private UsbDevice usbDevice = null;
    private final String ACTION_USB_PERMISSION = "com.lanlatra.printer.USB_PERMISSION";
    /**
     * Context kept for the permission poll; a successful USB connect clears it.
     */
    private Context usbContext = null;
    /**
     * Counts runs of the USB permission poll; tryConnectUsbDevice resets it to 0.
     */
    private int isToReqPermission;

    private String connectedUsbAddress = null;

    /* 定义USB热拔插广播监听 */
    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        // Attach and detach broadcasts arrive here once bind has registered the receiver.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)){
                //USB打印机插入·只支持热插入时默认连接
                if(portType == PosPrinterDev.PortType.Unknown){//保证以前不连接设备才去连接
                    // Connects with a null listener, so the outcome reaches the app only through
                    // the connect_status emit or the cached bean.
                    usbDevice = getUsbPathNames(context);
                    if(usbDevice != null){
                        usbContext = context;
                        tryConnectUsbDevice(null);
                    }else {
                        //插入的不是打印机设备
                        LogUtil.e(TAG,"\u4e0d\u662f\u6253\u5370\u673a\u8fde\u63a5");
                    }
                }


            }else if("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)){
                //USB打印机断开
                LogUtil.e(TAG,"USB\u65ad\u5f00\u8fde\u63a5");
                // Detach is handled only while USB is the active port. doConnectFailure is called
                // here right away, and disconnectCurrentPort calls it again if the port closes
                // successfully.
                if(portType == PosPrinterDev.PortType.USB){
                    disconnectCurrentPort(null);
                    EventBus.getDefault().post(new UsbDisconnectEvent());
                    doConnectFailure(null);
                }
            }
        }
    };

    //BLE
    private String connectedBleName = null;
    private String connectedBleAddress = null;
    /**
     * Returns null once a status has been delivered to JS.
     */
    public ConnectBean getConnectBean(){
        return currentConnectBean;
    }

    public PosPrinterDev.PortType getPortType() {
        return portType;
    }

    /**
     * Singleton mode (单例模式)
     */
    private static class LazyHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the instance and its
         * wifiHandler are created then, on the calling thread.
         */
        private static final XlabelPrintUtil INSTANCE = new XlabelPrintUtil();
    }

    public static final XlabelPrintUtil getInstance() {
        return LazyHolder.INSTANCE;
    }
    private XlabelPrintUtil() {};


    //测试连接
    public void testConnected(Activity activity,XlabelTestConnectListener listener){

        // Wraps the caller's listener so that USB, Bluetooth and Ethernet results are delivered on
        // the activity's UI thread.
        XlabelConnectListener l = new XlabelConnectListener() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(()->{
                    if(listener != null){
                        listener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailure() {
                activity.runOnUiThread(()->{
                    if(listener != null){
                        listener.onFailure();
                    }
                });

            }

        };
        // USB and Bluetooth only check that the binder exists and do not probe the printer; when
        // operator is null, no callback fires.
        switch (portType){
            case USB:
            case Bluetooth:
                if(operator != null) {
                    l.onSuccess();
                }
                break;
            // The Ethernet check disconnects and reconnects to connectedIpAddress after 1 s
            // whether the disconnect succeeds or fails, so a passing test also re-emits the
            // connect status.
            case Ethernet:
                //先断开，再重新连接网络，看看是否能够建立连接
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        if(operator != null){
                            operator.DisconnectCurrentPort(new TaskCallback() {
                                @Override
                                public void OnSucceed() {
                                    delayedConnectionNet(connectedIpAddress,l,1000);
                                }

                                @Override
                                public void OnFailed() {
                                    delayedConnectionNet(connectedIpAddress,l,1000);
                                }
                            });
                        }

                    }
                }.start();

                break;
            // This branch calls the raw listener on the caller's thread, not through
            // runOnUiThread.
            case Unknown:
                if(listener != null){
                    listener.onFailure();
                }
                break;
            default:
                break;
        }


    }

    /**
     * Sleeps on a new thread and then runs connectByNet; an interrupt only ends the wait early and
     * the connect still happens.
     */
    private void delayedConnectionNet(String connectedIpAddress,XlabelConnectListener connectListener,long delayedMillis){
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(delayedMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                    XlabelPrintUtil.this.connectByNet(connectedIpAddress,connectListener);
            }
        }.start();
    }


    /*
        * 绑定服务和USB广播
        * */
    public void bind(Context context) {

        // BIND_AUTO_CREATE creates the service if needed; operator is filled asynchronously in
        // conn.
        Intent intenttt = new Intent(context, PosprinterService.class);
        context.bindService(intenttt, conn, Context.BIND_AUTO_CREATE);
        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        try {
            // If registration throws, the error is logged and the service binding made above
            // remains.
            context.registerReceiver(usbReceiver, usbFilter);
        } catch (Exception e) {
            LogUtil.e(TAG,"\u5df2\u6ce8\u518c\u5e7f\u64ad");
        }

    }

    /**
     * Steps run in order inside one try: unregistering, unbinding, then disconnecting if a port is
     * active. If an earlier step throws, the later ones are skipped.
     */
    public void unBind(Context context){
        try {
            context.unregisterReceiver(usbReceiver);
            context.unbindService(conn);
            if (isConnected()){
                disconnectCurrentPort(new XlabelDisConnectListener() {
                    @Override
                    public void onSuccess() {
                        LogUtil.e(TAG,"\u65ad\u5f00\u8fde\u63a5\u6210\u529f");
                    }

                    @Override
                    public void onFailure() {
                        LogUtil.e(TAG,"\u65ad\u5f00\u8fde\u63a5\u5931\u8d25");
                    }
                });
            }
        }catch (Exception e){
            LogUtil.e(TAG,e.toString());
        }
    }

    /**
     * Any port type other than Unknown, including one forced by setPortType, counts as connected.
     */
    public boolean isConnected(){
        return portType != PosPrinterDev.PortType.Unknown;
    }
    //判断已连接的蓝牙打印机是否为特殊票据机型
    public boolean isSpecialBillMode(boolean status){
        // Returns false unless status is true and a Bluetooth port is active.
        if(!status)return false;
        if(!XlabelPrintUtil.getInstance().isBleDeviceConnected())return false;
        // Removes the full address from the stored device name if the name contains it, then
        // upper-cases the result; for example "t001-ab12" becomes "T001-AB12" and matches the T001
        // prefix. connectedBleName must not be null.
        String printerCode =getBleNameStr(getConncectBleAddress()).toUpperCase(Locale.CHINA);
        return printerCode.startsWith("T001")||printerCode.startsWith("T003") || printerCode.startsWith("Z1") || printerCode.startsWith("Z3");
    }
    //重置连接状态
    public void  resetStatus(){
        // Changes only the cached state; the port itself is not closed.
        portType = PosPrinterDev.PortType.Unknown;
    }

    /**
     * 获取连接操作实例
     */
    public IMyBinder getOperator(){
        return operator;
    }


    /**
     * USB图片打印截取
     */
    public List<Bitmap> cutBitmap(Bitmap bitmap){
        // Height 45 gives 45 % 20 = 5, so three slices of 20, 20 and 5 rows; a height of 0 gives
        // an empty list.
        List<Bitmap> list = new ArrayList<>();
        switch (portType){
            case USB:

                int bWidth = bitmap.getWidth();
                int bHeight = bitmap.getHeight();
                int num = bHeight%CUT_HEIGHT;
                Bitmap newBm = null;
                boolean integer = false;
                int newHeight = 0;
                if(num == 0){
                    integer = true;
                    newHeight = bHeight/CUT_HEIGHT ;
                }else {
                    integer = false;
                    newHeight = bHeight/CUT_HEIGHT + 1;
                }
                for (int i = 0; i < newHeight; i++) {
                    if(integer){
                        newBm = Bitmap.createBitmap(bitmap,0, i * CUT_HEIGHT, bWidth, CUT_HEIGHT);
                    }else {
                        if(i == newHeight - 1){
                            newBm = Bitmap.createBitmap(bitmap,0, i * CUT_HEIGHT, bWidth, Math.abs(bHeight - i * CUT_HEIGHT));
                        }else {
                            newBm = Bitmap.createBitmap(bitmap,0, i * CUT_HEIGHT, bWidth, CUT_HEIGHT);
                        }

                    }
                    list.add(newBm);
                }
                break;
            // Bluetooth and Ethernet return a one-element list that holds the original bitmap.
            case Bluetooth:
            case Ethernet:
            default:
                list.add(bitmap);
                break;
        }

        return list;
    }

    /**
     * Does not set portType; each caller sets it before calling this. The listener is notified
     * before the status is emitted or cached.
     */
    private void doConnectSuccess(String connectName,String connectType,XlabelConnectListener xlabelConnectListener){
        if(xlabelConnectListener != null){
            xlabelConnectListener.onSuccess();
        }
        LogUtil.e(TAG, "\u8fde\u63a5\u6210\u529f");
        ConnectBean connectBean = new ConnectBean();
        connectBean.setConnect(true);
        connectBean.setConnectName(connectName);
        connectBean.setConnectType(connectType);
        ReactContext reactContext = MainApplication.getReactContext();
        // With no React context the status is only cached, to be read later through
        // getConnectBean; with a context it is emitted, an EventBus event is posted and a
        // print-mode query is triggered.
        if(reactContext == null){
            //来自RPC调用
            currentConnectBean =connectBean;
        }else {
            //来自JS调用
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("connect_status", JSON.toJSONString(connectBean));
            EventBus.getDefault().post(new DeviceConnectChangeEvent());
            currentConnectBean =null;
            //通知查询打印模式
            PosPrintUtilKt.queryPrintMode2Rn(reactContext);
        }
    }

    /**
     * Resets portType first, so isConnected is already false when the listener runs. The emitted
     * bean has empty name and type strings.
     */
    private void doConnectFailure(XlabelConnectListener xlabelConnectListener){
        portType = PosPrinterDev.PortType.Unknown;
        if(xlabelConnectListener != null){
            xlabelConnectListener.onFailure();
        }
        ConnectBean connectBean = new ConnectBean();
        connectBean.setConnect(false);
        connectBean.setConnectName("");
        connectBean.setConnectType("");
        ReactContext reactContext = MainApplication.getReactContext();
        if(reactContext == null){
            //来自RPC调用
            currentConnectBean =connectBean;
        }else {
            //来自JS调用
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("connect_status", JSON.toJSONString(connectBean));
            EventBus.getDefault().post(new DeviceConnectChangeEvent());
            currentConnectBean =null;
        }
    }

    /**
     * Only a successful port close changes state: it resets portType through doConnectFailure,
     * sends an empty print_mode to JS and drops the device rules. A failed close leaves all state
     * unchanged.
     */
    public void disconnectCurrentPort(XlabelDisConnectListener disConnectListener){
        if(operator != null){
            operator.DisconnectCurrentPort(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    doConnectFailure(null);
                    ReactContext reactContext = MainApplication.getReactContext();
                    if(reactContext != null){
                        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("print_mode", "");
                    }
                    //清空设备的特殊规则
                    XlabelPrintUtil.getInstance().setPrinterDeviceRulesData(null);
                    if(disConnectListener != null){
                        disConnectListener.onSuccess();
                    }
                }

                @Override
                public void OnFailed() {
                    if(disConnectListener != null){
                        disConnectListener.onFailure();
                    }
                }
            });
        }
    }


    //---------------------------- 网络打印机-----------------------------

    public boolean  isIpAddressConnected(){
        return portType == PosPrinterDev.PortType.Ethernet;
    }

    /**
     * Returns "" for any other port type, so a stale address from an earlier network session is
     * not exposed.
     */
    public String getConnectedIpAddress(){
        if(portType == PosPrinterDev.PortType.Ethernet){
            return connectedIpAddress;
        }
        return "";
    }

    /**
     * Sets the shared fields that wifiHandler later reads; calls that overlap share them.
     */
    public void connectByNet(String address, XlabelConnectListener xlabelConnectListener){

        if (operator != null) {
            isNetReallyConnect = true;
            listener = xlabelConnectListener;
            ipAddress = address;
            // Port 9100 is passed to the binder together with the address given.
            operator.ConnectNetPort(address, 9100, new TaskCallback() {
                @Override
                public void OnSucceed() {
                    Log.e(TAG, "onDisconnectCallback:OnSucceed ");
                    // Success is reported only after a 1200 ms wait, during which a disconnect
                    // callback can clear isNetReallyConnect.
                    wifiHandler.sendEmptyMessageDelayed(1,1200);
                }

                @Override
                public void OnFailed() {
                    isNetReallyConnect = false;
                    doConnectFailure(xlabelConnectListener);
                    EventBus.getDefault().post(new WifiDisconnectEvent());
                }
            }, new NetDisconnectCallback() {
                @Override
                public void onDisconnectCallback() {
                    Log.e(TAG, "onDisconnectCallback:\u8e22\u51fa\u53bb\u4e86 ");
                    // Only clears the flag; a disconnect after the delayed check has run leaves
                    // portType at Ethernet.
                    isNetReallyConnect = false;
                }
            });


        }
    }
    //----------------------------------------------------------------



    //--------------------------USB打印机--------------------------
    public boolean isUsbConnected(){
        return portType == PosPrinterDev.PortType.USB;
    }
    /**
     * Returns "" unless the active port is USB.
     */
    public String getConnectedUsbAddress(){
        if(portType == PosPrinterDev.PortType.USB){
            return connectedUsbAddress;
        }
        return "";
    }

    /**
     * Returns false at once when no matching printer is attached; true only means the permission
     * poll has started, and the result arrives later through the listener.
     */
    public boolean connectByUSB(Context context, XlabelConnectListener listener){
        usbDevice = getUsbPathNames(context);
        if(usbDevice == null)return false;
        usbContext = context;
        tryConnectUsbDevice(listener);
        return true;
    }

    /**
     * Polls for USB permission. The first run asks for permission once (count 0). While the count
     * is 5 or less, the check is posted again after 500 ms. That gives at most 7 checks over about
     * 3 s. If permission never arrives, the listener gets onFailure. new Handler() needs a looper
     * on the calling thread.
     */
    private void tryConnectUsbDevice(XlabelConnectListener listener){
        //尝试将USB权限给请求回来
        usbHandler = new Handler();
        // Each call creates a new Handler and resets the counter; usbRunnable is a field, so a
        // newer call replaces the runnable that later reposts use.
        isToReqPermission = 0;
        usbRunnable = new Runnable() {
            @Override
            public void run() {
                // usbManager was set by the getUsbPathNames call that chose usbDevice.
                if(usbManager.hasPermission(usbDevice)){
                    conenctUsbDevice(usbContext,listener);
                }else {
                    if(isToReqPermission == 0){
                        // The broadcast for this permission request is sent to
                        // ACTION_USB_PERMISSION, but the class does not register a receiver for
                        // it; the poll simply rechecks hasPermission.
                        PendingIntent usbPermissionReqPI = PendingIntent.getBroadcast(usbContext, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
                        usbManager.requestPermission(usbDevice, usbPermissionReqPI);
                    }

                    //有限次数内递归尝试连接
                    if(isToReqPermission <= 5){
                        usbHandler.postDelayed(usbRunnable,500);
                    }else if(listener != null){
                        listener.onFailure();
                    }
                }
                isToReqPermission++;
            }
        };
        usbHandler.post(usbRunnable);
    }

    /**
     * Opens the port by the device name of usbDevice.
     */
    private void conenctUsbDevice(Context context, XlabelConnectListener listener){
        if (operator != null) {
            operator.ConnectUsbPort(context, usbDevice.getDeviceName(), new TaskCallback() {
                @Override
                public void OnSucceed() {
                    // portType and the address are set before doConnectSuccess, so the listener
                    // already sees USB as connected.
                    portType = PosPrinterDev.PortType.USB;
                    connectedUsbAddress = usbDevice.getDeviceName();
                    EventBus.getDefault().post(new UsbConnectEvent());
                    // Releases the context and the runnable, because the poll has finished once
                    // permission was granted.
                    usbContext = null;
                    usbRunnable = null;
                    doConnectSuccess(connectedUsbAddress,"usb",listener);
                }

                @Override
                public void OnFailed() {
                    doConnectFailure(listener);
                }
            });
        }
    }

    //获取连接上的设备信息(USB)
    private UsbDevice getUsbPathNames(Context context) {
        // Returns the first attached device that has a printer-class interface with subclass 1 and
        // a vendor id that passes checkUsbVid; it returns null when none matches.
        UsbDevice u = null;
        // Stores usbManager as a side effect; the permission poll depends on this.
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> devlist = usbManager.getDeviceList();
        Iterator<UsbDevice> deviter = devlist.values().iterator();

        while (deviter.hasNext()) {
            u = deviter.next();
            for (int i = 0; i < u.getInterfaceCount(); i++) {
                if ((u.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER)
                        && (u.getInterface(i).getInterfaceSubclass() == 1)) {
                    boolean f = checkUsbVid(u);
                    if (f){
                        return u;
                    }
                }
            }
        }
        return null;
    }

    //验证usb的Vid
    private boolean
    checkUsbVid(UsbDevice usbDev) {
        // Linear scan of a fixed vendor-id list; a device matches only on exact equality.
        int[] vidString = {0x067B, 0x0416, 0x1CBE, 0x0483, 0x1FC9, 0x03EB, 0x2D37, 0x04B8, 0x5720, 0x6868, 0x2D84};
        int deviceVid = usbDev.getVendorId();
        for (int i = 0; i < vidString.length; i++) {
            if (deviceVid == vidString[i])
                return true;
        }

        return false;
    }
    //-----------------------------------------------------

    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~蓝牙打印机相关~~~~~~~~~~~~~~~~~~~

    public boolean isBleDeviceConnected(){
        // True only while Bluetooth is the active port type.
        return portType == PosPrinterDev.PortType.Bluetooth;
    }
    /**
     * Returns "" unless Bluetooth is the active port.
     */
    public String getConnectedBleName(){
        if(portType == PosPrinterDev.PortType.Bluetooth){
            return connectedBleName;
        }
        return "";
    }

    public String getConncectBleAddress(){
        if(portType == PosPrinterDev.PortType.Bluetooth){
            return connectedBleAddress;
        }
        return "";
    }
    /**
     * Changes the stored value directly, without connecting anything.
     */
    public void setConnectedBleName(String connectedBleName){
        this.connectedBleName = connectedBleName;
    }
    public void setConnectedBleAddress(String connectedBleAddress){
        this.connectedBleAddress = connectedBleAddress;
    }
    /**
     * Sets the cached port type without opening or closing any port.
     */
    public void setPortType(PosPrinterDev.PortType portType){
        this.portType = portType;
    }

    /**
     * On success the name, address and port type are stored, a display name is derived from the
     * address, and the device is saved to Hawk under "connectBt".
     */
    public void connectByBle(String address,String name, Context mContext, XlabelConnectListener xlabelConnectListener){
        LogUtil.e(TAG,"\u84dd\u7259\u5730\u5740\uff1a"+address);
        if (operator != null) {
            operator.ConnectBtPort(address, mContext, new TaskCallback() {
                @Override
                public void OnSucceed() {
                    portType = PosPrinterDev.PortType.Bluetooth;
                    connectedBleName = name;
                    connectedBleAddress = address;
                    // Takes the last two address groups; for example "00:11:22:33:AB:CD" gives
                    // "-ABCD", and a name "X1-ABCD" is shown as "X1".
                    String[] strings = address.split(":");
                    String subStr = "-" + strings[strings.length-2] + strings[strings.length-1];
                    String connectName = getBleNameStr(subStr);
                    doConnectSuccess(connectName,"bluetooth",xlabelConnectListener);
                    // The saved name always ends up containing the suffix: "X1" is stored as
                    // "X1-ABCD", while "X1-ABCD" is stored unchanged.
                    if (connectedBleName.contains(subStr)) {
                        Hawk.put("connectBt",new ConnectedBean(connectedBleName, connectedBleAddress));
                    }else {
                        Hawk.put("connectBt",new ConnectedBean(connectedBleName+subStr, connectedBleAddress));
                    }
                }

                @Override
                public void OnFailed() {
                    doConnectFailure(xlabelConnectListener);
                }
            }, new StatusCallBack() {
                @Override
                public void onDsiconnect() {
                    //已被断开

                }
            });
        }

    }
    /**
     * Removes every occurrence of subStr from connectedBleName, or returns the name unchanged when
     * it does not contain subStr.
     */
    private String getBleNameStr(String subStr){
        String connectName ;
        if(connectedBleName.contains(subStr)){
            connectName = connectedBleName.replace(subStr,"");
        }else {
            connectName = connectedBleName;
        }
        return connectName;
    }

    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~蓝牙打印机相关~~~~~~~~~~~~~~~~~~~
    //----------------------------------------------------------------

    public List<Bitmap> cutZPLBitmap(Bitmap bitmap){
        List<Bitmap> list = new ArrayList<>();
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        // The stored "device_dpi" value picks the slice height: 1 (the default) gives 800 rows, 2
        // gives 600, and any other value keeps the whole height as a single slice.
        int dpi = Hawk.get("device_dpi",1);
        int cutHeight = bHeight;
        if(dpi == 1){
            cutHeight = 800;
        }else if(dpi ==2){
            cutHeight = 600;
        }
        // Height 1000 at dpi 1 gives 1000 % 800 = 200, so two slices of 800 and 200 rows. With any
        // other dpi and a zero height, cutHeight is 0 and the modulo throws ArithmeticException.
        int num = bHeight%cutHeight;
        Bitmap newBm = null;
        boolean integer = false;
        int newHeight = 0;
        if(num == 0){
            integer = true;
            newHeight = bHeight/cutHeight ;
        }else {
            integer = false;
            newHeight = bHeight/cutHeight + 1;
        }
        for (int i = 0; i < newHeight; i++) {
            if(integer){
                newBm = Bitmap.createBitmap(bitmap,0, i * cutHeight, bWidth, cutHeight);
            }else {
                if(i == newHeight - 1){
                    newBm = Bitmap.createBitmap(bitmap,0, i * cutHeight, bWidth, Math.abs(bHeight - i * cutHeight));
                }else {
                    newBm = Bitmap.createBitmap(bitmap,0, i * cutHeight, bWidth, cutHeight);
                }

            }
            list.add(newBm);
        }
         return list;
    }

    //得到分割线的走纸指令
    public byte[] getPriterAfterLine(){
        // Feed height is the stored "priter_after_set" value, 16 by default, times 6, which gives
        // 96 by default.
        int everyHeight = Hawk.get("priter_after_set", 16);
        //分割线的高度规则:设置的值*6
        int lineHeight = everyHeight * 6;
        // The cast keeps only the low 8 bits, so a setting of 50 gives 300 and is sent as 44.
        return new byte[]{0x1B,0x4A, (byte) lineHeight};
    }

    //得到票据打印分割线的走纸指令
    public byte[] getTicketPrintAfterLine(){
        // Same stored setting as getPriterAfterLine, but multiplied by 8: the default 16 gives
        // 128, which the byte cast sends as 0x80.
        int everyHeight = Hawk.get("priter_after_set", 16);
        //分割线的高度规则:设置的值*8
        int lineHeight = everyHeight * 8;
        return new byte[]{0x1B,0x4A, (byte) lineHeight};
    }

    /**
     * Returns null after a successful disconnect, because disconnectCurrentPort clears the rules.
     */
    public PrinterDeviceRulesData getPrinterDeviceRulesData() {
        return printerDeviceRulesData;
    }

    public void setPrinterDeviceRulesData(PrinterDeviceRulesData printerDeviceRulesData) {
        this.printerDeviceRulesData = printerDeviceRulesData;
    }

    public int getPrintMode() {
        return printMode;
    }

    public void setPrintMode(int printMode) {
        this.printMode = printMode;
    }

    public BluetoothPrintParameterFilteringBean getBluetoothTemplateParameterFilteringBean() {
        return bluetoothPrintParameterFilteringBean;
    }

    public void setBluetoothTemplateParameterFilteringBean(BluetoothPrintParameterFilteringBean bluetoothPrintParameterFilteringBean) {
        this.bluetoothPrintParameterFilteringBean = bluetoothPrintParameterFilteringBean;
    }
}
