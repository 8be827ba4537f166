/*
 * Replaces the inherited spinner with a single ImageView that fills the splash and center-crops a
 * bitmap decoded from the named asset file.
 */
package com.tencent.luggage.wxa.SaaA.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.tencent.luggage.wxa.SaaA.R
import com.tencent.mm.plugin.appbrand.AppBrandRuntime

/** The loading splash with the app's own image (a file in its assets) over the spinner's place. */
@SuppressLint("ViewConstructor")
class SaaAUILoadingSplashImage(context: Context, runtime: AppBrandRuntime, val image: String) : SaaAUILoadingSplash(context, runtime) {
    init {
        // The parent's init has already added the ProgressBar. Removing it here leaves the image
        // as the only child.
        removeAllViews()
        addView(ImageView(context).apply {
            id = R.id.saaa_splash_image
            scaleType = ImageView.ScaleType.CENTER_CROP
            // use closes the asset stream after decoding. A missing asset makes open throw from
            // the constructor.
            context.assets.open(image).use { setImageBitmap(BitmapFactory.decodeStream(it)) }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
