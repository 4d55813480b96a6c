/*
 * Builds the settings menu off the main thread and reports progress and the result to one
 * registered listener.
 */
package com.calvono.cam.Setting

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import cn.renvofen.util.viewmodel.ScopeViewModel
import com.calvono.cam.Beans.SettingMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewSettingsViewModel(lifecycleOwner: LifecycleOwner, context: Context) :
    ScopeViewModel(lifecycleOwner, context) {

    /**
     * Set by initialize; load fails if called before it.
     */
    private lateinit var event: Event

    interface Event {
        fun onWorking(work: Boolean)
        fun onLoadPreferences(list: List<SettingMenu>)
    }

    fun initialize(event: Event) {
        this.event = event
    }

    fun load(context: Context) {
        event.onWorking(true)
        // The list is built on the IO dispatcher, then the result and the end of the busy state
        // are reported, in that order.
        scope.launch {
            val list = withContext(Dispatchers.IO) {
                SettingItemBuilder(context).build(0)
            }
            event.onLoadPreferences(list)
            event.onWorking(false)
        }
    }

}
