/*
 * Holds the integer resource ids of two launcher icon drawables.
 */
package com.xn.im;

public final class R$drawable {
	public static final int ic_launcher_background = 0x7f0707e1;
	public static final int ic_launcher_foreground = 0x7f0707e2;
}
