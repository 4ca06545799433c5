/*
 * Builds a short toast but does not show it; callers call show().
 */
package common.widget.toast

import android.content.Context
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun makeText(context: Context, text: CharSequence): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
}
