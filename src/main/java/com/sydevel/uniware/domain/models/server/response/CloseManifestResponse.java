/*
 * Result of closing a shipping manifest: its code plus a ShippingManifestStatus that reports
 * progress as a milestone count, current milestone, status text, completion and success flags,
 * failure details and timestamps. Several status fields are typed Object, leaving their shape open
 * to whatever is stored. The timestamps and percentage are primitive doubles, which read 0.0
 * rather than null when never set.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class CloseManifestResponse extends CommonResponse {

    private String shippingManifestCode;

    private ShippingManifestStatus shippingManifestStatus;

    public String getShippingManifestCode() {
        return shippingManifestCode;
    }

    public void setShippingManifestCode(String shippingManifestCode) {
        this.shippingManifestCode = shippingManifestCode;
    }

    public ShippingManifestStatus getShippingManifestStatus() {
        return shippingManifestStatus;
    }

    public void setShippingManifestStatus(ShippingManifestStatus shippingManifestStatus) {
        this.shippingManifestStatus = shippingManifestStatus;
    }

    /**
     * Non-static inner class, so instances need an enclosing CloseManifestResponse.
     */
    public class ShippingManifestStatus {

        /**
         * mileStoneCount and currentMileStone are independent Integers; nothing here ties
         * currentMileStone to the range 1..mileStoneCount or to percentageComplete.
         */
        private Integer mileStoneCount;

        private Integer currentMileStone;

        private String currentStatus;

        private Boolean completed;

        private Boolean successful;

        private Object id;

        /**
         * Repeats the outer shippingManifestCode; the two copies are set separately and nothing
         * here keeps them equal.
         */
        private String shippingManifestCode;

        private Object shippingManifestLink;

        private Object failedShippingPackages;

        private Object failedShipmentsBatchCode;

        /**
         * created, updated and percentageComplete are primitive doubles, so they cannot signal
         * absence and read 0.0 until set.
         */
        private double created;

        private double updated;

        private double percentageComplete;

        public Integer getMileStoneCount() {
            return mileStoneCount;
        }

        public void setMileStoneCount(Integer mileStoneCount) {
            this.mileStoneCount = mileStoneCount;
        }

        public Integer getCurrentMileStone() {
            return currentMileStone;
        }

        public void setCurrentMileStone(Integer currentMileStone) {
            this.currentMileStone = currentMileStone;
        }

        public String getCurrentStatus() {
            return currentStatus;
        }


        public void setCurrentStatus(String currentStatus) {
            this.currentStatus = currentStatus;
        }


        public Boolean getCompleted() {
            return completed;
        }

        public void setCompleted(Boolean completed) {
            this.completed = completed;
        }


        public Boolean getSuccessful() {
            return successful;
        }


        public void setSuccessful(Boolean successful) {
            this.successful = successful;
        }


        public Object getId() {
            return id;
        }


        public void setId(Object id) {
            this.id = id;
        }


        public String getShippingManifestCode() {
            return shippingManifestCode;
        }


        public void setShippingManifestCode(String shippingManifestCode) {
            this.shippingManifestCode = shippingManifestCode;
        }


        public Object getShippingManifestLink() {
            return shippingManifestLink;
        }


        public void setShippingManifestLink(Object shippingManifestLink) {
            this.shippingManifestLink = shippingManifestLink;
        }


        public Object getFailedShippingPackages() {
            return failedShippingPackages;
        }


        public void setFailedShippingPackages(Object failedShippingPackages) {
            this.failedShippingPackages = failedShippingPackages;
        }


        public Object getFailedShipmentsBatchCode() {
            return failedShipmentsBatchCode;
        }


        public void setFailedShipmentsBatchCode(Object failedShipmentsBatchCode) {
            this.failedShipmentsBatchCode = failedShipmentsBatchCode;
        }


        public double getCreated() {
            return created;
        }

        /**
         * Takes a boxed Long, unboxes it and widens it to double, e.g. 5L becomes 5.0; a null
         * argument throws NullPointerException during unboxing.
         */
        public void setCreated(Long created) {
            this.created = created;
        }


        public double getUpdated() {
            return updated;
        }


        public void setUpdated(double updated) {
            this.updated = updated;
        }


        /**
         * No range is enforced, and this code fixes no scale for the value.
         */
        public double getPercentageComplete() {
            return percentageComplete;
        }


        public void setPercentageComplete(double percentageComplete) {
            this.percentageComplete = percentageComplete;
        }


    }
}
