/*
 * Holds a boxed success flag and a list of rows, each row a list of string values; it does not
 * extend CommonResponse.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class StockDetailsResponse {

    /**
     * A boxed Boolean that is null until set, so if (getSuccessful()) throws NullPointerException
     * when it was never filled; Boolean.TRUE.equals(getSuccessful()) avoids that.
     */
    private Boolean successful;
    private List<Row> rows;

    public Boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public List<Row> getRows() {
        return rows;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    public static class Row {

        private List<String> values;

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }
}
