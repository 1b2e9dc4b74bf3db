/*
 * Serializable id/value pair. The id is kept in the field named code, so getId and setId read and
 * write that field.
 */
package com.belvabex.organization.party;

import java.io.Serializable;

public class PartyString implements Serializable {
    private String code;
    private String value;

    public String getValue() {
        return this.value;
    }

    public String getId() {
        return this.code;
    }

    public void setId(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
