/*
 * Saves the shelf list received from the server to a private file and reads it back, off the main
 * thread. The query type given to the constructor picks one of three operations. It can save an
 * AllShelfResponse passed as the first execute argument, load only its shelf codes, or load the
 * whole response; any other type does nothing. doInBackground does the file I/O and Gson
 * conversion, and onPostExecute passes the result to the listener on the main thread, tagged with
 * the same query type. Read and write failures are logged, not thrown, so callers get null or an
 * empty list.
 */
package com.sydevel.uniware.data.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.DatabaseQueryType;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.models.server.response.AllShelfResponse;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.inject.Inject;

public class ShelvesTask extends AsyncTask<Object, Void, Object> {
    /**
     * Every case reads or writes this one file in the app's private storage, so renaming it leaves
     * earlier saved data unreachable.
     */
    private static final String SHELF_FILE_NAME = "shelves.txt";

    private PutawayTask.TaskListener taskListener;
    private Context context;
    private DatabaseQueryType databaseQueryType;

    @Inject
    public AnalyticsManager analyticsManager;

    public ShelvesTask(PutawayTask.TaskListener taskListener, Context context, DatabaseQueryType databaseQueryType) {
        this.taskListener = taskListener;
        // Keeps the application context rather than the caller's, so the task does not hold on to
        // an Activity or other short-lived context while it runs.
        this.context = context.getApplicationContext();
        this.databaseQueryType = databaseQueryType;
        // Fills analyticsManager through the application's Dagger component; the field stays null
        // until this call.
        UniwareApplication.getInstance().getApplicationComponent().inject(ShelvesTask.this);
    }

    @Override
    protected Object doInBackground(Object... params) {
        Gson gson = new Gson();
        switch (databaseQueryType) {
            case INSERT_SHELVES:
                // params[0] must be an AllShelfResponse; any other type throws ClassCastException
                // here, before the try block below.
                String serializedResponse = gson.toJson((AllShelfResponse) params[0]);
                try {
                    // MODE_PRIVATE replaces any existing content, so each insert overwrites the
                    // previously saved list instead of appending to it.
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(SHELF_FILE_NAME, Context.MODE_PRIVATE));
                    outputStreamWriter.write(serializedResponse);
                    outputStreamWriter.close();
                }
                catch (Exception e) {
                    // A failed write is only logged; the task still finishes with a null result,
                    // the same as a successful one.
                    Log.e("Exception", "File write failed: " + e.toString());
                }
                return null;

            case RETRIEVE_SHELVES:
                // Stays empty when the file is missing or unreadable; Gson parses an empty string
                // to null, which the check below turns into an empty list.
                String shelfResponse = "";
                try {
                    InputStream inputStream = context.openFileInput(SHELF_FILE_NAME);
                    if ( inputStream != null ) {
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String receiveString;
                        StringBuilder stringBuilder = new StringBuilder();
                        // readLine drops line breaks, so lines are joined with no separator; for
                        // JSON this changes nothing outside string values.
                        while ((receiveString = bufferedReader.readLine()) != null ) {
                            stringBuilder.append(receiveString);
                        }
                        inputStream.close();
                        shelfResponse = stringBuilder.toString();
                    }
                }
                catch (FileNotFoundException e) {
                    Log.e("Exception", "File not found: " + e.toString());
                } catch (IOException e) {
                    Log.e("Exception", "Can not read file: " + e.toString());
                }
                try {
                    AllShelfResponse shelfUpsertResponse = gson.fromJson(shelfResponse, AllShelfResponse.class);
                    // A null response or one with zero shelf codes gives a new empty ArrayList, so
                    // this path hands the listener a list, not null.
                    if (shelfUpsertResponse == null || shelfUpsertResponse.getShelfCodes().size() <= 0) {
                        return new ArrayList<String>();
                    }
                    return shelfUpsertResponse.getShelfCodes();
                }catch (JsonSyntaxException jsonSyntaxException){
                    Crashlytics.log("Shelf response " + shelfResponse);
                    Crashlytics.logException(jsonSyntaxException);
                    return new ArrayList<String>();
                }

            case RETRIEVE_SHELF_RESPONSE:
                // Unlike RETRIEVE_SHELVES, this case returns the whole AllShelfResponse, and
                // returns null for a missing, empty or unparseable file.
                String shelfResponseJson = "";
                try {
                    InputStream inputStream = context.openFileInput(SHELF_FILE_NAME);
                    if ( inputStream != null ) {
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String receiveString;
                        StringBuilder stringBuilder = new StringBuilder();
                        while ((receiveString = bufferedReader.readLine()) != null ) {
                            stringBuilder.append(receiveString);
                        }
                        inputStream.close();
                        shelfResponseJson = stringBuilder.toString();  // read the response, convert to object, or return null in exception case
                    }
                }
                catch (FileNotFoundException e) {
                    Log.e("Uniware_Exception", "File not found: " + e.toString());
                } catch (IOException e) {
                    Log.e("Uniware_Exception", "Can not read file: " + e.toString());
                }
                AllShelfResponse allShelfResponse;
                try {
                    allShelfResponse = gson.fromJson(shelfResponseJson, AllShelfResponse.class);
                }catch (Exception e){
                    Crashlytics.log(shelfResponseJson);
                    Crashlytics.logException(e);
                    allShelfResponse = null;
                }
                Log.d("Uniware_response", "RETRIEVE_SHELF_RESPONSE");
                return allShelfResponse;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The query type is passed back with the result so the listener knows whether to expect
        // null, a list of shelf codes or an AllShelfResponse.
        if (taskListener != null) {
            taskListener.onTaskCompleted(databaseQueryType, result);
        }
    }
}
