/*
 * Supplies the fixed option lists that the app's selector buttons, pickers and template browser
 * show, pairing each label read from string resources through the given Context with an integer
 * code, or for label templates with a code and a data file name. Each getter builds a new
 * ArrayList on every call, so labels follow the Context's current resources and a caller may
 * change its list without touching anyone else's. No state is shared. The only links between
 * methods are that getBarcodeTypeString searches getBarcodeTypes, and that isSpecialBarcode tests
 * codes that must stay equal to the EAN and UPC entries there.
 */
package com.lanlatra.barcode4.config;

import android.content.Context;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.BarcodeTypeBean;
import com.lanlatra.barcode4.bean.DensityPickerBean;
import com.lanlatra.barcode4.bean.LabelClassifyBean;
import com.lanlatra.barcode4.widget.PdfSelectorBtn;
import com.lanlatra.barcode4.widget.SelectorBtn;
import com.lanlatra.barcode4.widget.TicketSelectorBtn;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so every instance returns equal lists and the getters can be called in any order.
 */
public class XlabelData {

    //选择打印方向
    public List<SelectorBtn.Bean> getPrintDirection(Context mContext) {
        // The entries appear in the selector in list order. The code beside each label is what the
        // caller gets back, here the angle in degrees: choosing the d_90 label yields 90.
        List<SelectorBtn.Bean> list = new ArrayList<>();
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.d_0), 0));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.d_90), 90));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.d_180), 180));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.d_270), 270));
        return list;
    }

    //选择PDF文件打印方向
    public List<PdfSelectorBtn.Bean> getPdfPrintDirection(Context mContext) {
        // Same labels and angles as getPrintDirection, but built as PdfSelectorBtn.Bean for the
        // PDF selector widget, so the two lists hold different bean types and cannot be swapped
        // for each other.
        List<PdfSelectorBtn.Bean> list = new ArrayList<>();
        list.add(new PdfSelectorBtn.Bean(mContext.getString(R.string.d_0), 0));
        list.add(new PdfSelectorBtn.Bean(mContext.getString(R.string.d_90), 90));
        list.add(new PdfSelectorBtn.Bean(mContext.getString(R.string.d_180), 180));
        list.add(new PdfSelectorBtn.Bean(mContext.getString(R.string.d_270), 270));
        return list;
    }

    //选择打印纸类型
    public List<SelectorBtn.Bean> getPaperType(Context mContext) {
        // Codes start at 1. getReceiptPaperType reuses codes 2 and 3 with the same labels, so a
        // value saved from either list names the same paper type.
        List<SelectorBtn.Bean> list = new ArrayList<>();
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.title_paper_type_1), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.title_paper_type_2), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.title_paper_type_3), 3));
        return list;
    }

    //选择小票打印纸类型
    public List<TicketSelectorBtn.Bean> getReceiptPaperType(Context mContext) {
        // Leaves out code 1 of getPaperType, so the first receipt entry sits at index 0 but
        // carries code 2. Look entries up by code, not by index.
        List<TicketSelectorBtn.Bean> list = new ArrayList<>();
        list.add(new TicketSelectorBtn.Bean(mContext.getString(R.string.title_paper_type_2), 2));
        list.add(new TicketSelectorBtn.Bean(mContext.getString(R.string.title_paper_type_3), 3));
        return list;
    }

    //选择打印模式(热敏机器)
    public List<SelectorBtn.Bean> getPrinterMode1(Context mContext) {
        // Codes 1 and 2 here and 3 and 4 in getPrinterMode2 do not overlap, so one stored int can
        // tell all four modes apart. getCommandType gives the printerMode_tsc and printerMode_cpcl
        // labels the codes 0 and 1 instead, so values from the two lists must not be mixed.
        List<SelectorBtn.Bean> list = new ArrayList<>();
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.printerMode_tsc), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.printerMode_cpcl), 2));
        return list;
    }

    //选择打印模式(小票机器)
    public List<SelectorBtn.Bean> getPrinterMode2(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Continues the mode numbering after getPrinterMode1, so the codes here are 3 and 4.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.printerMode_esc), 3));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.printerMode_76), 4));
        return list;
    }

    //选择打印机器
    public List<SelectorBtn.Bean> getPrinterMachine(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes 1 to 3 follow list order. getPdfPrinterMachine keeps only the first two of these
        // entries, with the same codes.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.machine_1), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.machine_2), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.machine_3), 3));
        return list;
    }

    //选择打印机器
    public List<TicketSelectorBtn.Bean> getTicketPrinterMachine(Context mContext) {
        List<TicketSelectorBtn.Bean> list = new ArrayList<>();
        // The first two labels are literal text rather than string resources, so they read the
        // same in every locale.
        list.add(new TicketSelectorBtn.Bean("58", 1));
        list.add(new TicketSelectorBtn.Bean(    "80", 2));
        // Entries are ordered 1, 2, 4, 3, so position and code differ from index 2 on: index 2
        // carries 4 and index 3 carries 3. Code 3 uses the machine_3 label, the same label and
        // code as in getPrinterMachine.
        list.add(new TicketSelectorBtn.Bean(mContext.getString(R.string.machine_4), 4));
        list.add(new TicketSelectorBtn.Bean(mContext.getString(R.string.machine_3), 3));
        return list;
    }

    //选择PDF文件打印机器
    public List<SelectorBtn.Bean> getPdfPrinterMachine(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Same labels and codes as the first two entries of getPrinterMachine. Code 3 is not
        // offered here.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.machine_1), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.machine_2), 2));
        return list;
    }

    //选择文本字体
    public List<SelectorBtn.Bean> getImpactFont(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes begin at 2, not 1, so a 0 or a 1 from elsewhere matches no entry in this list.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.font_1), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.font_2), 3));
        return list;
    }

    //选择输入数据类型
    public List<SelectorBtn.Bean> getDataType(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Code 3 pairs with excel_data here and in getInputDataType and getInputPictureDataType,
        // so it keeps one meaning across these lists.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.txt_12), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.txt_13), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.excel_data), 3));
        return list;
    }

    //选择输入数据类型
    public List<SelectorBtn.Bean> get76DataType(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Same as getDataType without the excel_data entry (code 3).
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.txt_12), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.txt_13), 2));
        return list;
    }

    //选择输入数据类型
    public List<SelectorBtn.Bean> getInputDataType(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes 1 to 3 follow list order. getInputPictureDataType drops code 2 but keeps 3 for
        // excel_data.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.manual_input), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.gradient_data), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.excel_data), 3));
        return list;
    }

    //选择输入数据类型
    public List<SelectorBtn.Bean> getInputPictureDataType(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Skips code 2, so excel_data sits at index 1 while its code stays 3. Match the selected
        // entry by code.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.manual_input), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.excel_data), 3));
        return list;
    }

    //文本旋转角度
    public List<SelectorBtn.Bean> getRotationAngle(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Same labels and degree values as getPrintDirection, built separately so the two lists
        // can change apart.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.d_0), 0));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.d_90), 90));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.d_180), 180));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.d_270), 270));
        return list;
    }

    //行间距
    public List<SelectorBtn.Bean> getLineSpace(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes are ordinals, not spacing factors: the line_space_1_5 entry carries 3, not 1.5.
        // Code 5, the last entry, is the custom-spacing choice.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.line_space_1_0), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.line_space_1_2), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.line_space_1_5), 3));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.line_space_2_0), 4));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.line_space_custom), 5));
        return list;
    }

    //水平对齐
    public List<SelectorBtn.Bean> getHAlignments(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes 1 to 4 follow list order. Code 2 (AlignmentCenter) and code 4 (AlignmentStretch)
        // use the same labels and codes as getVAlignments.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentLeft), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentCenter), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentRight), 3));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentStretch), 4));
        return list;
    }

    //垂直对齐
    public List<SelectorBtn.Bean> getVAlignments(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes 1 to 4 follow list order, with 1 the top entry and 3 the bottom entry. Codes 2 and
        // 4 share their labels and codes with getHAlignments.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentTop), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentCenter), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentBottom), 3));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentStretch), 4));
        return list;
    }

    //QRCODE DATAMATRIX 纠错等级
    public List<SelectorBtn.Bean> getErroCorrectionLevel(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Levels are coded 1 to 4 in the l, m, q, h order of the resource names.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.error_correction_level_l), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.error_correction_level_m), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.error_correction_level_q), 3));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.error_correction_level_h), 4));
        return list;
    }

    //QRCODE DATAMATRIX 白边
    public List<SelectorBtn.Bean> getWhiteMargin(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Each code equals the number at the end of its resource name (0, 2, 4), so the codes are
        // not contiguous.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.white_margin_0), 0));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.white_margin_2), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.white_margin_4), 4));
        return list;
    }

    //彩图处理
    public List<SelectorBtn.Bean> getColorMode(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes 1 to 4 follow list order, with 1 the color_mode_original entry.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.color_mode_original), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.color_mode_gray256), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.color_mode_black_white), 3));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.color_mode_flat), 4));

        return list;
    }

    //笔类型
    public List<SelectorBtn.Bean> getLineType(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Code 1 pairs with line_type_fill and code 2 with line_type_stroke.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.line_type_fill), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.line_type_stroke), 2));
        return list;
    }

    //形状类型
    public List<SelectorBtn.Bean> getShapeType(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes 1 to 4 follow list order, with 1 the rectangle entry and 4 the roundness entry.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.shape_type_rectangle), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.shape_type_circular_rectangle), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.shape_type_oval), 3));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.shape_type_roundness), 4));

        return list;
    }

    //显示文本(商品标签用)
    public List<SelectorBtn.Bean> getShowTextTypeGoods(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Uses only codes 1 and 3, matching getShowTextTypeCommon, where 1 is the gone entry and 3
        // the bottom entry. Code 2 (top) is not offered, so the visible entry sits at index 1 but
        // carries 3.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.bar_code_show_text_type_gone), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.bar_code_show_text_type_visible), 3));
        return list;
    }

    //显示文本(通用二维码或条码用)
    public List<SelectorBtn.Bean> getShowTextTypeCommon(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes 1 to 3 follow list order: gone, top, bottom.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.bar_code_show_text_type_gone), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.bar_code_show_text_type_top), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.bar_code_show_text_type_bottom), 3));
        return list;
    }

    //通用二维码类型
    public List<SelectorBtn.Bean> getQRCodeType(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Same codes as getNewQRCodeType, but wrapped in SelectorBtn.Bean, whose constructor takes
        // the label first and the code second.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.DataMatrix), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.QRCode), 2));
        return list;
    }

    //通用二维码类型
    public List<BarcodeTypeBean> getNewQRCodeType(Context mContext) {
        List<BarcodeTypeBean> list = new ArrayList<>();
        // BarcodeTypeBean takes the code first and the label second, the reverse of
        // SelectorBtn.Bean.
        list.add(new BarcodeTypeBean(1, mContext.getString(R.string.DataMatrix)));
        list.add(new BarcodeTypeBean(2, mContext.getString(R.string.QRCode)));
        return list;
    }

    //条码类型
    public List<BarcodeTypeBean> getBarcodeTypes(Context mContext) {
        List<BarcodeTypeBean> list = new ArrayList<>();
        // Names are literal symbology names, not string resources, so they do not change with
        // locale. isSpecialBarcode and getBarcodeTypeString both depend on these codes, so
        // renumbering or reusing one means updating both.
        list.add(new BarcodeTypeBean(1, "CODE-128"));
        list.add(new BarcodeTypeBean(2, "CODE-39"));
        list.add(new BarcodeTypeBean(3, "CODE-93"));
        list.add(new BarcodeTypeBean(4, "EAN-13"));
        list.add(new BarcodeTypeBean(5, "EAN-8"));
        list.add(new BarcodeTypeBean(6, "ITF-25"));
        list.add(new BarcodeTypeBean(7, "ITF-14"));
        list.add(new BarcodeTypeBean(8, "UPC-A"));
        list.add(new BarcodeTypeBean(9, "UPC-E"));

        list.add(new BarcodeTypeBean(10, "CODABAR"));

        list.add(new BarcodeTypeBean(11, "CHINA-POST"));

        // No entry carries code 12: the codes jump from 11 to 13, so getBarcodeTypeString returns
        // an empty string for 12.
        list.add(new BarcodeTypeBean(13, "INDUSTRIAL-25"));

        return list;
    }

    //时间类型
    public List<BarcodeTypeBean> getDateTypes(Context mContext) {
        List<BarcodeTypeBean> list = new ArrayList<>();
        // Every entry carries code 0, so entries are told apart only by position or label. Index 0
        // is the timeEmpty entry, followed by timeType1 to timeType11, twelve entries in all.
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeEmpty)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType1)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType2)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType3)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType4)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType5)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType6)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType7)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType8)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType9)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType10)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType11)));
        return list;
    }

    //时间时间类型
    public List<BarcodeTypeBean> getTimeTypes(Context mContext) {
        List<BarcodeTypeBean> list = new ArrayList<>();
        // Also codes every entry 0, so position is the only key. Index 0 is timeEmpty and
        // timeType12 to timeType14 follow, four entries in all.
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeEmpty)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType12)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType13)));
        list.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeType14)));
        return list;
    }

    //EAN-8、EAN-13、UPC-A、UPC-E
    public boolean isSpecialBarcode(int Type) {
        // The four codes are those getBarcodeTypes gives EAN-8 (5), EAN-13 (4), UPC-A (8) and
        // UPC-E (9). Any other int, including 0 or a negative, returns false.
        if (Type == 5 || Type == 4 || Type == 8 || Type == 9) {
            return true;
        }
        return false;
    }

    //条码类型转文本
    public String getBarcodeTypeString(Context mContext, int Type) {
        // Rebuilds the full barcode list on each call, so every lookup creates twelve fresh beans.
        List<BarcodeTypeBean> list = getBarcodeTypes(mContext);
        // Linear scan that returns the first entry whose code equals Type: Type 4 gives EAN-13.
        for (BarcodeTypeBean BarcodeTypeBean : list) {
            if (BarcodeTypeBean.getValue() == Type) {
                return BarcodeTypeBean.getName();
            }
        }
        // Reached when no code matches, for example 0, 12 or 14, so callers get an empty string
        // rather than null.
        return "";
    }

    //标签模板分类
    public List<LabelClassifyBean> getLabelClassifys(Context mContext) {
        List<LabelClassifyBean> list = new ArrayList<>();
        // Each category carries a code, a label and the name of the data file holding its
        // templates. getLabelClassifysEng and getLabelClassifysKorean use the same codes 1 to 11
        // and the same labels, and only the file names differ. A chosen code therefore selects the
        // same category whichever list produced it.
        list.add(new LabelClassifyBean(1, mContext.getString(R.string.price_label), "PriceLabel.data"));
        list.add(new LabelClassifyBean(2, mContext.getString(R.string.food_label), "FoodLabel.data"));
        list.add(new LabelClassifyBean(3, mContext.getString(R.string.china_telecom_label), "ChinaTelecomLabel.data"));
        list.add(new LabelClassifyBean(4, mContext.getString(R.string.china_unicom_label), "ChinaUnicomLabel.data"));
        list.add(new LabelClassifyBean(5, mContext.getString(R.string.china_mobile_label), "ChinaMobileLabel.data"));
        list.add(new LabelClassifyBean(6, mContext.getString(R.string.power_label), "PowerLabel.data"));
        list.add(new LabelClassifyBean(7, mContext.getString(R.string.clothing_label), "ClothingLabel.data"));
        list.add(new LabelClassifyBean(8, mContext.getString(R.string.jewelry_label), "JewelryLabel.data"));
        list.add(new LabelClassifyBean(9, mContext.getString(R.string.common_label), "CommonLabel.data"));
        list.add(new LabelClassifyBean(10, mContext.getString(R.string.tag_certificate), "TagCertificateLabel.data"));
        list.add(new LabelClassifyBean(11, mContext.getString(R.string.washing_water), "WashingWaterLabel.data"));

        return list;
    }

    //标签模板分类(英文)
    public List<LabelClassifyBean> getLabelClassifysEng(Context mContext) {
        List<LabelClassifyBean> list = new ArrayList<>();
        // File names here add _e before the .data extension. Codes and labels match
        // getLabelClassifys.
        list.add(new LabelClassifyBean(1, mContext.getString(R.string.price_label), "PriceLabel_e.data"));
        list.add(new LabelClassifyBean(2, mContext.getString(R.string.food_label), "FoodLabel_e.data"));
        list.add(new LabelClassifyBean(3, mContext.getString(R.string.china_telecom_label), "ChinaTelecomLabel_e.data"));
        list.add(new LabelClassifyBean(4, mContext.getString(R.string.china_unicom_label), "ChinaUnicomLabel_e.data"));
        list.add(new LabelClassifyBean(5, mContext.getString(R.string.china_mobile_label), "ChinaMobileLabel_e.data"));
        list.add(new LabelClassifyBean(6, mContext.getString(R.string.power_label), "PowerLabel_e.data"));
        list.add(new LabelClassifyBean(7, mContext.getString(R.string.clothing_label), "ClothingLabel_e.data"));
        list.add(new LabelClassifyBean(8, mContext.getString(R.string.jewelry_label), "JewelryLabel_e.data"));
        list.add(new LabelClassifyBean(9, mContext.getString(R.string.common_label), "CommonLabel_e.data"));
        list.add(new LabelClassifyBean(10, mContext.getString(R.string.tag_certificate), "TagCertificateLabel_e.data"));
        list.add(new LabelClassifyBean(11, mContext.getString(R.string.washing_water), "WashingWaterLabel_e.data"));

        return list;
    }

    //标签模板分类(韩语)
    public List<LabelClassifyBean> getLabelClassifysKorean(Context mContext) {
        List<LabelClassifyBean> list = new ArrayList<>();
        // File names here add _k. Labels still come from the same resources as the other two
        // lists, so they follow the Context's resources rather than the chosen file set.
        list.add(new LabelClassifyBean(1, mContext.getString(R.string.price_label), "PriceLabel_k.data"));
        list.add(new LabelClassifyBean(2, mContext.getString(R.string.food_label), "FoodLabel_k.data"));
        list.add(new LabelClassifyBean(3, mContext.getString(R.string.china_telecom_label), "ChinaTelecomLabel_k.data"));
        list.add(new LabelClassifyBean(4, mContext.getString(R.string.china_unicom_label), "ChinaUnicomLabel_k.data"));
        list.add(new LabelClassifyBean(5, mContext.getString(R.string.china_mobile_label), "ChinaMobileLabel_k.data"));
        list.add(new LabelClassifyBean(6, mContext.getString(R.string.power_label), "PowerLabel_k.data"));
        list.add(new LabelClassifyBean(7, mContext.getString(R.string.clothing_label), "ClothingLabel_k.data"));
        list.add(new LabelClassifyBean(8, mContext.getString(R.string.jewelry_label), "JewelryLabel_k.data"));
        list.add(new LabelClassifyBean(9, mContext.getString(R.string.common_label), "CommonLabel_k.data"));
        list.add(new LabelClassifyBean(10, mContext.getString(R.string.tag_certificate), "TagCertificateLabel_k.data"));
        list.add(new LabelClassifyBean(11, mContext.getString(R.string.washing_water), "WashingWaterLabel_k.data"));

        return list;
    }

    //元素选择模式
    public List<SelectorBtn.Bean> getSelectMode(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Code 1 is the single-select entry, code 2 the multiple-select entry.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.Single), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.Multiple), 2));
        return list;
    }

    //打印浓度
    public List<SelectorBtn.Bean> getPrintDensity(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes 1, 4 and 7 are spaced apart rather than consecutive. getDensityPickerData reuses
        // the same three codes and labels.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.print_density_thin), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.print_density_middle), 4));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.print_density_dense), 7));
        return list;
    }

    //打印浓度
    public List<DensityPickerBean> getDensityPickerData(Context mContext) {
        List<DensityPickerBean> list = new ArrayList<>();
        // Adds code 0 for the print_density_follow_machine entry ahead of the three codes from
        // getPrintDensity, so 0 appears only in this picker list.
        list.add(new DensityPickerBean(mContext.getString(R.string.print_density_follow_machine), 0));
        list.add(new DensityPickerBean(mContext.getString(R.string.print_density_thin), 1));
        list.add(new DensityPickerBean(mContext.getString(R.string.print_density_middle), 4));
        list.add(new DensityPickerBean(mContext.getString(R.string.print_density_dense), 7));
        return list;
    }

    //扫描结果导入方式
    public List<SelectorBtn.Bean> getScanResultType(Context mContext, boolean isShowBarcode) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.text), 1));
        // When isShowBarcode is false, the barcode entry is left out and the list holds codes 1
        // and 3. The qrcode entry then moves to index 1 but keeps code 3, so callers must match on
        // code, not position.
        if (isShowBarcode) {
            list.add(new SelectorBtn.Bean(mContext.getString(R.string.barcode), 2));
        }
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.qrcode), 3));
        return list;
    }

    //撕纸方式
    public List<SelectorBtn.Bean> getPaperTearType(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes 1 to 3 follow list order, with 1 the tear-off entry.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.paper_tearing_method_tear_off), 1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.paper_tearing_method_stripping), 2));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.paper_tearing_method_cutting), 3));
        return list;
    }

    //打印机指令类型
    public List<SelectorBtn.Bean> getCommandType(Context mContext) {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        // Codes run -1, 0, 1, with -1 for printerMode_auto. The tsc and cpcl entries use 0 and 1
        // here, but 1 and 2 in getPrinterMode1.
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.printerMode_auto), -1));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.printerMode_tsc), 0));
        list.add(new SelectorBtn.Bean(mContext.getString(R.string.printerMode_cpcl), 1));
        return list;
    }

}
