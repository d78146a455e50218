package network

/** The network settings a host hands the SDK through its ConfigurationProvider. */
interface NetworkConfiguration
