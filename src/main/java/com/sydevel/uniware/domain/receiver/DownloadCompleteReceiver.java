/*
 * Reacts to the system's download-complete broadcast by looking up the download recorded through
 * setData and, if its status is successful, starting the stored activity's class with the file's
 * local URI. setData must run before any broadcast arrives, because onReceive reads all three
 * fields it sets.
 */
package com.sydevel.uniware.domain.receiver;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    private DownloadManager downloadManager;
    private Long enqueue;
    private Activity activity;

    public void setData(DownloadManager downloadManager, long enqueue, Activity activity) {
        this.downloadManager = downloadManager;
        this.enqueue = enqueue;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Log.d("Uniware_DownloadRecicv", action);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            // The download is looked up by the id passed to setData, not by the broadcast's id.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(enqueue);
            Cursor c = downloadManager.query(query);
            try {
                // The query matches by a single id; if the cursor has no row, no download matches
                // and nothing is started.
                if (c.moveToFirst()) {
                    int columnIndex = c
                            .getColumnIndex(DownloadManager.COLUMN_STATUS);
                    // Downloads that failed or are still running fall through with no action.
                    if (DownloadManager.STATUS_SUCCESSFUL == c
                            .getInt(columnIndex)) {

                        String uriString = c
                                .getString(c
                                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));


                        // Builds an explicit intent for the stored activity's class. With
                        // SINGLE_TOP, an instance already at the top of the task receives it
                        // through onNewIntent instead of a new instance being created. The
                        // "uriString" extra and the copied action tell that activity which file
                        // finished.
                        Intent i = new Intent(context.getApplicationContext(), activity.getClass());
                        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.putExtra("uriString", uriString);
                        i.setAction(intent.getAction());
                        context.startActivity(i);

                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a column or starting
                // the activity throws.
                c.close();
            }

        }

    }
}
