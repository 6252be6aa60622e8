/*
 * Holds the generic parameters of a table query: table name, requested columns, paging by a start
 * offset and a result count, a flag asking for the total count, and lists of filters and sort
 * columns whose types each subclass supplies.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.List;

/**
 * The body of a data-table request; each table's request class gives the filter and sort-column
 * types it sends.
 */
public class TableRequestBody<F, S> {

    private String name;
    private List<String> columns;
    /**
     * Every field is boxed or a reference, so any field not set stays null instead of defaulting
     * to zero or false.
     */
    private Integer start;
    private Integer noOfResults;
    private Boolean fetchResultCount;
    private List<F> filters;
    private List<S> sortColumns;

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

    public void setFilters(List<F> filters) {
        this.filters = filters;
    }

    public void setSortColumns(List<S> sortColumns) {
        this.sortColumns = sortColumns;
    }
}
