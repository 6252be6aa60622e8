/*
 * Application-wide hub that other code reaches through the static getInstance. onCreate starts
 * Firebase and Crashlytics and stores itself as the singleton. It then creates the Volley queue,
 * builds the Dagger component and injects the logger before configuring it. Last, it wraps the
 * queue in an image loader with a small memory cache. After that the object holds shared UI state:
 * the current activity, fragment and page, plus location and status filter selections kept as JSON
 * arrays. It also forwards fragment switches and facility changes to callbacks that must be
 * registered first.
 */
package com.sydevel.uniware;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydevel.uniware.domain.common.dagger.component.ApplicationComponent;
import com.sydevel.uniware.domain.common.dagger.component.DaggerApplicationComponent;
import com.sydevel.uniware.domain.common.dagger.modules.ApplicationModule;
import com.sydevel.uniware.domain.common.dagger.modules.DaoModule;
import com.sydevel.uniware.domain.common.dagger.modules.DatabaseModule;
import com.sydevel.uniware.domain.common.dagger.modules.FirebaseModule;
import com.sydevel.uniware.domain.common.dagger.modules.GsonModule;
import com.sydevel.uniware.domain.common.dagger.modules.ManagerModule;
import com.sydevel.uniware.domain.common.logger.UniwareLogger;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.FragmentChanger;
import com.sydevel.uniware.presenter.util.callbacks.OnFacilityChangeListener;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;

public class UniwareApplication extends MultiDexApplication {

    public static final String TAG = UniwareApplication.class.getSimpleName();
    /**
     * Default socket timeout in milliseconds, number of retries and backoff multiplier
     **/
    public static final int DEFAULT_TIMEOUT_MS = 100000;
    public static final int DEFAULT_MAX_RETRIES = 1;
    public static final float DEFAULT_BACKOFF_MULT = 1f;
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static UniwareApplication mInstance;
    private FragmentChanger fragmentChanger;
    /**
     * Starts at SPLASH and changes only through setCurrentPosition.
     */
    private FragmentType fragmentType = FragmentType.SPLASH;
    private String currentPage = "Alerts";
    private Activity activity;
    private Fragment currentFragment;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private ApplicationComponent applicationComponent;
    private FirebaseAnalytics mFirebaseAnalytics;
    private OnFacilityChangeListener onFacilityChangeListener;
    private boolean isStatusFilter;
    private boolean isLocsFilterSet;

    /**
     * Null means no selection; clearAllFilters resets both arrays to null.
     */
    private JSONArray selectedListLocsArray;
    private JSONArray selectedListStatusArray;

    /**
     * Public so the generated members injector can assign it directly; it stays null until
     * applicationComponent.inject runs in onCreate.
     */
    @Inject
    public UniwareLogger uniwareLogger;

    public static synchronized UniwareApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        Fabric.with(this, new Crashlytics());
        mInstance = this;
        // The queue must exist before the image loader below, which is built on top of it.
        requestQueue = getRequestQueue();
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .gsonModule(new GsonModule())
                .managerModule(new ManagerModule(this))
                .daoModule(new DaoModule(this))
                .firebaseModule(new FirebaseModule(this))
                .databaseModule(new DatabaseModule(this)).build();
        // Must run before configureLogback on the next line, because uniwareLogger is only filled
        // in here.
        applicationComponent.inject(this);
        uniwareLogger.configureLogback();
        imageLoader = new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    // Android's LruCache counts each entry as size 1 unless sizeOf is overridden,
                    // so this holds at most 20 bitmaps whatever their byte size.
                    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

                    @Override
                    public Bitmap getBitmap(String key) {
                        return cache.get(key);
                    }

                    @Override
                    public void putBitmap(String key, Bitmap bitmap) {
                        cache.put(key, bitmap);
                    }
                });
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * Creates the queue lazily on first use, so callers get a queue even if they run before
     * onCreate assigns it.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * A null or empty tag falls back to TAG; this overload keeps the request's own retry policy.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }


    /**
     * Replaces the request's retry policy: with Volley's DefaultRetryPolicy, one retry at
     * multiplier 1 grows the timeout from 100000 ms to 200000 ms for the second attempt. Tagging
     * with TAG lets cancelPendingRequests(TAG) cancel these requests.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT));
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing if no queue was ever created.
     */
    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Fetches the analytics instance on first call and reuses it afterwards; passing null keeps
     * the activity's own class name as the screen class.
     */
    public void sendCurrentActivityName(final Activity activity, final String currentActivityName) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        mFirebaseAnalytics.setCurrentScreen(activity, currentActivityName, null);
    }

    /**
     * Despite its name, this returns the registered FragmentChanger; getCurrentActivity returns
     * the Activity itself.
     */
    public FragmentChanger getActivity() {
        return fragmentChanger;
    }

    public void setActivity(FragmentChanger activity) {
        this.fragmentChanger = activity;
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.activity = currentActivity;
    }

    public Fragment getFragment() {
        return currentFragment;
    }

    public void setFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public FragmentType getCurrentPosition() {
        return fragmentType;
    }

    public void setCurrentPosition(FragmentType currentPosition) {
        this.fragmentType = currentPosition;
    }

    /**
     * Requires setActivity to have registered a FragmentChanger first, because fragmentChanger is
     * dereferenced without a check.
     */
    public void sendRequest(boolean isButtonEnabled) {
        fragmentChanger.setFragment(isButtonEnabled);
    }

    public void setFacilityChangeListener(OnFacilityChangeListener listener) {
        this.onFacilityChangeListener = listener;
    }

    /**
     * Silently does nothing when no listener has been registered.
     */
    public void changeFacility() {
        if (onFacilityChangeListener != null)
            notifyStateChange();
    }

    private void notifyStateChange() {
        onFacilityChangeListener.facilityChanged();
    }

    /**
     * After this call, getSelectedListStatusArray falls back to its default statuses, and the
     * location selection reads as null.
     */
    public void clearAllFilters() {
        selectedListLocsArray = null;
        selectedListStatusArray = null;
        isStatusFilter = false;
        isLocsFilterSet = false;
    }

    public boolean isStatusFilterSet() {
        return isStatusFilter;
    }

    public void setStatusFilter(boolean filterSet) {
        isStatusFilter = filterSet;
    }

    public boolean isLocsFilterSet() {
        return isLocsFilterSet;
    }

    public void setLocsFilterSet(boolean filterSet) {
        isLocsFilterSet = filterSet;
    }

    public JSONArray getSelectedListLocsArray() {
        return selectedListLocsArray;
    }

    public void setSelectedListLocsArray(JSONArray selectedLocsArray) {
        this.selectedListLocsArray = selectedLocsArray;
    }

    /**
     * Because && binds tighter than ||, a null or empty array is replaced with four default
     * statuses. That array is stored, so later calls return the same object. For example, after
     * clearAllFilters this returns ACTIVE, COUNT_REQUESTED, READY_FOR_COUNT and COUNT_IN_PROGRESS.
     */
    public JSONArray getSelectedListStatusArray() {

        if (selectedListStatusArray != null && selectedListStatusArray.length() == 0
                || selectedListStatusArray == null) {
            selectedListStatusArray = new JSONArray();
            selectedListStatusArray.put("ACTIVE");
            selectedListStatusArray.put("COUNT_REQUESTED");
            selectedListStatusArray.put("READY_FOR_COUNT");
            selectedListStatusArray.put("COUNT_IN_PROGRESS");
        }
        return selectedListStatusArray;
    }

    public void setSelectedListStatusArray(JSONArray selectedStatusArray) {
        this.selectedListStatusArray = selectedStatusArray;
    }

    /**
     * Reads through the getter, so the array may be null here; the status version below always
     * gets a non-empty array because of its defaults.
     */
    public ArrayList<Integer> getLocsListFromJsonArray() {
        return Utils.getListFromJsonArray(getSelectedListLocsArray());
    }

    public ArrayList<String> getStatusListFromJsonArray() {
        return Utils.getListFromJsonArray(getSelectedListStatusArray());
    }

    /**
     * Runs before onCreate, so MultiDex is installed before the initialization code there loads
     * any classes.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
