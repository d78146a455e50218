package com.selvoro.shortsvideos.plugplay.presentation.rail

/** The short-video rail that opens the pager. */
class ShortzRail {
    /** What the rail's host does with the pager's events. */
    interface EventPerform
}
