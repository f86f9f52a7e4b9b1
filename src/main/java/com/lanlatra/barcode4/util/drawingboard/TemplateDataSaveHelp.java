/*
 * Turns the label elements on a drawing board into a JSON array of mostly string-valued
 * properties, and can reorder such an array. getJson walks the board's children in order and skips
 * views that are not labels, mirrored views and system-generated text. For each remaining label it
 * converts position and size from on-screen pixels to millimetres, using the board offset and the
 * manager's canvas-to-template ratios, and writes the common fields. It then adds fields specific
 * to the label type, read from the attribute's ext bean. jsonSort takes such an array and returns
 * a new one with every element of type 12 moved to the front. The two methods share no state and
 * can be called in any order.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.BorderLabelAttributeBean;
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
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.widget.drawingboard.BoardLayout;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.label.LineLabelView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Static-only helper with no fields, so both methods depend only on their arguments and the views
 * they read.
 */
public class TemplateDataSaveHelp {

    /**
     * boardOffsetX carries two offsets: index 0 is subtracted from x positions and index 1 from y
     * positions. The result holds one object per saved label, in child order. Each label's
     * getExt() must return the bean class that matches its label type, or the cast in the switch
     * throws ClassCastException.
     */
    public static JSONArray getJson(BoardLayout layout, DrawingBoardManager manager, float[] boardOffsetX, TemplateConfigBean bean) {
        JSONArray array = new JSONArray();

        int childCount = layout.getChildCount();
        // Walks children by index, so the output order follows the layout's child order; jsonSort
        // can later move border elements to the front.
        for (int i = 0; i < childCount; i++) {
            View childAt = layout.getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                // A fresh object is created for every label view, but it is only added to the
                // array when neither skip check below fires.
                JSONObject obj = new JSONObject();

                LabelBaseControlView view = (LabelBaseControlView) childAt;

                LabelAttributeBean sourceLabelAttribute = view.getLabelAttribute();

                // Mirrored views are left out of the saved data entirely, along with every
                // property they carry.
                if (sourceLabelAttribute.isMirroredView()) {
                    //是否镜像的view
                    continue;
                }

                //是否系统生成的text
                if (TemplateUtil.isDefaultGenerationText(sourceLabelAttribute)) {
                    continue;
                }

                //旋转纸张
                if (bean.isCanvasRotate()) {
                    //单位换算在下面方法里

                    float x = sourceLabelAttribute.getTranslationX() + view.leftRightMargin - boardOffsetX[0];
                    // x and y are the label's top-left on the board in screen pixels: its
                    // translation plus the view margin, minus the board offset. They are still
                    // scaled by the canvas ratios at this point.
                    float y = sourceLabelAttribute.getTranslationY() + view.topBottomMargin - boardOffsetX[1];

                    // With a rotated canvas, the label's centre (x+w/2, y+h/2) is mapped a quarter
                    // turn to (H−cy, cx), where H is the template height in scaled pixels. The
                    // saved box keeps its unswapped width and height and gains 90° of rotation, so
                    // its top-left is that centre minus (w/2, h/2). Expanded, this gives H − y − h
                    // − (w−h)/2 for x.
                    float newX = ConvertUtil.mm2px(bean.getHeight()) * manager.getCanvasTemplateHeightRatio() - y - sourceLabelAttribute.getHeight() - (sourceLabelAttribute.getWidth() - sourceLabelAttribute.getHeight()) / 2;
                    // Worked example with ratios of 1, H=400, x=50, y=100, w=80, h=20: (w−h)/2 =
                    // 30, newX = 400−100−20−30 = 250 and newY = 50+30 = 80.
                    float newY = x + (sourceLabelAttribute.getWidth() - sourceLabelAttribute.getHeight()) / 2;

                    //当前单位px  这里算入背景比例 转成 mm
                    obj.put("x", String.valueOf(ConvertUtil.px2mm(newX / manager.getCanvasTemplateWidthRatio())));
                    obj.put("y", String.valueOf(ConvertUtil.px2mm(newY / manager.getCanvasTemplateHeightRatio())));
                    obj.put("width", String.valueOf(ConvertUtil.px2mm(sourceLabelAttribute.getWidth() / manager.getCanvasTemplateWidthRatio())));
                    obj.put("height", String.valueOf(ConvertUtil.px2mm(sourceLabelAttribute.getHeight() / manager.getCanvasTemplateHeightRatio())));
                    // Adds a quarter turn to undo the canvas rotation, with no wrap-around: an
                    // angle of 270 is saved as 360.
                    obj.put("rotationAngle", String.valueOf(sourceLabelAttribute.getRotationAngle() + 90));
                } else {
                    //当前单位px  这里算入背景比例 转成 mm
                    obj.put("x", String.valueOf(ConvertUtil.px2mm((sourceLabelAttribute.getTranslationX() + view.leftRightMargin - boardOffsetX[0]) / manager.getCanvasTemplateWidthRatio())));
                    obj.put("y", String.valueOf(ConvertUtil.px2mm((sourceLabelAttribute.getTranslationY() + view.topBottomMargin - boardOffsetX[1]) / manager.getCanvasTemplateHeightRatio())));
                    obj.put("width", String.valueOf(ConvertUtil.px2mm(sourceLabelAttribute.getWidth() / manager.getCanvasTemplateWidthRatio())));
                    obj.put("height", String.valueOf(ConvertUtil.px2mm(sourceLabelAttribute.getHeight() / manager.getCanvasTemplateHeightRatio())));

                    obj.put("rotationAngle", String.valueOf(sourceLabelAttribute.getRotationAngle()));
                }


                // Stored as the raw label type, not a string; jsonSort reads it back with
                // getIntValue. The shape case below replaces it with 11 or 8.
                obj.put("elementType", sourceLabelAttribute.getLabelType());
                obj.put("lockLocation", String.valueOf(sourceLabelAttribute.isLocking()));
                // A stretch direction of 1 is saved as control type 3; every other direction is
                // saved as 2.
                obj.put("controlType", String.valueOf(sourceLabelAttribute.getStretchDirection() == 1 ? 3 : 2));
                // Most cases below overwrite this with the literal "true". Only pictures (6) and
                // unlisted types keep the bean's own value.
                obj.put("takePrint", String.valueOf(sourceLabelAttribute.isTakePrint()));

                // Selects the extra fields by label type. An unlisted type falls to default and is
                // saved with only the common fields above.
                switch (sourceLabelAttribute.getLabelType()) {
                    case 1: // text
                        TextLabelAttributeBean textLabelAttributeBean = (TextLabelAttributeBean) sourceLabelAttribute.getExt();
                        // When the web-input flag is set, type 4 is written in place of the stored
                        // input type.
                        obj.put("inputDataType", String.valueOf(textLabelAttributeBean.isWebInputDataType() ? 4 : textLabelAttributeBean.getInputDataType()));
                        obj.put("transmutationValue", String.valueOf(textLabelAttributeBean.getIncrementalValue()));
                        obj.put("excelKey", textLabelAttributeBean.getExcelKeyName());
                        obj.put("excelPos", textLabelAttributeBean.getSelectExcelKeyPosition());
                        // Tests the stored input type, not the web-overridden value. When it is 2,
                        // the starting value text is saved in place of the displayed text.
                        obj.put("content", textLabelAttributeBean.getInputDataType() == 2 ? textLabelAttributeBean.getStartingValueText() : textLabelAttributeBean.getText());
                        obj.put("wordSpace", String.valueOf(textLabelAttributeBean.getLetterSpacing()));
                        obj.put("linesSpace", String.valueOf(textLabelAttributeBean.getLineSpacing()));
                        obj.put("fontType", String.valueOf(textLabelAttributeBean.getFontType()));
                        obj.put("textSize", String.valueOf(textLabelAttributeBean.getTextSize()));
                        // Maps Android gravity to an alignment code: 3 (Gravity.LEFT) becomes 1,
                        // 17 (Gravity.CENTER) becomes 2, and any other value, such as
                        // right-aligned, becomes 3.
                        obj.put("hAlignment", String.valueOf(textLabelAttributeBean.getGravity() == 3 ? 1 : textLabelAttributeBean.getGravity() == 17 ? 2 : 3));
                        obj.put("bold", String.valueOf(textLabelAttributeBean.isBold()));
                        obj.put("italic", String.valueOf(textLabelAttributeBean.isItalic()));
                        obj.put("underline", String.valueOf(textLabelAttributeBean.isUnderline()));
                        obj.put("strikethrough", String.valueOf(textLabelAttributeBean.isStrikethrough()));
                        obj.put("showKeyName", textLabelAttributeBean.isShowExcelKeyName());
                        obj.put("prefix", textLabelAttributeBean.getPrefix());
                        obj.put("suffix", textLabelAttributeBean.getSuffix());
                        // These two flags are fixed strings, whatever the bean holds.
                        obj.put("automaticHeightCalculation", "true");
                        obj.put("lineWrap", "true");
                        // Replaces the takePrint value taken from the base attribute.
                        obj.put("takePrint", "true");

                        //弧形属性
                        obj.put("arcShaped", String.valueOf(textLabelAttributeBean.isArcShaped()));
                        obj.put("arcAngle", String.valueOf(textLabelAttributeBean.getArcAngle()));
                        break;
                    case 2: // bar code
                        BarCodeLabelAttributeBean barCodeLabelAttributeBean = (BarCodeLabelAttributeBean) sourceLabelAttribute.getExt();
                        obj.put("showText", String.valueOf(barCodeLabelAttributeBean.getShowText()));
                        obj.put("textAlignment", barCodeLabelAttributeBean.getAlign());
                        obj.put("barcodeType", String.valueOf(barCodeLabelAttributeBean.getBarcodeType()));
                        obj.put("transmutationValue", String.valueOf(barCodeLabelAttributeBean.getTransmutationValue()));
                        obj.put("inputDataType", String.valueOf(barCodeLabelAttributeBean.getInputDataType()));
                        obj.put("textSize", String.valueOf(barCodeLabelAttributeBean.getTextSize()));
                        obj.put("fontType", String.valueOf(barCodeLabelAttributeBean.getFontType()));
                        // TextUtils.isEmpty is true for null or "", so a barcode with no content
                        // is saved with "123456".
                        obj.put("content", TextUtils.isEmpty(barCodeLabelAttributeBean.getContent()) ? "123456" : barCodeLabelAttributeBean.getContent());
                        obj.put("excelKey", barCodeLabelAttributeBean.getExcelKeyName());
                        obj.put("excelPos", barCodeLabelAttributeBean.getSelectExcelKeyPosition());
                        obj.put("showKeyName", barCodeLabelAttributeBean.isShowExcelKeyName());
                        obj.put("takePrint", "true");

                        // These style fields are fixed values; the barcode bean's own style is not
                        // consulted.
                        obj.put("horizontalAlignment", "true");
                        obj.put("bold", "false");
                        obj.put("italic", "false");
                        obj.put("underline", "false");
                        obj.put("strikethrough", "false");

                        break;
                    case 7: // QR code
                        QRCodeLabelAttributeBean qrCodeLabelAttributeBean = (QRCodeLabelAttributeBean) sourceLabelAttribute.getExt();
                        obj.put("codeType", qrCodeLabelAttributeBean.getCodeType());
                        obj.put("whiteMargin", String.valueOf(qrCodeLabelAttributeBean.getWhiteMargin()));
                        obj.put("inputDataType", String.valueOf(qrCodeLabelAttributeBean.getInputDataType()));
                        obj.put("errorCorrectionLevel", String.valueOf(qrCodeLabelAttributeBean.getErrorCorrectionLevel()));
                        obj.put("content", qrCodeLabelAttributeBean.getContent());

                        // Only for input type 2 is the content duplicated under the key "Initial".
                        if (qrCodeLabelAttributeBean.getInputDataType() == 2) {
                            obj.put("Initial", qrCodeLabelAttributeBean.getContent());
                        }
                        obj.put("prefix", qrCodeLabelAttributeBean.getPrefix());
                        obj.put("suffix", qrCodeLabelAttributeBean.getSuffix());

                        obj.put("transmutationValue", String.valueOf(qrCodeLabelAttributeBean.getIncrementalValue()));
                        // Writes the same incremental value as transmutationValue above, under a
                        // second key.
                        obj.put("increment", String.valueOf(qrCodeLabelAttributeBean.getIncrementalValue()));
                        obj.put("excelKey", qrCodeLabelAttributeBean.getExcelKeyName());
                        obj.put("excelPos", qrCodeLabelAttributeBean.getSelectExcelKeyPosition());
                        obj.put("showKeyName", qrCodeLabelAttributeBean.isShowExcelKeyName());
                        obj.put("takePrint", "true");
                        break;
                    case 4: // line
                        LineLabelAttributeBean lineLabelAttributeBean = (LineLabelAttributeBean) sourceLabelAttribute.getExt();
                        obj.put("takePrint", "true");
                        obj.put("lineType", String.valueOf(lineLabelAttributeBean.getLineType()));
                        obj.put("dashType", String.valueOf(lineLabelAttributeBean.getDashType()));
                        // The interval is scaled by the width ratio but not passed through px2mm,
                        // unlike the geometry above.
                        obj.put("intervalValue", String.valueOf(lineLabelAttributeBean.getIntervals() / manager.getCanvasTemplateWidthRatio()));
                        // Overwrites the rotationAngle written earlier, so on a rotated canvas a
                        // line loses the added 90°.
                        obj.put("rotationAngle", String.valueOf(sourceLabelAttribute.getRotationAngle()));
                        // Overwrites the converted width and height. Length becomes the line
                        // width, and height becomes stroke width plus
                        // LineLabelView.defaultPadding, both taken raw from the bean.
                        obj.put("width", String.valueOf(lineLabelAttributeBean.getLineWidth()));
                        obj.put("height", String.valueOf(lineLabelAttributeBean.getStrokeWidth() + LineLabelView.defaultPadding));

                        break;
                    case 999: // shape, saved as rectangle or circle
                        ShapeLabelAttributeBean shapeLabelAttributeBean = (ShapeLabelAttributeBean) sourceLabelAttribute.getExt();
                        int shapeType = shapeLabelAttributeBean.getShapeType();
                        // Shape types 1 and 2 are saved as a rectangle (element type 11); any
                        // other shape type is saved as a circle (type 8). Either way the generic
                        // 999 is replaced.
                        if (shapeType == 1 || shapeType == 2) {
                            //直角矩形
                            obj.put("elementType", 11);
                            obj.put("takePrint", "true");
                            obj.put("fill", String.valueOf(shapeLabelAttributeBean.isFill()));
                            obj.put("borderWidth", String.valueOf(shapeLabelAttributeBean.getShapeBorderWidth()));
                            obj.put("cornerWidth", String.valueOf(shapeLabelAttributeBean.getShapeDefaultRadius()));
                            obj.put("shapeType", String.valueOf(shapeType));
                            // rectangleWidth and rectangleHeight go in as the bean's raw values,
                            // while width and height are stringified copies that replace the
                            // converted size.
                            obj.put("rectangleWidth", shapeLabelAttributeBean.getShapeWidth());
                            obj.put("rectangleHeight", shapeLabelAttributeBean.getShapeHeight());
                            obj.put("width", String.valueOf(shapeLabelAttributeBean.getShapeWidth()));
                            obj.put("height", String.valueOf(shapeLabelAttributeBean.getShapeHeight()));
                        } else {
                            //圆形
                            obj.put("elementType", 8);
                            obj.put("takePrint", "true");
                            obj.put("fill", String.valueOf(shapeLabelAttributeBean.isFill()));
                            obj.put("borderWidth", String.valueOf(shapeLabelAttributeBean.getShapeBorderWidth()));
                            obj.put("shapeType", String.valueOf(shapeType));
                            // As with rectangles, the circular size is stored raw and again as
                            // strings over the converted width and height.
                            obj.put("circularWidth", shapeLabelAttributeBean.getShapeWidth());
                            obj.put("circularHeight", shapeLabelAttributeBean.getShapeHeight());
                            obj.put("width", String.valueOf(shapeLabelAttributeBean.getShapeWidth()));
                            obj.put("height", String.valueOf(shapeLabelAttributeBean.getShapeHeight()));
                        }
                        break;
                    case 9: // time text
                        TimeLabelAttributeBean timeLabelAttributeBean = (TimeLabelAttributeBean) sourceLabelAttribute.getExt();
                        obj.put("takePrint", "true");
                        // Uses the same gravity-to-alignment mapping as text: 3 becomes 1, 17
                        // becomes 2, and anything else becomes 3.
                        obj.put("hAlignment", String.valueOf(timeLabelAttributeBean.getGravity() == 3 ? 1 : timeLabelAttributeBean.getGravity() == 17 ? 2 : 3));
                        obj.put("italic", String.valueOf(timeLabelAttributeBean.isItalic()));
                        obj.put("bold", String.valueOf(timeLabelAttributeBean.isBold()));
                        obj.put("timeMigration", String.valueOf(timeLabelAttributeBean.getTimeMigration()));
                        obj.put("hourMigration", String.valueOf(timeLabelAttributeBean.getHourMigration()));
                        obj.put("yearMigration", String.valueOf(timeLabelAttributeBean.getYearMigration()));
                        obj.put("monthMigration", String.valueOf(timeLabelAttributeBean.getMonthMigration()));
                        obj.put("textSize", String.valueOf(timeLabelAttributeBean.getTextSize()));
                        obj.put("fontType", String.valueOf(timeLabelAttributeBean.getFontType()));
                        obj.put("timeFormat", timeLabelAttributeBean.getTimeFormat());
                        obj.put("underline", String.valueOf(timeLabelAttributeBean.isUnderline()));
                        obj.put("dateFormat", timeLabelAttributeBean.getDateFormat());
                        // Stored as returned by the bean, not converted with String.valueOf like
                        // its neighbours.
                        obj.put("font_scale", timeLabelAttributeBean.getFont_scale());
                        obj.put("wordSpace", String.valueOf(timeLabelAttributeBean.getLetterSpacing()));
                        obj.put("linesSpace", String.valueOf(timeLabelAttributeBean.getLineSpacing()));
                        obj.put("autoUpdate", String.valueOf(timeLabelAttributeBean.isAutoUpdate()));
                        obj.put("lockTimeStamp", String.valueOf(timeLabelAttributeBean.getLockTimeStamp()));
                        obj.put("strikethrough", String.valueOf(timeLabelAttributeBean.isStrikethrough()));

                        //弧形属性
                        obj.put("arcShaped", String.valueOf(timeLabelAttributeBean.isArcShaped()));
                        obj.put("arcAngle", String.valueOf(timeLabelAttributeBean.getArcAngle()));
                        break;
                    case 5: // logo
                        LogoLabelAttributeBean logoLabelAttributeBean = (LogoLabelAttributeBean) sourceLabelAttribute.getExt();
                        obj.put("takePrint", "true");
                        obj.put("content", logoLabelAttributeBean.getContent());
                        obj.put("colorMode", String.valueOf(logoLabelAttributeBean.getColorMode()));
                        obj.put("grayValue", String.valueOf(logoLabelAttributeBean.getGrayValue()));
                        obj.put("tile", String.valueOf(logoLabelAttributeBean.isTile()));
                        break;
                    case 6: // picture
                        // No takePrint override here, so pictures keep the value written from the
                        // base attribute.
                        PictureLabelAttributeBean pictureLabelAttributeBean = (PictureLabelAttributeBean) sourceLabelAttribute.getExt();
                        obj.put("grayValue", String.valueOf(pictureLabelAttributeBean.getGrayValue()));
                        obj.put("tile", String.valueOf(pictureLabelAttributeBean.isTile()));
                        obj.put("content", pictureLabelAttributeBean.getContent());
                        obj.put("colorMode", String.valueOf(pictureLabelAttributeBean.getColorMode()));
                        break;
                    case 10: // table
                        TableLabelAttributeBean tableLabelAttributeBean = (TableLabelAttributeBean) sourceLabelAttribute.getExt();

                        JSONArray rowsArray = new JSONArray();
                        JSONArray columnsArray = new JSONArray();

                        // Both lists are read directly, so a null list from the bean would throw
                        // on size().
                        List<Float> rowHeights = tableLabelAttributeBean.getRowHeights();
                        List<Float> columnWidths = tableLabelAttributeBean.getColumnWidths();
                        //每列列宽集合   每行行高集合
                        for (int w = 0; w < rowHeights.size(); w++) {
                            // Row heights use the height ratio and column widths the width ratio.
                            // They are added as Float numbers, not strings. Example: 60 px at a
                            // ratio of 2 is 30 px before px2mm.
                            float rowHeight = ConvertUtil.px2mm(rowHeights.get(w) / manager.getCanvasTemplateHeightRatio());
                            rowsArray.add(rowHeight);
                        }
                        for (int l = 0; l < columnWidths.size(); l++) {
                            float columnWidth = ConvertUtil.px2mm(columnWidths.get(l) / manager.getCanvasTemplateWidthRatio());
                            columnsArray.add(columnWidth);
                        }
                        obj.put("takePrint", "true");
                        obj.put("rowHeights", rowsArray);
                        obj.put("columnWidths", columnsArray);
                        obj.put("borderWidth", String.valueOf(tableLabelAttributeBean.getBorderWidth()));

                        JSONArray jsonArray = new JSONArray();
                        List<TableTextViewAttributeBean> tableCellTextBeanList = tableLabelAttributeBean.getCells();
                        // One object per cell, in the bean's cell order; the row, column and spans
                        // are stringified.
                        for (TableTextViewAttributeBean tableCellAttributeBean : tableCellTextBeanList) {
                            JSONObject cellObj = new JSONObject();
                            cellObj.put("col", String.valueOf(tableCellAttributeBean.getCol()));
                            cellObj.put("colSpan", String.valueOf(tableCellAttributeBean.getColSpan()));
                            cellObj.put("hAlignment", String.valueOf(tableCellAttributeBean.gethAlignment()));
                            cellObj.put("italic", String.valueOf(tableCellAttributeBean.isItalic()));
                            cellObj.put("bold", String.valueOf(tableCellAttributeBean.isBold()));
                            // This flag and horizontalAlignment are stored as boolean true,
                            // whereas text labels store "true" strings.
                            cellObj.put("automaticHeightCalculation", true);
                            cellObj.put("blackWhiteReflection", tableCellAttributeBean.isBlackWhiteReflection());
                            cellObj.put("textSize", String.valueOf(tableCellAttributeBean.getTextSize()));
                            cellObj.put("strikethrough", String.valueOf(tableCellAttributeBean.isStrikethrough()));
                            // fontType is stored raw here, unlike the stringified font type of
                            // text labels.
                            cellObj.put("fontType", tableCellAttributeBean.getFontType());
                            cellObj.put("horizontalAlignment", true);
                            cellObj.put("underline", String.valueOf(tableCellAttributeBean.isUnderline()));
                            cellObj.put("lineWrap", "true");
                            cellObj.put("rowSpan", String.valueOf(tableCellAttributeBean.getRowSpan()));
                            cellObj.put("content", tableCellAttributeBean.getContent());
                            cellObj.put("row", String.valueOf(tableCellAttributeBean.getRow()));
                            cellObj.put("wordSpace", String.valueOf(tableCellAttributeBean.getLetterSpacing()));
                            cellObj.put("linesSpace", String.valueOf(tableCellAttributeBean.getLineSpacing()));
                            jsonArray.add(cellObj);
                        }
                        obj.put("cells", jsonArray);
                        break;
                    case 11: // rectangle
                        RectangleLabelAttributeBean rectangleLabelAttributeBean = (RectangleLabelAttributeBean) sourceLabelAttribute.getExt();
                        obj.put("takePrint", "true");
                        obj.put("fill", String.valueOf(rectangleLabelAttributeBean.isFill()));
                        obj.put("borderWidth", String.valueOf(rectangleLabelAttributeBean.getBorderWidth()));
                        obj.put("cornerWidth", String.valueOf(rectangleLabelAttributeBean.getDefaultRadius()));
                        obj.put("shapeType", String.valueOf(rectangleLabelAttributeBean.getShapeType()));
                        // Sizes are stored raw under rectangle keys and as strings over the
                        // converted width and height.
                        obj.put("rectangleWidth", rectangleLabelAttributeBean.getRectangleWidth());
                        obj.put("rectangleHeight", rectangleLabelAttributeBean.getRectangleHeight());
                        obj.put("width", String.valueOf(rectangleLabelAttributeBean.getRectangleWidth()));
                        obj.put("height", String.valueOf(rectangleLabelAttributeBean.getRectangleHeight()));
                        break;
                    case 8: // circle
                        CircularLabelAttributeBean circularLabelAttributeBean = (CircularLabelAttributeBean) sourceLabelAttribute.getExt();
                        obj.put("takePrint", "true");
                        obj.put("fill", String.valueOf(circularLabelAttributeBean.isFill()));
                        obj.put("borderWidth", String.valueOf(circularLabelAttributeBean.getBorderWidth()));
                        obj.put("shapeType", String.valueOf(circularLabelAttributeBean.getShapeType()));
                        // Circle sizes follow the same raw-plus-string pattern, replacing the
                        // converted geometry.
                        obj.put("circularWidth", circularLabelAttributeBean.getCircularWidth());
                        obj.put("circularHeight", circularLabelAttributeBean.getCircularHeight());
                        obj.put("width", String.valueOf(circularLabelAttributeBean.getCircularWidth()));
                        obj.put("height", String.valueOf(circularLabelAttributeBean.getCircularHeight()));
                        break;
                    case 12: // border
                        //[标签样式]
                        obj.put("takePrint", "true");
                        BorderLabelAttributeBean borderLabelAttributeBean = (BorderLabelAttributeBean) sourceLabelAttribute.getExt();
                        // The header, fill and footer image values are copied as the bean returns
                        // them.
                        obj.put("headerImg", borderLabelAttributeBean.getHeaderImg());
                        obj.put("fillImg", borderLabelAttributeBean.getFillImg());
                        obj.put("footerImg", borderLabelAttributeBean.getFooterImg());
                        break;
                    // Unlisted types get no extra fields but are still added below.
                    default:
                }
                // Every label that passed both skip checks contributes exactly one object.
                array.add(obj);
            }
        }
        return array;
    }

    /**
     * Returns a new array; the input array itself is not reordered.
     */
    public static JSONArray jsonSort(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();

        // Copies the elements into a list so that stream filtering and index insertion can be
        // used.
        for (int i = 0; i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }

        // border elements (type 12) are moved to the front
        List<JSONObject> otherList = list.stream()
                .filter(item -> item.getIntValue("elementType") == 12)
                .peek(item -> XLabelLogUtil.d("收集起来的边框数据 -> " + item.toJSONString())).collect(Collectors.toList());

        // removeAll matches by equals, and JSONObject compares contents. Any object equal to a
        // border object is itself type 12, so no other element is dropped.
        list.removeAll(otherList);

        // Border elements are inserted at index 0 in their original relative order. Example:
        // [text, borderA, line, borderB] becomes [borderA, borderB, text, line].
        list.addAll(0, otherList);

        JSONArray jsonArray = new JSONArray();
        // Builds the output array from the reordered list, one add per element.
        list.forEach((Consumer<JSONObject>) jsonArray::add);


        return jsonArray;
    }
}
