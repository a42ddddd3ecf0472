/*
 * Holds a message string for observers and has no loading logic.
 */
package com.belratro.xcommunity.ui.mine.topup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TopupViewModel : ViewModel() {

    val message = MutableLiveData<String>()

}
