/*
 * Binds a mixed list of dial-customisation choices into a RecyclerView through
 * BaseMultiItemQuickAdapter, picking the layout by each entity's view type: single images, rows
 * holding two image marks, and colour swatches. Every bind sizes and shapes the frame from mWidth,
 * mHeight and mShape, loads images with Glide, and paints the frame or stroke according to the
 * model's choose or check flag. Selection is single across the list: a click marks its own model,
 * clears the previously chosen model, calls notifyDataSetChanged, and reports the pick through
 * onImgClickListener together with mNameId. The click itself does not move lastSelectPosition or
 * lastSelectMark; the rebind that follows rewrites them when the newly chosen row is drawn.
 */
package com.pelmenex.device_module.device_setting.newdial.adapter

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeColorModel
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageModel
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageScaleModel
import com.pelmenex.device_module.device_setting.newdial.model.Mark
import com.pelmenex.device_module.device_setting.newdial.model.Shape
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

/**
 * mNameId is passed back unchanged as the first argument of every ImgClickListener callback, so
 * one listener can tell several adapters apart. The casts in convert and in the click handlers
 * rely on each entry's item type matching its model class.
 */
class DialFreeAdapter(data: MutableList<MultiItemEntity>,val mNameId :String) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Position of the selected entry, shared by all three row kinds. Init resets it to -1, meaning
     * unknown, so this 0 is never seen. Binding a chosen row writes it, and click handlers read it
     * to find the entry to clear.
     */
    var lastSelectPosition = 0
    // Which mark (1 or 2) of the selected scale item is chosen
    var lastSelectMark = 0

    /**
     * View-type keys registered with addItemType in init and switched on in convert. A model whose
     * item type is none of these binds nothing and only logs.
     */
    companion object {

        @JvmStatic
        val IMG_ITEM = 1
        @JvmStatic
        val IMG_SCALE_ITEM = 2
        @JvmStatic
        val COLOR_ITEM = 3
    }

    /**
     * Only image rows subtract this from adapterPosition when they store and compare
     * lastSelectPosition. Scale and color rows use adapterPosition as it is.
     */
    var headNum = 0

    var lastTime = 0L

    /**
     * Must be assigned before the first click on any row. Every click handler calls it without a
     * check, and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var onImgClickListener: ImgClickListener

    /**
     * Frame size in pixels, applied to each row's layoutParams during bind. Init sets 320 by 360
     * with a square shape.
     */
    var mWidth = 0
    var mHeight = 0
    var mShape :Shape = Shape.SQUARE

    /**
     * Only stores the values. Rows already on screen keep their old size and shape until they are
     * bound again, for example after notifyDataSetChanged.
     */
    fun setWidthAndHeight(width: Int, height: Int, shape: Shape) {
        mWidth = width
        mHeight = height
        mShape = shape
    }

    init {
        mWidth = 320
        mHeight = 360
        mShape = Shape.SQUARE
        addItemType(IMG_ITEM, R.layout.adapter_dial_free_child_item)
        addItemType(IMG_SCALE_ITEM, R.layout.adapter_dial_free_scale_item)

        addItemType(COLOR_ITEM, R.layout.adapter_dial_free_clolr_item)

        // Both trackers start at -1, so the first click in a list falls back to searching data for
        // an already chosen model.
        lastSelectPosition = -1
        lastSelectMark = -1
    }

    override fun getItem(position: Int): MultiItemEntity? {
        return super.getItem(position)
    }

    /**
     * Casts the entity by its view type and hands it to the matching show method. For an unknown
     * type it only logs, and the recycled view keeps whatever it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.getItemViewType()) {
            IMG_ITEM -> {

                showImgView(helper, (item as DialFreeImageModel))

            }
            IMG_SCALE_ITEM -> {
                showImgScaleView(helper, (item as DialFreeImageScaleModel))
            }
            COLOR_ITEM -> {
                showColorView(helper, (item as DialFreeColorModel))
            }
            else -> {
                AwLog.i("DialDev", "表盘图形没有匹配内容")
            }
        }
    }

    /**
     * Binds a row holding two marks side by side. Each half is sized, shaped and filled the same
     * way. Selection is tracked per half through chooseType 1 or 2, so one row can hold the
     * selection on either mark.
     */
    private fun showImgScaleView(helper: BaseViewHolder, imageScaleModel: DialFreeImageScaleModel) {
        val layout1 = helper.getView<ConstraintLayout>(R.id.scale_image_1)

        layout1.layoutParams.width = mWidth
        layout1.layoutParams.height =mHeight

        // The frame's background must be a GradientDrawable. Its shape and fill colour are changed
        // in place to draw the frame and the selection highlight.
        val gradientDrawable1 = layout1.background as GradientDrawable

        val image1 = layout1.findViewById<ImageView>(R.id.image_inside_layout)
        if(mShape == Shape.SQUARE){
            gradientDrawable1.shape = GradientDrawable.RECTANGLE
            image1.setBackgroundColor(ContextCompat.getColor(mContext,R.color.device_module_dial_bg))
        }else{
            gradientDrawable1.shape = GradientDrawable.OVAL
            image1.setBackgroundResource(R.drawable.dial_img_up_circle)
        }

        val view1 = helper.getView<TextView>(R.id.scale_name_1)
        val marks1 = imageScaleModel.mark1

        // With no image URL, the first mark, its name and the divider line are made INVISIBLE
        // rather than GONE, so they still take up their space in the row.
        if (TextUtils.isEmpty(marks1.img_url)) {
            layout1.visibility = View.INVISIBLE

            view1.visibility = View.INVISIBLE

            var lineView = helper.getView<View>(R.id.scale_line_view)
            lineView.visibility = View.INVISIBLE

        } else {
            // Round dials get the image cropped to a circle so it fits inside the oval frame.
            // Square dials load it uncropped.
            if(mShape == Shape.SQUARE){
                Glide.with(mContext).load(marks1.img_url).into(image1)
            }else{
                Glide.with(mContext).load(marks1.img_url).apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(0, 0xFFFFFF))).into(image1)
            }

            layout1.visibility = View.VISIBLE
            image1.visibility = View.VISIBLE

            view1.visibility = View.VISIBLE

            var lineView = helper.getView<View>(R.id.scale_line_view)
            lineView.visibility = View.VISIBLE

            view1.text = marks1.name

            // Binding the chosen half records where the selection is. For example, a row at
            // position 4 with chooseType 1 sets lastSelectPosition to 4 and lastSelectMark to 1.
            // Every other case gets the unselected fill.
            if (imageScaleModel.choose && imageScaleModel.chooseType == 1) {
                gradientDrawable1.setColor(0xff44cefc.toInt())
                lastSelectPosition = helper.adapterPosition
                lastSelectMark = 1
            } else {
                gradientDrawable1.setColor(0xff324984.toInt())
            }

            image1?.setOnClickListener {

                // A click on the half that is already selected returns here, so no rebind and no
                // callback happen.
                if (lastSelectPosition == helper.adapterPosition && lastSelectMark == 1) {

                    return@setOnClickListener
                }

                // A chosen row that was never bound is found in the data, so its flag is cleared too.
                if (lastSelectPosition == -1) lastSelectPosition = data.indexOfFirst { (it as? DialFreeImageScaleModel)?.choose == true }
                imageScaleModel.choose = true
                imageScaleModel.chooseType = 1

                lastSelectMark = 1

                // Switching halves within one row keeps choose true and only changes chooseType;
                // the previous row is cleared only when it is a different row. With row 3 mark 1
                // selected, clicking row 3 mark 2 passes the early return because lastSelectMark
                // is 1, sets chooseType 2 and skips this block. Clicking row 5 mark 1 instead
                // clears row 3's choose and chooseType.
                if (lastSelectPosition != -1 && lastSelectPosition != helper.adapterPosition) {
                    // Requires the entry at lastSelectPosition to be a non-null scale model, since
                    // the cast throws otherwise.
                    val lastItem = getItem(lastSelectPosition) as DialFreeImageScaleModel
                    lastItem.choose = false
                    lastItem.chooseType = 0

                }

                // Rebinding every row repaints both the old and the new selection. As the chosen
                // half binds, it resets lastSelectPosition and lastSelectMark.
                notifyDataSetChanged()

                onImgClickListener.imgClickBack(mNameId,imageScaleModel.mark1)
            }

        }


        // Second mark
        val layout2 = helper.getView<ConstraintLayout>(R.id.scale_image_2)

        // The second half repeats the first, except that an empty second URL hides only its own
        // frame and name, not the divider line.
        layout2.layoutParams.width = mWidth
        layout2.layoutParams.height = mHeight

        val gradientDrawable2 = layout2.background as GradientDrawable

        val image2 = layout2.findViewById<ImageView>(R.id.image_inside_layout)
        if(mShape == Shape.SQUARE){
            gradientDrawable2.shape = GradientDrawable.RECTANGLE
            image2.setBackgroundColor(ContextCompat.getColor(mContext,R.color.device_module_dial_bg))
        }else{
            gradientDrawable2.shape = GradientDrawable.OVAL
            image2.setBackgroundResource(R.drawable.dial_img_up_circle)
        }

        val view2 = helper.getView<TextView>(R.id.scale_name_2)
        val marks2 = imageScaleModel.mark2

        if (TextUtils.isEmpty(marks2.img_url)) {
            layout2.visibility = View.INVISIBLE

            view2.visibility = View.INVISIBLE

        } else {
            layout2.visibility = View.VISIBLE
            image2.visibility = View.VISIBLE
            view2.visibility = View.VISIBLE
            view2.text = marks2.name

            if(mShape == Shape.SQUARE){
                Glide.with(mContext).load(marks2.img_url).into(image2)
            }else{
                Glide.with(mContext).load(marks2.img_url).apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(0, 0xFFFFFF))).into(image2)
            }

            if (imageScaleModel.choose && imageScaleModel.chooseType == 2) {
                gradientDrawable2.setColor(0xff44cefc.toInt())
                lastSelectPosition = helper.adapterPosition
                lastSelectMark = 2

            } else {
                gradientDrawable2.setColor(0xff324984.toInt())
            }

            image2?.setOnClickListener {

                // Mirrors the first half's handler for mark 2. A click on the selected second half
                // returns early, while a click on the first half of the same row passes.
                if (lastSelectPosition == helper.adapterPosition && lastSelectMark == 2) {

                    return@setOnClickListener
                }

                if (lastSelectPosition == -1) lastSelectPosition = data.indexOfFirst { (it as? DialFreeImageScaleModel)?.choose == true }
                imageScaleModel.choose = true
                imageScaleModel?.chooseType = 2

                lastSelectMark = 2

                if (lastSelectPosition != -1 && lastSelectPosition != helper.adapterPosition) {
                    val lastItem = getItem(lastSelectPosition) as DialFreeImageScaleModel
                    lastItem.choose = false
                    lastItem.chooseType = 0
                }
                notifyDataSetChanged()

                onImgClickListener.imgClickBack(mNameId,imageScaleModel.mark2)
            }
        }
    }
    /**
     * Receives the adapter's mNameId and the picked Mark. Image and scale rows send the model's
     * own mark, and color rows send one built from the colour.
     */
    interface ImgClickListener{
        fun imgClickBack(type:String,mark:Mark)
    }

    /**
     * Debounce gate: it returns false when called within 600 ms of the last accepted call and does
     * not record that rejected call; otherwise it stores the time and returns true. Calls at 1000,
     * 1400 and 1700 ms return true, false and true, since 1400 − 1000 = 400 and 1700 − 1000 = 700.
     */
    private fun canClick(): Boolean {
        if (System.currentTimeMillis() - lastTime < 600) {
            return false
        }
        lastTime = System.currentTimeMillis()

        return true
    }

    /**
     * Binds a single-image row. Unlike the scale rows, it loads the mark's URL without an empty
     * check, and it stores and compares lastSelectPosition shifted by headNum.
     */
    private fun showImgView(helper: BaseViewHolder, dialFreeImageModel: DialFreeImageModel) {

        var image = helper.getView<ImageView>(R.id.image_inside_layout)

        val layout = helper.getView<ConstraintLayout>(R.id.dial_free_head_img_item)

        layout.layoutParams.width = mWidth
        layout.layoutParams.height = mHeight

        val gradientDrawable = layout.background as GradientDrawable


        if(mShape == Shape.SQUARE){
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            image.setBackgroundColor(ContextCompat.getColor(mContext,R.color.device_module_dial_bg))

            Glide.with(mContext).load(dialFreeImageModel.mark.img_url).into(image)
        }else{
            gradientDrawable.shape = GradientDrawable.OVAL
            image.setBackgroundResource(R.drawable.dial_img_up_circle)

            Glide.with(mContext).load(dialFreeImageModel.mark.img_url).apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(0, 0xFFFFFF))).into(image)
        }




        image.visibility = View.VISIBLE
        var textview = helper.getView<TextView>(R.id.name)
        textview.visibility = View.VISIBLE


        var textview2 = helper.getView<TextView>(R.id.name)
        textview2.text = dialFreeImageModel?.mark?.name

        if (dialFreeImageModel.choose) {
            // With headNum 0 this is simply the adapter position. The click check below subtracts
            // the same offset.
            lastSelectPosition = helper.adapterPosition-headNum
            gradientDrawable?.setColor(0xff44cefc.toInt())
        } else {
            gradientDrawable?.setColor(0xff324984.toInt())
        }


        image?.setOnClickListener {

            if (lastSelectPosition == helper.adapterPosition-headNum) {

                return@setOnClickListener
            }
            // When no chosen row has been bound yet, this looks up the first image model in data
            // whose choose is set, so that its flag is cleared as well. The search runs before the
            // clicked model is marked, so it finds the earlier choice.
            if (lastSelectPosition == -1) lastSelectPosition = data.indexOfFirst { (it as? DialFreeImageModel)?.choose == true }
            dialFreeImageModel?.choose = true

            // Clears the flag on the earlier chosen image model, whether it was recorded at bind
            // or found by the search above.
            if (lastSelectPosition != -1) {
                val item = getItem(lastSelectPosition) as DialFreeImageModel
                item?.choose = false
            }
            notifyDataSetChanged()

            onImgClickListener.imgClickBack(mNameId,dialFreeImageModel.mark)
        }
    }

    /**
     * Binds a color swatch. The fill comes from the model's colour, and a separate stroke image is
     * shown only while check is set and is GONE otherwise.
     */
    private fun showColorView(helper: BaseViewHolder, dialFreeColorModel: DialFreeColorModel) {
        var view = helper.getView<ImageView>(R.id.dial_free_color_image)
        var gradientDrawable = view.background as GradientDrawable
        gradientDrawable.setColor(dialFreeColorModel.color)

        if (dialFreeColorModel.check) {
            lastSelectPosition = helper.adapterPosition
            AwLog.i("DialDev", "选中的id: " + helper.itemId + " - " + helper.adapterPosition + " - " + helper.oldPosition)
            AwLog.i("DialDev", "选中的id: " + helper.itemViewType + " - " + helper.layoutPosition + " - " + helper.position)
            var strokeImage = helper.getView<ImageView>(R.id.dial_free_color_stroke_image)
            strokeImage.visibility = View.VISIBLE
        } else {

            var strokeImage = helper.getView<ImageView>(R.id.dial_free_color_stroke_image)
            strokeImage.visibility = View.GONE
        }

        // Follows the same single-selection steps as image rows, but uses check instead of choose
        // and the raw adapterPosition.
        view?.setOnClickListener {

            AwLog.i("DialDev", "点击了什么: " + lastSelectPosition + " - " + helper.adapterPosition)

            if (lastSelectPosition == helper?.adapterPosition) {
                return@setOnClickListener
            }

            if (lastSelectPosition == -1) lastSelectPosition = data.indexOfFirst { (it as? DialFreeColorModel)?.check == true }
            dialFreeColorModel?.check = true

            if (lastSelectPosition != -1) {
                val item = getItem(lastSelectPosition) as DialFreeColorModel
                item?.check = false
            }
            notifyDataSetChanged()
            // The callback gets a new Mark whose first argument is the colour int as a decimal
            // string; for example, opaque black 0xFF000000 gives "-16777216". The other arguments
            // are fixed.
            onImgClickListener.imgClickBack(mNameId,Mark(dialFreeColorModel.color.toString(),"",0,0))
        }
    }
}
