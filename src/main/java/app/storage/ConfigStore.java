/*
 * Base for settings classes that each open an MMKV store chosen by id. Subclasses read and write
 * keys through getMmkv. Two classes constructed with the same id share one key space.
 */
package app.storage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

public abstract class ConfigStore {
    @NotNull
    public final String configId;
    public final MMKV mmkv;

    public ConfigStore(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.configId = id;
        // The store is opened once per instance, in the constructor, and kept for the object's
        // lifetime.
        this.mmkv = MMKV.mmkvWithID(id, 2);
    }

    // Falls back to "base_config" when bit 0 of the mask is set.
    public ConfigStore(String id, int mask, DefaultConstructorMarker marker) {
        // When bit 0 of the mask is clear, id is passed through and must not be null, or the main
        // constructor's null check throws.
        this((mask & 1) != 0 ? "base_config" : id);
    }

    public final MMKV getMmkv() {
        return this.mmkv;
    }
}
