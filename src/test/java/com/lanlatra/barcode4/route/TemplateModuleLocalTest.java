/*
 * Drives TemplateModule through a bridge over a bare React context, with no activity, and checks
 * the LitePal rows and replies behind local templates, groups and print settings. Templates are
 * created through save(), which calls saveLabelToLocal and then looks the new row up by name to
 * get its id, so names within a test must be distinct. A reply carries one of three things: a
 * plain value, a map with an isSuccess flag, or a JSON string of named objects read by names().
 */
package com.lanlatra.barcode4.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.lanlatra.barcode4.bean.LocalGroupBean;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.util.ConvertUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JavaScript's local templates, local template groups and print settings through TemplateModule. */
@RunWith(RobolectricTestRunner.class)
public class TemplateModuleLocalTest {
    private JsBridge bridge;

    @Before
    public void registerModule() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Only TemplatePackage's modules are registered, so this bridge reaches TemplateModule
        // alone.
        bridge = new JsBridge(context, new TemplatePackage().createNativeModules(context));
    }

    @Test
    public void savedTemplatesAreCountedAndFoundByGroupWidthAndName() throws Exception {
        // Groups 1 and 2 are plain ids stored on the templates; no group rows are created here.
        save("Shelf", 40, 1);
        save("Shelf wide", 60, 1);
        save("Parcel", 100, 2);

        assertEquals(3, call("getLocalTemplateCount").getValue());
        // Group 1 with width range 30-50 keeps Shelf (40) but drops Shelf wide (60), and Parcel is
        // in group 2.
        assertEquals("[Shelf]", names(call("getTemplateAll", 1, 0, "30-50", "")));
        // With an empty range, the text wide matches by substring, giving only Shelf wide.
        assertEquals("[Shelf wide]", names(call("getTemplateAll", 1, 0, "", "wide")));
        // newest first
        assertEquals("[Parcel, Shelf wide, Shelf]", names(call("getHomeTemplate", 0)));
        // Here width comes as 50,70, so only Shelf wide (60) in group 1 fits.
        assertEquals("[Shelf wide]", names(call("getLocalTemplateList",
                new JSONObject().put("width", "50,70").put("groupId", "1").toString())));
        // The name arc matches Parcel by substring within group 2.
        assertEquals("[Parcel]", names(call("getLocalTemplateList", new JSONObject().put("name", "arc")
                .put("groupId", "2").toString())));
    }

    @Test
    public void templatesMoveToAnotherGroupAndAreDeletedByTheirId() throws Exception {
        int shelf = save("Shelf", 40, 1);
        int parcel = save("Parcel", 100, 1);

        // moveToTemplateGroup resolves with a count, 1 for the one row moved, while
        // moveTemplateToGroup answers with an isSuccess map.
        assertEquals(1, call("moveToTemplateGroup", shelf, 5).getValue());
        assertTrue(isSuccess(call("moveTemplateToGroup", parcel, 6)));
        // Id 99 names no saved template, so the promise is rejected instead of resolving with 0.
        assertTrue(call("moveToTemplateGroup", 99, 5).isRejected());
        assertEquals(5, LitePal.find(TemplateSaveBean.class, shelf).getLocalGroupId());
        assertEquals(6, LitePal.find(TemplateSaveBean.class, parcel).getLocalGroupId());
        // group 0 is the field's default value
        assertTrue(isSuccess(call("moveTemplateToGroup", parcel, 0)));
        assertEquals(0, LitePal.find(TemplateSaveBean.class, parcel).getLocalGroupId());

        assertTrue(isSuccess(call("deleteTemplateByLocalId", shelf)));
        // Deleting the same id a second time reports failure.
        assertFalse(isSuccess(call("deleteTemplateByLocalId", shelf)));
        assertNull(LitePal.find(TemplateSaveBean.class, shelf));
        // Only Parcel remains.
        assertEquals(1, call("getLocalTemplateCount").getValue());
    }

    @Test
    public void aTemplateMovedToGroup0LeavesItsGroup() throws Exception {
        // Starting from group 3 makes the move to 0 observable, since 0 is also the value a row
        // has when its group was never set.
        int shelf = save("Shelf", 40, 3);

        assertEquals(1, call("moveToTemplateGroup", shelf, 0).getValue());
        assertEquals(0, LitePal.find(TemplateSaveBean.class, shelf).getLocalGroupId());
    }

    @Test
    public void groupsAreAddedRenamedListedAndDeletedWithTheirTemplates() throws Exception {
        assertTrue(isSuccess(call("addTemplateGroup", "Kitchen")));
        assertTrue(isSuccess(call("addTemplateGroup", "Office")));
        // The user group call resolves with the string success rather than an isSuccess map.
        assertEquals("success", call("addUserTemplateGroup", 7, "Shop").getValue());
        LocalGroupBean kitchen = LitePal.where("name = ?", "Kitchen").findFirst(LocalGroupBean.class);
        LocalGroupBean office = LitePal.where("name = ?", "Office").findFirst(LocalGroupBean.class);
        // the second group's local id follows the first group's row id
        assertEquals(kitchen.getId() + 1, office.getLocalGroupId());
        // Templates are filed under the groups' row ids, which is how deleting a group can take
        // its templates with it.
        save("Spices", 40, (int) kitchen.getId());
        save("Folders", 40, (int) office.getId());

        assertTrue(isSuccess(call("renameTemplateGroup", (int) kitchen.getId(), "Pantry")));
        // Local and user groups are listed together in creation order, and the renamed group keeps
        // its place.
        assertEquals("[Pantry, Office, Shop]", names(call("getLocalTemplateGroup")));
        // For user 7 only that user's group is listed.
        assertEquals("[Shop]", names(call("getTemplateGroupAll", 7)));

        assertTrue(isSuccess(call("deleteTemplateGroup", (int) kitchen.getId())));
        // The count is read through Number so the assertion holds whatever boxed type the reply
        // uses; deleting -1 is rejected below.
        assertEquals(1, ((Number) call("deleteTemplateGroupById", (int) office.getId()).getValue()).intValue());
        assertTrue(call("deleteTemplateGroupById", -1).isRejected());
        assertEquals("[Shop]", names(call("getLocalTemplateGroup")));
        // Both groups' templates went with them, leaving no local templates.
        assertEquals(0, call("getLocalTemplateCount").getValue());
    }

    @Test
    public void printSettingsAreKeptAndReadBack() throws Exception {
        // Defaults before any setting: 203 dpi, TSPL off as 0, and the drawing board entry on
        // auto.
        assertEquals("203", call("getPrintResolution").getValue());
        assertEquals(0, call("getTSPLStatus").getValue());
        assertEquals("auto", call("getDrawingBoardEntrySwitch").getValue());

        // The setters take an index or flag, not the value read back: resolution 1 reads as 300,
        // and entry switch 0 reads as v1.0.
        call("setPrintResolution", 1);
        call("changeTSPLStatus", 1);
        call("setDrawingBoardEntrySwitch", 0);

        assertEquals("300", call("getPrintResolution").getValue());
        // 300 dpi: 12 dots a millimetre
        assertEquals(120, ConvertUtil.mm2px(10));
        assertEquals(1, call("getTSPLStatus").getValue());
        assertEquals("v1.0", call("getDrawingBoardEntrySwitch").getValue());
    }

    /**
     * Saves a template 30 high with an empty element list and a fixed cover path, then asserts
     * success. It returns the row id found by name; with duplicate names, the first match would be
     * returned.
     */
    private int save(String name, float width, int localGroupId) throws Exception {
        String config = new JSONObject().put("name", name).put("width", width).put("height", 30).toString();
        assertTrue(isSuccess(call("saveLabelToLocal", "/sdcard/cover.png", config, "[]", localGroupId)));
        return LitePal.where("name = ?", name).findFirst(TemplateSaveBean.class).getId();
    }

    /**
     * No looper idling here; these tests read replies straight after bridge.call returns.
     */
    private JsBridge.Reply call(String method, Object... args) throws Exception {
        return bridge.call("TemplateModule", method, new JSONArray(args).toString());
    }

    private static boolean isSuccess(JsBridge.Reply reply) {
        // A reply without an isSuccess key would fail here on unboxing null.
        return (Boolean) ((ReadableMap) reply.getValue()).toHashMap().get("isSuccess");
    }

    /** The names in a list that came back as JSON. */
    private static String names(JsBridge.Reply reply) throws Exception {
        // Element order is kept, so two elements named A and B give [A, B].
        JSONArray list = new JSONArray((String) reply.getValue());
        StringBuilder names = new StringBuilder("[");
        for (int i = 0; i < list.length(); i++) {
            names.append(i > 0 ? ", " : "").append(list.getJSONObject(i).getString("name"));
        }
        return names.append("]").toString();
    }
}
