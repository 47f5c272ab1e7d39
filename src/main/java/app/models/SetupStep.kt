package app.models

/**
 * Exactly four steps exist; adding one forces every exhaustive when over SetupStep to handle it.
 */
sealed class SetupStep {
  object First : SetupStep()
  object Second : SetupStep()
  object Third : SetupStep()
  object Fourth : SetupStep()
}
