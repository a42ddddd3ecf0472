package util

import app.ui.layout.ToastHelper

/** Shows this text in a short toast. */
fun String.toast() {
    ToastHelper.show(this)
}
