/*
 * A settings screen for printing a PDF, kept in the activity-scoped PdfViewModel's
 * pdfPrintConfigBean and copied into PdfPrintViewModel's bound fields for display. Page-range
 * edits are clamped when their field loses focus; copies and offsets are written on every listener
 * change, and density and speed come from a wheel picker and a popup. Print commits pending edits,
 * checks the connection and the settings, saves the last density and then hands the bean to
 * printPdf. With no printer connected it opens the device list instead, and an OK result sets
 * machineType for a few model names and reloads the saved density.
 */
package com.lanlatra.barcode4.page.pdf

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.view.WheelView
import com.hjq.toast.Toaster
import com.hzq.base.Ktx
import com.hzq.base.ext.lifecycle.KtxActivityManger
import com.hzq.base.ext.util.logD
import com.library.base.util.ToastUtil
import com.lxj.xpopup.XPopup
import com.lanlatra.barcode4.BaseVmDbFragmentKT
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.bean.DensityPickerBean
import com.lanlatra.barcode4.config.XlabelData
import com.lanlatra.barcode4.databinding.FragmentPdfPrintBinding
import com.lanlatra.barcode4.ext.hideSoftKeyboard
import com.lanlatra.barcode4.page.setting.DeviceListActivity
import com.lanlatra.barcode4.pdf.PdfRender
import com.lanlatra.barcode4.popup.PrintSpeedPopup
import com.lanlatra.barcode4.util.ConvertUtil
import com.lanlatra.barcode4.util.XLabelLogUtil
import com.lanlatra.barcode4.util.XPrintDensityUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.util.port.BluetoothDataUtil
import com.lanlatra.barcode4.vm.PdfPrintViewModel
import com.lanlatra.barcode4.vm.PdfViewModel
import java.util.Locale

class PdfPrintFragment : BaseVmDbFragmentKT<PdfPrintViewModel, FragmentPdfPrintBinding>() {

    companion object {
        fun newInstance(): PdfPrintFragment {
            return PdfPrintFragment()
        }
    }

    /**
     * Created once in initDensityPicker; the !! calls in its own button handlers depend on build
     * having assigned it before any button can be pressed.
     */
    private var mDensityPicker: OptionsPickerView<Any>? = null
    private var mPickerSelectData: String? = null
    /**
     * Scoped to the activity, so the config bean outlives this fragment and is the same object
     * other users of that activity's provider see.
     */
    private val pdfViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PdfViewModel::class.java)
    }
    /**
     * Density value from the last picker choice; 4 is the value labelled middle by
     * getFinalDensityMode.
     */
    private var mPickerData = 4

    /**
     * Starting wheel position 2, the same position getDefaultDensityPosition gives for density 4
     * or any unknown value.
     */
    private var mPickerSelectPosition = 2

    /**
     * Registered as a field initializer because an activity result launcher has to be registered
     * before the fragment is created.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (XlabelPrintUtil.getInstance().isConnected) {
                    // Names are upper-cased first, so "su7" also matches; any name not listed
                    // leaves machineType as it was.
                    when (XlabelPrintUtil.getInstance().connectedBleName.uppercase(Locale.CHINA)) {
                        "L7" -> {
                            pdfViewModel.pdfPrintConfigBean.machineType = 1
                        }

                        "L9" -> {
                            pdfViewModel.pdfPrintConfigBean.machineType = 1
                        }

                        "SU7" -> {
                            pdfViewModel.pdfPrintConfigBean.machineType = 1
                        }

                        "SU8" -> {
                            pdfViewModel.pdfPrintConfigBean.machineType = 1
                        }

                        "P204A" -> {
                            pdfViewModel.pdfPrintConfigBean.machineType = 1
                        }
                    }
                }
                // The density saved by print for this machineType and printMode replaces the
                // current one, so a reconnect restores that model's last setting.
                pdfViewModel.pdfPrintConfigBean.printDensity =
                    XPrintDensityUtil.getPdfLastDensity(pdfViewModel.pdfPrintConfigBean.machineType,pdfViewModel.pdfPrintConfigBean.printMode)
                refreshPrintDensity(pdfViewModel.pdfPrintConfigBean.printDensity)
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewmodel = mViewModel
        with(pdfViewModel.pdfPrintConfigBean) {
            refreshPrintDensity(printDensity)
            mDatabind.adjustPrintOffsetV.initData(vOffset.toInt().toString())
            mDatabind.adjustPrintOffsetH.initData(hOffset.toInt().toString())
            mDatabind.adjustPrintCopies.initData(printCount.toString())
            mViewModel.pdfPrintStartPageNumber.set(printRangeStart)
            // The end field starts at the document's page count, not printRangeEnd; onResume then
            // shows the stored end while this activity is on screen.
            mViewModel.pdfPrintEndPageNumber.set(PdfRender.getPdfPageCount())
            // Speed 0 means default, and a nonzero speed with no match in PrintSpeedPopup.data
            // also falls back to the default label.
            mViewModel.printSpeed.set(
                if (speed != 0F) PrintSpeedPopup.data.firstOrNull { it.speed == speed }?.name
                    ?: Ktx.app.getString(R.string.default_settings) else Ktx.app.getString(R.string.default_settings)
            )
        }
        mDatabind.editPageStart.apply {
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    mDatabind.editPageStart.text.toString().toIntOrNull()?.apply {
                        // Clamped to 1..printRangeEnd, e.g. with end 5, input 9 becomes 5 and
                        // input 0 becomes 1; if printRangeEnd is below 1, the result is 1.
                        val start = this.coerceAtMost(pdfViewModel.pdfPrintConfigBean.printRangeEnd).coerceAtLeast(1)
                        mViewModel.pdfPrintStartPageNumber.set(start)
                        mDatabind.editPageStart.setText(start.toString())
                        pdfViewModel.pdfPrintConfigBean.printRangeStart = start
                    } ?: run {
                        // Text that is not a whole number leaves printRangeStart unchanged, and
                        // the bound value is set again to what it already held.
                        mViewModel.pdfPrintStartPageNumber.set(mViewModel.pdfPrintStartPageNumber.get())
                    }
                }
            }
        }
        mDatabind.editPageEnd.apply {
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    mDatabind.editPageEnd.text.toString().toIntOrNull()?.apply {
                        // Clamped to start..page count, e.g. with 10 pages and start 3, input 12
                        // becomes 10 and input 2 becomes 3; if the page count is below start,
                        // start wins.
                        val end =
                            this.coerceAtMost(PdfRender.getPdfPageCount())
                                .coerceAtLeast(mViewModel.pdfPrintStartPageNumber.get())
                        mViewModel.pdfPrintEndPageNumber.set(end)
                        mDatabind.editPageEnd.setText(end.toString())
                        pdfViewModel.pdfPrintConfigBean.printRangeEnd = end
                    } ?: run {
                        mViewModel.pdfPrintEndPageNumber.set(mViewModel.pdfPrintEndPageNumber.get())
                    }
                }
            }
        }
        //打印份数
        mDatabind.adjustPrintCopies.registerListener {
            // Empty text is skipped, so clearing the field keeps the previous value in the bean.
            if (it.isNullOrEmpty()) {
                return@registerListener
            }
            pdfViewModel.pdfPrintConfigBean.printCount = it.toInt()
        }
        //水平偏移
        mDatabind.adjustPrintOffsetH.registerListener {
            if (it.isNullOrEmpty()) {
                return@registerListener
            }
            pdfViewModel.pdfPrintConfigBean.hOffset = it.toFloat()
        }
        //竖直偏移
        mDatabind.adjustPrintOffsetV.registerListener {
            if (it.isNullOrEmpty()) {
                return@registerListener
            }
            pdfViewModel.pdfPrintConfigBean.vOffset = it.toFloat()
        }

        initDensityPicker()
    }
    /**
     * 初始化选择浓度书面
     */
    private fun initDensityPicker() {
        // 选项选择器 浓度
        mDensityPicker =
            OptionsPickerBuilder(
                activity,
                OnOptionsSelectListener { position, _, _, _ ->
                    //返回的分别是三个级别的选中位置
                    mPickerSelectData = XlabelData().getDensityPickerData(activity)[position].name
                    // Position indexes the same list that setPickerData turned into wheel labels,
                    // so name and value belong to the chosen entry.
                    mPickerData = XlabelData().getDensityPickerData(activity)[position].value
                    XLabelLogUtil.d("hzy onOptionsSelect mPickerData = $mPickerData  mPickerSelectData = $mPickerSelectData ")
                    refreshPrintDensity(mPickerData)
                    mPickerSelectPosition = position
                }).setLayoutRes(R.layout.picker_view_density) { view ->
                val tvCancel: TextView = view.findViewById(R.id.tv_picker_cancel)
                val tvConfirm: TextView = view.findViewById(R.id.picker_confirm)
                tvCancel.setOnClickListener { mDensityPicker!!.dismiss() }
                tvConfirm.setOnClickListener {
                    // returnData fires the select listener above with the current wheel position
                    // before the picker closes; cancel closes without changing anything.
                    mDensityPicker!!.returnData()
                    mDensityPicker!!.dismiss()
                }
            }
                .setContentTextSize(16)
                .setDividerType(WheelView.DividerType.FILL)
                .setLineSpacingMultiplier(2.5f)
                .setSelectOptions(mPickerSelectPosition)
                .setOutSideCancelable(true)
                .build()
        // Names are added in list order, which keeps wheel positions aligned with the density
        // list.
        mDensityPicker?.setPicker(setPickerData(XlabelData().getDensityPickerData(activity)))
    }

    /**
     * 设置 pickerview 数据
     *
     * @return [MutableList]<[String]>
     */
    private fun setPickerData(beanList: List<DensityPickerBean>): MutableList<String> {
        val dataList = arrayListOf<String>()
        beanList.forEach { bean ->
            dataList.add(bean.name)
        }
        return dataList
    }

    private fun getFinalDensityMode(densityMode: Int): String {
        // Maps the density values 0, 1, 4 and 7 to labels; any other value shows a fixed literal
        // rather than a string resource.
        return when (densityMode) {
            0 -> getString(R.string.print_density_follow_machine) //跟随机器
            1 -> getString(R.string.print_density_thin) //淡
            4 -> getString(R.string.print_density_middle) //中
            7 -> getString(R.string.print_density_dense) //浓
            else -> "中"
        }
    }

    override fun dismissLoading() {
        // Undoes the keep-screen-on flag that print sets before sending data.
        requireActivity().window.clearFlags(FLAG_KEEP_SCREEN_ON)
        super.dismissLoading()
    }

    inner class ProxyClick {
        //打印浓度
        fun printDensity() {
            // The stored density is turned into a wheel position each time the picker opens, e.g.
            // density 7 opens on position 3.
            val position = pdfViewModel.pdfPrintConfigBean.printDensity
            logD("ProxyClick 默认点击的position -> $position")
            mDensityPicker?.setSelectOptions(getDefaultDensityPosition(position))
            mDensityPicker?.show()
        }

        //打印速度
        fun printSpeed() {
            // The popup starts on the current speed; its action writes the chosen speed to the
            // bean and the name to the displayed field.
            PrintSpeedPopup(
                requireActivity(), pdfViewModel.pdfPrintConfigBean.speed
            ).apply { action = { speed, name ->
                pdfViewModel.pdfPrintConfigBean.speed = speed
                mViewModel.printSpeed.set(name)
            } }.let {
                XPopup.Builder(requireActivity()).asCustom(it).show()
            }
        }

        fun hideSoftKeyboardClick() {
            hideSoftKeyboard(requireActivity())
            // Clearing focus fires the page fields' focus listeners, so typed start and end values
            // are clamped and stored before print reads the bean.
            mDatabind.editPageStart.clearFocus()
            mDatabind.editPageEnd.clearFocus()
            mDatabind.adjustPrintCopies.cleanFocus()
            mDatabind.adjustPrintOffsetV.cleanFocus()
            mDatabind.adjustPrintOffsetH.cleanFocus()
        }
        fun print() {
            // Runs first so any range still being edited is committed before validation.
            hideSoftKeyboardClick()
            logD("打印参数 -> ${JSON.toJSONString(pdfViewModel.pdfPrintConfigBean)}")
            if (!XlabelPrintUtil.getInstance().isConnected()) {
                val intent = Intent(requireContext(), DeviceListActivity::class.java)
                // Returns without printing; after connecting, the user has to press print again.
                startForResult.launch(intent)
                return
            }
            with(pdfViewModel.pdfPrintConfigBean) {
                // The argument is whether machineType is 2; when the call returns true, printing
                // is refused with a prompt.
                if (XlabelPrintUtil.getInstance().isSpecialBillMode(machineType == 2)) {
                    ToastUtil.show(R.string.connected_special_models_do_not_print_prompts)
                    return
                }
                // The start/end order is checked only when printRange is 4.
                if (printRange == 4 && printRangeStart > printRangeEnd) {
                    Toaster.show(getString(R.string.excel_page_error))
                    return
                }
                if (printCount <= 0) {
                    Toaster.show(getString(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies))
                    return
                }
                if (pdfPageCount <= 0) {
                    Toaster.show(getString(R.string.parameter_error))
                    return
                }
            }
            ConvertUtil.refreshRatio()
            // Keeps the screen on during the transfer; dismissLoading clears the flag.
            requireActivity().window.addFlags(FLAG_KEEP_SCREEN_ON)
            BluetoothDataUtil.forcePdfPrintParameters(
                pdfViewModel.pdfPrintConfigBean,
                XlabelPrintUtil.getInstance()
                    .bluetoothTemplateParameterFilteringBean
            )
            // Saved under the same machineType and printMode key that the reconnect handler reads
            // back.
            XPrintDensityUtil.putPdfLastDensity(pdfViewModel.pdfPrintConfigBean.machineType,
                pdfViewModel.pdfPrintConfigBean.printMode,pdfViewModel.pdfPrintConfigBean.printDensity)
            // With no file info loaded, an empty folder name is passed.
            mViewModel.printPdf(pdfViewModel.pdfPrintConfigBean,pdfViewModel.pdfFileInfoData.value?.folderName ?: "",pdfViewModel.rect, 2)
        }
    }

    /**
     * Updates the shown number, its label and the bean together, so picker, init and reconnect all
     * leave the same state.
     */
    fun refreshPrintDensity(printDensity: Int) {
        mViewModel.printDensity.set(printDensity.toString())
        mViewModel.mPickerData.set(getFinalDensityMode(printDensity))
        pdfViewModel.pdfPrintConfigBean.printDensity = printDensity
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only while this fragment's activity is the one shown. Start and end show
        // their stored values, which the print uses, e.g. the range the settings screen returned.
        if (KtxActivityManger.currentShowActivity == requireActivity()) {
            mViewModel.pdfPrintStartPageNumber.set(pdfViewModel.pdfPrintConfigBean.printRangeStart)
            mViewModel.pdfPrintEndPageNumber.set(pdfViewModel.pdfPrintConfigBean.printRangeEnd)
        }
    }

    private fun getDefaultDensityPosition(densityPosition: Int): Int {
        // Inverse of the label mapping: density 0, 1, 4, 7 go to positions 0, 1, 2, 3, and any
        // other value opens at position 2.
        return when (densityPosition) {
            1 -> 1
            4 -> 2
            7 -> 3
            0 -> 0
            else -> 2
        }
    }
}
