/*
 * Per-key timestamps and used flags kept in a separate "reset_config" store, so its keys never mix
 * with the base settings. A caller-supplied key gets a suffix per value; for example, "boost" maps
 * to "boost_time" and "boost_used". Missing entries read as 0 and false.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ResetConfig extends ConfigStore {
    @NotNull
    public static final ResetConfig instance = new ResetConfig();

    public ResetConfig() {
        super("reset_config");
    }

    public final long getKeyTime(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Appending the suffix keeps the time and the used flag for one key in separate entries.
        return getMmkv().decodeLong(key + "_time", 0);
    }

    public final void setKeyTime(@NotNull String key, long time) {
        Intrinsics.checkNotNullParameter(key, "key");
        getMmkv().encode(key + "_time", time);
    }

    public final boolean isKeyUsed(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getMmkv().decodeBool(key + "_used", false);
    }

    public final void setKeyUsed(@NotNull String key, boolean used) {
        Intrinsics.checkNotNullParameter(key, "key");
        getMmkv().encode(key + "_used", used);
    }
}
