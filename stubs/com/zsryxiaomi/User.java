// Stand-in for the channel SDK's account service (com.zsryxiaomi), which is not rebuilt here: one local
// user with a uid of its own, signed in with a fresh token each time.
package com.zsryxiaomi;

import android.app.Activity;
import android.util.Log;

import com.zsryxiaomi.entity.GameRoleInfo;
import com.zsryxiaomi.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    private final String uid = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);

    public static User getInstance() {
        return instance;
    }

    private UserInfo signIn() {
        return new UserInfo(uid, "player" + uid, UUID.randomUUID().toString());
    }

    public void login(Activity activity) {
        Platform.getInstance().loginNotifier.onSuccess(signIn());
    }

    public void logout(Activity activity) {
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    // What the SDK's floating menu does when the player switches account there.
    public void switchAccount(Activity activity) {
        Platform.getInstance().switchAccountNotifier.onSuccess(signIn());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean create) {
        Log.i(Sdk.TAG, "setGameRoleInfo create=" + create + " " + role);
    }
}
