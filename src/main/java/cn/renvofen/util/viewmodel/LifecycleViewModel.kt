package cn.renvofen.util.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * Reflection needs a public constructor taking exactly LifecycleOwner, or getConstructor throws
 * NoSuchMethodException.
 */
inline fun <reified T : LifecycleViewModel> LifecycleOwner.getViewModel(): T {
    return T::class.java.getConstructor(LifecycleOwner::class.java).newInstance(this)
}

inline fun <reified T : LifecycleViewModel> FragmentActivity.getViewModel(): T {
    return T::class.java.getConstructor(LifecycleOwner::class.java, Context::class.java).newInstance(this, this)
}

inline fun <reified T : LifecycleViewModel> Fragment.getViewModel(): T {
    // requireContext throws if the fragment is not attached.
    return T::class.java.getConstructor(LifecycleOwner::class.java, Context::class.java).newInstance(this, requireContext())
}
