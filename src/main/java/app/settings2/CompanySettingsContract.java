/*
 * Implementers provide the four abstract methods, and the three defaults are plain aliases.
 * updateCompanySettings saves, canEditRoles answers with isPreventManualEntriesEnabled, and
 * getPaywallFeature answers with getWarningMessage.
 */
package app.settings2;

import mvp.base.PresenterLifecycle;
import tech.branozo.atto.database.models.CompanySettingsTable;

/**
 * What the roles screen asks of its presenter: the stored company settings, saving them, and
 * whether the manual entries rules may be edited (else the paywall for that feature shows).
 */
public interface CompanySettingsContract extends PresenterLifecycle {
    CompanySettingsTable getCompanySettings();

    void saveCompanySettings(CompanySettingsTable companySettings);

    String getWarningMessage();

    boolean isPreventManualEntriesEnabled();

    default void updateCompanySettings(CompanySettingsTable companySettings) {
        saveCompanySettings(companySettings);
    }

    /**
     * Roles are editable exactly when isPreventManualEntriesEnabled returns true; no other check
     * is made.
     */
    default boolean canEditRoles() {
        return isPreventManualEntriesEnabled();
    }

    default String getPaywallFeature() {
        return getWarningMessage();
    }
}
