/*
 * Forwards a like flag and its feed item, in that order, to the fragment's likeClick handler.
 */
package com.belratro.xcommunity.ui.mine

import com.belratro.xcommunity.net.bean.FeedsItemBean

class LikeClickRef(private val fragment: PrivateContentListFragment) :
    Function2<Boolean, FeedsItemBean, Unit> {
    override fun invoke(p1: Boolean, p2: FeedsItemBean) {
        fragment.likeClick(p1, p2)
    }
}
