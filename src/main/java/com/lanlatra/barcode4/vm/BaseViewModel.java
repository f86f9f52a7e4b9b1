package com.lanlatra.barcode4.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * View model of the BaseActivityVM / BaseFragmentVM screens. Setting either field, to any value,
 * asks the screen to show or hide its loading dialog.
 */
public class BaseViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> showLoadingDialog = new MutableLiveData<>();
    public MutableLiveData<Boolean> dismissLoadingDialog = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
