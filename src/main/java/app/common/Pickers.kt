package app.common

import android.app.Activity
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Shows a date picker (today preselected) and waits for the picked day (DateMillisCallback); null
 * when dismissed.
 */
suspend fun showDatePicker(fragmentManager: FragmentManager): Date? = suspendCancellableCoroutine { continuation ->
    val picker = MaterialDatePicker.Builder.datePicker().setSelection(MaterialDatePicker.todayInUtcMilliseconds()).build()
    picker.addOnPositiveButtonClickListener(DateMillisCallback<Long>(continuation))
    picker.addOnDismissListener { if (continuation.isActive) continuation.resume(null) }
    picker.show(fragmentManager, "date_picker")
}

/**
 * Shows a 12-hour time picker titled [titleRes] and waits for the picked time, today
 * (TimeConfirmListener); null when dismissed. [activity] hosts the picker's fragment manager.
 */
suspend fun showTimePicker(
    activity: Activity,
    fragmentManager: FragmentManager,
    @StringRes titleRes: Int?
): LocalDateTime? = suspendCancellableCoroutine { continuation ->
    val builder = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_12H)
    titleRes?.let { builder.setTitleText(activity.getString(it)) }
    val picker = builder.build()
    picker.addOnPositiveButtonClickListener(TimeConfirmListener(continuation, picker))
    picker.addOnDismissListener { if (continuation.isActive) continuation.resume(null) }
    picker.show(fragmentManager, "time_picker")
}

/** A picked time as the forms show it: 12-hour clock with a marker, e.g. 14:05 gives "02:05 PM". */
fun LocalDateTime.toTimeString(): String = format(DateTimeFormatter.ofPattern("hh:mm a"))
