/*
 * Mutable pair of an integer data index and a visibility flag. Both values are set in the
 * constructor and can be changed later through the setters.
 */
package com.sydevel.uniware.presenter.model;

public class DashboardSaleFilter {
    private int dataIndex;
    private boolean visible;

    public DashboardSaleFilter(int dataIndex, boolean visible) {
        this.dataIndex = dataIndex;
        this.visible = visible;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
