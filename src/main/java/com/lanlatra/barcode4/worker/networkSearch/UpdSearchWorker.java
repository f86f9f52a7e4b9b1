/*
 * Finds and configures network printers over UDP broadcast using one non-blocking datagram
 * channel. Each public request starts or reuses a single receive thread, then sends its packets to
 * SearchAddress.get() from a short-lived sender thread. The receive thread waits on a selector,
 * parses each datagram into protocol headers and passes them to handleReceive. handleReceive turns
 * them into view callbacks, on the UI thread when the view is an Activity. The configWaiting flag
 * links the two sides: the config sender sets it after its last packet, and either a matching
 * reply or 20 seconds of silence clears it and reports the result.
 */
package com.lanlatra.barcode4.worker.networkSearch;

import android.app.Activity;
import android.util.Log;

import com.lanlatra.barcode4.bean.NetworkPrinter;
import com.lanlatra.barcode4.config.SearchAddress;
import com.lanlatra.barcode4.util.NetworkProtocol;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

public class UpdSearchWorker extends NetworkSearchV2P.Presenter {
    private final String TAG = "UpdSearchWorker";
    /**
     * Selector the channel is registered on for reads; the receive thread blocks on it and
     * detachView closes it.
     */
    private Selector mSelector = null;
    /**
     * Broadcast socket on a system-chosen port, shared by every sender thread and the receive
     * thread, so replies come back to the same port the requests left from.
     */
    private DatagramChannel mDatagramChannel = null;
    private byte[] mac;

    /**
     * Sets up the socket before any request. Broadcast is enabled and the socket is bound to port
     * 0 so the system picks a free port. It is switched to non-blocking mode, which selector
     * registration requires, and then registered for read readiness. On an IOException the trace
     * is printed and the fields keep whatever was assigned before the failure.
     */
    public UpdSearchWorker() {
        try {
            mSelector = Selector.open();
            mDatagramChannel = DatagramChannel.open();
            mDatagramChannel.socket().setBroadcast(true);
            mDatagramChannel.socket().bind(new InetSocketAddress(0));
            mDatagramChannel.configureBlocking(false);
            mDatagramChannel.register(mSelector, SelectionKey.OP_READ);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Looks up the hardware address with no interface name, so the first interface whose
        // addresses qualify in getMacBytes supplies it.
        mac = getMac(null);
    }

    /**
     * With a name, returns the result for the first interface of exactly that name, even when that
     * result is null, without trying other interfaces. With null, returns the first non-null
     * result in enumeration order. Gives null when nothing matches or when listing interfaces
     * throws.
     */
    private byte[] getMac( String interfaceName) {
        byte[] mac = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                if(interfaceName != null) {
                    if(ni.getName().equals(interfaceName)) {
                        return getMacBytes(ni);
                    }
                }else {
                    mac = getMacBytes(ni);
                    if(mac != null) {
                        return mac;
                    }
                }

            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return mac;
    }

    private byte[] getMacBytes(NetworkInterface ni) {
        byte[] mac = null;
        try {
            Enumeration<InetAddress> inetAddresses = ni.getInetAddresses();
            while (inetAddresses.hasMoreElements()) {
                InetAddress ip = inetAddresses.nextElement();
                if(!ip.isAnyLocalAddress() && ip instanceof Inet4Address) {
                    if (ip.isLoopbackAddress()) {
                    } else if (ip.isSiteLocalAddress()) {
                        mac = ni.getHardwareAddress();
                    } else if(!ip.isLinkLocalAddress()) {
                        mac = ni.getHardwareAddress();
                        return mac;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return mac;
    }

    @Override
    public void startSearch() {
        // The listener is started before the discovery broadcast so that replies find a running
        // receive thread.
        startReceiveThread();
        sendDiscover();
    }

    @Override
    public void sendConfig(byte[] mac, boolean dhcp, String ip, String subnet, String gateway) {
        startReceiveThread();
        sendConfigInner(mac, dhcp, ip, subnet, gateway);
    }

    @Override
    public void sendInform(byte[] mac) {
        startReceiveThread();
        sendInformInner(mac);
    }

    /**
     * Interrupting a thread blocked in Selector.select wakes the selector, so select returns with
     * nothing chosen and the loop leaves through its timeout branch, reporting a pending
     * configuration as failed. Because readThread is cleared here first, the finishing thread sees
     * it is no longer registered and does not restart itself.
     */
    @Override
    public synchronized void stop() {
        if (readThread != null) {
            readThread.interrupt();
            readThread = null;
        }
    }

    /**
     * Releases the socket when the view detaches; since the channel field is cleared, a second
     * call does nothing.
     */
    @Override
    public void detachView() {
        super.detachView();
        try {
            if (mDatagramChannel != null) {
                mSelector.close();
                mDatagramChannel.close();
                mDatagramChannel = null;
                Log.i(TAG, "udp socket closed");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the discovery packet on a new thread so the caller does not wait on the network; send
     * failures are only logged.
     */
    private void sendDiscover() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "send thread start");
                ByteBuffer buffer;
                try {
                    buffer = ByteBuffer.wrap(NetworkProtocol.searchPackage());
                    mDatagramChannel.send(buffer, SearchAddress.get());
                    //send twice
                    buffer.rewind();
                    // The first send leaves the position at the limit; rewinding to zero lets the
                    // same bytes go out again instead of an empty datagram.
                    mDatagramChannel.send(buffer, SearchAddress.get());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "send thread end");
            }
        }).start();
    }

    /**
     * Sends three packets in a fixed order with one-second pauses: the DHCP flag alone, then the
     * static address, mask and gateway, then a reset. Only the address packet carries the ip,
     * subnet and gateway strings; the other two pass null for them.
     */
    private void sendConfigInner(byte[] target, boolean dhcp, String ip, String subnet, String gateway) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "config thread start");
                ByteBuffer buffer;
                try {
                    NetworkProtocol.ConfigPackage pkg = new NetworkProtocol.ConfigPackage(NetworkProtocol.InformType.DHCP, target, null, null, null, dhcp);
                    buffer = ByteBuffer.wrap(pkg.toByteArray());
                    mDatagramChannel.send(buffer, SearchAddress.get());
                    Thread.sleep(1000);

                    pkg = new NetworkProtocol.ConfigPackage(NetworkProtocol.InformType.IPADDR, target, ip,subnet, gateway, dhcp);
                    buffer = ByteBuffer.wrap(pkg.toByteArray());
                    mDatagramChannel.send(buffer, SearchAddress.get());
                    Thread.sleep(1000);

                    pkg = new NetworkProtocol.ConfigPackage(NetworkProtocol.InformType.RESET, target, null, null, null, dhcp);
                    buffer = ByteBuffer.wrap(pkg.toByteArray());
                    mDatagramChannel.send(buffer, SearchAddress.get());

                    // Set only after the reset is sent, so a SETUP reply echoing the reset value
                    // counts as success. If a send throws or a sleep is interrupted, the flag
                    // stays false and no result is reported.
                    configWaiting = true;

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "config thread end");
            }
        }).start();
    }

    /**
     * Asks the printer for its address settings and then its DHCP mode, back to back. The answers
     * return as INFORM packets that handleReceive routes to onDeviceInform1 and onDeviceInform2.
     */
    private void sendInformInner(byte[] target) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "inform thread start");
                ByteBuffer buffer;
                try {
                    NetworkProtocol.InformPackage pkg = new NetworkProtocol.InformPackage(NetworkProtocol.InformType.IPADDR, target);
                    buffer = ByteBuffer.wrap(pkg.toByteArray());
                    mDatagramChannel.send(buffer, SearchAddress.get());

                    pkg = new NetworkProtocol.InformPackage(NetworkProtocol.InformType.DHCP, target);
                    buffer = ByteBuffer.wrap(pkg.toByteArray());
                    mDatagramChannel.send(buffer, SearchAddress.get());

                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "inform thread end");
            }
        }).start();
    }

    /**
     * The running receive thread, read and written only while holding this object's lock.
     */
    private Thread readThread;
    /**
     * Set when a start is requested while a receive thread already runs, so the ending thread
     * starts a fresh one with a new 20 second wait.
     */
    private boolean receiveRequested = false;
    /**
     * True between the last config packet and either its acknowledgement or a receive timeout.
     */
    private boolean configWaiting = false;

    /**
     * Dispatches on type and opcode. A discovery reply becomes a found printer with its IP and
     * MAC, a SETUP acknowledgement may complete a pending configuration, and an INFORM reply goes
     * to the address or DHCP callback by its inform type. Other combinations are ignored.
     */
    private void handleReceive(NetworkProtocol.ProtocolHeader header ) {
        if(header.type == NetworkProtocol.PackageType.REQUEST
                && header.opcode == NetworkProtocol.PackageOperator.DISCOVER) {
            NetworkProtocol.DiscoverPackage dp = NetworkProtocol.DiscoverPackage.fromProtocolHeader(header);
            v.onDeviceFound(new NetworkPrinter(dp.getIP(), dp.getMac()));

        }else if(header.type == NetworkProtocol.PackageType.CONFIGURATION
                && header.opcode == NetworkProtocol.PackageOperator.SETUP ) {
            if(header.data_len == 2) {
                // Reads the two data bytes as a big-endian pair, masking each to avoid sign
                // extension; for example, bytes 0x01 and 0x02 give 0x0102, which is 258.
                short value = (short) (((header.data[0] & 0xFF) << 8) | (header.data[1] & 0xFF));
                // Only an acknowledgement of the reset packet, the last one sendConfigInner sends,
                // ends the wait; acknowledgements of the DHCP and address packets fall through.
                if(configWaiting && value == NetworkProtocol.InformType.RESET.getValue()) {
                    v.onConfigResult(true);
                    configWaiting = false;
                }
            }

        }else if(header.type == NetworkProtocol.PackageType.CONFIGURATION
                && header.opcode == NetworkProtocol.PackageOperator.INFORM) {
            NetworkProtocol.ConfigPackage cp = NetworkProtocol.ConfigPackage.fromProtocolHeader(header);

            if(cp.type == NetworkProtocol.InformType.IPADDR) {
                v.onDeviceInform1(cp.getIpString(), cp.getMaskString(), cp.getGWString());
            }else if(cp.type == NetworkProtocol.InformType.DHCP) {
                v.onDeviceInform2(cp.getDhcp());
            }
        }
    }

    /**
     * Keeps at most one receive thread: if one exists, it records that another run is wanted and
     * returns. Synchronized because callers and the ending receive thread both reach it.
     */
    private synchronized void startReceiveThread() {
        if (readThread != null) {
            receiveRequested = true;
            return;
        }
        receiveRequested = false;
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "receive thread start");
                    ByteBuffer buffer = ByteBuffer.wrap(new byte[2048]);
                    loop:
                    while (true) {
                        // Waits up to 20 seconds (20 * 1000 ms) for a datagram. Zero ready keys
                        // means silence for that long or an interrupt from stop, and the thread
                        // ends after reporting a pending configuration as failed.
                        int n = mSelector.select(20 * 1000);
                        if (n <= 0) {
                            Log.e(TAG, "receive response timeout!");
                            if(configWaiting) {
                                // Callbacks go through runOnUiThread when the view is an Activity,
                                // since this code runs on the receive thread.
                                if(v instanceof Activity) {
                                    ((Activity) v).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            v.onConfigResult(false);
                                        }
                                    });
                                }else {
                                    v.onConfigResult(false);
                                }
                                configWaiting = false;
                            }
                            break;
                        }

                        Set<SelectionKey> readyKeys = mSelector.selectedKeys();
                        Iterator<SelectionKey> it = readyKeys.iterator();
                        SelectionKey key = null;
                        while (it.hasNext()) {
                            key = it.next();
                            if (key.isValid() && key.isReadable()) {
                                // In non-blocking mode receive returns null when no datagram is
                                // waiting, which ends the whole loop rather than just this key.
                                SocketAddress remoteAddr = mDatagramChannel.receive(buffer);
                                if(remoteAddr == null) {
                                    break loop;
                                }
                                String host = remoteAddr.toString().split(":")[0].substring(1);
                                Log.i(TAG, "receive remote "+remoteAddr.toString());
                                // Switches the buffer from filling to reading so the parser sees
                                // exactly the bytes received.
                                buffer.flip();

                                Collection<NetworkProtocol.ProtocolHeader> packets = NetworkProtocol.parsePackage(buffer);
                                for(NetworkProtocol.ProtocolHeader packet:packets) {
                                    // Each packet is captured in its own Runnable, so on an
                                    // Activity view its handling runs later on the UI thread,
                                    // after this loop has moved on.
                                    if(v instanceof Activity) {
                                        ((Activity) v).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                handleReceive(packet);
                                            }
                                        });
                                    }else {
                                        handleReceive(packet);
                                    }
                                }
                                // compact moves any unread bytes to the front and readies the
                                // buffer for the next receive. The short at index 0, read
                                // big-endian, decides what survives: if it equals 32 the leftover
                                // bytes are kept ahead of the next datagram, otherwise clear
                                // discards everything.
                                buffer.compact();
                                short len = buffer.getShort(0);
                                if(len != 32) {
                                    buffer.clear();
                                }
                            }
                            // The selector never removes keys from its selected set by itself;
                            // without this the same key would reappear in later selections.
                            it.remove();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Log.d(TAG, "receive thread end");
                // Only a thread that is still registered clears readThread, so a thread that stop
                // has already dropped does nothing here. If a start was requested during the run,
                // a new receive thread begins immediately.
                synchronized (UpdSearchWorker.this) {
                    if (readThread == Thread.currentThread()) {
                        readThread = null;
                        if (receiveRequested) {
                            startReceiveThread();
                        }
                    }
                }
            }
        });
        readThread.start();
    }


}
