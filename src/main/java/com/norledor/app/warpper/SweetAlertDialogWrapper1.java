/*
 * Builds a SweetAlertDialog1 for the given image URL with a fixed progress bar color, and makes it
 * non-cancelable so the back key doesn't dismiss it.
 */
package com.norledor.app.warpper;

import android.app.Activity;
import android.graphics.Color;

import com.norledor.app.dialog.sweetalert.SweetAlertDialog1;

public class SweetAlertDialogWrapper1 {


    public static SweetAlertDialog1 getSweetAlertDialog(Activity cxt,String img_url) {
        SweetAlertDialog1 sad = new SweetAlertDialog1(cxt, img_url);
        sad.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sad.setCancelable(false);
        return sad;
    }
}
