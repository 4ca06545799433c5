/*
 * Finds APK files during a file-system walk and turns each one into a ScanItem for the APK
 * category. ScanTask.scanFile calls accept and then createItem for each visited path. Items are
 * then collected in the shared list inherited from ScanTask. finish reports that list and its byte
 * total to the listener once, using the inherited started flag as a one-shot guard.
 */
package app.scan.file;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.pm.PackageHelper;
import app.pm.PathUtils;

import com.valnevex.guard.sweep.model.ScanCategory;
import com.valnevex.guard.sweep.model.ScanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApkScanner extends ScanTask {
    /**
     * Taken from the shared PackageHelper and used only to load the label and icon of each parsed
     * archive.
     */
    @NotNull
    public final PackageManager packageManager = PackageHelper.AppHolder.getHelper().getPackageManager();

    public ApkScanner(@NotNull Context context, @NotNull ScanListener scanListener) {
        super(context, ScanCategory.CATEGORY_APK, scanListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scanListener, "listener");
    }

    @Override
    public boolean accept(@NotNull File file, boolean isFile) {
        Intrinsics.checkNotNullParameter(file, "file");
        // Accepts only files whose name passes the ".apk" check.
        if (isFile) {
            // The third argument makes the match case-insensitive, so "Game.APK" is accepted as
            // well as "game.apk"; anything reported with isFile false is rejected whatever its
            // name.
            if (StringsKt.endsWith(file.getName(), ".apk", true)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Nullable
    public ScanItem createItem(@NotNull File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        PackageHelper.Holder holder = PackageHelper.AppHolder;
        String absolutePath = file.getAbsolutePath();
        ApplicationInfo applicationInfo = holder.getHelper().getApplicationInfo(absolutePath);
        // When the helper yields no ApplicationInfo for the path, the file is not reported;
        // ScanTask.scanFile skips null items, so it adds nothing to the list or the size total.
        if (applicationInfo == null) {
            return null;
        }
        ScanItem scanItem = new ScanItem();
        scanItem.setSize(PathUtils.instance.getFileSize(file));
        scanItem.setPackageName(holder.getHelper().getPackageName(absolutePath));
        scanItem.setPath(absolutePath);
        scanItem.setCategory(getCategory());
        scanItem.setName(applicationInfo.loadLabel(this.packageManager).toString());
        scanItem.setIcon(applicationInfo.loadIcon(this.packageManager));
        return scanItem;
    }

    @Override
    public void finish() {
        // compareAndSet moves started from false to true only once, so a second finish call on the
        // same scanner reports nothing.
        if (getStarted().compareAndSet(false, true)) {
            ScanListener listener = getListener();
            ScanCategory category = getCategory();
            ArrayList<ScanItem> items = getItems();
            // The list is presized to the item count, and the sizes are summed from the items
            // themselves rather than read from totalSize; for example, items of 3 and 5 bytes
            // report 8.
            Collection<Long> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (ScanItem item : items) {
                sizes.add(item.getSize());
            }
            listener.onCategoryDone(category, items, CollectionsKt.sumOfLong(sizes));
        }
    }
}
