package com.belsaro.ui.features.common;

import androidx.lifecycle.ViewModel;

import com.belsaro.ui.model.OptionPickerItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Picker state starts with no options, empty search text and key, no selection and filtering off.
 */
public final class OptionPickerViewModel extends ViewModel {

    public static final int PICKER_TYPE_NONE = 0;

    public List<OptionPickerItem> options = CollectionsKt.emptyList();
    public OptionPickerItem selectedOption;
    public String searchText = "";
    public String selectedKey = "";
    /** The id of the list the options belong to, e.g. an auth form field key. */
    public String listId = "";
    public boolean isFiltering;
}
