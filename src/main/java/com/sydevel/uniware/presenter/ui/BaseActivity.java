/*
 * Activity that keeps itself registered on the default EventBus from onCreate to onDestroy. It
 * shows a login dialog whenever a String event arrives, so every subclass inherits both the
 * registration and the dialog handling.
 */
package com.sydevel.uniware.presenter.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseActivity extends AppCompatActivity implements BaseLoginDialog.BaseLoginDialogListener {

    private static final String  TAG = "BaseActivity";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops delivery to a dying activity. This call must
        // stay paired with the register call in onCreate, or the bus keeps a reference to the
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showLoginDialog() {
        FragmentManager fm = getSupportFragmentManager();
        BaseLoginDialog baseLoginDialog = new BaseLoginDialog();
        getSupportFragmentManager().beginTransaction();
        // The tag lookup keeps a second dialog from stacking when one with this tag is already in
        // the fragment manager.
        Fragment previousLoginDialog = getSupportFragmentManager().findFragmentByTag("base_login_dialog");
        if(previousLoginDialog == null)
        baseLoginDialog.show(fm, "base_login_dialog");
    }

    /**
     * Every String posted on the bus triggers this, whatever its content. MAIN_ORDERED queues
     * delivery on the main thread, so a post from the main thread returns before the dialog code
     * runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getExpiredRefreshTokenEvent(String event) {
        showLoginDialog();
    }

}
