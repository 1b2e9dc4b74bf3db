package com.belvabex.neighbours.utils

/** Posted after an application to join the club at position (-1 when not from a list). */
class NeighbourPermissionEvent(@JvmField val position: Int)
