/*
 * Groups the houses billed under one charge subject together with that subject's total. The total
 * is stored, not computed from houseList, so code that changes the list must also set the total.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * One charge subject of a property-fee payment with its houses and bills.
 */
public class SubjectEntity implements Serializable {
    private String subjectName;
    private java.util.List<HouseEntity> houseList;
    /**
     * A double, so a sum of amounts can carry rounding error, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double subjectTotalMoney;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public java.util.List<HouseEntity> getHouseList() {
        return houseList;
    }

    public void setHouseList(java.util.List<HouseEntity> houseList) {
        this.houseList = houseList;
    }

    public double getSubjectTotalMoney() {
        return subjectTotalMoney;
    }

    public void setSubjectTotalMoney(double subjectTotalMoney) {
        this.subjectTotalMoney = subjectTotalMoney;
    }


}
