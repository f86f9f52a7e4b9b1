/*
 * Builds the editor's insert bar from the view_insert layout and sends every click through one
 * onClick, which switches on the view id. Element buttons build the element at the page's current
 * scale and pass it to TemplatePageView.addElementView, which adds, selects and records it. Edit
 * buttons call the page directly, and the rest go to InsertCallBack. The screen must call
 * setAttribute before the first click. It steers three buttons through state it pushes in: the
 * tags on the size and delete buttons, and the enableClick flag for print and save.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.dialog.RecognitionChooseDialog;
import com.lanlatra.barcode4.util.XlabelToastUtil;

/**
 * Insert bar of the label editor. Text, barcode, QR code, time, serial number and table elements
 * are added to the page here; pictures, logos and Excel columns need another screen and go
 * through the callback, and scanning opens the recognition dialog. Its second row undoes, redoes,
 * resizes text, aligns, deletes, edits, prints and saves.
 */
public class InsertView extends LinearLayout implements View.OnClickListener {
    /**
     * The constructor makes this view the click listener of each id here, so each id must exist in
     * view_insert; a missing one makes findViewById return null and the constructor throw.
     */
    private static final int[] CLICK_IDS = {
            R.id.btn_insert_text, R.id.btn_insert_barcode, R.id.btn_insert_qr, R.id.btn_insert_time,
            R.id.btn_insert_serial, R.id.btn_insert_picture, R.id.btn_insert_logo, R.id.btn_insert_table,
            R.id.btn_insert_excel, R.id.btn_insert_scan, R.id.img_back, R.id.img_forward, R.id.img_enlarge,
            R.id.img_reduce, R.id.img_align, R.id.img_delete, R.id.img_input, R.id.txt_print, R.id.txt_svae,
            R.id.ll_align_left, R.id.ll_align_right, R.id.ll_align_top, R.id.ll_align_bottom,
            R.id.ll_align_vertical, R.id.ll_align_horizontally, R.id.ll_align_equidistant};

    /**
     * Set through setAttribute; every callback branch of onClick calls it without a null check.
     */
    public InsertCallBack insertCallBack;
    private TemplatePageView templatePage = null;
    private RecognitionChooseDialog recognitionChooseDialog = null;
    /**
     * Only the print and save branches read it; it starts true, so both work until disableClick is
     * called.
     */
    private boolean enableClick = true;
    /**
     * These buttons are kept so onClick can read the tags that setSizeTag and setDeleteTag put on
     * them.
     */
    private View imgEnlarge;
    private View imgReduce;
    private View imgDelete;
    /**
     * The row of align choices that img_align shows and hides.
     */
    private View llAlign;

    public InsertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Because this view is passed as root, inflate attaches the layout's children to this
        // LinearLayout and returns this same view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_insert, this);
        for (int id : CLICK_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        imgEnlarge = view.findViewById(R.id.img_enlarge);
        imgReduce = view.findViewById(R.id.img_reduce);
        imgDelete = view.findViewById(R.id.img_delete);
        llAlign = view.findViewById(R.id.ll_align);
    }

    /**
     * Must be called before any click: the handlers use the page and the callback without a null
     * check.
     */
    public void setAttribute(TemplatePageView templatePage, InsertCallBack insertCallBack, RecognitionChooseDialog recognitionChooseDialog) {
        this.templatePage = templatePage;
        this.insertCallBack = insertCallBack;
        this.recognitionChooseDialog = recognitionChooseDialog;
    }

    /**
     * The element the size buttons apply to, or null when they do nothing.
     */
    public void setSizeTag(Object obj) {
        // Both size buttons carry the same tag; onClick only asks whether it is null.
        imgEnlarge.setTag(obj);
        imgReduce.setTag(obj);
    }

    /**
     * A Boolean: whether delete removes the selection.
     */
    public void setDeleteTag(Object obj) {
        // The tag must be null or a Boolean, because onClick casts it to boolean; any other type
        // fails there with a ClassCastException.
        imgDelete.setTag(obj);
    }

    public void enableClick() {
        enableClick = true;
    }

    public void disableClick() {
        enableClick = false;
    }

    @Override
    public void onClick(View v) {
        // Read on every click, even for buttons that add nothing, so the page must be set before
        // any button is pressed.
        float scale = templatePage.getScale();
        switch (v.getId()) {
            case R.id.btn_insert_text:
                templatePage.addElementView(new XlabelTextView(templatePage, getContext().getString(R.string.doubleClickEditContent), scale));
                break;
            case R.id.btn_insert_barcode:
                templatePage.addElementView(new XlabelBarCodeView(templatePage, "123456", scale));
                break;
            case R.id.btn_insert_qr:
                templatePage.addElementView(new XlabelQrCodeView(templatePage, "123456", scale));
                break;
            case R.id.btn_insert_time:
                templatePage.addElementView(new XlabelTimeView(templatePage, scale));
                break;
            case R.id.btn_insert_serial:
                // A serial number starts at 001 and counts up by one per label.
                XlabelTextView serial = new XlabelTextView(templatePage, "001", scale);
                // The fields are set directly rather than through setfix, so no edit record is
                // made before the element is on the page. refresh then shows the value of the
                // current index, which for index 0 is getSerialValue("001", 0) = "001", and the
                // addition is recorded with that state.
                serial.inputDataType = 2;
                serial.transmutationValue = 1;
                serial.refresh();
                templatePage.addElementView(serial);
                break;
            case R.id.btn_insert_table:
                templatePage.addElementView(new XlabelTableView(templatePage, scale));
                break;
            case R.id.btn_insert_picture:
                insertCallBack.insertImg();
                break;
            case R.id.btn_insert_logo:
                insertCallBack.selectLogo();
                break;
            case R.id.btn_insert_excel:
                insertCallBack.insertExcel();
                break;
            case R.id.btn_insert_scan:
                recognitionChooseDialog.show();
                break;
            case R.id.img_back:
                templatePage.goBack();
                break;
            case R.id.img_forward:
                templatePage.goForward();
                break;
            case R.id.img_enlarge:
                // A null tag means the selection has no size to change, so the click does nothing.
                if (imgEnlarge.getTag() != null) {
                    templatePage.addTextSize();
                }
                break;
            case R.id.img_reduce:
                if (imgReduce.getTag() != null) {
                    templatePage.subTextSize();
                }
                break;
            case R.id.img_align:
                // Each click flips the align row between shown and gone.
                llAlign.setVisibility(llAlign.getVisibility() == VISIBLE ? GONE : VISIBLE);
                break;
            case R.id.img_delete:
                // Only a true tag deletes the selection; the callback refreshes the buttons either
                // way.
                if (imgDelete.getTag() != null && (boolean) imgDelete.getTag()) {
                    templatePage.deleteSelectedElement();
                }
                insertCallBack.delete();
                break;
            case R.id.img_input:
                insertCallBack.edit();
                break;
            case R.id.txt_print:
                // Print and save are blocked while the screen prints on its own.
                if (!enableClick)
                    return;
                // A page holds five fixed children (zoom layer, size caption, background and two
                // guide lines), so a count of five or less means no element; the check counts
                // children, not printable elements.
                if (templatePage.getChildCount() <= 5) {
                    XlabelToastUtil.show(R.string.ThePrintTemplateCannotBeEmpty);
                    return;
                }
                insertCallBack.print();
                break;
            case R.id.txt_svae:
                if (!enableClick)
                    return;
                insertCallBack.save();
                break;
            // Align codes: 1 left, 2 right, 3 top, 4 bottom, 5 vertical centre, 6 horizontal centre,
            // 7 evenly spaced.
            case R.id.ll_align_left:
                // The align codes are passed to the callback unchanged.
                insertCallBack.align(1);
                break;
            case R.id.ll_align_right:
                insertCallBack.align(2);
                break;
            case R.id.ll_align_top:
                insertCallBack.align(3);
                break;
            case R.id.ll_align_bottom:
                insertCallBack.align(4);
                break;
            case R.id.ll_align_vertical:
                insertCallBack.align(5);
                break;
            case R.id.ll_align_horizontally:
                insertCallBack.align(6);
                break;
            case R.id.ll_align_equidistant:
                insertCallBack.align(7);
                break;
        }
    }

    /**
     * Actions that need the hosting screen: picking pictures, logos or Excel data, editing,
     * deleting, saving, printing and aligning.
     */
    public interface InsertCallBack {
        void insertImg();

        void insertExcel();

        void selectLogo();

        void save();

        void print();

        void delete();

        void edit();

        void align(int position);
    }
}
