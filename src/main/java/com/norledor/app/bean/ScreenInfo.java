/*
 * Copies a fixed set of screenshot entries out of a String-keyed map into String fields that are
 * exposed only through getters. Each field reads one snake_case key and stores the value's
 * toString(), or an empty string when the key is absent or mapped to null. A missing entry
 * therefore reads back as "" rather than null. The map is read only during construction, and no
 * reference to it is kept.
 */
package com.norledor.app.bean;

import java.util.Map;

public class ScreenInfo {
    /**
     * Every field is assigned once in the constructor and has no setter, so an instance does not
     * change after it is built.
     */
    private String searchResult,searchGoods1,searchGoods2,mainGoodsHeader,mainGoodsFooter,mainGoodsRate,payPic
            ,chatPic,addGoods1Header,addGoods1Footer,addGoods1Rate,addGoods2Header
            ,addGoods2Footer,addGoods2Rate,ratePic,logisticsPic,payTimePic,askEveryBodyPic,shopGoods1
            ,shopGoods2,couponPic;

    /**
     * A null map throws NullPointerException at the first lookup. Non-String values are kept in
     * their toString() form: for example, an Integer 5 under pay_pic becomes "5".
     */
    public ScreenInfo(Map<String, Object> taskScreenshotMap){
        // Each key is looked up twice, once for the null check and once for the conversion. The
        // empty-string fallback means callers cannot tell a missing key from one mapped to null.
        payPic = taskScreenshotMap.get("pay_pic") != null ? taskScreenshotMap.get("pay_pic").toString() : "";
        ratePic = taskScreenshotMap.get("rate_pic") != null ? taskScreenshotMap.get("rate_pic").toString() : "";
        chatPic = taskScreenshotMap.get("chat_pic") != null ? taskScreenshotMap.get("chat_pic").toString() : "";
        payTimePic = taskScreenshotMap.get("pay_time_pic") != null ? taskScreenshotMap.get("pay_time_pic").toString() : "";
        logisticsPic = taskScreenshotMap.get("logistics_pic") != null ? taskScreenshotMap.get("logistics_pic").toString() : "";
        searchResult = taskScreenshotMap.get("search_result") != null ? taskScreenshotMap.get("search_result").toString() : "";
        searchGoods1 = taskScreenshotMap.get("search_goods1") != null ? taskScreenshotMap.get("search_goods1").toString() : "";
        searchGoods2 = taskScreenshotMap.get("search_goods2") != null ? taskScreenshotMap.get("search_goods2").toString() : "";
        mainGoodsRate = taskScreenshotMap.get("main_goods_rate") != null ? taskScreenshotMap.get("main_goods_rate").toString() : "";
        mainGoodsHeader = taskScreenshotMap.get("main_goods_header") != null ? taskScreenshotMap.get("main_goods_header").toString() : "";
        mainGoodsFooter = taskScreenshotMap.get("main_goods_footer") != null ? taskScreenshotMap.get("main_goods_footer").toString() : "";
        addGoods1Header = taskScreenshotMap.get("add_goods1_header") != null ? taskScreenshotMap.get("add_goods1_header").toString() : "";
        addGoods1Footer = taskScreenshotMap.get("add_goods1_footer") != null ? taskScreenshotMap.get("add_goods1_footer").toString() : "";
        addGoods1Rate = taskScreenshotMap.get("add_goods1_rate") != null ? taskScreenshotMap.get("add_goods1_rate").toString() : "";
        addGoods2Header = taskScreenshotMap.get("add_goods2_header") != null ? taskScreenshotMap.get("add_goods2_header").toString() : "";
        addGoods2Footer = taskScreenshotMap.get("add_goods2_footer") != null ? taskScreenshotMap.get("add_goods2_footer").toString() : "";
        addGoods2Rate = taskScreenshotMap.get("add_goods2_rate") != null ? taskScreenshotMap.get("add_goods2_rate").toString() : "";
        // The key is ask_everybody_pic, which does not split "everybody" the way the field name
        // does. Renaming the field leaves the key unchanged, and the key must match the map's
        // producer exactly.
        askEveryBodyPic = taskScreenshotMap.get("ask_everybody_pic") != null ? taskScreenshotMap.get("ask_everybody_pic").toString() : "";
        shopGoods1 = taskScreenshotMap.get("shop_goods1") != null ? taskScreenshotMap.get("shop_goods1").toString() : "";
        shopGoods2 = taskScreenshotMap.get("shop_goods2") != null ? taskScreenshotMap.get("shop_goods2").toString() : "";
        // A new screenshot field needs both a key lookup here and a getter below, because nothing
        // else fills the fields.
        couponPic = taskScreenshotMap.get("coupon_pic") != null ? taskScreenshotMap.get("coupon_pic").toString() : "";
    }

    /**
     * Getters return the stored string unchanged, and "" stands for a key that was missing or
     * null.
     */
    public String getSearchResult() {
        return searchResult;
    }

    public String getSearchGoods1() {
        return searchGoods1;
    }

    public String getSearchGoods2() {
        return searchGoods2;
    }

    public String getMainGoodsHeader() {
        return mainGoodsHeader;
    }

    public String getMainGoodsFooter() {
        return mainGoodsFooter;
    }

    public String getMainGoodsRate() {
        return mainGoodsRate;
    }

    public String getPayPic() {
        return payPic;
    }

    public String getChatPic() {
        return chatPic;
    }

    public String getAddGoods1Header() {
        return addGoods1Header;
    }

    public String getAddGoods1Footer() {
        return addGoods1Footer;
    }

    public String getAddGoods1Rate() {
        return addGoods1Rate;
    }

    public String getAddGoods2Header() {
        return addGoods2Header;
    }

    public String getAddGoods2Footer() {
        return addGoods2Footer;
    }

    public String getAddGoods2Rate() {
        return addGoods2Rate;
    }

    public String getRatePic() {
        return ratePic;
    }

    public String getLogisticsPic() {
        return logisticsPic;
    }

    public String getPayTimePic() {
        return payTimePic;
    }

    public String getAskEveryBodyPic() {
        return askEveryBodyPic;
    }

    public String getShopGoods1() {
        return shopGoods1;
    }

    public String getShopGoods2() {
        return shopGoods2;
    }

    public String getCouponPic() {
        return couponPic;
    }
}
