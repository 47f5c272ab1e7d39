/*
 * Implementers provide only getSubscribePlan; getSettings is a default returning the same object,
 * so both names read one plan.
 */
package app.settings3;

import tech.branozo.atto.remoteConfig.domain.model.SubscribePlanRemoteConfigEntity;

/**
 * The features of the company's subscription plan. Callers read it as {@code settings}.
 */
public interface SettingsRepository {
  SubscribePlanRemoteConfigEntity getSubscribePlan();

  default SubscribePlanRemoteConfigEntity getSettings() {
    return getSubscribePlan();
  }
}
