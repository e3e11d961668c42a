/*
 * RecyclerView adapter for the recent-activity list, whose public items list mixes HeaderView and
 * UserAudit entries. getItemViewType classifies each entry, and onCreateViewHolder inflates
 * item_recent_activity into an AuditViewHolder. onBindViewHolder then fills that holder from the
 * entry at the same position and gets the title text from resolveTitle. Callers fill items
 * directly and the adapter itself calls no notify method, so changes appear only after the caller
 * notifies it.
 */
package app.ui.main.recent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtilsKt;

import java.util.ArrayList;
import java.util.List;

import app.ui.main.recent.holder.AuditViewHolder;
import app.ui.main.recent.holder.HeaderViewHolder;
import app.common.listener.ActivityListener;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.HeaderView;
import org.belbezo.evc.android.models.UserAudit;

public final class RecentActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_SUCCESSFUL_UNLOCK = 2;
    private static final int VIEW_TYPE_HEADER = 0;

    /**
     * Position i here is position i in the list view; each entry must be a HeaderView or a
     * UserAudit, because binding casts it to one of those types.
     */
    public final List<Object> items = new ArrayList<>();

    public RecentActivityAdapter(Context context, ActivityListener listener) {
        super();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            HeaderView view = (HeaderView) items.get(position);
            // Header holders carry no button container view, so null is passed.
            AppUtilsKt.setVisible(null, view.getShowBtn());
        } else if (holder instanceof AuditViewHolder) {
            AuditViewHolder itemHolder = (AuditViewHolder) holder;
            UserAudit audit = (UserAudit) items.get(position);
            itemHolder.titleView.setText(resolveTitle(itemHolder.itemView.getContext(), audit));
            // When the audit or its date is null, the date text is cleared.
            if (audit != null && audit.getDate() != null) {
                itemHolder.dateView.setText(itemHolder.dateFormat.format(audit.getDate()));
                itemHolder.timeView.setText(itemHolder.timeFormat.format(audit.getDate()));
            } else {
                itemHolder.dateView.setText("");
            }

            // The unlock views appear only when a passphrase is present, and TextUtils.isEmpty
            // hides them for both null and "". Both visibility branches are needed because holders
            // are reused across positions.
            if (audit == null || TextUtils.isEmpty(audit.getPassphrase())) {
                itemHolder.unlockTitleView.setVisibility(View.GONE);
                itemHolder.unlockCodeView.setVisibility(View.GONE);
            } else {
                itemHolder.unlockTitleView.setVisibility(View.VISIBLE);
                itemHolder.unlockCodeView.setVisibility(View.VISIBLE);
                itemHolder.unlockCodeView.setText(audit.getPassphrase());
            }
        }
    }

    // Known action types get a localized title; anything else falls back to the raw title.
    private static String resolveTitle(Context context, UserAudit audit) {
        // For example, actionType 7 yields the backup-complete string, while 5 is not listed and
        // falls through to the raw title. A null audit or action type also ends there, and a null
        // raw title becomes "".
        Integer actionType = audit == null ? null : audit.getActionType();
        if (actionType != null) {
            switch (actionType) {
                case 0:
                    return context.getString(R.string.audit_action_account_created);
                case 2:
                    return context.getString(R.string.audit_action_failed_login);
                case 1:
                    return context.getString(R.string.audit_action_logged_in);
                case 7:
                    return context.getString(R.string.audit_action_backup_complete);
                case 8:
                    return context.getString(R.string.audit_action_backup_failed);
                case 9:
                    return context.getString(R.string.audit_action_backup_failed_drive_full);
                case 10:
                    return context.getString(R.string.audit_action_restore_started);
                case 11:
                    return context.getString(R.string.audit_action_restore_completed);
                default:
                    break;
            }
        }
        String rawTitle = audit == null ? null : audit.getRawTitle();
        return rawTitle != null ? rawTitle : "";
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Header entries get 0, UserAudit entries with actionType 5 get 2, and all other entries
        // get 1.
        if (item instanceof HeaderView) {
            return VIEW_TYPE_HEADER;
        } else if (item instanceof UserAudit
                && ((UserAudit) items.get(position)).getActionType() == 5) {
            return VIEW_TYPE_SUCCESSFUL_UNLOCK;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder class, so the value of viewType does not
        // change what is built.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recent_activity, parent, false);
        return new AuditViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
