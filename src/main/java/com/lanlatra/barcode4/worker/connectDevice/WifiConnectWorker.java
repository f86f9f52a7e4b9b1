/*
 * Connects to a network printer by address and keeps a list of addresses used before, stored in
 * Hawk under "wifi_ip_list" with no duplicates. The UI reads the list with getIps and prunes it
 * with removeIp.
 */
package com.lanlatra.barcode4.worker.connectDevice;

import android.content.Context;

import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.util.UseZipUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

import java.util.ArrayList;
import java.util.List;

public class WifiConnectWorker extends ConnectDeviceV2P.Presenter {

    /**
     * The list is loaded once at construction and reloaded by getIps. connect and removeIp write
     * the whole list back after each change.
     */
    private List<String> ips = Hawk.get("wifi_ip_list", new ArrayList<String>());

    public List<String> getIps() {
        ips = Hawk.get("wifi_ip_list", new ArrayList<String>());
        return ips;
    }

    /**
     * position indexes the in-memory list, so it must come from the list last returned by getIps.
     * An index out of range throws before anything is stored.
     */
    public void removeIp(int position) {
        ips.remove(position);
        Hawk.put("wifi_ip_list", ips);
    }

    @Override
    public void connect(Context mContext, String... param) {
        if (StringUtil.isEmpty(param[0])) {
            if (v != null) {
                v.connectFailure(mContext.getString(R.string.PleaseInputIPAddress));
            }
        } else {
            boolean ip = false;
            for (String savedIp : ips) {
                if (savedIp.equals(param[0])) {
                    ip = true;
                }
            }
            if (!ip) {
                ips.add(param[0]);
                Hawk.put("wifi_ip_list", ips);
            }
            UseZipUtil.getInstance().setUseZip(-1);
            XlabelPrintUtil.getInstance().connectByNet(param[0], connectListener);
        }
    }

}
