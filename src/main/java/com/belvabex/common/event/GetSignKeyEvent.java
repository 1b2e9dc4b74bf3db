/*
 * Carries an optional Context in a public field; the constructor leaves it null.
 */
package com.belvabex.common.event;

import android.content.Context;

public class GetSignKeyEvent {
    public Context context;
    public GetSignKeyEvent(){
    }
}
