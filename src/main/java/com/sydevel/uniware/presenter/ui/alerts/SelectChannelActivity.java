/*
 * Fetches every channel through ChannelsManager and shows them as a checkable list that the user
 * picks a channel filter from. onCreate reads the intent extras once. The asynchronous getChannels
 * callback then narrows the list by name, pre-checks channels by id and fills the adapter. Done
 * reads the checked rows back from the adapter and passes them, with the FilterHistory saved in
 * onCreate, to ApplyFilterRequest.
 */
package com.sydevel.uniware.presenter.ui.alerts;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.ChannelsManager;
import com.sydevel.uniware.domain.models.server.request.ApplyFilterRequest;
import com.sydevel.uniware.domain.models.server.response.OrdersFilterResponse;
import com.sydevel.uniware.presenter.adapters.SelectChannelAdapter;
import com.sydevel.uniware.presenter.enums.FilterHistory;
import com.sydevel.uniware.presenter.ui.BaseActivity;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Channel filter. Lists the channels (only those named in "allchannelnames" when given), checks
 * the ids in "selectedValues", and on Done returns the checked ids and names through
 * ApplyFilterRequest to the screen named by "previousActivity".
 */
public class SelectChannelActivity extends BaseActivity {

    @Inject
    public ChannelsManager channelsManager;
    private SelectChannelAdapter adapter;
    private FilterHistory filterHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before getChannels is called further down, or channelsManager would
        // still be null at that call.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        setContentView(R.layout.activity_select_channel);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.title_Main)).setText("Channels");
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.uniware_primary));
        toolbar.setNavigationIcon(R.drawable.ic_clear_white_48dp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Kept in a field so onDoneClicked can tell ApplyFilterRequest which screen asked for the
        // filter; it is null if the caller left the extra out.
        filterHistory = (FilterHistory) getIntent().getSerializableExtra("previousActivity");
        // Either list may be null when its extra is missing, and the response handler treats null
        // as no pre-selection or no name restriction.
        final ArrayList<String> selectedValues = (ArrayList<String>) getIntent().getSerializableExtra("selectedValues");
        final ArrayList<String> allChannelNames = (ArrayList<String>) getIntent().getSerializableExtra("allchannelnames");

        ListView listView = (ListView) findViewById(R.id.listView1);
        // The adapter starts empty, so the list shows nothing until the channel request succeeds.
        adapter = new SelectChannelAdapter(this, new ArrayList<OrdersFilterResponse.Channel>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox cbx = (CheckBox) view.findViewById(R.id.chkAndroid);
                // A tap anywhere on the row flips that row's check box, not only a tap on the box
                // itself.
                cbx.setChecked(!cbx.isChecked());
            }
        });

        channelsManager.getChannels(new HandheldResponseListener<OrdersFilterResponse>() {
            @Override
            public void onSuccess(OrdersFilterResponse response, int id) {
                // A response without channels leaves the list empty.
                if (response.getChannels() == null) {
                    return;
                }
                List<OrdersFilterResponse.Channel> channels = new ArrayList<>();
                for (OrdersFilterResponse.Channel channel : response.getChannels()) {
                    // Channels are matched by name: with allChannelNames ["A"] and channels A and
                    // B, only A is listed.
                    if (allChannelNames != null && !allChannelNames.contains(channel.getName())) {
                        continue;
                    }
                    // Ids are compared as strings: a channel with id 7 is pre-checked when
                    // selectedValues holds "7". A channel without an id is never pre-checked.
                    if (selectedValues != null && channel.getId() != null && selectedValues.contains(channel.getId().toString())) {
                        channel.setChecked(true);
                    }
                    channels.add(channel);
                }
                // The list is cleared before the new channels are added, so a second response
                // replaces the rows instead of doubling them.
                adapter.clear();
                adapter.addAll(channels);
                adapter.notifyDataSetChanged();
            }

            // On failure nothing is shown and no message appears, so the list stays empty.
            @Override
            public void onFailure(Object data) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // menu_main is inflated here, and only Done and Select all are made visible for this
        // screen.
        menu.findItem(R.id.done).setVisible(true);
        menu.findItem(R.id.select_all).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done:
                onDoneClicked();
                return true;
            case R.id.select_all:
                // Each adapter item's checked flag is set directly, and notifyDataSetChanged then
                // redraws the check boxes from those flags.
                for (int i = 0; i < adapter.getCount(); i++) {
                    adapter.getItem(i).setChecked(true);
                }
                adapter.notifyDataSetChanged();
                return true;
            // Home is consumed without action because the toolbar's navigation listener already
            // calls onBackPressed.
            case android.R.id.home:
                return true;
            default:
                return false;
        }
    }

    private void onDoneClicked() {
        ArrayList<String> channelIds = new ArrayList<>();
        ArrayList<String> channelNames = new ArrayList<>();
        for (OrdersFilterResponse.Channel channel : adapter.getSelectedRows()) {
            // Channels without an id are skipped for both lists, so channelIds and channelNames
            // stay the same length and match index by index.
            if (channel.getId() != null) {
                channelIds.add(channel.getId().toString());
                channelNames.add(channel.getName());
            }
        }
        new ApplyFilterRequest(this, filterHistory, channelIds, channelNames).sendRequest();
    }
}
