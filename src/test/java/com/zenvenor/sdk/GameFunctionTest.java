/*
 * Robolectric tests of the game-facing SDK functions: the quit dialog, the user centre, role
 * reports and charging. Each test starts the game through GameHost and fills the shared AFSDK
 * values the SDK reads. It then calls a registered function and counts the resulting log lines
 * from the game bridge, the channel SDK and the publisher report.
 */
package com.zenvenor.sdk;

import static com.zenvenor.sdk.GameHost.GAME;
import static com.zenvenor.sdk.GameHost.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zenvenor.library.AFSDK;
import com.zsryxiaomi.Payment;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class GameFunctionTest {

    private AppActivity startGame() throws Exception {
        AppActivity game = GameHost.launch(true).get();
        // Key and value pairs, stored by the loop below; Game_Charge_Money 6 and Game_Money_Name
        // feed the charge expectations further down.
        String[] values = {"Game_Server_Id", "s1", "Game_Server_Name", "One", "Game_Role_Name", "Hero",
                "Game_Role_Identityid", "r9", "Game_Role_Level", "12", "Game_Role_Vip_Level", "3",
                "Game_Role_Money_NUM", "50", "Game_Role_Create_Date", "1700000000", "Game_Money_Name", "元宝",
                "Game_Charge_Cpid", "cp7", "Game_Charge_Money", "6"};
        for (int i = 0; i < values.length; i += 2) {
            AFSDK.getInstance().setValue(values[i], values[i + 1]);
        }
        return game;
    }

    private AlertDialog quitDialog() {
        AFSDK.getInstance().callFunction("Fun_QuitDialog");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        return dialog;
    }

    @Test
    public void quitAsksThenExits() throws Exception {
        AppActivity game = startGame();
        AlertDialog dialog = quitDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs anything the click posted before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing() || game.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // This manager allows every check except exit, which throws instead, so the positive
        // button's System.exit(0) shows up as "exit 0" rather than ending the test JVM. fail is
        // reached only if no exit happens, and finally restores the previous manager.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            quitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The exception stops everything after the exit call, so a finishing Activity here shows
        // that finish was called before exit.
        assertTrue(game.isFinishing());
    }

    @Test
    public void userCenterPointsToFloatingMenu() throws Exception {
        startGame();
        AFSDK.getInstance().callFunction("Fun_EnterUserCenter");
        assertEquals("请通过浮标进行操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enterGameSendsImeiAndRole() throws Exception {
        AppActivity game = startGame();
        // The device id is set on the shadow service after launch and before the call that reads
        // it.
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000017");
        AFSDK.getInstance().callFunction("Fun_OnEnterGame");
        assertEquals(1, logged(GAME, "AFSDK_OnImei 860000000000017"));
        assertEquals(1, logged("ChannelSdk", "setGameRoleInfo create=false role serverID=s1 serverName=One "
                + "gameRoleName=Hero gameRoleID=r9 gameUserLevel=12 vipLevel=3 gameBalance=50"));
        assertEquals(1, logged("Operatee", "roleInfo1 [s1, One, Hero, r9, 12, 3, 1700000000]"));
    }

    @Test
    public void roleCreateAndLevelUpSkipTheTroopRole() throws Exception {
        startGame();
        AFSDK.getInstance().callFunction("Fun_OnRoleCreate");
        AFSDK.getInstance().callFunction("Fun_OnRoleLevelUp");
        assertEquals(1, logged("ChannelSdk", "create=true role serverID=s1"));
        assertEquals(1, logged("ChannelSdk", "create=false role serverID=s1"));
        // With this role name the SDK makes neither report, so the counts stay at the two from the
        // first pair.
        AFSDK.getInstance().setValue("Game_Role_Name", "部队战士");
        AFSDK.getInstance().callFunction("Fun_OnRoleCreate");
        AFSDK.getInstance().callFunction("Fun_OnRoleLevelUp");
        assertEquals(2, logged("ChannelSdk", "setGameRoleInfo"));
        assertEquals(2, logged("Operatee", "roleInfo1"));
    }

    private void charge(String type, boolean paid, String order, String report) throws Exception {
        startGame();
        AFSDK.getInstance().setValue("Game_Charge_Type", type);
        // Payment is a singleton, so finally resets the flag to keep later tests on the unpaid
        // default.
        Payment.getInstance().setPaidForTest(paid);
        try {
            AFSDK.getInstance().callFunction("Fun_Charge");
        } finally {
            Payment.getInstance().setPaidForTest(false);
        }
        assertEquals(1, logged("ChannelSdk", order));
        assertEquals(1, logged("Operatee", "Payment [s1, One, Hero, r9, cp7, " + report));
    }

    @Test
    public void unpaidCoinChargeReportsFail() throws Exception {
        // Type 1 with money 6 orders 60 units of Game_Money_Name at price 10.0, with goods id "60"
        // plus that name. Unpaid, it reports fail.
        charge("1", false, "pay order cpOrderID=cp7 goodsName=元宝 count=60 amount=6.0 goodsID=60元宝 goodsDesc=60元宝 "
                + "price=10.0 extrasParams= role serverID=s1", "元宝, 60, 6, 60元宝, cp7, fail]");
    }

    @Test
    public void paidGiftPackReportsSuccess() throws Exception {
        // Type 2 orders one gift pack for amount 6. The goods id joins money and name, the
        // description joins count and name, and a paid order reports success.
        charge("2", true, "goodsName=活动礼包 count=1 amount=6.0 goodsID=6活动礼包 goodsDesc=1活动礼包",
                "活动礼包, 1, 6, 6活动礼包, cp7, success]");
    }
}
