package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding an activity or dialog declares as the ViewBinding type argument of its
 * generic superclass, through the binding's static inflate(LayoutInflater).
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater): VB =
    bindingClass(owner).getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, inflater) as VB

/**
 * The fragment form: inflate(LayoutInflater, ViewGroup, Boolean) of the owner's binding class.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateBinding(
    owner: Any, inflater: LayoutInflater, container: ViewGroup?, attach: Boolean
): VB = bindingClass(owner)
    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
    .invoke(null, inflater, container, attach) as VB

// The nearest superclass of the owner's class whose type arguments name a ViewBinding class.
private fun bindingClass(owner: Any): Class<*> {
    var cls: Class<*>? = owner.javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
            }
        }
        cls = cls.superclass
    }
    throw IllegalArgumentException("${owner.javaClass.name} names no ViewBinding type argument")
}
