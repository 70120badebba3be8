/*
 * Uses the same flow as the other three-image variant, but under keys 612, 613 and 614. Exactly
 * three paths from Bimp.drr are copied with FileUtils.uploadCopy and uploaded in order on one
 * reused UploadImageContext, and only the third upload sends isLast as true.
 */
package com.norledor.app.design.mulupload;

import android.content.Context;

import com.norledor.app.design.UploadImageContext;
import com.norledor.app.util.Bimp;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.warpper.UploadManagerWrapper;

public class TaskOtherAddItem2 implements ReceiveMulUploadStrategy {

	@Override
	public void receive(Context context, String token, int taskId,
			UploadManagerWrapper.UploadManagerListener listener) {
		UploadImageContext context2 = new UploadImageContext(0);
		// An image that cannot be copied is uploaded from its own path; any other exception
		// stops the remaining uploads silently.
		try {
			// With two or four selected paths, nothing is uploaded at all.
			if ((Bimp.drr != null) && (Bimp.drr.size() > 0) && Bimp.drr.size() == 3){
				boolean isLast = false;
				
				for (int i = 0, size = Bimp.drr.size(); i < size; i++) {
					String path = Bimp.drr.get(i);
					String fullPath = FileUtils.uploadCopy(context, path);
					// No default branch is needed here, because the size check keeps i within 0 to
					// 2.
					switch (i) {
					case 0 :
						context2.setKey(612);
						break;
					case 1 :
						context2.setKey(613);
						break;
					case 2 :
						isLast = true;
						context2.setKey(614);
						break;
					}
					context2.upload(token, isLast, taskId, fullPath, 0, listener);
				}
			}
		} catch (Exception e) {
		} 
	}

}
