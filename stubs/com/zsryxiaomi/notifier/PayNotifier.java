// Stand-in for a notifier of the channel SDK (com.zsryxiaomi), not rebuilt here.
package com.zsryxiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onFailed(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String sdkOrderID);
}
