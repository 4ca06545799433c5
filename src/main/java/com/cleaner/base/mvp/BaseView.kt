package com.cleaner.base.mvp

/**
 * A screen that a presenter drives.
 */
interface BaseView
