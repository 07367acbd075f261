// Stand-in for a notifier of the channel SDK (com.zsryxiaomi), not rebuilt here.
package com.zsryxiaomi.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String error);
}
