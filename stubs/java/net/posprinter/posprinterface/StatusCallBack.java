// Stand-in for the printer vendor SDK's Bluetooth status callback (net.posprinter): the link dropped.
package net.posprinter.posprinterface;

public interface StatusCallBack {
    void onDsiconnect();
}
