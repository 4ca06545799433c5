/*
 * Key-value settings kept in the shared "base_config" store: first-start and consent flags,
 * several timestamps, and the virus library version string. Each getter passes its own default for
 * a missing key, and each setter writes the value straight through.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppPrefs extends ConfigStore {
    @NotNull
    public static final AppPrefs instance = new AppPrefs();

    /**
     * Passing mask 1 sets bit 0, so ConfigStore ignores the null id and opens "base_config".
     */
    public AppPrefs() {
        super(null, 1, null);
    }

    public final long getLastCleanProcessTime() {
        return getMmkv().decodeLong("last_clean_process_time", 0);
    }

    public final boolean isAcceptPrivacyProtocolAndTerms() {
        return getMmkv().decodeBool("is_accept_privacy_protocol_and_terms", false);
    }

    public final boolean isAppFirstStart() {
        // The default is true, so a fresh install reads as a first start until
        // setAppFirstStart(false) is stored.
        return getMmkv().decodeBool("is_app_first_start", true);
    }

    public final void setAcceptPrivacyProtocolAndTerms(boolean z) {
        getMmkv().encode("is_accept_privacy_protocol_and_terms", z);
    }

    public final void setAppFirstStart(boolean z) {
        getMmkv().encode("is_app_first_start", z);
    }

    public final void setLastCleanProcessTime(long j) {
        getMmkv().encode("last_clean_process_time", j);
    }

    public final void setUnlockRiskTime(long j) {
        getMmkv().encode("unlock_risk_time", j);
    }

    public final long getUnlockRiskTime() {
        return getMmkv().decodeLong("unlock_risk_time", 0);
    }

    @NotNull
    public final String getVirusLibVersion() {
        String version = getMmkv().decodeString("virus_lib_version");
        // When no version has been stored yet, a fixed built-in version string is returned instead
        // of null.
        return version == null ? "20210813.4892" : version;
    }

    public final void setVirusLibVersion(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        getMmkv().encode("virus_lib_version", str);
    }

    public final long getBoostUsedTime() {
        return getMmkv().decodeLong("boost_used_time", 0);
    }

    public final void setBoostUsedTime(long j) {
        getMmkv().encode("boost_used_time", j);
    }

    public final void setShowWifiRiskTime(long j) {
        getMmkv().encode("show_wifi_risk_time", j);
    }
}
