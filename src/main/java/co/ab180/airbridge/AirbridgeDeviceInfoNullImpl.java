/*
 * Implements AirbridgeDeviceInfo with inert behaviour. Every alias method is a no-op, and every
 * overload taking a callback returns without invoking it. Overloads taking a continuation
 * parameter return their value directly. Value-returning UUID lookups give an empty string, and
 * both advertising-ID lookups share one AdvertisingIdInfo. Attribution and all four
 * install-referrer lookups give null.
 */
package co.ab180.airbridge;

import J5.d_2;

import java.util.Map;

public final class AirbridgeDeviceInfoNullImpl implements AirbridgeDeviceInfo {
	/**
	 * Built once per instance and returned by both advertising-ID getters, so repeated calls hand
	 * back the same object rather than a new one.
	 */
	private final AdvertisingIdInfo emptyAdvertisingIdInfo = new AdvertisingIdInfo("", false);

	@Override
	public Object getUUID(d_2<? super String> continuation) {
		return "";
	}

	@Override
	public void getUUID(AirbridgeCallback<String> callback) {
	}

	@Override
	public Object getGoogleAdvertisingIdInfo(d_2<? super AdvertisingIdInfo> continuation) {
		return emptyAdvertisingIdInfo;
	}

	@Override
	public void getGoogleAdvertisingIdInfo(AirbridgeCallback<AdvertisingIdInfo> callback) {
	}

	@Override
	public Object getHuaweiAdvertisingIdInfo(d_2<? super AdvertisingIdInfo> continuation) {
		return emptyAdvertisingIdInfo;
	}

	@Override
	public void getHuaweiAdvertisingIdInfo(AirbridgeCallback<AdvertisingIdInfo> callback) {
	}

	@Override
	public Object getAttributionResult(d_2<? super Map<String, String>> continuation) {
		// Null rather than an empty map, so callers reading attribution must handle a null result.
		return null;
	}

	@Override
	public void getAttributionResult(AirbridgeCallback<Map<String, String>> callback) {
	}

	@Override
	public void setDeviceAlias(String key, String value) {
	}

	@Override
	public String getAirbridgeGeneratedUUID() {
		return "";
	}

	@Override
	public void removeDeviceAlias(String key) {
	}

	@Override
	public void clearDeviceAlias() {
	}

	@Override
	public void getGoogleInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback) {
	}

	@Override
	public Object getGoogleInstallReferrerDetails(d_2<? super ReferrerDetails> continuation) {
		// Null here, as in the Huawei, Galaxy Store and One Store referrer lookups, so each caller
		// needs a null check.
		return null;
	}

	@Override
	public Object getHuaweiInstallReferrerDetails(d_2<? super ReferrerDetails> continuation) {
		return null;
	}

	@Override
	public void getHuaweiInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback) {
	}

	@Override
	public Object getGalaxyStoreInstallReferrerDetails(d_2<? super ReferrerDetails> continuation) {
		return null;
	}

	@Override
	public void getGalaxyStoreInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback) {
	}

	@Override
	public Object getOneStoreInstallReferrerDetails(d_2<? super ReferrerDetails> continuation) {
		return null;
	}

	@Override
	public void getOneStoreInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback) {
	}
}
