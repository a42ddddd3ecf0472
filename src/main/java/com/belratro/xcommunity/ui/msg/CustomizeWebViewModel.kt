/*
 * Holds shared state for a web screen: page and share JSON configs, a loading flag and a page
 * counter, with no logic.
 */
package com.belratro.xcommunity.ui.msg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject

class CustomizeWebViewModel : ViewModel() {
    val webConfig = MutableLiveData<JSONObject?>()
    val shareConfig = MutableLiveData<JSONObject?>()
    val loading = MutableLiveData<Boolean>()
    var page = 1
}
