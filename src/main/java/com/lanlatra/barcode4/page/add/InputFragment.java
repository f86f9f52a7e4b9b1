/*
 * Lets the user bind a data file to a template page and choose which column feeds the selected
 * control. Tapping the file row opens XlabelFolderActivity for a result with request code 9; the
 * returned path, column name and position are written to the template page and the control.
 * Tapping the line row opens ExcelColDialog over the page's key list, and the dialog calls back
 * onChoose, which updates the control and posts ExcelEvent codes on the default EventBus.
 * setAttribute has to be called before either row is tapped, because both paths read templatePage.
 */
package com.lanlatra.barcode4.page.add;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.ToastUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.config.XlabelFragment;
import com.lanlatra.barcode4.dialog.ExcelColDialog;
import com.lanlatra.barcode4.event.ExcelEvent;
import com.lanlatra.barcode4.function.XlabelFolderActivity;
import com.lanlatra.barcode4.widget.IDTControlView;
import com.lanlatra.barcode4.widget.SwitchBtn;
import com.lanlatra.barcode4.widget.TemplatePageView;
import com.lanlatra.barcode4.widget.XlabelTableView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputFragment extends XlabelFragment implements ExcelColDialog.OnExcelColListener {
  @BindView(R.id.switch_btn_show_key)
  SwitchBtn mSwitchBtnShowKey;
  @BindView(R.id.txt_name)
  TextView txtFile;
  @BindView(R.id.txt_line)
  TextView txtLine;
  private IDTControlView controlView;
  private XlabelTableView tableView;
  private TemplatePageView templatePage = null;
  private ExcelKeyBean currentExcelKeyBean;
  /**
   * Position last picked in the dialog; -1 until the first onChoose call.
   */
  private int currentPostion = -1;

  @Override
  protected int layoutId() {
    return R.layout.fragment_input;
  }

  @Override
  protected void initComponent() {
    //切换显示Excel字段名
    mSwitchBtnShowKey.setOnSwitchListener(new SwitchBtn.OnSwitchListener() {
      @Override
      public void onSwitch(boolean isShow) {
        if (null != controlView) {
          controlView.setShowKeyName(isShow);
          controlView.refresh();
        }
      }
    });
  }

  @Override
  protected void refreshUI() {
  }

  public void setAttribute(TemplatePageView templatePage) {
    this.templatePage = templatePage;
  }

  /**
   * Setting either controlView or tableView clears the other, so at most one target is held. With
   * only a table view set, a column choice updates the label, but refreshItem returns early.
   */
  public void setControlView(IDTControlView controlView) {
    this.controlView = controlView;
    tableView = null;
  }

  public void setTableView(XlabelTableView tableView) {
    this.tableView = tableView;
    controlView = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Shows the bound file name on each resume, so the label catches up after the file picker
    // returns; an empty name leaves the previous text.
    if (null != templatePage && !TextUtils.isEmpty(templatePage.excelName)) {
      txtFile.setText(templatePage.excelName);
    }
  }


  @OnClick({R.id.rl_file, R.id.rl_line})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_file:
        gotoActivityForResult(9, XlabelFolderActivity.class, null);
        break;
      case R.id.rl_line:
        // An empty name means no file is bound yet, so only a toast is shown and the dialog does
        // not open.
        if (templatePage.excelName.equals("")) {
          ToastUtil.show(R.string.PleaseBindTheExcelFile);
          return;
        }
        List<ExcelKeyBean> datas = templatePage.getExcelKeyData();

        ExcelColDialog dialog = new ExcelColDialog(getContext(), datas);
        dialog.setOnExcelColListener(this);
        dialog.show();
        break;
    }
  }

  /**
   * 获取导入excel表格数据
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A return without data, such as a cancelled picker, changes nothing.
    if (data == null) {
      return;
    }
    switch (requestCode) {
      case 9:
        String key = data.getStringExtra("txt");
        // The extra is read under the key "postion", with -1 when it is absent.
        int position = data.getIntExtra("postion", -1);

        txtLine.setText(key);
        txtFile.setText(templatePage.excelName);
        templatePage.setExeclFile(data.getStringExtra("path"));
        // Only a control view is updated and notified; data type 3 and event code 6 are the same
        // values refreshItem uses for a first column binding.
        if (controlView != null) {
          controlView.setInputDataType(3);
          controlView.setExcelPosition(position);
          controlView.setExcelKey(key);
          EventBus.getDefault().post(new ExcelEvent(controlView.getExcelPosition(), 6));
        }
        break;
    }
  }

  @Override
  public void onChoose(ExcelKeyBean excelKeyBean, int postion) {
    currentExcelKeyBean = excelKeyBean;
    currentPostion = postion;
    txtLine.setText(excelKeyBean.getName());
    refreshItem(excelKeyBean, postion);
  }

  /**
   * 当点击checkbox，更新布局
   */
  private void refreshItem(ExcelKeyBean excelKeyBean, int position) {
    if (controlView == null) {
      return;
    }
    controlView.setInputDataType(3);
    // oldPosition tells a first binding (-1) from a change of column. A first binding posts code 6
    // with the new position before storing it; a change posts code 9 with old and new positions
    // after code 8. Example: choosing column 2 posts (2,6) then 8; switching to column 4 then
    // posts 8 followed by (2,4,9).
    int oldPosition = controlView.getExcelPosition();
    if (oldPosition == -1) {
      EventBus.getDefault().post(new ExcelEvent(position, 6));
    }
    controlView.setExcelPosition(position);
    controlView.setExcelKey(excelKeyBean.getName());

    EventBus.getDefault().post(new ExcelEvent(8));
    if (oldPosition != -1) {
      EventBus.getDefault().post(new ExcelEvent(oldPosition, position, 9));
    }
  }
}
