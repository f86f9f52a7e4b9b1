/*
 * Builds a drawing-board fragment's label views on the main thread from parsed attributes,
 * optionally loads bound Excel data, and then tells the activity's handler that drawing is
 * complete. DRAW_LABELS draws the background and every label. When an Excel path exists and the
 * type is not 3, it sends ANALYSIS_EXCEL_DATA, which either schedules a permission request on the
 * activity or parses the path on the pool. ANALYSIS_EXCEL_DATA_RESULT applies the bindings. Both
 * final branches end in notifyDrawingCompletion, which posts INIT_DRAW_COMPLETE to the activity.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.barcode4.databinding.FragmentDrawingBoardBinding;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardFragment;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;

import java.lang.ref.WeakReference;

public class MyDrawingBoardFragmentHandler extends Handler {
    public final static int DRAW_LABELS = 0;
    public final static int ANALYSIS_EXCEL_DATA = 1;
    public final static int ANALYSIS_EXCEL_DATA_RESULT = 2;
    /**
     * Both the fragment and the view binding are held weakly, and the binding is re-read before
     * each use because it can be cleared independently of the fragment.
     */
    private final WeakReference<DrawingBoardFragment> fragmentRef;
    private final WeakReference<FragmentDrawingBoardBinding> bindingWeakReference;

    public MyDrawingBoardFragmentHandler(DrawingBoardFragment drawingBoardFragment, FragmentDrawingBoardBinding binding) {
        fragmentRef = new WeakReference<>(drawingBoardFragment);
        bindingWeakReference = new WeakReference<>(binding);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        DrawingBoardFragment drawingBoardFragment = fragmentRef.get();
        if (drawingBoardFragment != null) {
            switch (msg.what) {
                case DRAW_LABELS:
                    // The fragment's start field is shared with the parsing step: this logs the
                    // parse time and then resets it so that each later log measures only its own
                    // phase.
                    Log.e("hzq", "解析耗时 -- " + (System.currentTimeMillis() - drawingBoardFragment.start));
                    drawingBoardFragment.start = System.currentTimeMillis();
                    drawingBoardFragment.initCanvasBg();
                    Log.e("hzq", "绘制画布耗时 -- " + (System.currentTimeMillis() - drawingBoardFragment.start));
                    drawingBoardFragment.start = System.currentTimeMillis();
                    // With a null list no labels are drawn and no completion notice is sent.
                    if (drawingBoardFragment.labelAttributeBeanList != null) {
                        Log.e("hzq", "数据解析数量为 -> " + drawingBoardFragment.labelAttributeBeanList.size());
                        for (LabelAttributeBean labelAttributeBean : drawingBoardFragment.labelAttributeBeanList) {
                            // 表格(类型10)特殊处理
                            if (labelAttributeBean.getLabelType() != 10) {
                                final View view = drawingBoardFragment.drawingBoardManager.createLabel(labelAttributeBean.getLabelType(), labelAttributeBean, drawingBoardFragment.drawingBoardManager);
                                if (bindingWeakReference.get() != null) {
                                    bindingWeakReference.get().layoutDrawingBoard.addView(view, false);
                                }
                                // 添加镜像标签
                                if (drawingBoardFragment.drawingBoardManager.isMirrorMode()) {
                                    drawingBoardFragment.addMirrorLabel((LabelBaseControlView) view, labelAttributeBean);
                                }
                            } else {
                                TableLabelAttributeBean tableLabelAttributeBean = new TableLabelAttributeBean.Builder()
                                        .setCanvasTemplateWidthRatio(drawingBoardFragment.drawingBoardManager.getCanvasTemplateWidthRatio())
                                        .setCanvasTemplateHeightRatio(drawingBoardFragment.drawingBoardManager.getCanvasTemplateHeightRatio())
                                        .build();
                                // 需要单独给表格设置宽高
                                LabelAttributeBean better = new LabelAttributeBean.Builder<>()
                                        .setLabelType(10)
                                        .setAutoInitTranslationXY(false)
                                        // 20mm*20mm
                                        .setWidth((int) (ConvertUtil.mm2px(20.0F) * drawingBoardFragment.drawingBoardManager.getCanvasTemplateWidthRatio()))
                                        .setHeight((int) (ConvertUtil.mm2px(20.0F) * drawingBoardFragment.drawingBoardManager.getCanvasTemplateHeightRatio()))
                                        .setExt(tableLabelAttributeBean)
                                        .setStretchDirection(0)
                                        .build();
                                final View view = drawingBoardFragment.drawingBoardManager.createLabel(labelAttributeBean.getLabelType(), better, drawingBoardFragment.drawingBoardManager);
                                if (bindingWeakReference.get() != null) {
                                    bindingWeakReference.get().layoutDrawingBoard.addView(view, false);
                                }
                                // Runs after the view has been added and laid out. The saved
                                // translation is shifted by the default view's own translation
                                // minus three times touchViewDrawPixelLimit: saved X 100, default
                                // X 12 and limit 4 give 100 + 12 - 12 = 100. The lock state is
                                // read before the copy and reapplied after it.
                                view.post(() -> {
                                    LabelBaseControlView labelBaseControlView = (LabelBaseControlView) view;
                                    LabelAttributeBean labelAttributeBean1 = labelBaseControlView.getLabelAttribute();
                                    boolean isLocking = labelAttributeBean.isLocking();
                                    labelAttributeBean.setTranslationX(labelAttributeBean.getTranslationX() + labelAttributeBean1.getTranslationX() - LabelBaseControlView.touchViewDrawPixelLimit * 3);
                                    labelAttributeBean.setTranslationY(labelAttributeBean.getTranslationY() + labelAttributeBean1.getTranslationY() - LabelBaseControlView.touchViewDrawPixelLimit * 3);
                                    labelBaseControlView.onAttributeCopy(labelAttributeBean);
                                    labelBaseControlView.setLockingState(isLocking, true);
                                    // 添加镜像标签
                                    if (drawingBoardFragment.drawingBoardManager.isMirrorMode()) {
                                        // The table's mirror uses the view's attributes after the
                                        // copy, whereas other label types mirror from the parsed
                                        // bean.
                                        drawingBoardFragment.addMirrorLabel(labelBaseControlView, labelBaseControlView.getLabelAttribute());
                                    }
                                });
                            }

                        }
                        // 发现有excel数据需要解析
                        if (drawingBoardFragment.canvasBgBean == null || TextUtils.isEmpty(drawingBoardFragment.canvasBgBean.getExeclFilePath()) || drawingBoardFragment.type == 3) {
                            Log.e("hzq", "绘制标签耗时 -- " + (System.currentTimeMillis() - drawingBoardFragment.start));
                            FragmentDrawingBoardBinding binding = bindingWeakReference.get();
                            if (binding != null) {
                                binding.layoutDrawingBoard.post(() -> notifyDrawingCompletion(drawingBoardFragment));
                            }
                        } else {
                            this.sendEmptyMessage(ANALYSIS_EXCEL_DATA);
                        }
                    }
                    break;
                case ANALYSIS_EXCEL_DATA:
                    boolean no_permission;
                    if (Build.VERSION.SDK_INT >= 33) {
                        no_permission = !((DrawingBoardActivity) drawingBoardFragment.getActivity()).hasPermission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
                    } else {
                        no_permission = !((DrawingBoardActivity) drawingBoardFragment.getActivity()).hasPermission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    if (no_permission) {
                        // Any pending request is removed first, so repeated attempts within 500 ms
                        // produce a single permission prompt.
                        Log.e("hzq", "没有权限，先申请权限在执行后续逻辑");
                        ((DrawingBoardActivity) drawingBoardFragment.getActivity()).handler.removeMessages(MyDrawingBoardActivityHandler.INIT_EXCEL_PERMISSION);
                        ((DrawingBoardActivity) drawingBoardFragment.getActivity()).handler.sendEmptyMessageDelayed(MyDrawingBoardActivityHandler.INIT_EXCEL_PERMISSION,500);
                    } else {
                        // Excel parsing runs on the shared pool rather than on the main thread.
                        TemplateThreadPoolManager.INSTANCE.executeRunnable(() -> drawingBoardFragment.initParsingExcelPath());
                    }
                    break;
                case ANALYSIS_EXCEL_DATA_RESULT:
                    // 此时需要绑定数据了
                    if (drawingBoardFragment.initExcelBindChangeEvent != null && bindingWeakReference.get() != null) {
                        bindingWeakReference.get().layoutDrawingBoard.post(() -> {
                            drawingBoardFragment.refreshInitExcelBind();
                            notifyDrawingCompletion(drawingBoardFragment);
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Any pending INIT_DRAW_COMPLETE is removed before a new one is sent with a 500 ms delay, so
     * several calls within that window trigger only one start of printing. The host activity is
     * assumed to be a DrawingBoardActivity.
     */
    private void notifyDrawingCompletion(Fragment drawingBoardFragment) {
        if (drawingBoardFragment != null && drawingBoardFragment.getActivity() != null && ((DrawingBoardActivity) drawingBoardFragment.getActivity()).handler != null) {
            ((DrawingBoardActivity) drawingBoardFragment.getActivity()).handler.removeMessages(MyDrawingBoardActivityHandler.INIT_DRAW_COMPLETE);
            Message message = Message.obtain();
            message.what = MyDrawingBoardActivityHandler.INIT_DRAW_COMPLETE;
            ((DrawingBoardActivity) drawingBoardFragment.getActivity()).sendMessageDelayedToHandler(message, 500L);
        }
    }
}
