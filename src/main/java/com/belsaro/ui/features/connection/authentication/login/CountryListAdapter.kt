/*
 * Shows a clickable list of countries with name, dial code and a flag loaded by Glide, which a
 * search query can narrow. The full list lives in items. filterCountries fills a second list and
 * sets filterQuery. getItemCount and onBindViewHolder both pick their list by whether filterQuery
 * is null, so they always read the same one. Filtering does not notify the RecyclerView, so the
 * caller must refresh it afterwards.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.databinding.ArgCountryListCellBinding
import com.belsaro.ui.components.BelsaroTextView
import com.belsaro.ui.utils.ImageLoadListener
import com.bumptech.glide.Glide

internal class CountryListAdapter(private val onCountryClicked: (CountryListAdapter.Country) -> Unit) :
    RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    class Country(val name: String, val dialCode: Int, val code: String)

    class CountryViewHolder(binding: ArgCountryListCellBinding) :
        RecyclerView.ViewHolder(binding.root) {
            val flagView: AppCompatImageView = binding.countryFlagImageView
            val nameView: BelsaroTextView = binding.countryNameTextView
            val phoneCodeView: BelsaroTextView = binding.phoneCodeTextView
            val progressBar: ProgressBar = binding.countryFlagProgressBar
        }

    val items = arrayListOf<Country>()

    /** Replaces the countries shown. */
    fun setItems(countries: List<Country>) {
        items.clear()
        items.addAll(countries)
    }
    /**
     * Null means no filter is active; any non-null value makes the adapter read filteredCountries
     * instead of items.
     */
    private var filterQuery: String? = null
    private val filteredCountries = arrayListOf<Country>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            CountryViewHolder = CountryViewHolder(
            ArgCountryListCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = when (filterQuery) {
            null -> items[position]
            else -> filteredCountries[position]
        }

        holder.nameView.text = country.name
        // Dial code 44 is shown as "+44".
        holder.phoneCodeView.text = "+${country.dialCode}"

        // The flag image path ends in the country code, so code "FR" loads country-flags/FR.png.
        val imageUrl =
            "https://res.cloudinary.com/example-media/image/upload/d_placeholder.png,q_auto/" +
                    "country-flags/${country.code}.png"

        // Both callbacks given to ImageLoadListener set the progress bar to GONE.
        Glide.with(holder.flagView)
            .load(imageUrl)
            .listener(
                ImageLoadListener(
                    { holder.progressBar.visibility = View.GONE },
                    { holder.progressBar.visibility = View.GONE }
                )
            )
            .into(holder.flagView)

        // The listener captures the country bound here, so a recycled holder gets a fresh listener
        // on each bind.
        holder.itemView.setOnClickListener { onCountryClicked(country) }
    }

    override fun getItemCount(): Int =
        when (filterQuery) {
            null -> items.size
            else -> filteredCountries.size
        }

    internal fun filterCountries(query: String) {
        // A blank or whitespace-only query turns filtering off and shows every item again.
        if (query.isBlank()) {
            filteredCountries.clear()
            filterQuery = null
        } else {
            filterQuery = query
            filteredCountries.clear()

            // A country matches when any query word is in its name, or the whole query is in its lowercase code.
            val filteredList = items.filter { country ->
                query.split(" ").filter { it.isNotEmpty() }.any { country.name.contains(it, ignoreCase = true) } ||
                        country.code.lowercase().contains(query.lowercase())
            }

            // For example, query "us" keeps a country named Australia by its name and one coded US
            // by its code; empty pieces from repeated spaces are dropped before name matching.
            filteredCountries.addAll(filteredList)
        }
    }
}
