package app.storage;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Per-key timestamps and used flags, kept in the "reset_config" store.
 */
public final class ResetConfig extends ConfigStore {
    @NotNull
    public static final ResetConfig instance = new ResetConfig();

    public ResetConfig() {
        super("reset_config");
    }

    /**
     * Returns 0 when no time has been stored for this key.
     */
    public final long getKeyTime(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return getMmkv().decodeLong(Intrinsics.stringPlus(str, "_time"), 0);
    }

    public final void setKeyTime(@NotNull String str, long j) {
        Intrinsics.checkNotNullParameter(str, "key");
        getMmkv().encode(Intrinsics.stringPlus(str, "_time"), j);
    }

    /**
     * Stays false until setKeyUsed is called with true for the same key.
     */
    public final boolean isKeyUsed(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return getMmkv().decodeBool(Intrinsics.stringPlus(str, "_used"), false);
    }

    public final void setKeyUsed(@NotNull String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "key");
        getMmkv().encode(Intrinsics.stringPlus(str, "_used"), z);
    }
}
