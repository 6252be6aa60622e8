/*
 * Shows direct-return sale order items in rows that reuse the putaway details layout, relabelling
 * its fields for sale order code, item code and tracking number and loading the item image. The
 * list given to the constructor backs both the ArrayAdapter and getCount. Rows are bound through a
 * ViewHolder kept in each row's tag.
 */
package com.sydevel.uniware.presenter.adapters.putaway;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.domain.models.server.response.SearchDirectReturnsResponse.DirectSaleOrderItemDTO;
import com.sydevel.uniware.presenter.util.StringUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaleOrderItemAdapter extends ArrayAdapter<DirectSaleOrderItemDTO> {

    private static final String TAG = "SaleOrderItemAdapter";

    private final Context context;
    private final ArrayList<DirectSaleOrderItemDTO> list;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    @Inject
    public PutawayManager putawayManager;

    public SaleOrderItemAdapter(Context context, ArrayList<DirectSaleOrderItemDTO> list) {
        // The putaway details layout is reused, and getView rewrites its three labels, so the
        // label text the layout declares is replaced.
        super(context, R.layout.putaway_details_list, list);
        this.context = context;
        this.list = list;
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        View view = convertView;

        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.putaway_details_list, parent, false);

            viewHolder = new ViewHolder();
            // Views are mapped by slot, not by id name: the SKU slot holds the sale order code,
            // the shelf slot the item code and the quantity slot the tracking number.
            viewHolder.saleOrderCodeText = (TextView) view.findViewById(R.id.skucodetext);
            viewHolder.saleOrderCode = (TextView) view.findViewById(R.id.skucode);
            viewHolder.saleOrderItemCodeText = (TextView) view.findViewById(R.id.shelfcodetext);
            viewHolder.saleOrderItemCode = (TextView) view.findViewById(R.id.shelfcode);
            viewHolder.trakkingNumberText = (TextView) view.findViewById(R.id.itemquantitytext);
            viewHolder.trackingNumber = (TextView) view.findViewById(R.id.itemquantity);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final DirectSaleOrderItemDTO directSaleOrderItemDTO = list.get(position);

        // A null entry skips all binding, so the view keeps whatever texts and image it already
        // had.
        if (directSaleOrderItemDTO != null) {
            viewHolder.saleOrderCodeText.setText("Sale order code :");
            // Each value passes through StringUtils.nullFilter before it reaches its TextView.
            viewHolder.saleOrderCode.setText(StringUtils.nullFilter(directSaleOrderItemDTO.getSaleOrderCode()));
            viewHolder.saleOrderItemCode.setText(StringUtils.nullFilter(directSaleOrderItemDTO.getCode()));
            viewHolder.saleOrderItemCodeText.setText("Sale order item code :");
            viewHolder.trakkingNumberText.setText("Tracking Number :");
            viewHolder.trackingNumber.setText(StringUtils.nullFilter(directSaleOrderItemDTO.getTrackingNumber()));

            // The placeholder is shown until the image arrives, and every Glide image variant is
            // cached on disk.
            Glide.with(context)
                    .load(directSaleOrderItemDTO.getImageUrl())
                    .placeholder(R.drawable.no_image_available)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.imageView);
        }

        return view;
    }



    /**
     * Six TextViews, a label and a value for each of the three fields, plus the item image.
     */
    private static class ViewHolder {
        private TextView saleOrderCode, saleOrderItemCode, trackingNumber, saleOrderCodeText, saleOrderItemCodeText, trakkingNumberText;
        private ImageView imageView;
    }
}
