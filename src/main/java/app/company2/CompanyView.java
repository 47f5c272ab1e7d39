/*
 * Declares the read-only timezone, currency, flag and shift accessors a company screen offers its
 * presenter, on top of the presenter lifecycle contract.
 */
package app.company2;

import java.util.List;

import mvp.base.PresenterLifecycle;
import tech.branozo.atto.network.dbModels.RallaVelResponse;

public interface CompanyView extends PresenterLifecycle {

    String getTimezone();

    String getCurrency();

    boolean isEnabled();

    boolean hasOvertime();

    List<RallaVelResponse> getShifts();

}
