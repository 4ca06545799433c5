/*
 * Tracks the installed version code and name in the "app_version" store, and reports to a listener
 * whether this launch is a first install, an unchanged version or an upgrade. checkVersion updates
 * the stored values first and then posts exactly one callback to the main looper. When an upgrade
 * is reported, the previous version is read back from the store as the callback runs. The
 * UpdateListener interface and the static notify helpers carry these callbacks.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

public final class AppVersion extends ConfigStore {
    @NotNull
    public static final AppVersion instance = new AppVersion();

    public interface UpdateListener {

        /**
         * Static no-op bodies for onDone and onUpdateAvailable that an implementation can delegate
         * to instead of writing empty methods.
         */
        public static final class DefaultImpls {
            public static void onDone(@NotNull UpdateListener updateListener) {
            }

            public static void onUpdateAvailable(@NotNull UpdateListener updateListener) {
            }
        }

        void onDone();

        void onUpdateAvailable(int oldVersion, @NotNull String oldVersionName);

        void onStart();
    }

    public AppVersion() {
        super("app_version");
    }

    public static final void notifyDone(UpdateListener updateListener) {
        Intrinsics.checkNotNullParameter(updateListener, "$listener");
        updateListener.onDone();
    }

    public static final void notifyUpdateAvailable(UpdateListener updateListener) {
        Intrinsics.checkNotNullParameter(updateListener, "$listener");
        AppVersion appVersion = instance;
        // Runs after checkVersion has moved the previous current values into the old slots, so the
        // listener receives the version being upgraded from.
        updateListener.onUpdateAvailable(appVersion.getOldVersion(), appVersion.getOldVersionName());
    }

    public static final void notifyStart(UpdateListener updateListener) {
        Intrinsics.checkNotNullParameter(updateListener, "$listener");
        updateListener.onStart();
    }

    public final void checkVersion(int versionCode, @NotNull String versionName, @NotNull UpdateListener updateListener) {
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        Intrinsics.checkNotNullParameter(updateListener, "listener");
        // The flag defaults to true, so only the first call ever takes this branch; it is cleared
        // at once, and the old version is recorded as 0 with an empty name.
        if (getMmkv().decodeBool("is_new_user", true)) {
            getMmkv().encode("is_new_user", false);
            setOldVersion(0);
            setOldVersionName("");
            setCurVersion(versionCode);
            setNewVersionName(versionName);
            // Callbacks are always posted rather than called directly, so even a call from the
            // main thread receives them on a later loop pass.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AppVersion.notifyDone(updateListener);
                }
            });
        } else if (versionCode <= getCurVersion()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AppVersion.notifyStart(updateListener);
                }
            });
        } else {
            // The upgrade path shifts current to old before overwriting: stored 5 with 7 passed in
            // leaves old 5, current 7, and the previous name as the old name.
            setOldVersion(getCurVersion());
            setOldVersionName(getNewVersionName());
            setCurVersion(versionCode);
            setNewVersionName(versionName);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AppVersion.notifyUpdateAvailable(updateListener);
                }
            });
        }
    }

    public final int getCurVersion() {
        return getMmkv().decodeInt("cur_version");
    }

    @NotNull
    public final String getNewVersionName() {
        String name = getMmkv().decodeString("new_version_name");
        return name == null ? "" : name;
    }

    public final int getOldVersion() {
        return getMmkv().decodeInt("old_version");
    }

    @NotNull
    public final String getOldVersionName() {
        String name = getMmkv().decodeString("old_version_name");
        return name == null ? "" : name;
    }

    public final void setCurVersion(int i) {
        getMmkv().encode("cur_version", i);
    }

    public final void setNewVersionName(String str) {
        getMmkv().encode("new_version_name", str);
    }

    public final void setOldVersion(int i) {
        getMmkv().encode("old_version", i);
    }

    public final void setOldVersionName(String str) {
        getMmkv().encode("old_version_name", str);
    }
}
