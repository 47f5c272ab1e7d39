/*
 * Singleton that flattens a ManualRouteResponseRaw, the type createManualRoute returns, into a
 * CreateRouteResponseViewEntity. Each field is read separately, with its own null check on the
 * whole response, and is then defaulted in the constructor call. As a result, a null response
 * yields an entity built entirely from defaults.
 */
package app.mileage3;

import kotlin.collections.CollectionsKt;

import valromex.viewmodel.CreateRouteResponseViewEntity;

import java.util.List;

import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteResponseRaw;
import tech.branozo.atto.ui.mileagetracking.lanladex.data.PointRaw;

public final class RouteResponseMapper {
    public static final RouteResponseMapper instance = new RouteResponseMapper();

    private RouteResponseMapper() {
    }

    /**
     * Pure mapping with no side effects. Each getter is called at most once, and raw is checked
     * for null before every read rather than once up front.
     */
    public final CreateRouteResponseViewEntity mapManualRoute(ManualRouteResponseRaw raw) {
        // Absent values fall back to empty strings, zero, false or an empty list.
        String type = raw != null ? raw.getType() : null;
        Integer driveId = raw != null ? raw.getDriveId() : null;
        String localId = raw != null ? raw.getLocalId() : null;
        Integer userId = raw != null ? raw.getUserId() : null;
        Integer companyId = raw != null ? raw.getCompanyId() : null;
        String startTime = raw != null ? raw.getStartTime() : null;
        String endTime = raw != null ? raw.getEndTime() : null;
        String date = raw != null ? raw.getDate() : null;
        String dateMonth = raw != null ? raw.getDateMonth() : null;
        String dateDay = raw != null ? raw.getDateDay() : null;
        // The points stay as PointRaw items; unlike RouteDetailsMapper, no point conversion is
        // applied here.
        List<PointRaw> points = raw != null ? raw.getPoints() : null;
        List pointList = points == null ? CollectionsKt.emptyList() : points;
        String miles = raw != null ? raw.getMiles() : null;
        String startLocation = raw != null ? raw.getStartLocation() : null;
        String endLocation = raw != null ? raw.getEndLocation() : null;
        Double tolls = raw != null ? raw.getTolls() : null;
        Double parking = raw != null ? raw.getParking() : null;
        String note = raw != null ? raw.getNote() : null;
        Boolean deleted = raw != null ? raw.getDeleted() : null;
        String modified = raw != null ? raw.getModified() : null;
        String mapUrl = raw != null ? raw.getMapUrl() : null;
        String totalLogged = raw != null ? raw.getTotalLogged() : null;
        String uid = raw != null ? raw.getUid() : null;
        String units = raw != null ? raw.getUnits() : null;
        // The argument order differs from the read order above (for example, uid is fourth and
        // miles and units come last), so it must follow the CreateRouteResponseViewEntity
        // constructor, not the getters. For example, a response with a null driveId and tolls of
        // 2.5 yields driveId 0 and tolls 2.5, and a null parking becomes 0.0.
        return new CreateRouteResponseViewEntity(
                type == null ? "" : type,
                driveId != null ? driveId : 0,
                localId == null ? "" : localId,
                uid == null ? "" : uid,
                userId != null ? userId : 0,
                companyId != null ? companyId : 0,
                pointList,
                startLocation == null ? "" : startLocation,
                endLocation == null ? "" : endLocation,
                tolls != null ? tolls : 0.0,
                parking != null ? parking : 0.0,
                note == null ? "" : note,
                date == null ? "" : date,
                deleted != null ? deleted : false,
                modified == null ? "" : modified,
                mapUrl == null ? "" : mapUrl,
                totalLogged == null ? "" : totalLogged,
                startTime == null ? "" : startTime,
                endTime == null ? "" : endTime,
                dateMonth == null ? "" : dateMonth,
                dateDay == null ? "" : dateDay,
                miles == null ? "" : miles,
                units == null ? "" : units);
    }
}
