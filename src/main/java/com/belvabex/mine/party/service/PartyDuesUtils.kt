/*
 * Holds static helpers for party dues. They split dash-separated strings into year and month parts
 * and format them for display. getStatus turns an order status code plus a chosen date and the
 * current date into one of the PAY_STATUS constants.
 */
package com.belvabex.mine.party.service

/**
 *<pre>
 * @des 页面描述：党费工具类
 *</pre>
 */
class PartyDuesUtils {
    companion object {
        const val PAY_STATUS_PAYED = 1 //已缴清
        const val PAY_STATUS_PAST = 2 //逾期费用
        const val PAY_STATUS_CUR = 3 //可缴现在
        const val PAY_STATUS_WILL = 4 //可缴将来的

        /**
         * 截取日期年
         * @param date String
         * @return String
         */
        fun getYear(date: String): String {
            // Returns the text before the first dash. A string with no dash gives an empty string
            // instead of throwing.
            return if (date.indexOf("-") == -1) {
                ""
            } else date.split("-")[0]

        }

        /**
         * Returns the second dash-separated piece. A trailing dash such as "x-" yields an empty
         * string.
         */
        fun getMonth(date: String): String {
            return if (date.indexOf("-") == -1) {
                ""
            } else date.split("-")[1]

        }

        /**
         * A non-numeric piece, including the empty result for a dashless string, becomes 0, so
         * getStatus compares zeros rather than throwing.
         */
        private fun getYearValue(date: String): Int {
            return try {
                (getYear(date)).toInt()
            } catch (e: NumberFormatException) {
                0
            }

        }

        private fun getMonthValue(date: String): Int {
            return try {
                (getMonth(date)).toInt()
            } catch (e: NumberFormatException) {
                0
            }

        }

        /**
         * Without a dash the input comes back unchanged. Otherwise the first two pieces get the 年
         * and 月 suffixes.
         */
        fun getDateStr(date: String): String {
            if (date.indexOf("-") == -1) {
                return date
            }
            val dataArr = date.split("-")
            return if (dataArr.size < 2) {
                date
            } else dataArr[0] + "年" + dataArr[1] + "月"

        }

        /**
         * 获取订单状态
         */
        fun getStatus(curDate: String, selectDate: String, orderStatus: Int, overCollectionTime: Boolean): Int {
            var status = 0
            // Order codes 2, 3 and 4 all count as paid. Code 1 is placed by date below, and any
            // other code returns 0.
            if (2 == orderStatus || 3 == orderStatus || 4 == orderStatus) {
                status = PAY_STATUS_PAYED
            } else if (1 == orderStatus) {
                status = PAY_STATUS_PAST

                // With current date 10-6 and selected date 10-7 (same year, later month), the
                // result is WILL, and any later year is also WILL. A selected 10-6 gives CUR
                // unless overCollectionTime is set. An earlier month or year stays PAST.
                if (getYearValue(selectDate) >= getYearValue(curDate)) {
                    if (getYearValue(selectDate) == getYearValue(curDate) && getMonthValue(selectDate) <= getMonthValue(curDate)) {
                        if (getMonthValue(selectDate) == getMonthValue(curDate) && !overCollectionTime) {
                            status = PAY_STATUS_CUR
                        }
                    } else {
                        status = PAY_STATUS_WILL
                    }

                }
            }

            return status
        }
    }

}
