/*
 * View models bound to a lifecycle and created by reflection. Each getViewModel extension looks up
 * a constructor on the concrete type and passes the owner, plus a context for activities and
 * fragments. Each instance registers itself as an observer and calls release on ON_DESTROY.
 */
package cn.renvofen.util.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

inline fun <reified T : LifecycleViewModel> LifecycleOwner.getViewModel(): T {
    // T must declare a public constructor taking only a LifecycleOwner, or getConstructor throws
    // NoSuchMethodException.
    return T::class.java.getConstructor(LifecycleOwner::class.java).newInstance(this)
}

inline fun <reified T : LifecycleViewModel> FragmentActivity.getViewModel(): T {
    return T::class.java.getConstructor(LifecycleOwner::class.java, Context::class.java).newInstance(this, this)
}

inline fun <reified T : LifecycleViewModel> Fragment.getViewModel(): T {
    // requireContext throws if the fragment is not attached to a context.
    return T::class.java.getConstructor(LifecycleOwner::class.java, Context::class.java).newInstance(this, requireContext())
}

/**
 * A view model tied to its owner's lifecycle: release() runs when the owner is destroyed.
 */
open class LifecycleViewModel(val lifecycleOwner: LifecycleOwner, val context: Context?) : LifecycleEventObserver {

    constructor(lifecycleOwner: LifecycleOwner) : this(lifecycleOwner, null)

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }

    open fun release() {
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
