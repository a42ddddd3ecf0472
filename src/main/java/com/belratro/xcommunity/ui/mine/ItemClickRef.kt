/*
 * Forwards each feed item given to this function object to the fragment's itemClick handler.
 */
package com.belratro.xcommunity.ui.mine

import com.belratro.xcommunity.net.bean.FeedsItemBean

class ItemClickRef(private val fragment: PrivateContentListFragment) : Function1<FeedsItemBean, Unit> {
    override fun invoke(item: FeedsItemBean) {
        fragment.itemClick(item)
    }
}
