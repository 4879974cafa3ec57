/*
 * Declares the settings screen callbacks for cache clearing and logout and the presenter actions
 * behind them.
 */
package com.quaderia.bookstadium.features.mine.contract

import com.quaderia.common.base.BaseView

interface SettingContract {
    interface View : BaseView {
        fun onClearCacheDone()

        fun onLogout()
    }

    interface Presenter {
        fun logout()

        fun cleanCache()
    }
}
