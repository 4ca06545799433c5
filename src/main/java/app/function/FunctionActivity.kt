/*
 * Template for the timed feature screens. onCreate lets the subclass set up its views, fills the
 * title and description, starts a looping Lottie animation and schedules one main-thread callback
 * after duration ms. That callback reads titles and shows the pair before it calls runFunction, so
 * a subclass may compute its result inside the titles getter and use it in runFunction. onDestroy
 * drops the pending callback, so a screen left early never runs its function.
 */
package app.function

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.space.rocket.lotus.R
import core.common.ui.base.BaseActivity

/**
 * A feature screen: shows its title and description and plays its animation; after [duration] ms
 * it shows [titles] and calls [runFunction].
 */
abstract class FunctionActivity : BaseActivity() {

    /**
     * Bound to the main looper so the delayed block touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    abstract fun initViews()

    abstract val title: String

    abstract val description: String

    /** The folder in assets that holds the animation's images. */
    abstract val assetsFolder: String

    /** The Lottie json in assets. */
    abstract val animationFile: String

    abstract val duration: Long

    abstract val titles: Pair<String, String>

    abstract fun runFunction()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_function)
        initViews()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_desc).text = description
        val animation = LottieDrawable()
        animation.setImagesAssetsFolder(assetsFolder)
        animation.repeatCount = LottieDrawable.INFINITE
        findViewById<ImageView>(R.id.lottie_view).setImageDrawable(animation)
        LottieCompositionFactory.fromAsset(this, animationFile).addListener {
            animation.composition = it
            animation.playAnimation()
        }
        handler.postDelayed({
            val (first, second) = titles
            findViewById<TextView>(R.id.tv_result_title).text = first
            findViewById<TextView>(R.id.tv_result_desc).text = second
            runFunction()
        }, duration)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
