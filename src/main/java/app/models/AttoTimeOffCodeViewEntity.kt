/*
 * Mutable time-off code record; every field has a default, so it can be built with no arguments.
 */
package app.models

data class AttoTimeOffCodeViewEntity internal constructor(
  var id: Int? = 0,
  var companyId: Int? = null,
  var name: String? = null,
  var type: Int = 1,
  var typeLabel: String = ""
)
