/*
 * Holds one folder as an immutable value of id, name, creation-date text and collection count,
 * with value equality, hashing and a readable text form built over all four fields. The
 * constructor keeps the three text fields non-null, and copy$default builds a copy from a bit mask
 * that says which fields are carried over from an existing instance.
 */
package app.folder.repo.model;

import kotlin.jvm.internal.Intrinsics;

public final class FolderModel
{

    public final String id;
    public final String folderName;
    public final String createdDate;
    public final int collectionCount;

    /**
     * Kotlin's checkNotNullParameter throws at once if any text argument is null, so the
     * constructor never stores a null text field.
     */
    public FolderModel(String id, String folderName, String createdDate, int collectionCount)
    {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(createdDate, "createdDate");
        this.id = id;
        this.folderName = folderName;
        this.createdDate = createdDate;
        this.collectionCount = collectionCount;
    }


    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;
        if (!(other instanceof FolderModel))
            return false;
        FolderModel folderModel = (FolderModel)other;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal; the count is
        // compared as a plain int.
        if (!Intrinsics.areEqual(this.id, folderModel.id))
            return false;
        if (!Intrinsics.areEqual(this.folderName, folderModel.folderName))
            return false;
        if (!Intrinsics.areEqual(this.createdDate, folderModel.createdDate))
            return false;
        return (this.collectionCount == folderModel.collectionCount);
    }

    @Override
    public int hashCode()
    {
        // Folds the fields in order with multiplier 31 and lets int overflow wrap; for ids "a",
        // "b", "c" and count 0 this gives ((97*31+98)*31+99)*31+0 = 2986974.
        int n = this.id.hashCode();
        n = (n * 31 + this.folderName.hashCode()) * 31 + this.createdDate.hashCode();
        return n * 31 + this.collectionCount;
    }

    @Override
    public String toString()
    {
        // The text starts with "Folder(" rather than the class name.
        return "Folder(id=" + this.id + ", folderName=" + this.folderName + ", createdDate=" + this.createdDate + ", collectionCount=" + this.collectionCount + ')';
    }

    public static FolderModel copy$default(FolderModel this$0, String id, String folderName, String createdDate, int collectionCount, int flags)
    {

        // a new id or creation date is never taken from the arguments
        if ((flags & 0x1) != 0)
        {
            id = this$0.id;
        }
        else
        {
            id = null;
        }
        // A set 0x2 bit takes the name from this$0, otherwise the passed name is kept; 0x8 does
        // the same for the count, so flags 0x8 with name "x" gives a copy named "x" with the
        // original count.
        if ((flags & 0x2) != 0)
        {
            folderName = this$0.folderName;
        }
        if ((flags & 0x4) != 0)
        {
            createdDate = this$0.createdDate;
        }
        else
        {
            createdDate = null;
        }
        if ((flags & 0x8) != 0)
        {
            collectionCount = this$0.collectionCount;
        }
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(createdDate, "createdDate");
        return new FolderModel(id, folderName, createdDate, collectionCount);
    }
}
