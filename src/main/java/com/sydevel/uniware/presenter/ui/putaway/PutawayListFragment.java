/*
 * Shows a pageable list of putaways from PutawayManager and lets the user open one by typing or
 * scanning its code, tapping a row, or pressing enter, then hands control to the host
 * PutawayActivity to switch screens. onAttach must run first: it casts the host activity and fills
 * the injected managers that onCreateView and every later callback use. onCreateView wires the
 * views and loads the first page through updateViewWithData, and EndlessScrollListener asks for
 * later pages by offset as a drag nears the end of the list. The userScrolled flag is shared
 * between the fragment and the listener, and the submit arrow's enabled state, set in
 * afterTextChanged, gates onSubmitButtonClick.
 */
package com.sydevel.uniware.presenter.ui.putaway;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.UniwareError;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.enums.server.PutawayStatus;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.MemoryManager;
import com.sydevel.uniware.domain.managers.PermissionManager;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.domain.models.server.response.PutawayResponse;
import com.sydevel.uniware.presenter.adapters.putaway.PutawayListAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.ui.BaseFragment;
import com.sydevel.uniware.presenter.util.Events;
import com.sydevel.uniware.presenter.util.KeypadUtils;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.StringUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.view.edittext.FloatLabeledEditText;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance acts as its own click, row-tap, text-change and key listener, so the callbacks
 * below share the view fields set in onCreateView.
 */
public class PutawayListFragment extends BaseFragment implements IBackPressListener,
    View.OnClickListener,
    AdapterView.OnItemClickListener,
    TextWatcher,
    View.OnKeyListener {

  private static final String TAG = "PutawayListFragment";
  private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

  /**
   * Stays null until onAttach runs the application component's inject; the fields are public
   * because the injector assigns them directly.
   */
  @Inject public AnalyticsManager analyticsManager;
  @Inject public PutawayManager putawayManager;
  @Inject public PermissionManager permissionManager;
  @Inject public UniwareConfigManager uniwareConfigManager;
  @Inject public MemoryManager memoryManager;

  /**
   * Set in onAttach by a cast, so hosting this fragment in any other activity throws
   * ClassCastException there.
   */
  private PutawayActivity putawayActivity;
  private Handler handler;
  private ImageButton addPutawayImageButton;
  private EditText putawayCodeEditText;
  private ListView putawayListView;
  private PutawayListAdapter putawayListAdapter;
  private MontserratRegularTextView blankScreen;
  /**
   * Posted on handler by onKey and removed in onDestroyView, so a delayed submit never runs after
   * the view is gone.
   */
  private Runnable submitButtonRunnable;
  private ImageView submitArrowImageView;
  private TextView line;
  private SwipeRefreshLayout swipeRefreshLayout;
  /**
   * True only between a touch scroll and the next idle state; onScroll loads pages only while it
   * is true, so layout changes without a drag never fetch more rows.
   */
  private boolean userScrolled;
  private DrawerLayout drawerLayout;

  public PutawayListFragment() {
    // Required empty public constructor
  }

  public static PutawayListFragment newInstance(Bundle bundle) {
    PutawayListFragment putawayListFragment = new PutawayListFragment();
    putawayListFragment.setArguments(bundle);
    return putawayListFragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.putawayActivity = (PutawayActivity) activity;
    // Injection has to happen here, before onCreateView, because updateViewWithData calls
    // uniwareConfigManager and putawayManager right away.
    UniwareApplication.getInstance().getApplicationComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    final View view = inflater.inflate(R.layout.putaway_list_fragment, container, false);
    putawayCodeEditText = (EditText) view.findViewById(R.id.putawaycode);
    FloatLabeledEditText floatLabeledEditText = (FloatLabeledEditText) view.findViewById(R.id.edittext_container);
    floatLabeledEditText.setHintColor(R.color.color_white);
    putawayCodeEditText.setCursorVisible(true);
    LinearLayout submitLayout = (LinearLayout) view.findViewById(R.id.submitButton);
    submitArrowImageView = ((ImageView) view.findViewById(R.id.submitArrow));
    submitLayout.setOnClickListener(this);
    userScrolled = false;
    // The arrow starts disabled; afterTextChanged enables it once the code field holds any
    // character.
    submitArrowImageView.setEnabled(false);
    line = (TextView) view.findViewById(R.id.line);
    putawayCodeEditText.addTextChangedListener(this);
    putawayCodeEditText.setOnKeyListener(this);
    putawayListView = (ListView) view.findViewById(R.id.list);
    // The adapter starts empty and is filled only by the list callbacks below.
    putawayListAdapter = new PutawayListAdapter(putawayActivity, new ArrayList<DataTableResponse.Row>());
    putawayListView.setAdapter(putawayListAdapter);
    putawayListView.setDivider(null);
    putawayListView.setOnScrollListener(new PutawayListFragment.EndlessScrollListener());
    putawayListView.setOnItemClickListener(this);
    handler = new Handler();
    submitButtonRunnable = new Runnable() {
      @Override public void run() {
        onSubmitButtonClick();
      }
    };
    swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
    // Pull-to-refresh reloads from offset 0 the same way as the first load.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        LOG.debug("onRefresh");
        updateViewWithData();
      }
    });
    addPutawayImageButton = (ImageButton) view.findViewById(R.id.addbutton);
    addPutawayImageButton.setOnClickListener(this);
    blankScreen = (MontserratRegularTextView) view.findViewById(R.id.blankScreen);
    updateViewWithData();
    setHasOptionsMenu(true);
    LOG.debug("onCreateView");
    return view;
  }

  /**
   * Requests the first page (offset 0). When rows come back, it replaces the adapter contents and
   * installs a new scroll listener, so paging restarts from page 0. An empty or null response
   * shows the blank screen only if the adapter already holds nothing, so a refresh that returns no
   * rows keeps the old ones. On failure it only stops the loader and the refresh spinner.
   */
  private void updateViewWithData() {
    decideCreatePutawayButtonVisibility();
    putawayManager.getPutawayList(0, new HandheldResponseListener<DataTableResponse>() {
      @Override public void onSuccess(DataTableResponse response, int handheldResponseCode) {
        putawayActivity.dismissLoader();
        swipeRefreshLayout.setRefreshing(false);
        if (response != null && response.getRows().size() > 0) {
          if (putawayListView != null && putawayListView.getVisibility() == View.GONE) {
            blankScreen.setVisibility(View.GONE);
            putawayListView.setVisibility(View.VISIBLE);
          }
          putawayListAdapter.clear();
          putawayListAdapter.setData(response.getRows());
          // A new listener resets currentPage, previousTotal and loading, which would otherwise
          // still count the rows from before the refresh.
          putawayListView.setOnScrollListener(new PutawayListFragment.EndlessScrollListener());
        }else if(putawayListAdapter.getCount() == 0) {
          blankScreen.setVisibility(View.VISIBLE);
          putawayListView.setVisibility(View.GONE);
        }
      }

      @Override public void onFailure(Object errorResponse) {
        LOG.error("failed to get new data for list");
        putawayActivity.dismissLoader();
        swipeRefreshLayout.setRefreshing(false);
      }
    });
  }

  private void decideCreatePutawayButtonVisibility() {
    if(uniwareConfigManager.isCreatePutawayEnabled()) {
      addPutawayImageButton.setVisibility(View.VISIBLE);
    } else {
      addPutawayImageButton.setVisibility(View.GONE);
    }
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.submitButton:
        onSubmitButtonClick();
        break;
      case R.id.addbutton:
        onCreatePutawayClicked();
        break;
    }
  }

  private void onCreatePutawayClicked() {
    putawayActivity.changeFragment(FragmentType.PUTAWAY, Events.CREATE_PUTAWAY);
  }

  /**
   * Guards run in order: the keypad closes first, then the call stops when completing putaways is
   * off or the arrow is disabled, and only then is the code checked and fetched.
   */
  private void onSubmitButtonClick() {

    KeypadUtils.closeKeypad(putawayActivity, getView());
    // Stops here when completing putaways is off.
    if(!uniwareConfigManager.isPutawayCompleteEnabled()) {
      LOG.error("Access resource missing for putaway complete");
      return;
    }
    // The arrow is disabled when the field is empty or while a lookup is running, so repeated taps
    // or enter presses send at most one request.
    if(!submitArrowImageView.isEnabled()) {
      return;
    }
    // Text of only spaces, such as "   ", passes afterTextChanged's untrimmed length check and
    // enables the arrow, but it fails here and shows the wrong-code toast.
    if (StringUtils.isNotEmpty(putawayCodeEditText.getText().toString().trim())) {
      String putawayCode = putawayCodeEditText.getText().toString().trim();
      // The arrow stays disabled after the reply, because both callbacks clear the field and
      // afterTextChanged then sees empty text; the user has to type again.
      submitArrowImageView.setEnabled(false);
      submitArrowImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
      putawayActivity.showLoader();
      putawayManager.getPutaway(putawayCode, new HandheldResponseListener<PutawayResponse>() {
        @Override public void onSuccess(PutawayResponse putawayResponse, int handheldResponseCode) {
          putawayActivity.dismissLoader();
          putawayCodeEditText.setText("");
          // Assumes a success reply always carries a putaway DTO; its status picks the next
          // screen.
          changeFragment(putawayResponse.getPutawayDTO().getStatus());
        }

        @Override public void onFailure(Object errorResponse) {
          putawayCodeEditText.setText("");
          putawayActivity.dismissLoader();
          if(errorResponse != null) {
            // The error is treated as a String code; any code other than PERMISSION_DENIED only
            // clears the field and dismisses the loader.
            String responseCode = (String) errorResponse;
            if(UniwareError.PERMISSION_DENIED.name().equals(responseCode)) {
              showPutawayPermissionDialog();
            }
          }
        }
      });
    } else {
      ToastUtils.showErrorMessage(putawayActivity, getResources().getString(R.string.wrong_putaway_code));
    }
  }

  /**
   * PENDING opens the pending-putaway screen; every other status, null included, opens the
   * created-putaway screen.
   */
  private void changeFragment(String status) {
    putawayActivity.decideToShowMemoryDialog();
    if(PutawayStatus.PENDING.name().equals(status)) {
      putawayActivity.changeFragment(FragmentType.PUTAWAY, Events.PENDING_PUTAWAY_CLICKED);
    } else {
      putawayActivity.changeFragment(FragmentType.PUTAWAY, Events.CREATED_PUTAWAY_CLICKED);
    }
  }

  @Override public void onFragmentBackPressed() {
    putawayActivity.finish();
  }

  @Override
  public void onResume() {
    super.onResume();
    analyticsManager.setCurrentScreen(getActivity(), TAG);
    // Saves this screen as the current fragment in shared preferences whenever it resumes.
    UniwareSharedPreference.putString(putawayActivity.getApplicationContext(), putawayActivity.getString(R.string.current_fragment),
        FragmentType.PUTAWAY.toString());
    putawayActivity.setToolbar(putawayActivity.getString(R.string.putaway_title),
        putawayActivity.getResources().getDrawable(R.drawable.ic_menu_white_48dp));
    Toolbar toolbar = (Toolbar) putawayActivity.findViewById(R.id.toolbar);
    drawerLayout = (DrawerLayout) putawayActivity.findViewById(R.id.drawerLayout);
    // The toolbar's navigation icon toggles the left drawer and closes the keypad first.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Utils.closeKeypad(putawayActivity.getApplicationContext(), getView());
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
          drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
          drawerLayout.openDrawer(Gravity.LEFT);
        }
      }
    });
  }

  @Override
  public void onDestroyView() {
    handler.removeCallbacks(submitButtonRunnable);
    super.onDestroyView();
  }

  /**
   * Row values are positional: index 6 is read as the status and index 0 as the code. Setting a
   * non-empty code fires afterTextChanged, which enables the arrow before onSubmitButtonClick
   * checks it; an empty code leaves the arrow disabled, so the submit returns silently.
   */
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    DataTableResponse.Row row = (DataTableResponse.Row) parent.getItemAtPosition(position);
    String status = row.getValues().get(6);
    if (StringUtils.equalsAny(status, PutawayStatus.PENDING.name(), PutawayStatus.CREATED.name())) {
      putawayCodeEditText.setText((CharSequence) row.getValues().get(0));
      onSubmitButtonClick();
    } else {
      ToastUtils.showErrorMessage(putawayActivity.getApplicationContext(), "Putaway is in " + status + " state");
      SoundUtils.playErrorSound(putawayActivity.getApplicationContext());
    }
  }

  /**
   * Loads more rows as the user drags near the list end. loading is true while a request is
   * pending, previousTotal is the item count last seen, and currentPage counts pages already
   * shown. Example: the first page delivers 25 rows, total goes 0→25, so loading clears and
   * currentPage becomes 1; the next trigger then asks for offset 1*25=25.
   */
  public class EndlessScrollListener implements AbsListView.OnScrollListener {
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;
    private int startingPageIndex = 0;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if (userScrolled) {
        // A shrinking list (for example after a clear) resets paging to the starting page, and an
        // empty list waits for rows before paging again.
        if (totalItemCount < previousTotal) {
          this.currentPage = this.startingPageIndex;
          this.previousTotal = totalItemCount;
          if (totalItemCount == 0) { this.loading = true; }
        }

        // Growth in the item count means the pending page has arrived, so another request may go
        // out.
        if (loading && (totalItemCount > previousTotal)) {
          loading = false;
          previousTotal = totalItemCount;
          currentPage++;
        }

        // Fires when the items not yet shown fit within the threshold. Example: total 25, 8
        // visible, first visible 12 gives 25-8=17 <= 12+5=17, so it loads.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && userScrolled) {
          putawayActivity.showLoader();
          LOG.debug("onScroll");
          putawayManager.getPutawayList(currentPage * 25,
              new HandheldResponseListener<DataTableResponse>() {
                @Override public void onSuccess(DataTableResponse response, int handheldResponseCode) {
                  LOG.debug("onscroll list refreshed with new data");
                  putawayActivity.dismissLoader();
                  if (response != null && response.getRows().size() > 0) {
                    if (putawayListView != null && putawayListView.getVisibility() == View.GONE) {
                      blankScreen.setVisibility(View.GONE);
                      putawayListView.setVisibility(View.VISIBLE);
                    }
                    // Unlike updateViewWithData, this does not clear the adapter before setting
                    // the new rows.
                    putawayListAdapter.setData(response.getRows());
                  } else if (putawayListAdapter.getCount() == 0) {
                    blankScreen.setVisibility(View.VISIBLE);
                    putawayListView.setVisibility(View.GONE);
                  }
                }

                @Override public void onFailure(Object errorResponse) {
                  LOG.error("onscroll failed to get new data for list");
                  putawayActivity.dismissLoader();
                  // A failed page clears the pending flag, so a later drag can retry the same
                  // offset.
                  loading = false;
                }
              });
          // Marks a request as pending so further scroll events do not send duplicates until the
          // item count grows.
          this.loading = true;
        }
      }
    }

    /**
     * Only a finger drag turns paging on, and coming to rest turns it off; a fling keeps the
     * previous value.
     */
    @Override public void onScrollStateChanged(AbsListView absListView, int scrollState) {
      if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
        userScrolled = true;
      } else if (scrollState == SCROLL_STATE_IDLE) {
        userScrolled = false;
      }
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * Switches the arrow icon, the underline colour and the underline height between the enabled
   * (non-empty) and disabled (empty) looks.
   */
  @Override public void afterTextChanged(Editable s) {
    if (s != null && s.toString().length() > 0) {
      submitArrowImageView.setEnabled(true);
      submitArrowImageView.setImageResource(R.drawable.ic_arrow_white);
      line.setBackgroundResource(R.color.color_white);
      ViewGroup.LayoutParams lp = line.getLayoutParams();
      lp.height = putawayActivity.getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
      line.setLayoutParams(lp);
    } else {
      submitArrowImageView.setEnabled(false);
      submitArrowImageView.setImageResource(R.drawable.ic_arrow_white_disabled);
      line.setBackgroundResource(R.color.uniware_white_24opacity);
      ViewGroup.LayoutParams lp = line.getLayoutParams();
      lp.height = putawayActivity.getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
      line.setLayoutParams(lp);
    }
  }

  /**
   * Debounces enter: each key-up cancels any pending submit and schedules a new one 300 ms later,
   * so quick repeats, for example from a scanner, give one submit. Returning false lets the
   * EditText still handle the key.
   */
  @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
    // If the event is a key-up event on the "enter" button
    if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
      handler.removeCallbacks(submitButtonRunnable);
      handler.postDelayed(submitButtonRunnable, 300);
    }
    return false;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_main, menu);
    decideFilterVisibility(menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * The filter item is shown every time this menu is built.
   */
  private void decideFilterVisibility(Menu menu) {
    menu.findItem(R.id.filter).setVisible(true);
  }

  /**
   * Home is consumed without doing anything, and unknown items return false so other handlers can
   * take them.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    switch (itemId) {
      case android.R.id.home:
        break;
      case R.id.filter:
        onFilterClicked();
        break;
      default:
        return false;
    }
    return true;
  }

  private void onFilterClicked() {
    // The loader is dismissed before leaving, so it is not left showing over the filter screen.
    putawayActivity.dismissLoader();
    putawayActivity.changeFragment(FragmentType.PUTAWAY, Events.FILTER_CLICKED);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int grantResults[]) {
    LOG.debug("onRequestPermissionsResult {}", grantResults);
    // Only request code 1 with at least one result is handled, and only the first grant result is
    // checked.
    if (requestCode == 1 && grantResults.length > 0) {
      boolean readWritePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
      if (readWritePermission) {
        ToastUtils.showSuccessMessage(putawayActivity.getApplicationContext(), "Read write permission Granted");
        SoundUtils.playSuccessSound(putawayActivity.getApplicationContext());
      } else {
        ToastUtils.showErrorMessage(putawayActivity.getApplicationContext(),
            "Permission Denied, You cannot use putaway. Go to settings to enable it");
        SoundUtils.playErrorSound(putawayActivity.getApplicationContext());
      }
    }
  }

  /**
   * Shown when a lookup fails with PERMISSION_DENIED. OK requests read/write permission only on
   * API 23 and later; on older versions it just closes the dialog.
   */
  private void showPutawayPermissionDialog() {
    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= 23) {
          permissionManager.requestReadWritePermission(getActivity());
        }
      }
    };

    new AlertDialog.Builder(putawayActivity).setMessage("You need read write permission to work with putaway")
        .setPositiveButton("OK", onClickListener)
        .setNegativeButton("Cancel", null)
        .create()
        .show();
  }
}
