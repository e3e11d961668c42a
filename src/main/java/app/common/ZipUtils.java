package app.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * *************************************************************************************************
 * FILENAME :    ZipUtils
 * <p>
 * DESCRIPTION :
 *      Utility class for processing zip files
 * <p>
 * **************************************************************************************************
 */
public final class ZipUtils {

    /**
     * Compresses a given list of files into a target zip file
     *
     * @param listOfFiles A list of files to compress
     * @param zipFilePath The target zip file path
     */
    public static final File zipFiles(final List<String> listOfFiles, final File zipFilePath) throws IOException
    {
        int len;
        // File data is copied in 2048-byte chunks until read returns -1.
        byte[] buffer = new byte[2048];
        BufferedInputStream bufIn;
        Intrinsics.checkNotNullParameter(listOfFiles, "files");
        Intrinsics.checkNotNullParameter(zipFilePath, "zipOutFile");
        FileOutputStream dest = new FileOutputStream(zipFilePath);
        BufferedOutputStream buff = new BufferedOutputStream(dest);
        ZipOutputStream out = new ZipOutputStream(buff);

        // Files are added to the archive in list order. An empty list gives an archive with no
        // entries.
        for (int index = 0, filesSize = listOfFiles.size(); index < filesSize; index++) {

            FileInputStream fi = new FileInputStream(listOfFiles.get(index));
            bufIn = new BufferedInputStream(fi);
            String filePath = listOfFiles.get(index);
            // The entry is named after the part of the path behind the last "/"
            String entryName = filePath.substring(
                        listOfFiles.get(index).lastIndexOf("/") + 1);

            // Two paths that end in the same name give the same entry name, e.g. "/a/doc.txt" and
            // "/b/doc.txt". ZipOutputStream rejects the second one with a ZipException.
            ZipEntry ze = new ZipEntry(entryName);
            out.putNextEntry(ze);
            while ((len = bufIn.read(buffer, 0, 2048)) != -1) {
                out.write(buffer, 0, len);
            }
            bufIn.close();
        }
        // Closing the zip stream writes the archive's central directory and closes the buffered
        // and file streams beneath it. The file is not a complete archive until this runs.
        out.close();
        return zipFilePath;
    }


    // Class to assist in unzipping the zip file
    public static final class ZipEntryOutput {
        public final ZipEntry entry;
        public final File output;

        /**
         * Constructor
         *
         * @param entry The entry of the zip file
         * @param output The file the entry will be extracted to
         */
        public ZipEntryOutput(ZipEntry entry, File output) {
            Intrinsics.checkNotNullParameter(entry, "entry");
            Intrinsics.checkNotNullParameter(output, "output");
            this.entry = entry;
            this.output = output;
        }

        @Override
        public String toString() {
            StringBuilder t = app.util.Outline.newBuilder("ZipIO(entry=");
            t.append(this.entry);
            t.append(", output=");
            t.append(this.output);
            t.append(')');
            return t.toString();
        }


        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ZipEntryOutput)) {
                return false;
            }
            ZipEntryOutput zipEntryOutput = (ZipEntryOutput) obj;
            if (!Intrinsics.areEqual(this.entry, zipEntryOutput.entry)) {
                return false;
            }
            return Intrinsics.areEqual(this.output, zipEntryOutput.output);
        }


        @Override
        public int hashCode() {
            // Uses the same two fields as equals.
            return this.output.hashCode() + (this.entry.hashCode() * 31);
        }
    }
}
