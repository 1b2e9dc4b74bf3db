/*
 * Carries the eight text fields of an ETC application between screens as a Parcelable.
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order through the public constructor. After construction the object
 * can only be read, through its getters.
 */
package com.belvabex.butler.etc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the earlier ETC steps filled in: business type, card face, the applicant and the car.
 */
public class ETCInfo implements Parcelable {
    private String mode;
    private String card;
    private String name;
    private String tel;
    private String sex;
    private String job;
    private String owner;
    private String plate;

    public ETCInfo(String mode, String card, String name, String tel, String sex, String job, String owner, String plate) {
        this.mode = mode;
        this.card = card;
        this.name = name;
        this.tel = tel;
        this.sex = sex;
        this.job = job;
        this.owner = owner;
        this.plate = plate;
    }

    /**
     * Java evaluates the readString arguments left to right, so the values land in mode, card,
     * name, tel, sex, job, owner and plate in the order writeToParcel wrote them. A new field must
     * be added at the same position in both places.
     */
    protected ETCInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
    }

    public static final Creator<ETCInfo> CREATOR = new Creator<ETCInfo>() {
        @Override
        public ETCInfo createFromParcel(Parcel in) {
            return new ETCInfo(in);
        }

        @Override
        public ETCInfo[] newArray(int size) {
            return new ETCInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mode);
        dest.writeString(card);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(sex);
        dest.writeString(job);
        dest.writeString(owner);
        dest.writeString(plate);
    }

    public String getMode() {
        return mode;
    }

    public String getCard() {
        return card;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getSex() {
        return sex;
    }

    public String getJob() {
        return job;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlate() {
        return plate;
    }
}
