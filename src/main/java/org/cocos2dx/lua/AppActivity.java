/*
 * Runs the Cocos2d-x game and forwards its Android lifecycle to the SDK. onCreate sets up AFSDK
 * before the SDK calls that rely on it, then asks for READ_PHONE_STATE if it is not held. Once a
 * later permission result finds it held, the machine code is sent. Each lifecycle callback passes
 * its function name, with the callback's arguments, to AFSDK.callFunction, which logs and drops
 * names that are not registered.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.zenvenor.library.AFSDK;
import com.zenvenor.sdk.SDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    private static final int REQUEST_PHONE_STATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the SDK calls and getJurisdiction, which use the Activity and the
        // config values that init stores.
        AFSDK.getInstance().init(this);
        SDK.androidOnCreate();
        SDK.globalInit();
        if (!AFSDK.getJurisdiction()) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The granted state is read back from the system, not from grantResults.
        if (requestCode == REQUEST_PHONE_STATE && AFSDK.getJurisdiction()) {
            SDK.sendMachineCode();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AFSDK.getInstance().callFunction("Fun_Android_On_Start");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AFSDK.getInstance().callFunction("Fun_Android_On_Restart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AFSDK.getInstance().callFunction("Fun_Android_On_Pause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AFSDK.getInstance().callFunction("Fun_Android_On_Resume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AFSDK.getInstance().callFunction("Fun_Android_On_Stop");
    }

    @Override
    protected void onDestroy() {
        // Forwarded before super.onDestroy; because this runs on the UI thread, the SDK method
        // runs right here, before the Activity is torn down.
        AFSDK.getInstance().callFunction("Fun_Android_On_Destroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AFSDK.getInstance().callFunction("Fun_Android_On_New_Intent", intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AFSDK.getInstance().callFunction("Fun_Android_On_Activity_Result", requestCode, resultCode, data);
    }
}
