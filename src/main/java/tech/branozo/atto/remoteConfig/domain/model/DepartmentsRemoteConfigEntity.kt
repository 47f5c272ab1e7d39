package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep

@Keep
class DepartmentsRemoteConfigEntity
