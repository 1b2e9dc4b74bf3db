package com.belvabex.neighbours.main.event

/** Posted after the topic neighboursId was liked (praised = true) or unliked elsewhere. */
class NeighbourListActionEvent(@JvmField val neighboursId: String?, @JvmField val praised: Boolean)
