/*
 * launch walks the launcher intent through the splash into AppActivity. The first time, it also
 * starts the token-check server on the port in Client_Url. logged first drains the main looper so
 * that queued bridge calls have run, then counts matching log lines for a tag.
 */
package com.zenvenor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zenvenor.library.AFSDK;
import com.zenvenor.server.GameServer;

import org.cocos2dx.lua.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

/** Starts the app as a phone does: the manifest's launcher intent, its splash, then AppActivity; and the
 * game server stand-in where Client_Url points. */
class GameHost {

    static final String GAME = "Cocos2dxLuaJavaBridge";
    /**
     * Keeps a later launch from binding the same port a second time.
     */
    private static boolean serverStarted;

    static ActivityController<AppActivity> launch(boolean phonePermission) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        if (phonePermission) {
            // Granted before any activity starts, so AppActivity.onCreate finds the permission
            // held.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Moves the looper clock on 2 seconds so the splash's delayed step runs and starts the
        // next activity.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        if (!serverStarted) {
            // Read only after AppActivity has loaded the config. A URL without an explicit port
            // gives -1, which InetSocketAddress rejects.
            GameServer.start(Uri.parse(AFSDK.getInstance().getValue("Client_Url")).getPort());
            serverStarted = true;
        }
        return game;
    }

    /** How many lines the tag logged that hold the text (GAME: what the game got). */
    static int logged(String tag, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // This is a substring match, so an empty text counts every line of the tag.
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }
}
