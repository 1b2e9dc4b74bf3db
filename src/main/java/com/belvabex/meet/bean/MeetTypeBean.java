/*
 * Holds a name, an id and a chooseType flag. All three have setters, so a list of these can be
 * built on the client and its selection changed in place.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;

/**
 * A place type from the server, or a head-count range built from R.array.meet_count.
 */
public class MeetTypeBean implements Serializable {
    private String typeName;
    private String placeTypeId;
    private boolean chooseType;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPlaceTypeId() {
        return placeTypeId;
    }

    public void setPlaceTypeId(String placeTypeId) {
        this.placeTypeId = placeTypeId;
    }

    public boolean isChooseType() {
        return chooseType;
    }

    public void setChooseType(boolean chooseType) {
        this.chooseType = chooseType;
    }
}
