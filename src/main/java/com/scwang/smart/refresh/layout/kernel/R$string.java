/*
 * Exposes one static final int constant that other code reads by name; this class cannot be
 * subclassed.
 */
package com.scwang.smart.refresh.layout.kernel;

public final class R$string {

    public static final int OooO00o = 0x7f0e01f8;

}
