/*
 * Declares operations that take a user state together with serialized state, cached events, an
 * event list or a partial environment, and return a Result that pairs a user state with error
 * strings. The updateState operation also returns a string. The companion factory builds the
 * implementation by interpreting the project's queries with the given property type, and it passes
 * along the event segments and metadata.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.CachedEvent
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.Interpreter
import kotlin.jvm.JvmStatic

interface QueryManager<P> {

    fun updateState(
        userState: UserState,
        stateMap: String
    ): Pair<Result, String>

    fun diff(stateMap: StateMap, lastSent: StateMap): String

    fun processCache(
        userState: UserState,
        sessionId: String,
        eventsCache: List<CachedEvent<P>>
    ): Result

    fun processEvents(
        userState: UserState,
        events: List<CachedEvent<P>>
    ): Result

    fun processEnvironment(
        userState: UserState,
        environment: PartialEnvironment
    ): Result

    fun getKeys(): Set<String>

    data class Result(
        val userState: UserState,
        val errors: List<String>
    )

    companion object {
        // JvmStatic lets Java callers invoke create directly on QueryManager.
        @JvmStatic
        fun <P> create(
            project: ProjectDefinition,
            propertyType: PropertyType<P>
        ): QueryManager<P> =
            QueryManagerImpl(
                queries = Interpreter(propertyType).interpretQueries(project.queries),
                eventSegments = project.queries.eventSegments,
                propertyType = propertyType,
                metadata = project.queriesMetadata
            )
    }
}
