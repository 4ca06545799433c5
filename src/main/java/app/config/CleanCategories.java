/*
 * Holds one shared, fixed list of seven category names; the getter hands back that same mutable
 * list, so a change made by any caller is seen by all others.
 */
package app.config;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CleanCategories {
    @NotNull
    public static final CleanCategories instance = new CleanCategories();
    @NotNull
    public static final ArrayList<String> categories = CollectionsKt.arrayListOf(new String[]{"clean", "speed", "video", "wechat", "cool", "battery", "virus"});

    @NotNull
    public final ArrayList<String> getCategories() {
        return categories;
    }
}
