/*
 * Sends three setting commands in one write to the connected printer: the Bluetooth name, a
 * dormancy time from minute and a power-off time from hour. Failure code 1 means no printer is
 * connected and nothing was sent. Code 2 means the write failed or threw, and only the thrown case
 * carries the exception text as its message.
 */
package com.lanlatra.barcode4.worker.device;

import com.lanlatra.barcode4.util.XlabelPrintUtil;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.PosSetting;

public class SetDeviceInfoWorker extends SetDeviceInfoV2P.Presenter {

    private XlabelPrintUtil xlabelPrintUtil = XlabelPrintUtil.getInstance();

    @Override
    public void setPrintDeviceInfo(String name, int minute, int hour) {

        if (!XlabelPrintUtil.getInstance().isConnected()) {
            if (v != null) {
                v.setInfoFailure(1, null);
            }

            return;
        }

        // All three command byte arrays are built up front and handed over through
        // processDataBeforeSend, so the operator sends them together in list order.
        final List<byte[]> setInfoBytesData = new ArrayList<>();
        setInfoBytesData.add(PosSetting.sendSetBt(name, "0000"));
        setInfoBytesData.add(DataForSendToPrinterPos58.setDormancyTime(minute));
        setInfoBytesData.add(DataForSendToPrinterPos58.setOffTime(hour));
        try {
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    // The new name is recorded as the connected device name only after a confirmed
                    // write, so a failed write leaves the stored name as it was.
                    xlabelPrintUtil.setConnectedBleName(name);
                    if (v != null) {
                        v.setInfoSuccess();
                    }
                }

                @Override
                public void OnFailed() {
                    // After a failed write, the utility's status is reset before the view is told,
                    // so the failure is reported with the same code 2 as a thrown exception.
                    xlabelPrintUtil.resetStatus();
                    if (v != null) {
                        v.setInfoFailure(2, null);
                    }
                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    return setInfoBytesData;
                }
            });
        } catch (Exception e) {
            if (v != null) {
                v.setInfoFailure(2, e.toString());
            }
        }
    }
}
