/*
 * Splash screen that decides where a launch goes. On creation it opens the guide pager when the
 * "FIRST" flag in the "FIRST_FLAG" preferences is missing or true. Each resume starts a 1.5-second
 * fade-in on the splash image, and the animation's end listener moves on to login. A back press
 * within one second of the previous one exits, and a restart after the guide has asked to exit
 * closes this screen too.
 */
package com.garradex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.garradex.R;
import com.garradex.util.NetworkTypePrefs;
import com.garradex.util.ViewFinder;
import com.garradex.widget.GuideViewPager;

public class WelcomeActivity extends Activity {

    private ImageView splashImage;

    private long lastBackPressTime;

    private boolean isFirstLaunch;
    private NetworkTypePrefs networkTypePrefs;
    /**
     * Set to true just before the screen finishes on a second back press, and static, so it
     * outlives this instance.
     */
    public static boolean exiting = false;

    Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_welcom, null);
        setContentView(view);


        networkTypePrefs = new NetworkTypePrefs(this);
        SharedPreferences sp = getSharedPreferences("FIRST_FLAG", Context.MODE_PRIVATE);
        // The flag defaults to true, so the guide keeps showing until something stores false, and
        // nothing here writes it.
        isFirstLaunch = sp.getBoolean("FIRST", true);
        if (isFirstLaunch) {
            Intent intent = new Intent(this, GuideViewPager.class);
            startActivity(intent);
        }

        splashImage = ViewFinder.findView(view, R.id.imageView);

    }

    private void startSplashAnimation() {
        AlphaAnimation alphaAnim = new AlphaAnimation(0.1f, 1.0f);
        alphaAnim.setDuration(1500);
        // The application context is stored because the animation end listener builds its login
        // intent from it.
        appContext = getApplicationContext();
        alphaAnim.setAnimationListener(new WelcomeAnimationListener(this));
        splashImage.setAnimation(alphaAnim);


    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A first press, or one more than 1000 ms after the last, only warns and records the
            // time: presses at 0 and 800 ms exit, while presses at 0 and 1500 ms only warn twice.
            if (currentTime - lastBackPressTime > 1000) {
                Toast.makeText(WelcomeActivity.this, "再按一次退出程序...",
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
                result = true;
            } else {
                exiting = true;
                finish();
                result = super.onKeyUp(keyCode, event);
            }
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (GuideViewPager.exitRequested) {
            WelcomeActivity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSplashAnimation();
        // Push service pause and resume calls follow the activity's own onPause and onResume.
        JPushInterface.onResume(this);

    }
}
