/*
 * Declares one callback that receives an Android Intent.
 */
package com.sydevel.uniware.presenter.util.callbacks;

import android.content.Intent;

public interface INewIntentListener {
    void onNewIntent(Intent intent);
}
