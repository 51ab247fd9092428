package com.pelmenex.data_link.device;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.Mtk_DeviceBaseInfo;
import com.pelmenex.device_module.common.sql.PbBaseInfo;
import com.pelmenex.healthy.UploadSnPresenter;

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
        // All table names are gathered and the cursor closed before any update runs, so no cursor
        // stays open over a table being changed.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        for (String table : tables) {
            boolean hasUid = false;
            // The name is quoted, so table names with unusual characters still parse; column 1 of
            // each table_info row is the column name.
            try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (c.moveToNext()) {
                    // Compared without case, so a column named UID also counts.
                    hasUid |= "uid".equalsIgnoreCase(c.getString(1));
                }
            }
            if (hasUid) {
                // Values are bound, not joined into the SQL; if local_uid equals real_uid nothing
                // changes.
                db.execSQL("UPDATE \"" + table + "\" SET uid=? WHERE uid=?", new Object[]{real_uid, local_uid});
            }
        }
    }

    /**
     * Asks the device module to sync its data with the server again (after the uid changed): the
     * watch's serial is sent under the current uid, with force also when it was sent before.
     */
    public void syncDataInfo(boolean force) {
        AwLog.i("LoginLog", "syncDataInfo force=" + force);
        if (force) {
            ContentValues unsent = new ContentValues();
            // Setting isUploadSn to 0 in both serial tables for the current uid is what lets a
            // forced sync send a serial already sent.
            unsent.put("isUploadSn", 0);
            String[] uid = {String.valueOf(UserConfig.getInstance().getNewUID())};
            for (Class<?> table : new Class<?>[]{PbBaseInfo.class, Mtk_DeviceBaseInfo.class}) {
                Connector.getDatabase(table).update(Connector.tableName(table), unsent, "uid=?", uid);
            }
        }
        // Called whether or not force is set; force only decides whether rows are marked unsent
        // first.
        UploadSnPresenter.Companion.getInstance().uploadSnCode();
    }

    /** The model of the user's current device. */
    public String getDevicemodel() {
        return UserConfig.getInstance().getDev_model();
    }
}
