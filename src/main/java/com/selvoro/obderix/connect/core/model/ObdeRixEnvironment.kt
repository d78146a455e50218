package com.selvoro.obderix.connect.core.model

/** The account servers' environment; every environment but PROD names its internal host by [name]. */
enum class ObdeRixEnvironment {
    DEV,
    QA,
    PROD
}
