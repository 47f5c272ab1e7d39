/*
 * Fetches route data over the network and wraps each call in a cold flow that emits Loading first,
 * then a mapped Success or a failure. Nothing runs until a collector starts the flow, and each
 * collection repeats the request. Saving and route calculation turn a failed response into an
 * emitted Error whose message is read from the JSON error body. Geocoding and location search
 * instead throw from inside the flow, so their collectors must catch. Route settings are read
 * directly from the local settings source, with no flow.
 */
package app.mileage3

import valromex.viewmodel.CreateRouteResponseViewEntity
import valromex.viewmodel.RouteDetailsViewEntity
import app.common.resource.Resource
import app.mileage.settings.MileageTrackerSettingsDataSource
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mileage.lanladex.repository.RouteSettingsMapper
import tech.branozo.atto.network.favoriteLocations.GeocodeResponse
import tech.branozo.atto.network.favoriteLocations.SearchLocationResponse
import tech.branozo.atto.network.generalservices.ApiGeoLocationService
import tech.branozo.atto.network.generalservices.ApiSearchLocationService
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteBody
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteResponseRaw
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.RouteDetailsRaw
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.RouteSettingsViewEntity

class ValroMexRepositoryImpl(

    private val apiValroMexService: RouteApi,
    private val apiSearchLocationService: ApiSearchLocationService,
    private val mileageTrackerSettingsDataSource: MileageTrackerSettingsDataSource,
    private val apiGeoLocationService: ApiGeoLocationService


) : RouteRepository {

    /**
     * Sends the body once per collection. A successful body is cast to the raw response type and
     * mapped to the view entity.
     */
    override suspend fun saveManualRoute(body: ManualRouteBody): Flow<Resource<CreateRouteResponseViewEntity>> {
        return flow {
            emit(Resource.Loading)
            val apiResponse = apiValroMexService.createManualRoute(body)
            if (apiResponse.isSuccessful) {
                emit(
                    Resource.Success(
                        RouteResponseMapper.instance.mapManualRoute(
                            (apiResponse.body() as ManualRouteResponseRaw)
                        )
                    )
                )
            } else {
                // string() reads the whole error body, which can be consumed only once.
                val jsonError = apiResponse.errorBody()?.string()
                // Pulls error.message out of the error JSON. If the body is missing, malformed or
                // lacks that field, runCatching yields null and the emitted exception has a null
                // message.
                val message = runCatching { Gson().fromJson<ErrorResponse>(jsonError, ErrorResponse::class.java).error.message }.getOrNull()

                emit(Resource.Error(Exception(message)))
            }
        }

    }

    /**
     * Synchronous: reads the stored tracker settings and maps them, with no network call.
     */
    override fun getRouteSettings(): RouteSettingsViewEntity {
        return RouteSettingsMapper.instance.toRouteSettingsViewEntity(
            mileageTrackerSettingsDataSource.get()
        )
    }

    override suspend fun calculateRoute(start: String, end: String): Flow<Resource<RouteDetailsViewEntity>> {
        return flow {
            emit(Resource.Loading)
            // Start and end are passed unchanged as the route endpoints, and a successful body is
            // mapped to route details.
            val apiResponse = apiValroMexService.fetchRoute(start, end)
            if (apiResponse.isSuccessful) {
                emit(
                    Resource.Success(
                        RouteDetailsMapper.instance.mapRouteDetails(
                            (apiResponse.body() as RouteDetailsRaw)
                        )
                    )
                )
            } else {
                val jsonError = apiResponse.errorBody()?.string()
                val message = runCatching { Gson().fromJson<ErrorResponse>(jsonError, ErrorResponse::class.java).error.message }.getOrNull()
                emit(Resource.Error(Exception(message)))
            }
        }
    }

    override suspend fun estimateRoute(lat: String, lng: String): Flow<Resource<String>> {
        return flow {
            emit(Resource.Loading)
            // Coordinates are joined as "lat,lng": for example, lat 52.1 and lng 4.3 give
            // "52.1,4.3". On failure, the flow throws an Error built from the error body's
            // toString().
            val apiResponse = apiGeoLocationService.getGeocodeFromCoordinates("$lat,$lng")
            if (apiResponse.isSuccessful)
                emit(
                    Resource.Success(
                        AddressMapper.instance.mapAddress((apiResponse.body() as GeocodeResponse))
                    )
                )
            else
                throw Error(apiResponse.errorBody().toString())
        }
    }

    /**
     * A successful body is cast to a list of search responses and mapped into an untyped list.
     * Failures throw inside the flow rather than emitting Error.
     */
    override suspend fun searchLocation(query: String): Flow<Resource<List<*>>> {
        return flow {
            emit(Resource.Loading)
            val apiResponse = apiSearchLocationService.searchLocation(query)
            if (apiResponse.isSuccessful)
                emit(
                    Resource.Success(
                        SearchLocationMapper.instance.mapSearchResults(
                            (apiResponse.body() as List<SearchLocationResponse>)
                        )
                    )
                )
            else
                throw Error(apiResponse.errorBody().toString())
        }
    }

}
