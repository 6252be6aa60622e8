/*
 * Generic table result on top of the common response: rows of string cell values, plus a device
 * id, a facility code and a request id. Each row is only a list of strings with no column names,
 * so a cell is found by its position in the row.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.google.gson.annotations.SerializedName;
import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.ArrayList;
import java.util.List;

public class DataTableResponse extends CommonResponse {

    private ArrayList<Row> rows;
    private String deviceId;
    private String facilityCode;
    /**
     * Gson's SerializedName maps this field to the key UniRequestId, which is capitalised, unlike
     * the field name.
     */
    @SerializedName("UniRequestId")
    private String uniRequestId;

    public ArrayList<Row> getRows() {
        return rows;
    }

    public void setRows(ArrayList<Row> rows) {
        this.rows = rows;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFacilityCode() {
        return facilityCode;
    }

    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }

    public String getUniRequestId() {
        return uniRequestId;
    }

    public void setUniRequestId(String uniRequestId) {
        this.uniRequestId = uniRequestId;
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
