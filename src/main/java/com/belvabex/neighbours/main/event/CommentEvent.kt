package com.belvabex.neighbours.main.event

/** Posted after a comment was added to the topic neighboursId. */
class CommentEvent(@JvmField val neighboursId: String?)
