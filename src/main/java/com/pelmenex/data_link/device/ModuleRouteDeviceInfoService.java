package com.pelmenex.data_link.device;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelmenex.awlog.AwLog;

import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.List;

/**
 * The device module's side of the account: what other modules ask of the device data.
 */
public class ModuleRouteDeviceInfoService {
    private static final ModuleRouteDeviceInfoService INSTANCE = new ModuleRouteDeviceInfoService();

    public static ModuleRouteDeviceInfoService getInstance() {
        return INSTANCE;
    }

    /** Moves the stored rows of the local (offline) uid to the server uid, in every table with a uid. */
    public void saveRealUid(long local_uid, long real_uid) {
        SQLiteDatabase db = Connector.getDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        for (String table : tables) {
            boolean hasUid = false;
            try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (c.moveToNext()) {
                    hasUid |= "uid".equalsIgnoreCase(c.getString(1));
                }
            }
            if (hasUid) {
                db.execSQL("UPDATE \"" + table + "\" SET uid=? WHERE uid=?", new Object[]{real_uid, local_uid});
            }
        }
    }

    /** Asks the device module to sync its data with the server again (after the uid changed). */
    public void syncDataInfo(boolean force) {
        AwLog.i("LoginLog", "syncDataInfo force=" + force);
    }

    /** The model of the user's current device. */
    public String getDevicemodel() {
        return com.pelmenex.data_link.user_pre.UserConfig.getInstance().getDev_model();
    }
}
