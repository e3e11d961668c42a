/*
 * Step over ZipEntryOutput values that creates any missing parent directories of the output file
 * and then returns the same value, so it can be chained before the entry is written.
 */
package app.common;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentDirCreator extends Lambda implements Function1 {
    public static final ParentDirCreator INSTANCE = new ParentDirCreator();

    public ParentDirCreator() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        app.common.ZipUtils.ZipEntryOutput zipEntryOutput = (app.common.ZipUtils.ZipEntryOutput) obj;
        Intrinsics.checkNotNullParameter(zipEntryOutput, "it");

        File parentFile = zipEntryOutput.output.getParentFile();
        // A null parent means the output path has no directory part, so nothing is created.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        return zipEntryOutput;
    }
}
