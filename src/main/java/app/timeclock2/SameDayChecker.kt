package app.timeclock2

import app.extensions.DateUtils
import java.util.Calendar

object SameDayChecker {

   /**
    * Compares only DAY_OF_YEAR, not the year. 10 March 2023 and 10 March 2024 both match as day
    * 69. A null or blank date gives false.
    */
   fun isSameDay(date: String?, currentDate: Calendar): Boolean {
      if (date?.isNotBlank() != true) return false

      val parsedDate = DateUtils.parseDate(date)

      return Calendar.getInstance().apply { time = parsedDate }
         .get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)
   }
}
