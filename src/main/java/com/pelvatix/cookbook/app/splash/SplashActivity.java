/*
 * Shows the splash layout, then after a fixed delay routes once to home, login or the guide screen
 * and closes itself. Separately, each resume starts the presenter, which runs its upgrade check
 * only once.
 */
package com.pelvatix.cookbook.app.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.util.RouterUtils;
import com.pelvatix.cookbook.R;
import com.pelvatix.supplychain.util_android.GlobalPreference;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements SplashContract.ISplashView {

    private SplashPresenter presenter;
    private Timer timer;

    /**
     * Runs on the Timer's own thread. Login state is checked before the first-launch flag, so a
     * logged-in user never sees the guide. finish() removes the splash from the back stack.
     */
    private void routeNext() {
        //是否登录 是-首页  否-登录
        if (UserConfig.isLogin()){
            RouterUtils.goToActivity("/app/home");
        } else {
            //是否第一次启动 是-引导页 否-登录
            if (GlobalPreference.getBoolean("init_key", false)){
                RouterUtils.goToLogin();
            } else {
                RouterUtils.goToActivity("/app/guide");
            }
        }
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTranslucentStatusBar();
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        presenter = SplashPresenter.create(this);

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                routeNext();
            }
        };
        timer = new Timer();
        // The delay is in milliseconds, so routing happens 2000 ms after onCreate without waiting
        // for the presenter.
        timer.schedule(task, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
