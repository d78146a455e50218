package experiment.sdk

/** What a choose call asks for: the experiments and the ids of the user they are chosen for. */
data class ChooseParams(
    val experiments: List<GloboABExperiment>,
    val userId: String = "",
    val glbExpIdToken: String = "",
    val obdeRix: String = "",
)
