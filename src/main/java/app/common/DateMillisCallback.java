package app.common;

import java.util.Date;

// Turns the picked UTC milliseconds into a date and resumes the waiting continuation with it
public final class DateMillisCallback<S> implements i.e.a.d.y.t
{
    public final m.a.k_2<Date> continuation;

    @Override
    public void a(Object selection)
    {
        Long millis = (Long) selection;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(millis, "it");
        o.d.a.e p_date = o.d.a.f_2.O(o.d.a.d_2.w(millis),
                o.d.a.o_2.w("UTC")).g;
        // This constructor takes the year minus 1900 and a zero-based month, so January is 0. The
        // result is local midnight of the UTC calendar day.
        java.sql.Date date = new java.sql.Date(p_date.g - 1900, p_date.h - 1, p_date.i_4);
        continuation.k(date);
    }

    public DateMillisCallback(m.a.k_2<? super Date> continuation)
    {
        this.continuation = (m.a.k_2<Date>) continuation;
    }
}
