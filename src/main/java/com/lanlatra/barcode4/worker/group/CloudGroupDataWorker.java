/*
 * Fetches the group list from the server and builds the list the view shows: two fixed entries
 * first, then one entry per server group in response order. Any failure gives a single generic
 * message and no list.
 */
package com.lanlatra.barcode4.worker.group;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.GroupApi;
import com.lanlatra.barcode4.bean.GroupBean;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.group.GroupDto;
import com.lanlatra.barcode4.util.ResStringUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudGroupDataWorker extends GroupDataV2P.Presenter {

    private GroupApi groupApi = null;

    public CloudGroupDataWorker() {
        groupApi = Http.createApi(GroupApi.class);
    }

    @Override
    public void getGroupData() {
        groupApi.getGroupList().enqueue(new DefaultCallBack<GroupDto>() {
            @Override
            public void success(GroupDto defaultResult) {
                // The fixed entries use ids -1 (not_finishing) and -2 (create_a_group) with third
                // arguments 1 and 2, and server groups get 3. For example, a response holding
                // groups 10 and 11 gives four beans in the order -1, -2, 10, 11.
                List<GroupBean> groups = new ArrayList<>();
                groups.add(new GroupBean(-1, ResStringUtil.getString(R.string.not_finishing), 1, false));
                groups.add(new GroupBean(-2, ResStringUtil.getString(R.string.create_a_group), 2, false));
                for (GroupDto.ListBean bean : defaultResult.getList()) {
                    groups.add(new GroupBean(bean.getGroupId(), bean.getName(), 3, false));
                }
                // The list is built even if the view has already detached; in that case it is
                // simply dropped.
                if (v != null) {
                    v.getGroupDataSuccess(groups);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (v != null) {
                    v.getGroupDataFailure(ResStringUtil.getString(R.string.DataAcquisitionFailed));
                }
            }
        });
    }
}
