/*
 * Enumerates the user actions reported as analytics events, each constant carrying one
 * human-readable name. The same text appears twice per constant: in @SerializedName, which Gson
 * uses when it writes the constant to JSON or maps a JSON string back to it, and as the
 * constructor argument that getEventName returns. Nothing ties the two copies together, so an edit
 * to one must be mirrored in the other, or JSON payloads and code calling getEventName will
 * disagree about the event's name.
 */
package com.belsaro.analytics.events;

import com.google.gson.annotations.SerializedName;

// Used for Action analytics events
public enum ActionEvent {

    /**
     * Constant names need not match their text: LINK_INIT is written as "Link Initialized", so
     * search by the quoted string when matching logged events to code.
     */
    @SerializedName("Link Initialized") LINK_INIT("Link Initialized"),
    @SerializedName("Continue Clicked") CONTINUE_CLICKED("Continue Clicked"),
    @SerializedName("Search Term Updated") SEARCH_TERM_UPDATED("Search Term Updated"),
    @SerializedName("Search Results Fetched") SEARCH_RESULTS_FETCHED("Search Results Fetched"),
    @SerializedName("Search Cleared") SEARCH_CLEARED("Search Cleared"),
    @SerializedName("Search Focus") SEARCH_FOCUS("Search Focus"),
    @SerializedName("Link Item Clicked") LINK_ITEM_CLICKED("Link Item Clicked"),
    /**
     * Gson compares incoming strings to these names exactly, so "Can't Find Your Employer Clicked"
     * with an apostrophe would not match this constant and would read back as null rather than
     * throwing.
     */
    @SerializedName("Cant Find Your Employer Clicked") CANT_FIND_YOUR_EMPLOYER_CLICKED("Cant Find Your Employer Clicked"),
    @SerializedName("Phone Number Error") PHONE_NUMBER_ERROR("Phone Number Error"),
    @SerializedName("Email Error") EMAIL_ERROR("Email Error"),
    @SerializedName("Login Form Submitted") LOGIN_FORM_SUBMITTED("Login Form Submitted"),
    @SerializedName("MFA Submitted") MFA_SUBMITTED("MFA Submitted"),
    @SerializedName("Send Another Code Clicked") SEND_ANOTHER_CODE_CLICKED("Send Another Code Clicked"),
    @SerializedName("Account Created") ACCOUNT_CREATED("Account Created"),
    @SerializedName("Link Closed") LINK_CLOSED("Link Closed"),
    @SerializedName("Return To Search Clicked") RETURN_TO_SEARCH_CLICKED("Return To Search Clicked"),
    @SerializedName("Update Pay Allocation Clicked") UPDATE_PAY_ALLOCATION_CLICKED("Update Pay Allocation Clicked"),
    @SerializedName("Revoke Access Clicked") REVOKE_ACCESS_CLICKED("Revoke Access Clicked"),
    @SerializedName("Revoke Access Confirm Clicked") REVOKE_ACCESS_CONFIRM_CLICKED("Revoke Access Confirm Clicked"),
    @SerializedName("Update Connection Clicked") UPDATE_CONNECTION_CLICKED("Update Connection Clicked"),
    @SerializedName("Reconnect Account Clicked") RECONNECT_ACCOUNT_CLICKED("Reconnect Account Clicked"),
    @SerializedName("Login Help Clicked") LOGIN_HELP_CLICKED("Login Help Clicked"),
    @SerializedName("Recover Username Clicked") RECOVER_USERNAME_CLICKED("Recover Username Clicked"),
    @SerializedName("Reset Password Clicked") RESET_PASSWORD_CLICKED("Reset Password Clicked"),
    @SerializedName("Legal Terms Clicked") LEGAL_TERMS_CLICKED("Legal Terms Clicked"),
    @SerializedName("Privacy Policy Clicked") PRIVACY_POLICY_CLICKED("Privacy Policy Clicked"),
    /**
     * The lowercase "clicked" here is part of the serialized value; case is significant, so
     * capitalising it changes both what is sent and which JSON string deserializes to this
     * constant.
     */
    @SerializedName("Disclaimers clicked") DISCLAIMERS_CLICKED("Disclaimers clicked"),
    @SerializedName("Third-Party Logo Disclaimer Clicked") THIRD_PARTY_LOGO_DISCLAIMER_CLICKED("Third-Party Logo Disclaimer Clicked"),
    @SerializedName("Allocation Type Selected") ALLOCATION_TYPE_SELECTED("Allocation Type Selected"),
    @SerializedName("Open Allocation Actions Clicked") OPEN_ALLOCATION_ACTIONS_CLICKED("Open Allocation Actions Clicked"),
    /**
     * The three PD constants are separate strings; nothing groups them, so each is sent and
     * matched on its own.
     */
    @SerializedName("PD Action Item Clicked") PD_ACTION_ITEM_CLICKED("PD Action Item Clicked"),
    @SerializedName("PD Validation Error Shown") PD_VALIDATION_ERROR_SHOWN("PD Validation Error Shown"),
    @SerializedName("PD Confirm Clicked") PD_CONFIRM_CLICKED("PD Confirm Clicked"),
    /**
     * Here the constant name omits the trailing "Error" that its serialized and getEventName text
     * carry.
     */
    @SerializedName("User Token Expired Error") USER_TOKEN_EXPIRED("User Token Expired Error"),
    @SerializedName("Custom Behavior Option Selected") CUSTOM_BEHAVIOR_OPTION_SELECTED("Custom Behavior Option Selected"),
    @SerializedName("Custom Behavior Info Action Clicked") CUSTOM_BEHAVIOR_INFO_ACTION_CLICKED("Custom Behavior Info Action Clicked"),
    @SerializedName("Search All Payroll Providers Clicked") SEARCH_ALL_PAYROLL_PROVIDERS_CLICKED("Search All Payroll Providers Clicked"),
    @SerializedName("Payroll Provider Not Found CTA Clicked") PAYROLL_PROVIDER_NOT_FOUND_CTA_CLICKED("Payroll Provider Not Found CTA Clicked"),
    /**
     * DOCUMENT_UPLOAD_CLICKED and DOC_UPLOAD_CLICKED further down send different strings
     * ("Document Upload Clicked" versus "Doc Upload Clicked"), so the two are not interchangeable
     * when reporting or parsing.
     */
    @SerializedName("Document Upload Clicked") DOCUMENT_UPLOAD_CLICKED("Document Upload Clicked"),
    /**
     * The DOC_ prefix in these constant names appears as "Document" in their text.
     */
    @SerializedName("Document Upload Dialog Opened") DOC_UPLOAD_DIALOG_OPENED("Document Upload Dialog Opened"),
    @SerializedName("Document Upload Action Sheet Opened") DOC_UPLOAD_ACTION_SHEET_OPENED("Document Upload Action Sheet Opened"),
    @SerializedName("Document Upload Action Set") DOC_UPLOAD_ACTION_SET("Document Upload Action Set"),
    @SerializedName("Submit Clicked") SUBMIT_CLICKED("Submit Clicked"),
    @SerializedName("Form Submission Error Shown") FORM_SUBMISSION_ERROR_SHOWN("Form Submission Error Shown"),
    @SerializedName("Document Submission Error Shown") DOC_SUBMISSION_ERROR_SHOWN("Document Submission Error Shown"),
    @SerializedName("Remove All Documents Clicked") REMOVE_ALL_DOCUMENTS_CLICKED("Remove All Documents Clicked"),
    @SerializedName("Review Documents Clicked") REVIEW_DOCUMENTS_CLICKED("Review Documents Clicked"),
    @SerializedName("Find More Employers Clicked") FIND_MORE_EMPLOYERS_CLICKED("Find More Employers Clicked"),
    @SerializedName("Belsaro Logo Clicked") BELSARO_LOGO_CLICKED("Belsaro Logo Clicked"),
    @SerializedName("Password Showed") PASSWORD_SHOWED("Password Showed"),
    @SerializedName("Check Your Email Clicked") CHECK_YOUR_EMAIL_CLICKED("Check Your Email Clicked"),
    @SerializedName("Login Focus") LOGIN_FOCUS("Login Focus"),
    @SerializedName("Login Credentials Updated") LOGIN_CREDENTIALS_UPDATED("Login Credentials Updated"),
    @SerializedName("Connect Button Clicked") CONNECT_BUTTON_CLICKED("Connect Button Clicked"),
    @SerializedName("Login Method Selected") LOGIN_METHOD_SELECTED("Login Method Selected"),
    @SerializedName("Doc Upload Clicked") DOC_UPLOAD_CLICKED("Doc Upload Clicked"),
    @SerializedName("Search Now Clicked") SEARCH_NOW_CLICKED("Search Now Clicked"),
    @SerializedName("Scroll Used") SCROLL_USED("Scroll Used"),
    @SerializedName("Suggestions Presented") SUGGESTIONS_PRESENTED("Suggestions Presented"),
    @SerializedName("Incorrect Payroll Provider Flagged") INCORRECT_PAYROLL_PROVIDER_FLAGGED("Incorrect Payroll Provider Flagged"),
    /**
     * The semicolon ends the constant list; a new event goes before it, with its annotation and
     * constructor text set to the same string.
     */
    @SerializedName("Entire Paycheck Edit Clicked") ENTIRE_PAYCHECK_EDIT_CLICKED("Entire Paycheck Edit Clicked");

    /**
     * Holds the constructor argument; final and set once per constant, so it cannot change at run
     * time.
     */
    private final String eventName;

    ActionEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the stored name rather than name() or toString(), which would give the Java
     * identifier such as LINK_INIT.
     */
    public final String getEventName() {
        return eventName;
    }
}
