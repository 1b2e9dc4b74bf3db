/*
 * Extension functions that support creating and showing organizations. They check the first
 * creation step and the custom attributes, showing a toast and returning false at the first
 * failure. They turn address and tag models into submit beans, and they track the upload state of
 * image and file attributes through the shared hasFileUploadResult flag. They also split addresses
 * by status code and mark where a community header starts. City entries are grouped by pinyin
 * initial: setFirstStr must run before setCityGroupInfo and getPositionForSection, because both
 * read groupName.
 */
package com.belvabex.organization.mine.di

import android.text.TextUtils
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.OwnerUserAddressBean
import com.belvabex.common.utils.AppUtils
import com.belvabex.organization.R
import net.sourceforge.pinyin4j.PinyinHelper
import java.io.File
import java.util.Locale

/**
 * 文件大小上限换算系数 (attributeLength 以 MB 为单位)
 */
const val M_KB = 1000 * 1000

/**
 * 检查创建组织的第一页的逻辑是否正确
 * @receiver Organization  组织体
 * @return true 检查通过
 */
fun Organization.checkFirstStep(): Boolean {
    // Checks run in order, so only the first missing field (name, then address, then tag) is
    // toasted.
    when {
        TextUtils.isEmpty(orgName) -> ToastUtil.show(AppUtils.context, AppUtils.getStrByResId(R.string.org_input_name_hint))
        addressList.isEmpty() -> ToastUtil.show(AppUtils.context, AppUtils.getStrByResId(R.string.org_address_type_hint))
        orgTagList.isEmpty() -> ToastUtil.show(AppUtils.context, AppUtils.getStrByResId(R.string.org_company_type_hint))
        else -> return true
    }
    // Reached only after one of the toast branches.
    return false
}


/**
 * 桥接创建组织人的期房界面和组织功能地址列表
 * @receiver List<OrgInfoAddress>
 * @return List<OrgInfoAddressSubmitBean>
 */
fun List<OrgInfoAddress>.transToSubmitAddressList(): List<OrgInfoAddressSubmitBean> =
        mutableListOf<OrgInfoAddressSubmitBean>().also { addressList ->
            this.forEach {
                // Builds one bean per address, with its house ids in their original order; an
                // address with no houses gets an empty list.
                OrgInfoAddressSubmitBean(
                        communityId = it.communityId,
                        houseList = mutableListOf<String>().also { houseIds ->
                            houseIds.addAll(it.houseList.map { it.houseId })
                        }
                ).also { addressList.add(it) }
            }
        }

/**
 * Keeps only the second-level id and name of each tag.
 */
fun List<ChildOrgType>.transToSubmit() = mutableListOf<ChildOrgTypeSubmit>().also { types ->
    this.forEach { types.add(ChildOrgTypeSubmit(id = it.twoTagId, tagName = it.twoTagName)) }
}

/**
 * 上次选择的组织的专用
 * @receiver List<Organization>
 * @return Int -1
 */
fun List<Organization>.getLastCurrentOrg(): Int {
    var position = -1
    // The last element with currentOrg set wins, but indexOf reports the first element equal to
    // it.
    this.forEach { if (it.currentOrg) position = this.indexOf(it) }
    return position
}

/**
 * 获取以前最初选择的 第一level的filterId
 * @receiver Organization
 * @return MutableList<String>
 */
fun Organization.getTypeIdList(): MutableList<String> = mutableListOf<String>().also { ids ->
    if (orgTagList.isNotEmpty()) {
        // Removes duplicates and keeps first-seen order, e.g. tags with oneTagIds A, A, B give [A,
        // B].
        orgTagList.forEach {
            if (!ids.contains(it.oneTagId)) {
                ids.add(it.oneTagId)
            }
        }
    }
}


/**
 * Any code other than "1" or "2" falls back to the waiting state.
 */
fun Organization.getOrgApproveStatusEnum() = when (approveStatus) {
    "0" -> OrgApproveStatusEnum.WhitApprove
    "1" -> OrgApproveStatusEnum.PassApprove
    "2" -> OrgApproveStatusEnum.UnPassApprove
    else -> OrgApproveStatusEnum.WhitApprove
}

fun Organization.getOrgApproveStatusStr(): String {
    return when (getOrgApproveStatusEnum()) {
        OrgApproveStatusEnum.WhitApprove -> AppUtils.getStrByResId(R.string.org_audit)
        // A passed organization gets an empty label.
        OrgApproveStatusEnum.PassApprove -> ""
        OrgApproveStatusEnum.UnPassApprove -> AppUtils.getStrByResId(R.string.org_un_pass)
    }
}


fun List<Organization>.getOtherPosition(): Int {

    var position = -1
    if (this.isEmpty()) {
        return position
    }
    this.forEach { if (it.currentOrg) position = this.indexOf(it) }
    // Gives the index after the current org, e.g. current at 2 gives 3. A non-empty list with no
    // current org gives 0, and an empty list gives -1.
    return position + 1
}

/**
 * 工具方法找到当前用于显示的大类的标签
 */
fun List<ChildOrgType>.getShowTag(): String {
    if (isEmpty()) {
        return ""
    }
    // Only the first element is read, which relies on all entries sharing one top-level tag, as
    // canChooseAble enforces.
    return this[0].oneTagName
}

fun List<ChildOrgType>.getTagType(): String {
    if (isEmpty()) {
        return ""
    }
    return this[0].oneTagId
}


fun List<ChildOrgType>.getRegisterShowTag(): String {
    // Yields e.g. "A-x、B-y"; an empty list gives "".
    return joinToString(separator = "、") { "${it.oneTagName}-${it.twoTagName}" }
}

/**
 * 判断是否可以进行选择目前默认只能选择一层的标签如果后续业务修改在这里修改
 * @receiver List<OrgType>
 * @param childOrgType ChildOrgType
 * @return Boolean
 */
fun List<OrgType>.canChooseAble(childOrgType: ChildOrgType): Boolean {
    var hasChooseOtherType = false
    this.forEach {
        it.list.forEach {
            // Blocks the choice if any checked child in any group belongs to a different top-level
            // tag; more children of the same top-level tag stay allowed.
            if (it.isCheck && it.oneTagId != childOrgType.oneTagId) {
                hasChooseOtherType = true
            }
        }
    }
    return !hasChooseOtherType
}


/**
 * 选中与传入小类相同的标签
 * @receiver List<ChildOrgType>
 * @param childOrgType ChildOrgType
 */
fun List<ChildOrgType>.doChildOrgType(childOrgType: ChildOrgType): Boolean = run {
    this.forEach {
        // Checks only the first entry with a matching twoTagId and stops; other entries are not
        // unchecked. Returns false if nothing matches.
        if (childOrgType.twoTagId == it.twoTagId) {
            it.isCheck = true
            return@run true
        }
    }
    false
}


/**
 * 自定义类型统一方法全部做操作
 * @receiver List<OrgTypeOtherInfo>
 */
fun List<OrgTypeOtherInfo>.initNetValue() {
    this.forEach { it.initData() }
}


/**
 * 文件上传的有效性
 * @receiver OrgTypeOtherInfo
 * @return Long
 */
fun OrgTypeOtherInfo.getUploadFileLength() =
        if (!TextUtils.isEmpty(filePath) && File(filePath).exists() && File(filePath).isFile) {
            // An empty path or a path that is not a regular file gives -1, which always passes the
            // size limit in isIllegal.
            File(filePath).length()
        } else {
            -1L
        }


/**
 * 校验自定义属性的填写情况, 不通过时提示并返回 false
 * @receiver List<OrgTypeOtherInfo>
 * @return Boolean
 */

fun List<OrgTypeOtherInfo>.isIllegal(): Boolean {

    // Only required attributes with no attributeValue enter the when. Text and List fail at once,
    // while Image and File fail only when no local path has been picked either.
    this.forEach { item ->
        if (TextUtils.isEmpty(item.attributeValue) && "1" == item.required) when (item.orgInputTypeEnum) {
            OrgInputTypeEnum.Text -> {
                ToastUtil.show(AppUtils.context, String.format(AppUtils.getStrByResId(R.string.org_input), item.attributeName))
                return false
            }
            OrgInputTypeEnum.Image -> {
                if (item.imgPath.isEmpty()) {
                    ToastUtil.show(AppUtils.context, String.format(AppUtils.getStrByResId(R.string.org_upload), item.attributeName))
                    return false
                }
            }
            OrgInputTypeEnum.File -> {
                if (item.filePath.isEmpty()) {
                    ToastUtil.show(AppUtils.context, String.format(AppUtils.getStrByResId(R.string.org_upload), item.attributeName))
                    return false
                }
            }
            OrgInputTypeEnum.List -> {
                ToastUtil.show(AppUtils.context, String.format(AppUtils.getStrByResId(R.string.org_list), item.attributeName))
                return false
            }
        }
        // The size limit also applies to attributes that are not required. attributeLength is in
        // MB times 1,000,000, so a limit of 5 rejects a 5,000,001-byte file.
        if (item.orgInputTypeEnum == OrgInputTypeEnum.File && item.getUploadFileLength() > item.attributeLength * M_KB) {
            ToastUtil.show(AppUtils.context, String.format(AppUtils.getStrByResId(R.string.org_size_out), item.attributeName))
            return false
        }
    }
    return true
}

/**
 * 是否需要上传文件和图片
 * @receiver List<OrgTypeOtherInfo>
 * @return Boolean
 */
fun List<OrgTypeOtherInfo>.needUploadFileOrImage(): Boolean =
        this.any {
            // An upload is needed when there is no server value yet but a local path is set.
            when (it.orgInputTypeEnum) {
                OrgInputTypeEnum.Image -> it.attributeValue.isEmpty() && it.imgPath.isNotEmpty()
                OrgInputTypeEnum.File -> it.attributeValue.isEmpty() && it.filePath.isNotEmpty()
                else -> false
            }
        }


/**
 * 等待上传的个数
 * @receiver List<OrgTypeOtherInfo>
 * @return Int
 */
fun List<OrgTypeOtherInfo>.whitUploadFileNumber(): Int = this.count {
    when (it.orgInputTypeEnum) {
        // Same test as needUploadFileOrImage, but items that already have an upload result are
        // left out, so this counts the uploads still pending.
        OrgInputTypeEnum.Image -> it.attributeValue.isEmpty() && it.imgPath.isNotEmpty() && !it.hasFileUploadResult
        OrgInputTypeEnum.File -> it.attributeValue.isEmpty() && it.filePath.isNotEmpty() && !it.hasFileUploadResult
        else -> false
    }
}


fun List<OrgTypeOtherInfo>.resetUploadStatus() {
    this.forEach {
        // Clears the flags so a new upload round counts every pending item again.
        it.hasFileUploadResult = false
    }
}

fun List<OrgAddress>.setTagShow() {
    val projectIdList = mutableListOf<String>().apply {
        this@setTagShow.forEach { address ->
            address.needShowProject = this@setTagShow.indexOf(address).let { position ->
                if (position == 0) {
                    true
                } else {
                    this@setTagShow[position - 1].communityId != address.communityId
                }
            }
            this.add(address.communityId)
        }
    }
}

fun List<OrgAddress>.getValidList() = mutableListOf<OrgAddress>().also { validList ->
    this.forEach { if (it.addressStatusCode != "1" && it.addressStatusCode != "2") validList.add(it) }
    // Header flags are worked out again for the order of this sublist.
    validList.setTagShow()
}

fun List<OrgAddress>.getInValidList() = mutableListOf<OrgAddress>().also { inValidList ->
    this.forEach { if (it.addressStatusCode == "1" || it.addressStatusCode == "2") inValidList.add(it) }
    // Header flags are worked out again for the order of this sublist.
    inValidList.setTagShow()
}


fun List<OrgAddress>.transToOrgInfoAddress(): OrgInfoAddress {
    if (this.isEmpty()) {
        return OrgInfoAddress()
    }
    // The community comes from the first element only, so all elements are expected to share it,
    // as the groupBy in transToOrgInfoAddressList ensures.
    return OrgInfoAddress(
            communityId = this[0].communityId,
            communityName = this[0].communityName,
            houseList = mutableListOf<HouseInfo>().also { ownerHouseList ->
                this.forEach {
                    ownerHouseList.add(HouseInfo(
                            houseId = it.houseId,
                            houseAddress = it.houseName,
                            communityName = it.communityName,
                            isDefault = it.isDefault == "1"
                    ))
                }
            })
}


fun List<OrgAddress>.transToOrgInfoAddressList(): MutableList<OrgInfoAddress> =
        mutableListOf<OrgInfoAddress>().also { orgInfoAddressList ->
            this.groupBy {
                it.communityId
            }.forEach {
                it.value.transToOrgInfoAddress().also { orgInfoAddress ->
                    orgInfoAddressList.add(orgInfoAddress)
                }
            }
        }


fun OrgAddress.transToOwnerUserAddressBean(
        orgId: String,
        orgName: String
) = OwnerUserAddressBean(
        houseId = this.houseId,
        communityName = this.communityName,
        communityId = this.communityId,
        detailAddr = this.houseName,
        orgId = orgId,
        orgName = orgName
)

/**
 * 按名称首字的拼音首字母设置分组名
 * @receiver List<CityInfo>
 */
fun List<CityInfo>.setFirstStr() {
    forEach {
        if (it.value.isEmpty()) {
            it.groupName = ""
        } else {
            // "长" is pinned to "C" instead of using the first pinyin reading.
            if ("长" == it.value[0].toString()) {
                it.groupName = "C"
            } else {
                // 非汉字时 pinyin4j 返回 null
                val pinyin: Array<String>? = PinyinHelper.toHanyuPinyinStringArray(it.value[0])
                // When there is no pinyin, groupName keeps its previous value.
                if (pinyin != null && pinyin.isNotEmpty() && pinyin[0].isNotEmpty()) {
                    var s = pinyin[0].substring(0, 1).toUpperCase(Locale.US)
                    // Any first letter outside A-Z goes to "#".
                    if (s.matches(Regex("[A-Z]"))) {
                        it.groupName = s
                    } else {
                        it.groupName = "#"
                    }
                }
            }

        }
    }
}


/**
 * set 好FirstStr的数据完事儿后开始分组详情在顶部顺序从1开始
 * @receiver List<CityInfo>
 */
fun List<CityInfo>.setCityGroupInfo() {
    // Ids start at 1 and go up at each change of groupName, e.g. [A, A, B, A] gives 1, 1, 2, 3, so
    // the list should already be sorted by groupName. A leading entry with an empty groupName
    // keeps id 0.
    var groupId = 0L
    var groupName = ""
    if (isNotEmpty()) {
        forEach {
            if (groupName != it.groupName) {
                groupName = it.groupName
                groupId++
            }
            it.groupId = groupId
        }
    }
}

fun List<CityInfo>.getPositionForSection(section: String): Int {
    // Returns the index of the first entry in the section, or -1 if no entry matches.
    forEach {
        if (it.groupName == section) {
            return indexOf(it)
        }
    }
    return -1
}
