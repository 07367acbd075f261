// Stand-in for the channel SDK's splash screen (com.zsryxiaomi), which is not rebuilt here: the screen
// in the subclass's colour for a short while, then onSplashStop().
package com.zsryxiaomi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public abstract class GameSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                onSplashStop();
            }
        }, 1500);
    }

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();
}
