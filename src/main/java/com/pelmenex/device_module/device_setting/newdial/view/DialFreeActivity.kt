/*
 * Shows an editor for a custom watch dial: it builds a sectioned list of background, pointer,
 * scale and background-color choices from the DataCustom passed in the launching intent, shows a
 * live preview at the top, and shows install progress at the bottom. The activity and
 * DialFreePresenter share one DialFreeViewModel. The activity only subscribes to its three
 * subjects (initial data, preview and selection changes, progress) and applies each emission to
 * dialFreeList and the DialFreeBaseAdapter that wraps that same list. User actions travel the
 * other way: item taps, reset, install and retry are forwarded to the presenter, and a gallery
 * image picked through PictureSelector or the system crop flow is handed to it as a file path.
 * onCreate fixes the order: data and views first, then the subscriptions, and only then
 * presenter.initEvent.
 */
package com.pelmenex.device_module.device_setting.newdial.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.device_module.databinding.ActivityDialFreeBinding
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.newdial.adapter.DialFreeBaseAdapter
import com.pelmenex.device_module.device_setting.newdial.contact.DialFreePresenter
import com.pelmenex.device_module.device_setting.newdial.contact.DialFreeViewModel
import com.pelmenex.device_module.device_setting.newdial.data.DialChooseData
import com.pelmenex.device_module.device_setting.newdial.data.DialFreeBgData
import com.pelmenex.device_module.device_setting.newdial.data.DialProgressData
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeColorModel
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageModel
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageScaleModel
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeModel
import com.pelmenex.device_module.device_setting.newdial.model.Mark
import com.pelmenex.device_module.device_setting.newdial.model.Shape
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.GlideEngine
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.utils.PathUtils
import com.jakewharton.rxbinding4.view.clicks
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.UCropOptions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.uber.autodispose.AutoDispose

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

/**
 * Implements the adapter's image-click callback, so every tap on a dial element tile arrives in
 * imgClickBack.
 */
class DialFreeActivity : DeviceModuleBaseActivity(), DialFreeBaseAdapter.ImageClickListener {

    private lateinit var binding: ActivityDialFreeBinding
    /**
     * Created in initData and also assigned to the presenter, so both sides see the same subjects.
     */
    lateinit var viewModel: DialFreeViewModel
    lateinit var freePresenter: DialFreePresenter
    /**
     * Read from the "DIAL_CUSTOM_INFO" intent extra. Its bndList, needleList and markList entries
     * may have img_url rewritten in place to a local file path when a downloaded copy exists.
     */
    lateinit var dataCustom: DataCustom
    /**
     * Backs the adapter directly. Sections are ordered background (inserted at index 0), then
     * pointer, scale and color (appended), and each section is present only when it has entries.
     */
    lateinit var dialFreeList: MutableList<DialFreeModel>
    /**适配器**/
    private lateinit var  freeBaseAdapter : DialFreeBaseAdapter
    /**Activity顶部头部**/
    lateinit var   headImageView :ImageView
    /**底部安装按钮**/
    lateinit var   installButton: Button
    /**底部进度条宽度**/
    var proMaxWidth  = 0
    /**底部按钮**/
    lateinit var  mFootView :View
    /** 提醒***/
    var tipDialog: TipDialog? = null

    /**
     * Subfolder paths that are appended to the per-model zip folder from PathUtils; the last
     * segment of each element's URL is appended directly after them to find a downloaded copy.
     */
    companion object {
        @JvmStatic
        val  PATH_MARK = "archieve/mark"
        @JvmStatic
        val  PATH_NEEDLE = "archieve/needle"
        @JvmStatic
        val  PATH_BND = "archieve/bnd"
    }
    /**
     * The order matters: initData creates dataCustom, dialFreeList, the view model and the
     * presenter; initView needs them to build the adapter; the subscribe calls need the adapter.
     * initEvent runs last so emissions triggered by it already have subscribers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDialFreeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        initBaseSubscribe()
        initProgressSubscribe()
        initCanEditSubscribe()
        freePresenter.initEvent(dataCustom.name,dataCustom.desc)
    }

    /**
     * 表盘初始数据:背景列表,随后加载其他元素
     */
    private fun initCanEditSubscribe(){
        // Handles the first data emission. On error it swaps the spinner for the tappable error
        // text. Otherwise it builds the background section, inserts it at the top, and lets
        // initDataEvent append the remaining sections and refresh the adapter.
        viewModel.dialInitSubject.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                if(it.hasError){//加载数据异常
                    binding.dialFreeProgressBar.visibility = View.GONE
                    binding.dialFreeErrorText.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.INVISIBLE
                    return@subscribe
                }
                binding.dialFreeProgressBar.visibility = View.GONE
                binding.dialFreeErrorText.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // Hides the install overlay and shows the footer install button now that the list
                // is usable.
                showInstallView(false)
                val customList: MutableList<MultiItemEntity> = ArrayList()
                // Index into bndList of the background whose name matches the saved choice; it
                // stays -1 when nothing matches or when the saved choice is a local path.
                var backSelect = -1
                //选中的是本地路径的背景
                if(it.chooseData.bgType== DialChooseData.PATH){
                    // A PATH choice is expected to carry non-null bgUrl and bgName, because the !!
                    // throws otherwise. The image is listed first with order -1 and marked chosen.
                    val mark = Mark(it.chooseData.bgUrl!!,it.chooseData.bgName!!,0,-1)
                    val customModel = DialFreeImageModel(Shape.SQUARE,mark)
                    customModel.choose = true
                    customList.add(customModel)
                }
                //表盘自带的背景,已下载的文件优先使用本地路径
                if(!dataCustom.bndList.isNullOrEmpty()){
                    val prefixPath = PathUtils.getDialAllZipFilePathStr(DeviceUtils.getDeviceInfo().model)
                    val bndImgPath = prefixPath +  PATH_BND
                    for ((index,mark) in dataCustom.bndList!!.withIndex()){
                        // Takes the last path segment of the remote URL as the file name, e.g.
                        // ".../x/bg1.png" yields "bg1.png".
                        val sp1 = mark.img_url.split("/")
                        val filePath = "$bndImgPath${sp1[sp1.size-1]}"
                        val file = File(filePath)
                        if(file.exists()){//如果文件存在
                            // Writes the local path back into the shared Mark, so later readers of
                            // bndList also load the downloaded file.
                            mark.img_url =  file.absolutePath
                        }
                        val bgMark = Mark(mark.img_url,mark.name,0,mark.order)
                        val customModel = DialFreeImageModel(Shape.SQUARE,bgMark)
                        if( it.chooseData.bgType== DialChooseData.NAME){//本地的选中
                            if(mark.name== it.chooseData.bgName){
                                customModel.choose = true
                                backSelect = index
                            }
                        }
                        customList.add(customModel)
                    }
                }else if(it.canEdit){
                    if(!freePresenter.mDialJsonBean!!.imgs.isNullOrEmpty()){
                        val url = freePresenter.mDialJsonBean!!.imgs[0]
                        val mark =  Mark(url,"0",0,0)
                        val customModel = DialFreeImageModel(Shape.SQUARE,mark)
                        customList.add(customModel)
                    }
                }
                // The section is inserted at index 0, and initBaseSubscribe relies on that when it
                // adds picked images to dialFreeList[0].
                if(customList.size>0){//添加表盘背景
                    val data = DialFreeModel(getString(R.string.dial_free_bg_title),DialFreeModel.ELEMENT_BG,customDialInfo = customList)
                    data.canEdit = it.canEdit
                    data.selectIndex = backSelect
                    dialFreeList.add(0,data)
                }
                initDataEvent(it)
            }
    }

    /**
     * 表盘数据变化:压缩错误,本地图片,预览图和选中状态
     */
    private fun initBaseSubscribe(){
        // Handles preview and selection updates. Compress error types 2 (load failure) and 3
        // (image too small) hide the overlay, show a tip and stop. Type 1 (slow compression) shows
        // a tip but still applies the rest of the emission.
        viewModel.dialSubject.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                  if(it.hasCompressErrorType == 2){//图片加载异常
                      binding.dialSendShelterView.visibility = View.GONE
                      binding.dialFreeProgressBar.visibility = View.GONE
                      showCompressErrorTipDialog(getString(R.string.dial_free_compress_error))
                      return@subscribe
                  }else if(it.hasCompressErrorType ==  3){//图片宽高不够
                      binding.dialSendShelterView.visibility = View.GONE
                      binding.dialFreeProgressBar.visibility = View.GONE
                      showCompressErrorTipDialog(getString(R.string.dial_pic_small))
                      return@subscribe
                  }else if (it.hasCompressErrorType == 1){//压缩时间过长
                      showCompressErrorTipDialog(getString(R.string.dial_free_compress_time_big))
                  }
                  // A newly picked gallery image is added as the first background tile and becomes
                  // the only chosen tile in that section.
                  if(it.isSdImage){//判断是不是本地相册的图片
                         binding.dialSendShelterView.visibility = View.GONE
                         binding.dialFreeProgressBar.visibility = View.GONE
                         // Epoch seconds as text, with the first five digits dropped to form a
                         // short name; e.g. "1234567890" gives "67890". The same name is
                         // registered with the presenter by addSdImgName.
                         val timeId = (System.currentTimeMillis()/1000).toString()
                         val mark = Mark(it.bgUrl,timeId.substring(5,timeId.length),0,-1)
                           val customModel = DialFreeImageModel(Shape.SQUARE,mark)
                           customModel.choose = true
                           // Assumes the background section exists at list index 0; if
                           // dialFreeList is empty this throws.
                           dialFreeList[0].customDialInfo.add(0,customModel)
                         dialFreeList[0].customDialInfo.forEachIndexed { index, baseModel ->
                             if(index!=0){ //排除0之外
                                 (baseModel as DialFreeImageModel).choose = false
                             }
                         }
                           binding.dialFreeUpHeadImg.visibility = View.VISIBLE
                         freePresenter.addSdImgName(timeId.substring(5,timeId.length))
                         freeBaseAdapter.notifyItemChanged(0)
                    }
                  binding.dialFreeHeadTitleTxt.setText(it.dialName)
                  binding.dialFreeHeadContentText.setText(it.dialIntroduction)
                  // The square preview loads as-is. Any other shape is cropped to a circle with a
                  // zero-width border.
                  if(it.headBitmap!= null){
                      if (dataCustom.shape == Shape.SQUARE) {//正方形
                          Glide.with(this).load(it.headBitmap).into(headImageView)
                      } else {//圆形
                          Glide.with(this).load(it.headBitmap).apply(
                              RequestOptions.bitmapTransform(
                                  CropCircleWithBorderTransformation(
                                      0,
                                      0xFFFFFF
                                  )
                              )
                          ).into(headImageView)
                      }
                  }
                  // Marks the first tile of each flagged section as chosen. The forEachIndexed
                  // index doubles as the adapter position passed to notifyItemChanged.
                  if (it.needChoose()) {
                      //需要把对应元素的第一项设为选中
                      dialFreeList.forEachIndexed {index,model ->
                          if(model.nameId ==DialFreeModel.ELEMENT_POINTER){
                              if(it.pointChoose){
                                  (model.customDialInfo[0] as DialFreeImageModel).choose = true
                                  freeBaseAdapter.notifyItemChanged(index)
                              }
                          }else if(model.nameId ==DialFreeModel.ELEMENT_SCALE){
                              if(it.scaleChoose){
                                  (model.customDialInfo[0]as DialFreeImageScaleModel).choose = true
                                  (model.customDialInfo[0]as DialFreeImageScaleModel).chooseType = 1
                                  freeBaseAdapter.notifyItemChanged(index)
                              }
                          }else if(model.nameId ==DialFreeModel.ELEMENT_COLOR){
                              if(it.colorChoose){
                                  (model.customDialInfo[0]as DialFreeColorModel).check = true
                                  freeBaseAdapter.notifyItemChanged(index)
                              }
                          }
                      }
                  }
            }
    }

    /**进度条**/
    private fun initProgressSubscribe(){
            // Each emission resizes the bar, prints the percentage and updates the status text.
            viewModel.progressSubject.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                       changeProgress(it.progress)
                        binding.dialProgressText.setText("${it.progress}%")
                        changeProgressStatus(it.statusInt)
                }
    }
    private fun changeProgress(progress:Int){
            val layoutParams = binding.dialCustomInstallPro.layoutParams
             // Integer math, multiplied before dividing so precision is kept; e.g. 1080 px at 45%
             // gives 1080*45/100 = 486 px.
             layoutParams.width = proMaxWidth*progress/100
             layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
    /**
     * 根据安装状态切换提示文字
     */
    private fun  changeProgressStatus(status:Int){
           // INSTALL and INSTALL_OK hide the install overlay and bring back the footer. The other
           // statuses only change the text, so the overlay stays as it is.
           if(status == DialProgressData.INSTALL){
                binding.dialCustomInstallTxt.setText(getString(R.string.dial_install_text))
               binding.dialCustomInstallTxt.setTextColor(0xffffffff.toInt())
               showInstallView(false)
           }else if(status == DialProgressData.INSTALL_OK){
               binding.dialCustomInstallTxt.setText(getString(R.string.dial_install_success_text))
               binding.dialProgressText.setText("")
               showInstallView(false)
           }else if(status == DialProgressData.INSTALL_AGAIN){
               binding.dialCustomInstallTxt.setText(getString(R.string.dial_install_text))
           }else if(status == DialProgressData.DOWNLOADING){
               binding.dialCustomInstallTxt.setText(getString(R.string.dial_download_text))
           }else if(status == DialProgressData.INSTALLING){
               binding.dialCustomInstallTxt.setText(getString(R.string.dial_installing_text))
           }
    }

    /**
     *   职责一：根据入参信息,进行数据加载展示
     */
    private fun initDataEvent(msg: DialFreeBgData){
         //第一获取指针图片数据
        val pointerCustomList :MutableList<MultiItemEntity> = ArrayList()
        // backPos, selectIndex and selectPos each hold -1 when their section has no saved choice.
        var backPos = -1
        var selectIndex = -1
        if(!dataCustom.needleList.isNullOrEmpty()){
            val prefixPath = PathUtils.getDialAllZipFilePathStr(DeviceUtils.getDeviceInfo().model)
            val needleImgPath = prefixPath + PATH_NEEDLE
            // Unlike backgrounds, pointer tiles wrap the original Mark object. The tile's index is
            // the mark's order, and the tile is chosen by name match.
            dataCustom.needleList!!.forEachIndexed { index, mark ->
                val sp1 = mark.img_url.split("/")
                val filePath = "$needleImgPath${sp1[sp1.size-1]}"
                val file = File(filePath)
                if(file.exists()){//如果文件存在
                    mark.img_url = file.absolutePath
                }
                val customModel = DialFreeImageModel(Shape.SQUARE,mark)
                customModel.index = mark.order
                if(mark.name == msg.chooseData.pointName){
                    selectIndex  = index
                    customModel.choose = true
                }
                pointerCustomList.add(customModel)
            }
        }
        //获取表盘刻度图片数据,两个一组
        val boardCustom :MutableList<MultiItemEntity> = ArrayList()
        if(!dataCustom.markList.isNullOrEmpty()){
            val prefixPath = PathUtils.getDialAllZipFilePathStr(DeviceUtils.getDeviceInfo().model)
            val markImgPath = prefixPath + PATH_MARK
            val size = dataCustom.markList!!.size
            // Scale marks are shown two per row. For 5 marks the loop visits indices 0, 2 and 4,
            // and the last row gets an empty placeholder as its second mark.
            for ( index in 0 until size step 2){
                val sp1 = dataCustom.markList!![index].img_url.split("/")
                val filePath = "$markImgPath${sp1[sp1.size-1]}"
                val file = File(filePath)
                if(file.exists()){//如果文件存在
                    dataCustom.markList!![index].img_url = file.absolutePath
                }
                var nextIndex = index + 1
                val customModel = if(nextIndex<size){
                    val sp2 = dataCustom.markList!![nextIndex].img_url.split("/")
                    val filePath2 = "$markImgPath${sp2[sp2.size-1]}"
                    val file2 = File(filePath2)
                    if(file2.exists()){//如果文件存在
                        dataCustom.markList!![nextIndex].img_url = file2.absolutePath
                    }
                    DialFreeImageScaleModel(Shape.SQUARE,Mark(dataCustom.markList!![index].img_url,dataCustom.markList!![index].name,0,dataCustom.markList!![index].order),Mark(dataCustom.markList!![nextIndex].img_url,dataCustom.markList!![nextIndex].name,0,dataCustom.markList!![nextIndex].order))
                }else{
                    // The placeholder Mark has empty url and name, so it can match the saved scale
                    // name only if that name is also empty.
                    DialFreeImageScaleModel(Shape.SQUARE,Mark(dataCustom.markList!![index].img_url,dataCustom.markList!![index].name,0,dataCustom.markList!![index].order),Mark("","",0,0))
                }
                // chooseType records which half of the pair matched: 1 for the first mark, 2 for
                // the second.
                if( customModel.mark1.name==msg.chooseData.scaleName) {
                    customModel.choose = true
                    customModel.chooseType = 1
                    backPos = index/2
                }else if(customModel.mark2.name==msg.chooseData.scaleName){
                    customModel.choose = true
                    customModel.chooseType = 2
                    // Converts the first mark's index to the pair's row, so index 4 becomes row 2.
                    backPos = index/2
                }
                // The row takes the order of its first mark.
                customModel.index = dataCustom.markList!![index].order
                boardCustom.add(customModel)
            }
        }
        val colorCustom :MutableList<MultiItemEntity> = ArrayList()
        var selectPos = -1
        if(!dataCustom.bnd_color_list.isNullOrEmpty()){
             dataCustom.bnd_color_list!!.forEachIndexed { index, colorStr ->
                      val color = Color.parseColor(colorStr.rgb)
                      val customModel = DialFreeColorModel(color= color)
                      // Colors are compared as parsed ints, so "#FF0000" and "#ff0000" count as
                      // the same choice.
                      if(msg.chooseData.color!=null && customModel.color == Color.parseColor(msg.chooseData.color)){
                          customModel.check = true
                          selectPos = index
                      }
                      colorCustom.add(customModel)
             }
        }
        // Each appended section carries the position of its preselected entry, or -1, in
        // selectIndex.
        if(pointerCustomList.size>0){
            val data = DialFreeModel(getString(R.string.dial_free_pointer_title),DialFreeModel.ELEMENT_POINTER,customDialInfo = pointerCustomList)
            data.selectIndex = selectIndex
            dialFreeList.add(data)
        }
        if(boardCustom.size>0){
            val data = DialFreeModel(getString(R.string.dial_free_dial_title),DialFreeModel.ELEMENT_SCALE,customDialInfo = boardCustom)
            data.selectIndex = backPos
            dialFreeList.add(data)
        }
        if(colorCustom.size>0){
            val data = DialFreeModel(getString(R.string.dial_free_bg_color_title),DialFreeModel.ELEMENT_COLOR,customDialInfo = colorCustom)
            data.selectIndex  = selectPos
            dialFreeList.add(data)
        }
        freeBaseAdapter.notifyDataSetChanged()
    }

    /**
     * Crop size in pixels. It is used as the crop aspect and output size and as the minimum
     * accepted width and height in setPicToView.
     */
    var mWidth = 360
    var mHeight = 360
    /**
     * 顶部图片的宽高
     *
     */
     var viewWidth  = 360
     var viewHeight  = 360

    /**
     * true 显示安装进度  false 隐藏安装进度
     */
    private fun showInstallView(need:Boolean){
        // While installing, the shelter view covers the list and the footer becomes INVISIBLE,
        // keeping its space so the layout does not jump.
        if(need){
              binding.dialSendShelterView.visibility = View.VISIBLE
              binding.dialInstallLayout.visibility = View.VISIBLE
              mFootView.visibility = View.INVISIBLE
        }else{
             binding.dialSendShelterView.visibility = View.GONE
             binding.dialInstallLayout.visibility = View.GONE
             mFootView.visibility = View.VISIBLE
        }
           // An empty click listener makes the shelter consume taps, so the controls under it
           // cannot be used during an install. It is set again on every call.
           binding.dialSendShelterView.setOnClickListener{
               ///防止点击穿透
           }
    }
    /**
     * 基本信息的初始化
     */
    private fun initView() {
          // The preview is 107 dp wide and scaled to the dial's aspect ratio. For example, a
          // 240x280 dial with viewWidth 321 px gives 321*280/240 = 374 px. A dataCustom.width of 0
          // would throw ArithmeticException here.
          viewWidth  = DensityUtil.dip2px(this,107f)
          viewHeight  = viewWidth*dataCustom.height/dataCustom.width
          //底部图片的宽高
          val itemWidth = DensityUtil.dip2px(this,95f)
          val itemHeights = itemWidth*dataCustom.height/dataCustom.width

       setLeftBackTo()
          setTitleText(getString(R.string.device_module_setting_edit_Dial))
          // Reset is ignored while the presenter is writing a dial. Otherwise the presenter state
          // and the UI selections are both cleared.
          setRightText(getString(R.string.device_module_reset),object :DeviceModuleBaseActivity.ActionOnclickListener{
              override fun onclick() {
                   if(!freePresenter.writingDial){
                       freePresenter.recoveryStatus()
                        recoveryAllView()
                   }
              }

          })
          // The list stays hidden behind the spinner until the first dialInitSubject emission.
          binding.recyclerView.visibility = View.INVISIBLE
          binding.dialFreeProgressBar.visibility = View.VISIBLE
          val imageViewLayout  = binding.dialFreeHeadImg.imageOutsideLayout
          val layoutParams = imageViewLayout.getLayoutParams()
          layoutParams.width = viewWidth
          layoutParams.height = viewHeight
          //设置控件的宽高
          val upViewLayout =  binding.dialFreeUpHeadImg
          val upParams = upViewLayout.layoutParams
          upParams.width = viewWidth
          upParams.height = viewHeight
          headImageView      = binding.dialFreeHeadImg.imageInsideLayout
          val manager = LinearLayoutManager(this)
          manager.orientation = LinearLayoutManager.VERTICAL
          binding.recyclerView.layoutManager    = manager
          // The adapter holds the same dialFreeList instance, so every later change to the list
          // only needs a notify call.
          freeBaseAdapter  = DialFreeBaseAdapter(dialFreeList)
          freeBaseAdapter.setWidthAndHeight(itemWidth,itemHeights,dataCustom.shape)
          freeBaseAdapter.setOnImageClickListener(this)
          binding.recyclerView.adapter = freeBaseAdapter
          //  设置底部安装布局
          mFootView = LayoutInflater.from(this).inflate(R.layout.adapter_dial_free_set_item, null)
          installButton  =  mFootView.findViewById(R.id.dial_free_set_btn)
          freeBaseAdapter.addFooterView(mFootView)
          showInstallView(false)
          binding.dialFreeUpHeadImg.visibility = View.VISIBLE
          // Both layers of the preview, the base image and the upper overlay, use the shape's
          // background and are circle-cropped for non-square dials.
          if(dataCustom.shape == Shape.SQUARE){
              binding.dialFreeHeadImg.imageOutsideLayout.setBackgroundResource(R.drawable.dial_img_bg_base_up)
              Glide.with(this).load(dataCustom.default_effect_url).into(headImageView)
              Glide.with(this).load(dataCustom.upper_effect_url).into(binding.dialFreeUpHeadImg)
          }else {
              binding.dialFreeHeadImg.imageOutsideLayout.setBackgroundResource(R.drawable.dial_img_bg_base_circle_no)
              Glide.with(this).load(dataCustom.default_effect_url).apply(
                  RequestOptions.bitmapTransform(
                      CropCircleWithBorderTransformation(
                          0,
                          0xFFFFFF
                      )
                  )
              ).into(headImageView)
              Glide.with(this).load(dataCustom.upper_effect_url).apply(
                  RequestOptions.bitmapTransform(
                      CropCircleWithBorderTransformation(
                          0,
                          0xFFFFFF
                      )
                  )
              ).into(binding.dialFreeUpHeadImg)
          }
          // throttleFirst ignores repeated taps within one second. Installing starts only when the
          // presenter reports a valid selection; otherwise a tip asks the user to choose.
          installButton.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
              if(freePresenter.canSetDial()){
                  showInstallView(true)
                  freePresenter.beginInstallDial(dataCustom.config_url)
              }else{
                  showCompressErrorTipDialog(getString(R.string.dial_free_need_choose_dial))
              }
          }
        // Retry after a load error: shows the spinner again and asks the presenter to reload. The
        // result comes back through dialInitSubject.
        binding.dialFreeErrorText.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                binding.dialFreeProgressBar.visibility = View.VISIBLE
                binding.dialFreeErrorText.visibility = View.GONE
                freePresenter.getDialCanEdit(dataCustom)
            }

    }

    /**
     * Restores the default preview and clears every selection flag. Each section is cast to its
     * own model type, so a section must contain only that type. For scale rows, chooseType 0 means
     * neither mark is chosen.
     */
    private fun  recoveryAllView(){
        if(dataCustom.shape == Shape.SQUARE){
            Glide.with(this).load(dataCustom.default_effect_url).into(headImageView)
        }else {
            Glide.with(this).load(dataCustom.default_effect_url).apply(
                RequestOptions.bitmapTransform(
                    CropCircleWithBorderTransformation(
                        0,
                        0xFFFFFF
                    )
                )
            ).into(headImageView)
        }
        dialFreeList.forEach { model->
            if(model.nameId == DialFreeModel.ELEMENT_BG){
                model.customDialInfo.forEach {
                    (it as DialFreeImageModel).choose = false
                }
            }else if (model.nameId == DialFreeModel.ELEMENT_POINTER){
                model.customDialInfo.forEach {
                    (it as DialFreeImageModel).choose = false
                }
            }else if (model.nameId == DialFreeModel.ELEMENT_SCALE){
                model.customDialInfo.forEach {
                    (it as DialFreeImageScaleModel).choose = false
                    it.chooseType = 0
                }
            }else if (model.nameId == DialFreeModel.ELEMENT_COLOR){
                model.customDialInfo.forEach {
                    (it as DialFreeColorModel).check = false
                }
            }
        }
        freeBaseAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a new one-button dialog on every call; both callbacks only dismiss it. The texts are
     * set after show().
     */
    private fun showCompressErrorTipDialog(conMsg:String){
        val dialog = TipDialog(this, true)
        dialog.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.setOnlyOneBT(true)
        dialog.show()
        dialog.setTitleMsg(getString(R.string.device_module_device_setting_tip_dialog_title))
        dialog.setBt_okText(getString(R.string.sport_module_ok))
        dialog.setContentMsg(conMsg)
    }

    private fun initData() {
        dialFreeList = ArrayList()
        // The !! makes a missing or null extra fail immediately with a NullPointerException.
        dataCustom = intent.getParcelableExtra<DataCustom>("DIAL_CUSTOM_INFO")!!
        AwLog.i("DialFreeLog", dataCustom)
        proMaxWidth = DensityUtil.getScreenWidth(this)
        // NewInstanceFactory creates the view model through its no-arg constructor, scoped to this
        // activity.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DialFreeViewModel::class.java)
        freePresenter = DialFreePresenter(this)
        // The presenter gets the shared view model before initData, so anything it publishes
        // during initData goes to that instance.
        freePresenter.viewModel = viewModel
        freePresenter.initData(dataCustom)
    }

    /**
     * The optional-background tile opens the gallery picker. Any other tile is forwarded to the
     * presenter, and the upper preview overlay is shown again.
     */
    override fun imgClickBack(type: String, mark: Mark) {
           if(type ==  DialFreeModel.ELEMENT_BG_OPTIONAL){
               selectPicture()
           }else{
               binding.dialFreeUpHeadImg.visibility = View.VISIBLE
               freePresenter.imgClickBack(type,mark)
           }
    }

    /**
     * Makes a 105x118 dp ARGB bitmap filled with one color. toInt keeps the low 32 bits, so a
     * value such as 0xFF336699 keeps its alpha channel.
     */
    private fun  createColorBitmap(color:Long):Bitmap{
        val bitmap = Bitmap.createBitmap(DensityUtil.dip2px(this,105f), DensityUtil.dip2px(this,118f), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color.toInt())
        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, so the presenter's own cleanup runs last.
        freePresenter.onDestroy()
    }

    /**
     * 返回操作
     */
    override fun back() {
        // Leaving while a dial is being written only shows a warning dialog. Otherwise result code
        // 1 is returned with "result" set to the presenter's hasSet flag.
        if(freePresenter.writingDial){
            showTipDialog()
        }else{
                val intent = Intent()
                intent.putExtra("result", freePresenter.hasSet)
                setResult(1, intent)
                finish()
        }
    }

    /**
     * 展示提示弹性框
     */
    private fun showTipDialog() {
        // The dialog is created once and reused; the callbacks and texts are set again on each
        // show.
        if (tipDialog == null)
            tipDialog = TipDialog(this, true)
        if (tipDialog != null) {
            tipDialog?.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
                override fun onOk() {
                    tipDialog?.dismiss()
                }

                override fun onCancel() {
                    tipDialog?.dismiss()
                }
            })
            tipDialog?.setOnlyOneBT(true)
            tipDialog?.show()
            tipDialog?.setTitleMsg(getString(R.string.device_module_device_setting_tip_dialog_title))
            tipDialog?.setBt_okText(getString(R.string.device_module_device_setting_unbind_no))
            tipDialog?.setBt_cancel(getString(R.string.device_module_update_dialog_ok))
            tipDialog?.setContentMsg(getString(R.string.dial_install_out_tip))
        }
    }

    /**获取相册功能**/
    val REQUEST_CODE_GETIMAGE_BYSDCARD = 4
    val REQUEST_CODE_CUT_IMG           = 3
    var imageUri :Uri? = null
    private var photoUrl: String? = null

    /**
     * Builds a unique png path from the current millis under the app's dial folder, creates the
     * folder and removes any old file at that path. It then opens the system picker with that
     * file's Uri as EXTRA_OUTPUT. File errors are only printed.
     */
    private fun chooseBg() {
        val parentPath = StringBuffer()
        parentPath.append(AppConfigUtil.getBaseSdPath()).append("Zeroner/zeroner").append("/")
            .append("dial").append("/")
        photoUrl = StringBuffer(parentPath.toString())
            .append("dial_bg").append(System.currentTimeMillis())
            .append(".png").toString()
        AwLog.i("DialFreeLog", "返回的文件: $photoUrl")
        val newFile = File(photoUrl)
        try {
            val file = File(parentPath.toString())
            if (!file.exists()) {
                file.mkdirs()
            }
            if (newFile.exists()) {
                newFile.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        imageUri = Uri.fromFile(newFile)
        //激活系统图库，选择一张图片
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        //开启一个带有返回值的Activity，请求码为REQUEST_CODE_GETIMAGE_BYSDCARD
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYSDCARD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A gallery result leads on to cropping. A crop result other than 0 (RESULT_CANCELED) is
        // loaded with setPicToView.
        if(requestCode==  REQUEST_CODE_GETIMAGE_BYSDCARD){
            //相册,需要剪裁
            data?.let {
                   startPhotoZoom(it.data)
            }
        }else if(requestCode == REQUEST_CODE_CUT_IMG){
              //发送图片
        if(resultCode != 0){
            setPicToView()
            }
        }
    }

    private fun startPhotoZoom(uri: Uri?) {

        AwLog.i("DialFreeLog", "开始剪裁图片了哦")
        var wi = mWidth
        var hi = mHeight
        // On HUAWEI devices a square crop requests aspect 9998:9999 instead of equal values, while
        // the output size stays mWidth by mHeight.
        if (wi == hi && Build.MANUFACTURER == "HUAWEI") {
            wi = 9998
            hi = 9999
        }
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)
        intent.putExtra("aspectX", wi)
        intent.putExtra("aspectY", hi)
        intent.putExtra("outputX", mWidth)
        intent.putExtra("outputY", mHeight)
        // With return-data false the crop is not returned in the Intent; it is written to
        // imageUri, which is the photoUrl file from chooseBg.
        intent.putExtra("return-data", false)
        //设置裁剪图片的存储路径，将裁剪后的图片存储为原来的photoUrl
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        intent.putExtra("noFaceDetection", true)
        intent.putExtra(
            "outputFormat",
            Bitmap.CompressFormat.PNG.toString()
        )
        //开启一个带有返回值的Activity，请求码为REQUEST_CODE_CUT_IMG
        startActivityForResult(intent, REQUEST_CODE_CUT_IMG)
    }

    /**
     * Decodes the cropped file only to check its size. Images smaller than mWidth by mHeight are
     * rejected with a toast. Otherwise the overlay and spinner are shown and photoUrl is passed to
     * the presenter, both to add it as a choice and to build the preview. A failed decode gives a
     * null bitmap, whose width access throws and is caught and logged here.
     */
    private fun setPicToView() {
        try {
            if (imageUri != null) {
                val bitmap =
                    BitmapFactory.decodeStream(contentResolver.openInputStream(imageUri!!))
                if (bitmap.width < mWidth || bitmap.height < mHeight) {
                    ToastUtils.showShortToast(getString(R.string.dial_pic_small))
                } else {
                    binding.dialSendShelterView.visibility = View.VISIBLE
                    binding.dialFreeProgressBar.visibility = View.VISIBLE
                    freePresenter.addSdImgToChoose(photoUrl!!)
                    freePresenter.compositeSdHeadBitmap(photoUrl!!,true)
                }
            }
        } catch (e: Exception) {
            AwLog.i("DialFreeLog", "图片加载异常了哦")
            e.printStackTrace()
        }
    }

    private fun selectPicture() {
        AwLog.i(
            "DialFreeLog",
            "剪裁的大小: $mWidth == $mHeight"
        )
        // Single-image gallery pick with cropping enabled, aspect mWidth:mHeight, a circular dim
        // layer for circular dials, no compression and png output. The result goes to
        // pictureResultCallback.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setLanguage(getLanguageType()) // 语言
            .isWithVideoImage(false)
            .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
            .basicUCropConfig(UCropOptions())
            .maxSelectNum(1) // 选择数量
            .minSelectNum(1) // 最小选择数
            .imageSpanCount(4) // 每行显示个数
            .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
            .selectionMode(PictureConfig.SINGLE)//单选
            .isSingleDirectReturn(true) //如果是单选，是否立即返回
            .isPreviewImage(false)  //是否可预览图片
            .isCamera(false)
            .isZoomAnim(true)
            .circleDimmedLayer(isCircleCrop()) // 是否开启圆形裁剪/true为圆形
            .setCircleStrokeWidth(3)
            .showCropFrame(true)
            .showCropGrid(false)
            .withAspectRatio(mWidth, mHeight)
            .isCompress(false) //不压缩
            .imageFormat("image/png")
            .isEnableCrop(true) //是否裁剪
            .compressQuality(100)
            .minimumCompressSize(200) // 小于200kb的图片不压缩
            .cutOutQuality(100)
            .synOrAsy(true) //同步/异步
            .isGif(false)
            .scaleEnabled(true)
            .rotateEnabled(false)
            .forResult(pictureResultCallback)
    }

    /**
     * 判断圆形和正方形选择的类型
     */
    private fun isCircleCrop():Boolean{
        // Only Shape.CIRCULAR gives a circular crop; every other shape gets the rectangular frame.
        return when{
             dataCustom.shape == Shape.CIRCULAR->{
                  true
             }
            else->{
                false
            }
        }
    }

    /**
     * 获取语言类型:中文为0,其他为2(英文)
     */
    private fun getLanguageType(): Int {
        // The language code is "zh" for both simplified and traditional Chinese locales, so both
        // map to 0.
        return when (Locale.getDefault().language) {
            "zh" -> {
                0
            }
            else -> {
                2
            }
        }
    }

    // 相册图片选中回调
    private val pictureResultCallback = PictureResultCallback()

    /**
     * Uses the first selected item. It prefers the cropped file and falls back to androidQToPath
     * when cutPath is null or empty. Then it runs the same presenter steps as setPicToView,
     * without the minimum-size check; size problems come back as compress error type 3 in
     * initBaseSubscribe.
     */
    inner class PictureResultCallback : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>?) {
            if (!result.isNullOrEmpty()) {
                val localMedia = result[0] // 图片信息对象

               var cutPath = localMedia.cutPath
                if(cutPath.isNullOrEmpty()){
                    cutPath = localMedia.androidQToPath
                }
               photoUrl = cutPath
                val photoFile = File(cutPath)
                AwLog.i("DialFreeLog", "初步剪裁的11图片路径: $cutPath")
                binding.dialSendShelterView.visibility = View.VISIBLE
                binding.dialFreeProgressBar.visibility = View.VISIBLE
                freePresenter.addSdImgToChoose(photoUrl!!)
                freePresenter.compositeSdHeadBitmap(photoUrl!!,true)
            }
        }

        // Nothing to undo on cancel, because the overlay and spinner are only shown after a
        // result.
        override fun onCancel() {
        }
    }


}
