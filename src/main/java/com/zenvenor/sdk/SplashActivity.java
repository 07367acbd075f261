/*
 * When the splash ends, starts the Cocos2d-x Lua AppActivity and finishes itself so back does not
 * return here; the splash background is white.
 */
package com.zenvenor.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.zsryxiaomi.GameSplashActivity;

import org.cocos2dx.lua.AppActivity;

public class SplashActivity extends GameSplashActivity {

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
