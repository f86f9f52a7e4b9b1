/*
 * Adds nothing to BaseViewModel; it only passes the application to the parent constructor.
 */
package com.lanlatra.barcode4.vm;

import android.app.Application;

public class NoViewModel extends BaseViewModel {
    public NoViewModel(Application application) {
        super(application);
    }
}
