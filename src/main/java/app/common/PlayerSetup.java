package app.common;

import android.content.Context;
import android.net.Uri;

import i.e.a.b.f0;

import java.util.List;

import d.a0.b.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import d.Unit;

import org.belbezo.evc.android.dev.R;

public final class PlayerSetup extends Lambda implements Function1 {
    public final Context context;
    public final ObjectRef<i.e.a.b.o0.q_2> playerRef;

    public PlayerSetup(Context context, ObjectRef<i.e.a.b.o0.q_2> objectRef) {
        super(1);
        this.context = context;
        this.playerRef = objectRef;
    }

    // Expects the player and the media URL; prepares the player with a media source for the URL
    public Object invoke(Object obj) {
        // The list must hold the player at index 0 and the media URL string at index 1. Any other
        // shape fails on the casts.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        f0 player = (f0) list.get(0);
        String str = (String) list.get(1);
        Context ctx = this.context;
        i.e.a.b.s0.p_2 dataSourceFactory = new i.e.a.b.s0.p_2(ctx, ctx.getString(R.string.app_name));
        // The new media source is kept in playerRef so the caller can reach it after this returns,
        // and is then handed to the player.
        this.playerRef.g = new i.e.a.b.o0.o_2(
                Uri.parse(str),
                dataSourceFactory, new i.e.a.b.l0.e(), new i.e.a.b.s0.s(), null,
                1048576, null, null);
        player.F(this.playerRef.g);
        return Unit.a;
    }
}
