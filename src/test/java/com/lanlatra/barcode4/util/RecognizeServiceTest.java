/*
 * Checks RecognizeService.recGeneralBasic in both directions. In the first test, two lines of bold
 * black text are drawn on a white bitmap and saved as a PNG in the cache folder, and the test
 * expects both lines back with no error. In the second test, a file that is never written must
 * give only an error. Both tests go through recognize, which turns the listener's two callbacks
 * into a {result, error} pair and waits for it.
 */
package com.lanlatra.barcode4.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** Text recognition of a picture: the lines found come back joined by newlines; a failure as its message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizeServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void linesOfAPictureComeBackJoinedByNewlines() throws Exception {
        // 900 x 320 leaves room for two lines of 80 px text, with baselines at y = 120 and y = 260
        // and both starting 40 px from the left.
        Bitmap picture = Bitmap.createBitmap(900, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(80);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText("LABEL 2024", 40, 120, paint);
        canvas.drawText("PRINTER", 40, 260, paint);
        File file = new File(context.getCacheDir(), "ocr.png");
        // Closing the stream before recognition starts means the whole PNG is on disk when the
        // path is read.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        String[] answer = recognize(file.getAbsolutePath());

        // The error text serves as the failure message, so a failed recognition shows why it
        // failed.
        assertNull(answer[1], answer[1]);
        // The upper line comes first and a single newline separates the lines.
        assertEquals("LABEL 2024\nPRINTER", answer[0]);
    }

    @Test
    public void aMissingPictureIsAnError() throws Exception {
        // This test never writes none.png, so the path points at nothing.
        String[] answer = recognize(new File(context.getCacheDir(), "none.png").getAbsolutePath());

        assertNull(answer[0]);
        assertNotNull(answer[1]);
        assertTrue(answer[1], answer[1].contains("none.png"));
    }

    /** Runs recGeneralBasic and waits (up to 180 s) for its answer: {result, error}. */
    private String[] recognize(String path) throws InterruptedException {
        // An AtomicReference lets a value set by a callback on another thread be seen by the
        // polling loop.
        AtomicReference<String[]> answer = new AtomicReference<>();
        RecognizeService.recGeneralBasic(context, path, new RecognizeService.ServiceListener() {
            @Override
            public void onResult(String str) {
                // Which slot is filled shows which callback ran, and the other slot stays null.
                answer.set(new String[]{str, null});
            }

            @Override
            public void onError(String error) {
                answer.set(new String[]{null, error});
            }
        });
        // 3600 rounds of 50 ms give the 180 s limit, and the loop stops as soon as a callback has
        // set the pair. Idling the main looper runs whatever has been posted to it, so callbacks
        // delivered there can arrive.
        for (int i = 0; i < 3600 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A null here means neither callback ran within the limit.
        assertNotNull("no answer", answer.get());
        return answer.get();
    }
}
