/*
 * Shows a listings dashboard of up to four counter rows, each of which opens
 * ListingsDetailActivity on a matching tab. onCreate injects the managers, binds the views, reads
 * the client type in decideListType and then calls sentRequests. sentRequests fires one
 * ListingsManager request per visible counter and writes each returned count into its TextView. A
 * client type of LITE hides the unlinked row, relabels the third row as all listings and switches
 * to a smaller request set; any other value fetches unlinked, linked, sync-enabled and
 * sync-disabled counts. One progress dialog is shared by all requests: it is shown before each
 * round and hidden by every callback, and pull-to-refresh repeats the round.
 */
package com.sydevel.uniware.presenter.ui.listings;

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
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ListingsManager;
import com.sydevel.uniware.domain.models.server.response.ListingResponse;
import com.sydevel.uniware.presenter.enums.NavigatorActivitiesList;
import com.sydevel.uniware.presenter.ui.NavigationActivity;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;
import com.sydevel.uniware.presenter.util.view.textview.MontserratRegularTextView;

import java.util.List;

import javax.inject.Inject;

/**
 * Extends NavigationActivity for the side drawer; the drawer fields assigned in onCreate,
 * initDrawer and setDrawerToggle come from that parent class.
 */
public class HomeListingsActivity extends NavigationActivity {
    /**
     * Injected fields stay null until the component inject call in onCreate; decideListType and
     * sentRequests use them, so they must run after that call.
     */
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    @Inject
    public ListingsManager listingsManager;
    @Inject
    public AnalyticsManager analyticsManager;
    UniwareApplication mAnalytics;
    /**
     * Shared by every count request in a round; each callback, on success or failure, hides this
     * same dialog.
     */
    TransparentProgressDialog progressDialog;
    private MontserratRegularTextView mAllListingTitle;
    private MontserratRegularTextView mAllListingDescription;
    /**
     * Client type read once in decideListType; the value LITE selects the reduced request set, the
     * hidden unlinked row and the shifted positions in sendViewPosition.
     */
    private String mListType;
    private TextView unlinked;
    private TextView syncEnabled;
    private TextView syncDisabled;
    private TextView alllistings;
    private TextView title;
    private RelativeLayout unlinkedLayout;
    private RelativeLayout linkedLayout;
    private RelativeLayout syncEnabledLayout;
    private RelativeLayout syncDisabledLayout;
    /**
     * Counter of row 3; in LITE mode it receives the all-listings count rather than the linked
     * count.
     */
    private TextView linked;

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The layout must be set before the findViewById lookups below, otherwise each lookup
        // returns null.
        setContentView( R.layout.activity_home_listings );
        UniwareApplication.getInstance().getApplicationComponent().inject( this );
        progressDialog = new TransparentProgressDialog( this );
        // Count TextViews and row layouts pair up by number: tvCount1 and rlRow1 are sync enabled,
        // 2 is sync disabled, 3 is linked and 4 is unlinked.
        unlinked = (TextView) findViewById( R.id.tvCount4 );
        linked = (TextView) findViewById( R.id.tvCount3 );
        syncEnabled = (TextView) findViewById( R.id.tvCount1 );
        syncDisabled = (TextView) findViewById( R.id.tvCount2 );
        mAllListingTitle = (MontserratRegularTextView) findViewById( R.id.tvPrimary3 );
        mAllListingDescription = (MontserratRegularTextView) findViewById( R.id.tvSecondary3 );
        mAnalytics = (UniwareApplication) getApplication();
        // Shown before the first round of requests; the response callbacks hide it.
        progressDialog.show();
        unlinkedLayout = (RelativeLayout) findViewById( R.id.rlRow4 );
        linkedLayout = (RelativeLayout) findViewById( R.id.rlRow3 );
        syncEnabledLayout = (RelativeLayout) findViewById( R.id.rlRow1 );
        syncDisabledLayout = (RelativeLayout) findViewById( R.id.rlRow2 );
        leftDrawerList = (ListView) findViewById( R.id.left_drawer );
        mToolbar = (Toolbar) findViewById( R.id.toolbar );
        drawerLayout = (DrawerLayout) findViewById( R.id.drawerLayout );
        // The profile header is added to the drawer list before initDrawer is called with the
        // LISTINGS entry.
        profileView = getLayoutInflater().inflate( R.layout.side_profileview, null );
        leftDrawerList.addHeaderView( profileView );
        initDrawer( NavigatorActivitiesList.LISTINGS );
        // decideListType must come before sentRequests, because it sets mListType, which
        // sentRequests reads to pick its request set, and it needs the row views bound above.
        decideListType();
        sentRequests();
        // The toggle ties the drawer to the toolbar's navigation button; its two overrides only
        // call super.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
            this, drawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close ) {
            @Override
            public void onDrawerClosed( View view ) {
                super.onDrawerClosed( view );
            }

            @Override
            public void onDrawerOpened( View drawerView ) {
                super.onDrawerOpened( drawerView );
            }
        };
        drawerLayout.setDrawerListener( drawerToggle );
        setDrawerToggle( drawerToggle );
        mToolbar.setBackgroundColor( ContextCompat.getColor( getApplicationContext(), R.color.uniware_primary ) );
        title = (TextView) findViewById( R.id.title_Main );
        title.setText( getString( R.string.title_activity_home_listings ) );
        // Each row opens ListingsDetailActivity with a SELECTED_TAB extra: row 1 gives tab 0, row
        // 2 gives 1, row 3 gives 2 and row 4 gives 3. Under LITE, row 3 shows all listings but
        // still opens tab 2.
        unlinkedLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( HomeListingsActivity.this, ListingsDetailActivity.class );
                intent.putExtra( "SELECTED_TAB", 3 );
                startActivity( intent );
            }
        } );
        linkedLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( HomeListingsActivity.this, ListingsDetailActivity.class );
                intent.putExtra( "SELECTED_TAB", 2 );
                startActivity( intent );
            }
        } );
        syncEnabledLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( HomeListingsActivity.this, ListingsDetailActivity.class );
                intent.putExtra( "SELECTED_TAB", 0 );
                startActivity( intent );
            }
        } );
        syncDisabledLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( HomeListingsActivity.this, ListingsDetailActivity.class );
                intent.putExtra( "SELECTED_TAB", 1 );
                startActivity( intent );
            }
        } );
        // Pull-to-refresh reruns every request. The swipe spinner is stopped at once, and the
        // progress dialog shows loading until a callback hides it.
        final SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) findViewById( R.id.swipe_container );
        swipeLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                progressDialog.show();
                sentRequests();
                swipeLayout.setRefreshing( false );
            }
        } );
    }

    /**
     * Only the value LITE changes the UI here; any other client type keeps the layout's default
     * rows and labels.
     */
    private void decideListType() {
        mListType = uniwareConfigManager.getClientType();
        if ( mListType.equals( "LITE" ) ) {
            unlinkedLayout.setVisibility( View.GONE );
            mAllListingTitle.setText( R.string.all_listings );
            mAllListingDescription.setText( R.string.all_listings_description );
        }
    }

    /**
     * Each call passes 0, three nulls and a listener. All listeners follow one pattern: accept
     * only a ListingResponse whose successful flag is true, write the formatted count into one
     * counter, and hide the dialog on success or failure.
     */
    private void sentRequests() {
        // LITE clients request three counts: all listings into row 3, then sync enabled into row 1
        // and sync disabled into row 2.
        if ( mListType.equals( "LITE" ) ) {
            listingsManager.getAllListing( 0, null, null, null, new HandheldResponseListener() {
                @Override
                public void onSuccess( Object obj, int requestType ) {
                    // A null or any object type other than ListingResponse leaves the counter text
                    // unchanged.
                    if ( null != obj && obj instanceof ListingResponse ) {
                        ListingResponse response = (ListingResponse) obj;
                        // getSuccessful returns a Boolean, so checking it for null first keeps the
                        // unboxing in the second test from throwing; null and false both skip the
                        // update.
                        if ( null != response.getSuccessful() && response.getSuccessful() ) {
                            List<ListingResponse.Row> rows = response.getRows();
                            // Example: a resultCount of 42 with a non-null rows list passes "42"
                            // to Utils.formatCount. A null rows list or a null count gives an
                            // empty string, which blanks the counter even though the call
                            // succeeded.
                            String Ans = null != response.getResultCount() && null != rows ?
                                Utils.formatCount( response.getResultCount().toString() ) : "";
                            linked.setText( Ans );
                        }
                    }
                    // Runs in every callback, so with several requests in flight the dialog goes
                    // away as soon as the first one answers.
                    progressDialog.hide();
                }

                @Override
                public void onFailure( Object obj ) {
                    progressDialog.hide();
                }
            } );
            // Fills row 1 with the LITE sync-enabled count.
            listingsManager.getLiteSyncEnabled( 0, null, null, null, new HandheldResponseListener() {
                @Override
                public void onSuccess( Object obj, int requestType ) {
                    if ( null != obj && obj instanceof ListingResponse ) {
                        ListingResponse response = (ListingResponse) obj;
                        if ( null != response.getSuccessful() && response.getSuccessful() ) {
                            List<ListingResponse.Row> rows = response.getRows();
                            String Ans = null != response.getResultCount() && null != rows ?
                                Utils.formatCount( response.getResultCount().toString() ) : "";
                            syncEnabled.setText( Ans );
                        }
                    }
                    progressDialog.hide();
                }

                @Override
                public void onFailure( Object obj ) {
                    progressDialog.hide();
                }
            } );
            // Fills row 2 with the LITE sync-disabled count.
            listingsManager.getLiteSyncDisabled( 0, null, null, null, new HandheldResponseListener() {
                @Override
                public void onSuccess( Object obj, int requestType ) {
                    if ( null != obj && obj instanceof ListingResponse ) {
                        ListingResponse response = (ListingResponse) obj;
                        if ( null != response.getSuccessful() && response.getSuccessful() ) {
                            List<ListingResponse.Row> rows = response.getRows();
                            String Ans = null != response.getResultCount() && null != rows ?
                                Utils.formatCount( response.getResultCount().toString() ) : "";
                            syncDisabled.setText( Ans );
                        }
                    }
                    progressDialog.hide();
                }

                @Override
                public void onFailure( Object obj ) {
                    progressDialog.hide();
                }
            } );
        } else {
            // Non-LITE clients request four counts; this one fills row 4, which only these clients
            // see.
            listingsManager.getUnlinked( 0, null, null, null, new HandheldResponseListener() {
                @Override
                public void onSuccess( Object obj, int requestType ) {
                    if ( null != obj && obj instanceof ListingResponse ) {
                        ListingResponse response = (ListingResponse) obj;
                        if ( null != response.getSuccessful() && response.getSuccessful() ) {
                            List<ListingResponse.Row> rows = response.getRows();
                            String Ans = null != response.getResultCount() && null != rows ?
                                Utils.formatCount( response.getResultCount().toString() ) : "";
                            unlinked.setText( Ans );
                        }
                    }
                    progressDialog.hide();
                }

                @Override
                public void onFailure( Object obj ) {
                    progressDialog.hide();
                }
            } );
            // Fills row 3 with the linked count.
            listingsManager.getLinked( 0, null, null, null, new HandheldResponseListener() {
                @Override
                public void onSuccess( Object obj, int requestType ) {
                    if ( null != obj && obj instanceof ListingResponse ) {
                        ListingResponse response = (ListingResponse) obj;
                        if ( null != response.getSuccessful() && response.getSuccessful() ) {
                            List<ListingResponse.Row> rows = response.getRows();
                            String Ans = null != response.getResultCount() && null != rows ?
                                Utils.formatCount( response.getResultCount().toString() ) : "";
                            linked.setText( Ans );
                        }
                    }
                    progressDialog.hide();
                }

                @Override
                public void onFailure( Object obj ) {
                    progressDialog.hide();
                }
            } );
            // Fills row 1 through the non-LITE sync-enabled call.
            listingsManager.getSyncEnabled( 0, null, null, null, new HandheldResponseListener() {
                @Override
                public void onSuccess( Object obj, int requestType ) {
                    if ( null != obj && obj instanceof ListingResponse ) {
                        ListingResponse response = (ListingResponse) obj;
                        if ( null != response.getSuccessful() && response.getSuccessful() ) {
                            List<ListingResponse.Row> rows = response.getRows();
                            String Ans = null != response.getResultCount() && null != rows ?
                                Utils.formatCount( response.getResultCount().toString() ) : "";
                            syncEnabled.setText( Ans );
                        }
                    }
                    progressDialog.hide();
                }

                @Override
                public void onFailure( Object obj ) {
                    progressDialog.hide();
                }
            } );
            // Fills row 2 through the non-LITE sync-disabled call.
            listingsManager.getSyncDisabled( 0, null, null, null, new HandheldResponseListener() {
                @Override
                public void onSuccess( Object obj, int requestType ) {
                    if ( null != obj && obj instanceof ListingResponse ) {
                        ListingResponse response = (ListingResponse) obj;
                        if ( null != response.getSuccessful() && response.getSuccessful() ) {
                            List<ListingResponse.Row> rows = response.getRows();
                            String Ans = null != response.getResultCount() && null != rows ?
                                Utils.formatCount( response.getResultCount().toString() ) : "";
                            syncDisabled.setText( Ans );
                        }
                    }
                    progressDialog.hide();
                }

                @Override
                public void onFailure( Object obj ) {
                    progressDialog.hide();
                }
            } );
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The callbacks only hide the dialog; it is dismissed here once the screen stops.
        progressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the page name and reports the screen to analytics on every resume, including the
        // return from ListingsDetailActivity.
        UniwareApplication.getInstance().setCurrentPage( "Listings" );
        analyticsManager.setCurrentScreen( this, HomeListingsActivity.class.getSimpleName() );
    }

    //converts a view position to a tab index; for LITE clients the position is shifted back by two
    private int sendViewPosition( int viewPosition ) {
        // Example: position 3 under LITE gives tab 1; under any other client type it stays 3.
        if ( mListType.equals( "LITE" ) )
            return viewPosition - 2;
        else
            return viewPosition;
    }
}
