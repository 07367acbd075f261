// Stand-in for a notifier of the channel SDK (com.zsryxiaomi), not rebuilt here.
package com.zsryxiaomi.notifier;

import com.zsryxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String error);

    void onCancel();
}
