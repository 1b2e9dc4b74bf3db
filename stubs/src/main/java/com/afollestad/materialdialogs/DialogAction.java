// Stand-in for material-dialogs (com.afollestad.materialdialogs), written from the app's callers:
// the served 0.9.x AAR is built on the pre-AndroidX support library (RecyclerView v7).
package com.afollestad.materialdialogs;

public enum DialogAction { POSITIVE, NEUTRAL, NEGATIVE }
