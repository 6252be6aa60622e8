/*
 * Runs scanned-item table work off the main thread and hands the result, with its query type, to a
 * listener of the PutawayTask listener type. The query type chosen at construction selects one
 * ScannedItemsDAO call, whose arguments are read by position from the execute parameters. Query
 * types without a case yield null.
 */
package com.sydevel.uniware.data.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.DatabaseQueryType;
import com.sydevel.uniware.domain.dao.ItemDAO;
import com.sydevel.uniware.domain.dao.ScannedItemsDAO;

import javax.inject.Inject;

public class ScannedItemTask extends AsyncTask<Object, Void, Object> {

    private Context mContext;
    private DatabaseQueryType databaseQueryType;
    private PutawayTask.TaskListener mTaskListener;

    @Inject
    public ScannedItemsDAO scannedItemsDAO;
    @Inject
    public ItemDAO itemDAO;

    public ScannedItemTask(Context context, DatabaseQueryType databaseQueryType, PutawayTask.TaskListener mTaskListener){
        this.databaseQueryType = databaseQueryType;
        this.mTaskListener = mTaskListener;
        mContext = context.getApplicationContext();
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    protected Object doInBackground(Object... params) {
        switch (databaseQueryType) {
            // Here IS_SCANNING_ALLOWED asks whether one code was already scanned and returns that
            // answer as a string, unlike PutawayTask, which checks two strings against ItemDAO.
            case IS_SCANNING_ALLOWED:
                return scannedItemsDAO.isAlreadyScanned((String)params[0]).toString();
            case INSERT_SCANNED_ITEM:
                return scannedItemsDAO.insertItemCode((String)params[0], (String)params[1]);
            case INSERT_SCANNED_SKUCODE:
                return scannedItemsDAO.insertScannedSku((String) params[0], (String) params[1], (String) params[2], (Integer) params[3]);
            case RETRIEVE_SCANNED_ITEMS:
                return scannedItemsDAO.fetchAllScannedItem();
            case DELETE_SCANNED_CODES:
                return scannedItemsDAO.restartScannedItemTable();
            // For RETRIEVE_SHELF_CODE the listener receives the result of getLastScannedItem as it
            // is.
            case RETRIEVE_SHELF_CODE:
                return scannedItemsDAO.getLastScannedItem();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if(mTaskListener != null){
            mTaskListener.onTaskCompleted(databaseQueryType, result);
        }
    }
}
