/*
 * Maps each zip entry to the file it will be extracted to under a base directory and pairs the two
 * in a ZipEntryOutput. Entry names that resolve outside that directory are rejected.
 */
package app.common;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ZipEntryMapper extends Lambda implements Function1 {
    public final File file;

    public ZipEntryMapper(File file) {
        super(1);
        this.file = file;
    }

    /**
     * @param obj Should be of type java.util.zip.ZipEntry
     * @return a ZipEntryOutput object
     */
    @Override
    public Object invoke(Object obj) {
        ZipEntry it = (ZipEntry) obj;
        File output = new File(file.getAbsolutePath(), it.getName());
        try {
            String basePath = new File(file.getAbsolutePath()).getCanonicalPath();
            String outputPath = output.getCanonicalPath();
            // Canonical paths resolve ".." segments, so base /data/out with entry "../x" gives
            // /data/x and fails this test. Adding the separator keeps /data/outside from matching
            // /data/out.
            if (!outputPath.equals(basePath) && !outputPath.startsWith(basePath + File.separator)) {
                throw new SecurityException("Zip entry is outside of the target directory: " + it.getName());
            }
        } catch (IOException e) {
            // Rethrown unchecked because invoke cannot declare IOException.
            throw new IllegalStateException(e);
        }
        return new app.common.ZipUtils.ZipEntryOutput(it, output);
    }
}
