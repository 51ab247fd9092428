/*
 * Loads AF data for one user, date and data source, either from cached text files on external
 * storage or from the local database, and hands each result to an OnFinishListenr on the main
 * thread. getRealData resolves the data source off the main thread, then picks dispDataBySdcard
 * when the filtered cache file exists and dispData otherwise; getRealDataByLocal always goes to
 * dispData. Both paths emit a filtered entry (type 0, passed to onFilterFinish) before a full
 * entry (type 1, passed to onAllFinish). dispData also queues both lists to be written as cache
 * files on a single background writer thread, so a later call can take the file path. The optional
 * view is a loading indicator, shown while the database is read and hidden when a filtered result
 * arrives.
 */
package com.pelmenex.sport_module.ui.af.presenter.data;

import android.content.Context;
import android.view.View;

import com.pelmenex.app.nativeinvoke.NativeInvoker;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.af.AfDateInfo;
import com.pelmenex.data_link.af.ModuleRouterRRIService;
import com.pelmenex.device_module.common.sql.TB_af_result;
import com.pelmenex.device_module.common.sql.TB_rri_data;
import com.pelmenex.device_module.common.sql.TB_rri_index_table;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileIOUtils;
import com.pelmenex.lib_common.json.JsonTool;
import com.pelmenex.lib_common.log.SingleThreadUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.utils.PathUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 *负责数据的查询、获取、在IO线程进行文件读取等
 * 解耦异步操作。
 */
public class AfDataImpl<V extends View> implements IAfData {


    /**
     * Root of external storage with a trailing slash; every cache path here is built on it, under
     * Zeroner/zeroner/rri/ for filtered lists and Zeroner/zeroner/rri_source/ for full lists.
     */
    public static String SDPATH = PathUtils.Companion.getExternalRootPath() + "/";

    private Context context;
    private View view;
    private long uid;
    private String dataFrom;

    public AfDataImpl(Context con,long uid,String dataFrom,V view){
        this.context=con;
        this.uid=uid;
        this.dataFrom = dataFrom;
        this.view=view;
    }

    /**
     * Used where no loading view is needed; context and view stay null, and every use of view
     * checks for null first.
     */
    public AfDataImpl(long uid,String dataFrom){
        this.uid=uid;
        this.dataFrom = dataFrom;
    }

    /**
     * 获取实时房颤的数据
     * 在实时获取的时候会显示loading加载转圈动画
     *
     * @param date
     * @param listenr
     */
    @Override
    public void getRealData(final String date, final OnFinishListenr listenr) {
        // Resolving the data source queries storage, so it runs on the io scheduler, while the
        // file check and dispatch below run on the main thread.
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> e) throws Exception {
                e.onSuccess(ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid, date,dataFrom));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                               @Override
                               public void accept(String postDF) throws Exception {
                                   //根据房颤文件的命名规则获取到文件的保存位置
                                   String fileName = "af_" + uid + "_" + date + "_" + postDF + ".txt";
                                   // Follows the same af_<uid>_<date>_<source>.txt pattern that
                                   // saveRriDataToSDCard writes when dispData caches a filtered
                                   // list, so a hit skips the database and the native per-record
                                   // checks.
                                   String savePath = SDPATH + File.separator + "Zeroner/zeroner/rri/" + fileName;

                                   File file = new File(savePath);
                                   if (file.exists()) {
                                       //数据文件存在则读文件显示
                                       dispDataBySdcard(postDF, date, savePath,listenr);
                                   } else {
                                       //文件不存在，从本地数据库读取数据
                                       if(view != null) view.setVisibility(View.VISIBLE);
                                       dispData(date,listenr);
                                   }
                               }
                           }

                );
    }



    @Override
    public void getRealDataByLocal(String date, OnFinishListenr listenr) {
        // Skips the cache-file check and always rebuilds both lists from the database, queueing
        // the cache files to be written again when the lists are non-empty.
        dispData(date,listenr);
    }

    @Override
    public void onDestroy() {
        // Clears references so Rx callbacks that arrive later find a null view and skip it; uid is
        // kept.
        this.dataFrom = null;
        this.view = null;
        this.context = null;
    }


    /***
     * 从sd卡中读取之前计算的房颤结果
     * @param dateFrom 数据来源平台
     * @param date 日期
     * @param path
     * @param listener
     */
    private void dispDataBySdcard(final String dateFrom, final String date, final String path, final OnFinishListenr listener) {
        Observable.create(new ObservableOnSubscribe<AfDateInfo>() {

            @Override
            public void subscribe(ObservableEmitter<AfDateInfo> e) throws Exception {
                //1、读取本地缓存数据  该时间段上一次的计算结果
                TB_af_result lastData = DataSupport.where("uid=? and data_From=? and record_date=?", uid+"", dateFrom, date).findFirst(TB_af_result.class);
                // lastCalcTime comes from the stored result row, or else from the highest-seq RRI
                // record; it dates both emitted entries and names the detail file below.
                int lastCalcTime = 0;
                if (lastData == null) {
                    //没有计算结果时取上传过来的rri数据的时间
                    TB_rri_data lastRri = DataSupport.where("uid=? and data_From=? and date=?",
                            uid + "", dateFrom, date).order("seq desc").findFirst(TB_rri_data.class);
                    // With neither a result row nor any RRI record for the day, an empty
                    // AfDateInfo is emitted and nothing is read from disk.
                    if (lastRri == null) {
                        e.onNext(new AfDateInfo());
                        return;
                    } else {
                        lastCalcTime = lastRri.getTimeStamp();
                    }
                } else {
                    lastCalcTime = (int) lastData.getTime();

                }
                // The cache file holds a JSON int array as written by saveRriDataToSDCard; any
                // exception thrown while reading or converting it reaches onError, which reports
                // an empty filtered result.
                int[] afData = JsonTool.fromJson(FileIOUtils.readFile2String(path), int[].class);

                List<Integer> dataList = new ArrayList<Integer>();
                for(int x:afData) dataList.add(x);
                AfDateInfo afDateInfo = new AfDateInfo();
                afDateInfo.setAfData(dataList);
                afDateInfo.setTime(lastCalcTime);
                // An empty array leaves hasData false unless the detail file below exists.
                if (afData.length > 0) {
                    afDateInfo.setHasData(true);
                }


                //房颤明细文件存放位置
                String fileName = "AF_Resource" + new DateUtil(lastCalcTime, true).getY_M_D_H_M_S() + dateFrom + ".txt";
                String savePath = SDPATH + File.separator + "Zeroner/zeroner/rri_source/" + fileName;

                File file = new File(savePath);

                //明细文件存在则说明有rri数据
                if (file.exists()) afDateInfo.setHasData(true);


                // The filtered entry is emitted first so the caller can draw it before the larger
                // full list is read.
                e.onNext(afDateInfo);
                if (file.exists()) {
                    int[] allData = JsonTool.fromJson(FileIOUtils.readFile2String(savePath), int[].class);

                    List<Integer> allDataList = new ArrayList<Integer>();

                    for(int x:allData) allDataList.add(x);

                    // A new object is used so the item already emitted is not changed while the
                    // main thread handles it; type 1 routes it to onAllFinish.
                    afDateInfo = new AfDateInfo();
                    afDateInfo.setAfData(allDataList);
                    afDateInfo.setTime(lastCalcTime);
                    afDateInfo.setType(1);
                    e.onNext(afDateInfo);

                }

            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AfDateInfo>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AfDateInfo afDateInfo) {
                        // Type 0 is the filtered result, and only at that point is the loading
                        // view hidden.
                        if (afDateInfo.getType() == 0) {
                            listener.onFilterFinish(afDateInfo);
                            if(view != null) view.setVisibility(View.GONE);
                        } else {
                            listener.onAllFinish(afDateInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFilterFinish(new AfDateInfo());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /***
     * 读取本地rri数据，保存到sd卡并回调结果
     * @param date
     */
    private void dispData(final String date, final OnFinishListenr listener) {
        Observable.create(new ObservableOnSubscribe<AfDateInfo>() {

            @Override
            public void subscribe(ObservableEmitter<AfDateInfo> e) throws Exception {

                // getRriList returns [filtered, full]; emitting index 0 first keeps onFilterFinish
                // ahead of onAllFinish.
                List<AfDateInfo> allData = getRriList(date);
                e.onNext(allData.get(0));
                e.onNext(allData.get(1));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AfDateInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AfDateInfo afDateInfo) {
                        // Hidden on every item so the loading view goes away as soon as the first
                        // result arrives.
                        if(view != null) view.setVisibility(View.GONE);
                        if (afDateInfo.getType() == 1) {

                            List<Integer> allData = afDateInfo.getAfData();
                            String save = JsonUtils.toJson(allData);


                            //保存全部rri明细数据
                            if (allData.size() > 0) {
                                // Example: with time T and source S the name is AF_Resource + T
                                // formatted by getY_M_D_H_M_S + S + .txt, the name
                                // dispDataBySdcard looks for.
                                String saveName = "AF_Resource" + new DateUtil(afDateInfo.getTime(), true).getY_M_D_H_M_S() + afDateInfo.getDateFrom() + ".txt";
                                // Writes are queued on a single background thread, so the listener
                                // below may run before the file exists on disk.
                                writeRRISourceData(save, saveName, false);
                            }

                            if (listener != null) listener.onAllFinish(afDateInfo);

                        } else {

                            //保存过滤后的rri数据
                            if (afDateInfo.getAfData().size() > 0) {
                                // The date part of the file name comes from the last record's
                                // timestamp, not from the requested date string.
                                DateUtil mDateUtile = new DateUtil(afDateInfo.getTime(), true);
                                saveRriDataToSDCard(afDateInfo.getAfData(), afDateInfo.getDateFrom(), mDateUtile.getSyyyyMMddDate());
                            }

                            if (listener != null) listener.onFilterFinish(afDateInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the loading state and reports an empty filtered result.
                        AwLog.i("AfDataLog" , e.getMessage());
                        if(view != null) view.setVisibility(View.GONE);
                        if (listener != null) listener.onFilterFinish(new AfDateInfo());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * 读取全部rri数据
     */
    @Override
    public double[] getRriData(String postDate) {
        // Returns the full list (index 1) as doubles, for example [800, 810] becomes {800.0,
        // 810.0}; a list without exactly two entries or a null second entry gives an empty array.
        List<AfDateInfo> allData = getRriList(postDate);

        if (allData.size() != 2) {
            return new double[0];
        }
        if (allData.get(1) == null) {
            return new double[0];
        }

        double[] datas = new double[allData.get(1).getAfData().size()];

        int i =0 ;
        for (int data : allData.get(1).getAfData()) {
            datas[i] = data;
            i++;
        }
        return datas;
    }



    /**
     * 读取显示的rri平台需要显示的数据正常和房颤分开的
     */
    public List<AfDateInfo> getRriList(String postDate) {
        // Builds two entries from every RRI record stored for the day: index 0 holds only records
        // the native check flags, index 1 holds all of them in query order. Example: records
        // [800,810], [600,900], [700] where only the second is flagged give index 0 = [600,900]
        // and index 1 = [800,810,600,900,700].
        List<AfDateInfo> mRet = new LinkedList<>();
        // Data source resolved for this uid and date; it filters the queries and is stored on both
        // entries.
        String postDF = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid, postDate,dataFrom);
        List<Integer> allData = new ArrayList<>();
        List<Integer> dataList = new ArrayList<>();
        TB_rri_index_table indexData = DataSupport.where("uid=? and dataFrom=? and data_ymd=?", uid+"", postDF, postDate)
                .order("end_seq desc").findFirst(TB_rri_index_table.class);

        List<TB_rri_data> lastRriData = DataSupport.where("uid=? and data_from=? and date=?",
                uid+"", postDF, postDate).find(TB_rri_data.class);

        int lastCalcSeq = 0, lastCalcTime = 0;

        if (indexData != null) lastCalcSeq = indexData.getEnd_seq();

        for (int i =0; i< lastRriData.size(); i++) {
            TB_rri_data data = lastRriData.get(i);
            // Each record's raw data is a JSON integer list, and one native call is made per
            // record.
            List<Integer> cacheData = JsonTool.getListJson(data.getRawData(), Integer.class);

            if (getAfByOneLocal(cacheData) == 1) {
                dataList.addAll(cacheData);
            }
            allData.addAll(cacheData);

            // Both entries take the timestamp of the last record in query order; with no records
            // it stays 0, which NetImpl.getAfByLocal treats as nothing to save.
            if(i == lastRriData.size()-1) {

                lastCalcTime = data.getTimeStamp();
            }
        }

        AfDateInfo afDiff = new AfDateInfo();
        afDiff.setAfData(dataList);
        afDiff.setTime(lastCalcTime);
        afDiff.setDateFrom(postDF);

        // hasData is set only on the filtered entry and follows whether any record exists, not
        // whether any record was flagged.
        if (lastRriData.size() > 0 ) {
            afDiff.setHasData(true);
        }

        AfDateInfo afAll = new AfDateInfo();
        afAll.setAfData(allData);
        afAll.setTime(lastCalcTime);
        afAll.setDateFrom(postDF);
        // Only the full entry gets type 1. The filtered entry keeps the default type, so dispData
        // handles it in the filtered branch.
        afAll.setType(1);

        mRet.add(afDiff);
        mRet.add(afAll);
        return mRet;
    }


    // 单步计算
    private int getAfByOneLocal(List<Integer> arrs) {
        // Maps the native result to a flag: any negative value gives 0, zero or above gives 1, so
        // 0 from the native call counts as flagged.
        NativeInvoker invoker = new NativeInvoker();
        double[] input = new double[arrs.size()];
        for (int i = 0; i < arrs.size(); i++) {
            input[i] = arrs.get(i);
        }
        int res = invoker.calculateAFByRRI(input);
        if (res < 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Queues the write on the shared single log thread, so writes run one at a time in submit
     * order; failures are only printed.
     */
    private static void writeRRISourceData(final String msg, final String fileName, final boolean frontAdd) {
        SingleThreadUtil.getLogSingleThread().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    FileIOUtils.write2SDFromString("Zeroner/zeroner/rri_source/", fileName, msg, frontAdd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 保存rri数据到SD卡中
     *
     * @param data data
     */
    private void saveRriDataToSDCard(List<Integer> data, String datefrom, String savedate) {
        // The name af_<uid>_<savedate>_<source>.txt is what getRealData checks before choosing the
        // file path; exceptions from serialising are dropped with no callback.
        try {
            //将实时数据保存在本地
            String json = JsonTool.toJson(data);
            String fileName = "af_" + uid + "_" + savedate + "_" + datefrom + ".txt";//以日期为索引
            writeRRIData(json, fileName, false);  //true 追加写入
        } catch (Exception e) {
        }
    }

    /**
     * Static, so the same queued writer into Zeroner/zeroner/rri/ is usable without an instance;
     * failures are only printed.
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

}
