/*
 * Holds live programs ordered by start time and finds the program covering a position.
 */
package com.selvoro.video.player.internal

internal class ProgramSchedule(
    private val programs: Array<LiveProgram>
) {

    val toleranceMillis = 300L

    init {
        // Sorts the passed array in place, so the caller's array is reordered too.
        if (programs.size > 1) programs.sortWith(ProgramStartComparator())
    }

    fun getLastProgram(): LiveProgram = programs.last()

    /**
     * Returns the first program whose range contains the position, both ends inclusive. Returns
     * null when no program covers it.
     */
    fun findProgramAt(currentPositionInMillis: Long) =
        programs.find { program ->
            val timeRange = program.timeRange
            currentPositionInMillis <= timeRange.last && timeRange.first <= currentPositionInMillis
        }

    internal class ProgramStartComparator : Comparator<LiveProgram> {
        override fun compare(o1: LiveProgram, o2: LiveProgram) =
            compareValues(o1.startTime, o2.startTime)
    }
}
