/*
 * Shows a print preview for the label or ticket described by the caller's Bundle, collects the
 * print settings, and returns them with result code 155. receiveDataFromPreActivity reads the
 * Bundle and draws blank label shapes side by side. It sets up the preview images and loads saved
 * offsets and paper feed from Hawk, while initComponent wires the text watchers, the density
 * picker and the cut knife popup. The fields showOffsetH, showOffsetV, printAfterSet, printCount
 * and selectedPaperTearType are shared by the watchers, the button handler and doPrint. doPrint
 * checks the copy count, converts inch offsets to millimetres, saves offsets, density and feed
 * back to Hawk, and finishes the activity.
 */
package com.lanlatra.barcode4.page.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.DensityPickerBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.popup.CutKnifePopup;
import com.lanlatra.barcode4.util.BitmapCacheUtil;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.util.drawingboard.IntegerRangeFilter;
import com.lanlatra.barcode4.widget.AdJustViewCenter;
import com.lanlatra.barcode4.widget.MyOffsetTextWatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrintPreviewActivity extends XlabelActivity {

    @BindView(R.id.et_start)
    EditText mEtStart;
    @BindView(R.id.et_end)
    EditText mEEnd;
    /**
     * Upper bound for the copy count checked in doPrint; counts from 1 to 200 pass.
     */
    private final Integer MAX_PRINT_COUNT = 200;
    @BindView(R.id.iv_density_pick)
    ImageView mIvPicker;
    @BindView(R.id.density_picker)
    TextView mTvDensityPicker;

    @BindView(R.id.edit_times_h)
    EditText textOffsetH;
    @BindView(R.id.edit_times_v)
    EditText textOffsetV;
    @BindView(R.id.tv_v_offset_unit)
    TextView tvVOffsetUnit;
    @BindView(R.id.tv_h_offset_unit)
    TextView tvHOffsetUnit;
    @BindView(R.id.ll_excel)
    LinearLayout llExcel;
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;
    @BindView(R.id.ll_offset_name)
    LinearLayout llOffsetName;
    @BindView(R.id.et_print)
    EditText edittPrint;
    @BindView(R.id.seek_bar_print_speed)
    SeekBar mSeekBarPrintSpeed;
    private OptionsPickerView mDensityPicker;
    private String mPickerSelectData;
    /**
     * doPrint overwrites this from the picker's label text, so the value set by the picker
     * listener is not the one sent.
     */
    private int mPickerData = 4; //默认浓度是4
    /**
     * Row 2 is the row getDensityPosition gives for density 4.
     */
    private int mPickerSelectPosition = 2; //默认选中中间
    @BindView(R.id.img)
    ImageView image;
    @BindView(R.id.ad_txt_space)
    AdJustViewCenter adTextspace;
    @BindView(R.id.iv_deviation)
    ImageView mIvDeviation;
    @BindView(R.id.ll_print_after)
    LinearLayout llPrintAfter;
    @BindView(R.id.txt_offset_title)
    TextView txtOffsetTitle;
    @BindView(R.id.iv_print_dec)
    ImageView ivPrintDec;
    @BindView(R.id.iv_print_add)
    ImageView ivPrintAdd;
    @BindView(R.id.txt_direction)
    TextView txtDirection;
    /**
     * Formats offsets after a button press; set up in initComponent.
     */
    DecimalFormat format;
    /**
     * Offset step in inches for one button press when the unit is inches.
     */
    private float every;
    @BindView(R.id.cut_knife_layout)
    LinearLayout cut_knife_layout;
    @BindView(R.id.txt_gg)
    TextView txtSpec;
    /**
     * Written only by the adTextspace callback; starts at 1, so an untouched preview sends one
     * copy.
     */
    private int printCount = 1;
    /**
     * Offsets in the display unit, millimetres or inches when XlabelConstant.unit is 1; doPrint
     * converts inches to millimetres before sending.
     */
    private float showOffsetV = 0;
    private float showOffsetH = 0;
    /**
     * Paper feed after printing, kept between 0 and 30 by the plus and minus buttons.
     */
    private int printAfterSet = 16;
    /**
     * Boxed value set from the Bundle and unboxed in doPrint.
     */
    private Boolean showExcel;

    @BindView(R.id.cut_knife_tv)
    TextView mCutKnife;
    /**
     * Corner radius for rounded-rectangle labels, multiplied by ConvertUtil.getRatio() in
     * drawBasicBitmap.
     */
    private int rxy = 3;
    /**
     * Sent as print_knife; stays 999 unless the user picks an entry in CutKnifePopup.
     */
    private int selectedPaperTearType = 999;


    @Override
    protected int layoutId() {
        return R.layout.activity_print_previrw;
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        // The decimal point is forced to '.', and the pattern keeps at most two decimals, so a
        // value such as 0.12000001 left by repeated 0.04 steps shows as 0.12.
        DecimalFormatSymbols instance = new DecimalFormatSymbols(Locale.CHINA);
        instance.setDecimalSeparator('.');
        format = new DecimalFormat("#.##", instance);
        every = 0.04f;
        adTextspace.setInitData(1);
        // The adjuster reports the chosen copy count here; doPrint range-checks it.
        adTextspace.operateLisnnter = (newV, count) -> printCount = count;


        edittPrint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text keeps the previous printAfterSet instead of resetting it.
                if (!TextUtils.isEmpty(editable))
                    printAfterSet = Integer.parseInt(editable.toString());
            }

        });
        // Each watcher hands its offset to a lambda that writes the matching field; adding them as
        // lifecycle observers ties them to this activity's lifecycle.
        MyOffsetTextWatcher h = new MyOffsetTextWatcher(offset -> showOffsetH = offset, textOffsetH, XlabelConstant.unit);
        MyOffsetTextWatcher v = new MyOffsetTextWatcher(offset -> showOffsetV = offset, textOffsetV, XlabelConstant.unit);
        getLifecycle().addObserver(h);
        getLifecycle().addObserver(v);
        textOffsetH.addTextChangedListener(h);
        textOffsetV.addTextChangedListener(v);
        // Without key listeners the fields take no keyboard input, so offsets change only through
        // the buttons and the values loaded on start.
        textOffsetV.setKeyListener(null);
        textOffsetH.setKeyListener(null);
        // Unit 1 is inches; the layout's default unit labels stay for millimetres.
        if (XlabelConstant.unit == 1) {
            String unit_Inch = getString(R.string.unit_in);
            tvVOffsetUnit.setText(unit_Inch);
            tvHOffsetUnit.setText(unit_Inch);
        }
        initDensityPicker();
        initCutKnifeAdapter();
    }

    private void initCutKnifeAdapter() {

        mCutKnife.setOnClickListener(v -> {

            // The popup gets the current type so it can mark it; its action stores the chosen type
            // and label, and returns null because the callback needs a return value.
            CutKnifePopup cutKnifePopup = new CutKnifePopup(PrintPreviewActivity.this, selectedPaperTearType);
            cutKnifePopup.setAction((type, name) -> {
                selectedPaperTearType = type;
                mCutKnife.setText(name);
                return null;
            });
            new XPopup.Builder(this).
                    asCustom(
                            cutKnifePopup
                    ).show();
        });
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle type) {
        super.receiveDataFromPreActivity(type);

        // The ticket entrance flag comes from Hawk, not the Bundle; it decides where printAfterSet
        // and the spec width come from.
        boolean ticketEntrance = Hawk.get("ticket_entrance", false);
        int speed = type.getInt("speed");
        int density = type.getInt("density");
        int direction = type.getInt("direction");
        int paperType = type.getInt("paperType");

        int machineType = type.getInt("machineType");

        showExcel = type.getBoolean("showExcel");
        int excelMax = type.getInt("excelMax");
        int width = type.getInt("width");
        int height = type.getInt("height");
        int labelNum = type.getInt("labelNum");
        int labelType = type.getInt("labelType");
        int labelGap = type.getInt("labelGap");
        final int paperTearType = type.getInt("paperTearType");
        boolean canvasRotate = type.getBoolean("canvasRotate");
        if (canvasRotate) {//若为旋转了的，翻转方向角度
            // Example: 270 becomes 0. The turned value drives drawBasicBitmap, while the direction
            // text below adds 270 to show the original angle again.
            direction = (direction + 90) % 360;
        }
        // Ticket entrance takes the feed count from the Bundle; otherwise the value doPrint saved
        // last time, default 16.
        if (ticketEntrance) {
            printAfterSet = type.getInt("paperFeedCount");
        } else {
            printAfterSet = Hawk.get("priter_after_set", 16);
        }
        int ticketMachineType = type.getInt("ticketMachineType");
        // The end field starts at the highest Excel row passed in; doPrint falls back to -1 only
        // if the user clears it.
        mEEnd.setText(excelMax + "");
        if (showExcel) {
            llExcel.setVisibility(View.VISIBLE);
        }

        // Read before null is written back to the cache below.
        Bitmap bitmapShow = BitmapCacheUtil.getBitmapShow();


        // One blank shape per label across the paper, so labelNum 3 gives three bitmaps; labelNum
        // 0 leaves the list empty and getMergeBitmap returns null.
        List<Bitmap> lstBitmap = new ArrayList<>();
        for (int i = 0; i < labelNum; i++) {
            Bitmap basicBitmap = drawBasicBitmap(labelType, width, height, direction);
            if (basicBitmap != null) {
                lstBitmap.add(basicBitmap);
            }
        }
        Bitmap b = getMergeBitmap(labelGap, lstBitmap);

        // Machine type 1 shows the offset controls, puts the merged blank labels in image and the
        // cached design in mIvDeviation, which the offset buttons shift; other types show only the
        // design.
        if (machineType == 1) {
            llOffset.setVisibility(View.VISIBLE);
            llOffsetName.setVisibility(View.VISIBLE);
            txtOffsetTitle.setVisibility(View.VISIBLE);
            mIvDeviation.setVisibility(View.VISIBLE);
            mIvDeviation.setImageBitmap(bitmapShow);

            image.setImageBitmap(b);


        } else {
            image.setImageBitmap(bitmapShow);
            mIvDeviation.setVisibility(View.GONE);
        }
        // Clears the shared cache so the design bitmap is not held after this screen has taken it.
        BitmapCacheUtil.setBitmapShow(null);


        int ticketH = type.getInt("cropHeight");
        // A ticket machine opened from the ticket entrance shows the crop height and hides the
        // feed row; in every other case the size is width by height, and the feed row appears only
        // for machine type 3 with paper type other than 1.
        if (ticketMachineType != 0) {
            if (ticketEntrance) {//票据入口时显示裁剪的高度
                llPrintAfter.setVisibility(View.GONE);
                showSpecifications(width, ticketH, canvasRotate);

            } else {
                if (paperType != 1 && machineType == 3) {

                    llPrintAfter.setVisibility(View.VISIBLE);
                }
                showSpecifications(width, height, canvasRotate);

            }

        } else {
            if (paperType != 1 && machineType == 3) {

                llPrintAfter.setVisibility(View.VISIBLE);
            }
            //规格显示宽高
            showSpecifications(width, height, canvasRotate);
        }


        // Saved offsets are the whole millimetres doPrint wrote; in inch mode both the text and
        // the fields switch to inches.
        int offsetH = Hawk.get("h_offset", 0);
        int offsetV = Hawk.get("v_offset", 0);
        showOffsetH = offsetH;
        showOffsetV = offsetV;

        if (XlabelConstant.unit == 1) {
            textOffsetH.setText(ConvertUtil.toInch(offsetH));
            textOffsetV.setText(ConvertUtil.toInch(offsetV));
            showOffsetH = ConvertUtil.toInchReturnFloat(offsetH);
            showOffsetV = ConvertUtil.toInchReturnFloat(offsetV);
        } else {
            textOffsetH.setText(offsetH + "");
            textOffsetV.setText(offsetV + "");
        }
        // Moves the overlay by the saved offset so the preview matches it; in millimetre mode an
        // offset of 2 moves it mm2px(2) pixels.
        mIvDeviation.setTranslationX(mIvDeviation.getTranslationX() + getImageMovePx(showOffsetH));
        mIvDeviation.setTranslationY(mIvDeviation.getTranslationY() + getImageMovePx(showOffsetV));
        edittPrint.setFilters(new InputFilter[]{new IntegerRangeFilter(0, 30)});
        edittPrint.setText(printAfterSet + "");

        // Shows the angle before the earlier 90 degree turn: 90 was turned to 180, and (180 + 270)
        // % 360 gives 90 again.
        if (canvasRotate) {
            txtDirection.setText(getString(R.string.print_direction, ((direction + 270) % 360) + ""));
        } else {
            txtDirection.setText(getString(R.string.print_direction, direction + ""));
        }


        mSeekBarPrintSpeed.setProgress(speed);
        // Maps the density to a picker row, e.g. 7 to row 3; that row's name becomes the label
        // text doPrint reads back.
        mPickerSelectPosition = getDensityPosition(density);
        XLabelLogUtil.d("hzy getDensityPosition(density) density = " + density);
        mTvDensityPicker.setText(new XlabelData().getDensityPickerData(this).get(mPickerSelectPosition).getName());

        // The cut knife row appears only for tear type 3; the label shows the all-cut text while
        // selectedPaperTearType keeps 999 until the user picks.
        if (paperTearType == 3) {
            cut_knife_layout.setVisibility(View.VISIBLE);
            mCutKnife.setText(getString(R.string.cut_knife_type_all));
        } else {
            cut_knife_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 画基本区域，不带条码
     */
    private Bitmap drawBasicBitmap(int labelType, int width, int height, int direction) {
        // Sizes come in millimetres; for direction 0 or 180 the bitmap is width by height,
        // otherwise the sides swap, so 40 by 30 at 90 degrees gives a 30 by 40 bitmap in pixels.
        int canvasW = ConvertUtil.mm2px(width);
        int canvasH = ConvertUtil.mm2px(height);
        Bitmap bitmap;
        boolean isRotate = direction == 0 || direction == 180;
        if (isRotate)
            bitmap = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ARGB_8888);
        else
            bitmap = Bitmap.createBitmap(canvasH, canvasW, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        //  填充白底色
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        Canvas canvas = new Canvas(bitmap);
        // Type 1 fills the whole bitmap, 2 draws a rounded rectangle, 3 an oval, using the same
        // swapped sides as the bitmap; any other type leaves it transparent.
        switch (labelType) {
            case 1:
                canvas.drawColor(Color.WHITE);
                break;
            case 2:
                canvas.drawRoundRect(
                        isRotate ?
                                new RectF(0, 0, canvasW, canvasH) :
                                new RectF(0, 0, canvasH, canvasW)
                        , rxy * ConvertUtil.getRatio(), rxy * ConvertUtil.getRatio(), paint);
                break;
            case 3:
                canvas.drawOval(
                        isRotate ?
                                new RectF(0, 0, canvasW, canvasH) :
                                new RectF(0, 0, canvasH, canvasW)
                        , paint);
                break;
        }

        return bitmap;
    }

    /**
     * Lays the label bitmaps left to right with labelGap millimetres between them; an empty list
     * gives null and a single bitmap is returned as is, without being recycled.
     */
    private static Bitmap getMergeBitmap(int labelGap, List<Bitmap> listBitmap) {

        if (listBitmap.isEmpty()) {
            return null;
        }
        if (listBitmap.size() <= 1) {
            return listBitmap.get(0);
        }


        // Example: two 200 px bitmaps with a 10 px gap sum to 420, and dropping the trailing gap
        // gives 410 wide; the height is the tallest bitmap.
        int lgap = ConvertUtil.mm2px(labelGap);
        int lw = 0;//结果位图的宽
        int lh = 0; //结果位图的高
        for (Bitmap each : listBitmap) {
            lw += each.getWidth();
            lw += lgap;
            lh = Math.max(each.getHeight(), lh);//取最大的高
        }
        lw -= lgap;//去掉多余的gap，因为最后一张纸后面不用间隙了
        Bitmap b = Bitmap.createBitmap(lw, lh, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.TRANSPARENT);
        int x = 0;
        int i = 0;
        // Each source is drawn, recycled and removed; removal shifts the list, so i is stepped
        // back and the next pass reads index 0 again, leaving the list empty at the end.
        while (listBitmap.size() > i) {
            Bitmap eachb = listBitmap.get(i);
            canvas.drawBitmap(eachb, x, 0, null);
            x += eachb.getWidth();
            x += lgap;
            //释放空间
            if (!eachb.isRecycled()) {
                eachb.recycle();
                listBitmap.remove(i);
                i--;
            }
            i++;
        }

        return b;

    }


    /**
     * Turns an offset in the display unit into pixels: millimetres directly, inches after
     * ConvertUtil.toMm turns them into millimetres.
     */
    private float getImageMovePx(float sliderBarPosition) {
        return XlabelConstant.unit == 0 ? ConvertUtil.mm2px(sliderBarPosition) : ConvertUtil.mm2px(ConvertUtil.toMm(sliderBarPosition));
    }

    private void showSpecifications(int spWidth, int spLength, boolean canvasRotate) {
        // Ticket entrance replaces the width with the saved ticket width, default 58.
        int ticketWidth = Hawk.get("ticker_machine_type", 58);
        boolean ticketEntrance = Hawk.get("ticket_entrance", false);
        if (ticketEntrance) {
            spWidth = ticketWidth;
        }
        // A rotated canvas prints the length first, so width 40 and length 30 show as 30*40.
        if (canvasRotate) {
            if (XlabelConstant.unit == 0) {
                txtSpec.setText(getString(R.string.print_specs) + " " + spLength + "*" + spWidth + "mm");
            } else {
                txtSpec.setText(getString(R.string.print_specs) + " " + ConvertUtil.toInch(spLength) + "*" + ConvertUtil.toInch(spWidth) + "in");
            }
        } else {
            if (XlabelConstant.unit == 0) {

                txtSpec.setText(getString(R.string.print_specs) + " " + spWidth + "*" + spLength + "mm");
            } else {
                txtSpec.setText(getString(R.string.print_specs) + " " + ConvertUtil.toInch(spWidth) + "*" + ConvertUtil.toInch(spLength) + "in");
            }
        }
    }

    /**
     * 浓度名称与打印浓度的对照表
     *
     * @param pickerData 浓度拾取器选择的数据
     * @return 打印浓度
     */
    private int getFinalDensity(String pickerData) {
        // Maps the picker's label text back to a print density; any text not matching the three
        // explicit names gives 4.
        int finalDensity;
        switch (pickerData) {
            case "随机器设置":
                finalDensity = 0;
                break;
            case "淡":
                finalDensity = 1;
                break;
            case "浓":
                finalDensity = 7;
                break;
            case "中":
            default:
                finalDensity = 4;
                break;
        }


        return finalDensity;
    }

    private void doPrint() {
        // Counts outside 1 to 200 show a message and leave the screen open.
        if (printCount < 1 || printCount > MAX_PRINT_COUNT) {

            XlabelToastUtil.show(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies);
            return;
        }

        // Inch offsets become millimetres, then the int casts below truncate them: 0.12 in is
        // 3.048 mm and is sent and saved as 3. The fields themselves are overwritten here.
        if (XlabelConstant.unit == 1) {
            showOffsetV = (float) (showOffsetV * 25.4);
            showOffsetH = (float) (showOffsetH * 25.4);
        }
        // Density comes from the visible label text, not from the value the picker listener
        // stored.
        mPickerData = getFinalDensity((String) mTvDensityPicker.getText());
        Intent intent = new Intent();
        intent.putExtra("count", printCount);
        intent.putExtra("density", mPickerData);
        intent.putExtra("speed", mSeekBarPrintSpeed.getProgress());
        intent.putExtra("offsetV", (int) showOffsetV);
        intent.putExtra("offsetH", (int) showOffsetH);
        intent.putExtra("print_knife", selectedPaperTearType);

        //doPrint的时候，保存打印浓度
        Hawk.put("print_density", mPickerData);
        XLabelLogUtil.d("hzy doPrint() mPickerData =" + mPickerData);

        // These saved values are what receiveDataFromPreActivity loads next time.
        Hawk.put("h_offset", (int) showOffsetH);
        Hawk.put("v_offset", (int) showOffsetV);
        Hawk.put("priter_after_set", printAfterSet);
        // The row range is added only when the Excel row is shown; an empty start defaults to 1
        // and an empty end to -1.
        if (showExcel) {
            String start = mEtStart.getText().toString();
            String end = mEEnd.getText().toString();

            intent.putExtra("start", TextUtils.isEmpty(start) ? 1 : Integer.parseInt(start));
            intent.putExtra("end", TextUtils.isEmpty(end) ? -1 : Integer.parseInt(end));
        }
        // Result code 155 carries every setting in the Intent back to the caller.
        setResult(155, intent);
        finish();

    }

    @OnClick({R.id.btn_print, R.id.iv_dec_h, R.id.iv_add_h, R.id.iv_dec_v, R.id.iv_add_v, R.id.iv_print_dec, R.id.iv_print_add, R.id.density_picker})
    public void onBtnClick(View v) {
        // Offset buttons step 0.04 in within ±1.18 in, or 1 mm within ±30 mm; a press that would
        // pass the bound does nothing, so in millimetres 29 plus one reaches 30 and a further plus
        // is ignored. Each accepted press also moves the overlay by one step in pixels.
        switch (v.getId()) {
            case R.id.iv_dec_h:
                if (XlabelConstant.unit == 1) {
                    if ((showOffsetH - every) < -1.18) {
                        return;
                    }
                    showOffsetH -= every;
                    mIvDeviation.setTranslationX(mIvDeviation.getTranslationX() - getImageMovePx(0.04f));
                } else {

                    if ((showOffsetH - 1) < -30) {
                        return;
                    }
                    showOffsetH -= 1;
                    mIvDeviation.setTranslationX(mIvDeviation.getTranslationX() - getImageMovePx(1));
                }
                // The new text passes through the offset watcher, then the cursor moves to its
                // end.
                textOffsetH.setText(format.format(showOffsetH) + "");
                cursorCorrection(textOffsetH);
                break;
            case R.id.iv_add_h:
                if (XlabelConstant.unit == 1) {
                    if ((showOffsetH + every) > 1.18) {
                        return;
                    }
                    showOffsetH += every;

                    mIvDeviation.setTranslationX(mIvDeviation.getTranslationX() + getImageMovePx(0.04f));
                } else {

                    if ((showOffsetH + 1) > 30) {
                        return;
                    }
                    showOffsetH += 1;
                    mIvDeviation.setTranslationX(mIvDeviation.getTranslationX() + getImageMovePx(1));
                }
                textOffsetH.setText(format.format(showOffsetH) + "");
                cursorCorrection(textOffsetH);
                break;
            case R.id.iv_dec_v:
                if (XlabelConstant.unit == 1) {
                    if ((showOffsetV - every) < -1.18) {
                        return;
                    }
                    showOffsetV -= every;
                    mIvDeviation.setTranslationY(mIvDeviation.getTranslationY() - getImageMovePx(0.04f));
                } else {

                    if ((showOffsetV - 1) < -30) {
                        return;
                    }
                    showOffsetV -= 1;
                    mIvDeviation.setTranslationY(mIvDeviation.getTranslationY() - getImageMovePx(1));
                }
                textOffsetV.setText(format.format(showOffsetV) + "");
                cursorCorrection(textOffsetV);
                break;
            case R.id.iv_add_v:
                if (XlabelConstant.unit == 1) {
                    if ((showOffsetV + every) > 1.18) {
                        return;
                    }
                    showOffsetV += every;
                    mIvDeviation.setTranslationY(mIvDeviation.getTranslationY() + getImageMovePx(0.04f));

                } else {

                    if ((showOffsetV + 1) > 30) {
                        return;
                    }
                    showOffsetV += 1;
                    mIvDeviation.setTranslationY(mIvDeviation.getTranslationY() + getImageMovePx(1));
                }
                textOffsetV.setText(format.format(showOffsetV) + "");
                cursorCorrection(textOffsetV);
                break;
            // Feed after printing steps by 1 and stops at 0 and 30.
            case R.id.iv_print_dec:
                if (printAfterSet == 0) {
                    return;
                }
                printAfterSet--;
                edittPrint.setText(printAfterSet + "");
                break;
            case R.id.iv_print_add:
                if (printAfterSet == 30) {
                    return;
                }
                printAfterSet++;
                edittPrint.setText(printAfterSet + "");

                break;
            case R.id.btn_print:
                doPrint();
                break;
            // Reopens the picker on the row last chosen or loaded.
            case R.id.density_picker:
                if (mDensityPicker != null) {
                    mDensityPicker.setSelectOptions(mPickerSelectPosition);
                    mDensityPicker.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化浓度选择器
     */
    private void initDensityPicker() {
        // The selection listener updates the label text, value and row; the custom confirm button
        // triggers it through returnData, while cancel only dismisses.
        mDensityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mPickerSelectData = new XlabelData().getDensityPickerData(PrintPreviewActivity.this).get(options1).getName();
                mPickerData = new XlabelData().getDensityPickerData(PrintPreviewActivity.this).get(options1).getValue();
                XLabelLogUtil.d("hzy onOptionsSelect mPickerData = " + mPickerData);
                mTvDensityPicker.setText(mPickerSelectData);

                mPickerSelectPosition = options1;
            }
        })
                .setLayoutRes(R.layout.picker_view_density, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvPickerCancel = (TextView) v.findViewById(R.id.tv_picker_cancel);
                        TextView tvPickerConfirm = (TextView) v.findViewById(R.id.picker_confirm);
                        tvPickerCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDensityPicker.dismiss();
                            }
                        });
                        tvPickerConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDensityPicker.returnData();
                                mDensityPicker.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(16)
                .setDividerType(WheelView.DividerType.FILL)
                .setLineSpacingMultiplier(2.5f)
                .setSelectOptions(mPickerSelectPosition)
                .setOutSideCancelable(true)
                .build();

        // getDensityPosition indexes this list by position, treating rows 0 to 3 as densities 0,
        // 1, 4 and 7.
        mDensityPicker.setPicker(setPickerData(new XlabelData().getDensityPickerData(this)));
    }

    /**
     * 设置浓度选择器的数据
     *
     * @param list 浓度
     * @return 返回值
     */
    private List<String> setPickerData(List<DensityPickerBean> list) {
        // Keeps the list order, so picker row n is list entry n.
        List<String> pickerData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            pickerData.add(list.get(i).getName());
        }
        return pickerData;
    }

    /**
     * 将光标的位置设置为最后
     *
     * @param et 输入框
     */
    private void cursorCorrection(EditText et) {
        try {
            // Puts the cursor after the trimmed text; any exception is printed rather than thrown.
            et.setSelection(et.getText().toString().trim().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过浓度设置浓度选择器初始位置
     *
     * @param data 浓度
     * @return 返回值
     */
    private int getDensityPosition(int data) {

        // Densities other than 1, 4 and 7 fall to row 0 through the default label placed with case
        // 0.
        switch (data) {
            default:
            case 0:
                return 0;
            case 1:
                return 1;
            case 4:
                return 2;
            case 7:
                return 3;

        }
    }

}
