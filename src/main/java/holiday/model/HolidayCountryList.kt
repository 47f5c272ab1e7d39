package holiday.model

/** The custom entries (first) and the countries (second) the country picker lists. */
typealias HolidayCountryList = Pair<List<Country>, List<Country>>
