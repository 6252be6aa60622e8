/*
 * Holds a boxed success flag and a list of rows, each row carrying a boxed row number and a list
 * of string values; it does not extend CommonResponse.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class UnverifiedOrderRespone {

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

        /**
         * A boxed Integer, so a row with no number reads null, and unboxing it to int throws
         * NullPointerException.
         */
        private Integer rowNo;
        private List<String> values;

        public Integer getRowNo() {
            return rowNo;
        }

        public void setRowNo(Integer rowNo) {
            this.rowNo = rowNo;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }
}
