/*
 * Grows one JSONArray page by page: the first non-null page becomes the store and later pages are
 * appended to it, so pages of 20 and 15 objects show 35 rows.
 */
package com.sydevel.uniware.presenter.adapters.cycleCount;

import com.sydevel.uniware.presenter.util.LogsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagedBaseAdapter extends SubCycleAdapter {
    JSONArray destinationArray;

    public PagedBaseAdapter(OnRecyclerItemClick<JSONObject> listener) {
        super(listener);
    }

    @Override
    public void setJSONArray(JSONArray jsonArray) {
        super.setJSONArray(jsonArray);
    }

    public void setArray(JSONArray jsonArray) {
        if (jsonArray != null)
            if (destinationArray != null) {
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Appends into the first page's own array object; a non-object element
                        // throws and ends the copy there, keeping the elements before it.
                        destinationArray.put(jsonArray.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    LogsUtils.logException(e);
                }
            } else {
                destinationArray = jsonArray;
            }
        super.setJSONArray(destinationArray);
    }

    public void clearArray() {
        // Rows already shown stay; only the next setArray starts a new store.
        destinationArray = null;
    }

    public void removeAllData() {
        destinationArray = null;
        super.setJSONArray(null);
    }
}
