package com.yy.imui;

/**
 * Data-binding property ids of this module, as the data-binding compiler generates them; the
 * bindings here only use _all (0), the id meaning "every property changed".
 */
public class BR {
    public static final int _all = 0;
}
