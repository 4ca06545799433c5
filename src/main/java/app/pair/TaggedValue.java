/*
 * An immutable pair of a required string tag and an optional value of any type; only the tag is
 * null-checked.
 */
package app.pair;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaggedValue {
    @NotNull
    public final String tag;
    @Nullable
    public final Object value;

    public TaggedValue(@NotNull String tag, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
        this.value = value;
    }
}
