/*
 * Shows a header text above a list of connected-account rows. It rebuilds the rows from a list of
 * account and connected pairs. Row clicks are passed to a registered listener along with the row's
 * account.
 */
package com.belsaro.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.belsaro.R
import com.belsaro.databinding.ConnectedAccountsTextBinding
import com.belsaro.ui.features.search.SearchResultsAdapter

internal class BelsaroConnectedAccountView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

  private val binding = ConnectedAccountsTextBinding.bind(inflate(context, R.layout.arg_connected_account_view, this))
  /**
   * The header's parent holds the header at index 0 and the account rows after it.
   */
  private val accountLayout get() = binding.connectedAccountsText.parent as ViewGroup

  private var connectedAccountClickListener: OptionSelectListener? = null

  fun setConnectedAccountClickListener(listener: OptionSelectListener) {
    connectedAccountClickListener = listener
  }

  /**
   * Clicks from any other view are ignored.
   */
  override fun onClick(v: View?) {
    if (v is ConnectedAccountItemView) {
      connectedAccountClickListener?.onOptionSelected(v.connectedAccount)
    }
  }

  /**
   * When the view is not clickable, it intercepts every touch, so the rows never receive them.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return !isClickable
  }

  fun setConnectedAccounts(connectedAccounts: List<Pair<SearchResultsAdapter.SearchResultItem, Boolean>>) {
    // Keeps only child 0, the header, and drops the old rows; with only the header present, this
    // removes nothing.
    accountLayout.removeViews(1, accountLayout.childCount - 1)

    if (connectedAccounts.isEmpty()) {
      binding.connectedAccountsText.isVisible = false
      return
    } else {
      connectedAccounts.forEach { (account, connected) ->
        ConnectedAccountItemView(context).apply {
          bindAccount(account, connected)
          setOnClickListener(this@BelsaroConnectedAccountView)
          accountLayout.addView(this)
        }
      }
    }

    // The header shows for one to three accounts and hides for four or more.
    binding.connectedAccountsText.isVisible = connectedAccounts.size < 4

  }
}
