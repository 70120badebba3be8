/*
 * Loads an image from a URL into an ImageView through Picasso, and makes no request when
 * StringUtils.isEmpty reports the URL empty.
 */
package com.norledor.app.warpper;

import android.content.Context;
import android.widget.ImageView;

import com.norledor.app.util.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * Description: Picasso_Wrapper
 */
public class PicassoWrapper {

    public static void display(Context context, String url, ImageView target){
        if (!StringUtils.isEmpty(url)) {
            Picasso.with(context).load(url).into(target);
        }
    }


    public static void display(Context context, String url, ImageView target, int width, int height){
        if (!StringUtils.isEmpty(url)) {
            // Picasso resizes the decoded image to width by height pixels before setting it on the
            // target.
            Picasso.with(context)
                   .load(url)
                   .resize(width, height)
                   .into(target);
        }
    }

}
