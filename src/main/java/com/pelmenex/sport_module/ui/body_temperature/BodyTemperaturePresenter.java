/*
 * Moves body temperature readings between the view, the LitePal table TB_body_temperature and the
 * server client, always filtered by the current user's uid. loadData reads one day ordered by
 * time, shows it and refreshes that month's calendar dots. downloadTemperatureData stores server
 * rows not present yet and reloads only when the downloaded day is still on screen, which is why
 * the last shown date is kept. uploadTemperatureData sends every row still at upload=0 and marks
 * those rows sent once the server answers.
 */
package com.pelmenex.sport_module.ui.body_temperature;

import com.google.gson.reflect.TypeToken;
import com.pelmenex.data_link.temperature.TemperatureBean;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_body_temperature;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Loads a day's body temperature readings from the database, downloads a day that has none and
 * uploads the readings the server has not had yet.
 */
public class BodyTemperaturePresenter implements BodyTemperatureContract.Presenter {
    private final BodyTemperatureContract.TemperatureView view;
    /**
     * The date last given to loadData, null until the first load.
     */
    private DateUtil shown;

    public BodyTemperaturePresenter(BodyTemperatureContract.TemperatureView view) {
        this.view = view;
        view.setPresenter(this);
    }

    private long uid() {
        return UserConfig.getInstance().getNewUID();
    }

    @Override
    public void loadData(DateUtil date) {
        shown = date;
        List<TB_body_temperature> rows = DataSupport.where("uid=? and date=?", String.valueOf(uid()), date.getY_M_D())
                .order("time asc").find(TB_body_temperature.class);
        List<TemperatureBean> datas = new ArrayList<>();
        for (TB_body_temperature row : rows) {
            datas.add(new TemperatureBean(row));
        }
        view.showData(datas, date);
        showCalendarDot(date.getYear(), date.getMonth());
    }

    @Override
    public void showCalendarDot(int year, int month) {
        // %04d-%02d gives a zero-padded year and month and %% becomes the SQL wildcard, so every
        // day of that month matches.
        List<TB_body_temperature> rows = DataSupport.where("uid=? and date like ?", String.valueOf(uid()),
                String.format(Locale.US, "%04d-%02d-%%", year, month)).order("time asc").find(TB_body_temperature.class);
        Map<String, Integer> map = new LinkedHashMap<>();
        for (TB_body_temperature row : rows) {
            // Rows come time-ordered, so the first row per date is that day's earliest reading.
            if (!map.containsKey(row.getDate())) {
                map.put(row.getDate(), row.getTime());
            }
        }
        view.updateCalendar(map);
    }

    /** Keeps the downloaded readings not stored yet and shows the day again if it is still shown. */
    @Override
    public void downloadTemperatureData(final String date) {
        // Read once so the duplicate check and the saved rows use the uid the request was made
        // for.
        final long uid = uid();
        view.showLoading();
        NetFactory.getInstance().getClient(new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                view.dismissLoading();
                int saved = 0;
                for (TB_body_temperature row : (List<TB_body_temperature>) data) {
                    // A reading counts as stored when the same uid and time already exist,
                    // whichever day it was saved under.
                    if (!DataSupport.isExist(TB_body_temperature.class, "uid=? and time=?", String.valueOf(uid), String.valueOf(row.getTime()))) {
                        row.setUid(uid);
                        row.setDate(date);
                        // Marked as uploaded so uploadTemperatureData never sends it back.
                        row.setUpload(1);
                        row.save();
                        saved++;
                    }
                }
                // No reload when nothing new was stored or another day is on screen; loadData also
                // refreshes the calendar.
                if (saved > 0 && shown != null && date.equals(shown.getY_M_D())) {
                    loadData(shown);
                }
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoading();
            }
        }).downloadDay("temperature", uid, date, new TypeToken<List<TB_body_temperature>>() {
        }.getType());
    }

    @Override
    public void uploadTemperatureData() {
        final String uid = String.valueOf(uid());
        List<TB_body_temperature> rows = DataSupport.where("uid=? and upload=0", uid).order("time asc").find(TB_body_temperature.class);
        if (rows.isEmpty()) {
            return;
        }
        // Only unsent rows up to this newest time get marked later, so readings saved while the
        // upload runs stay unsent for the next call.
        final String lastTime = String.valueOf(rows.get(rows.size() - 1).getTime());
        NetFactory.getInstance().getClient(new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                TB_body_temperature sent = new TB_body_temperature();
                sent.setUpload(1);
                sent.updateAll("uid=? and upload=0 and time<=?", uid, lastTime);
            }

            // A failure leaves the rows at upload=0, so the next call sends them again.
            @Override
            public void onFail(Throwable e) {
            }
        }).uploadRecords("temperature", rows);
    }
}
