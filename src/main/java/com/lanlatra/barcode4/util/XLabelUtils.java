/*
 * Static helpers for launching two fixed apps by package name, turning a VIEW or MAIN intent's
 * data Uri into a path, and showing or hiding the soft keyboard. Each reads system services
 * through the MainApplication instance. On null input or a missing service they return false, an
 * empty string or nothing.
 */
package com.lanlatra.barcode4.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.function.utils.fileUriUtils;

public class XLabelUtils {

    /**
     * Returns false for a null context or when the package has no launch intent, as when it is not
     * installed. Otherwise it starts the package's launcher activity from the given context and
     * returns true.
     */
    public static Boolean openQQApp(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = MainApplication.getInstance().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
        if (intent == null) {
            return false;
        }
        intent.addCategory("android.intent.category.LAUNCHER");
        context.startActivity(intent);
        return true;
    }

    /**
     * Same steps as openQQApp, with a different package name.
     */
    public static Boolean openWeChatApp(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = MainApplication.getInstance().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            return false;
        }
        intent.addCategory("android.intent.category.LAUNCHER");
        context.startActivity(intent);
        return true;
    }

    /**
     * The action is compared as passed in, not read from intent; intent is used only for its data
     * Uri. Any other action, a null Uri or an exception during conversion gives an empty string,
     * so callers must treat "" as no path.
     */
    public static String getIntentActionPath(String action, Intent intent) {
        try {
            if (TextUtils.equals(Intent.ACTION_VIEW, action) ||
                    TextUtils.equals(Intent.ACTION_MAIN, action)) {
                Uri uri = intent.getData();
                if (uri == null) {
                    Log.d("hzq", "getActionPath uri is null");
                    return "";
                } else {
                    // The converter's result is returned unchanged, including null if it returns
                    // one.
                    String path = fileUriUtils.uriToFileApiQ(MainApplication.getInstance(),uri);
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void showSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }

        InputMethodManager im = (InputMethodManager) MainApplication.getInstance().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im == null) {
            return;
        }
        // SHOW_IMPLICIT marks this as an implicit request, so a later hide with HIDE_IMPLICIT_ONLY
        // may close it.
        im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }

        InputMethodManager im = (InputMethodManager) MainApplication.getInstance().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im == null) {
            return;
        }

        // Hides by the window token of editText, so it acts on the window that view is attached
        // to. HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        im.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
