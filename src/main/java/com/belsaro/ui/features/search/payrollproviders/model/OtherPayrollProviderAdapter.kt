/*
 * A RecyclerView adapter that shows at most one "other provider" row, and only while
 * isOtherVisible is true. Each bind draws the icon and localized text from otherProviderItem, and
 * a click on the row reaches the constructor callback through OtherPayrollProviderClickLambda.
 * Both fields are plain vars, so changing them does not refresh the list; the caller has to notify
 * the adapter afterwards.
 */
package com.belsaro.ui.features.search.payrollproviders.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.databinding.ArgPayrollProviderOtherItemBinding
import com.belsaro.ui.features.search.payrollproviders.PayrollProvidersViewModel
import com.belsaro.ui.global.models.UiText
import com.belsaro.ui.utils.setCircleResource

internal class OtherPayrollProviderAdapter(
    val onOtherPayrollProviderItemClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * This default is used until a caller assigns an item, and it is bound as-is if the row becomes
   * visible first.
   */
  var otherProviderItem: PayrollProvidersViewModel.OtherPayrollProviderItem =
      PayrollProvidersViewModel.OtherPayrollProviderItem(
          iconRes = 0,
          text = UiText.RawText("")
      )
  var isOtherVisible: Boolean = false

  /**
   * The count is 0 or 1, so the only position ever bound is 0.
   */
  override fun getItemCount(): Int = if (isOtherVisible) 1 else 0

  override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
  ) {
    val item = otherProviderItem
    // The cast holds because onCreateViewHolder only creates OtherPayrollProviderViewHolder.
    with((holder as OtherPayrollProviderViewHolder).binding) {
      iconView.setCircleResource(item.iconRes)
      otherPayrollProviderTextView.setLocalizedText(root.context, item.text)
    }
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): RecyclerView.ViewHolder = OtherPayrollProviderViewHolder(
      binding = ArgPayrollProviderOtherItemBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
      ),
      otherPayrollProviderItemClick = OtherPayrollProviderClickLambda(this),
  )

  class OtherPayrollProviderViewHolder(
      val binding: ArgPayrollProviderOtherItemBinding,
      otherPayrollProviderItemClick: () -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {
    init {
      binding.contentLayout.setOnClickListener(
          View.OnClickListener {
            // Clicks are ignored while the holder has no adapter position, for example during a
            // removal animation.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
              otherPayrollProviderItemClick()
            }
          }
      )
    }
  }
}
