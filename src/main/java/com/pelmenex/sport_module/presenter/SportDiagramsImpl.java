/*
 * Turns one sport record into the pace and cadence chart series, plus their axis ranges and
 * averages, that a DiagramsCallback receives. When per-minute step and distance lists are both
 * supplied, getDiagramsDataFromListDistance converts them at once on the caller's thread.
 * Otherwise getDiagramsDataFromTb picks a source on an IO thread and delivers the result on the
 * Android main thread. Phone-recorded records ("android" or "ios" in data_from) are rebuilt from
 * the GPS points held in the latitudes field. Band records are rebuilt from table 61 or 80 data,
 * or else from the lists passed in. The latitudes field and isMetric are shared state, so
 * getDiagramsDataFromListDistance has to run first for the GPS path to see any points.
 */
package com.pelmenex.sport_module.presenter;

import android.location.Location;

import com.pelmenex.data_link.data.CopySportGps;
import com.pelmenex.data_link.sport_data.ModuleRouteSportService;
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude;
import com.pelmenex.sport_module.model.OneMinStepAndDis;
import com.pelmenex.sport_module.pojo.DiagramsData;
import com.pelmenex.sport_module.util.Util;
import com.pelmenex.sport_module.view.run.DlineDataBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SportDiagramsImpl {

    /**
     * Selects metres and kilometres when true, or feet and miles when false. It is set either by
     * setMetric or by getDiagramsDataFromListDistance, and it is read by both the GPS builder and
     * the list converter.
     */
    private boolean isMetric;
    /**
     * Estimates cadence from distance alone, as steps per minute equal to metres per minute
     * divided by this stride. For example, 120 m in one minute gives 120 / 0.8 = 150 steps per
     * minute.
     */
    private static float PHONE_STRIDE = 0.8f;//该值用于计算步频，纯手机数据使用（无手环数据）

    private DiagramsCallback mDiagramsCallback;
    /**
     * GPS points for the current record, set only by getDiagramsDataFromListDistance. If it is
     * null, the GPS path returns an empty DiagramsData.
     */
    List<LongitudeAndLatitude> latitudes;

    public void setDiagramsCallback(DiagramsCallback callback) {
        this.mDiagramsCallback = callback;
    }

    public void setMetric(boolean isMetric) {
        this.isMetric = isMetric;
    }

    /**
     * 每分钟步数和距离都存在时直接转换
     */
    public void getDiagramsDataFromListDistance(CopySportGps copySportGps, List<LongitudeAndLatitude> latitudes,
                                                 List<Integer> oneMinuteStep, List<Float> oneMinuteDistance, boolean isMetric) {
        this.isMetric = isMetric;
        this.latitudes = latitudes;
        // If either list is missing, the work goes to the asynchronous path. That path delivers
        // through the callback later instead of during this call.
        if (oneMinuteStep == null || oneMinuteDistance == null) {
            getDiagramsDataFromTb(copySportGps, oneMinuteStep, oneMinuteDistance);
            return;
        }
        // Here the callback fires synchronously, on whatever thread called this method.
        if (mDiagramsCallback != null) {
            mDiagramsCallback.onDiagramsSuccess(oneMinDisStepToDiagram(oneMinuteStep, oneMinuteDistance, copySportGps));
        }
    }

    /**
     * 如果oneMinuteStep和oneMinuteDistance不为空，不走这个
     */
    public void getDiagramsDataFromTb(final CopySportGps copySportGps, final List<Integer> oneMinuteStep, final List<Float> oneMinuteDistance) {
        // Without a callback set, nothing is computed or emitted.
        if (mDiagramsCallback != null) {
            // The map runs on an IO thread and the callback runs on the main thread. Any exception
            // in the map, including a null data_from, ends in onDiagramsFail.
            Observable.fromArray(copySportGps)
                    .observeOn(Schedulers.io())
                    .map(new Function<CopySportGps, DiagramsData>() {
                        @Override
                        public DiagramsData apply(CopySportGps copySportGps) throws Exception {
                            // The check is case-insensitive, so both "Android" and "iOS" select
                            // the GPS rebuild, which reads latitudes rather than the lists passed
                            // in.
                            if (copySportGps.getData_from().toLowerCase(Locale.US).contains("android")
                                    || copySportGps.getData_from().toLowerCase(Locale.US).contains("ios")) {
                                return calculationPaceFromGps(copySportGps);
                            } else {
                                // Only sources that are not phones query the table type. Types 61
                                // and 80 rebuild the per-minute lists themselves, and any other
                                // type falls back to the lists given, which may be null.
                                int tbType = ModuleRouteSportService.getInstance().getTbType(copySportGps.getUid(), copySportGps.getData_from(), copySportGps.getStart_time(), copySportGps.getEnd_time());
                                if (tbType == 61) {//61表单独处理
                                    return calculationPaceFrom61Tb(copySportGps);
                                } else if (tbType == 80) {
                                    return calculationPaceFrom80Tb(copySportGps);
                                } else
                                    return oneMinDisStepToDiagram(oneMinuteStep, oneMinuteDistance, copySportGps);
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DiagramsData>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(DiagramsData diagramsData) {
                            mDiagramsCallback.onDiagramsSuccess(diagramsData);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failure carries no detail, and the error itself is dropped.
                            mDiagramsCallback.onDiagramsFail();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 61表数据
     */
    private DiagramsData calculationPaceFrom61Tb(CopySportGps copySportGps) {
        
        OneMinStepAndDis oneMinStepAndDis = new OneMinStepAndDis();
        // The step and distance lists are filled here, then read back by the getters below.
        oneMinStepAndDis.calculationFrom61Tb(copySportGps);

        return oneMinDisStepToDiagram(oneMinStepAndDis.getStepList(), oneMinStepAndDis.getDistanceList(), copySportGps);
    }


    /**
     * 80表数据
     */
    private DiagramsData calculationPaceFrom80Tb(CopySportGps copySportGps) {
        OneMinStepAndDis oneMinStepAndDis = new OneMinStepAndDis();
        oneMinStepAndDis.calculationPaceFrom80Tb(copySportGps);
        return oneMinDisStepToDiagram(oneMinStepAndDis.getStepList(), oneMinStepAndDis.getDistanceList(), copySportGps);
    }

    /**
     * 纯手机数据
     */
    private DiagramsData calculationPaceFromGps(CopySportGps copySportGps){

        List<DlineDataBean> rateDlines = new ArrayList<>();
        List<DlineDataBean> paceDlines = new ArrayList<>();

        // overDistance holds the whole route length, while oneMinuteDistance holds the distance
        // since keepTime. Both are in metres, or in feet when not metric.
        float progress, overDistance = 0, oneMinuteDistance = 0;
        // Counts the minute windows that produced chart points. It is also the divisor for the
        // average cadence.
        int index = 0;
        // minPaceTemp tracks the fastest nonzero pace and starts at the sentinel 5000. mMaxYPack
        // tracks the slowest pace.
        float minPaceTemp = 5000, mMaxYPack = 0;
        float distance;
        float mProgressY;
        int max_rate = 0;
        // Units per kilometre, changed to 5280 feet per mile when imperial, so that p / distance
        // gives minutes per km or per mile.
        float p =1000f;
        if(latitudes == null){
            return new DiagramsData();
        }
        // With one point no distance can be measured, so overDistance stays 0 and an empty
        // DiagramsData is returned.
        if (latitudes.size() > 1) {
            // Point times are treated as seconds. keepTime marks the start of the current minute
            // window.
            long keepTime = latitudes.get(0).getTime();
            for (int i = 0; i < latitudes.size(); i++) {
                //计算一分钟的距离
                float[] distancesResults = new float[1];
                if(i > 0){
                    // Location.distanceBetween writes the great-circle distance in metres into the
                    // first slot of the array.
                    Location.distanceBetween(latitudes.get(i-1).getLatitude(), latitudes.get(i-1).getLongitude(), latitudes.get(i).getLatitude(), latitudes.get(i).getLongitude(), distancesResults);
                    if(!isMetric){
                        distancesResults[0] = (float) Util.m2ft(distancesResults[0]);
                        p = 5280f;
                    }
                    overDistance += distancesResults[0];
                    oneMinuteDistance += distancesResults[0];
                    // A window closes once at least 60 seconds have passed since keepTime. Points
                    // closer together keep adding to the same window.
                    if((latitudes.get(i).getTime() - keepTime) >= 60){
                        // Whole minutes are counted by integer division, so 150 s counts as 2.
                        int time = (int) ((latitudes.get(i).getTime() - keepTime) / 60);
                        // A gap of several minutes spreads its distance evenly. For example, 600 m
                        // over 3 minutes gives 200 m per minute, and each of the three minutes gets a
                        // point with pace 5.0.
                        if (time > 1) {

                            if (oneMinuteDistance > 0) {
                                distance = (oneMinuteDistance/time);
                                mProgressY = Util.doubleToFloat(2,(p/distance));
                                mMaxYPack = Math.max(mProgressY,mMaxYPack);
                                for(int j = 0;j<time;j++){
                                    index++;
                                    // Spread points fall on the minute grid after keepTime, not at
                                    // the time of the current GPS point.
                                    paceDlines.add(new DlineDataBean(keepTime + 60 * (j + 1), mProgressY));

                                    if(isMetric){
                                        // Imperial distances are converted back to metres first,
                                        // because the stride is in metres.
                                        rateDlines.add(new DlineDataBean(keepTime + 60 * (j + 1), (int) (distance / PHONE_STRIDE)));
                                        max_rate = (int) Math.max(distance / PHONE_STRIDE,max_rate);
                                    }else{
                                        rateDlines.add(new DlineDataBean(keepTime + 60 * (j + 1), (int) (Util.ft2m(distance) / PHONE_STRIDE)));
                                        max_rate = (int) Math.max(Util.ft2m(distance) / PHONE_STRIDE,max_rate);
                                    }
                                    
                                    // Zero paces are kept out of the fastest-pace tracking so that
                                    // they don't pin the axis at 0.
                                    if (mProgressY != 0) {
                                        minPaceTemp = Math.min(mProgressY, minPaceTemp);
                                    }
                                }
                            } else {
                                // A gap of several minutes with no movement adds only one zero
                                // point, at the point's own time, and index grows by one.
                                index++;
                                paceDlines.add(new DlineDataBean(latitudes.get(i).getTime(), 0f));
                                rateDlines.add(new DlineDataBean(latitudes.get(i).getTime(), 0f));
                            }
                            
                            // keepTime advances by whole minutes, so any leftover seconds carry
                            // into the next window. For example, from keepTime 0 a point at 190 s
                            // gives time 3, and keepTime moves to 180.
                            keepTime += 60 * time;
                        } else {
                            index++;
                            // For a single-minute window the grid resets to this point's time
                            // instead of advancing by exactly 60.
                            keepTime = latitudes.get(i).getTime();
                            if (oneMinuteDistance > 0) {
                                float tempDistance = oneMinuteDistance;
                                distance = oneMinuteDistance;
                                mProgressY = Util.doubleToFloat(2, (p / distance));
                                paceDlines.add(new DlineDataBean(latitudes.get(i).getTime(), mProgressY));

                                if(isMetric){
                                    rateDlines.add(new DlineDataBean(latitudes.get(i).getTime(), (int) (tempDistance / PHONE_STRIDE)));
                                }else{
                                    rateDlines.add(new DlineDataBean(latitudes.get(i).getTime(), (int) (Util.ft2m(tempDistance) / PHONE_STRIDE)));
                                }
                                // The distance is converted to metres only after the rate point is
                                // added, so that max_rate uses metres in both unit systems.
                                if(!isMetric){
                                    tempDistance = (float) Util.ft2m(tempDistance);
                                }
                                max_rate = tempDistance/PHONE_STRIDE >max_rate ? (int) (tempDistance/PHONE_STRIDE):max_rate;
                                mMaxYPack = Math.max(mProgressY,mMaxYPack);

                                if (mProgressY != 0) {
                                    minPaceTemp = Math.min(mProgressY, minPaceTemp);
                                }
                            } else {
                                paceDlines.add(new DlineDataBean(latitudes.get(i).getTime(), 0f));
                                rateDlines.add(new DlineDataBean(latitudes.get(i).getTime(), 0f));
                            }
                        }
                        // Every closed window restarts its distance from zero, including one that
                        // produced a zero point.
                        oneMinuteDistance = 0;
                    }
                }
                // Any distance after the last closed window is scaled to a per-minute rate and
                // plotted one minute past keepTime. For example, 50 m over 30 s gives 100 m/min
                // and a pace of 10.0. This point changes neither index nor the axis ranges.
                if(i == latitudes.size() - 1 && (latitudes.get(i).getTime() - keepTime) < 60 && oneMinuteDistance != 0){
                    oneMinuteDistance = (oneMinuteDistance * 60)/(latitudes.get(i).getTime() - keepTime);
                    distance = (oneMinuteDistance);
                    mProgressY =  Util.doubleToFloat(2,(p/distance));
                    keepTime+=60;
                    paceDlines.add(new DlineDataBean(keepTime, mProgressY));

                    if(isMetric){
                        rateDlines.add(new DlineDataBean(keepTime, (int) (distance / PHONE_STRIDE)));
                    }else{
                        rateDlines.add(new DlineDataBean(keepTime, (int) (Util.ft2m(distance) / PHONE_STRIDE)));
                    }
                }
            }
            
        }
        // This block covers tracks where no window ever closed. It then uses the remaining
        // distance, which is already per-minute scaled if the tail step ran, for the fastest pace
        // and the peak cadence.
        if (index == 0 && oneMinuteDistance > 0) {
            float tempDistance = oneMinuteDistance;
            distance = oneMinuteDistance;
            progress = Util.doubleToFloat(2,(p/distance));
            
            minPaceTemp = progress;
            
            if(isMetric){
                max_rate = (int) (tempDistance / PHONE_STRIDE);
            }else{
                max_rate = (int) (Util.ft2m(tempDistance) / PHONE_STRIDE);
            }
        }
        // When no distance was covered, an empty DiagramsData is returned whatever points were
        // built.
        if (overDistance > 0) {
            DiagramsData data = new DiagramsData();
            // Pace axes are inverted: the slowest pace goes to MinY and the fastest to MaxY. The
            // MaxY value is 0 when only the 5000 sentinel remains.
            data.setMinY_pace(mMaxYPack);
            data.setPaceDataBeans(paceDlines);
            
            // Sport type 1 gets no cadence series, cadence axis or average cadence.
            if(copySportGps.getSport_type() == 1){
                data.setMaxY_pace(minPaceTemp == 5000 ? 0 : minPaceTemp);

                // Average pace is whole minutes elapsed divided by distance in km or miles. For
                // example, 30 minutes over 6000 m gives 30 / 6 = 5.0.
                float p2 = (latitudes.get(latitudes.size()-1).getTime() / 60 - latitudes.get(0).getTime() / 60) / (overDistance/p);
                if (p2 > 0) {
                    data.setPace(p2);
                }
            }else{
                data.setRateDataBeans(rateDlines);
                data.setMaxY_pace(minPaceTemp == 5000 ? 0 : minPaceTemp);
                float p2 = (latitudes.get(latitudes.size()-1).getTime() / 60 - latitudes.get(0).getTime() / 60) / (overDistance/p);
                if (p2 > 0) {
                    data.setPace(p2);
                }

                data.setMaxY_rate(max_rate);
                // With no closed window, the whole route's estimated step count is stored as the
                // average. Otherwise the estimated steps are divided by the number of plotted
                // windows.
                if (index == 0) {
                    if (isMetric) {
                        data.setAvg_rate((int) (overDistance / PHONE_STRIDE ));
                    } else {
                        data.setAvg_rate((int) (Util.ft2m(overDistance) / PHONE_STRIDE));
                    }
                } else {
                    if (isMetric) {
                        data.setAvg_rate((int) (overDistance /  PHONE_STRIDE/index));
                    } else {
                        data.setAvg_rate((int) (Util.ft2m(overDistance )/PHONE_STRIDE/index));
                    }
                }
            }
            return data;
        } else {
            return new DiagramsData();
        }
    }


    /**
     * 每分钟步数和距离转换为步频和配速图表数据
     */
    private DiagramsData oneMinDisStepToDiagram(List<Integer> oneMinuteStep, List<Float> oneMinuteDistance, CopySportGps copySportGps) {
        List<DlineDataBean> array_rateLine = new ArrayList<>();
        List<DlineDataBean> array_paceLine = new ArrayList<>();
        DiagramsData data = new DiagramsData();

        // The average cadence and pace come from the record's own totals, not from the per-minute
        // lists.
        data.setAvg_rate(Util.getRate(copySportGps.getStep(), copySportGps.getDuration()));
        int maxRate = 0;
       data.setPace(Util.getSecPace(isMetric,copySportGps.getDuration(),copySportGps.getDistance()));
        if (oneMinuteStep != null && oneMinuteStep.size() > 0) {
            
            for (int i = 0; i < oneMinuteStep.size(); i++) {
                // The i-th list entry is placed at i minutes after the record's start time.
                long time = copySportGps.getStart_time() + i * 60;
                array_rateLine.add(new DlineDataBean(time, oneMinuteStep.get(i).intValue()));
                if (oneMinuteStep.get(i) > maxRate) maxRate = oneMinuteStep.get(i);
            }
            data.setMax_rate(maxRate);
            data.setMaxY_rate(maxRate);
            data.setRateDataBeans(array_rateLine);
        }

        if (oneMinuteDistance != null && oneMinuteDistance.size() > 0) {
            float min_pace = 0f,max_pace = 5000;
            for (int i = 0; i < oneMinuteDistance.size(); i++) {
                long time = copySportGps.getStart_time() + i * 60;

                float pace;
                if (isMetric) {
                    // Each minute's distance is treated as metres and turned into km, or miles,
                    // per minute, so its reciprocal is minutes per unit. For example, 250 m gives
                    // 0.25 and a pace of 4.0.
                    pace = oneMinuteDistance.get(i)/1000;
                }else{
                    pace = (float) Util.kmToMile(oneMinuteDistance.get(i)/1000);
                }
                // Minutes with zero distance add no pace point.
                if (pace != 0) {
                    float p2 = Util.doubleToFloat(2,1/pace);
                    // Paces above 100 minutes per unit are dropped, except when the sport type is
                    // 3.
                    if (p2 > 100 && copySportGps.getSport_type() != 3) {
                    } else {
                        if (p2 != 0) {
                            // max_pace keeps the smallest nonzero pace and min_pace the largest,
                            // to match the inverted pace axis.
                            max_pace = Math.min(p2, max_pace);
                        }
                        min_pace = Math.max(min_pace,p2);
                        array_paceLine.add(new DlineDataBean(time, p2));
                    }
                }

            }
            // MaxY_pace stays unset when no nonzero pace was found.
            if(max_pace != 5000){
                data.setMaxY_pace(max_pace);
            }
            data.setMinY_pace(min_pace);
            data.setPaceDataBeans(array_paceLine);
        }

        return data;
    }

    public interface DiagramsCallback {
        void onDiagramsSuccess(DiagramsData data);
        void onDiagramsFail();
    }

}
