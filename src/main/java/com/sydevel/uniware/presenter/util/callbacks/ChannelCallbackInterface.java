/*
 * Declares one callback through which an implementer is handed an OrdersFilterResponse.
 */
package com.sydevel.uniware.presenter.util.callbacks;

import com.sydevel.uniware.domain.models.server.response.OrdersFilterResponse;

public interface ChannelCallbackInterface {
    void setDataInCatalogueView(OrdersFilterResponse response);
}
