/*
 * A help and feedback screen inside the navigation drawer. onCreate sets the drawer fields it
 * inherits from NavigationActivity, then calls initDrawer with the HELP_AND_FEEDBACK entry and
 * hands a drawer toggle to the base class. The Send button passes the typed query to EmailUtils.
 */
package com.sydevel.uniware.presenter.ui.helpFeedback;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.EmailUtils;

/**
 * Help and feedback screen inside the navigation drawer: a short help text and a query box sent
 * to the support address by e-mail.
 */
public class HelpActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // leftDrawerList, mToolbar, drawerLayout and profileView are inherited fields, and all of
        // them are set before initDrawer is called.
        leftDrawerList = (ListView) findViewById(R.id.left_drawer);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.title_Main)).setText("Help and Feedback");
        mToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        profileView = getLayoutInflater().inflate(R.layout.side_profileview, null);
        // The profile view is added as the drawer list's header, so it sits above the navigation
        // entries.
        leftDrawerList.addHeaderView(profileView);
        initDrawer(NavigatorActivitiesList.HELP_AND_FEEDBACK);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close);
        // The toggle follows the drawer's open and close events and ties them to the toolbar
        // button. setDrawerToggle then hands the same toggle to the base class.
        drawerLayout.setDrawerListener(drawerToggle);
        setDrawerToggle(drawerToggle);

        final EditText query = (EditText) findViewById(R.id.etQuery);
        Button send = (Button) findViewById(R.id.bSend);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query is read and trimmed at click time, so the e-mail carries the text as
                // it stands when Send is pressed.
                EmailUtils.sendEmail(HelpActivity.this, query.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume, so the current page name is set again each time the screen comes
        // back to the foreground, not only when it is created.
        UniwareApplication.getInstance().setCurrentPage("Help and Feedback");
    }
}
