/*
 * Room converters that store a Date as its epoch-millisecond Long and back, passing null through
 * unchanged.
 */
package org.belbezo.evc.android.data.typeconverters

import androidx.annotation.Keep
import androidx.room.TypeConverter
import java.util.Date

@Keep
class DateTypeConverter {
    @TypeConverter
    fun dateToTimestamp(date: Date?) = date?.time
    @TypeConverter
    fun fromTimestamp(value: Long?) = value?.let { Date(it) }
}
