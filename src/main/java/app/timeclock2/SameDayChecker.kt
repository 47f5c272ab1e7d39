package app.timeclock2

import app.extensions.DateUtils
import java.util.Calendar

object SameDayChecker {

   /**
    * Compares both the year and DAY_OF_YEAR, so the same date in different years does not match.
    * A null or blank date gives false.
    */
   fun isSameDay(date: String?, currentDate: Calendar): Boolean {
      if (date?.isNotBlank() != true) return false

      val parsedDate = DateUtils.parseDate(date)

      val parsedCalendar = Calendar.getInstance().apply { time = parsedDate }
      return parsedCalendar.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
         parsedCalendar.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)
   }
}
