package com.belvabex.service.bean

/**
 * Response of home/getYzAppSubjectHome.
 */
class ServiceHomeBean
