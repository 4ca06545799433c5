/*
 * Base for per-category scanners: a caller feeds each visited file to scanFile, and the subclass's
 * accept and createItem decide whether it becomes a ScanItem. Accepted items are appended to
 * items, added to totalSize and announced one by one through listener.onSizeAdded. start only
 * calls finish, so a subclass's finish is where the final category report is sent. The started
 * flag begins false and is left for subclasses to guard that report.
 */
package app.scan.file;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.valnevex.guard.sweep.model.ScanCategory;
import com.valnevex.guard.sweep.model.ScanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public abstract class ScanTask implements Scanner {
    @NotNull
    public Context context;
    @NotNull
    public ScanCategory category;
    @NotNull
    public ScanListener listener;
    @NotNull
    public ArrayList<ScanItem> items;
    /**
     * Running sum of accepted item sizes, increased in scanFile; setTotalSize can overwrite it
     * directly.
     */
    public long totalSize;
    @NotNull
    public final AtomicBoolean started;

    public ScanTask(@NotNull Context context, @NotNull ScanCategory scanCategory, @NotNull ScanListener scanListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scanCategory, "category");
        Intrinsics.checkNotNullParameter(scanListener, "listener");
        this.context = context;
        this.category = scanCategory;
        this.listener = scanListener;
        this.items = new ArrayList<>();
        this.started = new AtomicBoolean(false);
    }

    // Delegates straight to finish(); subclasses report their results there.
    @Override
    public void start() {
        finish();
    }

    @Override
    public void scanFile(@NotNull File file, boolean isFile) {
        Intrinsics.checkNotNullParameter(file, "file");
        // Each step depends on the previous one: rejected files never reach createItem, and a null
        // item changes no state and sends no event.
        if (accept(file, isFile)) {
            ScanItem createItem = createItem(file);
            if (createItem != null) {
                this.items.add(createItem);
                this.totalSize += createItem.getSize();
                this.listener.onSizeAdded(this.category, createItem.getSize());
            }
        }
    }

    @NotNull
    public final ScanCategory getCategory() {
        return this.category;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final ScanListener getListener() {
        return this.listener;
    }

    @NotNull
    public final AtomicBoolean getStarted() {
        return this.started;
    }

    @NotNull
    public final ArrayList<ScanItem> getItems() {
        return this.items;
    }

    public final long getTotalSize() {
        return this.totalSize;
    }

    public final void setTotalSize(long j) {
        this.totalSize = j;
    }
}
