package com.belvabex.common.constant;

/**
 * The kind of an organisation, by the tag id the server gives it ("1" company, "2" family).
 */
public enum OrgTypeEnum {
    Company("1", "企业"),
    Family("2", "家庭"),
    /**
     * Any other or no tag id.
     */
    Other("", "组织");

    public final String type;
    private final String name;

    OrgTypeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static OrgTypeEnum getEnum(String type) {
        for (OrgTypeEnum value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        return Other;
    }
}
