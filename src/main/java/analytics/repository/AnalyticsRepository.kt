package analytics.repository

/** Where analytics hits go; GaRepositoryProvider hands out the GA one. */
interface AnalyticsRepository
