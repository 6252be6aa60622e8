/*
 * Specializes TableRequestBody with its own Filter and SortColumn. Unlike the list-based filters
 * elsewhere, Filter here holds a single selectedValue string beside id and text.
 */
package com.sydevel.uniware.domain.models.server.request;

public class InventoryRequest extends TableRequestBody<InventoryRequest.Filter, InventoryRequest.SortColumn> {

    /**
     * Non-static inner class: create it with request.new Filter().
     */
    public class Filter {

        private String id;
        private String text;
        private String selectedValue;

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSelectedValue(String selectedValue) {
            this.selectedValue = selectedValue;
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
