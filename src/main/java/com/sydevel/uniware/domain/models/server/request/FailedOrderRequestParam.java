/*
 * Paging and sorting parameters for a named result query: how many rows, from which offset, which
 * columns, whether to fetch a total count, and an ordered list of sort columns. Both lists start
 * empty rather than null, so callers can add to them directly. The other fields start null.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.ArrayList;
import java.util.List;

public class FailedOrderRequestParam {

    private Integer noOfResults;
    private Integer start;
    private List<String> columns = new ArrayList<String>();
    private Boolean fetchResultCount;
    private List<SortColumn> sortColumns = new ArrayList<SortColumn>();
    private String name;

    public Integer getNoOfResults() {
        return noOfResults;
    }

    public void setNoOfResults(Integer noOfResults) {
        this.noOfResults = noOfResults;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public Boolean getFetchResultCount() {
        return fetchResultCount;
    }

    public void setFetchResultCount(Boolean fetchResultCount) {
        this.fetchResultCount = fetchResultCount;
    }

    public List<SortColumn> getSortColumns() {
        return sortColumns;
    }

    public void setSortColumns(List<SortColumn> sortColumns) {
        this.sortColumns = sortColumns;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * SortColumn is an inner, non-static class, so each instance needs an enclosing
     * FailedOrderRequestParam and is created as param.new SortColumn().
     */
    public class SortColumn {

        private String column;
        /**
         * Boxed Boolean: it starts null, a third state distinct from true and false.
         */
        private Boolean descending;

        public String getColumn() {
            return column;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        public Boolean getDescending() {
            return descending;
        }

        public void setDescending(Boolean descending) {
            this.descending = descending;
        }

    }

}
