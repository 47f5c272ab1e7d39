/*
 * Fetches feature flags from the service, maps them to an entity and saves it through the store on
 * the IO scheduler. get returns whatever the store last saved, or null.
 */
package app.featureflags.repository

import app.featureflags.model.FeatureFlagsEntity
import schedulers.SchedulerProvider
import io.reactivex.Completable

class FeatureFlagsRepositoryImpl(
    private val service: FeatureFlagService,
    private val dataSource: FeatureFlagStore
) : FeatureFlagsRepository {

    override fun fetch(): Completable {
        // Nothing is saved if the fetch or the mapping fails, because the error ends the chain
        // before flatMapCompletable runs.
        return service.getFeatureFlags().map { data -> FeatureFlagsMapper.toEntity(data) }
            .flatMapCompletable { entity ->
                dataSource.save(entity)
            }
            .subscribeOn(SchedulerProvider.io())
    }

    override fun get(): FeatureFlagsEntity? {
        return dataSource.get()
    }
}
