/*
 * Resolves a colour resource through the context's current theme.
 */
package core.common.util.res

import android.content.Context

object ColorHelper {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = context.resources.getColor(id, context.theme)
}
