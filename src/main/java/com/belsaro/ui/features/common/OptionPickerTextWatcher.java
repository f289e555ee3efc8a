/*
 * Listens to the option picker's search field and keeps the fragment's adapter in step with the
 * typed text. One pending flag on the fragment decides whether a change is discarded or used as a
 * filter.
 */
package com.belsaro.ui.features.common;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaro.databinding.ArgFragmentOptionPickerBinding;

public final class OptionPickerTextWatcher implements TextWatcher {

    public final OptionPickerFragment fragment;
    public final ArgFragmentOptionPickerBinding binding;

    public OptionPickerTextWatcher(final OptionPickerFragment fragment, final ArgFragmentOptionPickerBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // When the fragment has raised searchEnabled, this change is not used as a filter: the
        // field is emptied and the flag is lowered, so the next change filters normally.
        if (this.fragment.searchEnabled) {
            this.binding.searchEditText.getEditableText().clear();
            this.fragment.searchEnabled = false;
        } else {
            // The fragment's adapter may be null, so it is read into a local and checked before
            // filtering.
            final OptionPickerAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                adapter.filter(String.valueOf(s));
            }
            // The same adapter is refreshed after filtering so the list redraws with the filtered
            // contents; skipping this leaves the old rows on screen.
            RecyclerView.Adapter<?> listAdapter = this.fragment.adapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {}
}
