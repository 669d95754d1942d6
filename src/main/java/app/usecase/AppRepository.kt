package app.usecase

import app.repository.RemoteConfigRepository

/**
 * Holds a RemoteConfigRepository and nothing else.
 */
class AppRepository(
    val remoteConfigRepository: RemoteConfigRepository,
)
