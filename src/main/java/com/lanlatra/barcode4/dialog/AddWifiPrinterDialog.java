/*
 * Dialog for entering a printer's IP address. The constructor inflates the layout and finds the
 * input field, the connect button and the container. The caller reads the text through getEditText
 * and supplies the click handlers.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatra.barcode4.R;

public class AddWifiPrinterDialog extends Dialog {

    private EditText mInputIPAddress;
    private TextView mConnectButton;
    private LinearLayout mllAddWifi;

    public AddWifiPrinterDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_add_wifi_printer);

        mInputIPAddress = findViewById(R.id.et_group_name);
        mInputIPAddress.setHint(context.getString(R.string.hint_input_ip_address));
        mConnectButton = findViewById(R.id.tv_connect_wifi_printer);
        mllAddWifi = findViewById(R.id.ll_add_wifi);
    }

    public EditText getEditText() {
        return mInputIPAddress;
    }

    public void setOnConnectListener(View.OnClickListener listener) {
        mConnectButton.setOnClickListener(listener);
    }

    /**
     * Despite its name, this does not change touch-outside cancelling; it only sets a click
     * listener on the ll_add_wifi container.
     */
    public void setCanceledOnTouchOutside(View.OnClickListener listener) {
        mllAddWifi.setOnClickListener(listener);
    }
}
