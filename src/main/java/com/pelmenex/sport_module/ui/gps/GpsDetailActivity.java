/*
 * Shows one sport session taken from the local CopySportGps table. onCreate inserts three text
 * rows above the heart-zone list, looks up the session for the current user and, when one exists,
 * starts two independent loads. The track load reports distance and point count, then feeds its
 * latitude list into the diagrams calculation, so pace and cadence always wait for the track. The
 * heart load fills the zone list through toShowData. Every result arrives in a callback that
 * writes into the texts created in onCreate.
 */
package com.pelmenex.sport_module.ui.gps;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelmenex.data_link.data.CopySportGps;
import com.pelmenex.data_link.heart.HeartData;
import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.heart.ModuleRouteHeartService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.databinding.SportModuleActivityGpsDetailBinding;
import com.pelmenex.sport_module.model.LocationsData;
import com.pelmenex.sport_module.pojo.DiagramsData;
import com.pelmenex.sport_module.presenter.SportDiagramsImpl;
import com.pelmenex.sport_module.presenter.SportHeartImpl;
import com.pelmenex.sport_module.presenter.SportLocationImpl;
import com.pelmenex.sport_module.ui.heart.adapter.SportHeartAdapter;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

/**
 * One stored sport session (extra "start_time", unix seconds; the latest session without it): its
 * track, pace and cadence, and the minutes in each heart zone.
 */
public class GpsDetailActivity extends AppCompatActivity {
    /**
     * Intent extra key; a missing or negative value selects the latest session.
     */
    public static final String EXTRA_START_TIME = "start_time";

    private SportModuleActivityGpsDetailBinding binding;
    private TextView trackText, diagramsText, heartText;
    private SportHeartAdapter heartAdapter;
    private CopySportGps sportGps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SportModuleActivityGpsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Inserted at indexes 0, 1 and 2 of the root, so the three texts sit in this order above
        // the layout's own children.
        trackText = addText(0);
        diagramsText = addText(1);
        heartText = addText(2);
        heartAdapter = new SportHeartAdapter(new ArrayList<HeartShowData.SportHeart>());
        binding.swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        binding.swipeTarget.setAdapter(heartAdapter);

        String uid = String.valueOf(UserConfig.getInstance().getNewUID());
        long startTime = getIntent().getLongExtra(EXTRA_START_TIME, -1);
        // Both lookups are limited to the current user's uid; the fallback takes the row with the
        // newest start_time.
        sportGps = startTime < 0
                ? DataSupport.where("uid=?", uid).order("start_time desc").findFirst(CopySportGps.class)
                : DataSupport.where("uid=? and start_time=?", uid, String.valueOf(startTime)).findFirst(CopySportGps.class);
        // Without a session, only the first text shows a message, no loads start, and the zone
        // list stays empty.
        if (sportGps == null) {
            trackText.setText(R.string.sport_module_gps_no_session);
            return;
        }
        loadTrack();
        loadHeart();
    }

    private TextView addText(int index) {
        TextView text = new TextView(this);
        // These padding values are raw pixels.
        text.setPadding(24, 12, 24, 12);
        ((android.view.ViewGroup) binding.getRoot()).addView(text, index);
        return text;
    }

    /** The track first, then the pace and cadence charts, which fall back on the track for phone sessions. */
    private void loadTrack() {
        new SportLocationImpl().getAllLocation(sportGps, new SportLocationImpl.LocationCallback() {
            @Override
            public void onLocationSuccess(LocationsData data) {
                trackText.setText(getString(R.string.sport_module_gps_track, data.getGpsDistance(), data.getLatitudes().size()));
                SportDiagramsImpl diagrams = new SportDiagramsImpl();
                diagrams.setDiagramsCallback(new SportDiagramsImpl.DiagramsCallback() {
                    @Override
                    public void onDiagramsSuccess(DiagramsData d) {
                        // A null pace list counts as 0 points.
                        int points = d.getPaceDataBeans() == null ? 0 : d.getPaceDataBeans().size();
                        diagramsText.setText(getString(R.string.sport_module_gps_diagrams, d.getPace(), d.getAvg_rate(), points));
                    }

                    @Override
                    public void onDiagramsFail() {
                        diagramsText.setText("");
                    }
                });
                // Runs only after the track has loaded, since it needs data.getLatitudes().
                diagrams.getDiagramsDataFromListDistance(sportGps, data.getLatitudes(), null, null, true);
            }

            @Override
            public int onLocationFail() {
                // On failure the diagrams are never requested, so trackText and diagramsText stay
                // empty.
                return 0;
            }
        });
    }

    private void loadHeart() {
        new SportHeartImpl().getHeartAndStepData(sportGps, new SportHeartImpl.HeartCallback() {
            @Override
            public void onHeartSuccess(HeartData data) {
                // Without data or zone minutes, the heart text and the list keep their empty
                // state.
                if (!data.isHasData() || data.getMins() == null) {
                    return;
                }
                heartText.setText(getString(R.string.sport_module_gps_heart, data.getAvg(), data.getMin_bpm(), data.getMax_bpm()));
                heartAdapter.showData(toShowData(data));
            }

            @Override
            public void onHeartFail() {
                heartText.setText("");
            }
        });
    }

    /** Zone type i + 1 spans the zone's part of the maximum heart rate, up to the next zone's start. */
    static HeartShowData toShowData(HeartData data) {
        HeartShowData show = new HeartShowData();
        float[] starts = ModuleRouteHeartService.ZONE_STARTS;
        int[] mins = data.getMins();
        // The loop stops at the shorter of mins and starts, so minute entries beyond the known
        // zone starts are ignored.
        for (int i = 0; i < mins.length && i < starts.length; i++) {
            // With starts 0.5 and 0.6 and a maximum of 190, zone 1 spans 95 to 114; the last zone
            // ends at the maximum itself.
            int start = Math.round(starts[i] * data.getMaxHeart());
            int end = i + 1 < starts.length ? Math.round(starts[i + 1] * data.getMaxHeart()) : data.getMaxHeart();
            show.sportHeartMap.put(i + 1, new HeartShowData.SportHeart(i + 1, mins[i], start, end));
            // sportTimes totals the minutes of every zone put in the map, whose keys are the
            // 1-based zone types.
            show.sportTimes += mins[i];
        }
        return show;
    }
}
