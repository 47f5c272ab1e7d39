/*
 * Closed set of four setup steps, each a singleton object, so `when` matches over it can be
 * exhaustive.
 */
package app.models

sealed class SetupStep {
  object SystemRole : SetupStep()
  object PayRate : SetupStep()
  object Overtime : SetupStep()
  object Department : SetupStep()
}
