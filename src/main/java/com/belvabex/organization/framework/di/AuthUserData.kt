/*
 * Serializable user record for the house and hardware authorization lists; isChoose is the mutable
 * selection flag.
 */
package com.belvabex.organization.framework.di

import java.io.Serializable

data class AuthUserData(val userName:String?,val mobileNum:String?,
                        val headPicName:String?,val assetId:String?,
                        var isChoose:Boolean=false,val realnameExamine:Int=0,val id:String? = "",
                        private val isAuth:String="0"):Serializable{
    /**
     * isAuth defaults to the string "0".
     */
    fun isAuth():String{
        return isAuth
    }
}
