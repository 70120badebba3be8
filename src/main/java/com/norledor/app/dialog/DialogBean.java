/*
 * Carries the texts and the UAlter callbacks for a confirm/cancel dialog. The title, confirm and
 * cancel getters fall back to fixed default texts when the stored value is empty according to
 * StringUtils.isEmpty. Content and both callbacks are returned exactly as stored, so they may be
 * null.
 */
package com.norledor.app.dialog;

import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;

public class DialogBean {

	private String       titleStr;
	private String       contentStr;
	private String       confirmStr;
	private String       cancelStr;
	private UAlter.IConfirmDialog iConfirmDialog;
	private UAlter.ICancelDialog iCancelDialog;

	public void setCancelStr(String cancelStr) {
		this.cancelStr = cancelStr;
	}

	public void setConfirmStr(String confirmStr) {
		this.confirmStr = confirmStr;
	}

	public void setContentStr(String contentStr) {
		this.contentStr = contentStr;
	}

	public void setiCancelDialog(UAlter.ICancelDialog iCancelDialog) {
		this.iCancelDialog = iCancelDialog;
	}

	public void setiConfirmDialog(UAlter.IConfirmDialog iConfirmDialog) {
		this.iConfirmDialog = iConfirmDialog;
	}

	public void setTitleStr(String titleStr) {
		this.titleStr = titleStr;
	}

	public String getCancelStr() {
		// An unset cancel label yields the fixed default text instead of null, so callers can show
		// it directly.
		return StringUtils.isEmpty(cancelStr) ? "取消" : cancelStr;
	}

	public String getConfirmStr() {
		return StringUtils.isEmpty(confirmStr) ? "确定" : confirmStr;
	}

	public String getContentStr() {
		return contentStr;
	}

	public UAlter.ICancelDialog iCancelDialog() {
		return iCancelDialog;
	}

	public UAlter.IConfirmDialog iConfirmDialog() {
		return iConfirmDialog;
	}

	public String getTitleStr() {
		return StringUtils.isEmpty(titleStr) ? "提示" : titleStr;
	}
}
