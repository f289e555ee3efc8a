/*
 * Closed set of states for a documents upload prompt. The state is either a shared dismissed
 * singleton or a prompt carrying one flag.
 */
package com.belsaro.ui.features.connection.authentication.login.models;

public abstract class DocumentsUploadState {

    public DocumentsUploadState() {}

    /**
     * The int argument is ignored, and this constructor just delegates to the no-argument one.
     */
    public DocumentsUploadState(final int k) {
        this();
    }

    /**
     * This class has no equals override, so it compares by identity; a separately constructed
     * instance is not equal to INSTANCE.
     */
    public static final class DocumentsUploadDismissed extends DocumentsUploadState {
        public static final DocumentsUploadDismissed INSTANCE = new DocumentsUploadDismissed();

        public DocumentsUploadDismissed() {
            super(0);
        }
    }

    public static final class DocumentsUploadPrompt extends DocumentsUploadState {
        public final boolean isContinuing;

        public DocumentsUploadPrompt(final boolean isContinuing) {
            super(0);
            this.isContinuing = isContinuing;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof DocumentsUploadPrompt)) return false;
            final DocumentsUploadPrompt that = (DocumentsUploadPrompt)other;
            if (this.isContinuing != that.isContinuing) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 1 when isContinuing is true and 0 when false; the reassignment on the
            // next line never changes the value.
            boolean tmp = this.isContinuing;
            if (tmp) tmp = true;
            return tmp ? 1 : 0;
        }

        @Override
        public String toString() {
            return "DocumentsUploadPrompt(isContinuing=" + this.isContinuing + ")";
        }
    }
}
