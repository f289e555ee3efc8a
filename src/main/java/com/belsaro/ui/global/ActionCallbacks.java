/*
 * Groups mutable Kotlin no-argument callbacks, one per named action, as public fields; each stays
 * null until assigned and can be replaced at any time on the same object.
 */
package com.belsaro.ui.global;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallbacks {
    public Function0<Unit> onBackClick;
    public Function0<Unit> onCloseClick;
    public Function0<Unit> onRetryClick;
    public Function0<Unit> onContinueClick;
    public Function0<Unit> onCancelClick;
    public Function0<Unit> onSkipClick;
    public Function0<Unit> onHelpClick;
    public Function0<Unit> onDoneClick;
    public Function0<Unit> onDismissClick;
    /** Run when a bottom sheet closes; each sheet shown replaces it. */
    public Function0<Unit> dismissCallback;
}
