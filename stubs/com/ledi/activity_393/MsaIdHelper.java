// Small replacement for the publisher's SDK (com.ledi): the MSA device id helper, which only logs here.
package com.ledi.activity_393;

import android.app.Activity;
import android.util.Log;

public class MsaIdHelper {
    private static final MsaIdHelper instance = new MsaIdHelper();

    public static MsaIdHelper getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        Log.i("MsaIdHelper", "init " + activity.getPackageName());
    }
}
