package app.storage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

/**
 * Base for stores that each keep their data in one MMKV instance, named by the id.
 */
public abstract class ConfigStore {
    @NotNull
    public final String configId;
    public final MMKV mmkv;

    public ConfigStore(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        this.configId = str;
        // Mode 2 is MMKV's multi-process mode, so other processes can open the same store.
        MMKV mmkvWithID = MMKV.mmkvWithID(str, 2);
        this.mmkv = mmkvWithID;
    }

    // Falls back to "base_config" when bit 0 of the mask is set.
    public ConfigStore(String str, int i, DefaultConstructorMarker o0000000o) {
        this((i & 1) != 0 ? "base_config" : str);
    }

    public final MMKV getMmkv() {
        return this.mmkv;
    }
}
