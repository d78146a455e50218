// Starts the stand-in servers of this machine: every stand-in registers its host here.
package standin

object StandIns {

    /** Registers every stand-in with [StandInServer], starts it and returns its port. */
    fun startAll(port: Int = 0): Int {
        ZeusServer.register()
        ContentServer.register()
        AccountServer.register()
        VideoSessionServer.register()
        AbServer.register()
        WebPageServer.register()
        AnalyticsCollectServer.register()
        EpgServer.register()
        AdServer.register()
        StatsServer.register()
        HorizonServer.register()
        SimultaneousAccessServer.register()
        return StandInServer.start(port)
    }
}
