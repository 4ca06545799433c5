package core.common.ui.base

import android.app.Activity

/**
 * Base of the app's screens.
 */
open class BaseActivity : Activity()
