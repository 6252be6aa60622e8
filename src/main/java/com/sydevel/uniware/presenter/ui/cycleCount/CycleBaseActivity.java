/*
 * Serves as the shared base for cycle-count screens. It shows and hides a full-screen loader over
 * a blur layer, sets the toolbar title and navigation icon, inflates the main options menu and
 * keeps two flags for subclasses. Its FragmentChanger and PageChangeListner callbacks are empty
 * here, so subclasses override them to act.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.callbacks.FragmentChanger;
import com.sydevel.uniware.presenter.util.callbacks.LoaderListener;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;

public abstract class CycleBaseActivity extends NavigationActivity implements FragmentChanger, LoaderListener, PageChangeListner
{
    protected boolean     disableBack = false;
    /**
     * Never assigned in this class, so a subclass must set it before showLoader, dismissLoader or
     * setToolbar run, or those calls throw a NullPointerException.
     */
    protected Toolbar     toolbar;
    private boolean isSearchPresses;


    public void setBackButtonDisabled(boolean disabled)
    {
        this.disableBack = disabled;

    }

    /**
     * Requires the current layout to contain views with the ids blur and loader, because
     * findViewById returns null otherwise.
     */
    public void showLoader()
    {
        toolbar.setEnabled(true);
        findViewById(R.id.blur).setVisibility(View.VISIBLE);
        findViewById(R.id.loader).setVisibility(View.VISIBLE);
    }

    public void dismissLoader()
    {
        toolbar.setEnabled(false);
        findViewById(R.id.blur).setVisibility(View.GONE);
        findViewById(R.id.loader).setVisibility(View.GONE);
    }

    @Override
    public void setRequestedFragment(FragmentType type)
    {

    }

    @Override
    public void setFragment(boolean sendtobackfragment)
    {
    }

    @Override
    public void onPageChange(int position)
    {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    public void setToolbar(String title, Drawable drawable)
    {
        // The title goes into a custom TextView in the layout rather than into the toolbar's own
        // title.
        TextView textView = (TextView) findViewById(R.id.title_Main);
        textView.setText(title);
        toolbar.setNavigationIcon(drawable);
    }

    public boolean isSearchPresses() {
        return isSearchPresses;
    }

    public void setSearchPresses(boolean searchPresses) {
        isSearchPresses = searchPresses;
    }
}
