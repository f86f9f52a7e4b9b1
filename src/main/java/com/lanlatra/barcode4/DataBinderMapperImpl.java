/*
 * Maps the layout resource ids and root-view tags of 72 layouts to their binding classes, so an
 * inflated view can be turned into its typed binding object. A layout id is first translated
 * through a static table into a compact local number from 1 to 72. That number picks one of two
 * switch helpers, and there the root view's tag must equal the string "layout/<name>_0" before the
 * binding is built. A second entry point does the same for an array of root views, but only for
 * the seven layouts whose bindings take views as an array. Two holder classes, loaded on first
 * use, answer the reverse questions: a tag string gives its layout id, and a binding variable
 * number gives its name.
 */
package com.lanlatra.barcode4;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.databinding.ActivityBaseVmBindingImpl;
import com.lanlatra.barcode4.databinding.ActivityBillTemplateConfigEditBindingImpl;
import com.lanlatra.barcode4.databinding.ActivityBorderManagerBindingImpl;
import com.lanlatra.barcode4.databinding.ActivityChooseMachineBindingImpl;
import com.lanlatra.barcode4.databinding.ActivityDrawingBoardBindingImpl;
import com.lanlatra.barcode4.databinding.ActivityExcelFolderBindingImpl;
import com.lanlatra.barcode4.databinding.ActivityFontManagementBindingImpl;
import com.lanlatra.barcode4.databinding.ActivityPdfBindingImpl;
import com.lanlatra.barcode4.databinding.ActivityPdfFileListBindingImpl;
import com.lanlatra.barcode4.databinding.ActivityPdfPrintSettingBindingImpl;
import com.lanlatra.barcode4.databinding.ActivityPermissionManagementBindingImpl;
import com.lanlatra.barcode4.databinding.DataTypeBarcodeBindingImpl;
import com.lanlatra.barcode4.databinding.DataTypeBindingImpl;
import com.lanlatra.barcode4.databinding.FragmentBaseVmBindingImpl;
import com.lanlatra.barcode4.databinding.FragmentBorderListBindingImpl;
import com.lanlatra.barcode4.databinding.FragmentContentImportBindingImpl;
import com.lanlatra.barcode4.databinding.FragmentDrawingBoardBindingImpl;
import com.lanlatra.barcode4.databinding.FragmentFontListBindingImpl;
import com.lanlatra.barcode4.databinding.FragmentLabelInputBindingImpl;
import com.lanlatra.barcode4.databinding.FragmentLabelListBindingImpl;
import com.lanlatra.barcode4.databinding.FragmentOperateBindingImpl;
import com.lanlatra.barcode4.databinding.FragmentPdfCropBindingImpl;
import com.lanlatra.barcode4.databinding.FragmentPdfPreviewBindingImpl;
import com.lanlatra.barcode4.databinding.FragmentPdfPrintBindingImpl;
import com.lanlatra.barcode4.databinding.ItemBorderBindingImpl;
import com.lanlatra.barcode4.databinding.ItemBorderGroupBindingImpl;
import com.lanlatra.barcode4.databinding.ItemCreateLabelBindingImpl;
import com.lanlatra.barcode4.databinding.ItemCutKnifeBindingImpl;
import com.lanlatra.barcode4.databinding.ItemExcelFileBindingImpl;
import com.lanlatra.barcode4.databinding.ItemFontListBindingImpl;
import com.lanlatra.barcode4.databinding.ItemPdfFileBindingImpl;
import com.lanlatra.barcode4.databinding.ItemPermissionManagementBindingImpl;
import com.lanlatra.barcode4.databinding.ItemPrintSpeedBindingImpl;
import com.lanlatra.barcode4.databinding.LayoutBaseControlBindingImpl;
import com.lanlatra.barcode4.databinding.LayoutCanvasBindingImpl;
import com.lanlatra.barcode4.databinding.LayoutDotBindingImpl;
import com.lanlatra.barcode4.databinding.LayoutDrawingBoardControlLayoutBindingImpl;
import com.lanlatra.barcode4.databinding.LayoutLoadingEmptyBindingImpl;
import com.lanlatra.barcode4.databinding.LayoutLoadingErrorBindingImpl;
import com.lanlatra.barcode4.databinding.LayoutLoadingViewBindingImpl;
import com.lanlatra.barcode4.databinding.LayoutRvEmptyBindingImpl;
import com.lanlatra.barcode4.databinding.PopupConfirmBindingImpl;
import com.lanlatra.barcode4.databinding.PopupCutKnifeBindingImpl;
import com.lanlatra.barcode4.databinding.PopupLocalFileDeletionBindingImpl;
import com.lanlatra.barcode4.databinding.PopupPrintDesityBindingImpl;
import com.lanlatra.barcode4.databinding.PopupPrintSpeedBindingImpl;
import com.lanlatra.barcode4.databinding.TitleBarLayoutBindingImpl;
import com.lanlatra.barcode4.databinding.ViewAdjustLabelPropertiesBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutBarCodeBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutCircularBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutLineBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutLogoBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutMultipleChoiceBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutPictureBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutQrCodeBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutRectangleBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutShapeBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutTableBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutTextBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutTimeBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewBarCodeBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewBorderBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewCircularBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewLineBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewLogoBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewPictureBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewQrCodeBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewRectangleBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewShapeBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewTableBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewTextBindingImpl;
import com.lanlatra.barcode4.databinding.XlabelViewTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads static tables that are filled once, when the class
 * or one of its nested holders is first initialized. The flow is always resource id, then local
 * number, then tag check, then construction, and the local numbers below tie those steps together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 72 without gaps, in the same order as the cases below. None of
   * them is 0, because the lookup table returns 0 for unknown keys and getDataBinder treats 0 as
   * unregistered. Numbers 1 to 50 are served by internalGetViewDataBinding0 and 51 to 72 by
   * internalGetViewDataBinding1, so renumbering a constant can move its case into the other
   * helper.
   */
  private static final int LAYOUT_ACTIVITYBASEVM = 1;

  private static final int LAYOUT_ACTIVITYBILLTEMPLATECONFIGEDIT = 2;

  private static final int LAYOUT_ACTIVITYBORDERMANAGER = 3;

  private static final int LAYOUT_ACTIVITYCHOOSEMACHINE = 4;

  private static final int LAYOUT_ACTIVITYDRAWINGBOARD = 5;

  private static final int LAYOUT_ACTIVITYEXCELFOLDER = 6;

  private static final int LAYOUT_ACTIVITYFONTMANAGEMENT = 7;

  private static final int LAYOUT_ACTIVITYPDF = 8;

  private static final int LAYOUT_ACTIVITYPDFFILELIST = 9;

  private static final int LAYOUT_ACTIVITYPDFPRINTSETTING = 10;

  private static final int LAYOUT_ACTIVITYPERMISSIONMANAGEMENT = 11;

  /**
   * The value, not the position in the file, decides which case matches, so this constant can be
   * 12 even though its binding class is imported after DataTypeBarcodeBindingImpl.
   */
  private static final int LAYOUT_DATATYPE = 12;

  private static final int LAYOUT_DATATYPEBARCODE = 13;

  private static final int LAYOUT_FRAGMENTBASEVM = 14;

  private static final int LAYOUT_FRAGMENTBORDERLIST = 15;

  private static final int LAYOUT_FRAGMENTCONTENTIMPORT = 16;

  private static final int LAYOUT_FRAGMENTDRAWINGBOARD = 17;

  private static final int LAYOUT_FRAGMENTFONTLIST = 18;

  private static final int LAYOUT_FRAGMENTLABELINPUT = 19;

  private static final int LAYOUT_FRAGMENTLABELLIST = 20;

  private static final int LAYOUT_FRAGMENTOPERATE = 21;

  private static final int LAYOUT_FRAGMENTPDFCROP = 22;

  private static final int LAYOUT_FRAGMENTPDFPREVIEW = 23;

  private static final int LAYOUT_FRAGMENTPDFPRINT = 24;

  private static final int LAYOUT_ITEMBORDER = 25;

  private static final int LAYOUT_ITEMBORDERGROUP = 26;

  private static final int LAYOUT_ITEMCREATELABEL = 27;

  private static final int LAYOUT_ITEMCUTKNIFE = 28;

  private static final int LAYOUT_ITEMEXCELFILE = 29;

  private static final int LAYOUT_ITEMFONTLIST = 30;

  private static final int LAYOUT_ITEMPDFFILE = 31;

  private static final int LAYOUT_ITEMPERMISSIONMANAGEMENT = 32;

  private static final int LAYOUT_ITEMPRINTSPEED = 33;

  private static final int LAYOUT_LAYOUTBASECONTROL = 34;

  private static final int LAYOUT_LAYOUTCANVAS = 35;

  private static final int LAYOUT_LAYOUTDOT = 36;

  private static final int LAYOUT_LAYOUTDRAWINGBOARDCONTROLLAYOUT = 37;

  private static final int LAYOUT_LAYOUTLOADINGEMPTY = 38;

  private static final int LAYOUT_LAYOUTLOADINGERROR = 39;

  private static final int LAYOUT_LAYOUTLOADINGVIEW = 40;

  private static final int LAYOUT_LAYOUTRVEMPTY = 41;

  private static final int LAYOUT_POPUPCONFIRM = 42;

  private static final int LAYOUT_POPUPCUTKNIFE = 43;

  private static final int LAYOUT_POPUPLOCALFILEDELETION = 44;

  private static final int LAYOUT_POPUPPRINTDESITY = 45;

  private static final int LAYOUT_POPUPPRINTSPEED = 46;

  private static final int LAYOUT_TITLEBARLAYOUT = 47;

  private static final int LAYOUT_VIEWADJUSTLABELPROPERTIES = 48;

  private static final int LAYOUT_XLABELINPUTLAYOUTBARCODE = 49;

  /**
   * Number 50 is the highest one that the dispatch sends to the first helper: (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_XLABELINPUTLAYOUTCIRCULAR = 50;

  /**
   * Number 51 is the lowest one sent to the second helper: (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_XLABELINPUTLAYOUTLINE = 51;

  private static final int LAYOUT_XLABELINPUTLAYOUTLOGO = 52;

  private static final int LAYOUT_XLABELINPUTLAYOUTMULTIPLECHOICE = 53;

  private static final int LAYOUT_XLABELINPUTLAYOUTPICTURE = 54;

  private static final int LAYOUT_XLABELINPUTLAYOUTQRCODE = 55;

  private static final int LAYOUT_XLABELINPUTLAYOUTRECTANGLE = 56;

  private static final int LAYOUT_XLABELINPUTLAYOUTSHAPE = 57;

  private static final int LAYOUT_XLABELINPUTLAYOUTTABLE = 58;

  private static final int LAYOUT_XLABELINPUTLAYOUTTEXT = 59;

  private static final int LAYOUT_XLABELINPUTLAYOUTTIME = 60;

  private static final int LAYOUT_XLABELVIEWBARCODE = 61;

  private static final int LAYOUT_XLABELVIEWBORDER = 62;

  private static final int LAYOUT_XLABELVIEWCIRCULAR = 63;

  private static final int LAYOUT_XLABELVIEWLINE = 64;

  private static final int LAYOUT_XLABELVIEWLOGO = 65;

  private static final int LAYOUT_XLABELVIEWPICTURE = 66;

  private static final int LAYOUT_XLABELVIEWQRCODE = 67;

  private static final int LAYOUT_XLABELVIEWRECTANGLE = 68;

  private static final int LAYOUT_XLABELVIEWSHAPE = 69;

  private static final int LAYOUT_XLABELVIEWTABLE = 70;

  private static final int LAYOUT_XLABELVIEWTEXT = 71;

  /**
   * Highest local number; 72 is also the initial capacity of both tables keyed by layout, though
   * both tables grow if more entries are added.
   */
  private static final int LAYOUT_XLABELVIEWTIME = 72;

  /**
   * Translates R.layout ids, whose values are large and spread out, into the compact local numbers
   * that the switches use. SparseIntArray.get returns 0 for a key that was never put, and
   * getDataBinder relies on that 0 to spot a layout this class does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // Each R.layout id is paired with one constant. A layout left out of this block is never bound
    // here, even if a case for its number exists below, because its lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_vm, LAYOUT_ACTIVITYBASEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_template_config_edit, LAYOUT_ACTIVITYBILLTEMPLATECONFIGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_border_manager, LAYOUT_ACTIVITYBORDERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_machine, LAYOUT_ACTIVITYCHOOSEMACHINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drawing_board, LAYOUT_ACTIVITYDRAWINGBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_excel_folder, LAYOUT_ACTIVITYEXCELFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_font_management, LAYOUT_ACTIVITYFONTMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf, LAYOUT_ACTIVITYPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_file_list, LAYOUT_ACTIVITYPDFFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_print_setting, LAYOUT_ACTIVITYPDFPRINTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_management, LAYOUT_ACTIVITYPERMISSIONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_type, LAYOUT_DATATYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_type_barcode, LAYOUT_DATATYPEBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_vm, LAYOUT_FRAGMENTBASEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_border_list, LAYOUT_FRAGMENTBORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_import, LAYOUT_FRAGMENTCONTENTIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drawing_board, LAYOUT_FRAGMENTDRAWINGBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_font_list, LAYOUT_FRAGMENTFONTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_label_input, LAYOUT_FRAGMENTLABELINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_label_list, LAYOUT_FRAGMENTLABELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operate, LAYOUT_FRAGMENTOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_crop, LAYOUT_FRAGMENTPDFCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_preview, LAYOUT_FRAGMENTPDFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_print, LAYOUT_FRAGMENTPDFPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_border, LAYOUT_ITEMBORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_border_group, LAYOUT_ITEMBORDERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_label, LAYOUT_ITEMCREATELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cut_knife, LAYOUT_ITEMCUTKNIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_excel_file, LAYOUT_ITEMEXCELFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_font_list, LAYOUT_ITEMFONTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_file, LAYOUT_ITEMPDFFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_management, LAYOUT_ITEMPERMISSIONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_speed, LAYOUT_ITEMPRINTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_control, LAYOUT_LAYOUTBASECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_canvas, LAYOUT_LAYOUTCANVAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dot, LAYOUT_LAYOUTDOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawing_board_control_layout, LAYOUT_LAYOUTDRAWINGBOARDCONTROLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_empty, LAYOUT_LAYOUTLOADINGEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_error, LAYOUT_LAYOUTLOADINGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_view, LAYOUT_LAYOUTLOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rv_empty, LAYOUT_LAYOUTRVEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_confirm, LAYOUT_POPUPCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_cut_knife, LAYOUT_POPUPCUTKNIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_local_file_deletion, LAYOUT_POPUPLOCALFILEDELETION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_print_desity, LAYOUT_POPUPPRINTDESITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_print_speed, LAYOUT_POPUPPRINTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_layout, LAYOUT_TITLEBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_adjust_label_properties, LAYOUT_VIEWADJUSTLABELPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_bar_code, LAYOUT_XLABELINPUTLAYOUTBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_circular, LAYOUT_XLABELINPUTLAYOUTCIRCULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_line, LAYOUT_XLABELINPUTLAYOUTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_logo, LAYOUT_XLABELINPUTLAYOUTLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_multiple_choice, LAYOUT_XLABELINPUTLAYOUTMULTIPLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_picture, LAYOUT_XLABELINPUTLAYOUTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_qr_code, LAYOUT_XLABELINPUTLAYOUTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_rectangle, LAYOUT_XLABELINPUTLAYOUTRECTANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_shape, LAYOUT_XLABELINPUTLAYOUTSHAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_table, LAYOUT_XLABELINPUTLAYOUTTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_text, LAYOUT_XLABELINPUTLAYOUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_time, LAYOUT_XLABELINPUTLAYOUTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_bar_code, LAYOUT_XLABELVIEWBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_border, LAYOUT_XLABELVIEWBORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_circular, LAYOUT_XLABELVIEWCIRCULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_line, LAYOUT_XLABELVIEWLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_logo, LAYOUT_XLABELVIEWLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_picture, LAYOUT_XLABELVIEWPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_qr_code, LAYOUT_XLABELVIEWQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_rectangle, LAYOUT_XLABELVIEWRECTANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_shape, LAYOUT_XLABELVIEWSHAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_table, LAYOUT_XLABELVIEWTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_text, LAYOUT_XLABELVIEWTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_time, LAYOUT_XLABELVIEWTIME);
  }

  /**
   * Builds the binding for a single inflated root view. Returns null when layoutId is not in the
   * table. Throws RuntimeException when the root view has no tag, and the helpers throw
   * IllegalArgumentException when the tag differs from the expected one. For example,
   * R.layout.item_border gives local number 25, helper index (25 - 1) / 50 = 0, and the view's tag
   * must be "layout/item_border_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId reads back as the SparseIntArray default of 0 rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // When the number is zero, the method skips straight to null without reading the view's tag,
    // so an untagged view with an unregistered layout id does not throw.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; the helpers compare it with the expected string for the
      // chosen layout.
      final Object tag = view.getTag();
      // A missing tag gets its own message here, separate from the wrong-tag message the helpers
      // produce.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in chunks of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Index 0 covers local numbers 1 to 50 and index 1 covers 51 to 72; for example 72 gives (72
      // - 1) / 50 = 1. An index with no case, which would need a number above 100, leaves the
      // switch and ends at the null return.
      switch(methodIndex) {
        case 0: {
          // Passes the tag already read, so the helper does not call getTag again.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids missing from the table, and for a helper index that has no case.
    return null;
  }

  /**
   * Handles local numbers 1 to 50, one case each. Every case compares the tag with its expected
   * string and either builds the binding or throws IllegalArgumentException naming the layout and
   * the tag it received. As a result, a view whose tag belongs to a different layout fails loudly
   * instead of being bound with the wrong class.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYBASEVM: {
        // The string literal sits on the left of equals, so a tag that is not a String, or is any
        // other object, fails the comparison and reaches the throw instead of causing a cast
        // error.
        if ("layout/activity_base_vm_0".equals(tag)) {
          return new ActivityBaseVmBindingImpl(component, view);
        }
        // The message repeats the received tag, which shows in the exception which layout the view
        // actually came from.
        throw new IllegalArgumentException("The tag for activity_base_vm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILLTEMPLATECONFIGEDIT: {
        if ("layout/activity_bill_template_config_edit_0".equals(tag)) {
          return new ActivityBillTemplateConfigEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bill_template_config_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBORDERMANAGER: {
        if ("layout/activity_border_manager_0".equals(tag)) {
          return new ActivityBorderManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_border_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEMACHINE: {
        if ("layout/activity_choose_machine_0".equals(tag)) {
          return new ActivityChooseMachineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_machine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRAWINGBOARD: {
        if ("layout/activity_drawing_board_0".equals(tag)) {
          return new ActivityDrawingBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drawing_board is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXCELFOLDER: {
        if ("layout/activity_excel_folder_0".equals(tag)) {
          return new ActivityExcelFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_excel_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFONTMANAGEMENT: {
        if ("layout/activity_font_management_0".equals(tag)) {
          return new ActivityFontManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_font_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDF: {
        if ("layout/activity_pdf_0".equals(tag)) {
          return new ActivityPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFFILELIST: {
        if ("layout/activity_pdf_file_list_0".equals(tag)) {
          return new ActivityPdfFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_file_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFPRINTSETTING: {
        if ("layout/activity_pdf_print_setting_0".equals(tag)) {
          return new ActivityPdfPrintSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_print_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONMANAGEMENT: {
        if ("layout/activity_permission_management_0".equals(tag)) {
          return new ActivityPermissionManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_management is invalid. Received: " + tag);
      }
      // Local number 12 pairs data_type with DataTypeBindingImpl; 13, the next case, is the
      // barcode variant, and the two tags differ only by the "_barcode" part.
      case  LAYOUT_DATATYPE: {
        if ("layout/data_type_0".equals(tag)) {
          return new DataTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for data_type is invalid. Received: " + tag);
      }
      case  LAYOUT_DATATYPEBARCODE: {
        if ("layout/data_type_barcode_0".equals(tag)) {
          return new DataTypeBarcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for data_type_barcode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEVM: {
        if ("layout/fragment_base_vm_0".equals(tag)) {
          return new FragmentBaseVmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_vm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBORDERLIST: {
        if ("layout/fragment_border_list_0".equals(tag)) {
          return new FragmentBorderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_border_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTENTIMPORT: {
        if ("layout/fragment_content_import_0".equals(tag)) {
          return new FragmentContentImportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_import is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAWINGBOARD: {
        if ("layout/fragment_drawing_board_0".equals(tag)) {
          return new FragmentDrawingBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drawing_board is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFONTLIST: {
        if ("layout/fragment_font_list_0".equals(tag)) {
          return new FragmentFontListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_font_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABELINPUT: {
        if ("layout/fragment_label_input_0".equals(tag)) {
          return new FragmentLabelInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_label_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABELLIST: {
        if ("layout/fragment_label_list_0".equals(tag)) {
          return new FragmentLabelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_label_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPERATE: {
        if ("layout/fragment_operate_0".equals(tag)) {
          return new FragmentOperateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_operate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDFCROP: {
        if ("layout/fragment_pdf_crop_0".equals(tag)) {
          return new FragmentPdfCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_crop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDFPREVIEW: {
        if ("layout/fragment_pdf_preview_0".equals(tag)) {
          return new FragmentPdfPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDFPRINT: {
        if ("layout/fragment_pdf_print_0".equals(tag)) {
          return new FragmentPdfPrintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_print is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBORDER: {
        if ("layout/item_border_0".equals(tag)) {
          return new ItemBorderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_border is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBORDERGROUP: {
        if ("layout/item_border_group_0".equals(tag)) {
          return new ItemBorderGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_border_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREATELABEL: {
        if ("layout/item_create_label_0".equals(tag)) {
          return new ItemCreateLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUTKNIFE: {
        if ("layout/item_cut_knife_0".equals(tag)) {
          return new ItemCutKnifeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cut_knife is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXCELFILE: {
        if ("layout/item_excel_file_0".equals(tag)) {
          return new ItemExcelFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_excel_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFONTLIST: {
        if ("layout/item_font_list_0".equals(tag)) {
          return new ItemFontListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_font_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPDFFILE: {
        if ("layout/item_pdf_file_0".equals(tag)) {
          return new ItemPdfFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pdf_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSIONMANAGEMENT: {
        if ("layout/item_permission_management_0".equals(tag)) {
          return new ItemPermissionManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTSPEED: {
        if ("layout/item_print_speed_0".equals(tag)) {
          return new ItemPrintSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_speed is invalid. Received: " + tag);
      }
      // From this case through LAYOUT_LAYOUTDRAWINGBOARDCONTROLLAYOUT, the binding constructors
      // take an array of root views. The single view is therefore wrapped in a one-element array,
      // while the View[] overload of getDataBinder passes the caller's whole array to the same
      // classes.
      case  LAYOUT_LAYOUTBASECONTROL: {
        if ("layout/layout_base_control_0".equals(tag)) {
          return new LayoutBaseControlBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_base_control is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCANVAS: {
        if ("layout/layout_canvas_0".equals(tag)) {
          return new LayoutCanvasBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_canvas is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDOT: {
        if ("layout/layout_dot_0".equals(tag)) {
          return new LayoutDotBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_dot is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDRAWINGBOARDCONTROLLAYOUT: {
        if ("layout/layout_drawing_board_control_layout_0".equals(tag)) {
          return new LayoutDrawingBoardControlLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawing_board_control_layout is invalid. Received: " + tag);
      }
      // The loading, empty, popup and title-bar layouts return to constructors that take the view
      // itself.
      case  LAYOUT_LAYOUTLOADINGEMPTY: {
        if ("layout/layout_loading_empty_0".equals(tag)) {
          return new LayoutLoadingEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADINGERROR: {
        if ("layout/layout_loading_error_0".equals(tag)) {
          return new LayoutLoadingErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_error is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADINGVIEW: {
        if ("layout/layout_loading_view_0".equals(tag)) {
          return new LayoutLoadingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRVEMPTY: {
        if ("layout/layout_rv_empty_0".equals(tag)) {
          return new LayoutRvEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rv_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCONFIRM: {
        if ("layout/popup_confirm_0".equals(tag)) {
          return new PopupConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCUTKNIFE: {
        if ("layout/popup_cut_knife_0".equals(tag)) {
          return new PopupCutKnifeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_cut_knife is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPLOCALFILEDELETION: {
        if ("layout/popup_local_file_deletion_0".equals(tag)) {
          return new PopupLocalFileDeletionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_local_file_deletion is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPRINTDESITY: {
        if ("layout/popup_print_desity_0".equals(tag)) {
          return new PopupPrintDesityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_print_desity is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPRINTSPEED: {
        if ("layout/popup_print_speed_0".equals(tag)) {
          return new PopupPrintSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_print_speed is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEBARLAYOUT: {
        if ("layout/title_bar_layout_0".equals(tag)) {
          return new TitleBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADJUSTLABELPROPERTIES: {
        if ("layout/view_adjust_label_properties_0".equals(tag)) {
          return new ViewAdjustLabelPropertiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_adjust_label_properties is invalid. Received: " + tag);
      }
      // Local number 49 uses the same array wrapping as the layout_* cases above; it is one of the
      // seven layouts that also appear in the View[] overload.
      case  LAYOUT_XLABELINPUTLAYOUTBARCODE: {
        if ("layout/xlabel_input_layout_bar_code_0".equals(tag)) {
          return new XlabelInputLayoutBarCodeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_bar_code is invalid. Received: " + tag);
      }
      // Local number 50, the last case this helper serves, since (50 - 1) / 50 = 0.
      case  LAYOUT_XLABELINPUTLAYOUTCIRCULAR: {
        if ("layout/xlabel_input_layout_circular_0".equals(tag)) {
          return new XlabelInputLayoutCircularBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_circular is invalid. Received: " + tag);
      }
    }
    // The dispatch in getDataBinder sends only numbers 1 to 50 here, and each has a case, so this
    // return is reached only if the helper is called with some other number.
    return null;
  }

  /**
   * Handles local numbers 51 to 72 with the same tag check and error pattern as
   * internalGetViewDataBinding0. A case moved between the helpers must keep its tag string and
   * constructor form unchanged.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local number 51, the first one routed here because (51 - 1) / 50 = 1.
      case  LAYOUT_XLABELINPUTLAYOUTLINE: {
        if ("layout/xlabel_input_layout_line_0".equals(tag)) {
          return new XlabelInputLayoutLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_line is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELINPUTLAYOUTLOGO: {
        if ("layout/xlabel_input_layout_logo_0".equals(tag)) {
          return new XlabelInputLayoutLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_logo is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELINPUTLAYOUTMULTIPLECHOICE: {
        if ("layout/xlabel_input_layout_multiple_choice_0".equals(tag)) {
          // Local number 53 is one of the array-taking bindings, so the single view is wrapped as
          // in the first helper's layout_* cases.
          return new XlabelInputLayoutMultipleChoiceBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_multiple_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELINPUTLAYOUTPICTURE: {
        if ("layout/xlabel_input_layout_picture_0".equals(tag)) {
          return new XlabelInputLayoutPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELINPUTLAYOUTQRCODE: {
        if ("layout/xlabel_input_layout_qr_code_0".equals(tag)) {
          return new XlabelInputLayoutQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELINPUTLAYOUTRECTANGLE: {
        if ("layout/xlabel_input_layout_rectangle_0".equals(tag)) {
          return new XlabelInputLayoutRectangleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_rectangle is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELINPUTLAYOUTSHAPE: {
        if ("layout/xlabel_input_layout_shape_0".equals(tag)) {
          return new XlabelInputLayoutShapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_shape is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELINPUTLAYOUTTABLE: {
        if ("layout/xlabel_input_layout_table_0".equals(tag)) {
          return new XlabelInputLayoutTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_table is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELINPUTLAYOUTTEXT: {
        if ("layout/xlabel_input_layout_text_0".equals(tag)) {
          // Local number 59, the last array-taking binding; its View[] counterpart is the final
          // case of the array overload.
          return new XlabelInputLayoutTextBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_text is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELINPUTLAYOUTTIME: {
        if ("layout/xlabel_input_layout_time_0".equals(tag)) {
          return new XlabelInputLayoutTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_input_layout_time is invalid. Received: " + tag);
      }
      // Every case from here to the end of the switch, local numbers 61 to 72, builds its binding
      // from the single view, and none of them appears in the View[] overload.
      case  LAYOUT_XLABELVIEWBARCODE: {
        if ("layout/xlabel_view_bar_code_0".equals(tag)) {
          return new XlabelViewBarCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_bar_code is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELVIEWBORDER: {
        if ("layout/xlabel_view_border_0".equals(tag)) {
          return new XlabelViewBorderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_border is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELVIEWCIRCULAR: {
        if ("layout/xlabel_view_circular_0".equals(tag)) {
          return new XlabelViewCircularBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_circular is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELVIEWLINE: {
        if ("layout/xlabel_view_line_0".equals(tag)) {
          return new XlabelViewLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_line is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELVIEWLOGO: {
        if ("layout/xlabel_view_logo_0".equals(tag)) {
          return new XlabelViewLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_logo is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELVIEWPICTURE: {
        if ("layout/xlabel_view_picture_0".equals(tag)) {
          return new XlabelViewPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELVIEWQRCODE: {
        if ("layout/xlabel_view_qr_code_0".equals(tag)) {
          return new XlabelViewQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELVIEWRECTANGLE: {
        if ("layout/xlabel_view_rectangle_0".equals(tag)) {
          return new XlabelViewRectangleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_rectangle is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELVIEWSHAPE: {
        if ("layout/xlabel_view_shape_0".equals(tag)) {
          return new XlabelViewShapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_shape is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELVIEWTABLE: {
        if ("layout/xlabel_view_table_0".equals(tag)) {
          return new XlabelViewTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_table is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELVIEWTEXT: {
        if ("layout/xlabel_view_text_0".equals(tag)) {
          return new XlabelViewTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_text is invalid. Received: " + tag);
      }
      // Local number 72, the highest. New layouts numbered 73 to 100 would also land in this
      // helper by the (number - 1) / 50 rule.
      case  LAYOUT_XLABELVIEWTIME: {
        if ("layout/xlabel_view_time_0".equals(tag)) {
          return new XlabelViewTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_time is invalid. Received: " + tag);
      }
    }
    // As in the first helper, reached only for a number this switch has no case for.
    return null;
  }

  /**
   * Builds a binding from several root views, which only seven layouts accept. Returns null for a
   * null or empty array or an unregistered layout id. Any other registered layout still needs a
   * tagged first view, or a RuntimeException is thrown, and then gets null because the switch has
   * no case for it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view path, so an unknown id again reads back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views go to the constructor without
      // any tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Unlike the single-view path, one switch holds all seven cases; their local numbers (34 to
      // 37, 49, 53 and 59) span the ranges of both helpers.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTBASECONTROL: {
          if ("layout/layout_base_control_0".equals(tag)) {
            // The caller's array is handed over as is, in contrast to the one-element array built
            // in internalGetViewDataBinding0.
            return new LayoutBaseControlBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_base_control is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCANVAS: {
          if ("layout/layout_canvas_0".equals(tag)) {
            return new LayoutCanvasBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_canvas is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDOT: {
          if ("layout/layout_dot_0".equals(tag)) {
            return new LayoutDotBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_dot is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAWINGBOARDCONTROLLAYOUT: {
          if ("layout/layout_drawing_board_control_layout_0".equals(tag)) {
            return new LayoutDrawingBoardControlLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_drawing_board_control_layout is invalid. Received: " + tag);
        }
        // Local number 49 lies below the chunk boundary, while the next two cases, 53 and 59, lie
        // above it; no chunking applies in this method.
        case  LAYOUT_XLABELINPUTLAYOUTBARCODE: {
          if ("layout/xlabel_input_layout_bar_code_0".equals(tag)) {
            return new XlabelInputLayoutBarCodeBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_bar_code is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTMULTIPLECHOICE: {
          if ("layout/xlabel_input_layout_multiple_choice_0".equals(tag)) {
            return new XlabelInputLayoutMultipleChoiceBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_multiple_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTTEXT: {
          if ("layout/xlabel_input_layout_text_0".equals(tag)) {
            return new XlabelInputLayoutTextBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_text is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a null or empty array, an unregistered layout id, or a registered layout that
    // has no array-taking binding.
    return null;
  }

  /**
   * Reverse lookup from a tag such as "layout/popup_confirm_0" to its R.layout id. Returns 0 for a
   * null tag or for any string not in the table, which includes a known layout name with a
   * different numeric suffix.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested before InnerLayoutIdLookup is touched, so a null tag returns 0 without causing that
    // holder class to initialize.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here first initializes InnerLayoutIdLookup and fills its 72 entries, so that
    // work happens on the first non-null call rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, because unboxing null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name stored under a numeric id; for example 9 gives "viewmodel"
   * and 0 gives "_all". Ids outside 0 to 10 return null, since SparseArray.get yields null for
   * absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup, which fills the table once.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the two other mappers this one depends on: the base adapters mapper of the data
   * binding library, and a mapper from another package referenced by its full name. Each call
   * builds a new list with fresh instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below; the list still grows if another dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hzq.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for pairs of variable id and name. As a static nested class it is initialized on the
   * first read of sKeys, which happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Ids 0 to 10 with no gaps make eleven entries, which matches the initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 is stored under "_all", and the remaining names take ids 1 to 10 in alphabetical
      // order, so an added name that sorts in the middle shifts the ids after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "bead");
      sKeys.put(2, "bean");
      sKeys.put(3, "click");
      sKeys.put(4, "file");
      sKeys.put(5, "isSelectMode");
      sKeys.put(6, "isShow");
      sKeys.put(7, "pdfFileInfoBean");
      sKeys.put(8, "selfView");
      sKeys.put(9, "viewmodel");
      sKeys.put(10, "vm");
    }
  }

  /**
   * Holder for the reverse map from tag string to R.layout id. It is initialized only when
   * getLayoutId first reads sKeys with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Its keys must match the tag literals in the binding helpers exactly. A key spelled
     * differently makes getLayoutId return 0 for a tag the helpers would accept.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Entries follow the order of INTERNAL_LAYOUT_ID_LOOKUP, and each key is "layout/" plus the
      // resource name plus "_0". A layout added to that table needs a matching key here for the
      // reverse lookup to find it.
      sKeys.put("layout/activity_base_vm_0", R.layout.activity_base_vm);
      sKeys.put("layout/activity_bill_template_config_edit_0", R.layout.activity_bill_template_config_edit);
      sKeys.put("layout/activity_border_manager_0", R.layout.activity_border_manager);
      sKeys.put("layout/activity_choose_machine_0", R.layout.activity_choose_machine);
      sKeys.put("layout/activity_drawing_board_0", R.layout.activity_drawing_board);
      sKeys.put("layout/activity_excel_folder_0", R.layout.activity_excel_folder);
      sKeys.put("layout/activity_font_management_0", R.layout.activity_font_management);
      sKeys.put("layout/activity_pdf_0", R.layout.activity_pdf);
      sKeys.put("layout/activity_pdf_file_list_0", R.layout.activity_pdf_file_list);
      sKeys.put("layout/activity_pdf_print_setting_0", R.layout.activity_pdf_print_setting);
      sKeys.put("layout/activity_permission_management_0", R.layout.activity_permission_management);
      sKeys.put("layout/data_type_0", R.layout.data_type);
      sKeys.put("layout/data_type_barcode_0", R.layout.data_type_barcode);
      sKeys.put("layout/fragment_base_vm_0", R.layout.fragment_base_vm);
      sKeys.put("layout/fragment_border_list_0", R.layout.fragment_border_list);
      sKeys.put("layout/fragment_content_import_0", R.layout.fragment_content_import);
      sKeys.put("layout/fragment_drawing_board_0", R.layout.fragment_drawing_board);
      sKeys.put("layout/fragment_font_list_0", R.layout.fragment_font_list);
      sKeys.put("layout/fragment_label_input_0", R.layout.fragment_label_input);
      sKeys.put("layout/fragment_label_list_0", R.layout.fragment_label_list);
      sKeys.put("layout/fragment_operate_0", R.layout.fragment_operate);
      sKeys.put("layout/fragment_pdf_crop_0", R.layout.fragment_pdf_crop);
      sKeys.put("layout/fragment_pdf_preview_0", R.layout.fragment_pdf_preview);
      sKeys.put("layout/fragment_pdf_print_0", R.layout.fragment_pdf_print);
      sKeys.put("layout/item_border_0", R.layout.item_border);
      sKeys.put("layout/item_border_group_0", R.layout.item_border_group);
      sKeys.put("layout/item_create_label_0", R.layout.item_create_label);
      sKeys.put("layout/item_cut_knife_0", R.layout.item_cut_knife);
      sKeys.put("layout/item_excel_file_0", R.layout.item_excel_file);
      sKeys.put("layout/item_font_list_0", R.layout.item_font_list);
      sKeys.put("layout/item_pdf_file_0", R.layout.item_pdf_file);
      sKeys.put("layout/item_permission_management_0", R.layout.item_permission_management);
      sKeys.put("layout/item_print_speed_0", R.layout.item_print_speed);
      sKeys.put("layout/layout_base_control_0", R.layout.layout_base_control);
      sKeys.put("layout/layout_canvas_0", R.layout.layout_canvas);
      sKeys.put("layout/layout_dot_0", R.layout.layout_dot);
      sKeys.put("layout/layout_drawing_board_control_layout_0", R.layout.layout_drawing_board_control_layout);
      sKeys.put("layout/layout_loading_empty_0", R.layout.layout_loading_empty);
      sKeys.put("layout/layout_loading_error_0", R.layout.layout_loading_error);
      sKeys.put("layout/layout_loading_view_0", R.layout.layout_loading_view);
      sKeys.put("layout/layout_rv_empty_0", R.layout.layout_rv_empty);
      sKeys.put("layout/popup_confirm_0", R.layout.popup_confirm);
      sKeys.put("layout/popup_cut_knife_0", R.layout.popup_cut_knife);
      sKeys.put("layout/popup_local_file_deletion_0", R.layout.popup_local_file_deletion);
      sKeys.put("layout/popup_print_desity_0", R.layout.popup_print_desity);
      sKeys.put("layout/popup_print_speed_0", R.layout.popup_print_speed);
      sKeys.put("layout/title_bar_layout_0", R.layout.title_bar_layout);
      sKeys.put("layout/view_adjust_label_properties_0", R.layout.view_adjust_label_properties);
      sKeys.put("layout/xlabel_input_layout_bar_code_0", R.layout.xlabel_input_layout_bar_code);
      sKeys.put("layout/xlabel_input_layout_circular_0", R.layout.xlabel_input_layout_circular);
      sKeys.put("layout/xlabel_input_layout_line_0", R.layout.xlabel_input_layout_line);
      sKeys.put("layout/xlabel_input_layout_logo_0", R.layout.xlabel_input_layout_logo);
      sKeys.put("layout/xlabel_input_layout_multiple_choice_0", R.layout.xlabel_input_layout_multiple_choice);
      sKeys.put("layout/xlabel_input_layout_picture_0", R.layout.xlabel_input_layout_picture);
      sKeys.put("layout/xlabel_input_layout_qr_code_0", R.layout.xlabel_input_layout_qr_code);
      sKeys.put("layout/xlabel_input_layout_rectangle_0", R.layout.xlabel_input_layout_rectangle);
      sKeys.put("layout/xlabel_input_layout_shape_0", R.layout.xlabel_input_layout_shape);
      sKeys.put("layout/xlabel_input_layout_table_0", R.layout.xlabel_input_layout_table);
      sKeys.put("layout/xlabel_input_layout_text_0", R.layout.xlabel_input_layout_text);
      sKeys.put("layout/xlabel_input_layout_time_0", R.layout.xlabel_input_layout_time);
      sKeys.put("layout/xlabel_view_bar_code_0", R.layout.xlabel_view_bar_code);
      sKeys.put("layout/xlabel_view_border_0", R.layout.xlabel_view_border);
      sKeys.put("layout/xlabel_view_circular_0", R.layout.xlabel_view_circular);
      sKeys.put("layout/xlabel_view_line_0", R.layout.xlabel_view_line);
      sKeys.put("layout/xlabel_view_logo_0", R.layout.xlabel_view_logo);
      sKeys.put("layout/xlabel_view_picture_0", R.layout.xlabel_view_picture);
      sKeys.put("layout/xlabel_view_qr_code_0", R.layout.xlabel_view_qr_code);
      sKeys.put("layout/xlabel_view_rectangle_0", R.layout.xlabel_view_rectangle);
      sKeys.put("layout/xlabel_view_shape_0", R.layout.xlabel_view_shape);
      sKeys.put("layout/xlabel_view_table_0", R.layout.xlabel_view_table);
      sKeys.put("layout/xlabel_view_text_0", R.layout.xlabel_view_text);
      // The last of the 72 entries, matching the count of local layout numbers in the outer class.
      sKeys.put("layout/xlabel_view_time_0", R.layout.xlabel_view_time);
    }
  }
}
