/*
 * Shows two inventory totals, in stock and out of stock, on a screen with the navigation drawer,
 * and opens StockActivity on the matching tab when a row is tapped. onCreate injects
 * inventoryManager, then sentRequests fires both count requests at once. The same pair of requests
 * runs again whenever the drawer closes and on swipe-to-refresh. One TransparentProgressDialog is
 * shown before each pair and hidden by every callback, success or failure, and onStop dismisses
 * it.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.InventoryManager;
import com.sydevel.uniware.domain.models.server.response.InventoryResponse;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class HomeInventoryActivity extends NavigationActivity {
  @Inject
  InventoryManager inventoryManager;
  /**
   * Count labels for the two rows; each is written only by its own request's success callback in
   * sentRequests.
   */
  TextView instock, outstock;
  UniwareApplication mAnalytics;
  /**
   * Shared by all three refresh paths: it is shown before each sentRequests call and hidden by
   * whichever callback answers first, so it can close while the other count is still loading.
   */
  TransparentProgressDialog progressDialog;
  TextView title;
  private RelativeLayout instockLayout, outstockLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_inventory);
    // Injection must come before the sentRequests call below, since that call uses
    // inventoryManager.
    UniwareApplication.getInstance().getApplicationComponent().inject(this);

    progressDialog = new TransparentProgressDialog(this);
    instock = (TextView) findViewById(R.id.tvCount1);
    outstock = (TextView) findViewById(R.id.tvCount2);
    mAnalytics = (UniwareApplication) getApplication();
    progressDialog.show();
    sentRequests();

    instockLayout = (RelativeLayout) findViewById(R.id.rlRow1);
    outstockLayout = (RelativeLayout) findViewById(R.id.rlRow2);

    leftDrawerList = (ListView) findViewById(R.id.left_drawer);
    mToolbar = (Toolbar) findViewById(R.id.toolbar);
    drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
    profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
    leftDrawerList.addHeaderView(profileView);

    initDrawer(NavigatorActivitiesList.INVENTORY);

    ActionBarDrawerToggle drawerToggle =
        new ActionBarDrawerToggle(HomeInventoryActivity.this, drawerLayout, mToolbar,
            R.string.drawer_open, R.string.drawer_close) {

          // Each time the drawer closes, both counts are fetched again behind the progress dialog;
          // opening the drawer fetches nothing.
          public void onDrawerClosed(View view) {
            super.onDrawerClosed(view);
            progressDialog.show();

            sentRequests();
          }

          public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
          }
        };
    drawerLayout.setDrawerListener(drawerToggle);
    setDrawerToggle(drawerToggle);
    mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));

    title = (TextView) findViewById(R.id.title_Main);
    title.setText(getString(R.string.title_activity_inventory));

    instockLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        Intent stockIntent = new Intent(HomeInventoryActivity.this, StockActivity.class);
        // Tab index 0 opens StockActivity on its first tab for the in-stock row; the out-of-stock
        // row below passes 1.
        stockIntent.putExtra("SELECTED_TAB", 0);
        startActivity(stockIntent);
      }
    });

    outstockLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        Intent stockIntent = new Intent(HomeInventoryActivity.this, StockActivity.class);
        stockIntent.putExtra("SELECTED_TAB", 1);
        startActivity(stockIntent);

      }
    });
    SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
    swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        progressDialog.show();

        sentRequests();
        // The swipe spinner stops at once rather than when the answers arrive; the progress dialog
        // is what covers the wait.
        swipeLayout.setRefreshing(false);
      }
    });

  }

  @Override
  protected void onResume() {
    super.onResume();
    UniwareApplication.getInstance().setCurrentPage("Inventory");
    mAnalytics.sendCurrentActivityName(this, HomeInventoryActivity.class.getSimpleName());

  }

  /**
   * Sends the in-stock and out-of-stock requests one after the other without waiting, so their
   * answers may arrive in either order; both start at offset 0, with null and 0 for the other two
   * arguments.
   */
  private void sentRequests() {
    int start = 0;
    inventoryManager.getInStockInventory(start, null, 0, new HandheldResponseListener() {
      @Override
      public void onSuccess(Object data, int statusCode) {
        if (data != null && data instanceof InventoryResponse) {
          InventoryResponse inventoryResponse = (InventoryResponse) data;
          // A label changes only when the data is an InventoryResponse whose successful flag is
          // true; otherwise the old count stays. If resultCount or rows is null the label is
          // cleared, e.g. a successful reply with resultCount 12 but rows null shows an empty
          // label.
          if (inventoryResponse.getSuccessful() != null && inventoryResponse.getSuccessful()) {
            List<InventoryResponse.Row> inventoryRows = inventoryResponse.getRows();
            String inStock = "";
            if (inventoryResponse.getResultCount() != null && inventoryRows != null) {
              inStock = Utils.formatCount(inventoryResponse.getResultCount().toString());
              instock.setText(inStock);
            } else {
              instock.setText(inStock);
            }
          }

        }
        // Reached on every success path, including data of another type, so an unusable reply
        // still hides the dialog.
        progressDialog.hide();

      }

      @Override
      public void onFailure(Object error) {
        progressDialog.hide();
      }
    });

    inventoryManager.getOutStockInventory(start, null, 0, new HandheldResponseListener() {
      @Override
      public void onSuccess(Object data, int statusCode) {
        if (data != null && data instanceof InventoryResponse) {
          InventoryResponse inventoryResponse = (InventoryResponse) data;
          // Same rules as the in-stock callback, but it writes to outstock; the local named
          // inStock holds the out-of-stock count here.
          if (inventoryResponse.getSuccessful() != null && inventoryResponse.getSuccessful()) {
            List<InventoryResponse.Row> inventoryRows = inventoryResponse.getRows();
            String inStock = "";

            if (inventoryResponse.getResultCount() != null && inventoryRows != null) {
              inStock = Utils.formatCount(inventoryResponse.getResultCount().toString());
              outstock.setText(inStock);
            } else {
              outstock.setText(inStock);
            }
          }

        }
        progressDialog.hide();
      }

      @Override
      public void onFailure(Object error) {
        progressDialog.hide();

      }
    });
  }

  @Override
  public void onStop() {
    super.onStop();
    // Dismissed so the dialog is not left attached once the activity is no longer visible.
    progressDialog.dismiss();
  }

}
