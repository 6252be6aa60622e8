package com.sydevel.uniware;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.presenter.model.SideMenuItem;
import com.sydevel.uniware.presenter.ui.login.LoginPageActivity;
import com.sydevel.uniware.presenter.ui.login.ShopNameActivity;
import com.sydevel.uniware.presenter.ui.login.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Drives the app as a user would: starts it from the launcher, follows the screens it opens, and
 * runs the main looper until what the test waits for has happened.
 */
public final class AppDriver {

    public static final String ADMIN = "admin@acme.example";
    public static final String ADMIN_PASSWORD = "acme-admin-1";

    private AppDriver() {
    }

    /** Enters the shop name "acme" on a fresh start and returns the login page it opens. */
    public static LoginPageActivity openLoginPage() {
        ShopNameActivity shopName = (ShopNameActivity) launch();
        ((EditText) shopName.findViewById(R.id.etShopName)).setText("acme");
        shopName.findViewById(R.id.btnContinue).performClick();
        return (LoginPageActivity) next(shopName);
    }

    /** Types the credentials on the login page and presses Log in. */
    public static void submit(LoginPageActivity page, String user, String password) {
        ((EditText) page.findViewById(R.id.etUsername)).setText(user);
        ((EditText) page.findViewById(R.id.etPassword)).setText(password);
        ((Button) page.findViewById(R.id.bLogin)).performClick();
    }

    /** Logs in from the start, through the shop-name and login screens; returns the home screen. */
    public static Activity login(String user, String password) {
        LoginPageActivity page = openLoginPage();
        submit(page, user, password);
        return next(page);
    }

    /** Opens the drawer item with this label on a drawer screen and returns the screen it starts. */
    public static Activity openDrawerItem(Activity screen, String label) {
        ListView drawer = (ListView) screen.findViewById(R.id.left_drawer);
        for (int position = 1; position < drawer.getAdapter().getCount(); position++) {
            Object item = drawer.getAdapter().getItem(position);
            if (item instanceof SideMenuItem && label.equals(((SideMenuItem) item).getLabel())) {
                drawer.performItemClick(null, position, position);
                return next(screen);
            }
        }
        throw new AssertionError("no drawer item " + label);
    }

    /** Starts the launcher activity and returns the screen it leads to. */
    public static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(splash);
    }

    /** Waits until the given activity (or the application) started another one, and shows it. */
    public static Activity next(Activity from) {
        return nextController(from).get();
    }

    /** As next, keeping the controller, so that a test can take the screen through its lifecycle. */
    public static ActivityController<? extends Activity> nextController(Activity from) {
        Intent intent = waitFor("next screen after " + from.getClass().getSimpleName(), () -> {
            Intent started = shadowOf(from).getNextStartedActivity();
            return started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the started screen finished, and hands its result to the screen that started it. */
    public static void returnResult(Activity caller, Activity finished) {
        waitFor(finished.getClass().getSimpleName() + " finished", finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Drags the list upwards with a finger until its last row shows, letting each drag settle. */
    public static void scrollToEnd(ListView list) {
        for (int drag = 0; drag < 50 && list.getLastVisiblePosition() < list.getCount() - 1; drag++) {
            long down = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f;
            float top = list.getHeight() * 0.9f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, top, 0));
            for (int step = 1; step <= 10; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE, x, top - step * top / 12, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x, top / 12, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Waits until the latest toast shows this text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Runs the main looper, its clock going on as a device's would, until the condition gives a
     * non-null, non-false value (20 s at most).
     */
    public static <T> T waitFor(String what, Callable<T> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
                Thread.sleep(10);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
        return null;
    }

    /** Writes the activity's window to target/screens/NAME.png and its visible texts to NAME.txt. */
    public static void screenshot(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        assertNotNull(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = activity.getClass().getSimpleName();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            listViews(root, out, "");
        }
    }

    private static void listViews(View view, PrintWriter out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listViews(group.getChildAt(i), out, indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
