/*
 * Wires the views and click handlers of an OtherTaskAuditActity screen to that activity's fields
 * and methods through ButterKnife's Finder. bind looks up each view by its R.id inside the given
 * source and casts it to the declared type of the matching target field. It then assigns the view
 * to that field and attaches debouncing click listeners that call back into the target. The
 * target's fields and methods are written and called directly, so they must stay reachable from
 * this package under these exact names. unbind drops the field references that bind set and is
 * meant to run after bind on the same target.
 */
package com.norledor.app.activity.task;

import android.view.View;

import com.norledor.app.R;

/**
 * The type bound lets ButterKnife use this one binder for OtherTaskAuditActity and any of its
 * subclasses, since every member touched through target belongs to OtherTaskAuditActity.
 */
public class OtherTaskAuditActity$$ViewBinder<T extends com.norledor.app.activity.task.OtherTaskAuditActity>
    implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views and target is the object whose fields are filled; for
   * an activity both are usually the same instance. Every lookup is required, so if any id is
   * absent from the current layout the Finder throws and binding stops there. Fields assigned
   * before the failing id stay set and later ones stay null. This is why bind has to run after the
   * layout holding these ids is in place.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder,
      final T target, Object source) {
    // One scratch reference is reused for every lookup, so each castView or setOnClickListener
    // call must use it before the next findRequiredView overwrites it.
    View view;
    // The third argument is only the text put into the exception message when the id is missing,
    // so it names the field it feeds; it has no effect on a successful lookup.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadeTitle'");
      // castView returns the view cast to the type the field is declared with, so the field's type
      // decides the cast. If the layout puts a different widget class under this id, the cast
      // fails here, with the same description in the message, rather than later at the point of
      // use.
      target.mTvHeadeTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadeTitle'");
    view = finder.findRequiredView(source, R.id.ui_pic_img, "field 'mIvPic'");
      target.mIvPic = finder.castView(view, R.id.ui_pic_img, "field 'mIvPic'");
    view = finder.findRequiredView(source, R.id.ui_haoping, "field 'mIvHaoPing'");
      target.mIvHaoPing = finder.castView(view, R.id.ui_haoping, "field 'mIvHaoPing'");
    view = finder.findRequiredView(source, R.id.ui_return_channel, "field 'mIvReturnChannel'");
      target.mIvReturnChannel = finder.castView(view, R.id.ui_return_channel, "field 'mIvReturnChannel'");
    // Unlike its neighbours this field keeps the raw id name; the binder only needs the target to
    // declare a field spelled exactly ui_audit.
    view = finder.findRequiredView(source, R.id.ui_audit, "field 'ui_audit'");
      target.ui_audit = finder.castView(view, R.id.ui_audit, "field 'ui_audit'");
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
      target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
    view = finder.findRequiredView(source, R.id.ui_seller_ww, "field 'mTvSellerWW'");
      target.mTvSellerWW = finder.castView(view, R.id.ui_seller_ww, "field 'mTvSellerWW'");
    view = finder.findRequiredView(source, R.id.ui_commision, "field 'mTvCommission'");
      target.mTvCommission = finder.castView(view, R.id.ui_commision, "field 'mTvCommission'");
    view = finder.findRequiredView(source, R.id.ui_trade_type, "field 'mTvTradeType'");
      target.mTvTradeType = finder.castView(view, R.id.ui_trade_type, "field 'mTvTradeType'");
    view = finder.findRequiredView(source, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
      target.mTvAdvanceMoney = finder.castView(view, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    // The id audit_band_line and the field mTvBandText are linked only by this pair of lines, so
    // renaming either side means editing the id argument, the field access and the description
    // text together.
    view = finder.findRequiredView(source, R.id.audit_band_line, "field 'mTvBandText'");
      target.mTvBandText = finder.castView(view, R.id.audit_band_line, "field 'mTvBandText'");
    // From here most of the layout is bound in repeated groups of the same shape: a title root, a
    // title text, a content root, a result image and a remark text, all keyed by a shared infix.
    // This first personal group has only a result image, a tip and a remark.
    view = finder.findRequiredView(source, R.id.ui_personal_result, "field 'mIvPersonalResult'");
      target.mIvPersonalResult = finder.castView(view, R.id.ui_personal_result, "field 'mIvPersonalResult'");
    view = finder.findRequiredView(source, R.id.ui_my_personal_tip, "field 'mTvPersonalTip'");
      target.mTvPersonalTip = finder.castView(view, R.id.ui_my_personal_tip, "field 'mTvPersonalTip'");
    view = finder.findRequiredView(source, R.id.ui_personal_remark, "field 'mTvPersonalRemark'");
      target.mTvPersonalRemark = finder.castView(view, R.id.ui_personal_remark, "field 'mTvPersonalRemark'");
    // The title root, title text and content root of the jxz group are bound as three separate
    // fields, so each one is reachable on its own from the activity.
    view = finder.findRequiredView(source, R.id.jd_jxz_title_root, "field 'mLljdJxzTitleRoot'");
      target.mLljdJxzTitleRoot = finder.castView(view, R.id.jd_jxz_title_root, "field 'mLljdJxzTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_jxz_title, "field 'mTvJxzTitle'");
      target.mTvJxzTitle = finder.castView(view, R.id.tv_jxz_title, "field 'mTvJxzTitle'");
    view = finder.findRequiredView(source, R.id.rl_jxz_root, "field 'mRlJxzRoot'");
      target.mRlJxzRoot = finder.castView(view, R.id.rl_jxz_root, "field 'mRlJxzRoot'");
    // Result image then remark text closes the jxz group; the xbxy, plus, trade, like and yzfhy
    // groups that follow repeat the same five-lookup order with their own infix.
    view = finder.findRequiredView(source, R.id.ui_jxz_result, "field 'mIvJxzResult'");
      target.mIvJxzResult = finder.castView(view, R.id.ui_jxz_result, "field 'mIvJxzResult'");
    view = finder.findRequiredView(source, R.id.ui_jxz_remark, "field 'mTvJxzRemark'");
      target.mTvJxzRemark = finder.castView(view, R.id.ui_jxz_remark, "field 'mTvJxzRemark'");
    view = finder.findRequiredView(source, R.id.jd_xbxy_title_root, "field 'mLlXbxyTitleRoot'");
      target.mLlXbxyTitleRoot = finder.castView(view, R.id.jd_xbxy_title_root, "field 'mLlXbxyTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_xbxy_title, "field 'mTvXbxyTitle'");
      target.mTvXbxyTitle = finder.castView(view, R.id.tv_xbxy_title, "field 'mTvXbxyTitle'");
    view = finder.findRequiredView(source, R.id.rl_xbxy_root, "field 'mRlXbxyRoot'");
      target.mRlXbxyRoot = finder.castView(view, R.id.rl_xbxy_root, "field 'mRlXbxyRoot'");
    view = finder.findRequiredView(source, R.id.ui_xbxy_result, "field 'mIvXbxyResult'");
      target.mIvXbxyResult = finder.castView(view, R.id.ui_xbxy_result, "field 'mIvXbxyResult'");
    view = finder.findRequiredView(source, R.id.ui_xbxy_remark, "field 'mTvXbxyRemark'");
      target.mTvXbxyRemark = finder.castView(view, R.id.ui_xbxy_remark, "field 'mTvXbxyRemark'");
    view = finder.findRequiredView(source, R.id.jd_plus_title_root, "field 'mLlPlusTitleRoot'");
      target.mLlPlusTitleRoot = finder.castView(view, R.id.jd_plus_title_root, "field 'mLlPlusTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_plus_title, "field 'mTvPlusTitle'");
      target.mTvPlusTitle = finder.castView(view, R.id.tv_plus_title, "field 'mTvPlusTitle'");
    view = finder.findRequiredView(source, R.id.rl_plus_root, "field 'mRlPlusRoot'");
      target.mRlPlusRoot = finder.castView(view, R.id.rl_plus_root, "field 'mRlPlusRoot'");
    view = finder.findRequiredView(source, R.id.ui_plus_result, "field 'mIvPlusResult'");
      target.mIvPlusResult = finder.castView(view, R.id.ui_plus_result, "field 'mIvPlusResult'");
    view = finder.findRequiredView(source, R.id.ui_plus_remark, "field 'mTvPlusRemark'");
      target.mTvPlusRemark = finder.castView(view, R.id.ui_plus_remark, "field 'mTvPlusRemark'");
    view = finder.findRequiredView(source, R.id.trade_title_root, "field 'mLlTradeTitleRoot'");
      target.mLlTradeTitleRoot = finder.castView(view, R.id.trade_title_root, "field 'mLlTradeTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_trade_title, "field 'mTvTradeTitle'");
      target.mTvTradeTitle = finder.castView(view, R.id.tv_trade_title, "field 'mTvTradeTitle'");
    view = finder.findRequiredView(source, R.id.rl_trade_root, "field 'mRlTradeRoot'");
      target.mRlTradeRoot = finder.castView(view, R.id.rl_trade_root, "field 'mRlTradeRoot'");
    view = finder.findRequiredView(source, R.id.ui_trade_result, "field 'mIvTradeResult'");
      target.mIvTradeResult = finder.castView(view, R.id.ui_trade_result, "field 'mIvTradeResult'");
    view = finder.findRequiredView(source, R.id.ui_trade_remark, "field 'mTvTradeRemark'");
      target.mTvTradeRemark = finder.castView(view, R.id.ui_trade_remark, "field 'mTvTradeRemark'");
    view = finder.findRequiredView(source, R.id.jd_like_title_root, "field 'mLlLikeTitleRoot'");
      target.mLlLikeTitleRoot = finder.castView(view, R.id.jd_like_title_root, "field 'mLlLikeTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_like_title, "field 'mTvLikeTitle'");
      target.mTvLikeTitle = finder.castView(view, R.id.tv_like_title, "field 'mTvLikeTitle'");
    view = finder.findRequiredView(source, R.id.rl_like_root, "field 'mRlLikeRoot'");
      target.mRlLikeRoot = finder.castView(view, R.id.rl_like_root, "field 'mRlLikeRoot'");
    view = finder.findRequiredView(source, R.id.ui_like_result, "field 'mIvLikeResult'");
      target.mIvLikeResult = finder.castView(view, R.id.ui_like_result, "field 'mIvLikeResult'");
    view = finder.findRequiredView(source, R.id.ui_like_remark, "field 'mTvLikeRemark'");
      target.mTvLikeRemark = finder.castView(view, R.id.ui_like_remark, "field 'mTvLikeRemark'");
    view = finder.findRequiredView(source, R.id.yzfhy_title_root, "field 'mLlYzfhyTitleRoot'");
      target.mLlYzfhyTitleRoot = finder.castView(view, R.id.yzfhy_title_root, "field 'mLlYzfhyTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_yzfhy_title, "field 'mTvYzfhyTitle'");
      target.mTvYzfhyTitle = finder.castView(view, R.id.tv_yzfhy_title, "field 'mTvYzfhyTitle'");
    view = finder.findRequiredView(source, R.id.rl_yzfhy_root, "field 'mRlYzfhyRoot'");
      target.mRlYzfhyRoot = finder.castView(view, R.id.rl_yzfhy_root, "field 'mRlYzfhyRoot'");
    view = finder.findRequiredView(source, R.id.ui_yzfhy_result, "field 'mIvYzfhyResult'");
      target.mIvYzfhyResult = finder.castView(view, R.id.ui_yzfhy_result, "field 'mIvYzfhyResult'");
    view = finder.findRequiredView(source, R.id.ui_yzfhy_remark, "field 'mTvYzfhyRemark'");
      target.mTvYzfhyRemark = finder.castView(view, R.id.ui_yzfhy_remark, "field 'mTvYzfhyRemark'");
    // The sc group breaks the five-view pattern: its content root uses an ll_ id while the field
    // carries the mRl prefix. It also adds a tip, a second look row with its own result image, and
    // a submit-pic button.
    view = finder.findRequiredView(source, R.id.sc_title_root, "field 'mLlScTitleRoot'");
      target.mLlScTitleRoot = finder.castView(view, R.id.sc_title_root, "field 'mLlScTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_sc_title, "field 'mTvScTitle'");
      target.mTvScTitle = finder.castView(view, R.id.tv_sc_title, "field 'mTvScTitle'");
    // ll_sc_root feeds mRlScRoot; the field prefix does not match the id, and only the id argument
    // decides which view is found.
    view = finder.findRequiredView(source, R.id.ll_sc_root, "field 'mRlScRoot'");
      target.mRlScRoot = finder.castView(view, R.id.ll_sc_root, "field 'mRlScRoot'");
    // Both result images of the sc group use favorite ids rather than sc ids; as everywhere here,
    // the id argument alone picks the view.
    view = finder.findRequiredView(source, R.id.ui_favorite_result, "field 'mIvFavoriteResult'");
      target.mIvFavoriteResult = finder.castView(view, R.id.ui_favorite_result, "field 'mIvFavoriteResult'");
    view = finder.findRequiredView(source, R.id.ui_sc_1_tip, "field 'mTvSctip1'");
      target.mTvSctip1 = finder.castView(view, R.id.ui_sc_1_tip, "field 'mTvSctip1'");
    view = finder.findRequiredView(source, R.id.ll_favorite_look_root, "field 'mLlFavoriteLookRoot'");
      target.mLlFavoriteLookRoot = finder.castView(view, R.id.ll_favorite_look_root, "field 'mLlFavoriteLookRoot'");
    view = finder.findRequiredView(source, R.id.ui_favorite_look_result, "field 'mIvFavoriteLookResult'");
      target.mIvFavoriteLookResult = finder.castView(view, R.id.ui_favorite_look_result, "field 'mIvFavoriteLookResult'");
    view = finder.findRequiredView(source, R.id.ui_favorite_remark, "field 'mTvFavoriteRemark'");
      target.mTvFavoriteRemark = finder.castView(view, R.id.ui_favorite_remark, "field 'mTvFavoriteRemark'");
    // The submit-pic buttons of the sc, gz and browse groups are bound only as fields. No listener
    // is set on them in this binder, so any click handling for them comes from elsewhere.
    view = finder.findRequiredView(source, R.id.ui_task_sc_submit_pic, "field 'mBtTaskScSubmitPic'");
      target.mBtTaskScSubmitPic = finder.castView(view, R.id.ui_task_sc_submit_pic, "field 'mBtTaskScSubmitPic'");
    // The gz title root field has no mLl prefix. Its body holds three rows for user, shop and
    // brand, and each row has a result image and a numbered tip.
    view = finder.findRequiredView(source, R.id.gz_title_root, "field 'mGzTitleRoot'");
      target.mGzTitleRoot = finder.castView(view, R.id.gz_title_root, "field 'mGzTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_gz_title, "field 'mTvGzTitle'");
      target.mTvGzTitle = finder.castView(view, R.id.tv_gz_title, "field 'mTvGzTitle'");
    view = finder.findRequiredView(source, R.id.ll_gz_root, "field 'mRlGzRoot'");
      target.mRlGzRoot = finder.castView(view, R.id.ll_gz_root, "field 'mRlGzRoot'");
    view = finder.findRequiredView(source, R.id.ll_follow_user_root, "field 'mLlGzUserRoot'");
      target.mLlGzUserRoot = finder.castView(view, R.id.ll_follow_user_root, "field 'mLlGzUserRoot'");
    view = finder.findRequiredView(source, R.id.ui_follow_user_result, "field 'mIvFollowUserResult'");
      target.mIvFollowUserResult = finder.castView(view, R.id.ui_follow_user_result, "field 'mIvFollowUserResult'");
    view = finder.findRequiredView(source, R.id.ui_gz_1_tip, "field 'mTvGztip1'");
      target.mTvGztip1 = finder.castView(view, R.id.ui_gz_1_tip, "field 'mTvGztip1'");
    // The shop row of gz binds its result image directly, with no root container field of its own,
    // unlike the user and brand rows around it.
    view = finder.findRequiredView(source, R.id.ui_follow_shop_result, "field 'mIvFollowShopResult'");
      target.mIvFollowShopResult = finder.castView(view, R.id.ui_follow_shop_result, "field 'mIvFollowShopResult'");
    view = finder.findRequiredView(source, R.id.ui_gz_2_tip, "field 'mTvGztip2'");
      target.mTvGztip2 = finder.castView(view, R.id.ui_gz_2_tip, "field 'mTvGztip2'");
    view = finder.findRequiredView(source, R.id.ll_follow_brand_root, "field 'mLlGzBrandRoot'");
      target.mLlGzBrandRoot = finder.castView(view, R.id.ll_follow_brand_root, "field 'mLlGzBrandRoot'");
    view = finder.findRequiredView(source, R.id.ui_follow_brand_result, "field 'mIvFollowBrandResult'");
      target.mIvFollowBrandResult = finder.castView(view, R.id.ui_follow_brand_result, "field 'mIvFollowBrandResult'");
    view = finder.findRequiredView(source, R.id.ui_gz_3_tip, "field 'mTvGztip3'");
      target.mTvGztip3 = finder.castView(view, R.id.ui_gz_3_tip, "field 'mTvGztip3'");
    view = finder.findRequiredView(source, R.id.ui_follow_remark, "field 'mTvFollowRemark'");
      target.mTvFollowRemark = finder.castView(view, R.id.ui_follow_remark, "field 'mTvFollowRemark'");
    // This field starts with a lower-case mbt, unlike mBtTaskScSubmitPic and mBtBrowseSubmitPic;
    // the binder writes to that exact spelling, so it must match the activity's declaration
    // character for character.
    view = finder.findRequiredView(source, R.id.ui_task_gz_submit_pic, "field 'mbtGzSubmitPic'");
      target.mbtGzSubmitPic = finder.castView(view, R.id.ui_task_gz_submit_pic, "field 'mbtGzSubmitPic'");
    // The browse group mirrors gz with three rows: a main row, a shop row and a note row. Each has
    // a result image and a numbered tip, and the group ends with a remark text and a submit-pic
    // button.
    view = finder.findRequiredView(source, R.id.browse_title_root, "field 'mLlBrowseTitleRoot'");
      target.mLlBrowseTitleRoot = finder.castView(view, R.id.browse_title_root, "field 'mLlBrowseTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_browse_title, "field 'mTvBrowseTitle'");
      target.mTvBrowseTitle = finder.castView(view, R.id.tv_browse_title, "field 'mTvBrowseTitle'");
    view = finder.findRequiredView(source, R.id.ll_browse_root, "field 'mRlBrowseRoot'");
      target.mRlBrowseRoot = finder.castView(view, R.id.ll_browse_root, "field 'mRlBrowseRoot'");
    view = finder.findRequiredView(source, R.id.ui_browse_result, "field 'mIvBrowseResult'");
      target.mIvBrowseResult = finder.castView(view, R.id.ui_browse_result, "field 'mIvBrowseResult'");
    view = finder.findRequiredView(source, R.id.ui_browse_1_tip, "field 'mTvBrowsetip1'");
      target.mTvBrowsetip1 = finder.castView(view, R.id.ui_browse_1_tip, "field 'mTvBrowsetip1'");
    // mLlBorwseShopRoot is spelled with Borwse; the binder and the activity must keep that same
    // spelling or the field access does not compile.
    view = finder.findRequiredView(source, R.id.ll_browse_shop_root, "field 'mLlBorwseShopRoot'");
      target.mLlBorwseShopRoot = finder.castView(view, R.id.ll_browse_shop_root, "field 'mLlBorwseShopRoot'");
    view = finder.findRequiredView(source, R.id.ui_browse_shop_result, "field 'mIvBrowseShopResult'");
      target.mIvBrowseShopResult = finder.castView(view, R.id.ui_browse_shop_result, "field 'mIvBrowseShopResult'");
    view = finder.findRequiredView(source, R.id.ui_browse_2_tip, "field 'mTvBrowsetip2'");
      target.mTvBrowsetip2 = finder.castView(view, R.id.ui_browse_2_tip, "field 'mTvBrowsetip2'");
    view = finder.findRequiredView(source, R.id.ll_browse_note_root, "field 'mLlBrowseNoteRoot'");
      target.mLlBrowseNoteRoot = finder.castView(view, R.id.ll_browse_note_root, "field 'mLlBrowseNoteRoot'");
    view = finder.findRequiredView(source, R.id.ui_browse_note_result, "field 'mIvBrowseNoteResult'");
      target.mIvBrowseNoteResult = finder.castView(view, R.id.ui_browse_note_result, "field 'mIvBrowseNoteResult'");
    view = finder.findRequiredView(source, R.id.ui_browse_3_tip, "field 'mTvBrowsetip3'");
      target.mTvBrowsetip3 = finder.castView(view, R.id.ui_browse_3_tip, "field 'mTvBrowsetip3'");
    view = finder.findRequiredView(source, R.id.ui_browse_remark, "field 'mTvBrowseRemark'");
      target.mTvBrowseRemark = finder.castView(view, R.id.ui_browse_remark, "field 'mTvBrowseRemark'");
    view = finder.findRequiredView(source, R.id.ui_task_browse_submit_pic, "field 'mBtBrowseSubmitPic'");
      target.mBtBrowseSubmitPic = finder.castView(view, R.id.ui_task_browse_submit_pic, "field 'mBtBrowseSubmitPic'");
    // The tksh, rate, yclyy and gys groups go back to the plain title root, title, content root,
    // result and remark pattern; tksh adds a tip text between result and remark.
    view = finder.findRequiredView(source, R.id.tksh_title_root, "field 'mLlTkshTitleRoot'");
      target.mLlTkshTitleRoot = finder.castView(view, R.id.tksh_title_root, "field 'mLlTkshTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_tksh_title, "field 'mTvTkshTitle'");
      target.mTvTkshTitle = finder.castView(view, R.id.tv_tksh_title, "field 'mTvTkshTitle'");
    view = finder.findRequiredView(source, R.id.rl_tksh_root, "field 'mRlTkshRoot'");
      target.mRlTkshRoot = finder.castView(view, R.id.rl_tksh_root, "field 'mRlTkshRoot'");
    view = finder.findRequiredView(source, R.id.ui_tksh_result, "field 'mIvTkshResult'");
      target.mIvTkshResult = finder.castView(view, R.id.ui_tksh_result, "field 'mIvTkshResult'");
    view = finder.findRequiredView(source, R.id.ui_my_tksh_tip, "field 'mTvTkshTip'");
      target.mTvTkshTip = finder.castView(view, R.id.ui_my_tksh_tip, "field 'mTvTkshTip'");
    view = finder.findRequiredView(source, R.id.ui_tksh_remark, "field 'mTvTkshRemark'");
      target.mTvTkshRemark = finder.castView(view, R.id.ui_tksh_remark, "field 'mTvTkshRemark'");
    view = finder.findRequiredView(source, R.id.rate_title_root, "field 'mLlRateTitleRoot'");
      target.mLlRateTitleRoot = finder.castView(view, R.id.rate_title_root, "field 'mLlRateTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_rate_title, "field 'mTvRateTitle'");
      target.mTvRateTitle = finder.castView(view, R.id.tv_rate_title, "field 'mTvRateTitle'");
    view = finder.findRequiredView(source, R.id.rl_rate_root, "field 'mRlRateRoot'");
      target.mRlRateRoot = finder.castView(view, R.id.rl_rate_root, "field 'mRlRateRoot'");
    view = finder.findRequiredView(source, R.id.ui_rate_result, "field 'mIvRateResult'");
      target.mIvRateResult = finder.castView(view, R.id.ui_rate_result, "field 'mIvRateResult'");
    view = finder.findRequiredView(source, R.id.ui_rate_remark, "field 'mTvRateRemark'");
      target.mTvRateRemark = finder.castView(view, R.id.ui_rate_remark, "field 'mTvRateRemark'");
    view = finder.findRequiredView(source, R.id.yclyy_title_root, "field 'mLlYclyyTitleRoot'");
      target.mLlYclyyTitleRoot = finder.castView(view, R.id.yclyy_title_root, "field 'mLlYclyyTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_yclyy_title, "field 'mTvYclyyTitle'");
      target.mTvYclyyTitle = finder.castView(view, R.id.tv_yclyy_title, "field 'mTvYclyyTitle'");
    view = finder.findRequiredView(source, R.id.rl_yclyy_root, "field 'mRlYclyyRoot'");
      target.mRlYclyyRoot = finder.castView(view, R.id.rl_yclyy_root, "field 'mRlYclyyRoot'");
    view = finder.findRequiredView(source, R.id.ui_yclyy_result, "field 'mIvYclyyResult'");
      target.mIvYclyyResult = finder.castView(view, R.id.ui_yclyy_result, "field 'mIvYclyyResult'");
    view = finder.findRequiredView(source, R.id.ui_yclyy_remark, "field 'mTvYclyyRemark'");
      target.mTvYclyyRemark = finder.castView(view, R.id.ui_yclyy_remark, "field 'mTvYclyyRemark'");
    view = finder.findRequiredView(source, R.id.gys_title_root, "field 'mLlGysTitleRoot'");
      target.mLlGysTitleRoot = finder.castView(view, R.id.gys_title_root, "field 'mLlGysTitleRoot'");
    view = finder.findRequiredView(source, R.id.tv_gys_title, "field 'mTvGysTitle'");
      target.mTvGysTitle = finder.castView(view, R.id.tv_gys_title, "field 'mTvGysTitle'");
    view = finder.findRequiredView(source, R.id.rl_gys_root, "field 'mRlGysRoot'");
      target.mRlGysRoot = finder.castView(view, R.id.rl_gys_root, "field 'mRlGysRoot'");
    view = finder.findRequiredView(source, R.id.ui_gys_result, "field 'mIvGysResult'");
      target.mIvGysResult = finder.castView(view, R.id.ui_gys_result, "field 'mIvGysResult'");
    view = finder.findRequiredView(source, R.id.ui_gys_remark, "field 'mTvGysRemark'");
      target.mTvGysRemark = finder.castView(view, R.id.ui_gys_remark, "field 'mTvGysRemark'");
    // The audit remark root and its text are bound after all the groups; the rl_ id again feeds a
    // field with the mLl prefix.
    view = finder.findRequiredView(source, R.id.rl_audit_remark_root, "field 'mLlAuditRemarkRoot'");
      target.mLlAuditRemarkRoot = finder.castView(view, R.id.rl_audit_remark_root, "field 'mLlAuditRemarkRoot'");
    view = finder.findRequiredView(source, R.id.ui_audit_remark_str, "field 'mTvAuditRemark'");
      target.mTvAuditRemark = finder.castView(view, R.id.ui_audit_remark_str, "field 'mTvAuditRemark'");
    // ui_band_name is bound separately from mTvBandText and uses the raw id as its field name.
    view = finder.findRequiredView(source, R.id.ui_band_name, "field 'ui_band_name'");
      target.ui_band_name = finder.castView(view, R.id.ui_band_name, "field 'ui_band_name'");
    // This id serves both a field and a click method, so the description names both; a missing
    // view produces one message covering both uses.
    view = finder.findRequiredView(source, R.id.ui_submit_apply, "field 'ui_submit_apply' and method 'submitApply'");
      // The field is assigned first and the listener is set next on the same reference, so the
      // field and the click handler are tied to the same widget instance.
      target.ui_submit_apply = finder.castView(view, R.id.ui_submit_apply, "field 'ui_submit_apply'");
    // DebouncingOnClickListener forwards a click to doClick and ignores further clicks until it
    // re-enables on a later main-thread pass. This keeps a quick double tap from reaching
    // submitApply twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        // submitApply takes no arguments, so the clicked view p0 is not passed on.
        target.submitApply();
      }
    });
    // The back, copy-task-id and audit-why views are bound only for their clicks. No field holds
    // these views, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.back();
      }
    });
    // copyTaskId gets no view argument, unlike doWhyHelp below; it is wired with the same
    // lookup-then-listener order as the back button.
    view = finder.findRequiredView(source, R.id.ui_copy_taskId, "method 'copyTaskId'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.copyTaskId();
      }
    });
    // doAuditWhy has a handler of its own and is not routed through doWhyHelp, even though its id
    // follows the same why naming.
    view = finder.findRequiredView(source, R.id.ui_audit_why, "method 'doAuditWhy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doAuditWhy();
      }
    });
    // From here the why buttons of fourteen groups all call the same doWhyHelp and pass it the
    // clicked view p0. That view is the only thing that tells these fourteen calls apart.
    view = finder.findRequiredView(source, R.id.ui_personal_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        // None of the why views is stored in a field, so p0 is the only way doWhyHelp can reach
        // the button that was pressed.
        target.doWhyHelp(p0);
      }
    });
    // Same handler as the personal button. Adding a help button for a new group means repeating
    // this lookup-and-listener pair with its own id, and doWhyHelp then has to recognise that
    // view.
    view = finder.findRequiredView(source, R.id.ui_jxz_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_xbxy_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_plus_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_trade_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_yzfhy_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_sc_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_gz_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_like_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_browse_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_tksh_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_yclyy_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_rate_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    // The gys help button is the last lookup; because every lookup is required, a layout missing
    // any of these fourteen ids throws before this listener is set.
    view = finder.findRequiredView(source, R.id.ui_gys_why, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null, so the target stops holding its views. It
   * performs no lookups and only assigns, so it completes even if bind had thrown partway and left
   * later fields unset. Click listeners set in bind stay on their views, since nothing here
   * touches them.
   */
  @Override public void unbind(T target) {
    // After unbind, any code on the target that reads these fields without a null check throws a
    // NullPointerException, so view access must stop once this runs.
    target.mTvHeadeTitle = null;
    target.mIvPic = null;
    target.mIvHaoPing = null;
    target.mIvReturnChannel = null;
    target.ui_audit = null;
    target.mTvTaskId = null;
    target.mTvSellerWW = null;
    target.mTvCommission = null;
    target.mTvTradeType = null;
    target.mTvAdvanceMoney = null;
    target.mTvBandText = null;
    target.mIvPersonalResult = null;
    target.mTvPersonalTip = null;
    target.mTvPersonalRemark = null;
    target.mLljdJxzTitleRoot = null;
    target.mTvJxzTitle = null;
    target.mRlJxzRoot = null;
    target.mIvJxzResult = null;
    target.mTvJxzRemark = null;
    target.mLlXbxyTitleRoot = null;
    target.mTvXbxyTitle = null;
    target.mRlXbxyRoot = null;
    target.mIvXbxyResult = null;
    target.mTvXbxyRemark = null;
    target.mLlPlusTitleRoot = null;
    target.mTvPlusTitle = null;
    target.mRlPlusRoot = null;
    target.mIvPlusResult = null;
    target.mTvPlusRemark = null;
    target.mLlTradeTitleRoot = null;
    target.mTvTradeTitle = null;
    target.mRlTradeRoot = null;
    target.mIvTradeResult = null;
    target.mTvTradeRemark = null;
    target.mLlLikeTitleRoot = null;
    target.mTvLikeTitle = null;
    target.mRlLikeRoot = null;
    target.mIvLikeResult = null;
    target.mTvLikeRemark = null;
    target.mLlYzfhyTitleRoot = null;
    target.mTvYzfhyTitle = null;
    target.mRlYzfhyRoot = null;
    target.mIvYzfhyResult = null;
    target.mTvYzfhyRemark = null;
    target.mLlScTitleRoot = null;
    target.mTvScTitle = null;
    target.mRlScRoot = null;
    target.mIvFavoriteResult = null;
    target.mTvSctip1 = null;
    target.mLlFavoriteLookRoot = null;
    target.mIvFavoriteLookResult = null;
    target.mTvFavoriteRemark = null;
    target.mBtTaskScSubmitPic = null;
    target.mGzTitleRoot = null;
    target.mTvGzTitle = null;
    target.mRlGzRoot = null;
    target.mLlGzUserRoot = null;
    target.mIvFollowUserResult = null;
    target.mTvGztip1 = null;
    target.mIvFollowShopResult = null;
    target.mTvGztip2 = null;
    target.mLlGzBrandRoot = null;
    target.mIvFollowBrandResult = null;
    target.mTvGztip3 = null;
    target.mTvFollowRemark = null;
    target.mbtGzSubmitPic = null;
    target.mLlBrowseTitleRoot = null;
    target.mTvBrowseTitle = null;
    target.mRlBrowseRoot = null;
    target.mIvBrowseResult = null;
    target.mTvBrowsetip1 = null;
    target.mLlBorwseShopRoot = null;
    target.mIvBrowseShopResult = null;
    target.mTvBrowsetip2 = null;
    target.mLlBrowseNoteRoot = null;
    target.mIvBrowseNoteResult = null;
    target.mTvBrowsetip3 = null;
    target.mTvBrowseRemark = null;
    target.mBtBrowseSubmitPic = null;
    target.mLlTkshTitleRoot = null;
    target.mTvTkshTitle = null;
    target.mRlTkshRoot = null;
    target.mIvTkshResult = null;
    target.mTvTkshTip = null;
    target.mTvTkshRemark = null;
    target.mLlRateTitleRoot = null;
    target.mTvRateTitle = null;
    target.mRlRateRoot = null;
    target.mIvRateResult = null;
    target.mTvRateRemark = null;
    target.mLlYclyyTitleRoot = null;
    target.mTvYclyyTitle = null;
    target.mRlYclyyRoot = null;
    target.mIvYclyyResult = null;
    target.mTvYclyyRemark = null;
    target.mLlGysTitleRoot = null;
    target.mTvGysTitle = null;
    target.mRlGysRoot = null;
    target.mIvGysResult = null;
    target.mTvGysRemark = null;
    target.mLlAuditRemarkRoot = null;
    target.mTvAuditRemark = null;
    target.ui_band_name = null;
    // ui_submit_apply is cleared last, matching its place as the last field bound; the count of
    // fields cleared here equals the count assigned in bind.
    target.ui_submit_apply = null;
  }
}
