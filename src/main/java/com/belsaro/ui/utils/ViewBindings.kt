package com.belsaro.ui.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's binding of its current view: bound on first read and bound again when the
 * fragment's view has been recreated.
 */
internal class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        binding?.let { if (it.root === view) return it }
        return bind(view).also { binding = it }
    }
}

/**
 * The same delegate, called Java-style.
 */
internal object FragmentViewBindings {
    /** The delegate for [fragment]'s view binding. */
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bind: (View) -> T): FragmentViewBindingDelegate<T> =
        FragmentViewBindingDelegate(bind)
}

/**
 * The binding of this fragment's view, made with [bind].
 */
internal fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindings.viewBinding(this, bind)

/**
 * Adds a fade of [target] to [alpha] to [animatorSet]; AnimatorSet.playAlpha with the set given
 * as an argument.
 */
@JvmName("playAlphaIn")
internal fun playAlpha(animatorSet: AnimatorSet, target: View, alpha: Float) {
    animatorSet.play(ObjectAnimator.ofFloat(target, View.ALPHA, alpha))
}

/**
 * Adds a fade of [target] to [alpha] to this set.
 */
internal fun AnimatorSet.playAlpha(target: View, alpha: Float) = playAlpha(this, target, alpha)
