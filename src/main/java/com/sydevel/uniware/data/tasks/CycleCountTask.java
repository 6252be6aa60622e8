/*
 * Runs one cycle-count or non-barcoded-item database operation off the main thread and hands the
 * result back on the main thread. The constructor fixes the operation type and fills the two DAO
 * fields through the application component. doInBackground then picks the DAO call by that type,
 * and onPostExecute passes the type together with the raw result to the listener, so one listener
 * can serve several kinds of task.
 */
package com.sydevel.uniware.data.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.DatabaseQueryType;
import com.sydevel.uniware.domain.dao.CycleCountDAO;
import com.sydevel.uniware.domain.dao.NonBarcodedItemDAO;

import javax.inject.Inject;

public class CycleCountTask extends AsyncTask<Object, Void, Object> {
    @Inject
    CycleCountDAO cycleCountDAO;
    @Inject
    NonBarcodedItemDAO nonBarcodedItemDAO;
    private TaskListener mTaskListener;
    private DatabaseQueryType databaseQueryType;

    private Context mContext;

    public CycleCountTask(Context context, TaskListener listener, DatabaseQueryType databaseQueryType) {

        mTaskListener = listener;
        this.databaseQueryType = databaseQueryType;
        // The application context is kept instead of the caller's, so a pending task does not hold
        // on to an Activity.
        mContext = context.getApplicationContext();
        UniwareApplication.getInstance().getApplicationComponent().inject(this);

    }

    @Override
    protected Object doInBackground(Object... params) {

        // Each case casts params by index, so the caller must pass the layout its type expects; a
        // wrong count or type throws on the background thread.
        switch (databaseQueryType) {

            case IS_SCANNING_ALLOWED:
                return cycleCountDAO.retrieveItems((String) params[0]);
            case INSERT_CYCLE_ITEM:
                return cycleCountDAO.insertCycleItem((String) params[0], (String) params[1]);
            case RETRIEVE_NONBARCODED_ITEMS:
                return nonBarcodedItemDAO.retreiveNonBarcodedItems((String) params[0]);
            case INSERT_NONBARCODED_ITEMS:
                // Needs seven params: the Boolean at index 6 and values at 0 to 5, where 1 to 5 go
                // through toString and must not be null.
                return nonBarcodedItemDAO.insertNonBroodedItem((Boolean) params[6], (String) params[0], params[1].toString(), params[2].toString(), params[3].toString(),
                        params[4].toString(), params[5].toString());
            case UPDATE_NONBARCODED_ITEMS:
                return nonBarcodedItemDAO.updateNonBarcodedItems(params[0].toString(), params[1].toString());
            case RETRIEVE_SYNC:
                return nonBarcodedItemDAO.retreiveShelfDataForSync();
            case DELETE_AFTER_SYNC:
                // Because of &&, the cycle-count delete runs only if the non-barcoded delete
                // returned true, and the result is true only if both did.
                return (nonBarcodedItemDAO.deleteShelveCodeRow(new String[]{(String) params[0]}) && cycleCountDAO.deleteShelveCodeRow(new String[]{(String) params[0]}));
            case DELETE_ITEM_SHELF:
                return cycleCountDAO.deleteItemsFromShelf(new String[]{(String) params[0]});
            case RETRIEVE_SHELVES:
                return nonBarcodedItemDAO.retreiveShelves((String) params[0], (String) params[1]);
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {

        // Runs on the main thread; with no listener the result is dropped.
        if (mTaskListener != null)
            mTaskListener.onTaskCompleted(databaseQueryType, result);
    }

    public interface TaskListener {
        void onTaskCompleted(DatabaseQueryType databaseQueryType, Object result);
    }
}
