/*
 * Takes the date picker's positive-button selection, reduces it to a calendar day in UTC and
 * resumes a suspended coroutine with that day as a Date.
 */
package app.common;

import java.util.Date;

// Turns the picked UTC milliseconds into a date and resumes the waiting continuation with it
public final class DateMillisCallback<S> implements com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<S>
{
    public final kotlinx.coroutines.CancellableContinuation<Date> continuation;

    @Override
    public void onPositiveButtonClick(Object selection)
    {
        Long millis = (Long) selection;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(millis, "it");
        // Converting in UTC rather than the device zone keeps the day that the picker's UTC
        // milliseconds name, so it cannot shift by one for users west or east of UTC.
        org.threeten.bp.LocalDate p_date = org.threeten.bp.LocalDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(millis),
                org.threeten.bp.ZoneId.of("UTC")).toLocalDate();
        // The deprecated constructor takes years since 1900 and a zero-based month, so a March
        // selection passes month 2; the resulting Date is local midnight of that day.
        java.sql.Date date = new java.sql.Date(p_date.getYear() - 1900, p_date.getMonthValue() - 1, p_date.getDayOfMonth());
        continuation.resumeWith(date);
    }

    public DateMillisCallback(kotlinx.coroutines.CancellableContinuation<? super Date> continuation)
    {
        this.continuation = (kotlinx.coroutines.CancellableContinuation<Date>) continuation;
    }
}
