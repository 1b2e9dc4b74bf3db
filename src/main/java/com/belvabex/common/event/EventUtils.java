/*
 * Collects small nested event classes that parts of the app pass to each other as messages. The
 * empty classes carry meaning only through their type; the others hold the value given to their
 * constructor and return it from a getter.
 */
package com.belvabex.common.event;

import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.OrderListInfo;

import java.util.ArrayList;

public class EventUtils {

    /** 首页刷新 */
    public static class MainHomeFragment{
        /**
         * The constructor and setTag accept any int, not only REFRESH or SAME, and both constants
         * are non-final, so their values can be reassigned at runtime.
         */
        public static int REFRESH = 1;
        public static int SAME = 0;
        int tag;
        public MainHomeFragment(int tag){
            this.tag = tag;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
    /** 小区相关信息 */
    public static class CommunityInfoEntity{
        /**
         * Has public fields and no constructor, so a new instance starts with null strings and
         * role 0 until the sender assigns them.
         */
        public String communityId;
        public String orgId;
        public String title;
        public String subTitle;
        public int role;

    }

    /** 默认房屋信息变更 */
    public static class DefaultRoomInfoChanged{};

    /** 切换用户小区地址 */
    public static class ChangeUserOrgAddress{};
    /** 发票添加 */
    public static class InvoiceEvent{
        /**
         * Keeps the caller's list reference without copying it, so later changes to that list are
         * visible through getInfo.
         */
        ArrayList<OrderListInfo> info;

        public InvoiceEvent(ArrayList<OrderListInfo> orderList) {
            info = orderList;
        }

        public ArrayList<OrderListInfo> getInfo() {
            return info;
        }
    }
    /** 发票修改 */
    public static class InvoiceEventEdit{
        LifeOrderInvoice info;
        public InvoiceEventEdit(LifeOrderInvoice info){
            this.info = info;
        }

        public LifeOrderInvoice getInfo() {
            return info;
        }
    }
    /** 编辑我的收货地址 */
    public static class EditMyReceiverAddressEvent{
    };
    /** 我的订单详情 */
    public static class MyOrderDetailEvent{
    };



    /** 刷新广场列表 */
    public static class SquareRefreshEvent{
        /**
         * Stores the category id as given, including null; the class has no setter, so the value
         * is fixed once created.
         */
        private String groupCategoryId;
        public SquareRefreshEvent(String groupCategoryId){
            this.groupCategoryId = groupCategoryId;
        }
        public String getGroupCategoryId() {
            return groupCategoryId;
        }
    }


    /** 广场删除后刷新 */
    public static class SquareDeleteRefreshEvent{
        /**
         * Like SquareRefreshEvent, it holds one string fixed at construction.
         */
        private String params;
        public SquareDeleteRefreshEvent(String params){
            this.params = params;
        }
        public String getParams() {
            return params;
        }
    }


}
