/*
 * Reads a session's stored watch records through LitePal. getTbType tells which per-minute table
 * has rows in a window, and getDeviceLocation turns GPS rows into track points. getSport and
 * get28SportNoDataFrom share spans, which sorts the day's rows by start and copies each one. No
 * state is held.
 */
package com.pelmenex.data_link.sport_data;

import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The sport data the watches sent, as stored in the database.
 */
public class ModuleRouteSportService {
    private static final ModuleRouteSportService INSTANCE = new ModuleRouteSportService();

    public static ModuleRouteSportService getInstance() {
        return INSTANCE;
    }

    /**
     * Which watch table holds the per-minute data of a session: 61 or 80, 0 when neither has rows
     * between start and end (unix seconds).
     */
    public int getTbType(long uid, String data_from, long start, long end) {
        // One condition array serves both tables; the time bounds are inclusive.
        String[] where = {"uid=? and data_from=? and time>=? and time<=?", String.valueOf(uid), data_from, String.valueOf(start), String.valueOf(end)};
        // Table 61 is checked first, so when both tables have rows in the window the answer is 61.
        if (DataSupport.isExist(TB_61_data.class, where)) {
            return 61;
        }
        if (DataSupport.isExist(TB_80_data.class, where)) {
            return 80;
        }
        return 0;
    }

    /**
     * The watch's GPS points of a session, in time order.
     */
    public List<LongitudeAndLatitude> getDeviceLocation(long uid, long start, long end, String data_from) {
        // Sorted by the query, so the points keep time order with no sort in code; the bounds are
        // inclusive.
        List<TB_62_data> rows = DataSupport.where("uid=? and data_from=? and time>=? and time<=?", String.valueOf(uid), data_from,
                String.valueOf(start), String.valueOf(end)).order("time asc").find(TB_62_data.class);
        List<LongitudeAndLatitude> result = new ArrayList<>();
        for (TB_62_data row : rows) {
            LongitudeAndLatitude point = new LongitudeAndLatitude();
            point.setLatitude(row.getLat());
            point.setLongitude(row.getLon());
            point.setTime(row.getTime());
            result.add(point);
        }
        return result;
    }

    /** The sport spans of the day from the device, in time order. */
    public List<V3_sport_data> getSport(long uid, int year, int month, int day, String data_from) {
        return spans(DataSupport.where("uid=? and year=? and month=? and day=? and data_from=?", String.valueOf(uid),
                String.valueOf(year), String.valueOf(month), String.valueOf(day), data_from));
    }

    /** The sport spans of the day from all of the user's devices, in time order. */
    public List<V3_sport_data> get28SportNoDataFrom(long uid, int year, int month, int day) {
        // Same as getSport without the data_from filter, so spans from several devices come mixed
        // in one list ordered by start.
        return spans(DataSupport.where("uid=? and year=? and month=? and day=?", String.valueOf(uid),
                String.valueOf(year), String.valueOf(month), String.valueOf(day)));
    }

    /**
     * Takes a query with only its where clause and adds the ordering itself, so both callers get
     * spans sorted by start_uxtime.
     */
    private static List<V3_sport_data> spans(org.litepal.crud.ClusterQuery query) {
        List<V3_sport_data> list = new ArrayList<>();
        for (com.pelmenex.device_module.common.sql.TB_v3_sport_data row : query.order("start_uxtime")
                .find(com.pelmenex.device_module.common.sql.TB_v3_sport_data.class)) {
            // Copies detail_data as raw JSON text; parsing it into Detail_data is left to the
            // reader.
            list.add(new V3_sport_data(row.getSport_type(), row.getStart_uxtime(), row.getEnd_uxtime(), row.getDetail_data()));
        }
        return list;
    }
}
