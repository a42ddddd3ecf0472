/*
 * Lets the fragment's relatedWorkerClick handler be passed where a one-argument function over feed
 * items is expected.
 */
package com.belratro.xcommunity.ui.mine

import com.belratro.xcommunity.net.bean.FeedsItemBean

class RelatedWorkerClickRef(private val fragment: PrivateContentListFragment) :
    Function1<FeedsItemBean, Unit> {
    override fun invoke(item: FeedsItemBean) {
        fragment.relatedWorkerClick(item)
    }
}
