/*
 * Holds no state or logic; MineFragment obtains it through ViewModelProvider.
 */
package com.belratro.xcommunity.ui.mine

import androidx.lifecycle.ViewModel

class MineFragmentViewModel : ViewModel()
