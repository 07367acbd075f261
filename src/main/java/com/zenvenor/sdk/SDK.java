/*
 * Bridges the game engine to a channel SDK: static methods are registered by name with AFSDK so
 * the game can call them, and the channel's notifiers report results back by posting numbered
 * messages and values through AFSDK. androidOnCreate must run first, since it captures the context
 * and activity that most other methods use; doInit then installs every notifier before the channel
 * SDK can be initialised. Login runs from the login notifier through a token check against the
 * game server, while payments build an order from AFSDK values and report the outcome to Operatee.
 * All state lives in static fields shared by these callbacks.
 */
package com.zenvenor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.zenvenor.library.AFSDK;
import com.zenvenor.library.HttpUtil;
import com.zenvenor.library.MobileInfo;
import com.ledi.activity_393.MsaIdHelper;
import com.ledi.activity_393.QuickDialog;
import com.ledi.util.Operatee;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zsryxiaomi.Payment;
import com.zsryxiaomi.Platform;
import com.zsryxiaomi.Sdk;
import com.zsryxiaomi.User;
import com.zsryxiaomi.entity.GameRoleInfo;
import com.zsryxiaomi.entity.OrderInfo;
import com.zsryxiaomi.entity.UserInfo;
import com.zsryxiaomi.notifier.ExitNotifier;
import com.zsryxiaomi.notifier.InitNotifier;
import com.zsryxiaomi.notifier.LoginNotifier;
import com.zsryxiaomi.notifier.LogoutNotifier;
import com.zsryxiaomi.notifier.PayNotifier;
import com.zsryxiaomi.notifier.SwitchAccountNotifier;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 调用SDK接口
 */
public class SDK {

    /**
     * Context taken from AFSDK in androidOnCreate; it is null until then, so dialogs built from it
     * must wait for that call.
     */
    private static Context mContext = null;
    /**
     * Same object as mContext cast to Activity; the cast throws ClassCastException if AFSDK
     * returns a non-Activity context, and every channel SDK call passes this reference.
     */
    private static Activity mActivity;

    /**
     * Login progress dialog, created by the login notifier and dismissed in every callback path of
     * doTryEnterGame, so that method assumes it was shown first.
     */
    private static ProgressDialog progress;
    /**
     * User id and token saved by the login notifier and sent as the uid and token parameters of
     * the token check.
     */
    private static String mUid;
    private static String mLoginToken;
    public static boolean isRunFlashScreen = true;
    /**
     * Set to true by sendMachineCode once AFSDK reports the permission check passed; nothing in
     * this class resets it.
     */
    public static boolean isGetJurisdiction = false;
    /**
     * True only between SDK_SwitchAccount asking for a logout and the logout notifier seeing it,
     * which lets that notifier tell a game-started switch from any other logout.
     */
    private static Boolean isGameRelogin = false;
    private static String payParams;

    public static void runBaiduFlashScreen(Context context) {
    }

    /**
     * Must run before anything else here: it captures the context, starts channel-info loading on
     * a background thread, runs doInit and registers the lifecycle forwarders under their AFSDK
     * function names.
     */
    public static void androidOnCreate() {
        Log.d("Cocos2dx", "!!! androidOnCreate");

        mContext = AFSDK.getInstance().getContext();
        mActivity = (Activity) mContext;

        // 读取配置信息
        new Thread(new Runnable() {
            public void run() {
                // Runs concurrently with doInit below, so nothing in doInit can rely on the
                // channel info being loaded yet.
                Operatee.getChannelInfo(mContext);
            }
        }

        ).start();
        // 初始化包括SDK在内的一系列动作
        doInit();

        // 注册SDK支持的方法
        AFSDK.getInstance().registerFunction("Fun_Android_On_Start", "androidOnStart");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Restart", "androidOnRestart");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Pause", "androidOnPause");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Resume", "androidOnResume");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Stop", "androidOnStop");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Destroy", "androidOnDestroy");
        AFSDK.getInstance().registerFunction("Fun_Android_On_New_Intent", "androidOnNewIntent");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Activity_Result", "androidOnActivityResult");
    }

    /**
     * Registers the game-facing entry points; each second string matches the name of a static
     * method of this class, so keep the two in step when renaming.
     */
    public static void globalInit() {
        Log.d("Cocos2dx", "!!! globalInit");

        // ---------------------------------
        // 设置平台支持的函数接口
        // ---------------------------------
        AFSDK.getInstance().registerFunction("Fun_Login", "SDK_Login");
        AFSDK.getInstance().registerFunction("Fun_SwitchAccount", "SDK_SwitchAccount");
        AFSDK.getInstance().registerFunction("Fun_QuitDialog", "SDK_QuitDialog");
        AFSDK.getInstance().registerFunction("Fun_EnterUserCenter", "SDK_EnterUserCenter");
        AFSDK.getInstance().registerFunction("Fun_OnEnterGame", "SDK_EnterGame");
        AFSDK.getInstance().registerFunction("Fun_Charge", "SDK_ChargeCoin");
        AFSDK.getInstance().registerFunction("Fun_OnRoleCreate", "SDK_RoleCreate");
        AFSDK.getInstance().registerFunction("Fun_OnRoleLevelUp", "SDK_OnRoleLevelUp");
    }

    /**
     * Order matters: the ID helper and Sdk.onCreate run first, then every notifier is installed,
     * and only afterwards can sendMachineCode call sdkInit, so the notifiers are already set when
     * the channel SDK is initialised.
     */
    private static void doInit() {
        MsaIdHelper.getInstance().init(mActivity);
        Sdk.getInstance().onCreate(mActivity);
        AFSDK.getInstance().sendEmptyMessage(1000);
        // 设置初始化接口回调
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // Success and failure of channel init both continue to SDK44755Init, so a failed
                // init does not skip that step.
                SDK44755Init();

            }

            @Override
            public void onFailed(String code, String error) {
                SDK44755Init();
            }
        });

        // 设置登陆接口回调
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Stores the account identity for doTryEnterGame, which reads these fields instead
                // of taking parameters.
                mUid = userInfo.getUID();
                // 保存Token
                mLoginToken = userInfo.getToken();
                // Cancelable with the back key but not by touching outside; it stays up until a
                // doTryEnterGame callback dismisses it.
                progress = ProgressDialog.show(mContext, "", "正在登录...", false, true);
                progress.setCanceledOnTouchOutside(false);
                // Reports the login to Operatee before the token check starts, so the report goes
                // out even if that check later fails.
                Operatee.dologin(mActivity, mUid, userInfo.getUserName());
                doTryEnterGame();
            }

            @Override
            public void onFailed(String code, String error) {

            }

            @Override
            public void onCancel() {

            }

        });

        // 登出接口回调
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // A logout started by SDK_SwitchAccount only clears the flag; any other logout
                // posts message 1009 to AFSDK.
                if (isGameRelogin == false) {
                    AFSDK.getInstance().sendEmptyMessage(1009);
                } else {
                    isGameRelogin = false;
                }
            }

            @Override
            public void onFailed(String code, String error) {

            }
        });

        // 注销切换账号回调
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            // Unlike logout, a completed account switch always posts 1009, whatever isGameRelogin
            // holds.
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 切换账号这里需要确认后的响应
                // 切换账号必需触发游戏中登出动作
                AFSDK.getInstance().sendEmptyMessage(1009);
            }

            @Override
            public void onFailed(String code, String error) {

            }

            @Override
            public void onCancel() {

            }
        });

        // 支付接口回调接口
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            // The IDs received here are not used; sendPayInfo rebuilds the report from the current
            // AFSDK values.
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                sendPayInfo("success");
            }

            @Override
            public void onFailed(String sdkOrderID, String cpOrderID, String extrasParams) {
                sendPayInfo("fail");
            }

            @Override
            public void onCancel(String sdkOrderID) {
                // A cancel is reported exactly like a failure.
                sendPayInfo("fail");
            }
        });

        // 退出回调接口
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Finishes the activity and then ends the whole process with status 0.
                mActivity.finish();
                System.exit(0);
            }

            @Override
            public void onFailed(String code, String error) {

            }
        });
        // sendMachineCode initialises the channel SDK only when the permission check passes;
        // otherwise Sdk.init is not called from this path.
        sendMachineCode();
        // Sends the channel SDK an onStart right after creation, in addition to any later call
        // through Fun_Android_On_Start.
        androidOnStart();

    }

    /**
     * 渠道SDK初始化
     */
    public static void sdkInit() {
        String productCode = AFSDK.getInstance().getValue("productCode");
        String productKey = AFSDK.getInstance().getValue("productKey");
        // Reached only from sendMachineCode, after the permission check.
        Sdk.getInstance().init(mActivity, productCode, productKey);
    }

    public static void SDK44755Init() {
        String productCode = AFSDK.getInstance().getValue("productCode");
        String productKey = AFSDK.getInstance().getValue("productKey");
        // Called from both outcomes of the init notifier, with the same productCode and productKey
        // pair that sdkInit uses.
        QuickDialog.quick(mActivity, productCode, productKey);
    }

    // ## 以下为几个生命周期接口，需要开发人员在游戏中对应的生命周期调入进SDK内 ##
    // 开始游戏回调接口
    public static void androidOnStart() {
        // Each lifecycle forwarder passes the stored mActivity rather than a parameter, so all of
        // them depend on androidOnCreate having run.
        Sdk.getInstance().onStart(mActivity);
    }

    // 重新启动游戏回调接口
    public static void androidOnRestart() {
        Sdk.getInstance().onRestart(mActivity);
    }

    // 游戏暂停回调接口
    public static void androidOnPause() {
        Sdk.getInstance().onPause(mActivity);
    }

    // 游戏恢复回调接口
    public static void androidOnResume() {
        Sdk.getInstance().onResume(mActivity);
    }

    // 游戏停止回调接口
    public static void androidOnStop() {
        Sdk.getInstance().onStop(mActivity);
    }

    // 游戏销毁回调接口
    public static void androidOnDestroy() {
        Sdk.getInstance().onDestroy(mActivity);
    }

    // 游戏内新Intent回调
    public static void androidOnNewIntent(Intent intent) {
        // Only the intent is forwarded here; no activity is passed.
        Sdk.getInstance().onNewIntent(intent);
    }

    // Activity返回值回调接口
    public static void androidOnActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    /**
     * 获得权限后初始化SDK并发送机器码
     */

    public static void sendMachineCode() {
        Log.d("Cocos2dx", "!!! sendMachineCode");
        // If AFSDK reports the permission as missing, nothing happens: the flag stays false, the
        // channel SDK is not initialised and no machine code is sent.
        if (AFSDK.getJurisdiction()) {
            isGetJurisdiction = true;
            // Channel init runs before the machine code is sent.
            sdkInit();

            MobileInfo.sendMachineCode();
        }

    }

    // 登陆调出
    public static void SDK_Login() {
        // The result arrives through the LoginNotifier installed in doInit, not as a return value.
        User.getInstance().login(mActivity);
    }

    /**
     * 尝试使用获取到的token登录游戏；
     */

    public static void doTryEnterGame() {
        // The check URL is the configured Client_Url with /check_token appended.
        String url_base = AFSDK.getInstance().getValue("Client_Url");
        String url = url_base + "/check_token";
        RequestParams params = new RequestParams();
        // token and uid come from the most recent successful login.
        params.put("token", mLoginToken);
        params.put("uid", mUid);

        HttpUtil.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                try {
                    // Only status 1 lets the player in: the uid is stored as Game_Sdk_Uid and
                    // message 1002 is posted; any other status just closes the dialog.
                    if (json.getInt("status") == 1) {
                        // 调用Lua片段
                        AFSDK.getInstance().setValue("Game_Sdk_Uid", mUid);
                        AFSDK.getInstance().sendEmptyMessage(1002);
                    }
                    SDK.progress.dismiss();
                } catch (Exception ex) {
                    // A missing or non-integer status makes getInt throw JSONException, caught
                    // here so the dialog is still dismissed.
                    ex.printStackTrace();
                    SDK.progress.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Network or HTTP failures only dismiss the dialog; no retry happens here.
                SDK.progress.dismiss();
            }

        });
    }

    // 进入游戏回调
    public static void SDK_EnterGame() {
        // 调用Lua片段
        AFSDK.getInstance().sendImei();

        // Entering the game reports role data with create set to false.
        setRoleInfo(false);
    }

    // 注销调出
    public static void SDK_SwitchAccount() {
        // Set before the logout so the logout notifier skips its own 1009 message for this switch.
        isGameRelogin = true;
        User.getInstance().logout(mActivity);

    }

    // 退出接口调出
    public static void SDK_QuitDialog() {
        // When the platform shows its own exit dialog, the game adds no confirmation; otherwise
        // the game asks first, only the confirm button calls exit, and the cancel button just
        // closes the dialog.
        if (Platform.getInstance().isShowExitDialog()) {
            // 显示SDK退出确认对话框
            Sdk.getInstance().exit(mActivity);
        } else {
            // 游戏内退出确认对话框
            new AlertDialog.Builder(mContext)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(mActivity);
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    // 用户中心接口调出
    public static void SDK_EnterUserCenter() {
        // 暂时不提供使用
        AFSDK.getInstance().ToastMessage("请通过浮标进行操作");
    }

    // 充值接口调出
    public static void SDK_ChargeCoin() {
        // 实例角色对象
        GameRoleInfo newRole = new GameRoleInfo();

        String server_id = AFSDK.getInstance().getValue("Game_Server_Id");
        String server_name = AFSDK.getInstance().getValue("Game_Server_Name");
        String rolename = AFSDK.getInstance().getValue("Game_Role_Name");
        String roleid = AFSDK.getInstance().getValue("Game_Role_Identityid");
        // VIP等级
        String roleViplevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level");
        // 角色当前等级
        String roleLevel = AFSDK.getInstance().getValue("Game_Role_Level");
        // 角色当前游戏币
        String roleBalance = AFSDK.getInstance().getValue("Game_Role_Money_NUM");
        // 所在帮派
        String party = AFSDK.getInstance().getValue("Game_Role_Level");
        // 角色创建时间
        String roleCreateTime = AFSDK.getInstance().getValue("Game_Role_Create_Date");

        // 角色所在服务器ID，如无请填空字符串
        newRole.setServerID(server_id);
        // 角色所在服务器名称，如无请填空字符串
        newRole.setServerName(server_name);
        // 角色名称
        newRole.setGameRoleName(rolename);
        // 角色ID
        newRole.setGameRoleID(roleid);
        // 角色等级
        newRole.setGameUserLevel(roleLevel);
        // 角色VIP等级
        newRole.setVipLevel(roleViplevel);
        // 用户余额
        newRole.setGameBalance(roleBalance);
        // 所在帮派 如无请填空字符串
        newRole.setPartyName(party);
        // 角色创建时间
        newRole.setRoleCreateTime(roleCreateTime);

        // 订单相关信息
        OrderInfo order = new OrderInfo();
        // 订单号
        String cpOrderID = AFSDK.getInstance().getValue("Game_Charge_Cpid");
        // 充值的游戏币（如元宝）的名称
        String goodsName = AFSDK.getInstance().getValue("Game_Money_Name");
        // 充值的游戏币额
        String chargeStr = AFSDK.getInstance().getValue("Game_Charge_Money");
        // Game_Charge_Money and Rate must both be integer strings; Integer.valueOf throws
        // NumberFormatException otherwise and no order is placed.
        int cost = Integer.valueOf(chargeStr);
        // 比率
        int rate = Integer.valueOf(AFSDK.getInstance().getValue("Rate"));
        // 数量
        int quantity = cost * rate;
        // 价格
        double price = cost;
        // 道具ID
        // 如果您无法提供游戏中道具的ID，请使用”amount“ + goodsName的组合.
        String goodsID = String.valueOf(quantity) + goodsName;
        // 透传信息
        String extrasParams = "";

        // Game_Charge_Type 1 充值
        // Game_Charge_Type 2 支持礼包
        String isLB = AFSDK.getInstance().getValue("Game_Charge_Type");
        // Gift packs (type 2) override the coin order: with charge 6 and rate 10 the coin values
        // are quantity 60 and goodsID "60" plus the money name, which become quantity 1, goodsID
        // "6" plus the gift label, and a description of "1" plus that label; the amount stays 6.0
        // and the price stays the rate.
        if (isLB.equals("2")) {
            goodsName = "活动礼包";
            goodsID = chargeStr + goodsName;
            quantity = 1;
        }
        // 商户的订单号（例如cp生成的订单号）
        order.setCpOrderID(cpOrderID);
        // 商品名称
        order.setGoodsName(goodsName);
        // 商品数量
        order.setCount(quantity);
        // 货币数量
        order.setAmount(price);
        // 商品ID
        order.setGoodsID(goodsID);
        // 商品描述
        order.setGoodsDesc(String.valueOf(quantity) + goodsName);
        // 每一金额的商品给予的价格/比率
        order.setPrice(rate);
        // 透传参数
        order.setExtrasParams(extrasParams);

        // 支付接口调出
        Payment.getInstance().pay(mActivity, order, newRole);

    }

    // 创建角色接口调出
    public static void SDK_RoleCreate() {
        // The only caller that passes create as true.
        setRoleInfo(true);
    }

    // 角色升级接口调出
    public static void SDK_OnRoleLevelUp() {
        // Level-ups report with create set to false, the same as entering the game.
        setRoleInfo(false);
    }

    // 调用角色数据提交
    public static void setRoleInfo(Boolean create) {

        String rolename = AFSDK.getInstance().getValue("Game_Role_Name");
        // Nothing is reported, to either the channel SDK or Operatee, while the role name equals
        // this exact literal.
        if (!rolename.equals("部队战士")) {
            // 实例角色对象
            GameRoleInfo newRole = new GameRoleInfo();
            String server_id = AFSDK.getInstance().getValue("Game_Server_Id");
            String server_name = AFSDK.getInstance().getValue("Game_Server_Name");
            String roleid = AFSDK.getInstance().getValue("Game_Role_Identityid");
            // 角色当前游戏币
            String roleBalance = AFSDK.getInstance().getValue("Game_Role_Money_NUM");
            // VIP等级
            String roleViplevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level");
            // 角色当前等级
            String roleLevel = AFSDK.getInstance().getValue("Game_Role_Level");
            // 帮派
            String party = AFSDK.getInstance().getValue("Game_Role_Level");
            // 角色创建时间
            String roleCreateTime = AFSDK.getInstance().getValue("Game_Role_Create_Date");

            // 角色所在服务器ID，如无请填空字符串
            newRole.setServerID(server_id);
            // 角色所在服务器名称，如无请填空字符串
            newRole.setServerName(server_name);
            // 角色名称
            newRole.setGameRoleName(rolename);
            // 角色ID
            newRole.setGameRoleID(roleid);
            // 用户余额
            newRole.setGameBalance(roleBalance);
            // 角色VIP等级
            newRole.setVipLevel(roleViplevel);
            // 角色等级
            newRole.setGameUserLevel(roleLevel);
            // 所在帮派 如无请填空字符串
            newRole.setPartyName(party);
            // 角色创建时间
            newRole.setRoleCreateTime(roleCreateTime);

            // The create flag reaches only the channel SDK; Operatee.roleInfo1 gets the same
            // fields except balance and party, and no flag.
            User.getInstance().setGameRoleInfo(mActivity, newRole, create);

            Operatee.roleInfo1(mActivity, server_id, server_name, rolename, roleid, roleLevel, roleViplevel, roleCreateTime);

        }

    }

    private static void sendPayInfo(String result) {
        String cpid = AFSDK.getInstance().getValue("Game_Charge_Cpid");
        // Values are read again when the payment result arrives, so the report reflects what AFSDK
        // holds at that moment; Game_Charge_Money must parse as an int.
        int charge_money = Integer.parseInt(AFSDK.getInstance().getValue("Game_Charge_Money"));
        String roleId = AFSDK.getInstance().getValue("Game_Role_Identityid");
        String roleName = AFSDK.getInstance().getValue("Game_Role_Name");
        String sid = AFSDK.getInstance().getValue("Game_Server_Id");
        String sName = AFSDK.getInstance().getValue("Game_Server_Name");
        String goodsName = AFSDK.getInstance().getValue("Game_Money_Name");

        String rate_str = AFSDK.getInstance().getValue("Rate");
        // Rate is parsed as a float here and the product is truncated toward zero; for example
        // Rate 10 and charge 6 give 60 coins.
        float rate = Float.parseFloat(rate_str);
        int coinNum = (int) (rate * charge_money);
        String GoodsID = coinNum + goodsName;
        // 充值 1 \礼包 2 支持
        String isLB = AFSDK.getInstance().getValue("Game_Charge_Type");
        // Gift packs report a count of 1 and an ID built from the charge amount, matching the
        // order built in SDK_ChargeCoin.
        if (isLB.equals("2")) {
            goodsName = "活动礼包";
            coinNum = 1;
            GoodsID = charge_money + goodsName;
        }
        // result is either success or fail, as chosen by the pay notifier.
        Operatee.Payment(mActivity, sid, sName, roleName, roleId, cpid, goodsName, coinNum, charge_money, GoodsID, cpid, result);

    }
}
