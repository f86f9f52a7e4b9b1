/*
 * Sends label templates to a server and uploads the images they contain. upload copies a
 * TemplateConfigBean into a TemplateSaveConfigBean. It then calls the update endpoint when the
 * template is online, sending its id, or the create endpoint otherwise. print sends the same
 * fields, without an id, to the print endpoint. Each request reports first to an optional per-call
 * OnUploadListener and then to the presenter's view v. uploadAllPic visits the page's child
 * indexes one at a time on a background thread, uploading picture and background images through
 * OssUtil. The field max holds the last index until the walk finishes.
 */
package com.lanlatra.barcode4.worker.template;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.library.base.util.LogUtil;
import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.CommonApi;
import com.lanlatra.barcode4.api.TemplateApi;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.bean.TemplateSaveConfigBean;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.download.MyAsyncTask;
import com.lanlatra.barcode4.function.utils.fileUriUtils;
import com.lanlatra.barcode4.listenner.OssTaskCallBack;
import com.lanlatra.barcode4.listenner.UploadAllPictureListener;
import com.lanlatra.barcode4.util.ImgUtil;
import com.lanlatra.barcode4.util.OssUtil;
import com.lanlatra.barcode4.widget.BaseControlView;
import com.lanlatra.barcode4.widget.TemplatePageView;
import com.lanlatra.barcode4.widget.XlabelBgView;
import com.lanlatra.barcode4.widget.XlabelPictureView;

import org.json.JSONArray;
import org.litepal.LitePal;

public class TemplateUploadWorker extends TemplateUploadV2P.Presenter
{
    /**
     * Log tag built from the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getName();
    private CommonApi commonApi = Http.createApi(CommonApi.class);
    /**
     * Endpoint interface used for all three template requests: update, create and print.
     */
    private TemplateApi templateApi = Http.createApi(TemplateApi.class);
    /**
     * Index of the last page child the image walk must visit. It is -1 while no walk is running,
     * is set by uploadAllPic, and is read at every recursion step.
     */
    private int max = -1;

    /**
     * Presenter entry point with no per-call listener, so results reach only the view v.
     */
    @Override
    public void upload(TemplateConfigBean templateConfigBean, String cover, JSONArray content, boolean isOnLine) {
        upload(templateConfigBean, cover, content, isOnLine, null);
    }

    /**
     * Chooses between update and create. An online template already has a server id and is updated
     * in place. Any other template is created, and its local copy may then be deleted. Both
     * branches copy the same configuration fields, but only the update branch sets the id.
     */
    public void upload(TemplateConfigBean templateConfigBean, String cover, JSONArray array, boolean isOnLine, OnUploadListener onUploadListener)
    {
        // 数据整理
        TemplateSaveConfigBean templateSaveBean = new TemplateSaveConfigBean();
        if (isOnLine)
        {
            // The cast narrows the template id to int, the type the update request carries.
            // Without an id the server could not tell which template to replace.
            templateSaveBean.setId((int) templateConfigBean.getTemplateId());
            templateSaveBean.setGroupId(templateConfigBean.getGroupId());
            templateSaveBean.setCover(cover);
            templateSaveBean.setName(templateConfigBean.getName());
            templateSaveBean.setGap(templateConfigBean.getGap());
            templateSaveBean.setWidth(templateConfigBean.getWidth());
            templateSaveBean.setHeight(templateConfigBean.getHeight());
            templateSaveBean.setPaperType(templateConfigBean.getPaperType());
            templateSaveBean.setPrintDirection(templateConfigBean.getPrintDirection());

            // The element JSON is sent as a single string field, so the array must be complete,
            // including any uploaded image URLs, before this call.
            templateSaveBean.setData(array.toString());

            templateSaveBean.setBlackLabelGap(templateConfigBean.getBlackLabelGap());
            templateSaveBean.setBlackLabelOffset(templateConfigBean.getBlackLabelOffset());
            templateSaveBean.setLabelNum(templateConfigBean.getLabelNum());
            templateSaveBean.setLabelGap(templateConfigBean.getLabelGap());
            templateSaveBean.setMultiLabelType(templateConfigBean.getMultiLabelType());
            templateSaveBean.setPaperTearType(templateConfigBean.getPaperTearType());
            templateSaveBean.setLabelType(templateConfigBean.getLabelType());
            templateSaveBean.setMachineType(templateConfigBean.getMachineType());
            templateSaveBean.setTicketMachineType(templateConfigBean.getTicketMachineType());
            templateSaveBean.setPaperFeedCount(templateConfigBean.getPaperFeedCount());

            templateSaveBean.setCutAfterPrint(templateConfigBean.getCutAfterPrint());
            templateSaveBean.setMirrorImage(templateConfigBean.isMirrorImage());
            // 修改模版
            templateApi.update(templateSaveBean).enqueue(new DefaultCallBack<DefaultResult>()
            {
                @Override
                public void success(DefaultResult data)
                {
                    LogUtil.e(TAG, "添加模板成功");
                    // The per-call listener is notified before the view, so a caller's own
                    // handling runs first.
                    if (onUploadListener != null)
                    {
                        onUploadListener.onSuccess(data);
                    }
                    // v is the view held by the presenter and may be null, for example when no
                    // view is attached, so every view call is guarded.
                    if (v != null)
                    {
                        v.uploadSuccess();
                    }
                }

                @Override
                public void fail(String code, String msg)
                {
                    LogUtil.e(TAG, "添加模板失败");
                    if (onUploadListener != null)
                    {
                        onUploadListener.onError(code, msg);
                    }
                    if (v != null)
                    {
                        // Only code "5001" is passed through as the number 5001. Every other
                        // failure code is reported as 0, and the message is always replaced by an
                        // empty string, so the view sees only this two-way split.
                        if ("5001".equals(code))
                        {
                            v.uploadFailure(5001, "");
                        }
                        else
                        {
                            v.uploadFailure(0, "");
                        }
                    }
                }
            });
        }
        else
        {
            templateSaveBean.setName(templateConfigBean.getName());
            templateSaveBean.setCover(cover);
            templateSaveBean.setGroupId(templateConfigBean.getGroupId());
            templateSaveBean.setGap(templateConfigBean.getGap());
            templateSaveBean.setWidth(templateConfigBean.getWidth());
            templateSaveBean.setHeight(templateConfigBean.getHeight());
            templateSaveBean.setPaperType(templateConfigBean.getPaperType());
            templateSaveBean.setPrintDirection(templateConfigBean.getPrintDirection());

            templateSaveBean.setData(array.toString());

            templateSaveBean.setBlackLabelGap(templateConfigBean.getBlackLabelGap());
            templateSaveBean.setBlackLabelOffset(templateConfigBean.getBlackLabelOffset());
            templateSaveBean.setCutAfterPrint(templateConfigBean.getCutAfterPrint());
            templateSaveBean.setLabelNum(templateConfigBean.getLabelNum());
            templateSaveBean.setLabelGap(templateConfigBean.getLabelGap());
            templateSaveBean.setLabelType(templateConfigBean.getLabelType());
            templateSaveBean.setMachineType(templateConfigBean.getMachineType());
            templateSaveBean.setMultiLabelType(templateConfigBean.getMultiLabelType());
            templateSaveBean.setPaperTearType(templateConfigBean.getPaperTearType());
            templateSaveBean.setTicketMachineType(templateConfigBean.getTicketMachineType());
            templateSaveBean.setPaperFeedCount(templateConfigBean.getPaperFeedCount());
            templateSaveBean.setMirrorImage(templateConfigBean.isMirrorImage());

            // 添加模版
            templateApi.create(templateSaveBean).enqueue(new DefaultCallBack<DefaultResult>()
            {
                @Override
                public void success(DefaultResult data)
                {
                    //添加成功
                    LogUtil.e(TAG, "添加模板成功");
                    // A template whose id still equals its local database id has just been created
                    // on the server. The LitePal row with that id is then deleted. Templates whose
                    // ids differ keep their local row.
                    if (templateConfigBean.getTemplateId() == templateConfigBean.getLocalId())
                    {
                        // 删除本地模版
                        LitePal.delete(TemplateSaveBean.class, templateConfigBean.getLocalId());
                    }
                    if (onUploadListener != null)
                    {
                        onUploadListener.onSuccess(data);
                    }
                    if (v != null)
                    {
                        v.uploadSuccess();
                    }
                }
                // Failure handling matches the update branch: the listener receives the raw code
                // and message, and the view receives 5001 or 0.
                @Override
                public void fail(String code, String msg)
                {
                    //添加失败。
                    LogUtil.e(TAG, "添加模板失败");
                    if (onUploadListener != null)
                    {
                        onUploadListener.onError(code, msg);
                    }
                    if (v != null)
                    {
                        if ("5001".equals(code))
                        {
                            v.uploadFailure(5001, "");
                        }
                        else
                        {
                            v.uploadFailure(0, "");
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends a template to the print endpoint with the same fields as create and no id. It reuses
     * the upload callbacks, so the view's uploadSuccess and uploadFailure also signal print
     * results.
     */
    public void print(TemplateConfigBean templateConfigBean, String cover, JSONArray array, OnUploadListener onUploadListener)
    {
        // 数据整理
        TemplateSaveConfigBean templateSaveBean = new TemplateSaveConfigBean();
        templateSaveBean.setName(templateConfigBean.getName());
        templateSaveBean.setCover(cover);
        templateSaveBean.setGroupId(templateConfigBean.getGroupId());
        templateSaveBean.setGap(templateConfigBean.getGap());
        templateSaveBean.setWidth(templateConfigBean.getWidth());
        templateSaveBean.setHeight(templateConfigBean.getHeight());
        templateSaveBean.setPaperType(templateConfigBean.getPaperType());
        templateSaveBean.setPrintDirection(templateConfigBean.getPrintDirection());

        templateSaveBean.setData(array.toString());

        templateSaveBean.setBlackLabelGap(templateConfigBean.getBlackLabelGap());
        templateSaveBean.setBlackLabelOffset(templateConfigBean.getBlackLabelOffset());
        templateSaveBean.setCutAfterPrint(templateConfigBean.getCutAfterPrint());
        templateSaveBean.setLabelNum(templateConfigBean.getLabelNum());
        templateSaveBean.setLabelGap(templateConfigBean.getLabelGap());
        templateSaveBean.setLabelType(templateConfigBean.getLabelType());
        templateSaveBean.setMachineType(templateConfigBean.getMachineType());
        templateSaveBean.setMultiLabelType(templateConfigBean.getMultiLabelType());
        templateSaveBean.setPaperTearType(templateConfigBean.getPaperTearType());
        templateSaveBean.setTicketMachineType(templateConfigBean.getTicketMachineType());
        templateSaveBean.setPaperFeedCount(templateConfigBean.getPaperFeedCount());
        templateSaveBean.setMirrorImage(templateConfigBean.isMirrorImage());

        // 打印模版
        templateApi.print(templateSaveBean).enqueue(new DefaultCallBack<DefaultResult>()
        {
            @Override
            public void success(DefaultResult data)
            {
                //打印成功
                LogUtil.e(TAG, "打印模板成功");
                if (onUploadListener != null)
                {
                    onUploadListener.onSuccess(data);
                }
                if (v != null)
                {
                    v.uploadSuccess();
                }
            }
            // A print failure is reported to the view through uploadFailure, using the same
            // 5001-or-0 code mapping as the upload paths.
            @Override
            public void fail(String code, String msg)
            {
                //打印失败。
                LogUtil.e(TAG, "打印模板失败");
                if (onUploadListener != null)
                {
                    onUploadListener.onError(code, msg);
                }
                if (v != null)
                {
                    if ("5001".equals(code))
                    {
                        v.uploadFailure(5001, "");
                    }
                    else
                    {
                        v.uploadFailure(0, "");
                    }
                }
            }
        });
    }

    @Override
    public void uploadAllPic(TemplatePageView templatePage, UploadAllPictureListener listener)
    {

    }

    @Override
    public void uploadAllPic(TemplatePageView templatePage, Context context, UploadAllPictureListener listener)
    {
        // The last index to visit is the child count minus one. For a page with 3 children, max is
        // 2 and indexes 0 to 2 are visited. With no children, max is -1 and index 0 ends the walk
        // at once.
        max = templatePage.getChildCount() - 1;

        // 在子线程中递归上传
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    recursiveUploadPic(0, templatePage, context, listener);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Visits page children in index order, one image at a time. The next index is reached only
     * from an upload's success callback or directly when nothing is uploaded, so at most one
     * upload is in flight. A failed upload reports to the view and ends the walk without calling
     * complete(), which leaves max at its last value.
     */
    private void recursiveUploadPic(int i, TemplatePageView templatePage, Context context, UploadAllPictureListener listener)
    {
        // 递归完成条件
        if (i > max)
        {
            // max is reset to -1 and complete() is called only when a listener was supplied.
            // Without a listener, max keeps its old value until the next uploadAllPic.
            if (listener != null)
            {
                LogUtil.e("t", "上传结束");
                max = -1;
                listener.complete();
            }
            return;
        }
        BaseControlView uploadPictureView = templatePage.getUploadPictureView(i);
        // Children with no image-bearing control are skipped.
        if (uploadPictureView == null)
        {
            recursiveUploadPic(i + 1, templatePage, context, listener);
            return;
        }
        // 上传图片
        if (uploadPictureView instanceof XlabelPictureView)
        {
            XlabelPictureView xlabelPictureView = (XlabelPictureView) uploadPictureView;
            // Only views marked for upload are sent. Views already holding a remote image are
            // passed over unchanged.
            if (xlabelPictureView.isUploadFile())
            {
                Uri filePathUri = xlabelPictureView.getFilePathUri();
                String scheme = filePathUri.getScheme();
                int sdk = Build.VERSION.SDK_INT;
                String filePath;
                // On SDK 30 and later, a content URI is resolved to a usable file path through
                // fileUriUtils. Any other scheme, and every older SDK, uses the path stored on the
                // view.
                if (sdk >= 30)
                {
                    if ("content".equals(scheme))
                    {
                        filePath = fileUriUtils.uriToFileApiQ(context, filePathUri);
                    }
                    else
                    {
                        filePath = xlabelPictureView.getFilePath();
                    }

                }
                else
                {
                    filePath = xlabelPictureView.getFilePath();
                }

                // OssUtil reports the uploaded image's URL, and the walk resumes from that
                // callback.
                OssUtil.getInstance().upLoadImg(filePath, new OssTaskCallBack()
                {
                    @Override
                    public void onSuccess(String url)
                    {
                        // The remote URL replaces the local file reference before the next index
                        // is visited, so later serialization of this view carries the URL.
                        xlabelPictureView.setUploadContent(url);
                        // 递归上传下一个
                        recursiveUploadPic(i + 1, templatePage, context, listener);

                        //添加下载图片
                        String localPath = context.getExternalFilesDir("xlabel") + "/label/";
                        if (ImgUtil.isNetworkAvailable(context)) //判断网络连接状态
                        {
                            // The file name comes from ImgUtil.splitIMG applied to the URL, with
                            // ".png" appended. The download runs only when that file is absent and
                            // the network is up, so an image cached earlier is not fetched again.
                            String imgName = ImgUtil.splitIMG(url);
                            String fileUrl = localPath + imgName + ".png";
                            if (!ImgUtil.fileIsExists(fileUrl))
                            {
                                new MyAsyncTask(context, url).execute(url);
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg)
                    {
                        // An upload failure passes code 0 and the upload's message to the view. No
                        // further index is visited.
                        if (v != null)
                        {
                            v.uploadFailure(0, msg);
                        }
                    }
                });
            }
            else
            {
                // 递归上传下一个
                recursiveUploadPic(i + 1, templatePage, context, listener);
            }
        }
        else if (uploadPictureView instanceof XlabelBgView)
        {
            XlabelBgView xlabelBgView = (XlabelBgView) uploadPictureView;
            if (xlabelBgView.isUploadFile())
            {
                // Background images are uploaded from their stored file path directly, without the
                // content-URI resolution used for pictures.
                OssUtil.getInstance().upLoadImg(xlabelBgView.getFilePath(), new OssTaskCallBack()
                {
                    @Override
                    public void onSuccess(String url)
                    {
                        // The uploaded URL becomes the view's background before the walk
                        // continues.
                        xlabelBgView.setBackground(url);
                        // 递归上传下一个
                        recursiveUploadPic(i + 1, templatePage, context, listener);
                    }

                    @Override
                    public void onFail(String msg)
                    {
                        if (v != null)
                        {
                            v.uploadFailure(0, msg);
                        }
                    }
                });
            }
            else
            {
                // 递归上传下一个
                recursiveUploadPic(i + 1, templatePage, context, listener);
            }
        }
        else
        {
            // 递归上传下一个
            recursiveUploadPic(i + 1, templatePage, context, listener);
        }
    }

    /**
     * Per-call result callback for upload and print. It receives the server result on success, or
     * the raw failure code and message on error.
     */
    public interface OnUploadListener
    {
        void onSuccess(DefaultResult data);
        void onError(String code, String msg);
    }
}
