/*
 * Parses APK files on disk through the PackageManager to get their application info or package
 * name, and each call parses the archive again.
 */
package app.pm

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.valnevex.guard.app.App

/**
 * Reads package information from APK files through the app's PackageManager.
 */
class PackageHelper(context: Context) {
    val packageManager: PackageManager = context.packageManager

    companion object {
        @JvmField
        val AppHolder = Holder()
    }

    class Holder {
        /**
         * Builds a fresh helper on each call from App.context, which is set only once App.onCreate
         * has run.
         */
        fun getHelper(): PackageHelper = PackageHelper(App.context)
    }

    /**
     * The archive's application info, its source paths set to the file so that its label and icon
     * load; null when the file can't be read as a package.
     */
    fun getApplicationInfo(path: String): ApplicationInfo? {
        val info = packageManager.getPackageArchiveInfo(path, 0)?.applicationInfo ?: return null
        info.sourceDir = path
        info.publicSourceDir = path
        return info
    }

    fun getPackageName(path: String): String? = packageManager.getPackageArchiveInfo(path, 0)?.packageName
}
