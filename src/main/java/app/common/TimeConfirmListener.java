/*
 * Click handler for a time picker's confirm button: it reads the picked hour and minute, attaches
 * them to today's date and resumes the waiting coroutine with that date-time.
 */
package app.common;

import android.view.View;

public final class TimeConfirmListener implements View.OnClickListener
{
    public final kotlinx.coroutines.CancellableContinuation<org.threeten.bp.LocalDateTime> continuation;
    public final com.google.android.material.timepicker.MaterialTimePicker picker;

    @Override
    public final void onClick(View view)
    {
        kotlin.coroutines.Continuation<org.threeten.bp.LocalDateTime> p_cont = continuation;
        int hour = picker.getHour();
        int minute = picker.getMinute();
        // hour % 24 keeps the value within 0–23, the only range LocalTime.of accepts without
        // throwing.
        org.threeten.bp.LocalTime time = org.threeten.bp.LocalTime.of(hour % 24, minute);
        // Today's date comes from the system clock in the default time zone, so the same picked
        // time gives a different date after local midnight.
        org.threeten.bp.LocalDate p_now = org.threeten.bp.LocalDate.now();
        org.threeten.bp.LocalDateTime dateTime = org.threeten.bp.LocalDateTime.of(p_now, time);
        p_cont.resumeWith(dateTime);
    }

    public TimeConfirmListener(kotlinx.coroutines.CancellableContinuation<? super org.threeten.bp.LocalDateTime> continuation, com.google.android.material.timepicker.MaterialTimePicker picker)
    {
        this.continuation = (kotlinx.coroutines.CancellableContinuation<org.threeten.bp.LocalDateTime>) continuation;
        this.picker = picker;
    }
}
