/*
 * Holds a table of rows, each a list of string values; getRows and getValues return the stored
 * lists, or null if unset.
 */
package com.sydevel.uniware.presenter.util;

import java.util.ArrayList;
import java.util.List;

public class FailedOrderResponse {

    private List<Row> rows;

    public List<Row> getRows() {
        return rows;
    }

    public static class Row {

        private ArrayList<String> values;

        public List<String> getValues() {
            return values;
        }
    }
}
