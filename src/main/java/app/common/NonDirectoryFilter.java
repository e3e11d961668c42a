/*
 * Predicate over ZipEntryOutput values that returns true for entries that are not directories and
 * false for directory entries; INSTANCE is a shared stateless instance.
 */
package app.common;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonDirectoryFilter extends Lambda implements Function1 {
    public static final NonDirectoryFilter INSTANCE = new NonDirectoryFilter();

    public NonDirectoryFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        app.common.ZipUtils.ZipEntryOutput zipEntryOutput = (app.common.ZipUtils.ZipEntryOutput) obj;
        Intrinsics.checkNotNullParameter(zipEntryOutput, "it");
        return !zipEntryOutput.entry.isDirectory();
    }
}
