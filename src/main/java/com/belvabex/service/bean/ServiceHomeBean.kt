package com.belvabex.service.bean

import com.belvabex.common.entity.IconBean

/**
 * Response of home/getYzAppSubjectHome: the hot services and the address of the H5 feed below
 * them.
 */
class ServiceHomeBean {
    var subjectList: List<IconBean> = ArrayList()
    var operateH5Url: String? = null
}
