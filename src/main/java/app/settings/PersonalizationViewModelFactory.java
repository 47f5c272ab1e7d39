/*
 * Builds a SettingsViewModel from seven injected providers. get() reads each provider once, casts
 * each value to the type newInstance expects and passes them on, so each get() yields a new view
 * model. The constructor, create and newInstance all take their arguments in one fixed order:
 * repository, custom breaks, email report, rounding, advanced breaks, advanced overtime, public
 * holidays. The fields are declared in another order, so only the parameter order decides which
 * provider feeds which argument.
 */
package app.settings;

import O4.d_2;

import app.dao.CompanyRepository;

import app.settings.timetracking.BreaksAdvancedSetting;
import app.settings.timetracking.BreaksCustomSetting;

import overtime.AdvancedOvertimeFlag;
import overtime.PublicHolidaysFlag;

import gallania.AutomatedEmailReportFlag;
import gallania.RoundingFlag;

public final class PersonalizationViewModelFactory implements d_2 {
    /**
     * get() casts this provider's value to BreaksAdvancedSetting, and it fills the fifth
     * view-model argument.
     */
    private final E5.a_2 ixvoZoSettingProvider;
    private final E5.a_2 advancedOvertimeFlagProvider;
    private final E5.a_2 customBreaksSettingProvider;
    private final E5.a_2 emailReportFlagProvider;
    private final E5.a_2 publicHolidaysFlagProvider;
    private final E5.a_2 roundingFlagProvider;
    /**
     * get() casts this provider's value to CompanyRepository, and it is the view model's first
     * argument.
     */
    private final E5.a_2 userRepositoryProvider;

    public PersonalizationViewModelFactory(E5.a_2 userRepositoryProvider, E5.a_2 customBreaksSettingProvider, E5.a_2 emailReportFlagProvider, E5.a_2 roundingFlagProvider, E5.a_2 ixvoZoSettingProvider, E5.a_2 advancedOvertimeFlagProvider, E5.a_2 publicHolidaysFlagProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.customBreaksSettingProvider = customBreaksSettingProvider;
        this.emailReportFlagProvider = emailReportFlagProvider;
        this.roundingFlagProvider = roundingFlagProvider;
        this.ixvoZoSettingProvider = ixvoZoSettingProvider;
        this.advancedOvertimeFlagProvider = advancedOvertimeFlagProvider;
        this.publicHolidaysFlagProvider = publicHolidaysFlagProvider;
    }

    public static PersonalizationViewModelFactory create(E5.a_2 userRepositoryProvider, E5.a_2 customBreaksSettingProvider, E5.a_2 emailReportFlagProvider, E5.a_2 roundingFlagProvider, E5.a_2 ixvoZoSettingProvider, E5.a_2 advancedOvertimeFlagProvider, E5.a_2 publicHolidaysFlagProvider) {
        return new PersonalizationViewModelFactory(userRepositoryProvider, customBreaksSettingProvider, emailReportFlagProvider, roundingFlagProvider, ixvoZoSettingProvider, advancedOvertimeFlagProvider, publicHolidaysFlagProvider);
    }

    public static SettingsViewModel newInstance(CompanyRepository companyRepository, BreaksCustomSetting breaksCustomSetting, AutomatedEmailReportFlag automatedEmailReportFlag, RoundingFlag roundingFlag, BreaksAdvancedSetting breaksAdvancedSetting, AdvancedOvertimeFlag advancedOvertimeFlag, PublicHolidaysFlag publicHolidaysFlag) {
        return new SettingsViewModel(companyRepository, breaksCustomSetting, automatedEmailReportFlag, roundingFlag, breaksAdvancedSetting, advancedOvertimeFlag, publicHolidaysFlag);
    }

    @Override
    public SettingsViewModel get() {
        // Each cast throws ClassCastException if its provider yields another type. Providers are
        // read in parameter order, and a provider is called again on every get().
        return newInstance((CompanyRepository) this.userRepositoryProvider.get(), (BreaksCustomSetting) this.customBreaksSettingProvider.get(), (AutomatedEmailReportFlag) this.emailReportFlagProvider.get(), (RoundingFlag) this.roundingFlagProvider.get(), (BreaksAdvancedSetting) this.ixvoZoSettingProvider.get(), (AdvancedOvertimeFlag) this.advancedOvertimeFlagProvider.get(), (PublicHolidaysFlag) this.publicHolidaysFlagProvider.get());
    }
}
