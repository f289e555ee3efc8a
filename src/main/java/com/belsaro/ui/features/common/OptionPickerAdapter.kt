/*
 * Shows a clickable list of option rows, each with a title, an optional subtitle and an optional
 * remote image, and narrows it by a text query. filter rebuilds filteredItems from items and sets
 * filterQuery. While filterQuery is non-null, both the item count and the binding read the
 * filtered list.
 */
package com.belsaro.ui.features.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.databinding.IconProgressTextBinding
import com.belsaro.ui.model.OptionPickerItem
import com.belsaro.ui.utils.CircleImageTarget
import com.bumptech.glide.Glide

internal class OptionPickerAdapter(
  private val roundCorners: Boolean,
  private val onItemClicked: (OptionPickerItem) -> Unit,
) : RecyclerView.Adapter<OptionPickerAdapter.OptionViewHolder>() {
  /**
   * Full source list, filled from outside. filteredItems is rebuilt only by filter, so changes
   * here do not reach it until filter runs again.
   */
  val items = arrayListOf<OptionPickerItem>()
  private val filteredItems = arrayListOf<OptionPickerItem>()
  private var filterQuery: String? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
    val view = IconProgressTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return OptionViewHolder(view)
  }

  override fun getItemCount(): Int = if (filterQuery == null) items.size else filteredItems.size

  override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
    var item = items[position]
    if (filterQuery != null) item = filteredItems[position]

    holder.titleLabel.setText(item.title)

    // Both branches set visibility because a recycled holder keeps the previous row's state.
    item.subtitle?.takeIf { it.isNotBlank() }?.let {
      holder.subtitleLabel.setText(it)
      holder.subtitleLabel.visibility = View.VISIBLE
    } ?: run {
      holder.subtitleLabel.visibility = View.GONE
    }

    // A blank URL skips loading but leaves the image views untouched; only a missing URL hides them.
    item.imageUrl?.also { url ->
      url.takeIf { it.isNotBlank() }?.let {
        holder.imageView.visibility = View.VISIBLE
        holder.progressBar.visibility = View.VISIBLE
        Glide.with(holder.imageView.context)
          .asBitmap()
          .load(it)
          .into(
            CircleImageTarget(
              holder.imageView,
              { holder.progressBar.visibility = View.GONE },
              { holder.progressBar.visibility = View.GONE },
              roundCorners
            )
          )
      }
    } ?: run {
      holder.progressBar.visibility = View.GONE
      holder.imageView.visibility = View.GONE
    }

    // The listener captures the item bound at this moment, so a click while filtering reports the
    // filtered entry.
    holder.itemView.setOnClickListener { view -> onItemClick(item, view) }
  }

  private fun onItemClick(item: OptionPickerItem, view: View) {
    onItemClicked.invoke(item)
  }

  fun filter(query: String) {
    if (query.isBlank()) {
      filterQuery = null
      filteredItems.clear()
    } else {
      filterQuery = query
      filteredItems.clear()
      // The title matches if any space-separated word of the query occurs in it, ignoring case,
      // while the subtitle must contain the whole query. For example, the query "red car" matches
      // the title "Blue Car" through "car", but matches a subtitle only if it contains "red car".
      items.filter { item ->
        val terms = query.split(" ").filter { it.isNotEmpty() }
        terms.any {
          item.title.contains(it, ignoreCase = true)
        } || item.subtitle?.lowercase()?.contains(query.lowercase()) == true
      }.also(filteredItems::addAll)
    }
  }

  internal class OptionViewHolder(binding: IconProgressTextBinding) : RecyclerView.ViewHolder(binding.root) {
    val imageView = binding.iconView
    val titleLabel = binding.titleText
    val subtitleLabel = binding.subtitleText
    val progressBar = binding.progressBar
  }
}
