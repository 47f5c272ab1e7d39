package app.repository

/**
 * Local store of the server's change markers (MarkNewChangesResponse). The user settings
 * presenter holds one and calls none of its members, so it has none yet.
 */
class LocalMarkNewChangesRepository
