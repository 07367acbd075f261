package com.zenvenor.sdk;

import static com.zenvenor.sdk.GameHost.GAME;
import static com.zenvenor.sdk.GameHost.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.zenvenor.library.AFSDK;
import com.zsryxiaomi.User;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private void login() throws Exception {
        AFSDK.getInstance().callFunction("Fun_Login");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(50);
            logged(GAME, "");
        }
        assertFalse(progress.isShowing());
    }

    @Test
    public void loginChecksTokenOnGameServer() throws Exception {
        GameHost.launch(true);
        login();
        String uid = AFSDK.getInstance().getValue("Game_Sdk_Uid");
        assertEquals(1, logged("Operatee", "dologin [" + uid + ", player" + uid + "]"));
        assertEquals(1, logged(GAME, "AFSDK_OnMessage 1002"));
    }

    @Test
    public void unreachableGameServerEndsLogin() throws Exception {
        GameHost.launch(true);
        AFSDK.getInstance().setValue("Game_Sdk_Uid", "");
        AFSDK.getInstance().setValue("Client_Url", "http://127.0.0.1:9");
        login();
        assertEquals(0, logged(GAME, "AFSDK_OnMessage 1002"));
        assertEquals("", AFSDK.getInstance().getValue("Game_Sdk_Uid"));
    }

    @Test
    public void onlyLogoutsTheGameDidNotAskForReachTheGame() throws Exception {
        AppActivity game = GameHost.launch(true).get();
        AFSDK.getInstance().callFunction("Fun_SwitchAccount");
        assertEquals(0, logged(GAME, "AFSDK_OnMessage 1009"));
        User.getInstance().logout(game);
        assertEquals(1, logged(GAME, "AFSDK_OnMessage 1009"));
        User.getInstance().switchAccount(game);
        assertEquals(2, logged(GAME, "AFSDK_OnMessage 1009"));
    }
}
