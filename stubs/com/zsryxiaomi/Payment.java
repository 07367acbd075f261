// Stand-in for the channel SDK's billing (com.zsryxiaomi), which is not rebuilt here: it answers
// unpaid unless a test's own call has set it to pay.
package com.zsryxiaomi;

import android.app.Activity;
import android.util.Log;

import com.zsryxiaomi.entity.GameRoleInfo;
import com.zsryxiaomi.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaidForTest(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(Sdk.TAG, "pay " + order + " " + role);
        String sdkOrderID = UUID.randomUUID().toString();
        if (paid) {
            Platform.getInstance().payNotifier.onSuccess(sdkOrderID, order.getCpOrderID(), order.getExtrasParams());
        } else {
            Platform.getInstance().payNotifier.onFailed(sdkOrderID, order.getCpOrderID(), order.getExtrasParams());
        }
    }
}
