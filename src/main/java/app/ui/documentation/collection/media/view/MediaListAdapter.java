package app.ui.documentation.collection.media.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import g.o.d.q_2;
import g.o.d.r;

import i.c.a.o.l_2;

import java.util.List;

import app.databinding.ViewIds;
import app.common.listener.CollectionEditListener;
import app.common.listener.MediaActionListener;
import app.core.GlideRequestBuilder;
import app.core.GlideRequestManager;

import d.a.a.a.v0.m.o1.c;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper;
import org.belbezo.evc.android.models.MediaItem;

/**
 * MediaListAdapter is a RecyclerViewAdapter for Media List Items
 */
public final class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final CollectionEditListener listener;
    /**
     * The last entry is always drawn as the add button and never as media, so a list of one shows
     * only the add button and its data is not bound.
     */
    public final List<MediaItem> mediaList;
    public final MediaActionListener mediaListener;
    public boolean selectionMode;

    public MediaListAdapter(final CollectionEditListener collectionEditListener, final List<MediaItem> mediaList, final MediaActionListener mediaStatusListener){
        this.listener=collectionEditListener;
        this.mediaList=mediaList;
        this.mediaListener=mediaStatusListener;
    }

    /**
     * Type 0 is the add-button layout and type 1 a media row. With 3 entries, positions 0 and 1
     * give 1 and position 2 gives 0. With 1 entry, position 0 gives 0.
     */
    @Override
    public int getItemViewType(int position) {


        // the last position, or a lone item, uses the add-button layout
        int viewType = ((mediaList.size() > 1) && position == (mediaList.size() - 1)) ? 0 :
                ((mediaList.size() > 1) && position != (mediaList.size() - 1)) ? 1 :
                        0;

        return viewType;
    }

    @Override
    public int getItemCount() {
        return this.mediaList.size();
    }

    /**
     * Both types share MediaViewHolder. Fields whose ids the inflated layout lacks are null, so
     * each use below must tolerate that.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View view;
        MediaViewHolder viewHolder;
        if (viewType == 0) {
            //add item
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.floating_action_button_add_purple,
                    parent,
                    false
            );

            viewHolder = new MediaListAdapter.MediaViewHolder(view);
        }
        else {
            // media data
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_evidence_item_media,
                    parent,
                    false
            );

            viewHolder = new MediaListAdapter.MediaViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final MediaItem media = this.mediaList.get(position);

        final var mediaHolder = ((MediaViewHolder)holder);

        // addButton is non-null only in a layout holding add_fab, so only that row gets the add
        // listener.
        if (mediaHolder.addButton != null) {
            mediaHolder.addButton.setOnClickListener(mediaHolder::onAddClick);
        }

        // Media is bound only when e() differs from the last index. The trailing row keeps nothing
        // but the add listener.
        if (mediaHolder.e() != (this.mediaList.size() - 1) ) {

            final String mediaPath = !media.isAudio() ? ( media.getActualFileName() ) : ( media.getActualFileName() );

            if (!media.isAudio()){

                // not audio: load the thumbnail
                c.K1(mediaHolder.videoPlayButton, media.isAudio());

                // resolve the request manager for the thumbnail's view
                View view = mediaHolder.itemView;
                l_2 retriever = i.c.a.c.c(view.getContext());
                i.c.a.j_2 requestManager;
                // When this check is false, the code looks for a fragment that owns the row.
                // Otherwise, and when no Activity is found, the application context is used.
                if (!i.c.a.t.j_2.j()) {
                    f.a.a.a.a.o(view, "Argument must not be null");
                    f.a.a.a.a.o(view.getContext(), "Unable to obtain a request manager for a view without a Context");
                    Activity activity = l_2.a(view.getContext());
                    if (activity != null) {
                        if (activity instanceof r) {
                            r fragmentActivity = (r) activity;
                            // Cleared before filling so entries from an earlier bind can't match,
                            // and again after the walk so the map holds no views or fragments
                            // between binds.
                            retriever.l.clear();
                            l_2.c(fragmentActivity.B().J(), retriever.l);
                            View content = fragmentActivity.findViewById(android.R.id.content);
                            q_2 supportFragment = null;
                            // Walks up from the row toward the activity's content view and takes
                            // the first ancestor registered as a fragment's view. It also stops
                            // where the parent is not a View.
                            for (; !view.equals(content); view = (View) view.getParent()) {
                                supportFragment = retriever.l.getOrDefault(view, null);
                                if (supportFragment != null || !(view.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            retriever.l.clear();
                            // Without a matching fragment, the request is tied to the activity
                            // itself.
                            requestManager = supportFragment != null ? retriever.g(supportFragment) : retriever.h(fragmentActivity);
                        } else {
                            retriever.m.clear();
                            retriever.b(activity.getFragmentManager(), retriever.m);
                            View content = activity.findViewById(android.R.id.content);
                            Fragment fragment = null;
                            for (; !view.equals(content); view = (View) view.getParent()) {
                                fragment = retriever.m.getOrDefault(view, null);
                                if (fragment != null || !(view.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            retriever.m.clear();
                            if (fragment == null) {
                                requestManager = retriever.e(activity);
                            } else {
                                // A fragment with no activity can't host a load, so this throws
                                // instead of falling back.
                                if (fragment.getActivity() == null) {
                                    throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                                }
                                if (!i.c.a.t.j_2.j()) {
                                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                    requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment,
                                            fragment.isVisible());
                                } else {
                                    requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                                }
                            }
                        }
                    } else {
                        requestManager = retriever.f(view.getContext().getApplicationContext());
                    }
                } else {
                    requestManager = retriever.f(view.getContext().getApplicationContext());
                }
                // Assumes the resolved manager is a GlideRequestManager. Any other type throws
                // ClassCastException here.
                GlideRequestManager requests = (GlideRequestManager) requestManager;
                EncryptedFileWrapper wrapper = new EncryptedFileWrapper(mediaPath, mediaPath);
                i.c.a.i_2<Drawable> request = requests.n();
                request.G(wrapper);
                ((GlideRequestBuilder) request).M(true).q(R.color.colorBackground).i(R.drawable.ic_evc_logo).E(mediaHolder.thumbnailImage);
            }
            else {
                //audio file
                c.K1(mediaHolder.videoPlayButton, media.isAudio());
                // Audio rows load no thumbnail, and the card is painted white instead.
                mediaHolder.containerCard.setCardBackgroundColor(g.i.f.a.c(mediaHolder.itemView.getContext(), R.color.colorWhite));
            }

            c.K1(mediaHolder.shareCheckBox, MediaListAdapter.this.selectionMode);
            if (MediaListAdapter.this.selectionMode) {
                // Each bind in selection mode starts the box unchecked. A thumbnail tap then
                // toggles it rather than opening the media.
                mediaHolder.shareCheckBox.setChecked(false);
                if (mediaHolder.thumbnailImage != null) {
                    mediaHolder.thumbnailImage.setOnClickListener(v -> mediaHolder.onShareCheckBoxClick(media));
                }
            }
            else {
                if (mediaHolder.thumbnailImage != null) {
                    mediaHolder.thumbnailImage.setOnClickListener(v -> mediaHolder.onThumbnailClick(media));
                }
                if (mediaHolder.videoPlayButton != null) {
                    mediaHolder.videoPlayButton.setOnClickListener(v -> mediaHolder.onVideoClick(media));
                }
            }
        }
    }

    /**
     * Inner class so the click handlers can reach the adapter's listeners. Add clicks go to
     * mediaListener, while thumbnail and play taps go to listener.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {

        public final ImageView addButton;
        public final CheckBox shareCheckBox;
        public final ImageView thumbnailImage;
        public final ImageView videoPlayButton;
        public final CardView containerCard;

        public void onAddClick(final View view) {
            mediaListener.onAddMedia();
        }

        /**
         * Toggles first so the listener receives the new checked state.
         */
        public void onShareCheckBoxClick(final MediaItem media) {
            shareCheckBox.setChecked(!shareCheckBox.isChecked() );
            mediaListener.onMediaChecked(media,shareCheckBox.isChecked() );
        }

        public void onThumbnailClick(final MediaItem media) {
            listener.onMediaClick(media);
        }

        public void onVideoClick(final MediaItem media) {
            listener.onMediaClick(media);
        }

        public MediaViewHolder(@NonNull final View itemView) {
            super(itemView);

            addButton = itemView.findViewById(ViewIds.add_fab);

            shareCheckBox = itemView.findViewById(ViewIds.media_share_checkbox);

            thumbnailImage = itemView.findViewById( ViewIds.media_thumbnail_image );
            videoPlayButton = itemView.findViewById( ViewIds.video_thumbnail_play_btn );
            containerCard = itemView.findViewById( ViewIds.media_container );

        }

    }

}
