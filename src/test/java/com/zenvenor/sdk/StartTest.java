/*
 * Robolectric tests of start-up: the splash screen, what the SDK and the game are told when
 * AppActivity is created, the wait for the phone permission before channel init, and lifecycle
 * forwarding.
 */
package com.zenvenor.sdk;

import static com.zenvenor.sdk.GameHost.GAME;
import static com.zenvenor.sdk.GameHost.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsWhiteSplashThenOpensGame() throws Exception {
        ViewGroup splash = Robolectric.setupActivity(SplashActivity.class).findViewById(android.R.id.content);
        // 0xFFFFFFFF is opaque white in ARGB, carried as a ColorDrawable by the first child of the
        // splash content.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) splash.getChildAt(0).getBackground()).getColor());
        assertFalse(GameHost.launch(true).get().isFinishing());
    }

    @Test
    public void gameStartSetsUpSdkAndTellsGame() throws Exception {
        GameHost.launch(true);
        assertEquals(1, logged(GAME, "AFSDK_OnMessage 1000"));
        assertEquals(1, logged("MsaIdHelper", "init"));
        assertEquals(1, logged("ChannelSdk", "onCreate"));
        // The phone permission is held at start: the channel SDK is set up at once.
        assertEquals(1, logged("ChannelSdk", "init 27105 5c1f0e2a93d84b76"));
        // After init, a dialog is showing and the machine code has reached the game.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(1, logged(GAME, "AFSDK_OnMachineCode"));
    }

    @Test
    public void channelSdkInitWaitsForPhonePermission() throws Exception {
        AppActivity game = GameHost.launch(false).get();
        assertEquals(0, logged("ChannelSdk", "init"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, logged(GAME, "AFSDK_OnMachineCode"));
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);

        // The permission is granted on the shadow first, because AppActivity checks the real
        // permission state; grantResults alone would not do. 1 is AppActivity's request code.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        game.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The same init, dialog and machine code seen at start now follow the grant.
        assertEquals(1, logged("ChannelSdk", "init 27105 5c1f0e2a93d84b76"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(1, logged(GAME, "AFSDK_OnMachineCode"));
    }

    @Test
    public void lifecycleReachesChannelSdk() throws Exception {
        // The controller drives these callbacks in this order, and each must reach the channel SDK
        // exactly once.
        GameHost.launch(true).pause().stop().restart().destroy();
        assertEquals(1, logged("ChannelSdk", "onPause"));
        assertEquals(1, logged("ChannelSdk", "onStop"));
        assertEquals(1, logged("ChannelSdk", "onRestart"));
        assertEquals(1, logged("ChannelSdk", "onDestroy"));
    }
}
