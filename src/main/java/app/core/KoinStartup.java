/*
 * Start-up block run with the KoinApplication. It replaces the Koin logger with an AndroidLogger
 * at ERROR level, declares the EvcApp as the Android context, then passes on the app's module
 * list. One of two branches handles the module list, chosen by the logger's check on INFO. Unit is
 * returned, as a Kotlin block of this shape does.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.logger.AndroidLogger;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.belbezo.evc.android.app.EvcApp;

/**
 * Koin start-up block: sets the Android logger and context, then loads the app's modules.
 */
public final class KoinStartup extends Lambda implements Function1 {
    /**
     * The application whose context and modules field are registered.
     */
    public final EvcApp app;

    public KoinStartup(EvcApp evcApp) {
        // Arity 1: invoke takes the KoinApplication as its only argument.
        super(1);
        this.app = evcApp;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The checks below name this argument as the receiver of Kotlin extension calls
        // ($this$startKoin, $this$androidLogger, $this$androidContext).
        KoinApplication startKoin = (KoinApplication) obj;
        Level info = Level.INFO;
        Intrinsics.checkNotNullParameter(startKoin, "$this$startKoin");
        Level error = Level.ERROR;
        Intrinsics.checkNotNullParameter(startKoin, "$this$androidLogger");
        Intrinsics.checkNotNullParameter(error, "level");
        Koin koin = startKoin.a_5;
        // The logger gets ERROR, while the INFO constant above is used only for the log checks
        // below.
        AndroidLogger androidLogger = new AndroidLogger(error);
        Objects.requireNonNull(koin);
        Intrinsics.checkNotNullParameter(androidLogger, "logger");
        koin.b_4 = androidLogger;
        EvcApp app = this.app;
        Intrinsics.checkNotNullParameter(startKoin, "$this$androidContext");
        Intrinsics.checkNotNullParameter(app, "androidContext");
        // The context message is written only when this check on INFO passes; the context
        // definition below is passed on either way.
        if (startKoin.a_5.b_4.c(info)) {
            Logger contextLog = startKoin.a_5.b_4;
            Objects.requireNonNull(contextLog);
            Intrinsics.checkNotNullParameter("[init] declare Android Context", "msg");
            contextLog.b(info, "[init] declare Android Context");
        }
        // load a module declaring the Android context
        o.b.a.b.a.b contextDefinition = new o.b.a.b.a.b(app);
        Koin.b(startKoin.a_5, i.e.a.b.t0.e.l1(d.a.a.a.v0.m.o1.c.S0(false, false, contextDefinition, 3)), false, 2);
        Koin koin2 = startKoin.a_5;
        List<Module> modules = this.app.modules;
        Intrinsics.checkNotNullParameter(modules, "modules");
        // In this branch the module list goes into the object handed to Q0, not to Koin.b, and the
        // double Q0 returns is reported as milliseconds.
        if (koin2.b_4.c(info)) {
            double timeInMillis = d.a.a.a.v0.m.o1.c.Q0(new o.b.c.c(startKoin, modules));
            Collection values = koin2.a.a.values();
            Intrinsics.checkNotNullExpressionValue(values, "_scopeDefinitions.values");
            Intrinsics.checkNotNullParameter(values, "<this>");
            Iterator it = values.iterator();
            // Sums the entry counts of every scope definition; for example scopes holding 3 and 5
            // entries give "loaded 8 definitions - " followed by the time.
            int count = 0;
            while (it.hasNext()) {
                count += ((o.b.c.n.b) it.next()).a_5.size();
            }
            Logger log = koin2.b_4;
            String message = "loaded " + count + " definitions - " + timeInMillis + " ms";
            Objects.requireNonNull(log);
            Intrinsics.checkNotNullParameter(message, "msg");
            log.b(info, message);
        } else {
            Koin.b(koin2, modules, false, 2);
        }
        return Unit.a;
    }
}
