/*
 * Saves a template to the server and uploads a page's local background images. upload copies the
 * template config into a TemplateSaveConfigBean and calls update when editing or create otherwise,
 * reporting the result to the presenter's view v. uploadAllPic walks the page's children on a
 * worker thread. It uploads each XlabelBgView whose background is a content: or file: URI and
 * replaces that background with the returned URL. Each next step starts from the previous upload's
 * success, so images go one at a time and the listener completes only after the last index.
 */
package com.lanlatra.barcode4.page.impact;

import android.content.Context;

import com.library.base.util.LogUtil;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.api.CommonApi;
import com.lanlatra.barcode4.api.TemplateApi;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.TemplateSaveConfigBean;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.listenner.OssTaskCallBack;
import com.lanlatra.barcode4.listenner.UploadAllPictureListener;
import com.lanlatra.barcode4.util.OssUtil;
import com.lanlatra.barcode4.widget.BaseControlView;
import com.lanlatra.barcode4.widget.XlabelBgView;

import org.json.JSONArray;

public class TemplateUploadWorkerImpact extends TemplateUploadV2PImpact.Presenter {
    private final String TAG = getClass().getName();
    private CommonApi commonApi = Http.createApi(CommonApi.class);
    private TemplateApi templateApi = Http.createApi(TemplateApi.class);
    /**
     * Highest child index for the running picture upload; set by uploadAllPic, read by each
     * recursive step, and reset to -1 when the walk ends with a listener.
     */
    private int max = -1;
    @Override
    public void upload(TemplateConfigBean templateConfig, String bg, JSONArray array, boolean isEdit) {
        TemplateSaveConfigBean bean = new TemplateSaveConfigBean();
        if (isEdit){
            // Editing keeps the existing id and copies the config's multi-label type and ticket
            // machine type as they are.
            bean.setId((int) templateConfig.getTemplateId());
            bean.setGroupId(templateConfig.getGroupId());
            bean.setCover(bg);
            bean.setName(templateConfig.getName());
            bean.setGap(templateConfig.getGap());
            bean.setWidth(templateConfig.getWidth());
            bean.setHeight(templateConfig.getHeight());
            bean.setPaperType(templateConfig.getPaperType());
            bean.setPrintDirection(templateConfig.getPrintDirection());
            bean.setData(array.toString());
            bean.setBlackLabelGap(templateConfig.getBlackLabelGap());
            bean.setBlackLabelOffset(templateConfig.getBlackLabelOffset());
            bean.setLabelNum(templateConfig.getLabelNum());
            bean.setLabelGap(templateConfig.getLabelGap());
            bean.setMultiLabelType(templateConfig.getMultiLabelType());//多联标签
            bean.setPaperTearType(templateConfig.getPaperTearType());//纸撕类型
            bean.setLabelType(templateConfig.getLabelType());
            bean.setMachineType(templateConfig.getMachineType());
            bean.setTicketMachineType(templateConfig.getTicketMachineType());
            bean.setPaperFeedCount(templateConfig.getPaperFeedCount());
            bean.setCutAfterPrint(templateConfig.getCutAfterPrint());
            templateApi.update(bean).enqueue(new DefaultCallBack<DefaultResult>() {
                @Override
                public void success(DefaultResult defaultResult) {
                    LogUtil.e(TAG,"添加模板成功");
                    if (v != null) v.uploadSuccess();
                }

                @Override
                public void fail(String status, String msg) {
                    // A "5001" status is passed on as code 5001 and any other status becomes 0;
                    // the server message is not forwarded.
                    LogUtil.e(TAG,"添加模板失败");
                    if (v != null){
                        if ("5001".equals(status)){v.uploadFailure(5001,"");}
                        else v.uploadFailure(0,"");
                    }
                }
            });
        }else {
            bean.setName(templateConfig.getName());
            bean.setCover(bg);
            bean.setGroupId(templateConfig.getGroupId());
            bean.setGap(templateConfig.getGap());
            bean.setWidth(templateConfig.getWidth());
            bean.setHeight(templateConfig.getHeight());
            bean.setPaperType(templateConfig.getPaperType());
            bean.setPrintDirection(templateConfig.getPrintDirection());
            bean.setData(array.toString());
            bean.setBlackLabelGap(templateConfig.getBlackLabelGap());
            bean.setBlackLabelOffset(templateConfig.getBlackLabelOffset());
            bean.setCutAfterPrint(templateConfig.getCutAfterPrint());
            bean.setLabelNum(templateConfig.getLabelNum());
            bean.setLabelGap(templateConfig.getLabelGap());
            bean.setLabelType(templateConfig.getLabelType());
            bean.setMachineType(templateConfig.getMachineType());
            // A new template always starts with multi-label type 0 instead of the config's value.
            bean.setMultiLabelType(0);//多联标签
            bean.setPaperTearType(templateConfig.getPaperTearType());//纸撕类型
            /**
             * 适配标贴机小票机
             */
            if (Hawk.get("ticket_entrance",false)){
                //当前设备为小票机
                int tickerType = Hawk.get("ticker_machine_type",58);
                // Only reached on a ticket machine, with the type taken from stored settings
                // rather than the config: 58, 80, 63 or 112 maps to 1, 2, 3 or 4. A missing
                // setting counts as 58, and any other value leaves the bean's ticket type unset. A
                // label machine gets 0.
                switch (tickerType){
                    case 58:bean.setTicketMachineType(1);break;
                    case 80:bean.setTicketMachineType(2);break;
                    case 63:bean.setTicketMachineType(3);break;
                    case 112:bean.setTicketMachineType(4);break;
                }
            }else {
                //当前设备为标贴机
                bean.setTicketMachineType(0);
            }
            bean.setPaperFeedCount(templateConfig.getPaperFeedCount());
            templateApi.create(bean).enqueue(new DefaultCallBack<DefaultResult>() {
                @Override
                public void success(DefaultResult defaultResult) {
                    LogUtil.e(TAG,"添加模板成功");
                    if (v != null) v.uploadSuccess();

                }

                @Override
                public void fail(String status, String msg) {
                    LogUtil.e(TAG,"添加模板失败");
                    if (v != null){
                        if ("5001".equals(status)){v.uploadFailure(5001,"");}
                        else v.uploadFailure(0,"");
                    }
                }
            });
        }
    }

    @Override
    public void uploadAllPic(TemplatePageViewImpact v, Context context, UploadAllPictureListener l) {
        // The parameter v shadows the presenter's view field. The recursion takes the page as bg,
        // so its failure reports go to the presenter's v. Exceptions thrown synchronously during
        // the walk are only printed.
        max = v.getChildCount()-1;
        new Thread(){
            @Override
            public void run() {
                try {
                    recursiveUploadPic(0,v,context,l);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();

    }


    /**
     * 递归上传所有上传的图片
     * @param index
     * @param bg
     */
    private void recursiveUploadPic(int index, TemplatePageViewImpact bg, Context context,UploadAllPictureListener l){
        // Example: with three children and max 2, index 0 is skipped if it is not an XlabelBgView.
        // Index 1 holding a content: URI is resolved through getFilePath and uploaded, and on
        // success it takes the URL as its background before index 2 is visited. Index 3 then ends
        // the walk.
        if (index<=max){
            BaseControlView baseControlView = bg.getUploadPictureView(index);
            if (baseControlView!=null){
                if (baseControlView instanceof XlabelBgView){
                    final XlabelBgView view = (XlabelBgView) baseControlView;
                    if (view.isUploadFile()){
                        //本地图片需要上传
                        OssUtil.getInstance().upLoadImg(view.getFilePath(), new OssTaskCallBack() {
                            @Override
                            public void onSuccess(String url) {
                                // After this, isUploadFile returns false for the view, so a later
                                // pass does not upload it again.
                                view.setBackground(url);
                                recursiveUploadPic(index + 1, bg, context, l);

                            }

                            @Override
                            public void onFail(String message) {
                                // A failed upload stops the walk. complete is not called, and the
                                // presenter's view gets code 0 with the upload message.
                                if (v != null) v.uploadFailure(0,message);
                            }
                        });
                    }else recursiveUploadPic(index+1,bg,context,l);
                }else {
                    recursiveUploadPic(index+1,bg,context,l);
                }
            }else recursiveUploadPic(index+1,bg,context,l);
        }else {
            if(l != null){
                LogUtil.e("t","上传结束");
                max = -1;
                l.complete();//所有图片上传完成
            }
        }
    }

    /**
     * This overload has an empty body and starts no upload.
     */
    @Override
    public void uploadAllPic(TemplatePageViewImpact v, UploadAllPictureListener l) {

    }

}
