package com.sydevel.uniware.domain.models.server.request;

import java.util.List;

public class DataTableRequestbody {

    private String name;
    private List<String> columns;
    private Integer start;
    private Integer noOfResults;
    private Boolean fetchResultCount;
    private List<Filter> filters;
    private List<SortColumn> sortColumns;

    public void setName(String name) {
        this.name = name;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setNoOfResults(Integer noOfResults) {
        this.noOfResults = noOfResults;
    }

    public void setFetchResultCount(Boolean fetchResultCount) {
        this.fetchResultCount = fetchResultCount;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public void setSortColumns(List<SortColumn> sortColumns) {
        this.sortColumns = sortColumns;
    }

    public class Filter {

        private String id;
        private String text;
        private List<String> selectedValues;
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
