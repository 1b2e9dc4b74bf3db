/*
 * Serializable result holding a canUser flag, a default card id and a list of EleCardInfo entries;
 * every field starts null and the accessors add no defaults.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class EleCanUseInfo implements Serializable {
    /**
     * A Boolean wrapper, so getCanUser can return null; unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean canUser;
    private String defaultCardId;
    /**
     * Serializing this object also writes the list, so each EleCardInfo in it must be
     * Serializable.
     */
    private List<EleCardInfo> userCardList;

    public Boolean getCanUser() {
        return canUser;
    }

    public void setCanUser(Boolean canUser) {
        this.canUser = canUser;
    }

    public String getDefaultCardId() {
        return defaultCardId;
    }

    public void setDefaultCardId(String defaultCardId) {
        this.defaultCardId = defaultCardId;
    }

    public List<EleCardInfo> getUserCardList() {
        return userCardList;
    }

    public void setUserCardList(List<EleCardInfo> userCardList) {
        this.userCardList = userCardList;
    }
}
