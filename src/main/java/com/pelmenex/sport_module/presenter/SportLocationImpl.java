/*
 * Loads the GPS track of one recorded workout and reports it as a LocationsData through a
 * callback. getAllLocation stores the callback and starts a reactive chain. On an io thread, that
 * chain tries the local database (for phone sources) or the route service (for other sources), and
 * then a .txt or .zip file on storage. Back on the main thread, an empty result starts a download
 * of the track file. After the download, the same lookup runs again without network. Distance is
 * summed over consecutive points in metres and reported in kilometres.
 */
package com.pelmenex.sport_module.presenter;

import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.data.CopySportGps;
import com.pelmenex.data_link.sport_data.ModuleRouteSportService;
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.sport_module.gps.data.GpsUpData;
import com.pelmenex.sport_module.gps.data.TB_location;
import com.pelmenex.sport_module.model.LocationsData;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

public class SportLocationImpl {

    /**
     * Set by getAllLocation and read by every later step, so a second getAllLocation call
     * redirects the results of any lookup still running. Every outcome in this class, including
     * errors and failed downloads, is reported through onLocationSuccess.
     */
    private LocationCallback locationCallback;

    public void getAllLocation(CopySportGps copySportGps, LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
        getLocationData(copySportGps, true);
    }

    /**
     * is_needNet decides whether an empty result leads to a download. The download callback calls
     * back here with false, so the network is tried for at most one round per request.
     */
    private void getLocationData(CopySportGps copySportGps, boolean is_needNet) {
        Observable.fromArray(copySportGps).observeOn(Schedulers.io()).map(new Function<CopySportGps, LocationsData>() {
            @Override
            public LocationsData apply(CopySportGps gps) throws Exception {
                // fromArray emits only this one object, so copySportGps and gps are the same
                // instance. A source with no stored rows falls through to the file cache.
                LocationsData locationsData = getLocationFromDb(copySportGps);
                if (locationsData.isHasData()) {
                    return locationsData;
                } else {
                    return getLocationFromFile(gps.getUid(), gps.getStart_time(), gps.getData_from());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LocationsData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LocationsData locationsData) {
                // An empty result on the first pass triggers the download. On the pass after a
                // download, the empty result goes straight to the caller.
                if (!locationsData.isHasData()) {
                    if (is_needNet) {
                        getLocationFromNet(copySportGps, true);
                    } else {
                        locationCallback.onLocationSuccess(locationsData);
                    }
                } else {
                    locationCallback.onLocationSuccess(locationsData);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.fillInStackTrace();
                // Errors from the lookup still produce a callback, with an empty LocationsData
                // whose hasData flag is left at its default.
                locationCallback.onLocationSuccess(new LocationsData());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private LocationsData getLocationFromDb(CopySportGps copySportGps) {
        // Uppercasing with Locale.US keeps the match independent of the device locale. Any source
        // name containing ANDROID or IPHONE counts as a phone source.
        String from = copySportGps.getData_from().toUpperCase(Locale.US);
        LocationsData data = new LocationsData();
        if (from.contains("ANDROID") || from.contains("IPHONE")) {
            // Rows are matched by uid and by time_id equal to the workout start time. Ascending
            // time order matters because the distance sum walks neighbouring points.
            List<TB_location> locations = DataSupport.where("uid=? and time_id=?", String.valueOf(copySportGps.getUid()), String.valueOf(copySportGps.getStart_time())).order("time asc").find(TB_location.class);
            if (locations != null && locations.size() > 0) {
                // hasData follows the raw row count. If every row is filtered out as 0,0, the list
                // is empty and the distance is 0.
                data.setHasData(true);
                List<LongitudeAndLatitude> latitudes = transformPhoneLocationData(locations);
                data.setLatitudes(latitudes);
                data.setGpsDistance(calculateGpsDistance(latitudes));
            }
        } else {
            // Non-phone sources are queried by uid, start time, end time and source name.
            List<LongitudeAndLatitude> deviceLocation = ModuleRouteSportService.getInstance().getDeviceLocation(copySportGps.getUid(), copySportGps.getStart_time(), copySportGps.getEnd_time(), copySportGps.getData_from());
            if (deviceLocation != null && deviceLocation.size() > 0) {
                data.setHasData(true);
                data.setLatitudes(deviceLocation);
                data.setGpsDistance(calculateGpsDistance(deviceLocation));
            }
        }

        return data;
    }

    private List<LongitudeAndLatitude> transformPhoneLocationData(List<TB_location> locations) {
        List<LongitudeAndLatitude> result = new ArrayList<>();
        for (int i = 0; i < locations.size(); i++) {
            // A point whose latitude and longitude are both exactly 0 is dropped before the
            // distance is summed.
            if (locations.get(i).getLat() == 0 && locations.get(i).getLon() == 0) {
                continue;
            }
            LongitudeAndLatitude point = new LongitudeAndLatitude();
            point.setLatitude(locations.get(i).getLat());
            point.setLongitude(locations.get(i).getLon());
            point.setTime(locations.get(i).getTime());
            result.add(point);
        }
        return result;
    }

    /**
     * Adds the distance between each point and the one before it, then divides by 1000. For
     * example, gaps of 400 m and 600 m give 1000 m and return 1.0. An empty or single-point list
     * returns 0.
     */
    private float calculateGpsDistance(List<LongitudeAndLatitude> locationDbList) {
        double latitude1;
        double longitude1;
        double latitude2;
        double longitude2;
        long time1;
        double distance_between_two_point;
        double distance_sum = 0;
        for (int i = 1; i < locationDbList.size(); i++) {
            latitude1 = locationDbList.get(i - 1).latitude;
            longitude1 = locationDbList.get(i - 1).longitude;
            latitude2 = locationDbList.get(i).latitude;
            longitude2 = locationDbList.get(i).longitude;
            distance_between_two_point = getGoogleLocationDistance(latitude1, longitude1, latitude2, longitude2);
            // The time gap only feeds the log line below and does not change the returned
            // distance.
            time1 = locationDbList.get(i).getTime() - locationDbList.get(i - 1).getTime();
            AwLog.i("SportLocation", "算出来的: 时间-" + time1 + " 速度: " + distance_between_two_point / time1 + " 小时速度: " + 3600 * distance_between_two_point / time1);
            distance_sum = distance_sum + distance_between_two_point;
        }

        return ((float) distance_sum) / 1000;
    }

    /**
     * Uses the spherical law of cosines and returns statute miles, with 60 nautical miles per
     * degree times 1.1515. For example, one degree of arc gives 69.09. calculateGpsDistance uses
     * getGoogleLocationDistance instead.
     */
    public double getLocationDistance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return (dist);
    }

    double deg2rad(double deg) {
        return (deg / 180.0 * Math.PI);
    }

    double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Builds the cache file name as uid_gps_start_source. Any android or iphone source is
     * normalised to "Android" or "iPhone", the same names getLocationFromNet saves under.
     */
    private LocationsData getLocationFromFile(long uid, long start_time, String data_from) {
        LocationsData data = new LocationsData();
        String locationFileName;
        if (data_from.toLowerCase(Locale.US).contains("android")) {
            locationFileName = uid + "_gps_" + start_time + "_" + "Android";
        } else if (data_from.toLowerCase(Locale.US).contains("iphone")) {
            locationFileName = uid + "_gps_" + start_time + "_" + "iPhone";
        } else {
            locationFileName = uid + "_gps_" + start_time + "_" + data_from;
        }

        String filePathString = AppConfigUtil.getBaseSdPath() + "Zeroner/zeroner/sport_gps/gps/" + locationFileName + ".txt";
        String filePathZipString = AppConfigUtil.getBaseSdPath() + "Zeroner/zeroner/sport_gps/gps/" + locationFileName + ".zip";
        // Becomes true as soon as either file exists, even if unzipping fails or nothing parses.
        // In that case the caller receives hasData true with no points, and no download happens.
        boolean findFile = false;
        List<LongitudeAndLatitude> latitudes = new ArrayList<>();

        File file = new File(filePathString);
        if (file.exists()) {
            findFile = true;
            latitudes.addAll(getLocationFromFilePath(filePathString));
        } else {
            File fileZip = new File(filePathZipString);
            if (fileZip.exists()) {
                findFile = true;
                // The archive is extracted to the .txt path, so the next lookup reads the text
                // file directly.
                if (ZipUtil.unZip(fileZip, file)) {
                    latitudes.addAll(getLocationFromFilePath(filePathString));
                }
            }
        }
        if (!findFile) {
            data.setHasData(false);
            return data;
        }
        data.setHasData(true);
        data.setLatitudes(latitudes);
        data.setGpsDistance(calculateGpsDistance(latitudes));
        return data;
    }

    /**
     * Reads the whole file as one JSON array of GpsUpData, taking y as latitude, x as longitude
     * and t as time. Any exception is printed and leaves the list empty or partly filled.
     */
    private List<LongitudeAndLatitude> getLocationFromFilePath(String filePathString) {
        List<LongitudeAndLatitude> latitudes = new ArrayList<>();
        File file;
        FileReader read = null;
        BufferedReader reader = null;
        String line;
        String content = "";
        try {
            file = new File(filePathString);
            read = new FileReader(file);
            reader = new BufferedReader(read);
            // join all trimmed lines into one JSON string
            while ((line = reader.readLine()) != null) {
                content = content + line.trim();
            }

            Gson gson = new Gson();
            // Gson returns null for empty content, which the size check below handles.
            List<GpsUpData> gpsUpData = gson.fromJson(content, new TypeToken<List<GpsUpData>>() {
            }.getType());
            if (gpsUpData != null && gpsUpData.size() > 0) {
                for (GpsUpData gpsData : gpsUpData) {
                    LongitudeAndLatitude point = new LongitudeAndLatitude();
                    if (gpsData.getY() == 0 && gpsData.getX() == 0) {
                        continue;
                    }
                    point.setLatitude(gpsData.getY());
                    point.setLongitude(gpsData.getX());
                    point.setTime(gpsData.getT());
                    latitudes.add(point);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped FileReader.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return latitudes;
    }

    private void getLocationFromNet(CopySportGps copySportGps, boolean needAgain) {
        // The download is saved under the directory and the name that getLocationFromFile reads
        // (a phone source, alone or with a band, as "Android" or "iPhone").
        String from = copySportGps.getData_from().toLowerCase(Locale.US);
        String source = from.contains("android") ? "Android" : from.contains("iphone") ? "iPhone" : copySportGps.getData_from();
        final StringBuffer bufferzip = new StringBuffer().append(copySportGps.getUid()).append("_").append("gps").append("_").append(copySportGps.getStart_time()).append("_").append(source).append(".zip");
        final StringBuffer bufferTxt = new StringBuffer().append(copySportGps.getUid()).append("_").append("gps").append("_").append(copySportGps.getStart_time()).append("_").append(source).append(".txt");
        String fileName;
        // A URL ending in .txt is saved as .txt. Any other URL, or a null one, is saved as .zip.
        // These are the two names getLocationFromFile checks.
        if (copySportGps.getGps_url() != null) {
            if (copySportGps.getGps_url().endsWith(".txt")) {
                fileName = bufferTxt.toString();
            } else {
                fileName = bufferzip.toString();
            }
        } else {
            fileName = bufferzip.toString();
        }

        NetFactory.getInstance().getClient(new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                // The lookup runs again with is_needNet false, so a still-empty result is handed
                // to the caller instead of starting another download.
                getLocationData(copySportGps, false);
            }

            @Override
            public void onFail(Throwable e) {
                // The first failure retries the download once with needAgain false. A second
                // failure reports an empty LocationsData.
                if (needAgain) {
                    getLocationFromNet(copySportGps, false);
                } else {
                    locationCallback.onLocationSuccess(new LocationsData());
                }
            }
        }).downAndSaveFile(copySportGps.getGps_url(), "Zeroner/zeroner/sport_gps/gps/", fileName);
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0]. A one-element array
     * is enough when the bearings are not needed.
     */
    public double getGoogleLocationDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }


    /**
     * Receives the loaded track on the main thread. In this class only onLocationSuccess is
     * called, including for empty results.
     */
    public interface LocationCallback {
        void onLocationSuccess(LocationsData data);

        int onLocationFail();
    }
}
