/*
 * Hosts one fragment, whose class name is the "fragment" intent extra, under a toolbar whose clear
 * icon finishes the activity. The intent's extras become that fragment's arguments. Fragment
 * switches asked for through setFragment and setRequestedFragment are passed to a
 * CycleFragmentController, together with this activity and its support fragment manager. Text
 * posted to mHandler builds up in mInputCode until 300 ms pass with no new input; mRunnable then
 * asks the application for its fragment and clears the buffer.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.callbacks.ControllerCallbacks;

public class CycleActivityWithoutTab extends CycleBaseActivity   {
    /**
     * Created in onCreate, so both fragment-switch methods depend on onCreate having run.
     */
    private ControllerCallbacks mCycleControllerCallback;
    private String mInputCode = "";
    private String TAG = CycleActivity.class.getSimpleName();
    /**
     * Runs only after the input goes quiet, and clearing mInputCode makes the next chunk begin a
     * new code.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            UniwareApplication.getInstance().getFragment();
            mInputCode = "";
        }
    };
    // Appends each received chunk to the input code; the code is reset 300 ms after the last one
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            String input = (String) message.obj;
            // For example, "12" followed within 300 ms by "34" leaves "1234". Removing the pending
            // runnable before reposting restarts the 300 ms wait on each chunk.
            mInputCode = mInputCode + input;
            removeCallbacks(mRunnable);
            postDelayed(mRunnable, 300L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cycle_layout_without_tab);
        UniwareApplication.getInstance().setCurrentActivity(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_clear_white_48dp);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        mCycleControllerCallback = new CycleFragmentController();
        setSupportActionBar(toolbar);
        UniwareApplication.getInstance().setCurrentPage("Cycle Count");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        addFragment();
    }
    @Override
    public void setFragment(boolean val) {
        mCycleControllerCallback.changeFragment(val, this, getSupportFragmentManager());
    }
    @Override
    public void setRequestedFragment(FragmentType fragmentType) {
        mCycleControllerCallback.setRequestedFragment(fragmentType, this, getSupportFragmentManager());
    }
    @Override
    public void onBackPressed() {
       // disableBack comes from the base class; while it is true, back does nothing.
       if(!disableBack){
           finish();
       }
    }

    private void addFragment() {
        addFragment(getIntent().getExtras());
    }

    private void addFragment(Bundle bundle) {
        // Fragment.instantiate builds the class named by the "fragment" extra by reflection and
        // passes the same extras bundle as its arguments. This is how CountingFragment would
        // receive "shelfCode".
        Fragment fragment = Fragment.instantiate(CycleActivityWithoutTab.this, getIntent().getStringExtra("fragment"), bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment).commit();
    }
  @Override
    public void setToolbar(String name,  Drawable drawable){
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        // A null name hides the whole toolbar. Any other name is shown in the title_Main view,
        // along with the given navigation icon.
        if(name==null){
            toolbar.setVisibility(View.GONE);
        }
        else {
            toolbar.setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.title_Main)).setText(name);

            toolbar.setNavigationIcon(drawable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public boolean isLoaderVisible() {
        // Reports whether the loader view in this layout is on screen; GONE and INVISIBLE both
        // count as hidden.
        View view = (View) findViewById(R.id.loader);
        if (view.getVisibility() == View.VISIBLE)
            return true;
        else
            return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stores FragmentType.MANIFEST_LIST under the current_fragment key each time this activity
        // resumes.
        UniwareSharedPreference.putString(getApplicationContext(), getString(R.string.current_fragment), FragmentType.MANIFEST_LIST.toString());
    }

    @Override
    public void onPageChange(int pageNo) {

    }
}
