package com.sydevel.uniware.presenter.util;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.sydevel.uniware.R;
import com.sydevel.uniware.data.db.DatabaseWrapper;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.domain.receiver.GcmBroadcastReceiver;
import com.sydevel.uniware.presenter.ui.account.AccountRechargeAmountActivity;
import com.sydevel.uniware.presenter.ui.alerts.BrokenConnectorsActivity;
import com.sydevel.uniware.presenter.ui.alerts.OrdersActivity;
import com.sydevel.uniware.presenter.ui.suggestions.SuggestionActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * Runs each delivered intent on the IntentService worker thread. The helpers below build
 * tap-through notifications and record each one in SQLite.
 */
public class GcmIntentService extends IntentService {
  public static final int NOTIFICATION_ID = 1;
  private NotificationManager mNotificationManager;
  NotificationCompat.Builder builder;
  String TAG = "devtag";
  public static final String BROKEN_CONNECTOR_HEADER = "Broken Connectors Alert";

  public static final String FAILED_ALERTS_HEADER = "Failed Orders Alert";

  public static final String ACCOUNT_RECHARGE_HEADER = "Low Balance Alert";

  public static final String SUGGESTED_RECOMMENDATION_HEADER = "Price Suggestion";

  public GcmIntentService() {
    super("GcmIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    intent.getExtras();
    GcmBroadcastReceiver.completeWakefulIntent(intent);
  }

  /**
   * Nothing is shown or saved unless the user is logged in. Fewer than three colon-separated
   * fields throws ArrayIndexOutOfBoundsException. A colon inside the message shifts the fields.
   */
  private void sendNotification(String header1, String byMsg2) {

    Boolean loggedIn = UniwareSharedPreference.getBoolean(
        getApplicationContext(), "isLoggedIn", false);
    String userName = UniwareSharedPreference.getString(
        getApplicationContext(), "username", "");
    if ((null != byMsg2) && loggedIn) {
      String header = "";
      String message = "";
      String ActivityName = "";
      // Payload format: header:message:username
      String[] parseValues = byMsg2.split(":");
      header = Utils.nullToEmpty(parseValues[0]);
      message = Utils.nullToEmpty(parseValues[1]);
      ActivityName = Utils.nullToEmpty(parseValues[2]);
      // The exact comparison drops alerts meant for another account before anything is saved.
      if (!ActivityName.equals(userName)) {
        return;
      }
      /*
       * Create an intent which triggers when the notification is tapped.
       */

      if (header.length() > 0 && message.length() > 0) {
        PendingIntent resultPendingIntent = null;
        int ActivityId = 0;
        // Headers must match the constants exactly, case included. An unknown header is still
        // saved and shown, under id 0 and with no tap action.
        switch (header) {
          case BROKEN_CONNECTOR_HEADER:
            // ActivityId doubles as the notification id. A new alert of the same kind replaces the
            // one still showing, and unknown headers share id 0 with broken-connector alerts.
            ActivityId = 0;
            Intent intent = new Intent(this, BrokenConnectorsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            /*
             * The stack builder object will contain an artificial back stack for
             * the started Activity. This ensures that navigating backward from
             * the Activity leads out of your app to the Home screen.
             */
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder.addParentStack(BrokenConnectorsActivity.class);
            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(intent);
            // FLAG_ONE_SHOT lets this PendingIntent fire only once.
            resultPendingIntent = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_ONE_SHOT);
            break;
          case FAILED_ALERTS_HEADER:
            ActivityId = 1;
            Intent intent1 = new Intent(this, OrdersActivity.class);
            // Opens the orders screen on its first tab.
            intent1.putExtra("SELECTED_TAB", 0);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            /*
             * The stack builder object will contain an artificial back stack for
             * the started Activity. This ensures that navigating backward from
             * the Activity leads out of your app to the Home screen.
             */
            TaskStackBuilder stackBuilder1 = TaskStackBuilder.create(this);
            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder1.addParentStack(OrdersActivity.class);
            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder1.addNextIntent(intent1);
            resultPendingIntent = stackBuilder1.getPendingIntent(0,
                PendingIntent.FLAG_ONE_SHOT);
            break;

          case ACCOUNT_RECHARGE_HEADER:
            ActivityId = 2;
            Intent intent2 = new Intent(this, AccountRechargeAmountActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            /*
             * The stack builder object will contain an artificial back stack for
             * the started Activity. This ensures that navigating backward from
             * the Activity leads out of your app to the Home screen.
             */
            TaskStackBuilder stackBuilder2 = TaskStackBuilder.create(this);
            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder2.addParentStack(AccountRechargeAmountActivity.class);
            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder2.addNextIntent(intent2);
            resultPendingIntent = stackBuilder2.getPendingIntent(0,
                PendingIntent.FLAG_ONE_SHOT);
            break;

          case SUGGESTED_RECOMMENDATION_HEADER:
            ActivityId = 3;
            Intent intent3 = new Intent(this, SuggestionActivity.class);
            intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            /*
             * The stack builder object will contain an artificial back stack for
             * the started Activity. This ensures that navigating backward from
             * the Activity leads out of your app to the Home screen.
             */
            TaskStackBuilder stackBuilder3 = TaskStackBuilder.create(this);
            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder3.addParentStack(SuggestionActivity.class);
            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder3.addNextIntent(intent3);
            resultPendingIntent = stackBuilder3.getPendingIntent(0,
                PendingIntent.FLAG_ONE_SHOT);
            break;
          default:
            break;
        }

        // Saving happens for every header that passes the checks above, known or not.
        saveNotificationToSqlite(byMsg2, ActivityId);
        /*
         * Create a NotificationCompat.Builder object to define the notification
         * settings
         */
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        android.support.v4.app.NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(this)
                /*
                 * Set the small icon
                 */
                .setSmallIcon(getNotificationIcon()).setContentTitle(header).setContentText(message)
                /*
                 * Dismiss the notification when tapped and set the pending intent
                 * to be initiated when the user touches the notification
                 */
                .setAutoCancel(true).setSound(soundUri)
                .setColor(
                    getApplicationContext().getResources().getColor(R.color.primaryColorDark))
                .setContentIntent(resultPendingIntent);

        if (notificationBuilder != null) {
          NotificationManager notificationManager =
              (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
          notificationManager.notify(ActivityId, notificationBuilder.build());
        }
      }
    }
  }

  private int getNotificationIcon() {
    // From Lollipop on, the small icon is drawn as a silhouette, so a separate white icon is used.
    // Earlier versions show the launcher icon.
    boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
    return useWhiteIcon ? R.drawable.notification_icon : R.drawable.ic_launcher;
  }

  /**
   * "NotifcationCount" is set to the existing row count plus one, which counts the row about to be
   * written. The table and key are spelled "Notifcation…" and must match the database and other
   * readers exactly.
   */
  private void saveNotificationToSqlite(String byMessage2,
                                        int ActivityId) {
    SQLiteDatabase database = new DatabaseWrapper(this).getWritableDatabase();
    Date date = new Date();
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    // Only the day of the month (1–31) is kept. A message received on the 5th stores 5.
    int day = cal.get(Calendar.DATE);

    // count(*) always returns exactly one row, so the loop body runs once.
    Cursor mCount = database.query("NotifcationsInfo", new String[]{" count(*) "},
        null, null, null, null, null);

    if (mCount.moveToFirst()) {
      do {
        int count = mCount.getInt(0);
        UniwareSharedPreference.putInt(getApplicationContext(), "NotifcationCount",
            count + 1);

        Log.d("msg", count + "count---------------");
      } while (mCount.moveToNext());
    }
    mCount.close();

    ContentValues notification = new ContentValues();
    notification.put("Message", byMessage2);

    notification.put("ReceivedDate", cal.get(Calendar.DATE));

    notification.put("ActivityId", ActivityId);

    // replace() inserts the row, or overwrites an existing row that conflicts on a unique key.
    database.replace("NotifcationsInfo", "null", notification);
    database.close();
  }
}
