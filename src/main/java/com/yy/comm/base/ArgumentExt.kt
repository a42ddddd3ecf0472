package com.yy.comm.base

import androidx.fragment.app.Fragment

/** Int argument of a fragment, or [default] when the fragment has no such argument. */
fun getIntArgument(fragment: Fragment, key: String, default: Int): Int {
    return fragment.arguments?.getInt(key, default) ?: default
}
