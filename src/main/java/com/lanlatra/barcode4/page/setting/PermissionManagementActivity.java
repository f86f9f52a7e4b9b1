/*
 * Builds four permission rows (location, Bluetooth, camera and file storage) and shows them in a
 * RecyclerView. Each row's status is 1 when its permission is granted and 0 when it is not.
 * onCreate fills the list before initView hands it to the adapter. onResume refills that same list
 * and notifies the adapter, so statuses update after the user returns from system settings.
 * Tapping a row's status area opens this app's details page in system settings.
 */
package com.lanlatra.barcode4.page.setting;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlatra.barcode4.BaseActivityVM;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.adapter.PermissionManagementAdapter;
import com.lanlatra.barcode4.bean.PermissionInfoBean;
import com.lanlatra.barcode4.databinding.ActivityPermissionManagementBinding;
import com.lanlatra.barcode4.vm.NoViewModel;

import java.util.ArrayList;
import java.util.List;

public class PermissionManagementActivity extends BaseActivityVM<NoViewModel, ActivityPermissionManagementBinding> {

    private MainApplication mainApplication = MainApplication.getInstance(); // 获取全局Application实例

    /**
     * Final and shared with the adapter, so initData clears and refills it in place rather than
     * replacing it.
     */
    private final List<PermissionInfoBean> list = new ArrayList<>();
    private PermissionManagementAdapter permissionManagementAdapter;

    /**
     * Built lazily on the first status tap and reused for every later tap.
     */
    private Intent intent;

    @Override
    public ImmersionBar getStatusBarConfig() {
        return super.getStatusBarConfig()
                .statusBarColor(R.color.white_color)
                .statusBarDarkFont(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_management);
        showContentView();
        initData();
        initView();
    }

    private void initData() {
        list.clear();
        // Storage permissions for devices below Android 13; API 33 and above swaps in the three
        // media-read permissions instead.
        String[] permission1 = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission1 = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        }

        // Bluetooth scan and connect are runtime permissions only from API 31, so below that this
        // stays null.
        String[] permission3 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
             permission3 = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT};
        }

        // Rows appear in the order they are added here; the status is 1 when hasPermission reports
        // the permission held, else 0.
        list.add(new PermissionInfoBean(getString(R.string.location_information), getString(R.string.location_permission_description), hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ? 1 : 0, Manifest.permission.ACCESS_FINE_LOCATION));
        // A null array short-circuits to 1, so older devices show Bluetooth as granted and
        // hasPermission is never given null.
        list.add(new PermissionInfoBean(getString(R.string.bluetoothTitle), getString(R.string.bluetooth_permission_description), (permission3 == null || hasPermission(permission3)) ? 1 : 0, permission3));
        list.add(new PermissionInfoBean(getString(R.string.camera), getString(R.string.camera_permission_description), hasPermission(Manifest.permission.CAMERA) ? 1 : 0, Manifest.permission.CAMERA));
        list.add(new PermissionInfoBean(getString(R.string.file_storage), getString(R.string.file_storage_permission_description), hasPermission(permission1) ? 1 : 0, permission1));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so the adapter created in initView already exists when it is
        // notified.
        initData();
        permissionManagementAdapter.notifyDataSetChanged();
    }

    private void initView() {
        bindingView.titleBar.getRightGroup().setVisibility(View.INVISIBLE);
        bindingView.titleBar.setOnLeftClickListener(view -> finish());
        bindingView.titleBar.getMiddleTitle().setText(getString(R.string.permission_management));
        permissionManagementAdapter = new PermissionManagementAdapter(R.layout.item_permission_management, list);

        bindingView.rv.setLayoutManager(new LinearLayoutManager(this));
        bindingView.rv.setAdapter(permissionManagementAdapter);


        // Only the status view inside each row is registered, so taps elsewhere on a row do
        // nothing.
        permissionManagementAdapter.addChildClickViewIds(R.id.ll_permission_status);
        permissionManagementAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (intent == null) {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package-scheme URI selects this app's details page; position is ignored, so
                // every row opens the same page.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
            }
            startActivity(intent);
        });
    }

}
