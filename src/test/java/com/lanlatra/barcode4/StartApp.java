package com.lanlatra.barcode4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JsBridge;
import com.lanlatra.barcode4.config.ServerAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Starts the program under Robolectric (README, "Start"); not part of the test suite.
 * The replacement web server runs first and the app is pointed at it.
 * start: the launcher activity from the manifest's launcher intent (MainApplication is created first),
 * a screenshot in target/start/, and the modules and methods the bridge registered.
 * example: plays the JavaScript side after the start, printing the replies and the events.
 * Run with: mvn -B -o test -Dtest=StartApp (or -Dtest=StartApp#start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StubServer server;

    /** The replacement web server, started before Robolectric creates MainApplication (which reads its address). */
    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.url());
        System.out.println("Replacement server at " + server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        File screenshot = screenshot(activity.getWindow().getDecorView(), "main.png");
        System.out.println("Started " + activity.getClass().getName() + "; screenshot " + screenshot);
        Dialog splash = ShadowDialog.getLatestDialog();
        if (splash != null && splash.isShowing()) {
            System.out.println("Splash screen showing; screenshot " + screenshot(splash.getWindow().getDecorView(), "splash.png"));
        }
        JsBridge bridge = bridge();
        for (String module : bridge.getModuleNames()) {
            try {
                System.out.println(module + ": " + bridge.getMethods(module).keySet());
            } catch (IllegalArgumentException e) {
                System.out.println(module + ": " + e.getMessage());
            }
        }
    }

    @Test
    public void example() throws Exception {
        Activity activity = launch();
        JsBridge bridge = bridge();
        // The app's JavaScript hides the splash screen once it has loaded, then tells the native side.
        call(bridge, "SplashScreen", "hide", "[]");
        call(bridge, "RouteModule", "startInit", "[]");
        call(bridge, "RouteModule", "getUserId", "[]");
        call(bridge, "RouteModule", "startActivityFromJS", "[\"function.XlabelFolderActivity\", \"{}\"]");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        System.out.println("Opened " + opened.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                .asSubclass(Activity.class), opened).setup().get();
        System.out.println("Screenshot " + screenshot(screen.getWindow().getDecorView(), "opened.png"));
        for (JsBridge.Event event : bridge.getEvents()) {
            System.out.println("event " + event);
        }
    }

    /** The activity of the manifest's launcher intent, created, started and resumed. */
    private static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static JsBridge bridge() {
        ReactApplication app = (ReactApplication) RuntimeEnvironment.getApplication();
        return JsBridge.of(app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext());
    }

    private static void call(JsBridge bridge, String module, String method, String args) throws Exception {
        JsBridge.Reply reply = bridge.call(module, method, args);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(module + "." + method + args + " -> " + reply);
    }

    private static File screenshot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start", name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
