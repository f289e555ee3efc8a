/*
 * Builds a callback for a navigation bar and its ConstraintLayout parent. It anchors the bar above
 * the layout's top when isTop is true, or at the top otherwise, and animates the move.
 */
package com.belsaro.ui.features.search

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

internal object SearchTransitions {

	val factory: (View, View) -> (View, Boolean) -> Unit = { navBar, listView ->

		{ _, isTop ->

			val layout = (listView as ConstraintLayout)
			with(ConstraintSet()) {
				clone(layout)
				clear(navBar.id, ConstraintSet.TOP)
				clear(navBar.id, ConstraintSet.BOTTOM)
				if (isTop) {
					connect(navBar.id, ConstraintSet.BOTTOM, layout.id, ConstraintSet.TOP, 0)
				} else {
					connect(navBar.id, ConstraintSet.TOP, layout.id, ConstraintSet.TOP, 0)
				}
				applyTo(layout)
			}

			val lastTransition = ChangeBounds()
			// Called after applyTo; the change still animates because new constraints take effect
			// on the next layout pass.
			TransitionManager.beginDelayedTransition(listView as ViewGroup, lastTransition)
		}
	}
}
