/*
 * Holds app-wide string and int constants: analytics event ids, image suffixes, status and type
 * codes, activity simple names, intent action strings, and integer tags for requests and picture
 * slots. Every field is a compile-time constant, so its value is inlined where it is used, and a
 * changed value only takes effect in classes that are recompiled.
 */
package com.norledor.app.util;

public class Constants {


    /**
     * Code that reads these event ids sees only the quoted text, so a field can be renamed freely,
     * but editing the string yields a different id.
     */
    public static final String UMENG_EVENT_LOGIN_COUNT = "event_login_count";
    public static final String EVENT_BUYER_AUTHENTICATION = "event_buyer_authentication";
    public static final String EVENT_ACCOUNT_AUTHENTICATION = "event_account_authentication";

    /**
     * The English and Chinese forms of the project name; the English one matches the firebird
     * segment of INTENT_FINISH_ACTIVITY.
     */
    public static final String PROJECT_NAME_EN = "firebird";
    public static final String PROJECT_NAME_ZH = "哈哈猪";

    /**
     * Bare suffixes to append to a base name, e.g. pic gives pic.jpg or pic_200x200.jpg.
     */
    public static final String JPG_PICTURE_SUFFIX = ".jpg";
    public static final String PICTURE_CUT_SUFFIX_200X200 = "_200x200.jpg";
    /**
     * Qiniu imageMogr2 thumbnail queries; each begins with ? so it can be appended directly to an
     * image URL that has no query yet.
     */
    public static final String IMG_SUFFIX = "?imageMogr2/thumbnail/!240x360r";
    /**
     * The value requests a 65x65 thumbnail and the next constant requests 200x200; the trailing !
     * asks for exactly that size regardless of aspect ratio.
     */
    public static final String QN_IMAGEMOGR2_40x40_THUMBNAIL = "?imageMogr2/thumbnail/65x65!";
    public static final String QN_IMAGEMOGR2_65x65_THUMBNAIL = "?imageMogr2/thumbnail/200x200!";

    /**
     * These codes are strings, so compare them with equals, e.g.
     * CONST_BACK_TYPE_COUPON.equals(type), never with ==.
     */
    public static final String CONST_BACK_TYPE_COUPON = "0";//优惠券
    public static final String CONST_BACK_TYPE_PLATFORM = "1";//平台坚果费

    /**
     * ATY_NAME_ values are simple class names without a package; comparisons against them need the
     * exact text, and renaming an activity class leaves these strings unchanged.
     */
    public static final String ATY_NAME_TASK_SHOPPING_OPERATOR = "TaskOperatorActivity";  //网单活动任务页面
    public static final String ATY_NAME_TASK_BROWSE_OPERATOR = "BrowseTaskOperatorActivity";  //浏览任务活动任务页面

    public static final String ATY_NAME_TASK_OTHER_OPERATOR = "TaskOtherOperatorActivity";  //其它任务活动任务页面

    public static final String ATY_NAME_OTHER_TASK_BROWSE_OPERATOR = "OtherBrowseTaskOperatorActivity";  //浏览任务活动任务页面

    public static final String ATY_NAME_TASK_SPECIAL_OPERATOR = "TaskSpecialOperatorActivity";  //专享活动任务页面
    public static final String ATY_NAME_TASK_SPECIAL_OPERATOR_TWO = "TaskSpecialOperatorTwoActivity";  //专享活动任务页面

    public static final String ATY_NAME_TASK_LIVE_OPERATOR = "LiveTaskOperatorActivity";//解求直播页面
    public static final String ATY_NAME_TASK_OTHER_DETAILS = "TaskOtherDetailActivity"; //活动任务页面
    public static final String ATY_NAME_OTHER_BROWSE_DETAIL = "OtherBrowsedTaskDetailsActivity"; //浏览活动任务页面
    public static final String ATY_NAME_TASK_BROWSED_DETAILS = "BrowsedTaskDetailsActivity"; //活动任务页面
    public static final String ATY_NAME_TASK_SUPER_OPERATOR = "SuperSaleOperatorActivity";  //有好货页面
    public static final String ATY_NAME_TASK_SUPER_DETAILS = "SuperSaleDetailsActivity"; //活动任务页面 有好货页面
    public static final String ATY_NAME_TASK_PLATFORM_DETAILS = "TaskPlatformDetailsActivity";   //渠道任务页面
    public static final String ATY_NAME_TASK_AUDIT = "TaskAuditActivity";           //淘宝审核页面
    public static final String ATY_NAME_TASK_OTHER_AUDIT = "OtherTaskAuditActity";      //其它审核页面
    public static final String ATY_NAME_TRIAL_TASK_AUDIT = "TrialTaskAuditActivity";//试用审核页面
    public static final String ATY_NAME_Other_TRIAL_TASK_AUDIT = "OtherTrialTaskAuditActivity";//其它相关试用审核页面
    public static final String ATY_NAME_TRIAL_DETAIL = "TrialTaskDetailActivity";//试用详情
    public static final String ATY_NAME_TRIAL_REPORT = "TrialReportWriteActivity";//试用报告
    public static final String ATY_NAME_TRIAL_RATE = "TrialLogisticsRateActivity";
    public static final String ATY_NAME_TRIAL_SEARCH = "TrialSearchProcessActivity";
    public static final String ATY_NAME_TRIAL_PAY = "TrialPayMentMass";
    public static final String ATY_NAME_TRIAL_SHARE = "TrialGamShareActivity";
    public static final String ATY_NAME_TRIAL_ADDFOLLOW = "TrialAddFollowActivity";


    /**
     * These values are spelled like fully qualified class names, but as an intent action they are
     * plain strings. The intent resolves through a filter that declares the same action, not by
     * loading that class, and moving the class leaves the string as it is.
     */
    public static final String INTENT_ACTION_ADVANCE_LISTFRAGMENT = "com.norledor.app.fragment.advance.AdvanceListFragment";//提前购触发的Fragment
    public static final String INTENT_ACTION_ADVANCE_DETAILS = "com.norledor.app.activity.advance.TaskPlatformDetailsActivity";//提前购详情
    public static final String INTENT_ACTION_ADVANCE_LIVE_LISTFRAGMENT = "com.norledor.app.fragment.advance.LiveAdvanceListFragment";//直播提前购触发的Fragment
    public static final String INTENT_ACTION_ADVANCE_LIVE_DETAILS = "com.norledor.app.activity.task.LiveTaskDetailedActivity";//直播提前购详情
    public static final String INTENT_ACTION_SPECIAL_DETAILS = "com.norledor.app.activity.advance.TaskSpecialReceivedDetailsActivity";//专享详情
    public static final String INTENT_ACTION_MERAGE_BUYER = "com.norledor.app.activity.member.MemberBandAccountActivity";
    public static final String INTENT_ACTION_MERAGE_BUYER_OTHER = "com.norledor.app.activity.member.MemberJdBandAccountActivity";
    public static final String INTENT_ACTION_OTHER_BROWSE_DETAIL = "com.norledor.app.activity.browse.OtherBrowsedTaskDetailsActivity";
    /**
     * These two do not follow the class-name pattern of their neighbours; an intent filter must
     * declare exactly this text to match.
     */
    public static final String INTENT_ACTION_SUPER_TRADE_DETAIL = "com.norledor.app.activity.super_TRADE_DETAIL";
    public static final String INTENT_ACTION_TASK_SUPER_DETAIL = "com.norledor.app.activity.super_DETAILS";

    /**
     * Its prefix differs from the other actions, so the sender and the receiver of this broadcast
     * must both use this constant rather than a retyped string.
     */
    public static final String INTENT_FINISH_ACTIVITY = "intent.com.firebird.app.FINISH"; //关闭activity的广播
    /**
     * Same text as INTENT_ACTION_TASK_SHOPPING_OPERATE two lines down, so an intent built with
     * either constant reaches the same filters, and a receiver cannot tell which one was used.
     */
    public static final String INTENT_ACTION_AUDIT_TASK = "com.norledor.app.ACTION_TASK_SHOPPING_OPERATE"; //活动任务审核
    public static final String INTENT_ACTION_AUDIT_OTHER_TASK = "com.norledor.app.ACTION_OTHER_TASK_SHOPPING_OPERATE"; //活动任务其它
    public static final String INTENT_ACTION_TASK_SHOPPING_OPERATE = "com.norledor.app.ACTION_TASK_SHOPPING_OPERATE"; //活动任务淘宝
    public static final String INTENT_ACTION_TASK_BROWSE_OPERATE = "com.norledor.app.ACTION_TASK_BROWSE_OPERATE"; //浏览活动任务淘宝
    public static final String INTENT_ACTION_OTHER_TASK_BROWSE_OPERATE = "com.norledor.app.ACTION_OTHER_TASK_BROWSE_OPERATE"; //其它浏览活动审核
    public static final String INTENT_ACTION_TASK_OTHER_OPERATE = "com.norledor.app.ACTION_TASK_OTHER_OPERATE"; //活动其它任务淘宝
    public static final String INTENT_ACTION_TASK_LIVE_OPERATE = "com.norledor.app.ACTION_TASK_LIVE_OPERATE"; //活动直播任务
    public static final String INTENT_ACTION_TASK_OTHER_DETAIL = "com.norledor.app.ACTION_TASK_TASK_OTHER_DETAILS"; //其它活动任务详情
    public static final String INTENT_ACTION_OTHER_TRIAL_AUDIT_TASK = "com.norledor.app.ACTION_OTHER_TRIAL_AUDIT_TASK"; //其它活动试用详情
    public static final String INTENT_ACTION_TASK_SUPER_SALE = "com.norledor.app.ACTION_TASK_SUPER_SALE_OPERATE"; //有好货
    public static final String INTENT_ACTION_TRIAL_AUDIT_TASK = "com.norledor.app.ACTION_TRIAL_AUDIT_TASK"; //试用活动任务淘宝
    public static final String INTENT_ACTION_TASK_SPECIAL_OPERATE = "com.norledor.app.ACTION_TASK_SPECIAL_OPERATE"; //专享活动任务淘宝
    public static final String INTENT_ACTION_TASK_SPECIAL_OPERATE_TWO = "com.norledor.app.ACTION_TASK_SPECIAL_OPERATE_TWO"; //专享活动任务淘宝
    public static final String INTENT_ACTION_TRIAL_OPERATOR = "com.norledor.app.activity.trial.TrialOperatorActivity"; //试用活动任务主页面
    public static final String INTENT_ACTION_TRIAL_DETAIL = "com.norledor.app.activity.trial.TrialTaskDetailActivity"; //试用活动任务详情
    /**
     * From here on, the trial actions use the short ACTION_ form instead of the class-name form,
     * and TRIAL_ADD_SHOP below continues it.
     */
    public static final String INTENT_ACTION_TRIAL_REPORT = "com.norledor.app.ACTION_TRIAL_REPORT"; //试用活动任务试用报告
    public static final String INTENT_ACTION_TRIAL_RATE = "com.norledor.app.ACTION_TRIAL_RATE"; //试用活动任务物流评分
    public static final String INTENT_ACTION_TRIAL_SEARCH = "com.norledor.app.ACTION_TRIAL_SEARCH"; //试用活动任务关键字
    public static final String INTENT_ACTION_TRIAL_PAY = "com.norledor.app.ACTION_TRIAL_PAY"; //试用活动任务金额支付
    public static final String INTENT_ACTION_TRILA_SHARE = "com.norledor.app.ACTION_TRIAL_SHARE"; //试用活动任务晒单

    public static final String INTENT_ACTION_TRIAL_ADD_SHOP = "com.norledor.app.ACTION_TRIAL_ADD_SHOP";
    public static final int TYPE_YEAR = 0;
    public static final int TYPE_STATES = 1;
    /**
     * Status codes are strings that run "0" to "5" in step order, with "-2" outside that run;
     * compare them with equals, or parse them first if a numeric order check is needed.
     */
    public static final String BE_OPERATED = "0";//已执行去完成
    public static final String BE_FINISHED = "1";//完成去收货
    public static final String BE_RETURNED = "2";//退货
    public static final String BE_RATE = "3";//好评
    public static final String BE_COMMISSION = "4";//返坚果费
    public static final String BE_PAY = "5";//支付订单
    public static final String BE_REVOKE = "-2";//任务撤销

    /**
     * Matching uses the values "2" and "3", and likewise I_PC "1" and I_PHONE "0" below, all as
     * strings.
     */
    public static final String CONST_PACKAGE_ONE = "2";
    public static final String CONST_PACKAGE_TWO = "3";
    public static final String I_PC = "1";
    public static final String I_PHONE = "0";
    public static final String UNIQUE_ID = "id";
    public static final String LIST_NAME = "data";
    public static final String INTENT_VALUE = "success";
    public static final String INTENT_KEY_RELOAD = "reload";
    /**
     * Equal to Activity.RESULT_OK, which is also -1, so either can be compared with a result code
     * from onActivityResult.
     */
    public static final int ATY_RESULT_OK = -1;

    // 权限请求code
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 7;
    // 权限请求code
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 1010101;
    // 上传图片
    public static final int TAG_ITEM_HEAD1_IMG = 601;

    /**
     * Tag values form a 600 to 623 block plus 628, a 700 to 736 block with gaps, and 10 and 11
     * apart. No two tags share a value, and the permission codes 7 and 1010101 fall outside them
     * too, so check every list before adding a number.
     */
    public static final int TAG_ITEM_HEAD2_IMG = 602;

    public static final int TAG_TARGET_ITEM_HEADER = 603;

    public static final int TAG_TARGET_ITEM_FOOTER = 604;

    public static final int TAG_TARGET_ITEM_RATE = 605;

    public static final int TAG_NO_RETURN_ORDER = 606;

    public static final int TAG_SHOPPING = 607;
    public static final int TAG_MY_COLLECT = 608;
    public static final int TAG_ADD_ITEM1_HEADER = 609;
    public static final int TAG_ADD_ITEM1_FOOTER = 610;
    public static final int TAG_ADD_ITEM1_RATE = 611;
    public static final int TAG_ADD_ITEM2_HEADER = 612;
    public static final int TAG_ADD_ITEM2_FOOTER = 613;
    public static final int TAG_ADD_ITEM2_RATE = 614;
    public static final int TAG_CHAT_LOG = 615;
    public static final int TAG_ORDER_DETAIL = 616;
    public static final int TAG_PLATFORM_BUYER_IMG1 = 617;
    public static final int TAG_PLATFORM_BUYER_IMG2 = 618;
    public static final int TAG_PLATFORM_BUYER_IMG3 = 619;
    public static final int TAG_DELAY_PAY = 620;
    public static final int TAG_ASK_EVERYBODY = 621;
    /**
     * 628 is declared between 621 and 622 and leaves 624 to 627 unused, so a new 62x tag must skip
     * it.
     */
    public static final int TAG_COUPON_PIC = 628;
    public static final int TAG_SHOP_GOODS1 = 622;
    public static final int TAG_SHOP_GOODS2 = 623;
    /**
     * 10 and the later 11 are the only tags outside the 600 and 700 ranges.
     */
    public static final int TAG_LOGISTICS_PIC = 10;
    public static final int TAG_FAVORITE_PIC1 = 701;   //浏览任务 宝贝收藏
    public static final int TAG_FAVORITE_PIC2 = 702;   //浏览任务 宝贝浏览
    public static final int TAG_FAVORITE_PIC3 = 703;   //浏览任务 购物车收藏
    public static final int TAG_FOLLOW_SHOP_PIC1 = 704;
    public static final int TAG_FOLLOW_SHOP_PIC2 = 705;
    public static final int TAG_FOLLOW_SHOP_PIC3 = 706;
    public static final int TAG_ZUJI_PIC1 = 707;
    public static final int TAG_ZUJI_PIC2 = 708;
    public static final int TAG_ZUJI_PIC3 = 709;
    public static final int TAG_TRADE_LIST_PIC1 = 710;
    public static final int TAG_TRADE_LIST_PIC2 = 711;
    public static final int TAG_TRADE_LIST_PIC3 = 712;
    public static final int TAG_RATE_LIST_PIC1 = 713;
    public static final int TAG_RATE_LIST_PIC2 = 714;
    public static final int TAG_RATE_LIST_PIC3 = 715;
    /**
     * 700 and 736 bracket the 70x block; within it, 717 to 719 and 727 to 730 are unused.
     */
    public static final int TAG_MYTB_PIC = 700;
    public static final int TAG_MYTB_PIC2 = 736;
    public static final int TAG_RATE_PIC = 11;
    public static final int TAG_TQZ_PIC = 716;
    public static final int TAG_ADD_SHOPPING_PIC = 720;
    public static final int TAG_FAVORITE_ITEM_PIC = 721;
    public static final int TAG_FOLLOW_SHOP_PIC = 722;
    public static final int TAG_ADD_SHOPPING_PIC_2 = 723;
    public static final int TAG_FAVORITE_ITEM_PIC_2 = 724;
    public static final int TAG_FOLLOW_SHOP_PIC_2 = 725;
    public static final int TAG_ZHTJ_PIC = 726;
    public static final int TAG_AUDIT_OTHER_PIC1 = 731; //其他活动
    public static final int TAG_AUDIT_OTHER_PIC2 = 732; //其他活动
    public static final int TAG_AUDIT_OTHER_PIC3 = 733; //其他活动
    public static final int TAG_AUDIT_OTHER_PIC4 = 734; //其他活动
    public static final int TAG_AUDIT_OTHER_PIC5 = 735; //其他活动

    /**
     * 600 sits just below the first block's 601.
     */
    public static final int TAG_SEARCH_RESULT = 600;

}
