/*
 * Connects the stress view to the local TB_stress table and the server client. loadFatigueDatas
 * shows the stored day and the month calendar at once, and asks the server only when the day is
 * empty. The download keeps rows it lacks and redraws the day if it is still the one shown, which
 * is why the last loaded date is kept. uploadStressData sends all rows at upload=0 and, once the
 * server accepts them, flags exactly those rows.
 */
package com.pelmenex.sport_module.ui.stress;

import com.google.gson.reflect.TypeToken;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_stress;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.fatigueview2.FatigueDataBean2;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Loads a day's stress records from the database, downloads a day that has none and uploads the
 * records the server has not had yet.
 */
public class StressPresenter implements StressContract.FatiguePresenter {
    private final StressContract.FatigueView view;
    /**
     * The date last given to loadFatigueDatas, null before the first load.
     */
    private DateUtil shown;

    public StressPresenter(StressContract.FatigueView view) {
        this.view = view;
        view.setPresenter(this);
    }

    private long uid() {
        return UserConfig.getInstance().getNewUID();
    }

    @Override
    public void loadFatigueDatas(DateUtil date) {
        shown = date;
        List<FatigueDataBean2> datas = dayData(date.getY_M_D());
        view.showDatas(datas, true);
        view.updateCalendar(monthDays(date.getYear(), date.getMonth()));
        // Only an empty day triggers a download; a day with any stored record is shown from the
        // database alone.
        if (datas.isEmpty()) {
            download(date.getY_M_D());
        }
    }

    private List<FatigueDataBean2> dayData(String date) {
        List<TB_stress> rows = DataSupport.where("uid=? and date=?", String.valueOf(uid()), date).order("id asc").find(TB_stress.class);
        List<FatigueDataBean2> datas = new ArrayList<>();
        for (TB_stress row : rows) {
            datas.add(new FatigueDataBean2(row.getData_from(), row.getJson_details()));
        }
        return datas;
    }

    private Map<String, Integer> monthDays(int year, int month) {
        // The LIKE pattern is the zero-padded year and month followed by the wildcard, matching
        // every day of that month.
        List<TB_stress> rows = DataSupport.where("uid=? and date like ?", String.valueOf(uid()),
                String.format(Locale.US, "%04d-%02d-%%", year, month)).find(TB_stress.class);
        Map<String, Integer> map = new LinkedHashMap<>();
        for (TB_stress row : rows) {
            // Each row adds one to its day, so three records on a day give that day the value 3.
            Integer count = map.get(row.getDate());
            map.put(row.getDate(), count == null ? 1 : count + 1);
        }
        return map;
    }

    private void download(final String date) {
        final long uid = uid();
        view.showLoading();
        NetFactory.getInstance().getClient(new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                view.dismissLoading();
                int saved = 0;
                for (TB_stress row : (List<TB_stress>) data) {
                    // A row is skipped when its user, day and data_from already exist, so each
                    // source keeps at most one downloaded row per day.
                    if (!DataSupport.isExist(TB_stress.class, "uid=? and date=? and data_from=?", String.valueOf(uid), date, row.getData_from())) {
                        row.setUid(uid);
                        row.setDate(date);
                        // Flagged as uploaded so uploadStressData does not send it back.
                        row.setUpload(1);
                        row.save();
                        saved++;
                    }
                }
                if (saved > 0 && shown != null && date.equals(shown.getY_M_D())) {
                    // false marks this as a refresh rather than the first showing of a load.
                    view.showDatas(dayData(date), false);
                }
                // Every finished download ends here or in onFail with showDataOver, after the
                // loading indicator is dismissed.
                view.showDataOver();
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoading();
                view.showDataOver();
            }
        }).downloadDay("stress", uid, date, new TypeToken<List<TB_stress>>() {
        }.getType());
    }

    @Override
    public void uploadStressData() {
        final String uid = String.valueOf(uid());
        final List<TB_stress> rows = DataSupport.where("uid=? and upload=0", uid).find(TB_stress.class);
        if (rows.isEmpty()) {
            return;
        }
        NetFactory.getInstance().getClient(new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                // Only the rows that were sent are flagged, so records saved during the upload
                // stay unsent for the next call.
                for (TB_stress row : rows) {
                    row.setUpload(1);
                    row.save();
                }
            }

            // A failure leaves the rows at upload=0 for the next call.
            @Override
            public void onFail(Throwable e) {
            }
        }).uploadRecords("stress", rows);
    }
}
