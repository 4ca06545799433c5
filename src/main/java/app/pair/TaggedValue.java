package app.pair;

import OooO0o.Oooo0o0.OooO0oo.o00000O;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable pair of a required tag and an optional value; the value may be null.
 */
public final class TaggedValue {
    @NotNull
    public final String tag;
    @Nullable
    public final Object value;

    public TaggedValue(@NotNull String str, @Nullable Object obj) {
        o00000O.OooO0o0(str, "tag");
        this.tag = str;
        this.value = obj;
    }
}
