/*
 * Computes an AF result from an RRI list with the native library, stores it as a TB_af_result row
 * keyed by uid, data source and record date, and reports the raw result type to an INetListener.
 * getAfResult and getAndUpdateResult share the same guard and both end in getAfByLocal.
 * uploadRriData zips the day's af_<uid>_<date>_<source>.txt cache file, uploads it and records the
 * returned URL on the matching result row; downloadUploadedFile reads that URL back, downloads the
 * zip and unzips it to the same .txt name. fileName and fileName_zip are shared fields overwritten
 * by each save or upload.
 */
package com.pelmenex.sport_module.ui.af.presenter.net;

import android.text.TextUtils;

import com.pelmenex.app.nativeinvoke.NativeInvoker;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.af.AfDateInfo;
import com.pelmenex.data_link.af.AfResultBean;
import com.pelmenex.data_link.af.ModuleRouterRRIService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_af_result;
import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileIOUtils;
import com.pelmenex.lib_common.json.JsonTool;
import com.pelmenex.lib_common.log.SingleThreadUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;
import com.pelmenex.sport_module.net.response.UpSDFileCode;
import com.pelmenex.sport_module.ui.af.presenter.data.AfResultData;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

public class NetImpl implements INet {


    private INetListener listener;
    /**
     * Names last built by saveRriDataToSDcard or uploadRriData; each call overwrites them.
     */
    private String fileName;
    private String fileName_zip;
    private long uid;
    private String dataFrom;
    /**
     * Resource ids of four result texts, cleared in onDestory.
     */
    private int[] afResultStr = {R.string.af_result_by_calc_3, R.string.af_result_by_calc_2,
            R.string.af_result_by_calc_4, R.string.af_result_by_calc_5};

    public NetImpl(INetListener listener, long uid, String dataFrom) {
        this.listener = listener;
        this.uid = uid;
        this.dataFrom = dataFrom;
    }

    /**
     * 获取房颤结果
     */
    @Override
    public void getAfResult(final String date, int style, final AfDateInfo data) {
        //数据来源
        String postDF = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid,date,dataFrom);
        
        //没有数据或没有数据来源时不计算
        if (data.getAfData() == null || data.getAfData().size() <= 0 || postDF.equals("")) return;


        // An empty list or empty source has already returned with no listener callback. The lookup
        // only picks a branch; both branches recompute locally with the same arguments, and
        // saveAfResult later inserts or updates that row.
        TB_af_result isExistResult = DataSupport.where("uid=? and data_From=? and record_date = ?", uid+"", postDF, date).findFirst(TB_af_result.class);

        if (isExistResult == null) {
            getAfByLocal(data, postDF,date,true);
        } else {
            //已有结果时同样在本地重新计算
            getAfByLocal(data, postDF,date, true);

        }
    }

    /**
     * 数据更新后重新计算一个房颤结果
     *
     * @param date
     * @param style
     */
    @Override
    public void getAndUpdateResult(final String date, final int style, final AfDateInfo data) {
        //数据来源

        String postDF = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid,date,dataFrom);

        //没有数据或没有数据来源时不计算
        if (data.getAfData() == null || data.getAfData().size() <= 0 || postDF.equals("")) return;


        // Recomputes directly without the lookup; the same guard above returns with no listener
        // callback.
        getAfByLocal(data, postDF,date, true);

    }

    @Override
    public void uploadRriData(final String date) {
        // The source is resolved here so the private overload can build file names and the row
        // match from it.
        String postDF = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid,date,dataFrom);
        uploadRriData(uid, date, postDF);
    }

    /**
     * saveOrUpdate with the uid, source and date condition updates the existing row or inserts
     * one, so each day and source keeps one result; errors are only printed.
     */
    private void saveAfResult(AfResultBean resultBean, int style, String date, int time) {
        try {

            //数据来源
            String postDF = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid,date,dataFrom);

            TB_af_result result = new TB_af_result();
            result.setUid(uid);
            result.setData_From(postDF);
            result.setRecord_date(date);
            result.setAf_ai_result(resultBean.getAfResult());
            DateUtil mDateUtil = new DateUtil(time, true);
            result.setTime(mDateUtil.getUnixTimestamp());
            result.setDate(mDateUtil.getYyyyMMdd_HHmmssDate());
            result.setConfidence(resultBean.getConfidence());
            result.saveOrUpdate("uid=? and data_From=? and record_date=?",uid+"",postDF,date);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 本地计算房颤结果
     * @param afData        rri数据
     * @param postDF        数据来源
     * @param date          记录日期
     * @param isTrueStype
     * @return
     */
    public int getAfByLocal(AfDateInfo afData, String postDF, String date,  boolean isTrueStype) {

        List<Integer> arrs = afData.getAfData();
        // Timestamp of the newest record (see getRriList); 0 means no data and skips saving below.
        final int lastTime = afData.getTime();

        NativeInvoker invoker = new NativeInvoker();
        double[] originData_double = new double[arrs.size()];
        for (int i = 0; i < arrs.size(); i++) {
            originData_double[i] = arrs.get(i);
        }

        AwLog.i("AfCalcLog", "房颤计算结果前提-> " + originData_double.length);

        // 房颤计算函数调用
        String res = invoker.calculateAFByRRIForJson(originData_double);

        int result = 0;
        // Parsing needs both a non-empty native string and a non-empty input; otherwise result
        // stays 0.
        if (!TextUtils.isEmpty(res) && originData_double.length > 0) {
            try {
                // Newlines are removed before parsing; a parse failure is printed and also leaves
                // result at 0.
                AfResultData afResultData = JsonUtils.fromJson(res.replace("\n", ""), AfResultData.class);
                if (afResultData != null && afResultData.getAF_Result() != null) {
                    result = afResultData.getAF_Result().getType();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            AwLog.v("temporary", "房颤算出来的方结果： " + result +" == " + res);
        }


        AfResultBean resultBean = new AfResultBean();
        resultBean.setAfResult(result);

        // Maps the raw type to the af field: 0 gives 3, 1 gives 2 with confidence 0, any other
        // value n gives af n and confidence n, so 4 gives af 4 and confidence 4. afResult always
        // keeps the raw type.
        if (result == 0) {
            resultBean.setAf(3);
        } else if(result == 1){
            resultBean.setAf(2);
            resultBean.setConfidence(0);
        } else {
            resultBean.setAf(result);
            resultBean.setConfidence(result);
        }



        //时间为0的时候，数据是空的，不用保存结果
        if (lastTime != 0) {
            //保存结果
            saveAfResult(resultBean, 0, date, lastTime);
        }

        // The raw type is reported whether or not it was saved; the method always returns 0.
        listener.onAfResult(resultBean.getAfResult());
        return 0;
    }



    /**
     * 保存rri数据到sd卡中
     *
     * @param data
     */
    private void saveRriDataToSDcard(List<Integer> data, String datefrom, String savedate) {
        // Also sets the shared name fields; serialisation errors are dropped with no callback.
        try {
            //将实时数据保存在本地
            String json = JsonTool.toJson(data);
            fileName = "af_" + uid + "_" + savedate + "_" + datefrom + ".txt";//以日期为索引
            fileName_zip = "af_" + uid + "_" + savedate + "_" + datefrom + ".zip";
            writeRRIData(json, fileName, false);  //true 追加写入
        } catch (Exception e) {
        }
    }

    /**
     * Queued on the shared single log thread so writes run in submit order; failures are only
     * printed.
     */
    public static void writeRRIData(final String msg, final String fileName, final boolean frontAdd) {
        SingleThreadUtil.getLogSingleThread().execute(new Runnable() {
            @Override
            public void run() {
                try {


                    FileIOUtils.write2SDFromString("Zeroner/zeroner/rri/", fileName, msg, frontAdd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void uploadRriData(long uid, final String date, final String postDF) {
        // Overwrites the shared name fields; the .txt name matches the cache file the data layer
        // reads.
        fileName = "af_" + uid + "_" + date + "_" + postDF + ".txt";
        fileName_zip = "af_" + uid + "_" + date + "_" + postDF + ".zip";

        final String srcPath = PathUtils.Companion.getExternalRootPath() + "/Zeroner/zeroner/rri/" + "/" + fileName;
        final String zipPath = PathUtils.Companion.getExternalRootPath() + "/Zeroner/zeroner/rri/" + "/" + fileName_zip;
        File file = new File(srcPath);
        // Nothing is zipped or uploaded when the day has no cached file.
        if (!file.exists()) {
            return;
        }

        //压缩文件
        ZipUtil.zip(srcPath, zipPath);
        // The upload runs only if zipping produced the file.
        File zipFile = new File(zipPath);
        if (zipFile.exists()) {
            //服务器上传

            NetFactory.getInstance().getClient( new MyCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Only an UpSDFileCode response carries a URL; it is written onto the day's
                    // result rows matched by the uid from UserConfig and this source. Upload
                    // failures are ignored.
                    if (data instanceof UpSDFileCode) {
                        //数据库保存该文件地址，方便下载使用
                        TB_af_result result = new TB_af_result();
                        result.setUploadUrl(((UpSDFileCode) data).getUrl());
                        result.updateAll("uid=? and data_From=? and record_date=?",
                                UserConfig.getInstance().getNewUID()+"" , postDF, date);
                    }
                }

                @Override
                public void onFail(Throwable t) {
                }
            }).uploadRriData(uid,date,postDF,zipFile);
        }
    }


    /**
     * 下载服务器上的rri数据文件
     *
     * @param date
     * @param listener
     */
    @Override
    public void downloadUploadedFile(final String date, final INetDownloadListener listener) {



        //数据来源
        final String postDF = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid,date,dataFrom);
        // Download directory; the zip and the unzipped .txt both go here.
        final String filePath_ROOT = PathUtils.Companion.getExternalRootPath() + "/Zeroner/zeroner/rri/";
        // Only rows with a stored upload URL match; the callback runs when the async query
        // finishes.
        DataSupport.where("uid = ? and record_date=? and data_From=? and uploadUrl is not null", uid+"", date , postDF)
                .findFirstAsync(TB_af_result.class).listen(new FindCallback() {

            @Override
            public <T> void onFinish(T t) {
                TB_af_result afResult = (TB_af_result) t;
                if (afResult == null) {
                    //没有上传记录，则不用下载数据
                    return;
                }
                // Names use the row's own date and source, following the pattern uploadRriData
                // used.
                final String fileName = "af_" + uid + "_" + afResult.getRecord_date() + "_" + afResult
                        .getData_From() + ".txt";
                final String fileName_zip = "af_" + uid + "_" + afResult.getRecord_date() + "_" + afResult
                        .getData_From() + ".zip";
                // An empty URL also means nothing to download.
                if (afResult.getUploadUrl() == null || afResult.getUploadUrl().equals(""))
                    return;


                NetFactory.getInstance().getClient(new MyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        //下载成功
                        File file = new File(filePath_ROOT + fileName_zip);
                        final File writeFile = new File(filePath_ROOT + fileName);
                        // The listener is told only when the zip exists and unzips into the .txt
                        // file; download failures are silent.
                        if (file.exists() && ZipUtil.unZip(file, writeFile)) {
                            listener.onDownloadSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                    }
                }).downAndSaveFile(afResult.getUploadUrl(),"Zeroner/zeroner/rri/",fileName_zip);
            }
        });


    }

    @Override
    public void onDestory() {
        // Clears references held by this object; uid is kept.
        this.afResultStr = null;
        this.listener = null;
        this.dataFrom = null;
    }

    @Override
    public void downloadAfData() {
    }
}
