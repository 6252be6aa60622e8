/*
 * Runs one database check off the main thread: for IS_SCANNING_ALLOWED it passes two strings to
 * ItemDAO and returns the answer as a string, and any other query type yields null. The listener
 * receives the query type with the result, so one listener can tell several tasks apart.
 */
package com.sydevel.uniware.data.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.DatabaseQueryType;
import com.sydevel.uniware.domain.dao.ItemDAO;
import com.sydevel.uniware.domain.dao.PutawayItemDAO;

import javax.inject.Inject;

public class PutawayTask extends AsyncTask<Object, Void, Object> {

    private DatabaseQueryType databaseQueryType;
    private Context mContext;
    private PutawayTask.TaskListener mTaskListener;
    @Inject
    public ItemDAO itemDAO;
    @Inject
    public PutawayItemDAO putawayItemDAO;

    public PutawayTask(Context context, PutawayTask.TaskListener listener, DatabaseQueryType databaseQueryType) {
        this.mTaskListener = listener;
        this.databaseQueryType = databaseQueryType;
        // Keeps only the application context, which lives as long as the process rather than as
        // long as the passed-in context.
        this.mContext = context.getApplicationContext();
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }


    @Override
    protected Object doInBackground(Object... params) {
        switch (databaseQueryType) {
            case IS_SCANNING_ALLOWED:
                return itemDAO.isScanningAllowed((String) params[0], (String) params[1]).toString();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if(mTaskListener != null){
            mTaskListener.onTaskCompleted(databaseQueryType, result);
        }
    }

    public interface  TaskListener {
        void onTaskCompleted(DatabaseQueryType databaseQueryType, Object result);
    }
}
