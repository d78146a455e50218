/*
 * Converts between experiment SDK models and A/B client request and response models. String maps
 * become lists of key-value pairs in map iteration order.
 */
package experiment.sdk

import ab.client.model.ChooseResponse
import ab.client.model.EventRequest
import ab.client.model.ExperimentRequest
import ab.client.model.GloboABChooseRequest
import app.pribenex.GloboPribeNex
import com.selvoro.ab.client.sdk.model.event.EventType
import experiment.ExperimentEvent

private fun Map<String, String>.toKeyValueList(): List<GloboPribeNex> =
    map { GloboPribeNex(it.key, it.value) }

/**
 * Makes one request per experiment, in list order; an empty context gives an empty pair list.
 */
fun List<GloboABExperiment>.toExperimentEntries(): List<ExperimentRequest> =
    map { ExperimentRequest(it.name, it.generateImpression, it.context.toKeyValueList()) }

/**
 * Only the token and user fields are normalized; the other fields pass through as given.
 */
fun ExperimentEvent.toEvent(eventType: EventType, context: Map<String, String>) =
    EventRequest(
        glbExpIdToken = globoExpIdToken.blankToEmpty(),
        userId = userId.blankToEmpty(),
        alternative = alternativeName,
        event = eventType.eventValue,
        testId = testId,
        experiment = experimentName,
        context = context.toKeyValueList(),
        hsIdToken = obdeRix.blankToEmpty()
    )

/**
 * Every experiment shares the response-level token and keeps its properties.
 */
internal fun ChooseResponse.toExperiments(): List<ExperimentEvent> =
    experiments.map { exp ->
        ExperimentEvent(
            globoExpIdToken = glbExpIdToken,
            experimentName = exp.name,
            alternativeName = exp.alternative,
            testId = exp.testId,
            properties = exp.properties
        )
    }

/**
 * Experiments are converted with toExperimentEntries; the other fields are copied unchanged.
 */
fun ChooseParams.toResult() = GloboABChooseRequest(
    experiments = experiments.toExperimentEntries(),
    userId = userId,
    glbExpIdToken = glbExpIdToken,
    hsIdToken = obdeRix
)

/**
 * Whitespace-only text such as "  " becomes an empty string; anything else is returned as is.
 */
private fun String.blankToEmpty(): String = if (isBlank()) "" else this
