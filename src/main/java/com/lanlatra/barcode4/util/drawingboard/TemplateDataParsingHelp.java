/*
 * Turns a template's JSON element list into drawing-board label attributes, and picks one label's
 * element list out of multi-label template JSON. getLabelAttributeBeanList first moves the canvas
 * background to the front of the array. It then builds a shared base builder for each element
 * through labelBaseInfoParsing and attaches a type-specific ext bean from one of the per-type
 * parsers. The canvas background goes to the listener instead of the result list, and circles and
 * rectangles both end up as label type 999 with a generic shape bean. parsingDrawingBoardData
 * works on raw JSON text, and its string output is what the element parsing consumes.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.BorderLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.CanvasBgBean;
import com.lanlatra.barcode4.bean.drawingBoard.CircularLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LineLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LogoLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.RectangleLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.ShapeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.widget.drawingboard.label.LineLabelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模版数据解析 辅助类
 */
public class TemplateDataParsingHelp {

    /*****************************************************
     *               类方法
     *****************************************************/
    public static void moveElementToFront(JSONArray jsonArray, int target) {
        // Finds the first element whose elementType equals target and exchanges it with the
        // element at index 0. This is a swap, not a shift: the former first element takes the
        // found slot, so types [1, 2, 3, 4] with target 3 become [3, 2, 1, 4]. The array passed in
        // is changed in place. If nothing matches, index stays -1 and the array is untouched. Any
        // later elements of the same type stay where they are.
        int index = -1;
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // getIntValue yields 0 when the key is absent, so an element without elementType never
            // matches a positive target such as 3.
            int elementType = jsonObject.getIntValue("elementType");
            if (elementType == target) {
                index = i;
                break;
            }
        }

        // A match already at index 0 swaps the element with itself, which leaves the array as it
        // was.
        if (index != -1) {
            swap(jsonArray, 0, index);
        }
    }

    /**
     * Exchanges two entries in place. The first entry is held in temp because the first set call
     * overwrites its slot.
     */
    private static void swap(JSONArray jsonArray, int index1, int index2) {
        JSONObject temp = jsonArray.getJSONObject(index1);
        jsonArray.set(index1, jsonArray.getJSONObject(index2));
        jsonArray.set(index2, temp);
    }

    /*****************************************************
     *              文本数据转画板属性
     *****************************************************/

    /**
     * 数据转化为 画板数据
     *
     * @param jsonArray 模版数据
     */
    public static List<LabelAttributeBean> getLabelAttributeBeanList(
            JSONArray jsonArray, DrawingBoardManager drawingBoardManager, OnTemplateDataParsingListener parsingCallback) {
        // Walks the elements in array order and returns the built labels in that order. Each
        // element pairs the base builder from labelBaseInfoParsing with an ext bean chosen by
        // elementType. Three kinds of element leave labelAttributeBean null and are therefore not
        // added: the canvas background, any elementType without a case, and circles or rectangles
        // whose shape parse returned null. The canvas element is moved to index 0 before the loop,
        // so its callback fires before any other element is parsed. The caller's jsonArray is
        // reordered in place, and table elements get their size arrays rewritten by
        // tableLabelAttributeParseData.
        JSONObject jsonObject;
        List<LabelAttributeBean> list = new ArrayList<>();
        LabelAttributeBean labelAttributeBean;
        LabelAttributeBean.Builder builder;

        /************************* 将画布背景移到首位 ***************************************/
        moveElementToFront(jsonArray, 3);

        /************************* 解析各组件 ***************************************/
        for (int i = 0; i < jsonArray.size(); i++) {
            // Reset on every pass. Without it, a type that builds nothing would let the previous
            // element's bean be added a second time.
            labelAttributeBean = null;
            jsonObject = jsonArray.getJSONObject(i);
            // 获得 画板组件 基础属性
            builder = labelBaseInfoParsing(jsonObject, drawingBoardManager);
            // 解析 控件类型，转 对应的属性
            switch (jsonObject.getIntValue("elementType")) {
                // Text labels drop the template height and use WRAP_CONTENT so the view grows to
                // fit its text. If textLabelAttributeParseData returns null, the label is still
                // built, with a null ext.
                case 1: // 文本
                    TextLabelAttributeBean textLabelAttributeBean = textLabelAttributeParseData(jsonObject);
                    labelAttributeBean = builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setExt(textLabelAttributeBean)
                            .build();
                    break;
                // Barcodes keep the scaled template width and height from the base builder and
                // only add their ext bean.
                case 2: // 条形码
                    BarCodeLabelAttributeBean barCodeLabelAttributeBean = barCodeLabelAttributeParseData(jsonObject);
                    labelAttributeBean = builder
                            .setExt(barCodeLabelAttributeBean)
                            .build();
                    break;
                // The whole element is mapped onto CanvasBgBean and handed to the listener, and
                // continue skips the list add. builder is null in this branch because
                // labelBaseInfoParsing returns null for type 3, so this case must not touch it.
                case 3: // 画布背景
                    CanvasBgBean canvasBgBean = JSON.parseObject(jsonObject.toJSONString(), CanvasBgBean.class);
                    if (null != parsingCallback) {
                        parsingCallback.onParseCanvasData(canvasBgBean);
                    }
                    continue;
                // Lines always get stretch direction 1, whatever controlType said. Their rotation
                // is set again from lineAngle, which lineLabelAttributeParseData reads from the
                // same rotationAngle key, so both values agree.
                case 4: // 线条
                    LineLabelAttributeBean lineLabelAttributeBean = lineLabelAttributeParseData(jsonObject, builder, drawingBoardManager);
                    labelAttributeBean = builder
                            .setStretchDirection(1)
                            .setRotationAngle(lineLabelAttributeBean.getLineAngle())
                            .setExt(lineLabelAttributeBean)
                            .build();
                    break;
                // LOGO and picture parsers copy the rotation already stored on the builder, so the
                // ext bean and the label carry the same angle.
                case 5: // LOGO
                    LogoLabelAttributeBean logoLabelAttributeBean = logoLabelAttributeParseData(jsonObject, builder);
                    labelAttributeBean = builder
                            .setExt(logoLabelAttributeBean)
                            .build();
                    break;
                case 6: // 图片
                    PictureLabelAttributeBean pictureLabelAttributeBean = pictureLabelAttributeParseData(jsonObject, builder);
                    labelAttributeBean = builder
                            .setExt(pictureLabelAttributeBean)
                            .build();
                    break;
                // QR codes, like barcodes, keep the base geometry unchanged.
                case 7: // 二维码
                    QRCodeLabelAttributeBean qrCodeLabelAttributeBean = qrCodeLabelAttributeParseData(jsonObject);
                    labelAttributeBean = builder
                            .setExt(qrCodeLabelAttributeBean)
                            .build();
                    break;
                // A null result, for example from a missing or non-numeric shapeType, breaks out
                // without a label. Otherwise the circle fields are copied into a generic
                // ShapeLabelAttributeBean and the label type is overwritten from 8 to 999. After
                // that, the original shape kind survives only in shapeType.
                case 8: // 圆形
                    CircularLabelAttributeBean circularLabelAttributeBean = circularLabelAttributeParseData(jsonObject, builder, drawingBoardManager);
                    if (circularLabelAttributeBean == null) {
                        break;
                    }
                    ShapeLabelAttributeBean shapeLabelAttributeBean = new ShapeLabelAttributeBean.Builder()
                            .setFill(circularLabelAttributeBean.isFill())
                            .setShapeWidth(circularLabelAttributeBean.getCircularWidth())
                            .setShapeHeight(circularLabelAttributeBean.getCircularHeight())
                            .setShapeType(circularLabelAttributeBean.getShapeType())
                            .setShapeBorderWidth(circularLabelAttributeBean.getBorderWidth())
                            .build();
                    // 统一按形状类型处理
                    labelAttributeBean = builder
                            .setLabelType(999)
                            .setExt(shapeLabelAttributeBean)
                            .build();
                    break;
                // Time labels, like text labels, size their height to their content with
                // WRAP_CONTENT.
                case 9: // 时间
                    TimeLabelAttributeBean timeLabelAttributeBean = timeLabelAttributeParseData(jsonObject);
                    labelAttributeBean = builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setExt(timeLabelAttributeBean).build();
                    break;
                // The table parser converts the row and column sizes itself, so the builder's
                // width and height are used as given.
                case 10: // 表格
                    TableLabelAttributeBean tableLabelAttributeBean = tableLabelAttributeParseData(jsonObject, drawingBoardManager);
                    labelAttributeBean = builder
                            .setExt(tableLabelAttributeBean)
                            .build();
                    break;
                // Rectangles follow the same route as circles and also carry the corner radius as
                // the default radius. They end up as label type 999 as well, so nothing downstream
                // can tell them from circles except through shapeType.
                case 11: // 矩形
                    RectangleLabelAttributeBean rectangleLabelAttributeBean = rectangleLabelAttributeParseData(jsonObject, builder, drawingBoardManager);
                    if (rectangleLabelAttributeBean == null) {
                        break;
                    }
                    ShapeLabelAttributeBean shapeLabelAttributeBean2 = new ShapeLabelAttributeBean.Builder()
                            .setFill(rectangleLabelAttributeBean.isFill())
                            .setShapeWidth(rectangleLabelAttributeBean.getRectangleWidth())
                            .setShapeHeight(rectangleLabelAttributeBean.getRectangleHeight())
                            .setShapeType(rectangleLabelAttributeBean.getShapeType())
                            .setShapeBorderWidth(rectangleLabelAttributeBean.getBorderWidth())
                            .setShapeDefaultRadius(rectangleLabelAttributeBean.getDefaultRadius())
                            .build();
                    // 统一按形状类型处理
                    labelAttributeBean = builder
                            .setLabelType(999)
                            .setExt(shapeLabelAttributeBean2)
                            .build();
                    break;
                // The border ext is attached even if its parse returned null.
                case 12: // 边框
                    BorderLabelAttributeBean borderLabelAttributeBean = borderLabelAttributeParseData(jsonObject, drawingBoardManager);
                    // 边框禁移动
                    builder.setLocking(true);
                    // The base builder already sets this false; it is set again here together with
                    // the lock, so a border stays exactly at its parsed position and cannot be
                    // dragged.
                    builder.setAutoInitTranslationXY(false);
                    labelAttributeBean = builder
                            .setExt(borderLabelAttributeBean)
                            .build();
                    break;
            }
            if (labelAttributeBean != null) {
                list.add(labelAttributeBean);
            }
        }
        return list;
    }

    /**
     * 获得 画板每个基础属性，画布背景返回 null
     */
    public static LabelAttributeBean.Builder labelBaseInfoParsing(
            JSONObject jsonObject, DrawingBoardManager drawingBoardManager) {
        // Reads the placement fields that every non-background element shares. Each x, y, width
        // and height value is first scaled by the manager's width or height ratio and then passed
        // through ConvertUtil.mm2px. For example, x = 10 with a width ratio of 0.5 becomes
        // mm2px(5). Width and height are truncated to int, while translation keeps its fraction.
        // Missing numbers read as 0 and missing booleans as false. Returns null for the canvas
        // background, and callers must handle that.
        int elementType = jsonObject.getIntValue("elementType");
        if (elementType == 3) {
            return null;
        }

        // Rotation is copied as read, with no ratio scaling.
        int rotationAngle = jsonObject.getIntValue("rotationAngle");
        float translationX = ConvertUtil.mm2px(jsonObject.getFloatValue("x") * drawingBoardManager.getCanvasTemplateWidthRatio());
        float translationY = ConvertUtil.mm2px(jsonObject.getFloatValue("y") * drawingBoardManager.getCanvasTemplateHeightRatio());
        float width = ConvertUtil.mm2px(jsonObject.getFloatValue("width") * drawingBoardManager.getCanvasTemplateWidthRatio());
        float height = ConvertUtil.mm2px(jsonObject.getFloatValue("height") * drawingBoardManager.getCanvasTemplateHeightRatio());
        // Lock state, like takePrint, defaults to false when absent.
        boolean isLocking = jsonObject.getBooleanValue("lockLocation");
        int stretchDirection = 0;
        // Only controlType 3 turns on stretch direction 1. Every other value, including an absent
        // key read as 0, leaves 0.
        int controlType = jsonObject.getIntValue("controlType");
        if (controlType == 3) {
            stretchDirection = 1;
        }
        boolean isTakePrint = jsonObject.getBooleanValue("takePrint");

        // The builder is returned unbuilt so getLabelAttributeBeanList can still override height,
        // type, rotation, locking or ext for each element type.
        return new LabelAttributeBean.Builder()
                .setTranslationX(translationX)
                .setTranslationY(translationY)
                .setWidth((int) width)
                .setHeight((int) height)
                .setRotationAngle(rotationAngle)
                .setLocking(isLocking)
                .setLabelType(elementType)
                .setStretchDirection(stretchDirection)
                .setAutoInitTranslationXY(false)
                .setTakePrint(isTakePrint);
    }

    /**
     * 针对文本标签控件属性
     */
    public static TextLabelAttributeBean textLabelAttributeParseData(JSONObject jsonObject) {
        try {
            // Null strings become "" and a missing excelPos becomes -1. Any exception while
            // reading or building is printed, and the method returns null.
            String excelKey = jsonObject.getString("excelKey");

            String content = jsonObject.getString("content");
            String prefix = jsonObject.getString("prefix");
            String suffix = jsonObject.getString("suffix");
            Integer excelPos = jsonObject.getInteger("excelPos");
            int webInputDataType = jsonObject.getIntValue("inputDataType");
            // 类型 4 按 1 处理
            int inputDataType = webInputDataType == 4 ? 1 : webInputDataType;
            int transmutationValue = jsonObject.getIntValue("transmutationValue");
            float wordSpace = jsonObject.getFloatValue("wordSpace");
            float linesSpace = jsonObject.getFloatValue("linesSpace");
            int fontType = jsonObject.getIntValue("fontType");
            float textSize = jsonObject.getFloatValue("textSize");
            int align;
            // hAlignment 1 or absent maps to LEFT and 2 maps to CENTER. Every other value,
            // including 0 and 3, falls to RIGHT.
            Integer integer = jsonObject.getInteger("hAlignment");
            if (integer == null || integer.intValue() == 1) {
                // 左对齐
                align = Gravity.LEFT;
            } else if (integer.intValue() == 2) {
                //居中对齐
                align = Gravity.CENTER;
            } else {
                //默认右对齐
                align = Gravity.RIGHT;
            }
            boolean bold = jsonObject.getBooleanValue("bold");
            boolean italic = jsonObject.getBooleanValue("italic");
            boolean underline = jsonObject.getBooleanValue("underline");
            boolean showKeyName = jsonObject.getBooleanValue("showKeyName");
            boolean strikethrough = jsonObject.getBooleanValue("strikethrough");
            boolean arcShaped = jsonObject.getBooleanValue("arcShaped");
            float arcAngle = jsonObject.getFloatValue("arcAngle");
            // content seeds both the visible text and the starting value. A null content gives ""
            // for the text but "0" for the starting value.
            TextLabelAttributeBean textLabelAttributeBean = new TextLabelAttributeBean.Builder()
                    .setInputDataType(inputDataType)
                    .setIncrementalValue(transmutationValue)
                    .setExcelKey(excelKey == null ? "" : excelKey)
                    .setSelectKeyPosition(excelPos == null ? -1 : excelPos)
                    .setText(content == null ? "" : content)
                    .setStartingValueText(content == null ? "0" : content)
                    .setLetterSpacing(wordSpace)
                    .setLineSpacing(linesSpace)
                    .setFontType(fontType)
                    .setTextSize(textSize)
                    .setGravity(align)
                    .setBold(bold)
                    .setItalic(italic)
                    .setUnderline(underline)
                    .setStrikethrough(strikethrough)
                    .setShowKeyName(showKeyName)
                    .setPrefix(prefix == null ? "" : prefix)
                    .setSuffix(suffix == null ? "" : suffix)
                    .setWebInputDataType(webInputDataType == 4)
                    .setArcShaped(arcShaped)
                    .setArcAngle(arcAngle)
                    .build();
            // 文本 Excel 数据类型，内容置空
            if (textLabelAttributeBean.getInputDataType() == 2) {
                // Only one of the two fields keeps content. Type 2 clears the text and keeps
                // content as the starting value; every other type keeps the text and forces the
                // starting value back to "0". For example, content "A12" with type 1 gives text
                // "A12" and start "0", while with type 2 it gives text "" and start "A12".
                textLabelAttributeBean.setText("");
            } else {
                textLabelAttributeBean.setStartingValueText("0");
            }
            return textLabelAttributeBean;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 针对 二维码标签属性
     */
    public static QRCodeLabelAttributeBean qrCodeLabelAttributeParseData(JSONObject jsonObject) {
        // Fields are copied straight from the element. Null strings become "" and a missing
        // excelPos becomes -1. A missing codeType, whiteMargin, inputDataType or
        // errorCorrectionLevel reads as 0. On any exception, null is returned.
        try {
            String excelKey = jsonObject.getString("excelKey");
            int transmutationValue = jsonObject.getIntValue("transmutationValue");

            String content = jsonObject.getString("content");
            String prefix = jsonObject.getString("prefix");
            String suffix = jsonObject.getString("suffix");
            jsonObject.getString("increment");
            QRCodeLabelAttributeBean attributeBean = new QRCodeLabelAttributeBean.Builder()
                    .setCodeType(jsonObject.getIntValue("codeType"))
                    .setWhiteMargin(jsonObject.getIntValue("whiteMargin"))
                    .setInputDataType(jsonObject.getIntValue("inputDataType"))
                    .setErrorCorrectionLevel(jsonObject.getIntValue("errorCorrectionLevel"))
                    .setContent(content == null ? "" : content)
                    .setPrefix(prefix == null ? "" : prefix)
                    .setSuffix(suffix == null ? "" : suffix)
                    .setIncrementalValue(transmutationValue)
                    .setExcelKey(excelKey == null ? "" : excelKey)
                    .setSelectKeyPosition(jsonObject.getInteger("excelPos") == null ? -1 : jsonObject.getInteger("excelPos"))
                    .setShowKeyName(jsonObject.getBooleanValue("showKeyName"))
                    .build();
            return attributeBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 针对 时间标签属性
     */
    public static TimeLabelAttributeBean timeLabelAttributeParseData(JSONObject jsonObject) {
        try {
            // Uses the same alignment mapping as text labels: absent or 1 gives LEFT, 2 gives
            // CENTER, anything else gives RIGHT.
            Integer integer = jsonObject.getInteger("hAlignment");
            int align;
            if (integer == null || integer.intValue() == 1) {
                // 左对齐
                align = Gravity.LEFT;
            } else if (integer.intValue() == 2) {
                //居中对齐
                align = Gravity.CENTER;
            } else {
                //默认右对齐
                align = Gravity.RIGHT;
            }

            // Migration offsets are read as floats and truncated toward zero, so 2.7 becomes 2 and
            // -1.5 becomes -1. autoUpdate is forced true only when lockTimeStamp is absent; once
            // lockTimeStamp is present, a missing autoUpdate reads false. lockTimeStamp itself
            // reads 0 when absent. timeFormat and font_scale fall back to "", while dateFormat is
            // passed on as read and may be null.
            TimeLabelAttributeBean attributeBean = new TimeLabelAttributeBean.Builder()
                    .setGravity(align)
                    .setItalic(jsonObject.getBooleanValue("italic"))
                    .setBold(jsonObject.getBooleanValue("bold"))
                    .setTimeMigration((int) jsonObject.getFloatValue("timeMigration"))
                    .setHourMigration((int) jsonObject.getFloatValue("hourMigration"))
                    .setYearMigration((int) jsonObject.getFloatValue("yearMigration"))
                    .setMonthMigration((int) jsonObject.getFloatValue("monthMigration"))
                    .setTextSize(jsonObject.getFloatValue("textSize"))
                    .setFontType(jsonObject.getIntValue("fontType"))
                    .setTimeFormat(jsonObject.getString("timeFormat") == null ? "" : jsonObject.getString("timeFormat"))
                    .setUnderline(jsonObject.getBooleanValue("underline"))
                    .setDateFormat(jsonObject.getString("dateFormat"))
                    .setFont_scale(jsonObject.getString("font_scale") != null ? jsonObject.getString("font_scale") : "")
                    .setLetterSpacing(jsonObject.getFloatValue("wordSpace"))
                    .setLineSpacing(jsonObject.getFloatValue("linesSpace"))
                    .setStrikethrough(jsonObject.getBooleanValue("strikethrough"))
                    .setAutoUpdate(jsonObject.containsKey("lockTimeStamp") ? jsonObject.getBooleanValue("autoUpdate") : true)
                    .setLockTimeStamp(jsonObject.getLongValue("lockTimeStamp"))
                    .setArcShaped(jsonObject.getBooleanValue("arcShaped"))
                    .setArcAngle(jsonObject.getFloatValue("arcAngle"))
                    .build();
            return attributeBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 针对条形码标签属性
     */
    public static BarCodeLabelAttributeBean barCodeLabelAttributeParseData(JSONObject jsonObject) {
        try {
            // A missing textAlignment defaults to 1 and a missing content to "123456". Other
            // missing numbers read as 0. Toast interception is always switched on. Any exception
            // yields null.
            String prefix = jsonObject.getString("prefix");
            String suffix = jsonObject.getString("suffix");
            String excelKey = jsonObject.getString("excelKey");
            return new BarCodeLabelAttributeBean.Builder()
                    .setShowText(jsonObject.getIntValue("showText"))
                    .setAlign(jsonObject.getInteger("textAlignment") == null ? 1 : jsonObject.getIntValue("textAlignment"))
                    .setBarcodeType(jsonObject.getIntValue("barcodeType"))
                    .setTransmutationValue(jsonObject.getIntValue("transmutationValue"))
                    .setInputDataType(jsonObject.getIntValue("inputDataType"))
                    .setTextSize(jsonObject.getFloatValue("textSize"))
                    .setFontType(jsonObject.getIntValue("fontType"))
                    .setContent(jsonObject.getString("content") == null ? "123456" : jsonObject.getString("content"))
                    .setExcelKey(excelKey == null ? "" : excelKey)
                    .setSelectKeyPosition(jsonObject.getInteger("excelPos") == null ? -1 : jsonObject.getInteger("excelPos"))
                    .setShowKeyName(jsonObject.getBooleanValue("showKeyName"))
                    .setPrefix(prefix == null ? "" : prefix)
                    .setSuffix(suffix == null ? "" : suffix)
                    .setToastIntercept(true)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 针对线形控件属性
     */
    public static LineLabelAttributeBean lineLabelAttributeParseData(
            JSONObject jsonObject, LabelAttributeBean.Builder builder, DrawingBoardManager drawingBoardManager) {
        try {
            // Line width comes from lineWidth, or from the generic width key when lineWidth is
            // absent. The interval is scaled by the width ratio but, unlike the base geometry, not
            // passed through mm2px. Stroke width is the raw JSON height minus
            // LineLabelView.defaultPadding, unscaled, so a height below the padding gives a
            // negative value. dashType defaults to 8 only when the key is absent.
            return new LineLabelAttributeBean.Builder()
                    .setLineType(jsonObject.getIntValue("lineType"))
                    .setLineWidth(jsonObject.getFloatValue(jsonObject.containsKey("lineWidth") ? "lineWidth" : "width"))
                    .setLineAngle(jsonObject.getIntValue("rotationAngle"))
                    .setIntervals(jsonObject.getFloatValue("intervalValue") * drawingBoardManager.getCanvasTemplateWidthRatio())
                    .setStrokeWidth(jsonObject.getFloatValue("height") - LineLabelView.defaultPadding)
                    .setDashType(jsonObject.containsKey("dashType") ? jsonObject.getIntValue("dashType") : 8)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 针对 LOGO 标签属性
     */
    public static LogoLabelAttributeBean logoLabelAttributeParseData(
            JSONObject jsonObject, LabelAttributeBean.Builder builder) {
        try {
            // Rotation comes from the builder, which read it from rotationAngle. Absent content is
            // null, and absent colorMode and grayValue read 0, and absent tile reads false.
            return new LogoLabelAttributeBean.Builder()
                    .setRotationAngle(builder.getRotationAngle())
                    .setContent(jsonObject.getString("content"))
                    .setColorMode(jsonObject.getIntValue("colorMode"))
                    .setGrayValue(jsonObject.getIntValue("grayValue"))
                    .setTile(jsonObject.getBooleanValue("tile"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 针对 图片标签属性
     */
    public static PictureLabelAttributeBean pictureLabelAttributeParseData(
            JSONObject jsonObject, LabelAttributeBean.Builder builder) {
        try {
            // Reads the same five fields as the LOGO parser, with the rotation again taken from
            // the builder.
            return new PictureLabelAttributeBean.Builder()
                    .setGrayValue(jsonObject.getIntValue("grayValue"))
                    .setRotationAngle(builder.getRotationAngle())
                    .setTile(jsonObject.getBooleanValue("tile"))
                    .setContent(jsonObject.getString("content"))
                    .setColorMode(jsonObject.getIntValue("colorMode"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 针对 圆型标签属性
     */
    public static CircularLabelAttributeBean circularLabelAttributeParseData(JSONObject jsonObject, LabelAttributeBean.Builder builder, DrawingBoardManager drawingBoardManager) {
        try {
            // shapeType is read as a string and parsed. A missing key gives null, and null or
            // non-numeric text makes parseInt throw, which is caught and returns null, so the
            // caller drops the circle. Width and height prefer circularWidth and circularHeight
            // and fall back to width and height. These are raw template values, not scaled by the
            // ratios nor converted with mm2px as the base builder's are.
            return new CircularLabelAttributeBean.Builder()
                    .setShapeType(Integer.parseInt(jsonObject.getString("shapeType")))
                    .setFill(jsonObject.getBooleanValue("fill"))
                    .setBorderWidth(jsonObject.getFloatValue("borderWidth"))
                    .setCircularWidth(jsonObject.getFloatValue(jsonObject.containsKey("circularWidth") ? "circularWidth" : "width"))
                    .setCircularHeight(jsonObject.getFloatValue(jsonObject.containsKey("circularHeight") ? "circularHeight" : "height"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 针对 矩形标签属性
     */
    public static RectangleLabelAttributeBean rectangleLabelAttributeParseData(JSONObject jsonObject, LabelAttributeBean.Builder builder, DrawingBoardManager drawingBoardManager) {
        try {
            // shapeType is parsed the same way as for circles, with the same null result on
            // failure. Width and height are set first from the builder's pixel size and then again
            // from rectangleWidth and rectangleHeight, or raw width and height, which are the
            // later calls in the chain. cornerWidth feeds the default radius.
            return new RectangleLabelAttributeBean.Builder()
                    .setShapeType(Integer.parseInt(jsonObject.getString("shapeType")))
                    .setFill(jsonObject.getBooleanValue("fill"))
                    .setBorderWidth(jsonObject.getFloatValue("borderWidth"))
                    .setRectangleWidth(builder.getWidth())
                    .setRectangleHeight(builder.getHeight())
                    .setDefaultRadius(jsonObject.getFloatValue("cornerWidth"))
                    .setRectangleWidth(jsonObject.getFloatValue(jsonObject.containsKey("rectangleWidth") ? "rectangleWidth" : "width"))
                    .setRectangleHeight(jsonObject.getFloatValue(jsonObject.containsKey("rectangleHeight") ? "rectangleHeight" : "height"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 针对 表格标签属性
     */
    public static TableLabelAttributeBean tableLabelAttributeParseData(
            JSONObject jsonObject, DrawingBoardManager drawingBoardManager) {
        try {
            // Each row height and column width is read as a string, parsed as a float, scaled by
            // the matching ratio, converted with mm2px and written back into the same JSONArray.
            // The caller's element therefore now holds pixel values, and parsing it a second time
            // would convert them again. A missing array, or an entry that is not numeric, throws,
            // and the method returns null.
            JSONArray rowHeights = jsonObject.getJSONArray("rowHeights");
            JSONArray columnWidths = jsonObject.getJSONArray("columnWidths");

            // 单元格 宽高等比绘制
            for (int i = 0; i < rowHeights.size(); i++) {
                rowHeights.set(i, ConvertUtil.mm2px(
                        Float.parseFloat(rowHeights.getString(i)) * drawingBoardManager.getCanvasTemplateHeightRatio()));
            }
            for (int i = 0; i < columnWidths.size(); i++) {
                columnWidths.set(i, ConvertUtil.mm2px(
                        Float.parseFloat(columnWidths.getString(i)) * drawingBoardManager.getCanvasTemplateWidthRatio()));
            }

            // Each cell becomes its own text-view attribute bean. Negative spans are clamped to 0,
            // and missing spans also read 0, so rowSpan -1 becomes 0. Every cell starts unselected
            // and carries the height ratio for its own sizing.
            JSONArray cells = jsonObject.getJSONArray("cells");
            List<TableTextViewAttributeBean> tableTextViewAttributeBeans = new ArrayList<>();
            for (int i = 0; i < cells.size(); i++) {
                JSONObject cellJSONObj = cells.getJSONObject(i);
                int tableRowSpan = cellJSONObj.getIntValue("rowSpan");
                int tableColSpan = cellJSONObj.getIntValue("colSpan");
                tableTextViewAttributeBeans.add(
                        new TableTextViewAttributeBean.Builder()
                                .setRow(cellJSONObj.getIntValue("row"))
                                .setCol(cellJSONObj.getIntValue("col"))
                                .setRowSpan(tableRowSpan < 0 ? 0 : tableRowSpan)
                                .setColSpan(tableColSpan < 0 ? 0 : tableColSpan)
                                .setContent(cellJSONObj.getString("content"))
                                .setFontType(cellJSONObj.getIntValue("fontType"))
                                .setTextSize(cellJSONObj.getFloatValue("textSize"))
                                .setBold(cellJSONObj.getBooleanValue("bold"))
                                .setItalic(cellJSONObj.getBooleanValue("italic"))
                                .setUnderline(cellJSONObj.getBooleanValue("underline"))
                                .sethAlignment(cellJSONObj.getIntValue("hAlignment"))
                                .setLetterSpacing(cellJSONObj.getFloatValue("wordSpace"))
                                .setLineSpacing(cellJSONObj.getFloatValue("linesSpace"))
                                .setStrikethrough(cellJSONObj.getBooleanValue("strikethrough"))
                                .setBlackWhiteReflection(cellJSONObj.getBooleanValue("blackWhiteReflection"))
                                .setSelect(false)
                                .setCanvasTemplateHeightRatio(drawingBoardManager.getCanvasTemplateHeightRatio())
                                .build());
            }
            // The size lists handed over are the converted pixel arrays from above. Multiple
            // choice starts off, both ratios are stored, and the border width is passed as read.
            return new TableLabelAttributeBean.Builder()
                    .setBorderWidth(jsonObject.getFloatValue("borderWidth"))
                    .setMultipleChoice(false)
                    .setCanvasTemplateHeightRatio(drawingBoardManager.getCanvasTemplateHeightRatio())
                    .setCanvasTemplateWidthRatio(drawingBoardManager.getCanvasTemplateWidthRatio())
                    .setColumnWidths(columnWidths.toJavaList(Float.class))
                    .setRowHeights(rowHeights.toJavaList(Float.class))
                    .setCells(tableTextViewAttributeBeans)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 针对 边框标签属性
     */
    private static BorderLabelAttributeBean borderLabelAttributeParseData(JSONObject jsonObject, DrawingBoardManager drawingBoardManager) {
        try {
            // Copies the three image strings as they appear, null when a key is absent.
            return new BorderLabelAttributeBean.Builder()
                    .setHeaderImg(jsonObject.getString("headerImg"))
                    .setFillImg(jsonObject.getString("fillImg"))
                    .setFooterImg(jsonObject.getString("footerImg"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String parsingDrawingBoardData(TemplateConfigBean templateConfigBean, String json, int rowNum) {
        // Chooses the element array for one label and returns it serialized, or "" when nothing
        // could be chosen. When labelNum is above 1, the JSON is read as an array of rows, each
        // row an array of elements. jsonArray is assigned only as the last step of each path, so
        // any caught exception also ends in "".
        JSONArray jsonArray = null;

        int template_num = templateConfigBean.getLabelNum();
        int multi_label_mode = templateConfigBean.getMultiLabelType();

        try {
            // 多标签模式 0：取第 rowNum 行，并使用第 0 行画布背景中的 Excel 数据
            if (template_num > 1 && multi_label_mode == 0) {
                // In mode 0, row 0 must hold a canvas element of type 3. Without one, jsonArray
                // stays null and "" is returned for every rowNum.
                JSONArray rowArrays = JSON.parseArray(json);
                if (rowArrays != null) {
                    JSONArray columnArray = rowArrays.getJSONArray(0);
                    if (columnArray != null) {
                        JSONObject canvasBeanJson = null;
                        for (int i = 0; i < columnArray.size(); i++) {
                            // canvasBeanJson is cleared after each non-matching element, so after
                            // the loop it is non-null only if a canvas was found. The break keeps
                            // the first canvas found.
                            canvasBeanJson = columnArray.getJSONObject(i);
                            if (canvasBeanJson.getIntValue("elementType") == 3) {
                                break;
                            }
                            canvasBeanJson = null;
                        }
                        if (canvasBeanJson != null) {
                            // If row rowNum comes back null, jsonArray is set to that null at the
                            // end and "" is returned.
                            columnArray = rowArrays.getJSONArray(rowNum);
                            if (columnArray != null) {
                                boolean isContainCanvasElement = false;
                                for (int i = 0; i < columnArray.size(); i++) {
                                    JSONObject jsonObject = columnArray.getJSONObject(i);
                                    if (jsonObject.getIntValue("elementType") != 3) {
                                        continue;
                                    }
                                    isContainCanvasElement = true;
                                    // When the chosen row has its own canvas, it inherits row 0's
                                    // execlFilePath only if its own path is empty and row 0's is
                                    // not. A path that is already set is never overwritten, and
                                    // only the row's first canvas element is considered.
                                    String path1 = canvasBeanJson.getString("execlFilePath");
                                    String path2 = jsonObject.getString("execlFilePath");
                                    if (!TextUtils.isEmpty(path1) && TextUtils.isEmpty(path2)) {
                                        jsonObject.put("execlFilePath", path1);
                                    }
                                    break;
                                }
                                // Any row other than 0 that lacks a canvas gets row 0's canvas
                                // inserted at the front. It is the same JSONObject instance, not a
                                // copy. Row 0 never needs this, because it is known to contain a
                                // canvas.
                                if (rowNum != 0 && !isContainCanvasElement) {
                                    columnArray.add(0, canvasBeanJson);
                                }
                            }
                            jsonArray = columnArray;
                        }
                    }
                }
            } else {
                // 多标签模式 1 时使用 0 行的
                JSONArray parsedArray = JSON.parseArray(json);
                // With several labels in mode 1, row 0 is returned for every rowNum, and rowNum is
                // never read on this path. In all other cases, the whole parsed array is returned.
                // isEmpty is reached only when the first two conditions hold, so there a null
                // parse result throws and gives "". Elsewhere a null result passes through and
                // also gives "".
                if (template_num > 1 && multi_label_mode == 1 && !parsedArray.isEmpty()) {
                    jsonArray = parsedArray.getJSONArray(0);
                } else {
                    jsonArray = parsedArray;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The serialized array includes any canvas inserted or path copied above, since those
        // edits changed the chosen row itself.
        return jsonArray == null ? "" : jsonArray.toJSONString();
    }

    /*****************************************************
     *                  回调
     *****************************************************/

    public interface OnTemplateDataParsingListener {

        /**
         * 画面背景数据解析回调
         *
         * @param canvasBgBean
         */
        void onParseCanvasData(CanvasBgBean canvasBgBean);
    }
}
