/*
 * Holds a signed-in user's profile as a plain data object that Gson fills from server JSON and
 * that Java serialization can store or pass along. Most fields carry @SerializedName with the same
 * text as the field name, which fixes their JSON key whatever naming policy the Gson instance
 * uses; the unannotated fields depend on that policy. Setters store the given reference and
 * getters return the field as it is, except four getters that return an empty string or a new
 * object in place of null. No method checks or derives values, so ids, statuses and lists are only
 * as valid as the code that fills them.
 */
package com.belvabex.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Serializable {

    /**
     * Fixed so that serialized instances keep matching this class after fields are added or
     * removed; Java serialization also writes every non-null referenced object, so NotPassOrg,
     * OwnerAssetBean, WorkRoomTagInfo, IconBean and CurrentOrgInfo must be Serializable whenever
     * they are set.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 生日
     */
    @SerializedName("birthday")
    private String birthday;
    /**
     * 日期范围String
     */
    private String timeRange;
    /**
     * 简要生日
     */
    @SerializedName("briefBirthday")
    private String briefBirthday;
    /**
     * 成长值
     */
    @SerializedName("growthValue")
    private int growthValue;
    /**
     * 头像地址
     */
    @SerializedName("headPicName")
    private String headPicName;
    /**
     * 积分
     */
    @SerializedName("integralCnt")
    private String integralCnt;
    /**
     * 是否已设置支付密码
     */
    @SerializedName("isSetPaymentPassword")
    private boolean isSetPaymentPassword;
    /**
     * 登录名
     */
    @SerializedName("loginName")
    private String loginName;
    /**
     * 消息个数
     */
    @SerializedName("messageCnt")
    private int messageCnt;
    /**
     * 手机号
     */
    @SerializedName("mobileNum")
    private String mobileNum;
    /**
     * 昵称
     */
    @SerializedName("nickName")
    private String nickName;
    /**
     * 小区ID
     */
    @SerializedName("orgId")
    private String orgId;
    /**
     * 用户真实姓名
     */
    private String realname;
    /**
     * 未通过的小区列表
     */
    private List<NotPassOrg> orgList;
    /**
     * 默认资产
     */
    @SerializedName("ownerAsset")
    private OwnerAssetBean ownerAsset;
    /**
     * 性别
     */
    @SerializedName("sex")
    private int sex;
    /**
     * 用户id
     */
    @SerializedName("userId")
    private String userId;
    /**
     * 用户名
     */
    @SerializedName("userName")
    private String userName;
    /**
     * 用户类型
     */
    @SerializedName("userType")
    private int userType;
    /**
     * 用户标签列表
     */
    @SerializedName("labelList")
    private ArrayList<WorkRoomTagInfo> labelList;
    /**
     * 用户资产集合
     */
    @SerializedName("ownerAssetList")
    private List<OwnerAssetBean> ownerAssetList;
    /**
     * 实名认证状态
     */
    @SerializedName("realnameApproveStatus")
    private int realnameApproveStatus;
    /**
     * app是否已同意隐私保护与权限
     */
    @SerializedName("agreeUserSecurityProtocol")
    private boolean agreeUserSecurityProtocol;

    /**
     * 当前登录身份类型
     */
    private int loginUserType;

    /**
     * 用户的subject列表
     */
    private List<IconBean> subjectBySubCodes;


    private String partyMemberAuthApproveStatus;

    public String getPartyMemberAuthApproveStatus() {
        return partyMemberAuthApproveStatus;
    }

    public void setPartyMemberAuthApproveStatus(String partyMemberAuthApproveStatus) {
        this.partyMemberAuthApproveStatus = partyMemberAuthApproveStatus;
    }

    public List<IconBean> getSubjectBySubCodes() {
        return subjectBySubCodes;
    }

    public void setSubjectBySubCodes(List<IconBean> subjectBySubCodes) {
        this.subjectBySubCodes = subjectBySubCodes;
    }

    /**
     * Unannotated like the other late fields; it stays null until the JSON holds a matching key or
     * setMenuIdList is called.
     */
    private List<String> menuIdList;
    /**
     * wxH5支付授权绑定域名
     */
    private String wxH5PayAuthDomain;

    public String getWxH5PayAuthDomain() {
        return wxH5PayAuthDomain;
    }

    public void setWxH5PayAuthDomain(String wxH5PayAuthDomain) {
        this.wxH5PayAuthDomain = wxH5PayAuthDomain;
    }

    public int getLoginUserType() {
        return loginUserType;
    }

    /**
     * get该日期范围的String
     */
    public String getTimeRange() {
        return timeRange;
    }

    /**
     * set该日期范围的String
     */
    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setLoginUserType(int loginUserType) {
        this.loginUserType = loginUserType;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * May return null; unlike the null-safe getters below, nothing replaces a missing orgList with
     * an empty list.
     */
    public List<NotPassOrg> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<NotPassOrg> orgList) {
        this.orgList = orgList;
    }


    /**
     * 当前选中的小区
     */
    private CurrentOrgInfo currentOrgInfo;

    /**
     * Never returns null: when no org is stored, it hands back a new, unstored CurrentOrgInfo each
     * time, so changes made to that object are lost unless it is passed to setCurrentOrgInfo.
     */
    public CurrentOrgInfo getCurrentOrgInfo() {
        return currentOrgInfo != null ? currentOrgInfo : new CurrentOrgInfo();
    }

    public void setCurrentOrgInfo(CurrentOrgInfo currentOrgInfo) {
        this.currentOrgInfo = currentOrgInfo;
    }

    private String represent;

    /**
     * Returns an empty string instead of null, so callers can concatenate or compare it without a
     * null check.
     */
    public String getRepresent() {
        return represent != null ? represent : "";
    }

    public List<String> getMenuIdList() {
        return menuIdList;
    }

    public void setMenuIdList(List<String> menuIdList) {
        this.menuIdList = menuIdList;
    }

    public void setRepresent(String represent) {
        this.represent = represent;
    }

    public boolean isAgreeUserSecurityProtocol() {
        return agreeUserSecurityProtocol;
    }

    public void setAgreeUserSecurityProtocol(boolean agreeUserSecurityProtocol) {
        this.agreeUserSecurityProtocol = agreeUserSecurityProtocol;
    }

    /**
     * realnameApproveStatus is a primitive, so a response without the key leaves it at 0, the same
     * as an explicit 0 from the server.
     */
    public int getRealnameApproveStatus() {
        return realnameApproveStatus;
    }

    public void setRealnameApproveStatus(int realnameApproveStatus) {
        this.realnameApproveStatus = realnameApproveStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBriefBirthday() {
        return briefBirthday;
    }

    public void setBriefBirthday(String briefBirthday) {
        this.briefBirthday = briefBirthday;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    /**
     * getIntCnt and setIntCnt read and write integralCnt; the JSON key stays integralCnt because
     * of the annotation on the field, not the accessor names.
     */
    public String getIntCnt() {
        return integralCnt;
    }

    public void setIntCnt(String integralCnt) {
        this.integralCnt = integralCnt;
    }

    /**
     * Reads the boolean isSetPaymentPassword; a missing key leaves it false, the same as an
     * explicit false.
     */
    public boolean isIsSetPaymentPassword() {
        return isSetPaymentPassword;
    }

    public void setIsSetPaymentPassword(boolean isSetPaymentPassword) {
        this.isSetPaymentPassword = isSetPaymentPassword;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getMessageCnt() {
        return messageCnt;
    }

    public void setMessageCnt(int messageCnt) {
        this.messageCnt = messageCnt;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    /**
     * getNickname and setNickname use the field nickName, whose JSON key is nickName.
     */
    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Never returns null: a missing ownerAsset gives a new empty OwnerAssetBean rather than an
     * entry from ownerAssetList, and that object is not stored.
     */
    public OwnerAssetBean getOwnerAsset() {
        return ownerAsset != null ? ownerAsset : new OwnerAssetBean();
    }

    public void setOwnerAsset(OwnerAssetBean ownerAsset) {
        this.ownerAsset = ownerAsset;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns an empty string in place of a null userName, as getRepresent does for represent.
     */
    public String getUserName() {
        return userName != null ? userName : "";
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Declared as ArrayList rather than List, so setLabelList only accepts an ArrayList; the list
     * itself is shared, not copied.
     */
    public ArrayList<WorkRoomTagInfo> getLabelList() {
        return labelList;
    }

    public void setLabelList(ArrayList<WorkRoomTagInfo> labelList) {
        this.labelList = labelList;
    }

    /**
     * Holds all of the user's assets separately from ownerAsset; no method keeps the two
     * consistent.
     */
    public List<OwnerAssetBean> getOwnerAssetList() {
        return ownerAssetList;
    }

    public void setOwnerAssetList(List<OwnerAssetBean> ownerAssetList) {
        this.ownerAssetList = ownerAssetList;
    }
}
