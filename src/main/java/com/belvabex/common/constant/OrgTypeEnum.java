package com.belvabex.common.constant;

/**
 * The kind of an organisation, by the tag id the server gives it ("1" company, "2" family).
 * A class of constants rather than an enum, so that its name (企业 / 家庭) is what both getName()
 * and Kotlin's `.name` read (an enum's `.name` would be the constant's own name).
 */
public final class OrgTypeEnum {
    public static final OrgTypeEnum Company = new OrgTypeEnum("1", "企业");
    public static final OrgTypeEnum Family = new OrgTypeEnum("2", "家庭");
    /**
     * Any other or no tag id.
     */
    public static final OrgTypeEnum Other = new OrgTypeEnum("", "组织");

    public final String type;
    private final String name;

    private OrgTypeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static OrgTypeEnum getEnum(String type) {
        for (OrgTypeEnum value : new OrgTypeEnum[]{Company, Family}) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        return Other;
    }
}
