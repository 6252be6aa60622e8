/*
 * Shows the license agreement in a plain activity. The toolbar carries a back arrow and a fixed
 * title, and a WebView renders an HTML page bundled in the app's assets. Tapping the arrow calls
 * onBackPressed, which closes this screen the same way the system Back key does.
 */
package com.sydevel.uniware.presenter.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sydevel.uniware.R;

public class LicenseActivity extends Activity {

    private WebView webview;
    private TextView title;
    private String line1 = "";
    private TextView licenseText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);

        title = (TextView) findViewById(R.id.title_Main);
        title.setText(getString(R.string.title_activity_license));

        webview = (WebView) findViewById(R.id.webview);
        webview.loadUrl("file:///android_asset/LicenseAgreement.html");

        // ContextCompat resolves the colour resource on both old and new API levels.
        mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the framework show the options menu, but nothing is added to it
        // here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed here with no action; any other item goes to the
        // framework's default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
