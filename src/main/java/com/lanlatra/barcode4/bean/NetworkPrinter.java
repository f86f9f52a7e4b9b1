/*
 * Identifies a network printer by its IP and MAC address strings. equals requires both strings to
 * match exactly, and the MAC string can also be turned into six raw bytes.
 */
package com.lanlatra.barcode4.bean;

import java.io.Serializable;

public class NetworkPrinter implements Serializable
{
    private String mIPAddress = "";

    private String mMACAddress = "";

    public NetworkPrinter(String ipAddress, String macAddress)
    {
        mIPAddress = ipAddress;
        mMACAddress = macAddress;
    }

    public String getIPAddress()
    {
        return mIPAddress;
    }

    public String getMACAddress()
    {
        return mMACAddress;
    }

    /**
     * Splits on colons and parses each part as hex; e.g. the part "FF" parses to 255 and the cast
     * stores byte -1. With other than six parts the result is six zero bytes, and a non-hex part
     * throws NumberFormatException.
     */
    public byte[] getMACAddressByteArray()
    {
        byte[] macBytes = new byte[6];
        String[] macItems = mMACAddress.split(":");
        if (macItems.length == 6)
        {
            for (int i = 0; i < 6; ++i)
            {
                macBytes[i] = (byte) (Short.parseShort(macItems[i], 16) & 0xff);
            }
        }
        return macBytes;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof NetworkPrinter)
        {
            if (this == o)
                return true;
            else
            {
                if (mMACAddress.equals(((NetworkPrinter)o).mMACAddress) && mIPAddress.equals(((NetworkPrinter)o).mIPAddress))
                    return true;
                else
                    return false;
            }
        }
        else
        {
            return false;
        }
    }
}
