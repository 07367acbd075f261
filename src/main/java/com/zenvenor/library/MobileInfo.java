/*
 * Builds a device code from the IMEI and the Android ID, hashes it with MD5 and passes the hex
 * text to the Lua function AFSDK_OnMachineCode. The context comes from AFSDK, so AFSDK.init must
 * run first.
 */
package com.zenvenor.library;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import java.security.MessageDigest;

/**
 * 由设备标识生成机器码
 */
public class MobileInfo {

    static String getImei(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null device id becomes the text "null" through String.valueOf.
        return String.valueOf(telephony.getDeviceId());
    }

    public static void sendMachineCode() {
        Context context = AFSDK.getInstance().getContext();
        String ids = getImei(context) + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        StringBuilder code = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(ids.getBytes("UTF-8"))) {
                // %02x writes each byte, negative ones too, as two lowercase hex digits, so the
                // 16-byte digest gives 32 characters.
                code.append(String.format("%02x", b));
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("AFSDK_OnMachineCode", code.toString());
    }
}
