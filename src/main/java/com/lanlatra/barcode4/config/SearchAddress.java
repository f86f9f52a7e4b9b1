package com.lanlatra.barcode4.config;

import com.lanlatra.barcode4.util.NetworkProtocol;

import java.net.InetSocketAddress;

/**
 * Where the network printer search sends its packets: the system properties barcode4.search.host
 * and barcode4.search.port, or the broadcast address 255.255.255.255:22368 when they are not set.
 */
public class SearchAddress {

    public static final String HOST_PROPERTY = "barcode4.search.host";
    public static final String PORT_PROPERTY = "barcode4.search.port";

    private SearchAddress() {
    }

    public static InetSocketAddress get() {
        return new InetSocketAddress(System.getProperty(HOST_PROPERTY, NetworkProtocol.BROADCAST_IP),
                Integer.getInteger(PORT_PROPERTY, NetworkProtocol.BROADCAST_PORT));
    }
}
