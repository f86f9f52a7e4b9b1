package com.lanlatra.barcode4;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.shell.MainReactPackage;
import com.hjq.toast.Toaster;
import com.hzq.base.Ktx;
import com.library.base.frame.AppManager;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.font.FontManagerPackage;
import com.lanlatra.barcode4.route.AESPackage;
import com.lanlatra.barcode4.route.AnalyticsPackage;
import com.lanlatra.barcode4.route.BluetoothPackage;
import com.lanlatra.barcode4.route.DeviceInfoPackage;
import com.lanlatra.barcode4.route.ImagePackage;
import com.lanlatra.barcode4.route.MultiMediaPackage;
import com.lanlatra.barcode4.route.OSSPackage;
import com.lanlatra.barcode4.route.RoutePackage;
import com.lanlatra.barcode4.route.TemplatePackage;
import com.lanlatra.barcode4.util.ResStringUtil;

import java.util.Arrays;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreenReactPackage;
import org.litepal.LitePal;

/**
 * The app's Application: global set-up before any screen opens, and the React Native host with the
 * app's native modules.
 */
public class MainApplication extends Application implements ReactApplication {

    public static MainApplication application;
    /**
     * The React context of the main screen's React instance; null until it has been created.
     */
    public static ReactContext reactContext;
    /**
     * Uploads pictures and files for OssUtil.
     */
    public static OSS oss;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new SplashScreenReactPackage(),
                    new AESPackage(),
                    new AnalyticsPackage(),
                    new BluetoothPackage(),
                    new DeviceInfoPackage(),
                    new ImagePackage(),
                    new MultiMediaPackage(),
                    new OSSPackage(),
                    new RoutePackage(),
                    new TemplatePackage(),
                    new FontManagerPackage());
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    public static MainApplication getInstance() {
        return application;
    }

    public static ReactContext getReactContext() {
        return reactContext;
    }

    /**
     * Closes the screen in front, unless it is the React screen.
     */
    public static void closeActivity() {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity != null && !(activity instanceof ReactActivity)) {
            activity.finish();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Field initialisers of several classes read getInstance(), so it is set before any of them loads.
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        LitePal.initialize(this);
        Toaster.init(this);
        ResStringUtil.init(this);
        // The server's address (ServerAddress): the API and the uploads go there.
        Http.setBaseUrl(ServerAddress.get());
        // The token saved by the last sign-in (RouteModule.saveUserId) goes with every request.
        String accessToken = Hawk.get("access_token");
        if (!TextUtils.isEmpty(accessToken)) {
            Http.addHeader("accessToken", accessToken);
        }
        oss = new OSSClient(this, ServerAddress.get(), new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET"));
        AppManager.register(this);
        Ktx.INSTANCE.init(this);
        mReactNativeHost.getReactInstanceManager().addReactInstanceEventListener(context -> reactContext = context);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
