/*
 * Carries a list of recommendations, each with an id, a creation value, a creator, a reason string
 * and a RecommendationBody. The body names a seller SKU, a channel and a channel product id, and
 * holds a RecommendedPrice with three nullable Double values. A price is reached only through the
 * chain getRecommendations(), then getRecommendationBody(), then getRecommendedPrice(), and each
 * link can be null.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class SuggestionsResponse {

    private List<Recommendation> recommendations;

    public List<Recommendation> getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(List<Recommendation> recommendations) {
        this.recommendations = recommendations;
    }

    public static class Recommendation {

        private String id;
        /**
         * A boxed Long, so a recommendation without a creation value reads as null rather than 0.
         */
        private Long created;
        private String createdBy;
        private String recommendationReason;
        /**
         * Null until set, so reaching a price needs a null check at this level before
         * getRecommendedPrice is called.
         */
        private RecommendationBody recommendationBody;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Long getCreated() {
            return created;
        }

        public void setCreated(Long created) {
            this.created = created;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getRecommendationReason() {
            return recommendationReason;
        }

        public void setRecommendationReason(String recommendationReason) {
            this.recommendationReason = recommendationReason;
        }

        public RecommendationBody getRecommendationBody() {
            return recommendationBody;
        }

        public void setRecommendationBody(RecommendationBody recommendationBody) {
            this.recommendationBody = recommendationBody;
        }
    }

    public static class RecommendationBody {

        private String sellerSkuCode;
        private String channelCode;
        private String channelProductId;
        /**
         * Null when no price object was set, which is a different state from a price object whose
         * three values are all null.
         */
        private RecommendedPrice recommendedPrice;

        public String getSellerSkuCode() {
            return sellerSkuCode;
        }

        public void setSellerSkuCode(String sellerSkuCode) {
            this.sellerSkuCode = sellerSkuCode;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getChannelProductId() {
            return channelProductId;
        }

        public void setChannelProductId(String channelProductId) {
            this.channelProductId = channelProductId;
        }

        public RecommendedPrice getRecommendedPrice() {
            return recommendedPrice;
        }

        public void setRecommendedPrice(RecommendedPrice recommendedPrice) {
            this.recommendedPrice = recommendedPrice;
        }
    }

    public static class RecommendedPrice {

        /**
         * Each price is a boxed Double, so an absent price is null rather than 0.0; assigning a
         * missing one to a plain double throws NullPointerException, and comparing prices, such as
         * sellingPrice <= mrp, needs both non-null.
         */
        private Double sellingPrice;
        private Double mrp;
        private Double msp;

        public Double getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(Double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public Double getMrp() {
            return mrp;
        }

        public void setMrp(Double mrp) {
            this.mrp = mrp;
        }

        public Double getMsp() {
            return msp;
        }

        public void setMsp(Double msp) {
            this.msp = msp;
        }
    }
}
