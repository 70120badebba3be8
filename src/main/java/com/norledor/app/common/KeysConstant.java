package com.norledor.app.common;

/**
 * Keys for the task screenshot images. getImageKey in UIStringUtils builds file names from these
 * values. Editing a string therefore changes every name derived from it, while renaming a constant
 * does not.
 */
public class KeysConstant {
    /**
     * Every key is this prefix followed by its literal, so changing the prefix renames all keys
     * together.
     */
    private static final String KEY_PREFIX = "";

    public static final String KEY_SHOPPING = KEY_PREFIX + "shopping";//购物信息图

    public static final String KEY_MYTB_PIC = KEY_PREFIX + "mytb_pic";//我的淘宝图

    public static final String KEY_MYTB_PIC2 = KEY_PREFIX + "mytb_pic_2";//我的淘宝图(PC专用)

    public static final String KEY_MY_COLLECT = KEY_PREFIX + "my_collect";//我的收藏

    public static final String KEY_COUPON_PIC = KEY_PREFIX + "coupon_pic";//优惠券

    /**
     * The value is "chat_pic", not a chat-log name, so match on the value when searching for this
     * key.
     */
    public static final String KEY_CHAT_LOG  = KEY_PREFIX + "chat_pic";//聊天记录
    // 购物信息(内容)
    public static final String KEY_TARGET_ITEM_HEADER = KEY_PREFIX + "main_goods_header";// 主商品(页眉)

    public static final String KEY_TARGET_ITEM_RATE = KEY_PREFIX + "main_goods_rate";// 主商品(评论)

    public static final String KEY_TARGET_ITEM_FOOTER = KEY_PREFIX + "main_goods_footer";// 主商品(页脚)

    public static final String KEY_ADD_ITEM1_HEADER = KEY_PREFIX + "add_goods1_header";// 附加商品1(页眉)

    public static final String KEY_ADD_ITEM1_RATE = KEY_PREFIX + "add_goods1_rate";// 附加商品1(评论)

    public static final String KEY_ADD_ITEM1_FOOTER = KEY_PREFIX + "add_goods1_footer";// 附加商品1(页脚)

    public static final String KEY_ADD_ITEM2_HEADER = KEY_PREFIX + "add_goods2_header";// 附加商品2(页眉)

    public static final String KEY_ADD_ITEM2_RATE = KEY_PREFIX + "add_goods2_rate";// 附加商品2(评论)

    public static final String KEY_ADD_ITEM2_FOOTER = KEY_PREFIX + "add_goods2_footer";// 附加商品2(页脚)

    public static final String KEY_FOLLOW_SHOP_PIC = KEY_PREFIX + "follow_shop_pic";// 关注店铺(图)

    /**
     * Not the same as KEY_FOLLOW_SHOP_PIC2 below: this value has no underscore before the 2
     * ("follow_shop_pic2" vs "follow_shop_pic_2").
     */
    public static final String KEY_FOLLOW_SHOP_PIC_2 = KEY_PREFIX + "follow_shop_pic2";// 关注店铺(图2)

    public static final String KEY_FAVORITE_ITEM_PIC = KEY_PREFIX + "favorite_item_pic";// 收藏商品(图)

    /**
     * Contains "item_pic", as does KEY_FAVORITE_ITEM_PIC, so getItemPictureUrls picks up map keys
     * with either value. It differs from KEY_FAVORITE_PIC2 ("favorite_pic_2").
     */
    public static final String  KEY_FAVORITE_ITEM_PIC_2   = KEY_PREFIX + "favorite_item_pic2";//收藏商品(图2)

    public static final String KEY_ADD_SHOPPING_PIC = KEY_PREFIX + "add_shopping_pic";// 加入购物车(图)

    public static final String KEY_ADD_SHOPPING_PIC_2 = KEY_PREFIX + "add_shopping_pic2";//加入购物车

    /**
     * The stored value is "pay_pic" even though the constant is named for the order detail.
     */
    public static final String KEY_ORDER_DETAIL = KEY_PREFIX + "pay_pic";//订单详情

    public static final String KEY_PLATFORM_BUYER_IMG1 = KEY_PREFIX + "buyer_info_pic1";//平台买号图片

    public static final String KEY_PLATFORM_BUYER_IMG2 = KEY_PREFIX + "buyer_info_pic2";//平台买号图片

    public static final String KEY_PLATFORM_BUYER_IMG3 = KEY_PREFIX + "buyer_info_pic3";//平台买号图片

    public static final String  KEY_ASK_EVERYBODY  = KEY_PREFIX + "ask_everybody_pic";//问大家信息图

    public static final String  KEY_RATE  = KEY_PREFIX + "rate_pic";//评论截图

    public static final String  KEY_DELAY_PAY  = KEY_PREFIX + "pay_time_pic";//延时付款截图

    public static final String KEY_LOGISTICS  = KEY_PREFIX + "logistics_pic";//物流截图

    public static final String KEY_RATE_LIST_PIC1   = KEY_PREFIX + "rate_list_pic_1";//追评信息1
    public static final String KEY_RATE_LIST_PIC2   = KEY_PREFIX + "rate_list_pic_2";//追评信息2
    public static final String KEY_RATE_LIST_PIC3   = KEY_PREFIX + "rate_list_pic_3";//追评信息3
    public static final String  KEY_TRADE_LIST_PIC1  = KEY_PREFIX + "trade_list_pic_1";//交易订单图片信息1;
    public static final String  KEY_TRADE_LIST_PIC2  = KEY_PREFIX + "trade_list_pic_2";//交易订单图片信息2;
    public static final String  KEY_TRADE_LIST_PIC3  = KEY_PREFIX + "trade_list_pic_3";//交易订单图片信息3;
    public static final String KEY_NO_RETURN_ORDER  = KEY_PREFIX + "no_return";//不返款留底信息
    /**
     * The KUE_ names are kept as spelled. These values end in "_json_N" rather than "_pic".
     */
    public static final String KUE_AUDIT_OTHER_PIC1  = KEY_PREFIX + "audit_other_pic_json_1";//宝贝轨迹图片
    public static final String KUE_AUDIT_OTHER_PIC2  = KEY_PREFIX + "audit_other_pic_json_2";//核对店铺图片01
    public static final String KUE_AUDIT_OTHER_PIC3  = KEY_PREFIX + "audit_other_pic_json_3";//核对店铺图片02
    public static final String KUE_AUDIT_OTHER_PIC4  = KEY_PREFIX + "audit_other_pic_json_4";//核对店铺图片03
    public static final String KUE_AUDIT_OTHER_PIC5  = KEY_PREFIX + "audit_other_pic_json_5";//核对店铺图片04
    public static final String KUE_LIVE_PIC1  = KEY_PREFIX + "live_pic_1";//直播图片
    public static final String KUE_LIVE_PIC2 = KEY_PREFIX + "live_pic_2";//直播图片2
    public static final String KEY_SEARCH_GOODS1         = KEY_PREFIX + "search_goods1";
    public static final String KEY_SEARCH_GOODS2         = KEY_PREFIX + "search_goods2";
    public static final String KEY_SHOP_GOODS1           = KEY_PREFIX + "shop_goods1";
    public static final String KEY_SHOP_GOODS2           = KEY_PREFIX + "shop_goods2";
    public static final String KEY_SEARCH_RESULT         = KEY_PREFIX + "search_result";
    public static final String KEY_FAVORITE_PIC1         = KEY_PREFIX + "favorite_pic_1";
    public static final String KEY_FAVORITE_PIC2         = KEY_PREFIX + "favorite_pic_2";
    public static final String KEY_FAVORITE_PIC3         = KEY_PREFIX + "favorite_pic_3";
    public static final String KEY_FOLLOW_SHOP_PIC1      = KEY_PREFIX + "follow_shop_pic_1";
    public static final String KEY_FOLLOW_SHOP_PIC2      = KEY_PREFIX + "follow_shop_pic_2";
    public static final String KEY_FOLLOW_SHOP_PIC3      = KEY_PREFIX + "follow_shop_pic_3";
    public static final String KEY_ZHTJ_PIC     = KEY_PREFIX + "zhtj_pic";    //综合推荐图片
    public static final String KEY_TQZ_PIC      = KEY_PREFIX + "tqz_pic";     //淘情趣图片

    //买号活跃度
    public static final String KEY_ZUJI_PIC1 = KEY_PREFIX + "zuji_pic_1";
    public static final String KEY_ZUJI_PIC2 = KEY_PREFIX + "zuji_pic_2";
    public static final String KEY_ZUJI_PIC3 = KEY_PREFIX + "zuji_pic_3";
}
