/*
 * Holds an item type's image URL, tax type code, category code and weight with plain get/set
 * pairs. It does not extend CommonResponse.
 */
package com.sydevel.uniware.domain.models.server.response;

public class ItemTypeDTO {

    private String imageUrl;
    private String taxTypeCode;
    private String categoryCode;
    /**
     * A boxed Double, so a missing weight stays null instead of reading 0.0.
     */
    private Double weight;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTaxTypeCode() {
        return taxTypeCode;
    }

    public void setTaxTypeCode(String taxTypeCode) {
        this.taxTypeCode = taxTypeCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
