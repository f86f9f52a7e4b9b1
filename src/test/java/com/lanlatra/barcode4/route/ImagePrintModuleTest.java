package com.lanlatra.barcode4.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JsBridge;
import com.lanlatra.barcode4.MainActivity;
import com.lanlatra.barcode4.page.setting.DeviceListActivity;
import com.lanlatra.barcode4.util.PlayedPrinter;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.PosPrinterDev;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** A picture that JavaScript prints through ImagePrintModule.printImage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePrintModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final XlabelPrintUtil xpu = XlabelPrintUtil.getInstance();
    private final PlayedPrinter printer = new PlayedPrinter();
    private MainActivity main;
    private JsBridge bridge;
    private String request;

    @Before
    public void startMainScreen() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PosprinterService.class),
                new ComponentName(app, PosprinterService.class), Robolectric.setupService(PosprinterService.class).onBind(new Intent()));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bridge = JsBridge.of(((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext());
        xpu.bind(app);
        shadowOf(Looper.getMainLooper()).idle();
        File picture = new File(app.getFilesDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        request = new JSONObject().put("labelWidth", "40").put("labelHeight", "30").put("printCount", "2")
                .put("imagePath", picture.getPath()).put("printRotation", "0").put("printMode", "0")
                .put("paperTearType", 0).toString();
    }

    @After
    public void disconnect() throws Exception {
        boolean[] done = {false};
        xpu.getOperator().DisconnectCurrentPort(callback(ok -> done[0] = true));
        waitFor(() -> done[0]);
        xpu.resetStatus();
        printer.close();
    }

    @Test
    public void printImageSendsThePictureAsATsplLabelWithItsCopies() throws Exception {
        boolean[] connected = {false};
        xpu.getOperator().ConnectNetPort("127.0.0.1", printer.getPort(), callback(ok -> connected[0] = ok), null);
        waitFor(() -> connected[0]);
        xpu.setPortType(PosPrinterDev.PortType.Ethernet);

        JsBridge.Reply reply = bridge.call("ImagePrintModule", "printImage", new JSONArray().put(request).toString());
        waitFor(() -> reply.isSettled() && new String(printer.received(), StandardCharsets.ISO_8859_1).endsWith("PRINT 2\r\n"));

        String sent = new String(printer.received(), StandardCharsets.ISO_8859_1);
        assertTrue(sent, sent.contains("SIZE 40 mm,30 mm\r\n"));
        assertTrue(sent.contains("BITMAP 0,0,"));
        assertEquals(request, reply.getValue());
    }

    @Test
    public void printImageWithNoPrinterOpensTheDeviceList() throws Exception {
        JsBridge.Reply reply = bridge.call("ImagePrintModule", "printImage", new JSONArray().put(request).toString());

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(188, started.requestCode);
        assertFalse(reply.isSettled());
    }

    private static TaskCallback callback(java.util.function.Consumer<Boolean> result) {
        return new TaskCallback() {
            @Override
            public void OnSucceed() {
                result.accept(true);
            }

            @Override
            public void OnFailed() {
                result.accept(false);
            }
        };
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
