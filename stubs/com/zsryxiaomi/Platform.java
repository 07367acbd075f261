// Stand-in for the channel SDK's notifier registry (com.zsryxiaomi), which is not rebuilt here.
package com.zsryxiaomi;

import com.zsryxiaomi.notifier.ExitNotifier;
import com.zsryxiaomi.notifier.InitNotifier;
import com.zsryxiaomi.notifier.LoginNotifier;
import com.zsryxiaomi.notifier.LogoutNotifier;
import com.zsryxiaomi.notifier.PayNotifier;
import com.zsryxiaomi.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform instance = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return instance;
    }

    public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }

    public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }

    public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }

    public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }

    public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }

    // This stand-in has no exit dialog of its own.
    public boolean isShowExitDialog() {
        return false;
    }
}
