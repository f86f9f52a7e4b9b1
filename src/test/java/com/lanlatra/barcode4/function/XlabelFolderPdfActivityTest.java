/*
 * Exercises the PDF folder screen under Robolectric. It covers listing stored PDF records, opening
 * one for printing, importing through the system picker, keeping records whose file is missing out
 * of the list, and deleting every selected record. Test PDFs are tiny files written into the app's
 * external "import" directory. saveLocal adds a LitePal row of type ".pdf" for each, and that type
 * is the one the tests query by. Taps that must be followed by another tap go through click, which
 * idles the main looper so the screen's posted work runs first.
 */
package com.lanlatra.barcode4.function;

import static com.lanlatra.barcode4.function.XlabelFolderActivityTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.LocalPathBean;
import com.lanlatra.barcode4.page.setting.PdfPrintNewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The PDF folder as MainActivity opens it under the print screen (openPdf). */
@RunWith(RobolectricTestRunner.class)
public class XlabelFolderPdfActivityTest {

    @Test
    public void aListedPdfOpensForPrinting() throws Exception {
        File pdf = saveLocal(pdf("manual.pdf"));
        Activity folder = Robolectric.buildActivity(XlabelFolderPdfActivity.class, new Intent()).setup().get();
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the file's name, not its path.
        assertEquals("manual.pdf", ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString());

        // A tap on a row starts the print screen with that row's path.
        row.performClick();

        Intent print = shadowOf(folder).getNextStartedActivity();
        assertEquals(PdfPrintNewActivity.class.getName(), print.getComponent().getClassName());
        // The path handed over is the absolute path stored in the record.
        assertEquals(pdf.getAbsolutePath(), print.getStringExtra("path"));
    }

    @Test
    public void aPdfPickedInTheSystemPickerIsImported() throws Exception {
        File picked = pdf("invoice.pdf");
        // Granted up front, so the import goes through without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity folder = Robolectric.buildActivity(XlabelFolderPdfActivity.class, new Intent()).setup().get();
        // With no records at all, the empty view shows.
        assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_empty).getVisibility());

        // ll_open shows a chooser dialog, and its rl_import_local item starts the system picker
        // for a result.
        click(folder.findViewById(R.id.ll_open));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_import_local).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(folder).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("application/pdf", pick.intent.getType());
        // The picker's answer is fed back as RESULT_OK with a file URI pointing at the picked PDF.
        shadowOf(folder).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // An import stores the picked file's name and absolute path as a new .pdf record.
        List<LocalPathBean> rows = LitePal.where("type=?", ".pdf").find(LocalPathBean.class);
        assertEquals(1, rows.size());
        assertEquals("invoice.pdf", rows.get(0).getName());
        assertEquals(picked.getAbsolutePath(), rows.get(0).getPath());
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aRecordWhoseFileIsGoneStaysHiddenAfterAnImport() throws Exception {
        // The record points to gone.pdf, which is never written, so its file does not exist.
        saveLocal(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("import"), "gone.pdf"));
        File picked = pdf("invoice.pdf");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity folder = Robolectric.buildActivity(XlabelFolderPdfActivity.class, new Intent()).setup().get();

        click(folder.findViewById(R.id.ll_open));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_import_local).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(folder).getNextStartedActivityForResult();
        shadowOf(folder).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        RecyclerView list = folder.findViewById(R.id.rv_doc);
        // Two records exist, but only invoice.pdf is listed: the reload after the import still
        // leaves out the record whose file is missing.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void allPdfsSelectedAreDeletedFromTheList() throws Exception {
        // Both files are written, so both records' files exist and both rows are listed.
        File kept = saveLocal(pdf("a.pdf"));
        saveLocal(pdf("b.pdf"));
        Activity folder = Robolectric.buildActivity(XlabelFolderPdfActivity.class, new Intent()).setup().get();
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        assertEquals(2, list.getAdapter().getItemCount());

        click(folder.findViewById(R.id.txt_all));
        click(folder.findViewById(R.id.txt_delete));

        assertEquals(0, list.getAdapter().getItemCount());
        // Every .pdf record is gone from the database, not just from the adapter.
        assertTrue(LitePal.where("type=?", ".pdf").find(LocalPathBean.class).isEmpty());
        // Only the records go: the files stay where they were.
        assertTrue(kept.isFile());
        // With the list empty, the open entry is visible again.
        assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_open).getVisibility());
    }

    /** A tap, then the main thread runs what it posted (ButterKnife takes taps again only then). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File pdf(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("import"), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // A header line and an end marker; the tests only need a small file that exists at the
            // path.
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        return file;
    }

    /** As MainActivity.openPdf stores a shared PDF. */
    private static File saveLocal(File file) {
        LocalPathBean bean = new LocalPathBean();
        bean.setName(file.getName());
        bean.setPath(file.getAbsolutePath());
        // A fixed time string, so records do not depend on the clock.
        bean.setTime("2024-01-02 03:04:05");
        // The same type the tests filter on with LitePal.where("type=?", ".pdf").
        bean.setType(".pdf");
        bean.save();
        return file;
    }
}
