package app.storage;

import OooO0o.Oooo0o0.OooO0oo.o00000O;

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
        o00000O.OooO0o0(str, "key");
        return getMmkv().decodeLong(o00000O.OooOOO0(str, "_time"), 0);
    }

    public final void setKeyTime(@NotNull String str, long j) {
        o00000O.OooO0o0(str, "key");
        getMmkv().encode(o00000O.OooOOO0(str, "_time"), j);
    }

    /**
     * Stays false until setKeyUsed is called with true for the same key.
     */
    public final boolean isKeyUsed(@NotNull String str) {
        o00000O.OooO0o0(str, "key");
        return getMmkv().decodeBool(o00000O.OooOOO0(str, "_used"), false);
    }

    public final void setKeyUsed(@NotNull String str, boolean z) {
        o00000O.OooO0o0(str, "key");
        getMmkv().encode(o00000O.OooOOO0(str, "_used"), z);
    }
}
