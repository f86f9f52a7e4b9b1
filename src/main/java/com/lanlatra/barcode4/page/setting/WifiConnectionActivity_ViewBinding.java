/*
 * Looks up WifiConnectionActivity's annotated fields by view id in a source view and assigns them.
 * It sends clicks on the disconnect and connect buttons to the activity's onClick through
 * debouncing listeners. unbind reverses all of this, and may be called only once.
 */
package com.lanlatra.barcode4.page.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;

public class WifiConnectionActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private WifiConnectionActivity target;

  private View btnDisconnect;

  private View btnConnect;

  public WifiConnectionActivity_ViewBinding(WifiConnectionActivity target) {
    // Uses the window's decor view as the root, so every bound id must be found in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WifiConnectionActivity_ViewBinding(final WifiConnectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted name appears
    // in that error.
    target.mIpAddress = Utils.findRequiredViewAsType(source, R.id.ip_address, "field 'mIpAddress'", EditText.class);
    target.mIpList = Utils.findRequiredViewAsType(source, R.id.ip_list, "field 'mIpList'", RecyclerView.class);
    target.mTvCurrentIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_ip_address, "field 'mTvCurrentIpAddress'", TextView.class);
    target.mLayoutConnected = Utils.findRequiredViewAsType(source, R.id.layout_connected, "field 'mLayoutConnected'", LinearLayout.class);
    target.mLayoutConnect = Utils.findRequiredViewAsType(source, R.id.layout_connect, "field 'mLayoutConnect'", LinearLayout.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", ImageButton.class);
    // The button is kept in a field so unbind can clear its listener later.
    view = Utils.findRequiredView(source, R.id.btn_disconnect, "method 'onClick'");
    btnDisconnect = view;
    // The debouncing listener drops a click that arrives right after another one, which stops a
    // double tap from starting two connects.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'onClick'");
    btnConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiConnectionActivity target = this.target;
    // A second unbind throws, because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIpAddress = null;
    target.mIpList = null;
    target.mTvCurrentIpAddress = null;
    target.mLayoutConnected = null;
    target.mLayoutConnect = null;
    target.mSearch = null;

    // Removing the listeners stops the buttons from keeping the activity reachable after
    // unbinding.
    btnDisconnect.setOnClickListener(null);
    btnDisconnect = null;
    btnConnect.setOnClickListener(null);
    btnConnect = null;

    // The parent bindings are cleared last, after this class's own.
    super.unbind();
  }
}
