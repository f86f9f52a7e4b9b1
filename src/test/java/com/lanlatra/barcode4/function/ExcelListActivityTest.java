/*
 * Opens ExcelListActivity with three rows, the column positions 0 and 2, and current position 0.
 * It checks that every row is listed, that the second row is numbered "2P" and shows only the
 * cells of the given positions, and that tapping it finishes the activity with result code 10020
 * and that row's index.
 */
package com.lanlatra.barcode4.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Excel row list as the drawing board opens it (layout_excel_paginate, request 10020). */
@RunWith(RobolectricTestRunner.class)
public class ExcelListActivityTest {

    @Test
    public void aRowPickedGoesBackAsItsIndex() {
        // Each row is name, price and code.
        List<List<String>> rows = new ArrayList<>();
        rows.add(Arrays.asList("Pen", "1.5", "A1"));
        rows.add(Arrays.asList("Ink", "3", "B2"));
        rows.add(Arrays.asList("Cap", "0.5", "C3"));
        // The extra keys must match what the activity reads, spellings included.
        Intent open = new Intent()
                .putExtra("data", (Serializable) rows)
                .putIntegerArrayListExtra("postions", new ArrayList<>(Arrays.asList(0, 2)))
                .putExtra("currentPos", 0);
        Activity activity = Robolectric.buildActivity(ExcelListActivity.class, open).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_data);
        // Forcing a measure and layout makes the RecyclerView bind its view holders before they
        // are looked up by position.
        XlabelFolderActivityTest.layout(list);
        // All three rows are listed, whatever the current position.
        assertEquals(3, list.getAdapter().getItemCount());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The number is the one-based position followed by "P", so adapter position 1 shows "2P".
        assertEquals("2P", ((TextView) second.findViewById(R.id.txt_number)).getText().toString());
        // Only the bound columns show: name and code.
        RecyclerView cells = second.findViewById(R.id.rv_data);
        XlabelFolderActivityTest.layout(cells);
        // Two cells, taken from positions 0 and 2, so cell index 1 holds the code column, "B2".
        assertEquals(2, cells.getAdapter().getItemCount());
        assertEquals("B2", ((TextView) cells.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.data_content)).getText().toString());

        // A tap on the row's view element picks that row.
        second.findViewById(R.id.view).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(10020, shadowOf(activity).getResultCode());
        // The index is the zero-based adapter position; the default of -1 would show that the
        // extra was missing.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("index", -1));
    }
}
