/*
 * Creates a SweetAlertDialog from one of four wrapper type constants, translating each to the
 * dialog's own type code, then applies a fixed progress bar color, the title and non-cancelable
 * behavior.
 */
package com.norledor.app.warpper;

import android.app.Activity;
import android.graphics.Color;

import com.norledor.app.dialog.sweetalert.SweetAlertDialog;

public final class SweetAlertDialogWrapper {
    public static final  int WARNING  = 2;
    public static final  int SUCCESS  = 1;
    public static final  int NORMAL   = 0;
    public static final  int PROGRESS = 3;


    // Maps the wrapper's type to the SweetAlertDialog type code
    private static int getType(int type) {
        // NORMAL and any unrecognized value keep code 0; for example SUCCESS (1) becomes 2 and
        // PROGRESS (3) becomes 5.
        int dialogType = 0;
        switch (type) {
            case SUCCESS:
                dialogType = 2;
                break;
            case WARNING:
                dialogType = 3;
                break;
            case PROGRESS:
                dialogType = 5;
                break;
            default:
                break;
        }
        return dialogType;
    }


    public static SweetAlertDialog getSweetAlertDialog(Activity cxt, int type, String titleText) {
        SweetAlertDialog sad = new SweetAlertDialog(cxt, getType(type));

        sad.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sad.setTitleText(titleText);
        sad.setCancelable(false);
        return sad;
    }
}
