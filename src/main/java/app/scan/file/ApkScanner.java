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
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects APK files whose package info can be read.
 */
public final class ApkScanner extends ScanTask {
    @NotNull
    public final PackageManager packageManager = PackageHelper.AppHolder.getHelper().getPackageManager();

    public ApkScanner(@NotNull Context context, @NotNull ScanListener scanListener) {
        super(context, ScanCategory.CATEGORY_APK, scanListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scanListener, "listener");
    }

    @Override
    public boolean accept(@NotNull File file, boolean z) {
        Intrinsics.checkNotNullParameter(file, "file");
        // Accepts only when the flag is true and the name passes the ".apk" check.
        if (z) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "file.name");
            if (StringsKt.endsWith(name, ".apk", true)) {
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
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        ApplicationInfo applicationInfo = holder.getHelper().getApplicationInfo(absolutePath);
        // An archive whose package info cannot be read is skipped.
        if (applicationInfo == null) {
            return null;
        }
        ScanItem scanItem = new ScanItem();
        scanItem.setSize(PathUtils.instance.getFileSize(file));
        PackageHelper helper = holder.getHelper();
        String absolutePath2 = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath2, "file.absolutePath");
        scanItem.setPackageName(helper.getPackageName(absolutePath2));
        String absolutePath3 = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath3, "file.absolutePath");
        scanItem.setPath(absolutePath3);
        scanItem.setCategory(getCategory());
        scanItem.setName(applicationInfo.loadLabel(this.packageManager).toString());
        scanItem.setIcon(applicationInfo.loadIcon(this.packageManager));
        return scanItem;
    }

    @Override
    public void finish() {
        // The compare-and-set makes onCategoryDone fire at most once, even if finish runs again
        // through start().
        if (getStarted().compareAndSet(false, true)) {
            ScanListener listener = getListener();
            ScanCategory category = getCategory();
            // items2 and items3 are the same list.
            ArrayList<ScanItem> items2 = getItems();
            ArrayList<ScanItem> items3 = getItems();
            // One size per item, in item order. The third argument to onCategoryDone is derived
            // from this list.
            Collection<Long> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items3, 10));
            Iterator<ScanItem> it = items3.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().getSize());
            }
            listener.onCategoryDone(category, items2, CollectionsKt.sumOfLong(arrayList));
        }
    }
}
