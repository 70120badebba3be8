/*
 * Flattens one task's attribute map into String fields. The constructor reads each snake_case key
 * and keeps the value's toString(), or a default when the key is absent or null, and the getters
 * hand those strings back unchanged. Prices, counts and flags all stay text, so callers must parse
 * them themselves. Apart from addItemPic1, which has a setter, fields are written only in the
 * constructor. Every default is an empty string except isAudit, which falls back to "0".
 */
package com.norledor.app.bean;

import java.util.Map;

public class TaskInfo {

    /**
     * The fields are spread over three declarations, but every one is a String, including values
     * that look numeric, such as price, nums and allPrice.
     */
    private String id, nums, sexType, price, sellerNick, buyLevel, allPrice, startCommision,
            provinceType, acceptName, sociatyId, activityType, isAudit,taskIdName, searchKey,
            deviceType, chats,coupon;

    private String searchPrice, sellCounts, rateBack, huabeiType, backType,
            payTbTime, activityTypeName, platformName, addItemNums1,listOrder,payDownTime,
            addItemNums2, priceInterval,qqGroup,ageType,orderWay ,packageCounts ,addItemPic2;

    private String addItemPrice1, addItemPrice2, itemPic,itemPicMiddle,itemId,
            addItemPic1Middle,addItemPic2Middle,sellerRemark, addItemPic1, delayPayRemark;

    /**
     * A null map throws NullPointerException at the first lookup. A key that is present with a
     * null value is treated the same as a missing key. A value such as a Double 12.5 under price
     * is stored as "12.5".
     */
    public TaskInfo(Map<String, Object> taskInfo) {
        id = taskInfo.get("id") != null ? taskInfo.get("id").toString() : "";
        taskIdName = taskInfo.get("task_id_name") != null ? taskInfo.get("task_id_name").toString() : "";
        nums = taskInfo.get("nums") != null ? taskInfo.get("nums").toString() : "";
        price = taskInfo.get("price") != null ? taskInfo.get("price").toString() : "";
        itemId = taskInfo.get("item_id") != null ? taskInfo.get("item_id").toString() : "";
        // The field drops the is_ prefix of its key: chats reads is_chats. Likewise, rateBack and
        // payTbTime below read is_rate_back and is_pay_tb_time.
        chats = taskInfo.get("is_chats") != null ? taskInfo.get("is_chats").toString() : "";
        qqGroup = taskInfo.get("qq_group") != null ? taskInfo.get("qq_group").toString() : "";
        sexType = taskInfo.get("sex_type") != null ? taskInfo.get("sex_type").toString() : "";
        ageType = taskInfo.get("age_type") != null ? taskInfo.get("age_type").toString() : "";
        itemPic = taskInfo.get("item_pic") != null ? taskInfo.get("item_pic").toString() : "";
        orderWay = taskInfo.get("order_way") != null ? taskInfo.get("order_way").toString() : "";
        buyLevel = taskInfo.get("buy_level") != null ? taskInfo.get("buy_level").toString() : "";
        backType = taskInfo.get("back_type") != null ? taskInfo.get("back_type").toString() : "";
        allPrice = taskInfo.get("all_price") != null ? taskInfo.get("all_price").toString() : "";
        searchKey = taskInfo.get("search_key") != null ? taskInfo.get("search_key").toString() : "";
        sociatyId = taskInfo.get("sociaty_id") != null ? taskInfo.get("sociaty_id").toString() : "";
        listOrder = taskInfo.get("list_order") != null ? taskInfo.get("list_order").toString() : "";
        huabeiType = taskInfo.get("huabei_type") != null ? taskInfo.get("huabei_type").toString() : "";
        deviceType = taskInfo.get("device_type") != null ? taskInfo.get("device_type").toString() : "";
        rateBack = taskInfo.get("is_rate_back") != null ? taskInfo.get("is_rate_back").toString() : "";
        acceptName = taskInfo.get("accept_name") != null ? taskInfo.get("accept_name").toString() : "";
        sellerNick = taskInfo.get("seller_nick") != null ? taskInfo.get("seller_nick").toString() : "";
        searchPrice = taskInfo.get("search_price") != null ? taskInfo.get("search_price").toString() : "";
        sellCounts = taskInfo.get("sell_counts") != null ? taskInfo.get("sell_counts").toString() : "";
        // An absent or null pay_down_time yields "", so a caller converting it to a number must
        // handle the empty string first.
        payDownTime = taskInfo.get("pay_down_time") !=null ? taskInfo.get("pay_down_time").toString() : "";
        payTbTime = taskInfo.get("is_pay_tb_time") != null ? taskInfo.get("is_pay_tb_time").toString() : "";
        // The value read here is the starting point for addItemPic1 and can later be overwritten
        // by setAddItemPic1.
        addItemPic1 = taskInfo.get("add_item_pic1") != null ? taskInfo.get("add_item_pic1").toString() : "";
        addItemPic2 = taskInfo.get("add_item_pic2") != null ? taskInfo.get("add_item_pic2").toString() : "";
        provinceType = taskInfo.get("province_type") != null ? taskInfo.get("province_type").toString() : "";
        sellerRemark = taskInfo.get("seller_remark") != null ? taskInfo.get("seller_remark").toString() : "";
        activityType = taskInfo.get("activity_type") != null ? taskInfo.get("activity_type").toString() : "";
        platformName = taskInfo.get("platform_name") != null ? taskInfo.get("platform_name").toString() : "";
        addItemNums1 = taskInfo.get("add_item_nums1") != null ? taskInfo.get("add_item_nums1").toString() : "";
        addItemNums2 = taskInfo.get("add_item_nums2") != null ? taskInfo.get("add_item_nums2").toString() : "";
        priceInterval = taskInfo.get("price_interval") != null ? taskInfo.get("price_interval").toString() : "";
        packageCounts = taskInfo.get("package_counts") != null ? taskInfo.get("package_counts").toString() : "";
        addItemPrice1 = taskInfo.get("add_item_price1") != null ? taskInfo.get("add_item_price1").toString() : "";
        addItemPrice2 = taskInfo.get("add_item_price2") != null ? taskInfo.get("add_item_price2").toString() : "";
        itemPicMiddle = taskInfo.get("item_pic_middle") != null ? taskInfo.get("item_pic_middle").toString() : "";
        startCommision = taskInfo.get("start_commision") != null ? taskInfo.get("start_commision").toString() : "";
        // delayPayRemark is filled from pay_tb_time_remark rather than from a key that matches its
        // own name, so searching the map keys for the field name will not find it.
        delayPayRemark = taskInfo.get("pay_tb_time_remark") != null ? taskInfo.get("pay_tb_time_remark").toString() : "";
        activityTypeName = taskInfo.get("activity_type_name") != null ? taskInfo.get("activity_type_name").toString() : "";
        addItemPic1Middle = taskInfo.get("add_item_pic1_middle") != null ? taskInfo.get("add_item_pic1_middle").toString() : "";
        addItemPic2Middle = taskInfo.get("add_item_pic2_middle") != null ? taskInfo.get("add_item_pic2_middle").toString() : "";
        // Unlike every other field, a missing or null is_audit yields "0" instead of an empty
        // string. A present value keeps its own text: an Integer 1 becomes "1".
        isAudit = taskInfo.get("is_audit") != null ? taskInfo.get("is_audit").toString() : "0";
        // The field coupon is read from the key coupon_addr, whose name differs from the field's.
        coupon = taskInfo.get("coupon_addr") != null ? taskInfo.get("coupon_addr").toString() : "";
    }

    /**
     * Getters return the constructor's strings unchanged. An empty string means the key was
     * missing or mapped to null.
     */
    public String getId() {
        return id;
    }

    public String getNums() {
        return nums;
    }

    public String getPrice() {
        return price;
    }

    public String getSellerNick() {
        return sellerNick;
    }

    public String getSexType() {
        return sexType;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public String getStartCommision() {
        return startCommision;
    }

    public String getBuyLevel() {
        return buyLevel;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public String getSellerRemark() {
        return sellerRemark;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public String getHuabeiType() {
        return huabeiType;
    }

    public String getAgeType() {
        return ageType;
    }

    public String getProvinceType() {
        return provinceType;
    }

    public String getItemPic() {
        return itemPic;
    }

    public String getItemPicMiddle() {
        return itemPicMiddle;
    }

    public String getRateBack() {
        return rateBack;
    }

    public String getBackType() {
        return backType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPayTbTime() {
        return payTbTime;
    }

    public String getSociatyId() {
        return sociatyId;
    }

    public String getDelayPayRemark() {
        return delayPayRemark;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * This is the only setter in the class, and it replaces the add_item_pic1 value read from the
     * map. A null argument is stored as is, so getAddItemPic1 can then return null despite the
     * constructor's empty-string default.
     */
    public void setAddItemPic1(String addItemPic1) {
        this.addItemPic1 = addItemPic1;
    }

    public String getAddItemPic1() {
        return addItemPic1;
    }

    public String getAddItemPic2() {
        return addItemPic2;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchPrice() {
        return searchPrice;
    }

    public String getSellCounts() {
        return sellCounts;
    }

    public String getListOrder() {
        return listOrder;
    }

    public String getPriceInterval() {
        return priceInterval;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public String getPackageCounts() {
        return packageCounts;
    }

    public String getAddItemNums1() {
        return addItemNums1;
    }

    public String getAddItemNums2() {
        return addItemNums2;
    }

    public String getAddItemPic1Middle() {
        return addItemPic1Middle;
    }

    public String getAddItemPic2Middle() {
        return addItemPic2Middle;
    }

    public String getAddItemPrice1() {
        return addItemPrice1;
    }

    public String getAddItemPrice2() {
        return addItemPrice2;
    }

    /**
     * Returns the text read from is_chats, the key that differs from this getter's name.
     */
    public String getChats() {
        return chats;
    }

    public String getPayDownTime() {
        return payDownTime;
    }

    public String getOrderWay() {
        return orderWay;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getTaskIdName() {
        return taskIdName;
    }

    /**
     * When is_audit was absent or null, this returns "0", not an empty string.
     */
    public String getIsAudit() {
        return isAudit;
    }

    /**
     * Returns the text stored from coupon_addr, or "" when that key was missing.
     */
    public String getCoupon() {
        return coupon;
    }
}
