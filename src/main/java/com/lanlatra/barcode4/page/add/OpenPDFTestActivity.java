/*
 * Minimal activity that only shows the activity_edit layout and has no logic of its own.
 */
package com.lanlatra.barcode4.page.add;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlatra.barcode4.R;

public class OpenPDFTestActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
    }

}
