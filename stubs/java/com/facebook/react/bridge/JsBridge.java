// Not part of React Native: the stand-in's own entry point, playing the JavaScript side of the bridge.
// React Native's runtime (its JavaScript engine and native libraries) can't run on a JVM. For every React
// context the ReactInstanceManager stand-in creates, this class holds the packages' native modules and
// does what React Native's bridge does for JavaScript: it lists the modules and their @ReactMethods,
// calls a method by module name and method name with JSON arguments, hands back the method's return
// value or what its promise was settled with, and records the calls made into JavaScript (the events
// emitted through RCTDeviceEventEmitter).
//
//   JsBridge bridge = JsBridge.of(reactInstanceManager.getCurrentReactContext());
//   JsBridge.Reply reply = bridge.call("RouteModule", "getUserId", "[]");
//   bridge.getEvents();
//
// Methods run on the caller's thread (React Native runs them on its native-modules thread).
package com.facebook.react.bridge;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class JsBridge {

    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private final List<Event> mEvents = new CopyOnWriteArrayList<>();

    /** Registers the modules under their names and attaches the bridge to the context. */
    public JsBridge(ReactContext context, List<NativeModule> modules) {
        for (NativeModule module : modules) {
            if (mModules.containsKey(module.getName())) {
                throw new IllegalStateException("Native module " + module.getName() + " tried to override "
                        + mModules.get(module.getName()).getClass().getName());
            }
            mModules.put(module.getName(), module);
        }
        context.mBridge = this;
    }

    public static JsBridge of(ReactContext context) {
        return context.mBridge;
    }

    public List<String> getModuleNames() {
        return new ArrayList<>(mModules.keySet());
    }

    /**
     * The module's @ReactMethods, by name, as React Native finds them: the methods declared by the
     * module's own class, private ones included. Two with one name make the module unusable.
     */
    public Map<String, Method> getMethods(String moduleName) {
        NativeModule module = module(moduleName);
        Map<String, Method> methods = new LinkedHashMap<>();
        for (Method method : module.getClass().getDeclaredMethods()) {
            if (method.getAnnotation(ReactMethod.class) == null) {
                continue;
            }
            if (methods.containsKey(method.getName())) {
                throw new IllegalArgumentException("Java Module " + moduleName
                        + " method name already registered: " + method.getName());
            }
            methods.put(method.getName(), method);
        }
        return methods;
    }

    /**
     * Calls moduleName.methodName with the arguments of jsonArgs, a JSON array without the promise.
     * An exception the method throws comes out of this call.
     */
    public Reply call(String moduleName, String methodName, String jsonArgs) throws JSONException {
        NativeModule module = module(moduleName);
        Method method = getMethods(moduleName).get(methodName);
        if (method == null) {
            throw new IllegalArgumentException(moduleName + " has no @ReactMethod " + methodName);
        }
        Class<?>[] types = method.getParameterTypes();
        boolean isPromise = types.length > 0 && types[types.length - 1] == Promise.class;
        boolean isSync = method.getAnnotation(ReactMethod.class).isBlockingSynchronousMethod();
        JSONArray args = new JSONArray(jsonArgs == null ? "[]" : jsonArgs);
        int jsArgCount = isPromise ? types.length - 1 : types.length;
        if (args.length() != jsArgCount) {
            throw new IllegalArgumentException(moduleName + "." + methodName + " got " + args.length()
                    + " arguments, expected " + jsArgCount);
        }
        Reply reply = new Reply(isPromise, isSync);
        Object[] values = new Object[types.length];
        for (int i = 0; i < jsArgCount; i++) {
            values[i] = fromJson(types[i], args, i, moduleName + "." + methodName);
        }
        if (isPromise) {
            values[types.length - 1] = reply;
        }
        method.setAccessible(true);
        try {
            Object returned = method.invoke(module, values);
            if (isSync) {
                reply.mValue = returned;
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Could not invoke " + moduleName + "." + methodName, e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("Could not invoke " + moduleName + "." + methodName, e.getCause());
        }
        return reply;
    }

    /** The events emitted so far, oldest first. */
    public List<Event> getEvents() {
        return new ArrayList<>(mEvents);
    }

    void onJSCall(Class<?> jsModule, String method, Object[] args) {
        if (jsModule == DeviceEventManagerModule.RCTDeviceEventEmitter.class && method.equals("emit")) {
            mEvents.add(new Event((String) args[0], args[1]));
        } else {
            throw new UnsupportedOperationException(jsModule.getSimpleName() + "." + method);
        }
    }

    private NativeModule module(String moduleName) {
        NativeModule module = mModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        return module;
    }

    private static Object fromJson(Class<?> type, JSONArray args, int i, String where) throws JSONException {
        if (type == boolean.class || type == Boolean.class) {
            return args.getBoolean(i);
        } else if (type == int.class || type == Integer.class) {
            return (int) args.getDouble(i);
        } else if (type == double.class || type == Double.class) {
            return args.getDouble(i);
        } else if (type == String.class) {
            return args.isNull(i) ? null : (String) args.get(i);
        } else if (type == ReadableMap.class) {
            return args.isNull(i) ? null : new WritableNativeMap(toMap(args.getJSONObject(i)));
        }
        throw new IllegalArgumentException(where + ": no conversion to " + type.getName());
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toJava(object.get(key)));
        }
        return map;
    }

    private static Object toJava(Object json) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        } else if (json instanceof JSONObject) {
            return toMap((JSONObject) json);
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        } else if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json;
    }

    /** A value as JavaScript would see it, written as JSON. */
    static String toJson(Object value) {
        Object json = toJsonValue(value);
        return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    }

    private static Object toJsonValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        } else if (value instanceof ReadableMap) {
            return toJsonValue(((ReadableMap) value).toHashMap());
        } else if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return object;
        } else if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        return value;
    }

    /** What a call gave back: a synchronous method's value, or the state of its promise. */
    public static class Reply implements Promise {

        private final boolean mIsPromise;
        private final boolean mIsSync;
        private boolean mSettled;
        private boolean mRejected;
        private volatile Object mValue;
        private String mCode;
        private String mMessage;

        Reply(boolean isPromise, boolean isSync) {
            mIsPromise = isPromise;
            mIsSync = isSync;
        }

        @Override
        public synchronized void resolve(Object value) {
            if (!mSettled) {
                mSettled = true;
                mValue = value;
            }
        }

        @Override
        public synchronized void reject(String code, String message) {
            if (!mSettled) {
                mSettled = true;
                mRejected = true;
                mCode = code;
                mMessage = message;
            }
        }

        @Override
        public void reject(String message) {
            reject("EUNSPECIFIED", message);
        }

        public synchronized boolean isSettled() {
            return mSettled;
        }

        public synchronized boolean isRejected() {
            return mRejected;
        }

        /** The resolved value, or the synchronous method's return value. */
        public Object getValue() {
            return mValue;
        }

        public synchronized String getCode() {
            return mCode;
        }

        public synchronized String getMessage() {
            return mMessage;
        }

        @Override
        public synchronized String toString() {
            if (mIsSync) {
                return "returned " + toJson(mValue);
            } else if (!mIsPromise) {
                return "sent (no reply)";
            } else if (!mSettled) {
                return "pending";
            } else if (mRejected) {
                return "rejected " + mCode + ": " + mMessage;
            }
            return "resolved " + toJson(mValue);
        }
    }

    /** An event emitted to JavaScript through RCTDeviceEventEmitter. */
    public static class Event {

        public final String name;
        public final Object data;

        Event(String name, Object data) {
            this.name = name;
            this.data = data;
        }

        @Override
        public String toString() {
            return name + " " + toJson(data);
        }
    }
}
