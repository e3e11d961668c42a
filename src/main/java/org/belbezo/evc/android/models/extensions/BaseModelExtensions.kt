package org.belbezo.evc.android.models.extensions

import org.belbezo.evc.android.models.UserAudit
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Get the milliseconds left of [milliseconds] since [UserAudit.date]
 *
 * @param milliseconds interval measured from [UserAudit.date]
 * @return remaining milliseconds of the interval, or 0 once it has elapsed
 */
fun UserAudit.getDifferenceMS(milliseconds: Long = 300000L): Long {
  // With the default 300000 ms and a date 2 minutes ago, this leaves 180000 ms; a future date
  // gives more than the interval.
  val ms = milliseconds.minus(Date().time.minus(date.time))
  return if (ms <= 0) 0 else ms
}

/**
 * Checks if [UserAudit.date] is within the given number of minutes from now
 *
 * @param minutes to differences between
 * @return true if [UserAudit.date] is less than [minutes] ago
 */
fun UserAudit.isWithinMinutes(minutes: Int = 5): Boolean {
  val diff = Date().time.minus(date.time)
  // toMinutes truncates, so 5 minutes 59 seconds ago counts as 5 and is not within 5.
  return TimeUnit.MILLISECONDS.toMinutes(diff) < minutes
}
