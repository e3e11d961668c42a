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

public final class PlayerSetupUri extends Lambda implements Function1 {
    public final Context context;
    public final ObjectRef<i.e.a.b.o0.q_2> playerRef;
    public final Uri uri;

    public PlayerSetupUri(Context context, ObjectRef<i.e.a.b.o0.q_2> objectRef, Uri uri) {
        super(1);
        this.context = context;
        this.playerRef = objectRef;
        this.uri = uri;
    }

    // Expects the player; prepares it with a media source for the stored uri
    public Object invoke(Object obj) {
        // Only index 0, the player, is read here. The uri comes from the constructor.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        f0 player = (f0) list.get(0);
        Context ctx = this.context;
        // Same setup as PlayerSetup, but with the stored uri. The source is again kept in
        // playerRef for the caller.
        this.playerRef.g = new i.e.a.b.o0.o_2(this.uri, new i.e.a.b.s0.p_2(ctx, ctx.getString(R.string.app_name)),
                new i.e.a.b.l0.e(), new i.e.a.b.s0.s(), null,
                1048576, null, null);
        player.F(this.playerRef.g);
        return Unit.a;
    }
}
