/*
 * Enumerates the screens reported as analytics events, using the same two-copy scheme as
 * ActionEvent: the @SerializedName text is what Gson writes and reads, and the constructor text is
 * what getEventName returns. Both copies of each name must stay identical for JSON and direct
 * calls to agree.
 */
package com.belsaro.analytics.events;

import com.google.gson.annotations.SerializedName;

// Used for Screen analytics events
public enum ScreenEvent {

    @SerializedName("Intro") INTRO("Intro"),
    @SerializedName("Splash") SPLASH("Splash"),
    @SerializedName("Search") SEARCH("Search"),
    @SerializedName("Custom Behavior") CUSTOM_BEHAVIOR("Custom Behavior"),
    @SerializedName("Custom Behavior Info") CUSTOM_BEHAVIOR_INFO("Custom Behavior Info"),
    @SerializedName("Login") LOGIN("Login"),
    @SerializedName("About Belsaro") ABOUT_BELSARO("About Belsaro"),
    @SerializedName("Login Help") LOGIN_HELP("Login Help"),
    @SerializedName("Loader") LOADER("Loader"),
    @SerializedName("Connection Success") CONNECTION_SUCCESS("Connection Success"),
    @SerializedName("Form Submission Success") FORM_SUBMISSION_SUCCESS("Form Submission Success"),
    @SerializedName("Document Submission Success") DOC_SUBMISSION_SUCCESS("Document Submission Success"),
    @SerializedName("PD Partial Success") PD_PARTIAL_SUCCESS("PD Partial Success"),
    @SerializedName("Account Status") ACCOUNT_STATUS("Account Status"),
    @SerializedName("Account Error") ACCOUNT_ERROR("Account Error"),
    @SerializedName("Remove Connection Success") REMOVE_CONNECTION_SUCCESS("Remove Connection Success"),
    /**
     * Names may hold spaces and punctuation, as in "DDS - Multiple Allocations"; they are compared
     * character for character, so the spaced hyphen is part of the value.
     */
    @SerializedName("DDS - Multiple Allocations") DDS_MULTIPLE_ALLOCATIONS("DDS - Multiple Allocations"),
    @SerializedName("DDS - Single Allocation") DDS_SINGLE_ALLOCATION("DDS - Single Allocation"),
    @SerializedName("Allocation Type Selection") ALLOCATION_TYPE_SELECTION("Allocation Type Selection"),
    @SerializedName("MFA") MFA("MFA"),
    @SerializedName("Error") ERROR("Error"),
    @SerializedName("Payroll Providers") PAYROLL_PROVIDERS("Payroll Providers"),
    /**
     * DOC_PREVIEW and DOC_UPLOAD serialize with the full word "Document", not the abbreviation in
     * their constant names.
     */
    @SerializedName("Document Preview") DOC_PREVIEW("Document Preview"),
    @SerializedName("Document Upload") DOC_UPLOAD("Document Upload"),
    @SerializedName("Disabled Item") DISABLED_ITEM("Disabled Item"),
    @SerializedName("Login Methods") LOGIN_METHODS("Login Methods"),
    @SerializedName("Form Page") FORM_PAGE("Form Page");

    private final String eventName;

    ScreenEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Gives the display text; toString() is not overridden, so it would still yield the constant
     * identifier.
     */
    public final String getEventName() {
        return eventName;
    }
}
