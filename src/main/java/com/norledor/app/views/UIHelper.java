/*
 * Gathers static UI helpers: a storage permission check, intents that open the image pager, help
 * web view and complaint screens with fixed extra keys, and a loading dialog the user cannot
 * dismiss. The rest is constants: request codes for activity results, the LISTVIEW_* paging states
 * and actions that ListComm keeps in its list view's tag and passes between its load methods, and
 * labels for screenshot types.
 */
package com.norledor.app.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.complain.ComplainingActivity;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.activity.photo.ImagePagerActivity;

import java.util.ArrayList;

/**********************************************************************
 * Description: UI工具类
 ***********************************************************************/
public class UIHelper {

	@SuppressLint("InlinedApi")
	public static boolean checkSDPermission(Activity act) {
		// Returns true only when read-external-storage is already granted; otherwise it starts an
		// asynchronous permission request with request code 7 and returns false at once, so the
		// caller must act on the answer in onRequestPermissionsResult.
		boolean authorized = true;
		if (ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			authorized = false;
			ActivityCompat.requestPermissions(act, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 7);
		}
		return authorized;
	}

	/**
	 * 查看大图
	 * @param context 
	 * @param position 指示器展示位置
	 * @param bigImgs 大图地址
	 */
	public static void imageBrower(Context context, int position, ArrayList<String> bigImgs) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		// ArrayList<String> is Serializable, so the whole URL list travels in the intent under
		// image_urls, with the start index under image_index.
		intent.putExtra("image_urls", bigImgs);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	/**
	 * 跳转用户帮助
	 * @param context
	 * @param title
	 * @param url
	 */
	public static void toUserHelpWebview(Context context, String title, String url) {
		Intent intent = new Intent(context, UserHelpWebView.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	/**
	 * 跳转吐槽任务
	 * @param context
	 * @param tradeId 订单id
	 * @param taskId 任务id
	 */
	public static void toComplainTask(Context context, String tradeId, String taskId, String sociatyId, String source, String platform) {
		// All five strings are stored under snake_case keys, and a null argument is stored as a
		// null extra rather than being left out.
		Intent intent = new Intent(context, ComplainingActivity.class);
		intent.putExtra("source", source);
		intent.putExtra("task_id", taskId);
		intent.putExtra("trade_id", tradeId);
		intent.putExtra("platform", platform);
		intent.putExtra("sociaty_id", sociatyId);
		context.startActivity(intent);
	}

	// 自定义加载
	public static Dialog createLoadingDialog(Context context, String msg) {

		View v = LayoutInflater.from(context).inflate(R.layout.widget_custom_loading_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView loadingImg = (ImageView) v.findViewById(R.id.ui_loading_img);
		TextView tipTextView = (TextView) v.findViewById(R.id.ui_tip_text);// 提示文字
		// 加载动画
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
		// 使用ImageView显示动画
		loadingImg.startAnimation(anim);
		tipTextView.setText(msg);// 设置加载信息
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		// Neither the back key nor an outside tap closes this dialog, so the caller must dismiss
		// it, and the loading animation started above runs until then.
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		return loadingDialog;
	}

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult; the
	 * values 100 to 112 run in sequence.
	 */
	public static final int SEARCH_RESULT_REQUEST_CODE = 100;// 搜索结果请求码
	public static final int SEARCH_GOODS1_REQUEST_CODE = 101;// 搜索关联商品详情一
	public static final int SEARCH_GOODS2_REQUEST_CODE = 102;// 搜索关联商品详情二
	public static final int SHOP_GOODS1_REQUEST_CODE = 103; // n元任选1的详情一
	public static final int SHOP_GOODS2_REQUEST_CODE = 104;// n元任选1的详情二
	public static final int MAIN_GOODS_HEADER_REQUEST_CODE = 105;
	public static final int MAIN_GOODS_FOOTER_REQUEST_CODE = 106;

	public static final int ADD_GOODS1_HEADER_REQUEST_CODE = 107;
	public static final int ADD_GOODS1_FOOTER_REQUEST_CODE = 108;
	public static final int ADD_GOODS2_HEADER_REQUEST_CODE = 109;
	public static final int ADD_GOODS2_FOOTER_REQUEST_CODE = 110;
	public static final int CHAT_PIC_REQUEST_CODE = 111;
	public static final int PAY_PIC_REQUEST_CODE = 112;
	
	/**
	 * The three footprint picture codes are consecutive, 127 to 129, with 136 for a separate
	 * picture slot.
	 */
	public static final int ZUJI_PIC1_REQUEST_CODE = 127;
	public static final int ZUJI_PIC2_REQUEST_CODE = 128;
	public static final int ZUJI_PIC3_REQUEST_CODE = 129;
	public static final int TQZ_PIC_REQUEST_CODE = 136;

	/**
	 * 20 and 21 sit outside the hundreds ranges used by the other request codes.
	 */
	public static final int BROWSE_KAITUAN_PIC_REQUEST_CODE = 20;
	public static final int BROWSE_RATE_LIKE_PIC_REQUEST_CODE = 21;

	public static final int ASK_EVERYBODY_REQUEST_CODE = 130;
	
	/**
	 * The collect codes occupy 203 to 205, listed out of numeric order.
	 */
	public static final int COLLECT_SHOP_PIC_REQUEST_CODE = 204;
	public static final int COLLECT_ITEM_PIC_REQUEST_CODE = 203;
	public static final int COLLECT_SHOPPING_PIC_REQUEST_CODE = 205;
	
	/**
	 * The 300 block covers account checks, with 304 listed first although 301 to 303 precede it
	 * numerically.
	 */
	public static final int MY_TAOBAO_REQYEST_CODE = 304;
	public static final int CREDIT_RATING_REQUEST_CODE = 301; //信用评级
	public static final int REAL_NAME_AUTH_REQUEST_CODE = 302; //实名认证
	public static final int REAL_HUA_BEI_REQUEST_CODE = 303; //花呗评审
	
	public static final int ADD_GOODS1_RATE_REQUEST_CODE = 307; // 搜索关联商品详情一返图
	public static final int ADD_GOODS2_RATE_REQUEST_CODE = 308; // 搜索关联商品详情二返图
	public static final int MAIN_GOODS_RATE_REQUEST_CODE = 306; // 主页商品详情返图
	
	/**
	 * Delay-payment and identity codes use the 309 and 400 ranges, where 400 to 402 are
	 * consecutive.
	 */
	public static final int DELAY_PAY_REQUEST_CODE = 309; // 延期付款认证返图
	public static final int IDENTITY_C1_REQUEST_CODE = 401; // 年审认证返图
	public static final int IDENTITY_C2_REQUEST_CODE = 402; // 高级认证返图
	public static final int SELFIE_REQUEST_CODE = 400; // 买号自拍返图
	
	public static final int FAVORITE_PIC1_REQUEST_CODE = 121;// 收藏单张商品返图

	public static final int FOLLOW_SHOP_PIC1_REQUEST_CODE = 124;// 关注商铺返图
	public static final int MYTB_PIC_REQUEST_CODE = 120;
	
	/**
	 * 140 to 142 cover the specified trial item, and 143 to 145 repeat the same three steps for
	 * other items.
	 */
	public static final int TRIAL_ADD_SHOPPING_PIC_CODE = 140; // 0元试用加入购物车返图(试用指定的商品)
	public static final int TRIAL_FAVORITE_ITEM_PIC_CODE = 141; // 0元试用关注商品返图(试用指定的商品)
	public static final int TRIAL_FOLLOW_SHOP_PIC_CODE = 142; // 0元试用关注商铺返图(试用指定的商品)
	public static final int TRIAL_ADD_SHOPPING_PIC_CODE2 = 143; // 0元试用加入购物车返图(试用其他商品)
	public static final int TRIAL_FAVORITE_ITEM_PIC_CODE2 = 144; // 0元试用关注商品返图(试用其他商品)
	public static final int TRIAL_FOLLOW_SHOP_PIC_CODE2 = 145; // 0元试用关注商铺返图(试用其他商品)
	public static final int DELAY_COUPON_PIC_CODE = 320; // 延期付款续期提交凭证
	public static final int EXTEND_SFZ_PIC_CODE = 403; // 延期付款重新上传身份证
	public static final int RATE_SCREENSHOT_REQUEST_CODE = 405; // 评价凭证提交
	public static final int TM_FJ_PIC_CODE = 406; // 提交天猫返图
	public static final int LOGISTICS_SCREENSHOT_REQUEST_CODE = 404; // 上传物流凭证
	
	/* ListView下拉更多加载状态 */
	public static final int LISTVIEW_DATA_MORE = 1; // 有更多数据
	/**
	 * Paging states stored as the ListComm list view's tag; they share the values 1 to 4 with the
	 * LISTVIEW_ACTION_* codes, but ListComm only compares each set with members of its own set.
	 */
	public static final int LISTVIEW_DATA_LOADING = 2; // 正在加载数据
	public static final int LISTVIEW_DATA_FULL = 3; // 没有更多数据了
	public static final int LISTVIEW_DATA_EMPTY = 4; // 没有数据
	/* ListView下拉刷新操作类型 */
	public static final int LISTVIEW_ACTION_INIT = 1;
	/**
	 * Actions passed through loadList to loadLvData and handleLvData; refresh and catalog change
	 * close the refresh header and jump to the top, while init and scroll do neither.
	 */
	public static final int LISTVIEW_ACTION_REFRESH = 2;// 下拉刷新
	public static final int LISTVIEW_ACTION_SCROLL = 3;// 往下滚动
	public static final int LISTVIEW_ACTION_CHANGE_CATALOG = 4;// 切换其它列表点击刷新

	/**
	 * Display labels for order, shopping-cart and favorites screenshots.
	 */
	public static final String TRADE_SCREEN_STRING = "订单图片";
	public static final String SHOPPING_SCREEN_STRING = "购物车图片";
	public static final String FAVORITES_SCREEN_STRING = "收藏夹图片";

	/**
	 * Three consecutive codes per set, 130 to 132 for trade-list pictures and 133 to 135 for
	 * rate-list pictures.
	 */
	public static final int TRADE_LIST_PIC1_REQUEST_CODE = 130;
	public static final int TRADE_LIST_PIC2_REQUEST_CODE = 131;
	public static final int TRADE_LIST_PIC3_REQUEST_CODE = 132;

	public static final int RATE_LIST_PIC1_REQUEST_CODE = 133;
	public static final int RATE_LIST_PIC2_REQUEST_CODE = 134;
	public static final int RATE_LIST_PIC3_REQUEST_CODE = 135;

	/**
	 * These extend FAVORITE_PIC1_REQUEST_CODE at 121 into the consecutive run 121 to 123.
	 */
	public static final int FAVORITE_PIC2_REQUEST_CODE = 122;
	public static final int FAVORITE_PIC3_REQUEST_CODE = 123;

	/**
	 * These extend FOLLOW_SHOP_PIC1_REQUEST_CODE at 124 into the consecutive run 124 to 126.
	 */
	public static final int FOLLOW_SHOP_PIC2_REQUEST_CODE = 125;
	public static final int FOLLOW_SHOP_PIC3_REQUEST_CODE = 126;
	
	/**
	 * The browse codes form the run 200 to 202, with 200 declared last.
	 */
	public static final int BROWSE_SERACH_PIC_MAIN_HEADER_REQUEST_CODE = 201; // 浏览
																				// 搜索商品主返图
																				// 买样返图
	public static final int BROWSE_SERACH_PIC_MAIN_FOOTER_REQUEST_CODE = 202; // 浏览
																				// 搜索商品主返图
																				// 试用的返图
	public static final int BROWSE_SERACH_PIC_REQUEST_CODE = 200; // 浏览 日常返图


}
