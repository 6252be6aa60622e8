package com.sydevel.uniware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.Button;

import com.sydevel.uniware.presenter.ui.login.ShopNameActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: with the replacement server up, the launcher's first screen on a fresh install is the
 * shop name; its picture goes to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends ServerTest {

    @Test
    public void freshInstallOpensShopName() throws Exception {
        Activity first = AppDriver.launch();
        assertEquals(ShopNameActivity.class, first.getClass());
        assertFalse(((Button) first.findViewById(R.id.btnContinue)).isEnabled());
        AppDriver.screenshot(first);
    }
}
