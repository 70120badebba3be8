package com.norledor.app.common;

import android.text.Html;
import android.text.Spanned;

import com.norledor.app.R;
import com.norledor.app.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UIStringUtils {

    /**
     * The same "0" code is used by TradeTypeEnum.TRADE_PHONE.
     */
    private static final String DEVICE_TYPE_PHONE = "0";//手机
    private static final String FROM_SEND = "0";//投诉方是商家
    /**
     * Must stay -1, because getComplainName matches the literal -1 rather than this constant.
     */
    public static final int COMPALINING = -1;//投诉中
    public static final int UNCOMPALIN = 0;//未投诉
    public static final int COMPALINED = 1;//投诉完成
    private static final String IS_SIGNLE_ITEM = "0";//单独交易
    private static final String DISPLAY = "0";//隐藏类型

    //订单类型常量
    //搜索
    public static final String CONST_SEARCH_ORDER_WAY = "0";
    //淘口令
    public static final String CONST_TKL_ORDER_WAY = "1";
    //二维码
    public static final String CONST_QR_ORDER_WAY = "2";
    //营销活动
    public static final String CONST_ACTIVITY_ORDER_WAY = "3";
    //商品链接订单
    public static final String CONST_LINK_ORDER_WAY = "4";

    //任务类型常量
    //普通任务
    private static final String COMMON_TASK_TYPE = "0";
    //浏览任务
    public static final int BROWSING_TASK = 2;
    //特殊任务
    public static final int SPECIAL_TASK = 3;

    //货比类型
    private static final String BACK_RANGE_TYPE = "0";

    /** 设备类型：手机 */
    public final static int PHONE = 0;
    /** 设备类型：电脑 */
    public final static int PC = 1;

    /** 日常购物 */
    public static final int SHOPPING_TASK = 1;

    /** 是否好评返款 */
    private static final String IS_RATE_BACK = "1";//是

    /** 操作面板:复制商品 */
    public static final int COPY = 1;
    /** 操作面板:粘贴商品 */
    public static final int PASTE = 2;
    /** 操作面板:查看商品详情 */
    public static final int DETAIL = 3;
    /** 操作面板:查看商品链接 */
    public static final int LINK = 5;
    /** 操作面板:浏览商品 */
    public static final int BROWSE = 4;

    /** 判断是否手机 */
    public final static boolean isPhone(String deviceType) {
        // The constant is on the left, so null or any code other than "0" gives false.
        return DEVICE_TYPE_PHONE.equals(deviceType);
    }

    /** 获取设备类型 */
    public final static String getDeviceTypeStr(String deviceType, boolean isSuffix) {
        String suffixStr = "";
        if (isSuffix) {
            suffixStr = "端";
        }
        // Anything other than "0", including null, is shown as PC. For example, ("0", true) gives
        // the phone label followed by the suffix.
        return DEVICE_TYPE_PHONE.equals(deviceType) ? "手机" + suffixStr : "电脑" + suffixStr;
    }

    /** 判断是否手机任务 */
    public final static boolean isPhoneTrade(String deviceType) {
        return DEVICE_TYPE_PHONE.equals(deviceType);
    }

    /**
     * 货比类型
     */
    public final static boolean isBackRangeType(String backType) {
        return BACK_RANGE_TYPE.equals(backType);
    }

    /** 单品还是套餐 */
    public final static boolean isSignleItem(String isPackage) {
        return IS_SIGNLE_ITEM.equals(isPackage);
    }

    /** 是否好评返款 */
    public final static boolean isRateBack(String isRateBack) {
        return IS_RATE_BACK.equals(isRateBack);
    }

    /** 支付方式 */
    public final static String getAcceptType(String acceptType) {
        String result = "";
        // 支付方式
        switch (StringUtils.toInt(acceptType, 0)) {
            case 0: // 支付宝
                result = "支付宝";
                break;
            case 1: // 财付通
                result = "财付通";
                break;
            case 2: // 银行卡
                result = "银行卡";
                break;
            default: // 否则默认支付宝支付
                result = "支付宝";
        }
        return result;
    }

    /** 任务名称 */
    public final static String getTaskTitle(int deviceType) {
        String taskTitle = "";
        // Unknown device types fall back to the phone title.
        switch (deviceType) {
            case PHONE:
                taskTitle = "手机淘宝任务";
                break;
            case PC:
                taskTitle = "电脑淘宝任务";
                break;
            default:
                taskTitle = "手机淘宝任务";
                break;
        }
        return taskTitle;
    }

    /** 投诉名称 */
    public final static String getComplainName(String isComplain) {
        String result = "";
        // Integer.parseInt throws NumberFormatException on null or non-numeric input, so callers
        // must pass a numeric string. Numbers outside -1..1 give "".
        switch (Integer.parseInt(isComplain)) {
            case UNCOMPALIN:
                result = "投诉任务";//对未投诉的设置
                break;
            case UIStringUtils.COMPALINED:
                result = "投诉完结";
                break;
            case -1:
                result = "投诉中";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /** 判断买家名称 */
    public final static boolean isComplainer(String send) {
        return FROM_SEND.equals(send);
    }

    /**
     * Any exception, including a null argument, returns null instead of a map. States other than
     * "0", "2" and "3", including a missing state, become "1" and show the daily count. For
     * example, name "a", level "L" and use_count 3 give "a[L]" followed by the count text. The
     * bracketed level is added only when a name exists.
     */
    public final static Map<String, String> getBuyerState(Map<String, Object> object) {
        Map<String, String> map = null;
        try {

            String state = "";
            if (object.get("state") != null) {
                state = object.get("state").toString();
            }
            String use_count = "";
            if (object.get("use_count") != null) {
                use_count = object.get("use_count").toString();
            }
            String level_name = "";
            if (object.get("level_name") != null) {
                level_name = object.get("level_name").toString();
            }
            String buyerName = "";
            if (object.get("name") != null) {
                buyerName = object.get("name").toString() + "[" + level_name + "]";
            }
            String remark = "";
            if (object.get("remark") != null) {
                remark = object.get("remark").toString();
            }

            map = new HashMap<String, String>();
            map.put("state", "0");
            map.put("name", buyerName);
            if ("0".equals(state)) {//待完善资料
                map.put("name", buyerName + "(等待完善资料)");
            } else if ("2".equals(state)) {
                map.put("state", "2");
                map.put("name", buyerName + "(等待审核)");
            } else if ("3".equals(state)) {
                map.put("state", "3");
                map.put("name", buyerName + "(审核拒绝 查看原因)");
                // remark is only put for the rejected state, so other states have no "remark"
                // entry.
                map.put("remark", remark);
            } else {
                map.put("state", "1");
                map.put("name", buyerName + "(今日可接" + use_count + "单)");
            }

        } catch (Exception e) {
            map = null;
        }
        return map;
    }

    /**
     * Unlike getBuyerState, rejection is state "-1", not "3". The level bracket is added only for
     * platform "1", which is also the default when platform is missing. With no name on that
     * platform, the name becomes just "[level]".
     */
    public final static Map<String, String> getOtherBuyerState(Map<String, Object> object) {
        Map<String, String> map = null;
        try {

            String state = "";
            if (object.get("state") != null) {
                state = object.get("state").toString();
            }
            String use_count = "";
            if (object.get("use_count") != null) {
                use_count = object.get("use_count").toString();
            }
            String level_name = "";
            if (object.get("level_name") != null) {
                level_name = object.get("level_name").toString();
            }
            String buyerName = "";
            if (object.get("name") != null) {
                buyerName = object.get("name").toString();
            }
            String remark = "";
            if (object.get("remark") != null) {
                remark = object.get("remark").toString();
            }
            String platform = "1";
            if (object.get("platform") != null) {
                platform = object.get("platform").toString();
            }

            if ("1".equals(platform)) {
                buyerName = buyerName + "[" + level_name + "]";
            }

            map = new HashMap<String, String>();
            map.put("state", "0");
            map.put("name", buyerName);
            if ("0".equals(state)) {//买号审核中
                map.put("name", buyerName + "(待审核)");
            } else if ("2".equals(state)) {
                map.put("state", "2");
                map.put("name", buyerName + "(编辑待审)");
            } else if ("-1".equals(state)) {
                map.put("state", "-1");
                map.put("name", buyerName + "(审核拒绝 查看原因)");
                map.put("remark", remark);
            } else {
                map.put("state", "1");
                map.put("name", buyerName + "(今日可接" + use_count + "单)");
            }

        } catch (Exception e) {
            map = null;
        }
        return map;
    }

    /**
     * 根据级别判断级别图标
     */
    public static final int getLevel(String level) {

        // Level 0, out-of-range levels and unparsable input (toInt gives -1) all keep lv_0.
        int res = R.drawable.lv_0;

        int levelInt = StringUtils.toInt(level, -1);
        switch (levelInt) {
            case 1: // 等级1
                res = R.drawable.lv_1;
                break;
            case 2: // 等级2
                res = R.drawable.lv_2;
                break;
            case 3: // 等级3
                res = R.drawable.lv_3;
                break;
            case 4: // 等级4
                res = R.drawable.lv_4;
                break;
            case 5: // 等级5
                res = R.drawable.lv_5;
                break;
            case 6: // 等级6
                res = R.drawable.lv_6;
                break;
            case 7: // 等级7
                res = R.drawable.lv_7;
                break;
            case 8: // 等级8
                res = R.drawable.lv_8;
                break;
            case 9: // 等级9
                res = R.drawable.lv_9;
                break;
            case 10: // 等级10
                res = R.drawable.lv_10;
                break;
        }

        return res;
    }

    /**
     * 根据等级，返回可以绑定的买号数量
     */
    public static int byLevelGetBindBuyerCount(String level) {

        // Unparsable input becomes 0, so it binds 2. Levels 0–2 give 2, levels 3–10 give 3, and
        // any other number (negative or above 10) gives 0.
        int levelInt = StringUtils.toInt(level, 0);
        int bindBuyerCount = 0;

        switch (levelInt) {
            case 0:
            case 1:
            case 2:
                bindBuyerCount = 2;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                bindBuyerCount = 3;
                break;
        }
        return bindBuyerCount;
    }

    /**
     * 查找商品的方式
     */
    public static String getTaskType(String activityType, String activityTypeName, String order_way) {
        // For activity type "0", only order_way "1" and "2" change the search wording.
        String taskType = "通过【搜索关键字】查找商品";
        if ("0".equals(activityType)) {
            if (UIStringUtils.CONST_TKL_ORDER_WAY.equals(order_way)) {
                taskType = "通过【淘口令】查找商品";
            }
            if (UIStringUtils.CONST_QR_ORDER_WAY.equals(order_way)) {
                taskType = "通过【二维码】查找商品";
            }
        }
        // Any non-"0" activity type returns activityTypeName as given, even if it is null.
        if (!"0".equals(activityType)) {
            taskType = activityTypeName;
        }
        return taskType;
    }

    /**
     * 直播方式
     */
    public static String getTaskLiveType(String order_way) {
        // "0" and "4" have their own text. Every other value, including null, keeps this default.
        String taskType = "通过【通过淘口令】进入直播";
        if ("0".equals(order_way)) {
            taskType = "通过【搜索主播名】进入直播";
        } else if (UIStringUtils.CONST_LINK_ORDER_WAY.equals(order_way)) {
            taskType = "通过【二维码】进入直播";
        }
        return taskType;
    }

    /**
     * 是否好评返款
     */
    public static String getReturnDescription(String isRateBack) {
        String description = "";
        if (isRateBack(isRateBack))// 好评返款
            description = "好评返款";
        else
            // 非好评返款
            description = "提交任务图片后24小时内";
        return description;
    }

    /**
     * 是否需要联系客服
     */
    private static final String IS_CHATS = "1";//需要

    public static String isChats(String isChats) {
        return isChat(isChats) ? "需要" : "不需要";
    }

    /**
     * null gives false, so isChats returns the "not needed" text.
     */
    public static boolean isChat(String isChats) {
        return IS_CHATS.equals(isChats);
    }

    /**
     * 平台名
     */
    public static String getPlatformName(String platform) {
        // Unknown or null codes return "". The code order does not matter because each check
        // returns immediately.
        if ("0".equals(platform))
            return "淘宝";
        if ("4".equals(platform))
            return "天猫";
        if ("1".equals(platform))
            return "京东";
        if ("2".equals(platform))
            return "蘑菇街";
        if ("3".equals(platform))
            return "拼多多";
        return "";
    }

    public static boolean isZtc(String ztc) {
        return "1".equals(ztc);
    }

    /**
     * 返回值
     */
    public static Spanned getHtmlSource(String name, String value) {
        // name and value are inserted into the markup as they are, so any tags inside them are
        // interpreted by Html.fromHtml.
        return Html.fromHtml(name + "：<font color='#FF4400'>" + value + "</font>");
    }

    /**
     * 返回图片Name
     */
    public static String getImageKey(String keyCode) {
        // Produces keyCode + "_" + the buildQiniuPicSuffix(4) result + ".jpg". For KEY_RATE that
        // is "rate_pic_" followed by the suffix and ".jpg".
        return keyCode + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
    }


    /**
     * 商品是否显示
     */
    public static boolean isDisplay(String display) {
        return DISPLAY.equals(display);
    }

    /**
     * 获取图片url
     */
    public static Map<String, Object> getItemPictureUrls(Map<String, Object> goveralTradeMap) {
        Map<String, Object> map = null;
        // Returns null, not an empty map, for null or empty input, so callers must null-check the
        // result.
        if (goveralTradeMap != null && goveralTradeMap.size() > 0) {
            map = new HashMap<String, Object>();
            Iterator iter = goveralTradeMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                Object val = entry.getValue();
                // This is a substring match, so "favorite_item_pic" and "favorite_item_pic2" are
                // copied as well. A null key throws NullPointerException here.
                if (key.contains("item_pic")) {
                    map.put(key, val);
                }
            }
        }
        return map;
    }


    /**
     * 获取订单入口类型
     */
    public static String getOrderWay(String subject, String rows) {
		// The codes match the CONST_*_ORDER_WAY values. An unknown rows value returns "" rather
		// than the subject. For example, ("X", "1") gives "X" followed by the 淘口令 label.
		String result = "";
        if ("3".equals(rows)) result = subject + "营销活动";
        if ("4".equals(rows)) result = subject + "商品链接";
        if ("2".equals(rows)) result = subject + "二维码";
        if ("0".equals(rows)) result = subject + "关键词搜索";
        if ("1".equals(rows)) result = subject + "淘口令";
        return result;
    }
}
