package app.usecase

import app.repository.RemoteConfigRepository

/**
 * Holds a RemoteConfigRepository and nothing else.
 */
class AppRepository(
    val remoteConfigRepository: RemoteConfigRepository,
)

/** The companion app button is offered only while this remote flag is on. */
fun AppRepository.isDownloadFeatureEnabled(): Boolean =
    remoteConfigRepository.remoteConfig.getBoolean("download_feature_enabled")
