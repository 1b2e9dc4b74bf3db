/*
 * Holds one category name and its goods, and flattens them into a single display list: a header
 * entry built from the category name, followed by each goods entry stamped with that name and the
 * goods item type.
 */
package com.belvabex.applet.borrow.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可借用物品种类及列表
 */
public class TypeBean {
    /**
     * categoryName : 木工材料
     */
    private String categoryName;
    private List<ToolsBean> goodsList;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ToolsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ToolsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<ToolsBean> getTypeGoodList(){
        List<ToolsBean> list = new ArrayList<>();
        ToolsBean bean = new ToolsBean(categoryName);
        list.add(bean);
        // goodsList must be non-null here or the loop throws NullPointerException; each goods bean
        // is changed in place and the same instances are added, so the stamped category and type
        // persist on the beans.
        for (ToolsBean b : goodsList){
            b.setCategoryName(categoryName);
            b.setItemType(ToolsBean.ITEM_TYPE_GOODS);
            list.add(b);
        }
        return list;
    }
}
