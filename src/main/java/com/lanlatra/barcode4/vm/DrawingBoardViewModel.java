/*
 * Holds the drawing board's shared state as a set of public XLabelLiveData channels plus two plain
 * fields, so the board, its labels and the operation panels can exchange changes and commands
 * through one view model. Each channel covers one kind of change: label direction, locking,
 * selection, zoom, Excel binding, undo and redo stack state, alignment, adding or deleting views,
 * and child counts. The class adds no methods of its own. Whoever posts to a channel and whoever
 * observes it must agree on the value and on when it is sent.
 */
package com.lanlatra.barcode4.vm;

import android.app.Application;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.widget.drawingboard.livedata.XLabelLiveData;

/**
 * Channels declared with the raw XLabelLiveData type carry no payload type, so the value posted on
 * them, if any, is fixed only by their senders and observers. The typed ones are checked by the
 * compiler.
 */
public class DrawingBoardViewModel  extends BaseViewModel {
    /**
     * Plain int that starts at 0 and is not observable: a change notifies nobody, so readers see
     * the new board position only when they next read the field. llOperationPanelVisibility
     * further down works the same way.
     */
    public int currentDrawingBoardPosition = 0;
    //region==================数据===============================
    //方向数据
    public XLabelLiveData<Integer> labelDirectionLivedData = new XLabelLiveData();
    //旋转数据
    public XLabelLiveData<LabelAttributeBean> labelRotationLivedData = new XLabelLiveData();
    //复制数据
    public XLabelLiveData labelCopyLivedData = new XLabelLiveData();
    //锁定数据
    public XLabelLiveData<Boolean> labelLockingLiveData = new XLabelLiveData();
    //多选数据
    public XLabelLiveData<Boolean> labelMultipleChoiceLiveData = new XLabelLiveData();
    //全选数据
    public XLabelLiveData<Boolean> labelSelectAllLiveData = new XLabelLiveData();
    //属性控件更新
    public XLabelLiveData<LabelAttributeBean> labelAttributeUpdateLiveData = new XLabelLiveData();
    //编辑框
    public XLabelLiveData<LabelAttributeBean> labelEditLiveData = new XLabelLiveData<>();
    //更改标签内标签内文字大小
    public XLabelLiveData<Float> labelTextSizeChangeLiveData = new XLabelLiveData<>();
    //标签锁定状态更新
    public XLabelLiveData<Boolean> labelLockingStateUpdateLiveData =new XLabelLiveData<>();
   //全选状态更新
    public XLabelLiveData<Boolean> labelSelectAllStateUpdateLiveData =new XLabelLiveData<>();
    //是否显示页面中导入数据选项卡
    public XLabelLiveData<Boolean> hideContentImportTabLiveData = new XLabelLiveData<Boolean>();
    //excel数据绑定状态改变
    public XLabelLiveData<ExcelBindChangeEvent> excelBindChange = new XLabelLiveData<>();
    //隐藏标签操作面板
    public XLabelLiveData hideLabelOperationPanel = new XLabelLiveData<>();
    //双击事件
    public XLabelLiveData labelDoubleClickEvent = new XLabelLiveData<>();
    //单击事件
    public XLabelLiveData labelSingleClickEvent = new XLabelLiveData<>();
    //缩放刻度
    public XLabelLiveData<Float> zoomScale = new XLabelLiveData<>();
    //重置缩放
    public XLabelLiveData zoomResetScale = new XLabelLiveData<>();
    //等待操作的标签属性
    public XLabelLiveData<LabelAttributeBean> waitOperationLabelAttribute = new XLabelLiveData<>();
    //当前操作的标签属性
    public XLabelLiveData<LabelAttributeBean> currentOperationLabelAttribute = new XLabelLiveData<>();
    //当前操作面板是否隐藏
    public boolean llOperationPanelVisibility = false;
    //对齐
    public XLabelLiveData<Integer> alignmentEvent = new XLabelLiveData<>();
    //添加view事件
    public XLabelLiveData<Integer> addViewEvent = new XLabelLiveData<>();
    //添加oplistview事件
    public XLabelLiveData<String> addViewOpEvent = new XLabelLiveData<>();
    //excel数据绑定参数改变事件
    public XLabelLiveData<ExcelBindChangeEvent> excelBindParameterChange = new XLabelLiveData<>();
    //excel同步数据事件
    public XLabelLiveData<ExcelBindChangeEvent> excelDataSynchronous = new XLabelLiveData<>();
    //删除操作
    public XLabelLiveData delChildViewEvent = new XLabelLiveData();
    //缩小事件
    public XLabelLiveData narrowChildViewEvent = new XLabelLiveData();
    //放大事件
    public XLabelLiveData enlargeChildViewEvent = new XLabelLiveData();
    //逆向操作事件
    public XLabelLiveData performRetrogressiveOperationEvent = new XLabelLiveData();
    //正向操作事件
    public XLabelLiveData performForwardOperationEvent = new XLabelLiveData();
    //逆向栈是否有效事件
    public XLabelLiveData<Boolean> retrogressiveStackValidEvent = new XLabelLiveData();
    //正向栈是否有效事件
    public XLabelLiveData<Boolean> forwardStackValidEvent = new XLabelLiveData();
    //多选模式点击事件
    public XLabelLiveData<Boolean> multipleSelectionModeEvent = new XLabelLiveData();
    //excel对应的页面标题
    public XLabelLiveData<String> excelDataPageTitle = new XLabelLiveData<>();
    //展示指定位置的操作面板
    public XLabelLiveData<Integer> showOperationPanelPosition = new XLabelLiveData();
    //清除全部
    public XLabelLiveData clearAllEvent = new XLabelLiveData();
    // 标签内子选项数
    public XLabelLiveData<Integer> labelCountChangeNotice = new XLabelLiveData();
    // 标签内子选中数
    public XLabelLiveData<Integer> labelSelectCountNotice = new XLabelLiveData();
    // 管理标签的类，将vm传给类方便统一操作标签
    public XLabelLiveData<DrawingBoardManager> mManagerNotice = new XLabelLiveData();
    /**
     * Like alignmentEvent and addViewEvent it carries an Integer; what the number means is settled
     * by the code that posts and observes it.
     */
    public XLabelLiveData<Integer> labelLayerEvent = new XLabelLiveData();

    //endregion

    public DrawingBoardViewModel(Application application) {
        // Only forwards the application to BaseViewModel; every channel is already built by its
        // field initializer, so observers can attach as soon as the instance exists.
        super(application);
    }
}
