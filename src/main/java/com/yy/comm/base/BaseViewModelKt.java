/*
 * Subclass of BaseViewModel that adds nothing to it.
 */
package com.yy.comm.base;

public class BaseViewModelKt extends BaseViewModel {
}
