/*
 * Holds the outcome of a SKU-level request along with details for each line. It carries a success
 * flag, untyped message, error and warning payloads, a set of nullable Boolean capability flags,
 * facility information and a list of LineItem records. Each member is a plain field with a
 * matching getter and setter, so the object does no validation or computation and keeps whatever
 * values are assigned to it. LineItem is a non-static inner class, so each line item is tied to an
 * enclosing response instance.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsResponse {

	/**
	 * The capability flags are boxed Booleans, so each one is null until it is set. Unboxing a
	 * null flag into a primitive boolean, as in if (response.getCancellable()), throws
	 * NullPointerException, so compare with Boolean.TRUE.equals(...) instead.
	 */
	private Boolean packageModifiable;
	private Boolean reversePickable;
	private Boolean facilitySwitchable;
	private Boolean packageCreatable;
	private Boolean alternateAcceptable;
	private Boolean alternateSuggestible;
	private Boolean cancellable;
    private Boolean holdable;
    private Boolean unholdable;
	/**
	 * errors, message, validFacilities and warnings are typed as Object, so this class accepts any
	 * value for them, and callers must check the runtime type before casting.
	 */
	private Object errors;
	private Boolean invalidFacility;
	private Boolean inventoryReleasable;
	private Object message;
	/**
	 * Starts as an empty ArrayList, so a newly built response returns a non-null, mutable list
	 * from getLineItems. Only setLineItems can replace it, and it can replace it with null.
	 */
	private List<LineItem> lineItems = new ArrayList<LineItem>();
	private Boolean successful;
	private Object validFacilities;
	private Object warnings;

	public Boolean getSuccessful() {
		return successful;
	}

	public void setSuccessful(Boolean successful) {
		this.successful = successful;
	}

	public Object getMessage() {
		return message;
	}

	public void setMessage(Object message) {
		this.message = message;
	}

	public Object getErrors() {
		return errors;
	}

	public void setErrors(Object errors) {
		this.errors = errors;
	}

	public Object getWarnings() {
		return warnings;
	}

	public void setWarnings(Object warnings) {
		this.warnings = warnings;
	}

	/**
	 * Because this is a non-static inner class, a LineItem can only be created through an existing
	 * response, for example response.new LineItem(), and each instance keeps a hidden reference to
	 * that response.
	 */
	public class LineItem {
		
		private String lineItemName;
		private String lineItemIdentifier;
		/**
		 * Quantity fields such as unfulfillable, returned, dispatched, onHold, replaced,
		 * reshipped, inProcess, cancelled and cancellable are stored as Double, and all start as
		 * null. A caller adding them up must handle null and fractional values.
		 */
		private Double unfulfillable;
		private Double returned;
		private Double dispatched;
		private Double onHold;
		private String facilityCode;
		/**
		 * Monetary fields are also nullable Doubles, with no rounding or currency handling here.
		 * Binary floating point cannot store values like 0.1 exactly, so a sum such as 0.1 + 0.2
		 * comes out as 0.30000000000000004.
		 */
		private Double shippingMethodCharges;
		private Double replaced;
		private Double reshipped;
		private String channelProductId;
		private String channelProductName;
		private Double totalCharges;
		private Double shippingCharges;
		private String itemSku;
		/**
		 * totalItems is the only Integer count in LineItem, unlike the Double quantities around
		 * it.
		 */
		private Integer totalItems;
		private Double giftWrapCharges;
		private Double totalPrice;
		private Double prepaidAmount;
		private Double inProcess;
		private Double cancelled;
		private Double discount;
		/**
		 * Shares its name with the outer class's cancellable but has a different type: here it is
		 * a Double, while the response-level field is a Boolean, so the two getters are not
		 * interchangeable.
		 */
		private Double cancellable;
		private Double cashOnDeliveryCharges;
        private Double sellingPrice;
        
        /**
         * Nullable like the other flags, so getCombo returns null until setCombo is called.
         */
        private Boolean combo;

		public String getLineItemName() {
			return lineItemName;
		}

		public void setLineItemName(String lineItemName) {
			this.lineItemName = lineItemName;
		}

		public String getLineItemIdentifier() {
			return lineItemIdentifier;
		}

		public void setLineItemIdentifier(String lineItemIdentifier) {
			this.lineItemIdentifier = lineItemIdentifier;
		}

		public String getChannelProductId() {
			return channelProductId;
		}

		public void setChannelProductId(String channelProductId) {
			this.channelProductId = channelProductId;
		}

        public Boolean getCombo() {
            return combo;
        }

        public void setCombo(Boolean combo) {
            this.combo = combo;
        }

        public String getItemSku() {
			return itemSku;
		}

		public void setItemSku(String itemSku) {
			this.itemSku = itemSku;
		}

		public String getChannelProductName() {
			return channelProductName;
		}

		public void setChannelProductName(String channelProductName) {
			this.channelProductName = channelProductName;
		}
		
		public String getFacilityCode() {
			return facilityCode;
		}

		public void setFacilityCode(String facilityCode) {
			this.facilityCode = facilityCode;
		}

		public Double getTotalPrice() {
			return totalPrice;
		}

		public void setTotalPrice(Double totalPrice) {
			this.totalPrice = totalPrice;
		}

		public Double getSellingPrice() {
			return sellingPrice;
		}

		public void setSellingPrice(Double sellingPrice) {
			this.sellingPrice = sellingPrice;
		}
		
		public Double getShippingCharges() {
			return shippingCharges;
		}

		public void setShippingCharges(Double shippingCharges) {
			this.shippingCharges = shippingCharges;
		}

		public Double getCashOnDeliveryCharges() {
			return cashOnDeliveryCharges;
		}

		public void setCashOnDeliveryCharges(Double cashOnDeliveryCharges) {
			this.cashOnDeliveryCharges = cashOnDeliveryCharges;
		}

		public Double getGiftWrapCharges() {
			return giftWrapCharges;
		}

		public void setGiftWrapCharges(Double giftWrapCharges) {
			this.giftWrapCharges = giftWrapCharges;
		}

		public Double getDiscount() {
			return discount;
		}

		public void setDiscount(Double discount) {
			this.discount = discount;
		}

		public Double getPrepaidAmount() {
			return prepaidAmount;
		}

		public void setPrepaidAmount(Double prepaidAmount) {
			this.prepaidAmount = prepaidAmount;
		}

		public Double getShippingMethodCharges() {
			return shippingMethodCharges;
		}

		public void setShippingMethodCharges(Double shippingMethodCharges) {
			this.shippingMethodCharges = shippingMethodCharges;
		}

		public Double getTotalCharges() {
			return totalCharges;
		}

		public void setTotalCharges(Double totalCharges) {
			this.totalCharges = totalCharges;
		}
		
		public Integer getTotalItems() {
			return totalItems;
		}

		public void setTotalItems(Integer totalItems) {
			this.totalItems = totalItems;
		}

		public Double getInProcess() {
			return inProcess;
		}

		public void setInProcess(Double inProcess) {
			this.inProcess = inProcess;
		}

		public Double getOnHold() {
			return onHold;
		}

		public void setOnHold(Double onHold) {
			this.onHold = onHold;
		}

		public Double getCancellable() {
			return cancellable;
		}

		public void setCancellable(Double cancellable) {
			this.cancellable = cancellable;
		}

		public Double getUnfulfillable() {
			return unfulfillable;
		}

		public void setUnfulfillable(Double unfulfillable) {
			this.unfulfillable = unfulfillable;
		}

		public Double getDispatched() {
			return dispatched;
		}

		public void setDispatched(Double dispatched) {
			this.dispatched = dispatched;
		}

		public Double getCancelled() {
			return cancelled;
		}

		public void setCancelled(Double cancelled) {
			this.cancelled = cancelled;
		}
		
		public Double getReturned() {
			return returned;
		}

		public void setReturned(Double returned) {
			this.returned = returned;
		}

		public Double getReplaced() {
			return replaced;
		}

		public void setReplaced(Double replaced) {
			this.replaced = replaced;
		}

		public Double getReshipped() {
			return reshipped;
		}

		public void setReshipped(Double reshipped) {
			this.reshipped = reshipped;
		}
	}

	/**
	 * Returns the live list rather than a copy, so adding or removing items through it changes
	 * this response directly.
	 */
	public List<LineItem> getLineItems() {
		return lineItems;
	}

	/**
	 * Stores the given reference as it is, so later changes to the caller's list show up here, and
	 * passing null makes getLineItems return null.
	 */
	public void setLineItems(List<LineItem> lineItems) {
		this.lineItems = lineItems;
	}

	public Boolean getInvalidFacility() {
		return invalidFacility;
	}

	public void setInvalidFacility(Boolean invalidFacility) {
		this.invalidFacility = invalidFacility;
	}

	public Object getValidFacilities() {
		return validFacilities;
	}

	public void setValidFacilities(Object validFacilities) {
		this.validFacilities = validFacilities;
	}

	/**
	 * Returns the response-level Boolean flag, not any line item's Double cancellable quantity.
	 */
	public Boolean getCancellable() {
		return cancellable;
	}

	public void setCancellable(Boolean cancellable) {
		this.cancellable = cancellable;
	}

    /**
     * The final modifier only stops the parameter from being reassigned inside the setter; the
     * stored value is the same nullable Boolean.
     */
    public void setHoldable(final Boolean holdable) {
        this.holdable = holdable;
    }

    public void setUnholdable(final Boolean unholdable) {
        this.unholdable = unholdable;
    }

	public Boolean getHoldable() {
		return holdable;
	}

	public Boolean getUnholdable() {
		return unholdable;
	}

	public Boolean getInventoryReleasable() {
		return inventoryReleasable;
	}

	public void setInventoryReleasable(Boolean inventoryReleasable) {
		this.inventoryReleasable = inventoryReleasable;
	}

	public Boolean getReversePickable() {
		return reversePickable;
	}

	public void setReversePickable(Boolean reversePickable) {
		this.reversePickable = reversePickable;
	}
	public Boolean getPackageModifiable() {
		return packageModifiable;
	}

	public void setPackageModifiable(Boolean packageModifiable) {
		this.packageModifiable = packageModifiable;
	}

	public Boolean getFacilitySwitchable() {
		return facilitySwitchable;
	}

	public void setFacilitySwitchable(Boolean facilitySwitchable) {
		this.facilitySwitchable = facilitySwitchable;
	}

	public Boolean getPackageCreatable() {
		return packageCreatable;
	}

	public void setPackageCreatable(Boolean packageCreatable) {
		this.packageCreatable = packageCreatable;
	}

	public Boolean getAlternateAcceptable() {
		return alternateAcceptable;
	}

	public void setAlternateAcceptable(Boolean alternateAcceptable) {
		this.alternateAcceptable = alternateAcceptable;
	}

	public Boolean getAlternateSuggestible() {
		return alternateSuggestible;
	}

	public void setAlternateSuggestible(Boolean alternateSuggestible) {
		this.alternateSuggestible = alternateSuggestible;
	}
}
