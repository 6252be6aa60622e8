/*
 * Specializes TableRequestBody with nested Filter and SortColumn types. Filter can carry text, a
 * list of selected strings, a single Integer selected value and a checked flag at the same time;
 * nothing here makes them exclusive.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.List;

public class ListingsRequest extends TableRequestBody<ListingsRequest.Filter, ListingsRequest.SortColumn> {

    public class Filter {

        private String id;
        private String text;
        private List<String> selectedValues;
        /**
         * An Integer, unlike the String values in the list above, and null when unset.
         */
        private Integer selectedValue;
        private Boolean checked;

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSelectedValues(List<String> selectedValues) {
            this.selectedValues = selectedValues;
        }

        public void setSelectedValue(Integer selectedValue) {
            this.selectedValue = selectedValue;
        }

        public void setChecked(Boolean checked) {
            this.checked = checked;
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
