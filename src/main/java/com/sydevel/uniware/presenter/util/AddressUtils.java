/*
 * Builds multi-line display strings from three address shapes and checks email syntax. Each
 * prepareAddress overload appends the non-empty parts in a fixed order, ends each line with ",\n"
 * and puts the pincode last with no trailing separator. isNullOrEmpty decides which parts count as
 * present. The class holds no state, so calls can come in any order.
 */
package com.sydevel.uniware.presenter.util;

import android.text.TextUtils;
import android.util.Patterns;

import com.sydevel.uniware.domain.models.server.response.OrderDetailsResponse;
import com.sydevel.uniware.domain.models.server.response.PartyAddress;

public class AddressUtils {
  /**
   * City and state share one line joined by a bare comma. For example, line1 "12 Main St", city
   * "Pune", state "MH" and pincode "411001" give "12 Main St,\nPune,MH,\n411001". When the pincode
   * is empty the text ends with ",\n", and when every part is empty the result is "".
   */
  public static String prepareAddress(PartyAddress partyAddress){
    StringBuilder address = new StringBuilder();
    if (!isNullOrEmpty(partyAddress.getAddressLine1())) {
      address.append(partyAddress.getAddressLine1() + ",\n");
    }
    if (!isNullOrEmpty(partyAddress.getAddressLine2())) {
      address.append(partyAddress.getAddressLine2() + ",\n");
    }
    if (!isNullOrEmpty(partyAddress.getCity()) && !isNullOrEmpty(partyAddress.getStateCode())) {
      address.append(partyAddress.getCity() + ","
          + partyAddress.getStateCode() + ",\n");
    } else if (!isNullOrEmpty(partyAddress.getCity())) {
      address.append(partyAddress.getCity() + ",\n");
    } else if (!isNullOrEmpty(partyAddress.getStateCode())) {
      address.append(partyAddress.getStateCode() + ",\n");
    }
    if (!isNullOrEmpty(partyAddress.getPincode())) {
      address.append(partyAddress.getPincode());
    }

    return address.toString();
  }

  /**
   * Unlike the PartyAddress overload, city, state and country go on one line separated by ", ". A
   * separator is added only after a part that is already present, so an empty city, state "Goa"
   * and country "India" give "Goa, India,\n" before the pincode.
   */
  public static String prepareAddress(OrderDetailsResponse.ShippingAddress shippingAddress){
    StringBuilder address = new StringBuilder();
    if (!isNullOrEmpty(shippingAddress.getAddressLine1())) {
      address.append(shippingAddress.getAddressLine1() + ",\n");
    }
    if (!isNullOrEmpty(shippingAddress.getAddressLine2())) {
      address.append(shippingAddress.getAddressLine2() + ",\n");
    }
    
    // Length checks on this buffer decide whether a leading ", " is needed, so a missing city
    // never produces a line that starts with a comma.
    StringBuffer addressLine3 = new StringBuffer();
    if (!isNullOrEmpty(shippingAddress.getCity())) {
      addressLine3.append(shippingAddress.getCity());
    }
    if (addressLine3.length() > 0 && !isNullOrEmpty(shippingAddress.getState())) {
      addressLine3.append(", " + shippingAddress.getState());
    } else if(!isNullOrEmpty(shippingAddress.getState())){
      addressLine3.append(shippingAddress.getState());
    }
    if (addressLine3.length() > 0 && !isNullOrEmpty(shippingAddress.getCountry())) {
      addressLine3.append(", " + shippingAddress.getCountry());
    } else if(!isNullOrEmpty(shippingAddress.getCountry())){
      addressLine3.append(shippingAddress.getCountry());
    }
    if(addressLine3.length() > 0){
      address.append(addressLine3 + ",\n");
    }
    
    if (!isNullOrEmpty(shippingAddress.getPincode())) {
      address.append(shippingAddress.getPincode());
    }
    
    return address.toString();
  }

  /**
   * Only null and zero length count as empty, so a whitespace-only part is still appended.
   */
  private static boolean isNullOrEmpty(String string) {
    return string == null || string.length() == 0;
  }
  
  public static boolean isValidEmailAddress(String emailAddress) {
    
    if(!TextUtils.isEmpty(emailAddress)){
      return Patterns.EMAIL_ADDRESS.matcher(emailAddress.trim()).matches();
    }else{
      return false;
    }
    
  }

  
  /**
   * Lays out a billing address exactly as the ShippingAddress overload does, with city, state and
   * country on one comma-separated line.
   */
  public static String prepareAddress(OrderDetailsResponse.BillingAddress shippingAddress){
      StringBuilder address = new StringBuilder();
      if (!isNullOrEmpty(shippingAddress.getAddressLine1())) {
          address.append(shippingAddress.getAddressLine1() + ",\n");
      }
      if (!isNullOrEmpty(shippingAddress.getAddressLine2())) {
          address.append(shippingAddress.getAddressLine2() + ",\n");
      }
      
      StringBuffer addressLine3 = new StringBuffer();
      if (!isNullOrEmpty(shippingAddress.getCity())) {
          addressLine3.append(shippingAddress.getCity());
      }
      if (addressLine3.length() > 0 && !isNullOrEmpty(shippingAddress.getState())) {
          addressLine3.append(", " + shippingAddress.getState());
      } else if(!isNullOrEmpty(shippingAddress.getState())){
          addressLine3.append(shippingAddress.getState());
      }
      if (addressLine3.length() > 0 && !isNullOrEmpty(shippingAddress.getCountry())) {
          addressLine3.append(", " + shippingAddress.getCountry());
      } else if(!isNullOrEmpty(shippingAddress.getCountry())){
          addressLine3.append(shippingAddress.getCountry());
      }
      if(addressLine3.length() > 0){
          address.append(addressLine3 + ",\n");
      }
      
      if (!isNullOrEmpty(shippingAddress.getPincode())) {
          address.append(shippingAddress.getPincode());
      }
      
      return address.toString();
    }

}
