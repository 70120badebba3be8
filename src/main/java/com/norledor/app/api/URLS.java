/*
 * Defines the app's endpoint addresses as string constants, each built once when the class loads
 * by joining a protocol, a host and a path. The host depends on LIVE: when it is true, the
 * "api.host" system property is used, with a default name if the property is unset; otherwise a
 * fixed address with a port is used. Every constant built from HTTP_SERVER or HTTPS_SERVER follows
 * that choice. The help pages are built on HTTP_SERVER, while the api/ task, trade, account and
 * message paths and the upload-token path are built on HTTPS_SERVER.
 */
package com.norledor.app.api;

/**
 * Several help constants end in "&s=", for example HELP_RULE_NUMBER_URL and HELP_ORDER_NO_URL, so
 * callers append the parameter value themselves. HELP_LEVEL_EXPLAIN_URL is the same rule_number
 * page with s=2 already filled in.
 */
public class URLS {

	/**
	 * This is a complete absolute address on an external host, not built from HTTP_SERVER, so
	 * neither LIVE nor the api.host property affects it.
	 */
	public static final String BUYER_RATE_URL = "https://rate.taobao.com/myRate.htm";

	/** http 协议名 **/
	private static final String HTTP = "http";
	/** https 协议名 **/
	private static final String HTTPS = "https";
	/** http://, https:// **/
	private static final String HTTP_CONNECTOR = "://";
	/** 路径分隔符 **/
	private static final String HTTP_PATH_CONNECTOR = "/";

	/**
	 * HTTP_HOST and both file domains read this flag only while the class is being initialized.
	 * Assigning it later leaves every derived constant unchanged.
	 */
	private static boolean LIVE = true;

	/** HTTP 服务器的 host（主机名、域名、IP） **/
	private static final String HTTP_HOST = LIVE ? System.getProperty("api.host", "api.taskapp.example") : "203.0.113.15:8082";
	public static final String HTTP_SERVER = HTTP + HTTP_CONNECTOR + HTTP_HOST + HTTP_PATH_CONNECTOR;
	/**
	 * This has the same host and trailing slash as HTTP_SERVER, only with the https scheme, so
	 * both prefixes always share one host.
	 */
	public static final String HTTPS_SERVER = HTTPS + HTTP_CONNECTOR + HTTP_HOST + HTTP_PATH_CONNECTOR;

	// 七牛空间
	public static String QN_DOMAIN = LIVE ? "http://files-task.taskapp.example/" : "http://files-test.taskapp.example/";
	/**
	 * Both domain fields are public and non-final, so other code can reassign them at runtime.
	 * When LIVE is false, both resolve to the same test domain.
	 */
	public static String QN_DOMAIN_USER = LIVE ? "http://files-user.taskapp.example/" : "http://files-test.taskapp.example/";

	/**
	 * The upload client token is requested over HTTPS_SERVER, so it shares the configured API
	 * host.
	 */
	public static final String GET_QINIU_TOKEN = HTTPS_SERVER + "api/qiniu/clienttoken";

	// 帮助----------------------------------------------------------------------------
	/** 新闻公告 **/
	public static final String HELP_NEWS_URL = HTTP_SERVER + "help/news/index.ftl";
	/** 排行榜说明 **/
	public static final String HELP_INCOME_TOP_URL = HTTP_SERVER + "help/income_top";
	/** 积分规则 **/
	public static final String HELP_INTEGRAL_RULE = HTTP_SERVER + "help/comm_help?file_name=integral_help";
	/** 未读消息 **/
	public static final String HELP_NOTICE_LIST_URL = HTTP_SERVER + "index/getUnNoticeList";
	/** 奖励规则 **/
	public static final String HELP_AWARDRULE_URL = HTTP_SERVER + "help/awardRule";
	/** 在线客服 **/
	public static final String HELP_CUSTOM_SERVICE_URL = HTTP_SERVER + "help/openService";
	/** 店标图例 **/
	public static final String HELP_IDENTITY_LEGEND_URL = HTTP_SERVER + "help/identityCardStyle";
	/** 常见买家说法 **/
	public static final String HELP_BUYER_STYLE_URL = HTTP_SERVER + "help/buyerStyle";
	/** 如何复制宝贝分享链接 **/
	public static final String HELP_COPY_ITEM_URL = HTTP_SERVER + "help/what_copy_url";
	/** 等级说明 **/
	public static final String HELP_LEVEL_EXPLAIN_URL = HTTP_SERVER
			+ "help/comm_help?file_name=rule_number&s=2";
	/** 等级编号说明 **/
	public static final String HELP_RULE_NUMBER_URL = HTTP_SERVER
			+ "help/comm_help?file_name=rule_number&s=";
	/** 任务规则 **/
	public static final String HELP_RULE_URL = HTTP_SERVER + "help/comm_help?file_name=rule";
	/** 买家考试说明 **/
	public static final String EXAM_BUYER_URL = HTTP_SERVER + "help/exam";
	/** 成为超级买手 **/
	public static final String HELP_HERO_URL = HTTP_SERVER
			+ "help/hero";
	/** 花呗说明 **/
	public static final String HELP_HUA_BEI_URL = HTTP_SERVER
			+ "help/comm_help?file_name=taobaohuabei";
	/** 直通车 **/
	public static final String HELP_PRO_URL = HTTP_SERVER
			+ "help/comm_help?file_name=ztc";
	/** 关键词搜索流程 **/
	public static final String HELP_KEY_WORD_URL = HTTP_SERVER
			+ "help/comm_help?file_name=sale_help";
	/** 买家拒接任务提示 **/
	public static final String ACCEPT_ORDER_TIP_URL = HTTP_SERVER
			+ "help/order_explain";
	/** 连续邀请奖励说明 **/
	public static final String INVITE_DETAIL_URL = HTTP_SERVER
			+ "help/invite_detail";
	/** 登录流程帮助 **/
	public static final String HELP_LOGIN_URL = HTTP_SERVER
			+ "help/comm_help?file_name=help_login";
	/** 获取订单号的帮助 **/
	public static final String HELP_ORDER_NO_URL = HTTP_SERVER
			+ "help/comm_help?file_name=tb_trade&s=";
	/** 自动回帖说明 **/
	public static final String HELP_TASK_AUTO_REMARK_URL = HTTP_SERVER
			+ "help/comm_help?file_name=auto_help";
	/** 审核说明 **/
	public static final String HELP_TASK_AUDIT_URL = HTTP_SERVER
			+ "help/comm_help?file_name=audit_help";
	/** 第三方审核说明 **/
	public static final String HELP_OTHER_TASK_AUDIT_URL = HTTP_SERVER
			+ "help/comm_help?file_name=audit_help_other&s=";
	/** 浏览规则 **/
	public static final String HELP_TASK_BORESE_RULE = HTTP_SERVER
			+ "help/comm_help?file_name=view_rule";
	/** 试用宝贝帮助说明 **/
	public static final String HELP_TRIAL_HELP_URL = HTTP_SERVER
			+ "help/comm_help?file_name=free_app_help&s=";
	/** 试用任务规则 **/
	public static final String HELP_TRIAL_RULE_URL = HTTP_SERVER
			+ "help/comm_help?file_name=free_try_rule";
	/** 试用流程 **/
	public static final String HELP_TRIAL_LIUCHENG_URL = HTTP_SERVER
			+ "help/comm_help?file_name=free_try_liucheng";
	/** 特殊说明 **/
	public static final String HELP_DEVICE_URL = HTTP_SERVER
			+ "help/comm_help?file_name=specialExplaination";

	// 任务----------------------------------------------------------------------------
	/** 任务列表 **/
	public static final String TASK_LIST_URL = HTTPS_SERVER + "api/task/taskList";
	/** 浏览任务列表 **/
	public static final String OTHER_BROWSE_TASK_LIST_URL = HTTPS_SERVER + "api/otherBrowse/taskOtherBrowseList";
	/** 审核任务列表 **/
	public static final String TAST_AUDIT_LIST_URL = HTTPS_SERVER + "api/task/taskList_audit";
	/** 专属任务列表 **/
	public static final String TASK_EXCLUSIVE_UTL = HTTPS_SERVER + "api/task/my_zhushu_list";
	/** 交易列表 **/
	public static final String TRADE_LIST_URL = HTTPS_SERVER + "api/trade/list";
    /** 直播任务交易列表 **/
    public static final String TRADE_LIVE_LIST_URL = HTTPS_SERVER + "api/liveTask/list";
	/** 超级卖家交易列表 **/
	public static final String SUPER_TRADE_LIST_URL = HTTPS_SERVER + "api/tasksale/my_list";
	/** 佣金列表 **/
	public static final String COMMISSION_LIST_URL = HTTPS_SERVER + "api/buyer/getCommissionList";
	/** 账户金额列表 **/
	public static final String AMOUNT_LIST_URL = HTTPS_SERVER + "api/buyer/getApiMoneyBillingsList";
	/** 积分列表 **/
	public static final String INTEGRAL_LIST_URL = HTTPS_SERVER + "api/buyer/getIntegralBillingsList";
    /** 佣金提现列表 **/
    public static final String COMMISSION_WITHDRAW_DETAILS_LIST_URL = HTTPS_SERVER + "api/buyer/getCashout_commissionList";
	/** 金额提现列表 **/
	public static final String GETAPITMCASHOUTLIST_LIST_URL = HTTPS_SERVER + "api/buyer/getApiTmCashoutList";
	/** 超级卖家任务列表 **/
	public static final String TASK_SUPER_SALE_LIST_URL = HTTPS_SERVER + "api/tasksale/taskSaleList";
    /** 未处理的差评率预警 **/
    public static final String COMPLAIN_LIST_URL = HTTPS_SERVER + "api/complain/unComplainList";
	/** 消息中心提示消息 **/
	public static final String MESSAGE_HOME_URL = HTTPS_SERVER + "api/user/getNoticeMsgCount";
	/** 消息列表 **/
	public static final String MESSAGE_LIST_URL = HTTPS_SERVER + "api/user/getUserWarningList";
    /** 站内信更新已查看状态 **/
    public static final String UPDATE_MESSAGE = HTTPS_SERVER + "api/user/updateUserWarning";
    /** 我的申请审核列表 **/
    public static final String MY_APPLY_TASK_AUDIT_LIST = HTTPS_SERVER + "api/audit/apply_list";
    /** 超级试用任务列表 **/
    public static final String TRIAL_TASK_LIST_URL = HTTPS_SERVER + "api/free/taskFreeList";
    /** 我的超级试用列表 **/
    public static final String TRIAL_TRADE_LIST_RUL = HTTPS_SERVER + "api/free/my_list";
    /** 淘内免费列表 **/
    public static final String OTHER_BROWSE_sTRADE_LIST_URL = HTTPS_SERVER + "api/otherBrowse/list";

    //公用方法
    public static final String GET_BANK_AREA_URL = HTTPS_SERVER + "api/user/get_bank_area";
	/** 直播任务列表 **/
	public static final String TASK_LIVE_LIST_URL = HTTPS_SERVER + "api/liveTask/liveTaskList";
	/**
	 * This resolves to the same string as TRADE_LIVE_LIST_URL, "api/liveTask/list" on
	 * HTTPS_SERVER.
	 */
	public static final String TASK_LIVE_YJLIST_URL = HTTPS_SERVER + "api/liveTask/list";
	/**
	 * Detail lookups use a separate path from the two list endpoints above.
	 */
	public static final String TASK_LIVE_DETAIL_URL = HTTPS_SERVER + "api/liveTask/liveTaskDetail";

	//首页广告设置
	public static final String GET_HOMEAD_URL = HTTPS_SERVER + "api/user/getHomeAd";
	/**
	 * This is the write counterpart of GET_HOMEAD_URL and sits under the same api/user prefix.
	 */
	public static final String SET_HOMEAD_URL = HTTPS_SERVER + "api/user/setHomeAd";

}
