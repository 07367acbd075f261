/*
 * Robolectric tests of sign-in, the token check and logout. They drive AFSDK.callFunction as the
 * game would and check what the game bridge and the publisher report logs receive.
 */
package com.zenvenor.sdk;

import static com.zenvenor.sdk.GameHost.GAME;
import static com.zenvenor.sdk.GameHost.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.sun.net.httpserver.HttpServer;
import com.zenvenor.library.AFSDK;
import com.zsryxiaomi.User;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private void login() throws Exception {
        AFSDK.getInstance().callFunction("Fun_Login");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // Polls up to 100 times at 50 ms, about 5 seconds. logged is called only because it idles
        // the main looper, which lets the HTTP response callbacks queued there run and close the
        // dialog.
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
        // The uid and user name must match what the channel account signed in with, and message
        // 1002 is expected only after the server accepted the token.
        assertEquals(1, logged("Operatee", "dologin [" + uid + ", player" + uid + "]"));
        assertEquals(1, logged(GAME, "AFSDK_OnMessage 1002"));
    }

    @Test
    public void refusedOrUnreachableTokenCheckEndsLogin() throws Exception {
        GameHost.launch(true);
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/check_token", exchange -> {
            // 12 is the byte length of the body written on the next line.
            exchange.sendResponseHeaders(200, 12);
            exchange.getResponseBody().write("{\"status\":0}".getBytes("UTF-8"));
            exchange.close();
        });
        refusing.start();
        // The uid is cleared first, so the final check shows that neither failed login stored one.
        AFSDK.getInstance().setValue("Game_Sdk_Uid", "");
        // Port 9 on localhost is expected to have no listener, and the second URL answers status
        // 0, so both an unreachable and a refusing server are covered.
        for (String url : new String[] {"http://127.0.0.1:9", "http://127.0.0.1:" + refusing.getAddress().getPort()}) {
            AFSDK.getInstance().setValue("Client_Url", url);
            login();
        }
        refusing.stop(0);
        assertEquals(0, logged(GAME, "AFSDK_OnMessage 1002"));
        assertEquals("", AFSDK.getInstance().getValue("Game_Sdk_Uid"));
    }

    @Test
    public void onlyLogoutsTheGameDidNotAskForReachTheGame() throws Exception {
        AppActivity game = GameHost.launch(true).get();
        AFSDK.getInstance().callFunction("Fun_SwitchAccount");
        // logged counts every matching line so far, so the expected count grows 0, 1, 2 across the
        // steps.
        assertEquals(0, logged(GAME, "AFSDK_OnMessage 1009"));
        User.getInstance().logout(game);
        assertEquals(1, logged(GAME, "AFSDK_OnMessage 1009"));
        User.getInstance().switchAccount(game);
        assertEquals(2, logged(GAME, "AFSDK_OnMessage 1009"));
    }
}
