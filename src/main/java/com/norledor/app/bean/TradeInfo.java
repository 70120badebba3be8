/*
 * Reads eleven keys from one trade's map into String fields and exposes them through getters. Each
 * field stores the value's toString(), or an empty string when the key is missing or null. No
 * field is written after construction, and the map itself is not kept.
 */
package com.norledor.app.bean;

import java.util.Map;

public class TradeInfo {
    private String tradeIdName,taskScreenshot,isZtc,bandName,acceptName,acceptAccount,acceptMoney,
            taskState,isComplain,complainName,isRatePic;

    /**
     * A null map throws NullPointerException at the first lookup. Flags such as is_ztc and
     * is_complain stay text, so a Boolean true becomes "true" and an Integer 1 becomes "1".
     */
    public TradeInfo(Map<String, Object> tradeMap){
        isZtc = tradeMap.get("is_ztc") != null ? tradeMap.get("is_ztc").toString() : "";
        bandName = tradeMap.get("band_name") != null ? tradeMap.get("band_name").toString() : "";
        taskState = tradeMap.get("task_state") != null ? tradeMap.get("task_state").toString() : "";
        isRatePic = tradeMap.get("is_rate_pic") != null ? tradeMap.get("is_rate_pic").toString() : "";
        acceptName = tradeMap.get("accept_name") != null ? tradeMap.get("accept_name").toString() : "";
        isComplain = tradeMap.get("is_complain") != null ? tradeMap.get("is_complain").toString() : "";
        acceptMoney = tradeMap.get("accept_money") != null ? tradeMap.get("accept_money").toString() : "";
        tradeIdName = tradeMap.get("trade_id_name") != null ? tradeMap.get("trade_id_name").toString() : "";
        complainName = tradeMap.get("complain_name") != null ? tradeMap.get("complain_name").toString() : "";
        acceptAccount = tradeMap.get("accept_account") != null ? tradeMap.get("accept_account").toString() : "";
        // Only the toString() text of the task_screenshot value is kept, so a caller that needs
        // structured data from it must parse the string back.
        taskScreenshot = tradeMap.get("task_screenshot") != null ? tradeMap.get("task_screenshot").toString() : "";
    }

    /**
     * Returns the task_state text, or "" when the map had no such entry.
     */
    public String getTaskState() {
        return taskState;
    }

    public String getTaskScreenshot() {
        return taskScreenshot;
    }

    public String getBandName() {
        return bandName;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public String getAcceptAccount() {
        return acceptAccount;
    }

    public String getAcceptMoney() {
        return acceptMoney;
    }

    public String getIsRatePic() {
        return isRatePic;
    }

    public String getIsComplain() {
        return isComplain;
    }

    public String getComplainName() {
        return complainName;
    }

    public String getTradeIdName() {
        return tradeIdName;
    }

    public String getIsZtc() {
        return isZtc;
    }
}
