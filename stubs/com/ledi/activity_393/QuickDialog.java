// Small replacement for the publisher's SDK (com.ledi): its quick dialog, a plain dialog here.
package com.ledi.activity_393;

import android.app.Activity;
import android.app.AlertDialog;

public class QuickDialog {

    public static void quick(Activity activity, String productCode, String productKey) {
        new AlertDialog.Builder(activity).setTitle(productCode).setPositiveButton(android.R.string.ok, null).show();
    }
}
