package com.cleaner.base.mvp

/**
 * Base of the presenters; holds the view it drives.
 */
abstract class BasePresenter<V : BaseView>(protected val baseView: V)
