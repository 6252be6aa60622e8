/*
 * Sets a SubCycleFragment's cycleCountDAO from a stored provider, fetching a fresh value from the
 * provider on each injectMembers call.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import com.sydevel.uniware.domain.dao.CycleCountDAO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubCycleFragment_MembersInjector implements MembersInjector<SubCycleFragment> {
    private final Provider<CycleCountDAO> cycleCountDAOProvider;

    public SubCycleFragment_MembersInjector(Provider<CycleCountDAO> cycleCountDAOProvider) {
        this.cycleCountDAOProvider = cycleCountDAOProvider;
    }

    public static MembersInjector<SubCycleFragment> create(Provider<CycleCountDAO> cycleCountDAOProvider) {
        return new SubCycleFragment_MembersInjector(cycleCountDAOProvider);
    }

    @Override
    public void injectMembers(SubCycleFragment instance) {
        injectCycleCountDAO(instance, cycleCountDAOProvider.get());
    }

    /**
     * Writes the field directly, so cycleCountDAO must stay non-private in SubCycleFragment.
     */
    public static void injectCycleCountDAO(SubCycleFragment instance, CycleCountDAO cycleCountDAO) {
        instance.cycleCountDAO = cycleCountDAO;
    }
}
