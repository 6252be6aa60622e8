/*
 * Dagger members injector that fills the two injected fields of EditShipmentFragment from
 * providers. create wraps the constructor, and injectMembers asks each provider for a value and
 * passes it to a static setter that assigns the public field directly.
 */
package com.sydevel.uniware.presenter.ui.shipments;

import com.sydevel.uniware.domain.managers.AnalyticsManager;
import com.sydevel.uniware.domain.managers.ShipmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of EditShipmentFragment.
 */
public final class EditShipmentFragment_MembersInjector implements MembersInjector<EditShipmentFragment> {
    private final Provider<ShipmentManager> shipmentManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public EditShipmentFragment_MembersInjector(Provider<ShipmentManager> shipmentManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        this.shipmentManagerProvider = shipmentManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static MembersInjector<EditShipmentFragment> create(Provider<ShipmentManager> shipmentManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        return new EditShipmentFragment_MembersInjector(shipmentManagerProvider, analyticsManagerProvider);
    }

    @Override
    public void injectMembers(EditShipmentFragment instance) {
        // Each call asks the providers again, so whether instances are shared depends on how the
        // providers are scoped.
        injectShipmentManager(instance, shipmentManagerProvider.get());
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
    }

    /**
     * Assigns the field directly, which requires the injected fields to be non-private.
     */
    public static void injectShipmentManager(EditShipmentFragment instance, ShipmentManager shipmentManager) {
        instance.shipmentManager = shipmentManager;
    }

    public static void injectAnalyticsManager(EditShipmentFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
