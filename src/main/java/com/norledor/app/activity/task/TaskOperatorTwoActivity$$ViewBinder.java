/*
 * Connects the views of the task-operation screen to the fields and click handlers of
 * TaskOperatorTwoActivity. bind() walks the inflated layout once. For each id it looks up the
 * required view, casts it into the matching activity field, and for clickable ids installs a
 * debounced listener that forwards to an activity method. unbind() later nulls the same fields.
 * The activity must call ButterKnife.bind after setContentView, because every lookup here is
 * required. It must call ButterKnife.unbind in onDestroy, after which no bound field may be
 * touched.
 */
package com.norledor.app.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TaskOperatorTwoActivity$$ViewBinder<T extends TaskOperatorTwoActivity> implements ButterKnife.ViewBinder<T> {  
 	    @Override  
 	    public void bind(ButterKnife.Finder finder, final T target, Object source) {  
 	        // A single local is reused for every lookup; each listener captures target, not view,
 	        // so reusing it is harmless.
 	        View view;  
 	        // findRequiredView throws with the quoted description when the id is absent. castView
 	        // throws with the same text when the view's class does not match the field's declared
 	        // type.
 	        view = finder.findRequiredView(source,R.id.ui_head_title, "field 'mTvHeadTitle'");
     target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
     // The description names both the field and the method, since this view both fills
     // mIbHeadRight and opens the customer-service web page via doHeadRightHandle.
     view = finder.findRequiredView(source, R.id.ui_head_right, "field 'mIbHeadRight' and method 'doHeadRightHandle'");  
             target.mIbHeadRight = finder.castView(view, R.id.ui_head_right, "field 'mIbHeadRight'");  
             // DebouncingOnClickListener drops further clicks until the main thread has handled
             // the current one, so a double tap runs the handler once.
             view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     // target is declared final in bind so the anonymous listener can call into
                     // the activity at click time.
                     target.doHeadRightHandle();  
                 }  
             });  
  // Tapping the payment image starts the album pick with request code 112. That code leads to an
  // upload typed 616, whose thumbnail is shown back in this same view.
  view = finder.findRequiredView(source,R.id.ui_pay_pic, "field 'mIvPayPic' and method 'selPayPic'");
     target.mIvPayPic = finder.castView(view, R.id.ui_pay_pic, "field 'mIvPayPic'");
     view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.selPayPic();
                 }  
             });
     // The second screenshot slot, labelled by mTvPayTimePicTip, starts a pick with request code
     // 309, which leads to upload type 620.
     view = finder.findRequiredView(source, R.id.iv_pay_time_pic, "field 'mIvPayTimePic' and method 'selDelayPayPic'");  
             target.mIvPayTimePic = finder.castView(view, R.id.iv_pay_time_pic, "field 'mIvPayTimePic'");  
             view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                    target.selDelayPayPic();
                 }  
             }); 
             
     view = finder.findRequiredView(source,R.id.tv_pay_time_pic_tip, "field 'mTvPayTimePicTip'");
     target.mTvPayTimePicTip = finder.castView(view, R.id.tv_pay_time_pic_tip, "field 'mTvPayTimePicTip'");
     // These two roots are the mutually exclusive upload areas that setDelayPayPic shows or hides
     // according to the task's pay-time value.
     view = finder.findRequiredView(source, R.id.ll_pay_pic_root, "field 'mLlPayPicRoot'");  
             target.mLlPayPicRoot = finder.castView(view, R.id.ll_pay_pic_root, "field 'mLlPayPicRoot'");  
  view = finder.findRequiredView(source,R.id.ll_pay_time_pic_root, "field 'mLlPayTimePicRoot'");
     target.mLlPayTimePicRoot = finder.castView(view, R.id.ll_pay_time_pic_root, "field 'mLlPayTimePicRoot'");
     // Step titles and step containers 4 and 5 also have their visibility driven by
     // setDelayPayPic.
     view = finder.findRequiredView(source,R.id.task_five_title, "field 'task_five_title'");
     target.task_five_title = finder.castView(view, R.id.task_five_title, "field 'task_five_title'");
     view = finder.findRequiredView(source,R.id.ll_task_step4, "field 'mLlaskStep4'");
     target.mLlaskStep4 = finder.castView(view, R.id.ll_task_step4, "field 'mLlaskStep4'");
     view = finder.findRequiredView(source,R.id.task_six_title, "field 'task_six_title'");
     target.task_six_title = finder.castView(view, R.id.task_six_title, "field 'task_six_title'");
     view = finder.findRequiredView(source,R.id.ll_task_step5, "field 'mLlaskStep5'");
     target.mLlaskStep5 = finder.castView(view, R.id.ll_task_step5, "field 'mLlaskStep5'");   
     view = finder.findRequiredView(source,R.id.task_seven_title, "field 'task_seven_title'");
     target.task_seven_title = finder.castView(view, R.id.task_seven_title, "field 'task_seven_title'");          
             // Trade, quantity and price text views are filled once from the task-detail response
             // in fillWithViews.
             view = finder.findRequiredView(source,R.id.ui_trade_id, "field 'mTvTradeId'");  
             target.mTvTradeId = finder.castView(view, R.id.ui_trade_id, "field 'mTvTradeId'");  
             view = finder.findRequiredView(source,R.id.ui_item_nums, "field 'mTvItemNums'");  
             target.mTvItemNums = finder.castView(view, R.id.ui_item_nums, "field 'mTvItemNums'");  
             view = finder.findRequiredView(source,R.id.ui_item_price, "field 'mTvItemPrice'");  
             target.mTvItemPrice = finder.castView(view, R.id.ui_item_price, "field 'mTvItemPrice'");  
             view = finder.findRequiredView(source,R.id.ui_all_price, "field 'mTvAllPrice'");  
             target.mTvAllPrice = finder.castView(view, R.id.ui_all_price, "field 'mTvAllPrice'");  
             // mIvHaoPing ends up hidden by setRateBack in both of its branches.
             view = finder.findRequiredView(source,R.id.ui_haoping, "field 'mIvHaoPing'");  
             target.mIvHaoPing = finder.castView(view, R.id.ui_haoping, "field 'mIvHaoPing'"); 
             view = finder.findRequiredView(source,R.id.ui_pic_img, "field 'mIvPicImg'");  
             target.mIvPicImg = finder.castView(view, R.id.ui_pic_img, "field 'mIvPicImg'");  
  // The first add-on item block stays in its layout state unless setAddGoods sees package count
  // "2" or "3".
  view = finder.findRequiredView(source,R.id.ui_add_item_pic1, "field 'mIvAddItemPic1'");
     target.mIvAddItemPic1 = finder.castView(view, R.id.ui_add_item_pic1, "field 'mIvAddItemPic1'");
     view = finder.findRequiredView(source,R.id.ui_add_item1_tip, "field 'mTvAddItem1Tip'");
     target.mTvAddItem1Tip = finder.castView(view, R.id.ui_add_item1_tip, "field 'mTvAddItem1Tip'");
     view = finder.findRequiredView(source,R.id.ui_add_item1_line, "field 'mTvAddItem1Line'");
     target.mTvAddItem1Line = finder.castView(view, R.id.ui_add_item1_line, "field 'mTvAddItem1Line'");
     view = finder.findRequiredView(source,R.id.ui_add_item_nums1, "field 'mTvAddItemNums1'");
     target.mTvAddItemNums1 = finder.castView(view, R.id.ui_add_item_nums1, "field 'mTvAddItemNums1'");
     view = finder.findRequiredView(source,R.id.ui_add_item_price1, "field 'mTvAddItemPrice1'");
     target.mTvAddItemPrice1 = finder.castView(view, R.id.ui_add_item_price1, "field 'mTvAddItemPrice1'");
     view = finder.findRequiredView(source, R.id.ui_add_item1_root, "field 'mLlAddItem1Root'");
             target.mLlAddItem1Root = finder.castView(view, R.id.ui_add_item1_root, "field 'mLlAddItem1Root'");
             // The second add-on item block is shown only for package count "3".
             view = finder.findRequiredView(source,R.id.ui_add_item_pic2, "field 'mIvAddItemPic2'");
             target.mIvAddItemPic2 = finder.castView(view, R.id.ui_add_item_pic2, "field 'mIvAddItemPic2'");
             view = finder.findRequiredView(source,R.id.ui_add_item2_tip, "field 'mTvAddItem2Tip'");
             target.mTvAddItem2Tip = finder.castView(view, R.id.ui_add_item2_tip, "field 'mTvAddItem2Tip'");
             view = finder.findRequiredView(source,R.id.ui_add_item2_line, "field 'mTvAddItem2Line'");
             target.mTvAddItem2Line = finder.castView(view, R.id.ui_add_item2_line, "field 'mTvAddItem2Line'");
             view = finder.findRequiredView(source,R.id.ui_add_item_nums2, "field 'mTvAddItemNums2'");
             target.mTvAddItemNums2 = finder.castView(view, R.id.ui_add_item_nums2, "field 'mTvAddItemNums2'");
             view = finder.findRequiredView(source,R.id.ui_add_item_price2, "field 'mTvAddItemPrice2'");
             target.mTvAddItemPrice2 = finder.castView(view, R.id.ui_add_item_price2, "field 'mTvAddItemPrice2'");
             view = finder.findRequiredView(source,R.id.ui_add_item2_root, "field 'mLlAddItem2Root'");
             target.mLlAddItem2Root = finder.castView(view, R.id.ui_add_item2_root, "field 'mLlAddItem2Root'");
             // mTvKeyWord shows either the raw search key or a label chosen from the order way in
             // fillWithViews.
             view = finder.findRequiredView(source,R.id.ui_key_word, "field 'mTvKeyWord'");
             target.mTvKeyWord = finder.castView(view, R.id.ui_key_word, "field 'mTvKeyWord'");
             view = finder.findRequiredView(source,R.id.ui_seller_nick, "field 'mTvSellerNick'");
             target.mTvSellerNick = finder.castView(view, R.id.ui_seller_nick, "field 'mTvSellerNick'");
             view = finder.findRequiredView(source,R.id.ui_seller_remark, "field 'mTvSellerRemark'");
             target.mTvSellerRemark = finder.castView(view, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
             //商品优惠券
             view = finder.findRequiredView(source,R.id.coupon_line, "field 'coupon_line'");
      // Coupon views are hidden by setCoupon when the task has no coupon text.
      target.coupon_line = finder.castView(view, R.id.coupon_line, "field 'coupon_line'"); 
      view = finder.findRequiredView(source,R.id.ll_coupon, "field 'll_coupon'");
      target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'"); 
     // ui_task_id is first set from the intent extra and later overwritten with the server's task
     // id name.
     view = finder.findRequiredView(source,R.id.ui_task_id, "field 'ui_task_id'");
     target.ui_task_id = finder.castView(view, R.id.ui_task_id, "field 'ui_task_id'");//任务编号
  // Submit validates the form and sends it. The activity disables this button while a request is
  // pending, and submitCallback re-enables it.
  view = finder.findRequiredView(source, R.id.ui_submit, "field 'mBtnSubmit' and method 'submit'");  
             target.mBtnSubmit = finder.castView(view, R.id.ui_submit, "field 'mBtnSubmit'");  
             view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.submit();  
                 }  
             });  
  // Checks the URL typed into mEtItemUrl against the task's item. The button is disabled from
  // onStart until a finish, after or error callback.
  view = finder.findRequiredView(source, R.id.ui_sub_check_item, "field 'mBtnSubCheckItem' and method 'checkGoods'");  
             target.mBtnSubCheckItem = finder.castView(view, R.id.ui_sub_check_item, "field 'mBtnSubCheckItem'");  
             view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.checkGoods();  
                 }  
             });  
  // Three editable inputs are read directly in checkGoods and doSubmit; their text is never cached
  // elsewhere.
  view = finder.findRequiredView(source,R.id.ui_item_url, "field 'mEtItemUrl'");
     target.mEtItemUrl = finder.castView(view, R.id.ui_item_url, "field 'mEtItemUrl'");
     view = finder.findRequiredView(source,R.id.ui_real_pay_money, "field 'mEtRealPayMoney'");
             target.mEtRealPayMoney = finder.castView(view, R.id.ui_real_pay_money, "field 'mEtRealPayMoney'");
             view = finder.findRequiredView(source,R.id.ui_order_id, "field 'mEtOrderId'");
     target.mEtOrderId = finder.castView(view, R.id.ui_order_id, "field 'mEtOrderId'");
     view = finder.findRequiredView(source,R.id.ui_qq_group, "field 'mTvQQGroup'");
             target.mTvQQGroup = finder.castView(view, R.id.ui_qq_group, "field 'mTvQQGroup'");
             view = finder.findRequiredView(source,R.id.tv_delay_pay, "field 'mTvDelayPay'");
             target.mTvDelayPay = finder.castView(view, R.id.tv_delay_pay, "field 'mTvDelayPay'");
             // Three preview images and their container are shown only when the task map has
             // is_ztc equal to "1".
             view = finder.findRequiredView(source,R.id.ui_pro_main_pic_1, "field 'mIvProMainPic1'");  
             target.mIvProMainPic1 = finder.castView(view, R.id.ui_pro_main_pic_1, "field 'mIvProMainPic1'");  
             view = finder.findRequiredView(source,R.id.ui_pro_main_pic_2, "field 'mIvProMainPic2'");  
             target.mIvProMainPic2 = finder.castView(view, R.id.ui_pro_main_pic_2, "field 'mIvProMainPic2'");  
             view = finder.findRequiredView(source,R.id.ui_pro_main_pic_3, "field 'mIvProMainPic3'");  
             target.mIvProMainPic3 = finder.castView(view, R.id.ui_pro_main_pic_3, "field 'mIvProMainPic3'");  
             view = finder.findRequiredView(source, R.id.ui_pro_root, "field 'mLlProRoot'");  
             target.mLlProRoot = finder.castView(view, R.id.ui_pro_root, "field 'mLlProRoot'"); 
             // The delay-pay line and row are hidden for pay-time values "0" and "1", and shown
             // for any other value.
             view = finder.findRequiredView(source,R.id.tv_delay_pay_line, "field 'mTvDelayPayLine'");
  target.mTvDelayPayLine = finder.castView(view, R.id.tv_delay_pay_line, "field 'mTvDelayPayLine'");
  view = finder.findRequiredView(source,R.id.rl_delay_pay_root, "field 'mRlDelayPayRoot'");
     target.mRlDelayPayRoot = finder.castView(view, R.id.rl_delay_pay_root, "field 'mRlDelayPayRoot'");
     //商品规格
     view = finder.findRequiredView(source,R.id.tv_item_format_line, "field 'tv_item_format_line'");
     target.tv_item_format_line = finder.castView(view, R.id.tv_item_format_line, "field 'tv_item_format_line'");
     // The format row is made visible only when sku_remark is non-empty.
     view = finder.findRequiredView(source,R.id.rl_item_format_root, "field 'rl_item_format_root'");
     target.rl_item_format_root = finder.castView(view, R.id.rl_item_format_root, "field 'rl_item_format_root'");
     view = finder.findRequiredView(source,R.id.ui_item_format, "field 'ui_item_format'");
     target.ui_item_format = finder.castView(view, R.id.ui_item_format, "field 'ui_item_format'");
     //领取优惠劵图片
     view = finder.findRequiredView(source,R.id.ll_coupon_pic_root, "field 'll_coupon_pic_root'");
     target.ll_coupon_pic_root = finder.castView(view, R.id.ll_coupon_pic_root, "field 'll_coupon_pic_root'");
     // Picks a coupon screenshot with request code 320, which leads to upload type 628.
     view = finder.findRequiredView(source,R.id.iv_coupon_pic, "field 'iv_coupon_pic' and method 'setCouponPic'");
     target.iv_coupon_pic = finder.castView(view, R.id.iv_coupon_pic, "field 'iv_coupon_pic'");
             view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.setCouponPic();  
                 }  
             }); 
     //复制关键词
     view = finder.findRequiredView(source,R.id.ui_copy_key_word, "field 'ui_copy_key_word'");
     // Only the field is bound here. Its click behaviour (copy key or open QR page) is installed
     // at runtime by fillWithViews through orderWayListener.
     target.ui_copy_key_word = finder.castView(view, R.id.ui_copy_key_word, "field 'ui_copy_key_word'");
     //关键字
     view = finder.findRequiredView(source,R.id.hid_ask_answer, "field 'hid_ask_answer'");
     // Shows the keyword hint with all but the first character masked; the hint image's click
     // listener is also attached in fillWithViews.
     target.hid_ask_answer = finder.castView(view, R.id.hid_ask_answer, "field 'hid_ask_answer'");
     view = finder.findRequiredView(source,R.id.iv_ask_pic, "field 'iv_ask_pic'");
     target.iv_ask_pic = finder.castView(view, R.id.iv_ask_pic, "field 'iv_ask_pic'");
     view = finder.findRequiredView(source,R.id.ui_ask_answer, "field 'ui_ask_answer'");
     target.ui_ask_answer = finder.castView(view, R.id.ui_ask_answer, "field 'ui_ask_answer'");
     // Compares the typed keyword with the expected answer and only shows a toast; it does not
     // block submission.
     view = finder.findRequiredView(source, R.id.check_ask_answer, "field 'check_ask_answer' and method 'checkAskAnswer'");  
             target.check_ask_answer = finder.castView(view, R.id.check_ask_answer, "field 'check_ask_answer'");  
             view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) { 
                     target.checkAskAnswer();  
                 }  
             }); 
             	 // From here on, ids bind a click method only. No field is kept, so unbind has
             	 // nothing to clear for these views.
             	 view = finder.findRequiredView(source,R.id.ui_help_check_item, "method 'checkItem'");
         view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.checkItem();  
                 }  
             });
     view = finder.findRequiredView(source,R.id.ui_sub_shop_ww, "method 'doSubShopWW'");
         view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.doSubShopWW();  
                 }  
             });
     // The back control asks for confirmation before clearing picked-image state and finishing the
     // activities in the shared list.
     view = finder.findRequiredView(source,R.id.ui_head_back, "method 'back'");
         view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.back();  
                 }  
             });
     view = finder.findRequiredView(source,R.id.ui_copy_seller_remark, "method 'copySellerRemark'");
         view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.copySellerRemark();  
                 }  
             });
     view = finder.findRequiredView(source,R.id.copy_task_id, "method 'copyTaskId'");
         view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.copyTaskId();  
                 }  
             });
     view = finder.findRequiredView(source,R.id.copy_coupon, "method 'copyCoupon'");
         view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.copyCoupon();  
                 }  
             });
     view = finder.findRequiredView(source,R.id.ui_copy_qq_group, "method 'copyQqGroup'");
         view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.copyQqGroup();  
                 }  
             });
     view = finder.findRequiredView(source,R.id.ui_pro_help, "method 'doRroHelp'");
         view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.doRroHelp();  
                 }  
             });
     view = finder.findRequiredView(source,R.id.show_order_remark, "method 'showOrderRemark'");
         view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.showOrderRemark();  
                 }  
             });
     // This id is bound to showOrderId, which pastes the clipboard text into the order-id field.
     view = finder.findRequiredView(source,R.id.show_niantie, "method 'showOrderId'");
         view.setOnClickListener(new DebouncingOnClickListener() {  
                 @Override  
                 public void doClick(View v) {  
                     target.showOrderId();  
                 }  
             });
        
  }  
       
  /**
   * Nulls every field assigned in bind so the activity no longer holds views. Listeners stay
   * attached to the views themselves, and method-only bindings need no clearing.
   */
  @Override  
  public void unbind(T target) {  
      target.mTvHeadTitle = null;  
      target.mIbHeadRight = null;  
      target.mIvPayPic = null; 
      target.mIvPayTimePic = null;  
      target.mTvPayTimePicTip = null;  
      target.mLlPayPicRoot = null;  
      target.mLlPayTimePicRoot = null;  
      target.task_five_title = null;  
      target.mLlaskStep4 = null;  
      target.task_six_title = null;  
      target.mLlaskStep5 = null;  
      target.task_seven_title = null;
      target.mTvTradeId = null;  
      target.mTvItemNums = null;  
      target.mTvItemPrice = null;  
      target.mTvAllPrice = null;  
      target.mIvHaoPing = null;  
      target.mIvPicImg = null;  
      target.mIvAddItemPic1 = null;  
      target.mTvAddItem1Tip = null;  
      target.mTvAddItem1Line = null;  
      target.mTvAddItemNums1 = null;  
      target.mTvAddItemPrice1 = null;  
      target.mLlAddItem1Root = null;  
      target.mIvAddItemPic2 = null;  
      target.mTvAddItem2Tip = null;  
      target.mTvAddItem2Line = null;  
      target.mTvAddItemNums2 = null;  
      target.mTvAddItemPrice2 = null;  
      target.mLlAddItem2Root = null;  
      target.mTvKeyWord = null;  
      target.mTvSellerNick = null;  
      target.mTvSellerRemark = null; 
      target.coupon_line = null;
      target.ll_coupon = null;
      target.ui_task_id = null;
      target.mBtnSubmit = null;  
      target.mBtnSubCheckItem = null;  
      target.mEtItemUrl = null;  
      target.mEtRealPayMoney = null;  
      target.mEtOrderId = null;  
      target.mTvQQGroup = null;
      target.mTvDelayPay = null;
      target.mIvProMainPic1 = null;
      target.mIvProMainPic2 = null;
      target.mIvProMainPic3 = null;
      target.mLlProRoot = null;  
      target.mTvDelayPayLine = null;
      target.mRlDelayPayRoot = null;
      target.tv_item_format_line = null;
      target.rl_item_format_root = null;
      target.ui_item_format = null;
      target.ll_coupon_pic_root = null;
      target.iv_coupon_pic = null;
      target.ui_copy_key_word = null;
      target.hid_ask_answer = null;
      target.iv_ask_pic = null;
      target.ui_ask_answer = null;
      target.check_ask_answer = null;
  }  
}
