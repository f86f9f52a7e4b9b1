/*
 * Drives MultiMediaModule's imageSelection and openCamera through a JsBridge with the launcher
 * activity in front. It then plays each screen the module starts: the permission answer, the
 * picture picker, the crop screen and a camera app. Each started activity is taken from the
 * caller's queue of activities started for a result and built from its intent. Its result code and
 * intent are then handed back to the caller with receiveResult. The Pictures provider, registered
 * under MediaStore.AUTHORITY, serves one 480 x 240 picture that has no file path. resolvedPicture
 * decodes the file at the path the promise resolved with, so its size and colours can be checked.
 */
package com.lanlatra.barcode4.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.barcode4.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** JavaScript's imageSelection and openCamera: a picture picked or a photo taken, cropped, and its file path resolved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiMediaModuleTest {

    /** The device's picture store: one 480 x 240 PNG, with no file path of its own. */
    public static class Pictures extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. launchWithThePicture
         * sets it before the provider is registered.
         */
        public static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its arguments, returns one row holding 42 and image/png. With
            // no projection those values fill _ID and MIME_TYPE, so no file path column is
            // offered.
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                    : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE});
            cursor.addRow(new Object[]{42L, "image/png"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every URI opens the same picture file, read only.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * The store takes no writes: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedPictureIsCroppedSquareAndItsPathResolved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = launchWithThePicture(app);

        JsBridge.Reply reply = bridge(app, main).call("MultiMediaModule", "imageSelection", "[true]");
        // a tap on the picture opens the crop screen
        ShadowActivity.IntentForResult pickerRequest = openPicker(app, main);
        // The picker starts the crop screen itself, so the crop's answer goes back to the picker
        // first. Only after that does the picker hold a result to hand to the main screen.
        Activity picker = tapThePicture(pickerRequest);
        cropAndAnswer(picker);
        answer(main, pickerRequest, picker);

        // the circle crop is square: the picture's full height, from its middle
        Bitmap cropped = resolvedPicture(reply);
        assertEquals(240, cropped.getWidth());
        assertEquals(240, cropped.getHeight());
        // The crop starts at x 120 of the source, because (480 - 240) / 2 = 120. Crop x 120 is
        // source x 240, inside the blue band at 160 to 320. Crop x 10 is source x 130, still red.
        assertColor(Color.BLUE, cropped.getPixel(120, 120));
        assertColor(Color.RED, cropped.getPixel(10, 120));
    }

    @Test
    public void withPicturesAlreadyAllowedAPickedPictureIsCroppedAsAsked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = launchWithThePicture(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);

        // the picker opens at once, and a tap on the picture opens the crop screen
        JsBridge.Reply reply = bridge(app, main).call("MultiMediaModule", "imageSelection", "[true]");
        // No permission answer is fed here. The picker request is read straight from the queue
        // because no request for permissions stands in its way.
        ShadowActivity.IntentForResult pickerRequest = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = tapThePicture(pickerRequest);
        cropAndAnswer(picker);
        answer(main, pickerRequest, picker);

        assertEquals(240, resolvedPicture(reply).getWidth());
    }

    @Test
    public void aPictureWithNoFilePathPickedUncroppedIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = launchWithThePicture(app);

        // With false, no crop screen follows the pick, so the picker's answer goes straight to the
        // main screen.
        JsBridge.Reply reply = bridge(app, main).call("MultiMediaModule", "imageSelection", "[false]");
        ShadowActivity.IntentForResult pickerRequest = openPicker(app, main);
        Activity picker = tapThePicture(pickerRequest);
        answer(main, pickerRequest, picker);

        // The picked picture has no file path of its own and no cropped copy was written, so the
        // promise is rejected.
        assertTrue(reply.isRejected());
    }

    @Test
    public void aPhotoIsCroppedSquareAndItsPathResolved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // on a device the public Pictures folder is inside external storage, which the FileProvider shares
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Granting the camera and registering an activity for ACTION_IMAGE_CAPTURE gives the
        // capture intent an app to resolve to.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Shoot";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Activity main = launch(app);

        JsBridge.Reply reply = bridge(app, main).call("MultiMediaModule", "openCamera", "[true]");
        // while the camera app is in front the app's memory is collected
        System.gc();

        // the camera app writes its photo where the intent says, then answers
        ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The photo is written through the content resolver to the output URI the module put in
        // the intent, as a camera app would.
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            drawPicture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The answer carries no data. Only the file behind the output URI holds the photo.
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        // Here the main screen itself started the crop screen, so the crop's answer goes back to
        // main.
        cropAndAnswer(main);

        Bitmap cropped = resolvedPicture(reply);
        assertEquals(240, cropped.getWidth());
        assertEquals(240, cropped.getHeight());
        assertColor(Color.BLUE, cropped.getPixel(120, 120));
    }

    @Test
    public void aPhotoAnsweredToAMainScreenRecreatedMeanwhileIsIgnored() throws Exception {
        MainActivity main = (MainActivity) launch(RuntimeEnvironment.getApplication());

        // the system recreated the screen while the camera app was in front: it holds no request
        main.onActivityResult(MainActivity.REQUEST_CODE_PHOTOGRAPHY, Activity.RESULT_OK, new Intent());
        // The test has no assertion. It passes if delivering the result and running the posted
        // work throw nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity of the manifest's launcher intent, as the program starts. */
    private static Activity launch(Application app) throws ClassNotFoundException {
        // The activity class is read from the launcher intent, so the test follows whatever the
        // manifest names.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
    }

    /** JavaScript's side of MultiMediaModule, with the main screen in front. */
    private static JsBridge bridge(Application app, Activity main) {
        ReactApplicationContext context = new ReactApplicationContext(app);
        // onHostResume makes main the context's current activity, so the module's calls see it in
        // front.
        context.onHostResume(main);
        return new JsBridge(context, new MultiMediaPackage().createNativeModules(context));
    }

    /** The main screen, launched with the device's picture store holding the test picture. */
    private static Activity launchWithThePicture(Application app) throws Exception {
        Pictures.picture = picture(new File(app.getCacheDir(), "shelf.png"));
        // Registering under MediaStore.AUTHORITY sends every MediaStore URI to Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        return launch(app);
    }

    /** Hands the picker's answer back to the main screen. */
    private static void answer(Activity main, ShadowActivity.IntentForResult pickerRequest, Activity picker) {
        // Forwards the picker's result code and intent to main, keyed by the original request
        // intent.
        shadowOf(main).receiveResult(pickerRequest.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Allows the pictures (and camera) when asked; the picker's request. */
    private static ShadowActivity.IntentForResult openPicker(Application app, Activity main) {
        // The module asks for permissions first. This grants whatever was asked and replays the
        // grant through onRequestPermissionsResult, after which the picker request must be the
        // next one queued.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length]; // 0: PERMISSION_GRANTED
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** The picker lists the device's picture; a tap picks it. */
    private static Activity tapThePicture(ShadowActivity.IntentForResult pickerRequest) throws ClassNotFoundException {
        Activity picker = Robolectric.buildActivity(Class.forName(pickerRequest.intent.getComponent().getClassName())
                .asSubclass(Activity.class), pickerRequest.intent).setup().visible().get();
        // The picker's grid must list exactly the one picture the provider serves.
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        assertEquals(1, grid.getAdapter().getCount());
        // Clicking child 0 needs the grid to have laid out its children, hence visible() when the
        // picker is built.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return picker;
    }

    /** Runs the crop screen that caller started, presses done and hands its answer back. */
    private static void cropAndAnswer(Activity caller) throws ClassNotFoundException {
        // The crop screen's request is the next activity its caller started for a result.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Activity crop = Robolectric.buildActivity(Class.forName(request.intent.getComponent().getClassName())
                .asSubclass(Activity.class), request.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The done button is found by its text, a single check mark.
        click(crop, "\u2713");
        shadowOf(caller).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** The picture at the path the promise resolved with. */
    private static Bitmap resolvedPicture(JsBridge.Reply reply) throws IOException {
        // The promise must already be settled with a non-null path before the file is opened.
        assertTrue(reply.isSettled());
        String path = (String) reply.getValue();
        assertNotNull(path);
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Red on the left and right thirds, blue in the middle. */
    private static Bitmap drawPicture() {
        Bitmap bitmap = Bitmap.createBitmap(480, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        // The clip limits the second fill to x 160 to 320, the middle third, leaving red on both
        // sides.
        canvas.clipRect(160, 0, 320, 240);
        canvas.drawColor(Color.BLUE);
        return bitmap;
    }

    private static File picture(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            drawPicture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** JPEG keeps colours within a few steps. */
    private static void assertColor(int expected, int actual) {
        // Each of red, green and blue must lie within 15 of the expected value. The failure
        // message is the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), TextView.class, text);
        view.performClick();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    /**
     * Searches depth first and returns the first view of the given type. When text is given, the
     * view's text must also equal it, which relies on the type being a TextView. Returns null when
     * nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
