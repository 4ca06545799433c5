/*
 * Paints an activity's status bar and, when light is true, switches its icons to the dark style.
 */
package app.base.common.util

import android.app.Activity
import android.view.View

object StatusBarUtil {
    /**
     * Colours the status bar; light asks for dark status bar icons.
     */
    @JvmStatic
    fun setTransparentForWindow(activity: Activity, color: Int, light: Boolean) {
        activity.window.statusBarColor = color
        if (light) {
            // Assigning replaces every other system UI flag on the decor view.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
