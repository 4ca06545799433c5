/*
 * Contract for a file scanner: filter a path, build an item from it, process a file, and start or
 * finish the scan.
 */
package app.scan.file;

import com.valnevex.guard.sweep.model.ScanItem;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Scanner {
    boolean accept(@NotNull File file, boolean isFile);

    @Nullable
    ScanItem createItem(@NotNull File file);

    void finish();

    void scanFile(@NotNull File file, boolean isFile);

    void start();
}
