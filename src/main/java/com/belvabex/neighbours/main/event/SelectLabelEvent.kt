package com.belvabex.neighbours.main.event

/** Posted when the user's labels may have changed. */
class SelectLabelEvent
