/*
 * Swaps the manifest screens in the activity's fragment container and decides which screen follows
 * on forward or back navigation. The two entry points, setRequestedFragment and changeFragment,
 * each start a new transaction, capture the activity, drawer and toolbar, and clear the back stack
 * before calling setFragment, which relies on those fields already being set. Each shown screen is
 * recorded in the UniwareApplication singleton (activity, fragment, position), and changeFragment
 * reads that position back to pick the next screen. Submitting a signature goes through
 * ManifestManager asynchronously, and its listener moves on to the details screen when it
 * succeeds.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.ManifestManager;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.manifest.filter.ManifestFilterFragment;
import com.sydevel.uniware.presenter.util.LogsUtils;
import com.sydevel.uniware.presenter.util.callbacks.ControllerCallbacks;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManifestFragmentController extends Fragment implements ControllerCallbacks {
    private String TAG = ManifestFragmentController.class.getSimpleName(); //$NON-NLS$
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ManifestActivity manifestActivity;
    /**
     * Holds one transaction, which can be committed only once, so each entry point begins a fresh
     * one before calling setFragment.
     */
    private FragmentTransaction fragmentTransaction;
    private ManifestManager manifestManager;
    private HandheldResponseListener sendSignatureResponseListner;

    /**
     * This function is responsible for handling the fragment views on very basis of mode
     */

    @Override
    public void setFragment(FragmentType fragmentType) {
        LOG.debug("setFragment mode {}", fragmentType.name()); //$NON-NLS$
        // The toolbar is shown for every screen; the drawer is only unlocked for MANIFEST_LIST and
        // otherwise keeps the locked-closed mode set by the entry points.
        toolbar.setVisibility(View.VISIBLE);
        Fragment fragment = null;
        String tag = "";
        switch (fragmentType) {
            case MANIFEST_LIST:
                fragment = ManifestListFragment.newInstance();
                tag = ManifestListFragment.class.getSimpleName();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                break;
            case SIGNATURE:
                fragment = SignatureFragment.newInstance();
                tag = SignatureFragment.class.getSimpleName();
                break;
            case MANIFEST_CREATE:
                fragment = CreateManifestFragment.newInstance();
                tag = CreateManifestFragment.class.getSimpleName();
                break;
            case CROSSDOC_MANIFEST_CREATE:
                fragment = CrossDocCreateManifestFragment.newInstance();
                tag = CrossDocCreateManifestFragment.class.getSimpleName();
                break;
            case MANIFEST_ITEM_DETAIL:
                fragment = ManifestDetailsFragment.newInstance();
                tag = ManifestDetailsFragment.class.getSimpleName();
                break;
            case MANIFEST_FILTER:
                fragment = ManifestFilterFragment.newInstance();
                tag = ManifestFilterFragment.class.getSimpleName();
                break;

            case ADD_SHIPPING_PACKAGE:
                fragment = AddShippingPackageFragment.newInstance();
                tag = AddShippingPackageFragment.class.getSimpleName();
                break;

            // Any type without its own case, such as SPLASH from changeFragment, shows the list.
            // The drawer stays locked here because only the MANIFEST_LIST case unlocks it.
            default:
                fragment = ManifestListFragment.newInstance();
                tag = ManifestListFragment.class.getSimpleName();
        }
        try {
            // Every switch branch assigns a fragment, so only the finishing check can skip the
            // commit.
            if (fragment != null && !manifestActivity.isFinishing()) {
                // Records the screen now shown; changeFragment uses the recorded fragment and
                // position on its next call.
                UniwareApplication.getInstance().setActivity(manifestActivity);
                UniwareApplication.getInstance().setFragment(fragment);
                UniwareApplication.getInstance().setCurrentPosition(fragmentType);
                // commitAllowingStateLoss lets the replace go through even after the activity has
                // saved its state, at the cost of the change possibly not surviving a restore.
                fragmentTransaction.replace(R.id.fragment_container, fragment, tag).addToBackStack(null).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            LogsUtils.logException(e);
        }
    }

    /**
     * This function is responsible for calling the desired page among the manifest pages
     */
    @Override
    public void setRequestedFragment(FragmentType fragmentType, Activity activity, FragmentManager supportFragmentManager) {
        LOG.debug("setRequestedFragment pos {}", fragmentType.name()); //$NON-NLS$
        // Both the transaction and the view fields must be ready before setFragment, which reads
        // them.
        fragmentTransaction = supportFragmentManager.beginTransaction();
        manifestActivity = (ManifestActivity) activity;
        drawerLayout = manifestActivity.findViewById(R.id.drawerLayout);
        toolbar = manifestActivity.findViewById(R.id.toolbar);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setVisibility(View.VISIBLE);
        manifestActivity.initDrawer(NavigatorActivitiesList.MANIFEST);
        // Empties the back stack so the requested screen is the only entry left after setFragment
        // adds it.
        clearBackStack(supportFragmentManager);
        setFragment(fragmentType);
    }

    /**
     * This method is responsible for initiating the forward or back navigation
     */
    @Override
    public void changeFragment(boolean forward, Activity activity, FragmentManager supportFragmentManager) {
        LOG.debug("changeFragment {}", forward); //$NON-NLS$
        clearBackStack(supportFragmentManager);
        fragmentTransaction = supportFragmentManager.beginTransaction();
        manifestActivity = (ManifestActivity) activity;
        drawerLayout = manifestActivity.findViewById(R.id.drawerLayout);
        toolbar = manifestActivity.findViewById(R.id.toolbar);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A new manager is created on each call; addSignature depends on it being set here.
        manifestManager = new ManifestManager(manifestActivity);

        // No recorded fragment means nothing has been shown yet, so SPLASH falls to the default
        // case in setFragment and the list is displayed.
        if (UniwareApplication.getInstance().getFragment() == null) // null check and go back to first page if cached values received at activity launch
            setFragment(FragmentType.SPLASH);
        else {
            FragmentType fragmentType = UniwareApplication.getInstance().getCurrentPosition();
            // Signature forward submits the signature, back shows details. Either create screen
            // goes forward to details and back to the list. Details goes forward to signature and
            // back to the list. Filter only handles back, to the list; other positions change
            // nothing.
            switch (fragmentType) {
                case SIGNATURE:
                    if (forward)
                        addSignature();
                    else
                        setFragment(FragmentType.MANIFEST_ITEM_DETAIL);
                    break;
                case MANIFEST_CREATE:
                    if (!forward)
                        setFragment(FragmentType.MANIFEST_LIST);
                    else
                        setFragment(FragmentType.MANIFEST_ITEM_DETAIL);
                    break;
                case CROSSDOC_MANIFEST_CREATE:
                    if (!forward)
                        setFragment(FragmentType.MANIFEST_LIST);
                    else
                        setFragment(FragmentType.MANIFEST_ITEM_DETAIL);
                    break;
                case MANIFEST_ITEM_DETAIL:
                    if (forward)
                        setFragment(FragmentType.SIGNATURE);
                    else
                        setFragment(FragmentType.MANIFEST_LIST);
                    break;

                case MANIFEST_FILTER:
                    if (!forward)
                        setFragment(FragmentType.MANIFEST_LIST);
                    break;
            }
        }
    }

    private void addSignature() {
        // On success the details screen is shown. On failure only the loader is dismissed, so the
        // user stays on the signature screen.
        sendSignatureResponseListner = new HandheldResponseListener() {
            @Override
            public void onSuccess(Object response, int responseCode) {
                setFragment(FragmentType.MANIFEST_ITEM_DETAIL);
            }

            @Override
            public void onFailure(Object error) {
                manifestActivity.dismissLoader();
            }
        };
        // The loader is shown before the request starts so it covers the asynchronous call until
        // one of the callbacks runs.
        manifestActivity.showLoader();
        manifestManager.addSignatureRequest(sendSignatureResponseListner);
    }

    /**
     * This function is responsible for clearing entire backstack
     */

    public void clearBackStack(FragmentManager supportFragmentManager) {
        try {
            if (supportFragmentManager.getBackStackEntryCount() > 0) {
                // Clear the back stack
                FragmentManager.BackStackEntry first = supportFragmentManager.getBackStackEntryAt(0);
                // Popping the bottom entry inclusively removes it and every entry above it, which
                // leaves the stack empty. With a count of zero there is nothing to pop.
                supportFragmentManager.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown, so the caller goes on to show the next screen.
            LogsUtils.logException(e);
        }
    }
}
