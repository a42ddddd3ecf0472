/*
 * Holds a LiveData of unread message items for the message fragment.
 */
package com.belratro.xcommunity.ui.msg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belratro.xcommunity.net.bean.UnReadMsgBean

class MsgFragmentViewModel : ViewModel() {
    val unreadMsgs = MutableLiveData<List<UnReadMsgBean.UnReadMsg>>()

}
