/*
 * Activity that only passes onCreate to BaseActivity and sets no layout of its own; its OnDataLoad
 * and PageChangeListner callbacks all have empty bodies, so loaded data, failures and page changes
 * are ignored.
 */
package com.sydevel.uniware.presenter.ui.inventory;

import android.os.Bundle;

import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.callbacks.OnDataLoad;
import com.sydevel.uniware.presenter.util.callbacks.PageChangeListner;

public class InventoryDetailActivity extends BaseActivity implements OnDataLoad, PageChangeListner {

    protected static final String tag = "InventoryDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFailure(Object data) {

    }

    @Override
    public void onSuccess(Object data, int offset) {

    }

    @Override
    public void onPageChange(int postionId) {

    }
}
