/*
 * Drives PdfFileListActivity under Robolectric by importing PDFs that makePdf writes to the cache
 * folder, then checks the LitePal rows, the copied files under the app's external "pdf" folder and
 * the rows of the RecyclerView. Every import goes through the activity's own click handler: the
 * test answers the picker it starts with a file Uri and then runs the main looper until the newest
 * row is saved and laid out. Each test gets a fresh activity in start, and stop destroys it and
 * closes PdfRender.
 */
package com.lanlatra.barcode4.page.pdf

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.lanlatra.barcode4.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanlatra.barcode4.adapter.PdfFileListAdapter
import com.lanlatra.barcode4.bean.PdfFileInfoBean
import com.lanlatra.barcode4.databinding.ItemPdfFileBinding
import com.lanlatra.barcode4.pdf.PdfRender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The PDF list (PdfFileListActivity), opened by name from JavaScript through RouteModule. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfFileListActivityTest {
    /**
     * The Robolectric application; its cacheDir holds the source PDFs and
     * getExternalFilesDir("pdf") receives the imported copies.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built once per test instance with an empty "params" string extra; nothing runs until setup()
     * in start.
     */
    private val controller = Robolectric.buildActivity(PdfFileListActivity::class.java, Intent().putExtra("params", ""))
    private lateinit var activity: PdfFileListActivity

    @Before
    fun start() {
        // Permissions are granted before setup(), so they are already held when the activity is
        // created and resumed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // setup() runs create, start, postCreate, resume and visible, which gives the RecyclerView
        // a window to lay out its rows in.
        activity = controller.setup().get()
    }

    @After
    fun stop() {
        // The activity is taken to destroyed first; PdfRender is closed through the class rather
        // than the activity, so it is released here explicitly after each test.
        controller.pause().stop().destroy()
        PdfRender.close()
    }

    @Test
    fun importingAPdfCopiesItToItsOwnFolderAndListsIt() {
        // Two pages; the file name labels.pdf gives the folder name "labels" that the checks below
        // expect.
        val source = makePdf(File(app.cacheDir, "labels.pdf"), 2)

        import(Uri.fromFile(source))

        // single() also fails unless exactly one row exists after the import.
        val row = LitePal.findAll(PdfFileInfoBean::class.java).single()
        assertEquals("labels.pdf", row.name)
        assertEquals("labels", row.folderName)
        // The copy goes to pdf/<name without ".pdf">/<name>, for example labels.pdf to
        // pdf/labels/labels.pdf.
        assertEquals(File(app.getExternalFilesDir("pdf"), "labels/labels.pdf").absolutePath, row.path)
        // Equal lengths show that the whole source was copied.
        assertEquals(source.length(), File(row.path).length())
        // The generic type of the holder is erased at run time, so this cast cannot be checked.
        @Suppress("UNCHECKED_CAST")
        val shown = activity.mDatabind.rv.findViewHolderForAdapterPosition(0) as BaseDataBindingHolder<ItemPdfFileBinding>
        assertEquals("labels.pdf", shown.dataBinding!!.tvPdfName.text.toString())
    }

    @Test
    fun importingTheSameNameAgainKeepsOneRow() {
        // First import of a one-page file; the same path is then rewritten with three pages so
        // that its length changes.
        val source = makePdf(File(app.cacheDir, "labels.pdf"), 1)
        import(Uri.fromFile(source))
        // makePdf overwrites the same file, so the second import below carries the same name with
        // different content.
        makePdf(source, 3)

        import(Uri.fromFile(source))

        // Still one row: importing a name that is already listed replaces the entry instead of
        // adding a second one.
        val row = LitePal.findAll(PdfFileInfoBean::class.java).single()
        // The stored copy now has the length of the three-page file, so the second import replaced
        // the earlier content.
        assertEquals(source.length(), File(row.path).length())
        assertEquals(1, activity.mDatabind.rv.adapter!!.itemCount)
    }

    @Test
    fun clickingAPdfOpensItInPdfActivity() {
        import(Uri.fromFile(makePdf(File(app.cacheDir, "labels.pdf"), 2)))

        // Taps the bound row for position 0, the only import.
        activity.mDatabind.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // nextStartedActivity takes the intent that the tap started.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PdfActivity::class.java.name, opened.component!!.className)
        // The chosen PdfFileInfoBean travels as a Parcelable extra under PDF_DATA.
        assertEquals("labels.pdf", opened.getParcelableExtra<PdfFileInfoBean>(PdfFileListActivity.PDF_DATA)!!.name)
    }

    @Test
    fun deletingSelectedPdfsRemovesTheirRowsAndFolders() {
        import(Uri.fromFile(makePdf(File(app.cacheDir, "a.pdf"), 1)))
        import(Uri.fromFile(makePdf(File(app.cacheDir, "b.pdf"), 1)))
        // The click handler bound into the layout; calling its methods acts as tapping the
        // matching buttons.
        val click = activity.mDatabind.click!!

        // The title bar's right button is pressed before any row is picked; the wait then advances
        // the looper in 20 ms steps until a holder reports bindingAdapterPosition 0, so the tap
        // below lands on a bound row.
        click.titleBarRightBtn()
        idleUntil {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            activity.mDatabind.rv.findViewHolderForAdapterPosition(0)?.bindingAdapterPosition == 0
        }
        activity.mDatabind.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // deleteAll shows a confirmation dialog, and nothing is removed until its tv_confirm is
        // tapped.
        click.deleteAll()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        // The row is deleted off the main thread, so the test waits until only one row is left.
        idleUntil { LitePal.findAll(PdfFileInfoBean::class.java).size == 1 }

        // the newest import comes first, so b.pdf was selected
        assertEquals("a.pdf", LitePal.findAll(PdfFileInfoBean::class.java).single().name)
        // The folder of the deleted file is removed on its own schedule and gets its own wait.
        idleUntil { !File(app.getExternalFilesDir("pdf"), "b").exists() }
        // The file that was not picked keeps its copy.
        assertTrue(File(app.getExternalFilesDir("pdf"), "a/a.pdf").exists())
        assertEquals(1, activity.mDatabind.rv.adapter!!.itemCount)
    }

    @Test
    fun aCancelledPickerImportsNothing() {
        // Starts the same picker that import uses.
        activity.mDatabind.click!!.importPdf(0)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent

        // A cancelled picker returns no data Intent.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null)
        // Runs anything the result posted before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(LitePal.findAll(PdfFileInfoBean::class.java).isEmpty())
        // No folder was made, so nothing was copied.
        assertFalse(File(app.getExternalFilesDir("pdf"), "labels").exists())
    }

    /** Taps "local file" and picks uri in the system's picker. */
    private fun import(uri: Uri) {
        // Timestamps of the rows that already exist; the wait below treats the import as done only
        // when the first row carries a timestamp that is not in this set, which also covers
        // re-importing a name that is already listed.
        val before = LitePal.findAll(PdfFileInfoBean::class.java).map { it.createTimeStamp }.toSet()
        activity.mDatabind.click!!.importPdf(0)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // The picker must be a GET_CONTENT request filtered to application/pdf.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("application/pdf", picker.type)

        // Returns the Uri as the picker's result data, as the system picker does.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))

        // Done only when the adapter's first item is new and row 0 is a data-binding holder at
        // position 0.
        idleUntil {
            // the new row reaches the list after it is saved, and is laid out on the next frame;
            // until then row 0 is the empty view or a holder without a position
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // Reads the adapter's data list directly, because it can be ahead of the laid-out
            // rows.
            val adapter = activity.mDatabind.rv.adapter as PdfFileListAdapter
            val row = activity.mDatabind.rv.findViewHolderForAdapterPosition(0)
            adapter.data.firstOrNull()?.createTimeStamp?.let { it !in before } == true &&
                    row is BaseDataBindingHolder<*> && row.bindingAdapterPosition == 0
        }
        // Lets the clock move on before a following import, so that the next row's createTimeStamp
        // differs from this one and the before-set check can tell the two apart.
        Thread.sleep(2)
    }
}
