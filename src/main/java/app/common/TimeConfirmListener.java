package app.common;

import android.view.View;

public final class TimeConfirmListener implements View.OnClickListener
{
    public final m.a.k_2<o.d.a.f_2> continuation;
    public final i.e.a.d.p0.d_2 picker;

    @Override
    public final void onClick(View view)
    {
        d.y.d_2 p_cont = continuation;
        int hour = picker.O0.j;
        int minute = picker.O0.k;
        // hour % 24 maps 24 to 0, which keeps the hour in 0–23. The minute is passed on unchecked.
        o.d.a.g_2 time = o.d.a.g_2.y(hour % 24, minute);
        o.d.a.e p_now = o.d.a.e.P();
        o.d.a.f_2 dateTime = o.d.a.f_2.M(p_now, time);
        p_cont.k(dateTime);
    }

    public TimeConfirmListener(m.a.k_2<? super o.d.a.f_2> continuation, i.e.a.d.p0.d_2 picker)
    {
        this.continuation = (m.a.k_2<o.d.a.f_2>) continuation;
        this.picker = picker;
    }
}
