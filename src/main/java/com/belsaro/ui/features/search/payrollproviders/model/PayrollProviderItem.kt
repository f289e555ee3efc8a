/*
 * Holds one provider row, with equality and hashing over id, title and logoUrl, so two instances
 * with the same three values compare equal and hash alike.
 */
package com.belsaro.ui.features.search.payrollproviders.model

internal class PayrollProviderItem(
    val id: String,
    val title: String,
    val logoUrl: String?
) {
  override fun equals(other: Any?): Boolean =
      this === other || (other is PayrollProviderItem && id == other.id &&
      title == other.title &&
      logoUrl == other.logoUrl)

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    // A null logoUrl adds 0 to the hash.
    result = 31 * result + (if (logoUrl != null) logoUrl.hashCode() else 0)
    return result
  }

  override fun toString(): String {
    val sb = StringBuilder("PayrollProviderItem(")
    sb.append("id=$id")
    sb.append(", title=$title")
    sb.append(", logoUrl=$logoUrl")
    sb.append(')')
    return sb.toString()
  }
}
