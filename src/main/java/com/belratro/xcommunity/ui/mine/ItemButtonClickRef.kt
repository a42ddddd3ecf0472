/*
 * Lets a fragment's itemBtClick handler be passed wherever a one-argument function over playing
 * items is expected.
 */
package com.belratro.xcommunity.ui.mine

import com.belratro.xcommunity.net.bean.MyPlayingBeanList

class ItemButtonClickRef(private val fragment: PrivateContentListFragment) :
    Function1<MyPlayingBeanList.MyPlayingBean, Unit> {
    override fun invoke(item: MyPlayingBeanList.MyPlayingBean) {
        fragment.itemBtClick(item)
    }
}
