/*
 * Wraps one Glide load behind a single shared instance: loadImage ties the request to the given
 * context, puts url into the view, and when useCache is false skips only Glide's memory cache, not
 * its disk cache.
 */
package com.pelmenex.lib_common.images

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads images into views with Glide. */
class ImageUtils private constructor() {

    /** Shows url in view; without useCache it is fetched again rather than taken from memory. */
    fun loadImage(context: Context, view: ImageView, url: String?, useCache: Boolean) {
        Glide.with(context).load(url).skipMemoryCache(!useCache).into(view)
    }

    companion object {
        private val instance = ImageUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
