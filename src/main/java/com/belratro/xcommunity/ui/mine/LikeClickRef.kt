/*
 * Forwards a like flag and its feed item, in that order, to the fragment's likeClick handler.
 */
package com.belratro.xcommunity.ui.mine

import com.belratro.xcommunity.net.bean.FeedsItemBean

class LikeClickRef(private val fragment: PrivateContentListFragment) :
    Function2<Boolean, FeedsItemBean, Unit> {
    override fun invoke(isLike: Boolean, item: FeedsItemBean) {
        fragment.likeClick(isLike, item)
    }
}
