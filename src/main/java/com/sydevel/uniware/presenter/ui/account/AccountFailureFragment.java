/*
 * Shows the failed-payment screen and, unless the user acts first, sends them back to
 * AccountActivity two seconds after each resume. The host activity must implement
 * MyDialogCallbackInterface. It is told which screen is showing when the view is created, and it
 * receives retry requests. The pending return is a Runnable posted on a Handler. Both click
 * listeners and the pause and destroy callbacks cancel it, so the timed return does not fire after
 * the user has chosen an action or the screen has left the foreground.
 */
package com.sydevel.uniware.presenter.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.presenter.util.callbacks.MyDialogCallbackInterface;
import com.sydevel.uniware.presenter.util.callbacks.OnDataLoad;

import javax.inject.Inject;

public class AccountFailureFragment extends Fragment implements OnDataLoad{
  private TextView backToMyAccount;
  private Button retryPayment;
  private Handler handler;
  private Runnable backtoAccount;
  @Inject
  public AnalyticsManager analyticsManager;
  private MyDialogCallbackInterface myDialogCallbackInterface;
  public AccountFailureFragment() {
    }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Injection must run before onResume, which calls analyticsManager.
    UniwareApplication.getInstance().getApplicationComponent().inject(this);
    final View fragmentRoot = inflater.inflate(R.layout.transaction_fail, container, false);
    // The cast throws ClassCastException if the hosting activity does not implement
    // MyDialogCallbackInterface.
    myDialogCallbackInterface = (MyDialogCallbackInterface) getActivity();
    myDialogCallbackInterface.methodToPassData("AccountFailureFragment");
    retryPayment = (Button) fragmentRoot.findViewById(R.id.retryPayment);
    backToMyAccount= (TextView) fragmentRoot.findViewById(R.id.backToMyAccount);
    return fragmentRoot;
  }

  @Override
  public void onResume() {
    super.onResume();
    analyticsManager.setCurrentScreen(getActivity(), AccountFailureFragment.class.getSimpleName());
    // A new Handler and Runnable are made on every resume, so after a pause the two-second timer
    // starts over rather than continuing.
    handler = new Handler();
     backtoAccount = new Runnable() {
      @Override
      public void run() {
        Intent i = new Intent(getActivity(), AccountActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the activities already in the task, so back
        // from AccountActivity does not return to this failure screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
      }
    };
    handler.postDelayed(backtoAccount,2000);
    backToMyAccount.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        handler.removeCallbacks(backtoAccount);
        Intent i=new Intent(getActivity(),AccountActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
      }
    });
    retryPayment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Cancelling first stops the automatic return from navigating away while the activity
        // handles the retry.
        handler.removeCallbacks(backtoAccount);
        myDialogCallbackInterface.retryPaymentOnFailure();
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    // Removing the pending Runnable here keeps AccountActivity from being launched while this
    // screen is in the background.
    handler.removeCallbacks(backtoAccount);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    handler.removeCallbacks(backtoAccount);
  }

  /**
   * The OnDataLoad callbacks are accepted but nothing here reacts to them.
   */
  @Override
  public void onSuccess(Object response) {

  }

  @Override
  public void onSuccess(Object response, int statusCode) {

  }

  @Override
  public void onFailure(Object response) {

  }
}
