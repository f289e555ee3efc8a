/*
 * Wraps a value so the first getContentIfNotHandled call returns it and later calls return null.
 */
package com.belsaro.ui.utils;

public final class Event<T> {

    public boolean hasBeenHandled;
    public final T content;

    public Event(T content) {
        this.content = content;
    }

    /**
     * With null content, even the first call returns null.
     */
    public final T getContentIfNotHandled() {
        Object result;
        if (hasBeenHandled) {
            result = null;
        } else {
            hasBeenHandled = true;
            result = content;
        }
        return (T) result;
    }

    @Override
    public final String toString() {
        return "Event(" + content + ")";
    }
}
