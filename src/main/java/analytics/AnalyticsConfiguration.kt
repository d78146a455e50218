package analytics

/** The analytics settings a host hands the SDK through its ConfigurationProvider. */
interface AnalyticsConfiguration
