package com.norledor.app.common;

/**
 * State codes are strings: "0" for phone and "1" for PC. The phone code matches
 * UIStringUtils.DEVICE_TYPE_PHONE.
 */
public enum TradeTypeEnum {

    TRADE_PHONE("0", "手机任务"),
    TRADE_PC("1", "电脑任务");

    private String state;
    private String desc;

    TradeTypeEnum(String state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    /**
     * 获取任务类型描述，未匹配时返回空串
     */
    public static String getStateStr(String state) {
        String result = "";
        for (TradeTypeEnum e : TradeTypeEnum.values()) {
            // equals is called on the constant's state, so a null argument matches nothing and the
            // result is "".
            if (e.getState().equals(state)) {
                result = e.getDesc();
                break;
            }
        }
        return result;
    }

    public String getState() {
        return state;
    }


    public String getDesc() {
        return desc;
    }
}
