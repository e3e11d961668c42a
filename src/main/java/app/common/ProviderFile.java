/*
 * Value holder that pairs a path string with an optional type string and gives equality, hashing
 * and a text form based on both fields.
 */
package app.common;

public final class ProviderFile
{
    public final String path;
    public final String type;

    public ProviderFile(String path, String type)
    {
        this.path = path;
        this.type = type;
    }

    // Default-argument constructor: the type is always left null
    public ProviderFile(String path, String type, int defaults)
    {
        int typeDefault = defaults & 2;
        this.path = path;
        this.type = null;
    }

    public String toString()
    {
        return "ProviderFile(path=" + this.path + ", type=" + this.type + ")";
    }

    public int hashCode()
    {
        String value = this.path;
        // A null field hashes as 0; for example, path "a" with a null type gives 97 × 31 + 0 =
        // 3007.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.type;
        return result + (value != null ? value.hashCode() : 0);
    }

    public boolean equals(Object other)
    {
        if (this != other)
        {
            if (other instanceof ProviderFile)
            {
                ProviderFile file = (ProviderFile) other;
                // areEqual is null-safe, so two files whose types are both null still compare
                // equal when their paths match.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.path, file.path) && kotlin.jvm.internal.Intrinsics.areEqual(this.type, file.type))
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return true;
        }
    }
}
