/*
 * Kinds of scan result; APK files are the only kind.
 */
package com.valnevex.guard.sweep.model;

public enum ScanCategory {
    CATEGORY_APK
}
