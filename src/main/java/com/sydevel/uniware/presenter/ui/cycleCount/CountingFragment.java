/*
 * Runs the counting of one shelf, whose code comes from the "shelfCode" argument. Each scanned
 * code is sent through a CycleCountTask with INSERT_CYCLE_ITEM, and each completion reloads the
 * counted items with IS_SCANNING_ALLOWED into the recycler. Scanning the shelf code itself,
 * instead of an item, finishes the host activity. A tappable label shows the non-barcoded count:
 * RETRIEVE_NONBARCODED_ITEMS loads it, and a numeric dialog stores a new value through
 * INSERT_NONBARCODED_ITEMS. Tapping a counted row asks for confirmation before DELETE_ITEM_SHELF
 * removes it. Every database result comes back through a TaskListener callback, and every query is
 * skipped while mShelveCode is null.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.DatabaseQueryType;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.data.tasks.CycleCountTask;
import com.sydevel.uniware.presenter.adapters.cycleCount.CountAdapter;
import com.sydevel.uniware.presenter.adapters.cycleCount.JSONArrayAdapter;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.SoundUtils;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;
import com.sydevel.uniware.presenter.util.callbacks.NetworkAvailable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CountingFragment extends BaseFragment implements JSONArrayAdapter.OnRecyclerItemClick<JSONObject>,
        IBackPressListener, NetworkAvailable {

    private static final String TAG = CountingFragment.class.getSimpleName();
    /**
     * Used only by currentShelveScanned to log each shelf-code check.
     */
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private CountAdapter mCycleItemsAdapter;
    private String mCycleCountCode = "";
    private EditText mScanEditText;
    private ImageView mSubmitArrow;
    /**
     * Read from the "shelfCode" argument in onCreateView. Every query method checks it for null
     * before executing, and it is also the toolbar title.
     */
    private String mShelveCode;
    private View mLine;
    /**
     * Label that shows the non-barcoded count; tapping it opens the numeric entry dialog.
     */
    private TextView nonBarcodedItems;

    /**
     * The fragment is returned without arguments, so the caller must attach a bundle holding
     * "shelfCode" before the view is created. onCreateView calls getArguments().getString on it
     * directly.
     */
    public static CountingFragment getInstance() {
        return new CountingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row click asks for confirmation before removing an item. No, or cancelling the dialog
        // with back or an outside touch, re-enables the row. After Yes, updateList rebinds the rows.
        mCycleItemsAdapter = new CountAdapter(this) {
            @Override
            public void onClick(View view) {
                // Each row's tag carries its JSONObject, and "itemCode" is the key shown in the
                // prompt and sent to the delete.
                final JSONObject json = (JSONObject) view.getTag();
                // Keeping the row disabled while the dialog is open stops further taps on it from
                // opening a second dialog.
                view.setEnabled(false);
                showDialog("Do you want to remove " + json.optString("itemCode") + " ?", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // The delete and the reload start as two separate tasks, one right
                                // after the other, and the success toast comes from the delete's
                                // own callback.
                                deleteItemFromShelf(json.optString("itemCode"));
                                updateList();
                                view.setEnabled(false);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                view.setEnabled(true);
                                break;

                        }

                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        view.setEnabled(true);
                    }
                });
            }
        };
    }

    @Override
    protected void setAdapter() {
        // Exposes the adapter built in onCreate through the base class field mAdapter.
        mAdapter = mCycleItemsAdapter;
    }

    @Override
    public void onFragmentViewCreated() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.start_count_layout, container, false);
        nonBarcodedItems = (TextView) mFragmentView.findViewById(R.id.nonBarcodedItems);
        nonBarcodedItems.setOnClickListener(this);
        mLine = mFragmentView.findViewById(R.id.line);
        mSubmitArrow = (ImageView) mFragmentView.findViewById(R.id.submitArrow);
        // The arrow starts disabled and is enabled only while the field holds text.
        // assignItemsToShelve returns early while it is disabled, so an empty field never submits.
        mSubmitArrow.setEnabled(false);
        mSubmitArrow.setOnClickListener(this);
        mScanEditText = (EditText) mFragmentView.findViewById(R.id.scanitem);
        mScanEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter submits, so one press submits once. The key-down
                // returns false and goes on to the EditText.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    assignItemsToShelve();
                    return true;
                }
                return false;
            }
        });
        mScanEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // With text, the underline takes the primary color and the focused height. Without
                // text, it takes the faded color and the unfocused height. Both branches set the
                // same arrow drawable.
                if (s.toString() != null && s.toString().length() > 0) {
                    mSubmitArrow.setEnabled(true);
                    mSubmitArrow.setImageResource(R.drawable.ic_arrow_black_disabled);
                    mLine.setBackgroundResource(R.color.uniware_primary);
                    ViewGroup.LayoutParams layoutParams = mLine.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                    mLine.setLayoutParams(layoutParams);
                } else {
                    mSubmitArrow.setEnabled(false);
                    mSubmitArrow.setImageResource(R.drawable.ic_arrow_black_disabled);
                    mLine.setBackgroundResource(R.color.uniware_black_12opacity);
                    ViewGroup.LayoutParams layoutParams = mLine.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                    mLine.setLayoutParams(layoutParams);
                }
            }
        });
        mScanEditText.requestFocus();

        // The shelf code must be read before updateNonBarCodedItems, which passes it to its query.
        mShelveCode = getArguments().getString("shelfCode");
        updateNonBarCodedItems();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void updateList() {
        // Queries the counted items for the shelf code, binds the returned JSONArray to the
        // adapter and reattaches it. It then scrolls to position getItemCount(), the end of the
        // list.
        CycleCountTask cycleCountTask = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType query, Object data) {

                JSONArray cycleItemsList = (JSONArray) data;
                mCycleItemsAdapter.setJSONArray(cycleItemsList);
                mRecyclerView.setAdapter(mCycleItemsAdapter);
                if (mRecyclerView != null) {
                    mRecyclerView.smoothScrollToPosition(mCycleItemsAdapter.getItemCount());
                }
            }
        }, DatabaseQueryType.IS_SCANNING_ALLOWED);
        if (mShelveCode != null)
            cycleCountTask.execute(mShelveCode);

    }

    private void updateNonBarCodedItems() {
        CycleCountTask task = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType query, Object data) {
                // A result of -1 leaves the label text as it was. Any other count replaces it.
                Integer nonBCitemList = (Integer) data;
                if (nonBCitemList != -1)
                    nonBarcodedItems.setText("No of Non Barcoded items : " + data.toString());
            }
        }, DatabaseQueryType.RETRIEVE_NONBARCODED_ITEMS);
        if (mShelveCode != null)
            task.execute(mShelveCode);

    }

    /**
     * The task receives only the item code. The mShelveCode null check only decides whether the
     * call runs.
     */
    private void deleteItemFromShelf(String ItemCode) {
        CycleCountTask task = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType query, Object data) {
                boolean isItemDeleted = (boolean) data;
                if (isItemDeleted) {
                    Toast.makeText(getContext(), "Item removed from shelf", Toast.LENGTH_SHORT).show();
                }
            }
        }, DatabaseQueryType.DELETE_ITEM_SHELF);

        if (mShelveCode != null)
            task.execute(ItemCode);
    }

    private void insertNonBarCodedItems(String data) {
        CycleCountTask task = new CycleCountTask(mActivity, new CycleCountTask.TaskListener() {
            @Override
            public void onTaskCompleted(DatabaseQueryType query, Object data) {
                // The label is overwritten with whatever the insert task returns, with no -1 check
                // as in updateNonBarCodedItems.
                nonBarcodedItems.setText("No of non barcoded items: " + data.toString());
            }
        }, DatabaseQueryType.INSERT_NONBARCODED_ITEMS);


        if (mShelveCode != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The arguments go in this order: shelf code, the dialog's entered count (possibly
                // an empty string), then quantity, putawayPendingCount, picklistPendingCount and
                // subCycleCountCode from the fragment arguments, and finally false. Without an
                // arguments bundle nothing is stored.
                task.execute(mShelveCode, data, bundle.getString("quantity"),
                        bundle.getString("putawayPendingCount"), bundle.getString("picklistPendingCount"), bundle.getString("subCycleCountCode"), false);
            }
        }
    }


    private void assignItemsToShelve() {
        // The keypad closes first, whatever the outcome of the submit.
        Utils.closeKeypad(mActivity, getView());
        // A disabled arrow means the field is empty or a submit is already in flight. The arrow is
        // disabled below and stays so until the field's text changes again.
        if (!mSubmitArrow.isEnabled()) {
            return;
        }
        // Matching ignores case, so with shelf "A-01" a scan of "a-01" ends the count. The
        // comparison uses the untrimmed text, while item submits are trimmed: "A-01 " fails the
        // match and is sent as item "A-01".
        if (currentShelveScanned()) {
            Toast.makeText(mActivity, "Finishing Cycle Count for " + mShelveCode, Toast.LENGTH_SHORT).show();
            mActivity.finish();
            return;

        } else {
            if (mScanEditText.getText() != null) {
                mSubmitArrow.setEnabled(false);
                mSubmitArrow.setImageResource(R.drawable.ic_arrow_black_disabled);
                mActivity.showLoader();
                CycleCountTask cycleCountTask = new CycleCountTask(mActivity,
                        new CycleCountTask.TaskListener() {
                            @Override
                            public void onTaskCompleted(DatabaseQueryType query, Object data) {
                                // A false result only adds the "already performed" toast. The
                                // success message, success sound, field clearing and list reload
                                // run on both results.
                                boolean result = (boolean) data;
                                if (!result) {
                                    Toast.makeText(mActivity, "Count for the item is already performed", Toast.LENGTH_SHORT).show();
                                }
                                mActivity.dismissLoader();
                                // Clearing the field fires afterTextChanged, which disables the
                                // arrow again and restores the unfocused underline.
                                mScanEditText.setText("");
                                ToastUtils.showSuccessMessage(mActivity.getApplicationContext(), mActivity.getResources().getString(R.string.scanning_successfull));
                                SoundUtils.playSuccessSound(mActivity.getApplicationContext());
                                updateList();
                            }
                        }, DatabaseQueryType.INSERT_CYCLE_ITEM);
                cycleCountTask.execute(mScanEditText.getText().toString().trim(), mShelveCode);

            } else {
                SoundUtils.playErrorSound(mActivity.getApplicationContext());
                ToastUtils.showErrorMessage(mActivity, getResources().getString(R.string.wrong_putaway_code));
            }
        }
    }

    private boolean currentShelveScanned() {
        LOG.debug("currentShelveScanned");
        // Needs a non-null mShelveCode, because equalsIgnoreCase is called on it.
        if (mShelveCode.equalsIgnoreCase(mScanEditText.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void connected(boolean isConnected) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFragmentBackPressed() {
        // Back never leaves this screen; it only reminds the user that scanning the shelf code
        // ends the count.
        ToastUtils.showInfoMessage(mActivity.getApplicationContext(), "Scan Shelve code to complete scanning");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stores FragmentType.CYCLE under the current_fragment key each time the fragment resumes.
        UniwareSharedPreference.putString(mActivity.getApplicationContext(), mActivity.getString(R.string.current_fragment), FragmentType.CYCLE.toString());
        mActivity.setToolbar(TextUtils.concat(mShelveCode).toString(), mActivity.getResources().getDrawable(R.drawable.ic_menu_white_48dp));
        toolbar.setNavigationIcon(null);
        // Turns the activity's back button off while counting, which matches the hint shown in
        // onFragmentBackPressed.
        mActivity.setBackButtonDisabled(true);
        UniwareApplication.getInstance().sendCurrentActivityName(getActivity(), CountingFragment.class.getSimpleName());
        // The adapter is reattached, and both the item list and the non-barcoded count are
        // reloaded on every resume, not only the first.
        mRecyclerView.setAdapter(mCycleItemsAdapter);

        updateList();
        updateNonBarCodedItems();
    }

    @Override
    public void onRecyclerItemClick(int position, JSONObject item) {

    }

    @Override
    public void onClick(View v) {
        // Only the arrow and the non-barcoded label register this fragment as their listener. Row
        // clicks go to the adapter's onClick override in onCreate.
        if (v.getId() == R.id.submitArrow) {
            assignItemsToShelve();
        } else if (v.getId() == R.id.nonBarcodedItems) {
            showDialogForNonBarCodedItems();
        }
    }

    private void changeFragment() {
        UniwareApplication.getInstance().sendRequest(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the search and filter entries that the inherited menu provides.
        MenuItem item = menu.findItem(R.id.search);
        item.setVisible(false);
        MenuItem item1 = menu.findItem(R.id.filter);
        item1.setVisible(false);
    }


    private void showDialogForNonBarCodedItems() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        dialogBuilder.setTitle("Enter No of Non barcoded items");
        dialogBuilder.setIcon(R.drawable.ic_launcher);
        final EditText input = new EditText(mActivity);
        // The number input type limits typing to digits. OK still passes the text as it is,
        // including an empty string.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialogBuilder.setView(input);
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String data = input.getText().toString();
                insertNonBarCodedItems(data);
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        dialogBuilder.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Both buttons share one listener, which tells them apart by its which argument. Pressing a
     * button dismisses the dialog without calling cancelListener, which only runs on back or an
     * outside touch.
     */
    private void showDialog(final String message, DialogInterface.OnClickListener listener,
                            DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setTitle("Item Removal");
        dialogBuilder.setIcon(R.drawable.ic_launcher);
        dialogBuilder.setMessage(message);
        dialogBuilder.setNegativeButton("No", listener);
        dialogBuilder.setPositiveButton("Yes", listener);
        dialogBuilder.setOnCancelListener(cancelListener);
        dialogBuilder.show();
    }



}
