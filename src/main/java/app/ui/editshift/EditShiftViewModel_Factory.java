/*
 * Builds an EditShiftViewModel from four a_2 providers. get pulls one value from each provider and
 * casts them to TimeSheetRepository, FavoriteLocationDao, TeamListRepository and
 * LocalJobRepository. It passes them in that order to newInstance, which calls the constructor, so
 * each get yields a new view model.
 */
package app.ui.editshift;

import E5.a_2;

import O4.d_2;

import app.dao.FavoriteLocationDao;

import app.jobs.LocalJobRepository;

import app.scheduling.repository.TimeSheetRepository;

import app.team.TeamListRepository;

import tech.branozo.atto.ui.scheduling.newshift.presentation.editshift.EditShiftViewModel;

public final class EditShiftViewModel_Factory implements d_2 {

    private final a_2 timeSheetRepositoryProvider;
    /**
     * Must yield a FavoriteLocationDao, the type get casts its value to; likewise
     * savedStateProvider must yield a TeamListRepository and dispatcherProvider a
     * LocalJobRepository.
     */
    private final a_2 shiftRepositoryProvider;
    private final a_2 savedStateProvider;
    private final a_2 dispatcherProvider;

    public EditShiftViewModel_Factory(a_2 timeSheetRepositoryProvider, a_2 shiftRepositoryProvider,
            a_2 savedStateProvider, a_2 dispatcherProvider) {
        this.timeSheetRepositoryProvider = timeSheetRepositoryProvider;
        this.shiftRepositoryProvider = shiftRepositoryProvider;
        this.savedStateProvider = savedStateProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static EditShiftViewModel_Factory create(
            a_2 timeSheetRepositoryProvider,
            a_2 shiftRepositoryProvider,
            a_2 savedStateProvider,
            a_2 dispatcherProvider) {
        return new EditShiftViewModel_Factory(timeSheetRepositoryProvider, shiftRepositoryProvider, savedStateProvider, dispatcherProvider);
    }

    /**
     * Arguments reach the constructor by position, so providers passed to create in another order
     * would fail at the casts in get.
     */
    public static EditShiftViewModel newInstance(TimeSheetRepository timeSheetRepository,
            FavoriteLocationDao shiftRepository, TeamListRepository savedState,
            LocalJobRepository dispatcher) {
        return new EditShiftViewModel(timeSheetRepository, shiftRepository, savedState, dispatcher);
    }

    @Override
    public EditShiftViewModel get() {
        // Each provider is queried afresh on every call, in field order; a value of the wrong type
        // throws ClassCastException here.
        return newInstance((TimeSheetRepository) timeSheetRepositoryProvider.get(),
                (FavoriteLocationDao) shiftRepositoryProvider.get(), (TeamListRepository) savedStateProvider.get(),
                (LocalJobRepository) dispatcherProvider.get());
    }
}
