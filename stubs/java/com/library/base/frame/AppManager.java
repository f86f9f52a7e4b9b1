// Stand-in for com.library.base.frame.AppManager of the maker's unpublished base library com.library.base.
package com.library.base.frame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's activities in the order they were created, learnt from the Application's
 * activity lifecycle callbacks once register(Application) was called.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activities) {
                activities.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** Called once by the Application at start. */
    public static void register(Application application) {
        INSTANCE.application = application;
        application.registerActivityLifecycleCallbacks(INSTANCE.callbacks);
    }

    /** The Application given to register, for the library's utilities that need a Context. */
    public Application getApplication() {
        if (application == null) {
            throw new IllegalStateException("AppManager.register(Application) was not called");
        }
        return application;
    }

    /** The most recently created activity that is not destroyed, or null. */
    public Activity currentActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /** The most recent live activity of this class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T getActivity(Class<T> cls) {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (cls.isInstance(activities.get(i))) {
                    return (T) activities.get(i);
                }
            }
        }
        return null;
    }

    public void finishAllActivity() {
        List<Activity> all;
        synchronized (activities) {
            all = new ArrayList<>(activities);
        }
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
