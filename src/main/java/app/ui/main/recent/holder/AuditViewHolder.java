/*
 * Holds the views of one recent-activity row, found by id once when the holder is built, together
 * with the formats used to print an audit's date and time.
 */
package app.ui.main.recent.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.databinding.ViewIds;

public final class AuditViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateView;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;
    public final TextView titleView;
    public final TextView unlockTitleView;
    public final TextView unlockCodeView;
    public final TextView timeView;

    public AuditViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(ViewIds.tv_title);
        unlockTitleView = itemView.findViewById(ViewIds.tv_unlock_title);
        unlockCodeView = itemView.findViewById(ViewIds.tv_unlock_code);
        dateView = itemView.findViewById(ViewIds.tv_date);
        timeView = itemView.findViewById(ViewIds.tv_time);

        // Both formats are fixed to the US locale: the date shows the full month name, a two-digit
        // day and a four-digit year, and the time uses a 12-hour clock with an AM/PM marker.
        dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
        timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    }
}
