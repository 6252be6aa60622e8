/*
 * Renders a party's billing addresses as list rows, each with the party name, the row's phone and
 * a formatted address, plus edit and delete controls. Rows are recycled through a ViewHolder kept
 * in the view tag. Edit opens EditBillingAddressFragment in place of the current screen with the
 * address attached. Delete asks for confirmation and then hands the address code to the
 * DisableAddress callback. The row whose index equals the public selectedPosition is drawn with a
 * blue shadow and a visible marker image.
 */
package com.sydevel.uniware.presenter.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.GetAccountDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.PartyAddress;
import com.sydevel.uniware.presenter.ui.account.EditBillingAddressFragment;
import com.sydevel.uniware.presenter.util.AddressUtils;
import com.sydevel.uniware.presenter.util.Utils;
import com.sydevel.uniware.presenter.util.callbacks.DisableAddress;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.List;

public class BillingAddressAdapter extends ArrayAdapter<PartyAddress>{
    private final Context context;
    private final List<PartyAddress> rowList;
    /**
     * Index of the highlighted row, read on every getView. At -1 it matches no position, so no row
     * is highlighted until a caller sets it and the list is redrawn.
     */
    public int  selectedPosition = -1;
    private final GetAccountDetailsResponse.Party party;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private DisableAddress disableAddress;
    private TransparentProgressDialog progressDialog;

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated, not on
     * every scroll.
     */
    static class ViewHolder {
        TextView name;
        TextView phoneNumber;
        TextView address;
        RelativeLayout editLayout;
        RelativeLayout deleteLayout;
        ImageView imageView;

    }

    public BillingAddressAdapter(Context context,  List<PartyAddress> rowList,  GetAccountDetailsResponse.Party party , FragmentManager fragmentManager,DisableAddress disableAddress,Fragment fragment, TransparentProgressDialog progressDialog) {
        super(context, R.layout.billing_address_row, rowList);
        this.context = context;
        this.rowList = rowList;
        this.party = party;
        this.fragmentManager = fragmentManager;
        this.disableAddress = disableAddress;
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final PartyAddress row = rowList.get(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); convertView = inflater.inflate(R.layout.billing_address_row, parent, false);

            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNumber);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.editLayout = (RelativeLayout) convertView.findViewById(R.id.editLayout);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.deleteLayout);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The name comes from the party, not from the address, so every row shows the same name.
        holder.name.setText(Utils.nullToEmpty(party.getName()));

        // A non-empty phone such as 9876543210 is shown as "(9876543210)". A null or empty one
        // clears the field, which a recycled row would otherwise still show from its last item.
        if(row.getPhone() != null && row.getPhone().length() > 0)
        holder.phoneNumber.setText("("+row.getPhone().toString()+")");
        else
        holder.phoneNumber.setText("");

        holder.address.setText(AddressUtils.prepareAddress(row));

        // Listeners are set again on each call so that a recycled row acts on the address now at
        // this position, not on the one it last showed.
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditBillingAddressFragment editBillingAddressFragment = new EditBillingAddressFragment();
                // The hosting fragment's own arguments are filled in and handed to the new
                // fragment, so these keys end up in that same bundle.
                Bundle bundle = fragment.getArguments();
                // With a null party, name and email are left out and only the type and the address
                // are passed.
                if(party != null) {
                    bundle.putString("name", party.getName());
                    bundle.putString("email", party.getEmail());
                }
                bundle.putInt("BillingAddressType", 2);
                bundle.putSerializable("row", row);
                editBillingAddressFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, editBillingAddressFragment);
                // Adding to the back stack lets Back return to this address list.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());	//alert for confirm to delete
                builder.setMessage("Are you sure you want to delete?");    //set message

                // The dialog is cancelable, so Back or a touch outside closes it without deleting.
                builder.setCancelable(true);
                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When pressing Delete button
                        disableAddress.disableAddress(row.getCode());
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // Both branches set the marker visibility and the background, since a recycled view may
        // carry either state from an earlier position.
        if (selectedPosition == position) {
            holder.imageView.setVisibility(View.VISIBLE);
            Utils.setBackground(convertView, ContextCompat.getDrawable(getContext(), R.drawable.list_shadow_blue));
        } else {
            Utils.setBackground(convertView, ContextCompat.getDrawable(getContext(), R.drawable.list_shadow));
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
