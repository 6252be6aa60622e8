/*
 * Adapter that shows a list of strings, one per row, using the scanned-list row layout. getCount
 * reads the size of the list passed in, and getView inflates a row only when no recycled one is
 * given, keeping its text view in a tag holder.
 */
package com.sydevel.uniware.presenter.adapters.putaway;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;

import java.util.List;

public class ValidateShelfAdapter extends ArrayAdapter<String> {
  private final Context mContext;
  private List<String> mList;

  public ValidateShelfAdapter(Activity context, List<String> list) {
    super(context, R.layout.scanned_list_layout, list);
    this.mList = list;
    this.mContext = context;
  }

  @Override
  public int getCount() {
    return mList.size();
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {
    ViewHolder viewHolder;
    if(view == null) {
      LayoutInflater inflater = (LayoutInflater) mContext
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.scanned_list_layout, parent, false);
      viewHolder = new ViewHolder();
      viewHolder.itemCode = (TextView) view.findViewById(R.id.skucode);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }
    // Runs for both new and recycled rows, so every row always shows the string at its own
    // position and not leftover text.
    viewHolder.itemCode.setText(mList.get(position));
    return view;
  }

  private static class ViewHolder {
    private TextView itemCode;
  }
}
