/*
 * Supplies string suggestions to a filterable view such as an autocomplete box, narrowing them by
 * case-insensitive substring match. The constructor and setList point both the shown list and the
 * source list at the given list. The filter reads only the source list and publishes a new shown
 * list, which getCount, getItem and getView then read. Each filter pass therefore searches the
 * whole source, not the previous result.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.presenter.util.FontUtil;

import java.util.ArrayList;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * The list currently shown; each filter result replaces it.
     */
    private ArrayList<String> resultList = new ArrayList<String>();
    /**
     * The full source list that every filter pass searches; filtering never changes it.
     */
    private ArrayList<String> filterList = new ArrayList<String>();
    private Context mContext;
    private ValueFilter valueFilter;
    public AutoCompleteAdapter(Context context, ArrayList<String> resultList) {
        mContext = context;
        this.resultList = resultList;
        this.filterList = resultList;
        // Creates the filter up front, so getFilter returns this same instance from then on.
        getFilter();
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps both lists without calling notifyDataSetChanged, so the shown rows change only when
     * the caller or a later filter pass triggers a redraw.
     */
    public void setList(ArrayList<String> list) {
        resultList = list;
        filterList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view;
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.select_autocompletebox_item, parent, false);
            holder.skuName = (TextView) convertView.findViewById(R.id.text1);
            holder.skuName.setTypeface(FontUtil.getTypeface(mContext,FontUtil.FontType.MONTSERRAT_REGULAR));
            view = convertView;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // The concatenation turns the entry into text, so a null entry displays as "null".
        holder.skuName.setText("" + resultList.get(position));

        return view;
    }

    public class ViewHolder {
        TextView skuName;
    }
    @Override
    public android.widget.Filter getFilter() {
        // Built lazily and then reused, so all filtering goes through one ValueFilter.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {
        /**
         * Runs on the Filter's worker thread. For example, with "Blue Shirt" and "Red Cap" and the
         * constraint "sh", both sides are upper-cased, "SH" is found in "BLUE SHIRT", and only
         * "Blue Shirt" is kept.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<String> filteredList = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    if ((filterList.get(i).toUpperCase()).contains(constraint.toString().toUpperCase())) {
                        filteredList.add(filterList.get(i));
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                results.count = filterList.size();
                // A null or empty constraint passes the source list object itself, so the shown
                // list and the source list become the same object.
                results.values = filterList;

            }
            return results;

        }

        /**
         * Runs on the UI thread; replaces the shown list with the result and redraws.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            resultList = (ArrayList<String>) results.values;
            notifyDataSetChanged();
        }
    }
}
