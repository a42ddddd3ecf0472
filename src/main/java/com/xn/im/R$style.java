/*
 * Holds the integer resource id of the app theme style.
 */
package com.xn.im;

public final class R$style {
	public static final int Theme_XCommunity = 0x7f12029e;
}
