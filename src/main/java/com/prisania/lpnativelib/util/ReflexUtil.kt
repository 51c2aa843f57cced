package com.prisania.lpnativelib.util

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Creates a screen's binding and view model from the type arguments of its generic superclass.
 */
object ReflexUtil {

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> reflexViewBinding(clazz: Class<*>, inflater: LayoutInflater): VB =
        typeArgument(clazz, ViewBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB

    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> reflexViewModel(clazz: Class<*>, owner: ViewModelStoreOwner): VM =
        ViewModelProvider(owner)[typeArgument(clazz, ViewModel::class.java) as Class<VM>]

    /**
     * The first type argument, nearest superclass first, that is a subclass of [base].
     */
    private fun typeArgument(clazz: Class<*>, base: Class<*>): Class<*> {
        var current: Class<*>? = clazz
        while (current != null) {
            (current.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
                if (it is Class<*> && base.isAssignableFrom(it)) return it
            }
            current = current.superclass
        }
        throw IllegalArgumentException("${clazz.name} has no ${base.simpleName} type argument")
    }
}
