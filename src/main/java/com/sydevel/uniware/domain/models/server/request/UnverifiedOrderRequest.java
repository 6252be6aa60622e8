/*
 * Table request for unverified orders. Its filter adds a checked flag and a date range, given as
 * start and end strings, to the id, text and selected values. Its sort column is a column name
 * with a descending flag. The nested classes are inner, so each needs an enclosing request
 * instance to be created.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.List;

public class UnverifiedOrderRequest extends TableRequestBody<UnverifiedOrderRequest.Filter, UnverifiedOrderRequest.SortColumn> {

    /**
     * Both bounds are plain strings, and nothing here checks their format or that start comes
     * before end.
     */
    public class DateRange {

        private String start;
        private String end;

        public void setStart(String start) {
            this.start = start;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }

    public class Filter {

        private String id;
        private String text;
        private List<String> selectedValues;
        private Boolean checked;
        private DateRange dateRange;

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSelectedValues(List<String> selectedValues) {
            this.selectedValues = selectedValues;
        }

        public void setChecked(Boolean checked) {
            this.checked = checked;
        }

        public void setDateRange(DateRange dateRange) {
            this.dateRange = dateRange;
        }
    }

    public class SortColumn {

        private String column;
        private Boolean descending;

        public void setColumn(String column) {
            this.column = column;
        }

        public void setDescending(Boolean descending) {
            this.descending = descending;
        }
    }
}
