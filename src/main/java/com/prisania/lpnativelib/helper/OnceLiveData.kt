/*
 * A MutableLiveData that counts every setValue in version and wraps each observer so that it only
 * receives values set after it subscribed. The wrapper map lets removeObserver accept either the
 * caller's observer or its wrapper.
 */
package com.prisania.lpnativelib.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for events: an observer gets each value set after it started observing, once, and
 * never a value set before.
 */
class OnceLiveData<T> : MutableLiveData<T>() {
    private var version = 0
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, fresh(observer))

    override fun observeForever(observer: Observer<in T>) = super.observeForever(fresh(observer))

    override fun removeObserver(observer: Observer<in T>) {
        // LiveData itself may pass the wrapper here, for example when an owner is destroyed, so
        // entries whose value is that wrapper are dropped too.
        wrappers.entries.removeAll { it.value === observer }
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
    }

    private fun fresh(observer: Observer<in T>): Observer<T> {
        // If version is 3 when the observer subscribes, the current value is skipped because 3 > 3
        // fails, and the next setValue (version 4) is delivered.
        val start = version
        return Observer<T> { if (version > start) observer.onChanged(it) }.also { wrappers[observer] = it }
    }
}
