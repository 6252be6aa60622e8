/*
 * Lists putaway summaries from data-table rows by reading fixed columns of each row's value list:
 * 0 code, 1 details, 4 quantity, 6 status and 7 date. getView stores the current row in the field
 * object and then calls setText once per column, so setText depends on that field having been set
 * first.
 */
package com.sydevel.uniware.presenter.adapters.putaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.presenter.util.DateUtils;

import java.util.ArrayList;

public class PutawayListAdapter extends ArrayAdapter<DataTableResponse.Row> {

    private final Context mContext;
    private ArrayList<DataTableResponse.Row> mList;
    /**
     * The row currently being bound; it is meaningful only during a getView call.
     */
    private DataTableResponse.Row object;

    public PutawayListAdapter(Context context, ArrayList<DataTableResponse.Row> list) {
        super(context, R.layout.putaway_list, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Appends to the existing rows rather than replacing them, then redraws.
     */
    public void setData(ArrayList<DataTableResponse.Row> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.putaway_list, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.putawaycode = (TextView) view.findViewById(R.id.putawaycode);
            viewHolder.putawaydetails = (TextView) view.findViewById(R.id.putawaydetails);
            viewHolder.status = (TextView) view.findViewById(R.id.status);
            viewHolder.date = (TextView) view.findViewById(R.id.date);
            viewHolder.quantity = (TextView) view.findViewById(R.id.quantity);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        object = mList.get(position);
        setText(viewHolder.putawaycode, 0);
        setText(viewHolder.putawaydetails, 1);
        setText(viewHolder.status, 6);
        setText(viewHolder.date, 7);
        setText(viewHolder.quantity, 4);

        return view;
    }

    /**
     * Here position is a column index, not a list position. A column past the end of the values
     * shows empty text, e.g. a row of 5 values leaves status and date blank. A null quantity shows
     * "0" and any other null column shows empty text. Column 7 is formatted through DateUtils, and
     * the other columns are cast to CharSequence.
     */
    private void setText(TextView textView, int position) {
        if (position < object.getValues().size()) {
            if (object.getValues().get(position) != null) {
                if (position == 7) {
                    textView.setText(DateUtils.parseDateWithMilliSeconds(object.getValues().get(position)));
                } else {
                    textView.setText((CharSequence) object.getValues().get(position));
                }
            } else if (position == 4) {
                textView.setText("0");
            } else {
                textView.setText("");
            }
        } else {
            textView.setText("");
        }

    }

    /**
     * Caches the five row TextViews in the row's tag between binds.
     */
    private static class ViewHolder {
        private TextView putawaycode, putawaydetails, status, date, quantity;
    }

}
