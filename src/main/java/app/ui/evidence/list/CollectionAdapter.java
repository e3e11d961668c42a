/*
 * Binds a list of evidence collection summaries into a RecyclerView, choosing one of two row view
 * holders for each item by whether the item is audio. onCreateViewHolder inflates a layout and
 * hands the shared listener to the new holder. onBindViewHolder then fills that holder's date,
 * title and media-count text, and for MediaViewHolder rows it also loads an encrypted thumbnail
 * through Glide. Both bind branches follow the same date and count rules, and each row's click
 * goes to its holder's onItemClick together with the bound item. The adapter reads the public
 * items list by position at bind time, so any change to the list needs a matching notify call
 * before rows reflect it.
 */
package app.ui.evidence.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtilsKt;
import app.common.listeners.CollectionListener;
import app.collection.viewholder.CollectionViewHolder;
import app.collection.viewholder.MediaViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;


import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper;
import org.belbezo.evc.android.models.CollectionMin;

public final class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handed to every view holder this adapter creates, so all rows report clicks to the same
     * listener.
     */
    public final CollectionListener listener;
    /**
     * The only data source: its size is the item count and every callback indexes into it. It is
     * public and mutable, so whoever edits it must call a notify method afterwards or the
     * displayed rows fall out of step with it.
     */
    public final ArrayList<CollectionMin> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Audio items map to view type 2 and everything else to 1. onCreateViewHolder reads these
        // same two numbers, so the two methods must stay in step.
        if (this.items.get(i).isAudio()) {
            return 2;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater instance = LayoutInflater.from(viewGroup.getContext());
        // Type 2 (audio) gets a CollectionViewHolder on the media layout, and any other value gets
        // a MediaViewHolder on the min layout. Rows are inflated with attachToRoot false because
        // RecyclerView attaches each row itself.
        if (i == 2) {
            viewHolder = new CollectionViewHolder(this.listener, instance.inflate(R.layout.list_item_collection_media, viewGroup, false));
        } else {
            viewHolder = new MediaViewHolder(this.listener, instance.inflate(R.layout.list_item_collection_min, viewGroup, false));
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String str;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Dispatch is by holder class, not by view type. The MediaViewHolder branch returns on
        // every path, so the CollectionViewHolder check below only runs for other holders.
        boolean z = holder instanceof MediaViewHolder;
        if (z) {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            Object obj = this.items.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
            CollectionMin collectionMin = (CollectionMin) obj;
            Intrinsics.checkNotNullParameter(collectionMin, "item");
            // The lambda captures this item, so a click reports the item bound now; rebinding the
            // holder for another position replaces the listener.
            mediaViewHolder.itemView.setOnClickListener(v -> MediaViewHolder.onItemClick(mediaViewHolder, collectionMin, v));
            String thumbnailFileName = collectionMin.getThumbnailFileName();
            // A null thumbnail name becomes an empty string, so the wrapper is always built with a
            // non-null name.
            if (thumbnailFileName == null) {
                thumbnailFileName = "";
            }
            RequestManager requestManager = Glide.with(mediaViewHolder.itemView.getContext());
            EncryptedFileWrapper encryptedFileWrapper = new EncryptedFileWrapper(thumbnailFileName, thumbnailFileName);
            RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
            requestBuilder.load(encryptedFileWrapper);
            // White is shown while the thumbnail loads and the logo drawable if loading fails.
            // Because into() targets a recycled ImageView, Glide first cancels any request still
            // pending on it.
            requestBuilder.placeholder(R.color.colorWhite).error(R.drawable.ic_evc_logo).into(mediaViewHolder.thumbnailImage);
            Long startDate = collectionMin.getStartDate();
            // Missing dates become 0, which the rules below treat as having no date.
            Date date2 = new Date(startDate == null ? 0 : startDate.longValue());
            Long endDate = collectionMin.getEndDate();
            Date date3 = new Date(endDate == null ? 0 : endDate.longValue());
            TextView textView = mediaViewHolder.dateText;
            Intrinsics.checkNotNullExpressionValue(textView, "dateText");
            // Visibility is first set by whether either date is non-zero, and the branches below
            // may still hide the line, for example when the only date is negative.
            AppUtilsKt.setVisible(textView, date2.getTime() != 0 || date3.getTime() != 0);
            // Both dates non-zero fills the start-end string resource with both formatted days.
            // Start positive with end 0 shows the start day alone, and start 0 with end positive
            // shows the end day alone. Every other mix, such as both 0 or a lone negative value,
            // hides the line.
            if (date2.getTime() != 0 && date3.getTime() != 0) {
                TextView textView2 = mediaViewHolder.dateText;
                if (textView2 != null) {
                    textView2.setText(mediaViewHolder.itemView.getContext().getString(R.string.evidence_collection_start_end_date, AppUtilsKt.formatDayMonthYear(date2), AppUtilsKt.formatDayMonthYear(date3)));
                }
            } else if (date2.getTime() <= 0 || date3.getTime() != 0) {
                // Hides the line unless start is 0 and end is positive; for start 0 and end 0 this
                // sets visibility false, matching the first setVisible call.
                if (date2.getTime() != 0 || date3.getTime() <= 0) {
                    TextView textView3 = mediaViewHolder.dateText;
                    Intrinsics.checkNotNullExpressionValue(textView3, "dateText");
                    AppUtilsKt.setVisible(textView3, false);
                } else {
                    TextView textView4 = mediaViewHolder.dateText;
                    if (textView4 != null) {
                        textView4.setText(AppUtilsKt.formatDayMonthYear(date3));
                    }
                }
            } else {
                TextView textView5 = mediaViewHolder.dateText;
                if (textView5 != null) {
                    textView5.setText(AppUtilsKt.formatDayMonthYear(date2));
                }
            }
            TextView textView6 = mediaViewHolder.titleText;
            if (textView6 != null) {
                textView6.setText(collectionMin.getTitle());
            }
            Integer mediaCount = collectionMin.getMediaCount();
            // A null count is treated as 0, and 0 takes the plural resource like any count other
            // than 1.
            int intValue = mediaCount == null ? 0 : mediaCount.intValue();
            TextView textView7 = mediaViewHolder.mediaTypeCountText;
            // Only a count of exactly 1 uses the singular resource. Both resources get the media
            // type, or the other-type string when it is null, and the count as text; count 3 with
            // a null type yields the plural string filled with the other-type label and "3".
            if (intValue == 1) {
                if (textView7 != null) {
                    Context context = mediaViewHolder.itemView.getContext();
                    Object[] objArr = new Object[2];
                    String mediaType = collectionMin.getMediaType();
                    if (mediaType == null) {
                        String string = mediaViewHolder.itemView.getContext().getString(R.string.evidence_type_other);
                        Intrinsics.checkNotNullExpressionValue(string, "itemView.context.getStri\u2026ring.evidence_type_other)");
                        mediaType = string;
                    }
                    objArr[0] = mediaType;
                    objArr[1] = String.valueOf(intValue);
                    textView7.setText(context.getString(R.string.evidence_collection_media_type_and_count, objArr));
                    return;
                }
                return;
            } else if (textView7 != null) {
                Context context2 = mediaViewHolder.itemView.getContext();
                Object[] objArr2 = new Object[2];
                String mediaType2 = collectionMin.getMediaType();
                if (mediaType2 == null) {
                    String string2 = mediaViewHolder.itemView.getContext().getString(R.string.evidence_type_other);
                    Intrinsics.checkNotNullExpressionValue(string2, "itemView.context.getStri\u2026ring.evidence_type_other)");
                    mediaType2 = string2;
                }
                objArr2[0] = mediaType2;
                objArr2[1] = String.valueOf(intValue);
                textView7.setText(context2.getString(R.string.evidence_collection_media_type_and_counts, objArr2));
                return;
            } else {
                return;
            }
        }
        // Same date, title and count rules as the branch above, but no thumbnail is loaded, and
        // the count text is built into str and set once at the end.
        if (holder instanceof CollectionViewHolder) {
            CollectionViewHolder collectionViewHolder = (CollectionViewHolder) holder;
            Object obj2 = this.items.get(i);
            Intrinsics.checkNotNullExpressionValue(obj2, "items[position]");
            CollectionMin collectionMin2 = (CollectionMin) obj2;
            Intrinsics.checkNotNullParameter(collectionMin2, "item");
            collectionViewHolder.itemView.setOnClickListener(v -> CollectionViewHolder.onItemClick(collectionViewHolder, collectionMin2, v));
            Long startDate2 = collectionMin2.getStartDate();
            Date date4 = new Date(startDate2 == null ? 0 : startDate2.longValue());
            Long endDate2 = collectionMin2.getEndDate();
            Date date5 = new Date(endDate2 == null ? 0 : endDate2.longValue());
            TextView textView8 = collectionViewHolder.dateText;
            Intrinsics.checkNotNullExpressionValue(textView8, "dateText");
            AppUtilsKt.setVisible(textView8, date4.getTime() != 0 || date5.getTime() != 0);
            if (date4.getTime() != 0 && date5.getTime() != 0) {
                TextView textView9 = collectionViewHolder.dateText;
                if (textView9 != null) {
                    textView9.setText(collectionViewHolder.itemView.getContext().getString(R.string.evidence_collection_start_end_date, AppUtilsKt.formatDayMonthYear(date4), AppUtilsKt.formatDayMonthYear(date5)));
                }
            } else if (date4.getTime() <= 0 || date5.getTime() != 0) {
                if (date4.getTime() != 0 || date5.getTime() <= 0) {
                    TextView textView10 = collectionViewHolder.dateText;
                    Intrinsics.checkNotNullExpressionValue(textView10, "dateText");
                    AppUtilsKt.setVisible(textView10, false);
                } else {
                    TextView textView11 = collectionViewHolder.dateText;
                    if (textView11 != null) {
                        textView11.setText(AppUtilsKt.formatDayMonthYear(date5));
                    }
                }
            } else {
                TextView textView12 = collectionViewHolder.dateText;
                if (textView12 != null) {
                    textView12.setText(AppUtilsKt.formatDayMonthYear(date4));
                }
            }
            TextView textView13 = collectionViewHolder.titleText;
            if (textView13 != null) {
                textView13.setText(collectionMin2.getTitle());
            }
            Integer mediaCount2 = collectionMin2.getMediaCount();
            // Null is replaced before unboxing here; the effect matches the branch above, with 0
            // taking the plural resource.
            if (mediaCount2 == null) {
                mediaCount2 = 0;
            }
            int intValue2 = mediaCount2.intValue();
            TextView textView14 = collectionViewHolder.mediaTypeCountText;
            if (intValue2 == 1) {
                // A missing count view ends binding here because nothing else is left to set.
                if (textView14 == null) {
                    return;
                }
                Context context3 = collectionViewHolder.itemView.getContext();
                Object[] objArr3 = new Object[2];
                String mediaType3 = collectionMin2.getMediaType();
                if (mediaType3 == null) {
                    String string3 = collectionViewHolder.itemView.getContext().getString(R.string.evidence_type_other);
                    Intrinsics.checkNotNullExpressionValue(string3, "itemView.context.getStri\u2026ring.evidence_type_other)");
                    mediaType3 = string3;
                }
                objArr3[0] = mediaType3;
                objArr3[1] = String.valueOf(intValue2);
                str = context3.getString(R.string.evidence_collection_media_type_and_count, objArr3);
            } else if (textView14 == null) {
                return;
            } else {
                Context context4 = collectionViewHolder.itemView.getContext();
                Object[] objArr4 = new Object[2];
                String mediaType4 = collectionMin2.getMediaType();
                if (mediaType4 == null) {
                    String string4 = collectionViewHolder.itemView.getContext().getString(R.string.evidence_type_other);
                    Intrinsics.checkNotNullExpressionValue(string4, "itemView.context.getStri\u2026ring.evidence_type_other)");
                    mediaType4 = string4;
                }
                objArr4[0] = mediaType4;
                objArr4[1] = String.valueOf(intValue2);
                str = context4.getString(R.string.evidence_collection_media_type_and_counts, objArr4);
            }
            textView14.setText(str);
        }
    }

    /**
     * Rejects a null listener at construction, so every view holder created later receives a
     * non-null one.
     */
    public CollectionAdapter(CollectionListener collectionListener) {
        super();
        Intrinsics.checkNotNullParameter(collectionListener, "listener");
        this.listener = collectionListener;
    }
}
