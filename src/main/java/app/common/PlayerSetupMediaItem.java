package app.common;

import android.content.Context;
import android.net.Uri;

import i.e.a.b.f0;

import java.util.List;

import app.secure.EncryptedDataSourceFactory;

import d.a0.b.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import d.Unit;

import org.belbezo.evc.android.models.MediaItem;

public final class PlayerSetupMediaItem extends Lambda implements Function1 {
    public final Context context;
    public final ObjectRef<i.e.a.b.o0.o_2> playerRef;

    public PlayerSetupMediaItem(Context context, ObjectRef<i.e.a.b.o0.o_2> objectRef) {
        super(1);
        this.context = context;
        this.playerRef = objectRef;
    }

    // Expects the player and the media item; does nothing when the item has no uri
    public Object invoke(Object obj) {
        // Index 0 must be the player and index 1 a MediaItem.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        f0 player = (f0) list.get(0);
        MediaItem mediaItem = (MediaItem) list.get(1);
        String uriString = mediaItem.getUriString();
        // Without a uri string, both playerRef and the player are left untouched.
        if (uriString != null) {
            // Data is read through EncryptedDataSourceFactory with the item's file name, unlike
            // the plain data sources in PlayerSetup and PlayerSetupUri.
            this.playerRef.g = new i.e.a.b.o0.o_2(Uri.parse(uriString),
                    new EncryptedDataSourceFactory(this.context, mediaItem.getFileName()),
                    new i.e.a.b.l0.e(), new i.e.a.b.s0.s(), null,
                    1048576, null, null);
            player.F(this.playerRef.g);
        }
        return Unit.a;
    }
}
