/*
 * Holds one compile-time int constant, so any class that references it copies its value when
 * compiled.
 */
package com.scwang.smart.refresh.layout.kernel;

public final class R$id {

    public static final int OooO00o  = 0x7f080266;

}
