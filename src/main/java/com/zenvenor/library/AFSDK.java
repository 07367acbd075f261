/*
 * Bridges the Lua game and the SDK through one shared instance, which init must give the game
 * Activity before any call that uses it. init loads assets/config.properties into a string map
 * that game and SDK both read and write by key. callFunction turns a registered game-side name
 * into a static SDK method run on the UI thread. sendEmptyMessage, sendImei and MobileInfo hand
 * results back to Lua global functions.
 */
package com.zenvenor.library;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zenvenor.sdk.SDK;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 游戏与SDK之间的桥：数值存储、按名调用SDK方法、向游戏发送消息
 */
public class AFSDK {

    private static final String TAG = "AFSDK";
    private static final AFSDK instance = new AFSDK();

    private final Map<String, String> values = new HashMap<String, String>();
    /**
     * Maps the name the game calls to an SDK method name. Only the name is kept, so overloads are
     * told apart by argument count alone.
     */
    private final Map<String, String> functions = new HashMap<String, String>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity mActivity;

    public static AFSDK getInstance() {
        return instance;
    }

    // 保存游戏Activity并读取配置信息
    public void init(Activity activity) {
        mActivity = activity;
        Properties config = new Properties();
        try {
            InputStream in = activity.getAssets().open("config.properties");
            config.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (Exception ex) {
            // A missing or unreadable file is only logged, and start-up goes on with whatever
            // entries were loaded.
            Log.e(TAG, "config.properties", ex);
        }
        for (String key : config.stringPropertyNames()) {
            setValue(key, config.getProperty(key));
        }
    }

    public Context getContext() {
        return mActivity;
    }

    public String getValue(String key) {
        String value = values.get(key);
        // An unset key, or one set to null, reads as an empty string, so callers cannot tell it
        // from an empty value.
        return value == null ? "" : value;
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public void registerFunction(String funName, String methodName) {
        functions.put(funName, methodName);
    }

    // 在主线程调用以funName注册的SDK方法
    public void callFunction(String funName, final Object... args) {
        final String methodName = functions.get(funName);
        if (methodName == null) {
            Log.w(TAG, "not registered: " + funName);
            return;
        }
        // runOnUiThread runs the task at once when already on the UI thread, as in the Activity
        // lifecycle callbacks, and queues it otherwise.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                for (Method method : SDK.class.getMethods()) {
                    // The first method in getMethods order with this name and argument count runs,
                    // so argument types must fit it. For example, three arguments need a
                    // three-parameter method. If none matches, nothing runs and nothing is logged.
                    if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                        try {
                            // No receiver is passed, so only static methods can run.
                            method.invoke(null, args);
                        } catch (Exception ex) {
                            // A failure inside the method, or a wrong argument type, is rethrown
                            // on the UI thread with the method name as its message.
                            throw new RuntimeException(methodName, ex);
                        }
                        return;
                    }
                }
            }
        });
    }

    // 在主线程把消息码交给游戏
    public void sendEmptyMessage(final int what) {
        // The code is always queued to the main looper, even from the main thread, so the game
        // gets it only after the current task ends.
        mainHandler.post(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("AFSDK_OnMessage", String.valueOf(what));
            }
        });
    }

    public static boolean getJurisdiction() {
        return instance.mActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public void sendImei() {
        // Unlike sendEmptyMessage, this calls Lua at once on the caller's thread.
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("AFSDK_OnImei", MobileInfo.getImei(mActivity));
    }

    public void ToastMessage(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }
}
