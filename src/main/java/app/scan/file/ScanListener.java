/*
 * Callback contract between a file scanner and its screen; PhoneJunkActivity receives both calls
 * off the UI thread and moves them onto it.
 */
package app.scan.file;

import com.valnevex.guard.sweep.model.ScanCategory;
import com.valnevex.guard.sweep.model.ScanItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Told of each item's size as a scan finds it, then once of the category's items and total.
 */
public interface ScanListener {
    void onSizeAdded(@NotNull ScanCategory category, long size);

    void onCategoryDone(@NotNull ScanCategory category, @NotNull List<ScanItem> items, long total);
}
