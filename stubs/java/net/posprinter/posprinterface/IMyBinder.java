// Stand-in for the printer vendor SDK's port interface (net.posprinter), implemented by PosprinterService's binder.
// ReadData is this stand-in's own name for reading the printer's reply; the code shows none.
package net.posprinter.posprinterface;

import android.content.Context;

public interface IMyBinder {
    void ConnectBtPort(String mac, Context context, TaskCallback callback, StatusCallBack statusCallBack);

    void ConnectNetPort(String ip, int port, TaskCallback callback, NetDisconnectCallback disconnectCallback);

    void ConnectUsbPort(Context context, String usbDeviceName, TaskCallback callback);

    void DisconnectCurrentPort(TaskCallback callback);

    void WriteSendData(TaskCallback callback, ProcessData processData);

    /**
     * Blocks until the printer has replied since the last write, or until timeoutMillis pass.
     *
     * @return the reply, or null when none came or no port is open
     */
    byte[] ReadData(int timeoutMillis);
}
