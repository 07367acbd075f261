// Small replacement for the publisher's SDK (com.ledi), whose reports go to a server that can't be had:
// each report is logged with the fields it was given.
package com.ledi.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Operatee {

    private static void report(String name, Object... fields) {
        Log.i("Operatee", name + " " + Arrays.toString(fields));
    }

    public static void getChannelInfo(Context context) {
        report("getChannelInfo", context.getPackageName());
    }

    public static void dologin(Activity activity, String uid, String userName) {
        report("dologin", uid, userName);
    }

    public static void roleInfo1(Activity activity, String serverId, String serverName, String roleName, String roleId,
                                 String roleLevel, String vipLevel, String createTime) {
        report("roleInfo1", serverId, serverName, roleName, roleId, roleLevel, vipLevel, createTime);
    }

    public static void Payment(Activity activity, String serverId, String serverName, String roleName, String roleId,
                               String orderId, String goodsName, int coinNum, int money, String goodsId, String cpOrderId,
                               String result) {
        report("Payment", serverId, serverName, roleName, roleId, orderId, goodsName, coinNum, money, goodsId, cpOrderId, result);
    }
}
