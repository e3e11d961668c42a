/*
 * Parcelable value that holds a centre point and a size, so the four integers can travel in an
 * Intent or Bundle and come back as an equal object. writeToParcel and CREATOR work as a pair,
 * writing and reading the fields in one fixed order, and equals and hashCode compare all four
 * fields.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class RevealAnimationSettings implements Parcelable
{
    public int centerX;
    public int centerY;
    public int width;
    public int height;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        // This write order must match the read order in createFromParcel; swapping two writes
        // would swap those fields on the receiving side.
        out.writeInt(this.centerX);
        out.writeInt(this.centerY);
        out.writeInt(this.width);
        out.writeInt(this.height);
    }

    public static final Parcelable.Creator<RevealAnimationSettings> CREATOR;

    static
    {
        final class RevealAnimationSettingsCreator implements Parcelable.Creator
        {
            @Override
            public Object createFromParcel(Parcel parcel)
            {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the four reads fill centerX, centerY,
                // width and height in the order they were written.
                return new RevealAnimationSettings(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            }

            @Override
            public Object[] newArray(int size)
            {
                return new RevealAnimationSettings[size];
            }
        }
        CREATOR = new RevealAnimationSettingsCreator();
    }

    public RevealAnimationSettings(int centerX, int centerY, int width, int height)
    {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }

    public RevealAnimationSettings()
    {
        // An all-zero instance serves as the empty default.
        this(0, 0, 0, 0);
    }

    public String toString()
    {
        return "RevealAnimationSetting(centerX=" + this.centerX + ", centerY=" + this.centerY + ", width=" + this.width + ", height=" + this.height + ")";
    }

    public int hashCode()
    {
        // For example, (1, 2, 3, 4) hashes to ((1·31+2)·31+3)·31+4 = 31810; larger values simply
        // wrap on int overflow.
        return (((this.centerX * 31 + this.centerY) * 31 + this.width) * 31 + this.height);
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof RevealAnimationSettings))
        {
            return false;
        }
        else
        {
            RevealAnimationSettings settings = (RevealAnimationSettings) other;
            if (this.centerX != settings.centerX)
            {
                return false;
            }
            else if (this.centerY != settings.centerY)
            {
                return false;
            }
            else if (this.width != settings.width)
            {
                return false;
            }
            else {
                return this.height == settings.height;
            }
        }
    }
}
