/*
 * Shows one day's AF view and lets the arrows move the day, with two helpers that share the uid
 * and device. AfDataImpl computes the intervals and calls back onFilterFinish and onAllFinish.
 * NetImpl downloads and uploads the day's file and reports onAfResult. Each day change uploads the
 * day being left, moves the shared DateUtil and reloads. The download callback compares its date
 * with that DateUtil, so a late answer for another day is ignored.
 */
package com.pelmenex.sport_module.ui.af;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.data_link.af.AfDateInfo;
import com.pelmenex.data_link.af.ModuleRouterRRIService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_af_result;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.databinding.SportModuleActivityAfBinding;
import com.pelmenex.sport_module.ui.af.presenter.data.AfDataImpl;
import com.pelmenex.sport_module.ui.af.presenter.data.IAfData;
import com.pelmenex.sport_module.ui.af.presenter.net.INet;
import com.pelmenex.sport_module.ui.af.presenter.net.NetImpl;

import org.litepal.crud.DataSupport;

import java.io.File;

/**
 * The AF analysis of a day (extra "date", unix seconds; today without it): the day's RRI intervals
 * and the AF result calculated from them. The day's RRI file is uploaded when the screen closes.
 */
public class AfActivity extends AppCompatActivity implements IAfData.OnFinishListenr, INet.INetListener {
    public static final String EXTRA_DATE = "date";
    /** The text of each AF type the calculation gives. */
    private static final int[] RESULT_TEXT = {R.string.af_result_by_calc_3, R.string.af_result_by_calc_2,
            R.string.af_result_by_calc_4, R.string.af_result_by_calc_5};

    private SportModuleActivityAfBinding binding;
    private AfDataImpl<ProgressBar> afData;
    private NetImpl net;
    private DateUtil day;
    private long uid;
    private String dataFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SportModuleActivityAfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        uid = UserConfig.getInstance().getNewUID();
        dataFrom = UserConfig.getInstance().getDevice();
        afData = new AfDataImpl<>(this, uid, dataFrom, binding.progressBar);
        net = new NetImpl(this, uid, dataFrom);
        // -1 marks a missing extra, and any negative value shows today.
        long date = getIntent().getLongExtra(EXTRA_DATE, -1);
        day = date < 0 ? new DateUtil() : new DateUtil(date, true);
        binding.ivLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDay(-1);
            }
        });
        binding.ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDay(1);
            }
        });
        load();
    }

    private void showDay(int days) {
        // The day being left is uploaded before the date moves, because the upload is keyed by the
        // current date string.
        net.uploadRriData(day.getSyyyyMMddDate());
        // addDay changes the shared day in place; -1 moves back one day.
        day.addDay(days);
        load();
    }

    /**
     * The day's intervals; a file uploaded before is fetched again and shown once it is back. Without
     * its cache the day is then not worked out from its records too, which would overwrite the file.
     */
    private void load() {
        final String date = day.getSyyyyMMddDate();
        binding.tvCalendarShow.setText(day.getY_M_D());
        // The texts are cleared first so that the previous day's result does not stay on screen
        // while the new day loads.
        binding.tvChatStatus.setText("");
        binding.tvChatValue.setText("");
        binding.tvNote.setText("");
        // This is the device under which the day has RRI data. It may differ from dataFrom, and it
        // is what the file name and the query below use.
        String source = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid, date, dataFrom);
        // The day is computed locally when its cached file exists, or when no result row with an
        // upload address exists for this uid, date and source.
        if (new File(AfDataImpl.SDPATH + "Zeroner/zeroner/rri/af_" + uid + "_" + date + "_" + source + ".txt").exists()
                || DataSupport.where("uid=? and record_date=? and data_From=? and uploadUrl is not null", uid + "", date, source)
                .count(TB_af_result.class) == 0) {
            afData.getRealData(date, this);
        }
        // The download runs in every case, so a day may be computed twice: once locally and once
        // when the file arrives.
        net.downloadUploadedFile(date, new INet.INetDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // The user may have moved to another day before the download ended, so the result
                // is used only if its date is still shown.
                if (date.equals(day.getSyyyyMMddDate())) {
                    afData.getRealData(date, AfActivity.this);
                }
            }
        });
    }

    @Override
    public void onFilterFinish(AfDateInfo info) {
        // With no data, processing stops here: no AF result is requested and only the no-data text
        // shows.
        if (!info.isHasData()) {
            binding.tvChatStatus.setText(R.string.sport_module_af_no_data);
            return;
        }
        binding.tvChatValue.setText(getString(R.string.sport_module_af_used, info.getAfData().size()));
        // The 0 is passed to getAfResult as it is, and the answer comes back through onAfResult.
        net.getAfResult(day.getSyyyyMMddDate(), 0, info);
    }

    @Override
    public void onAllFinish(AfDateInfo info) {
        // Shows the count of all intervals, next to the count of used ones that onFilterFinish
        // set.
        binding.tvNote.setText(getString(R.string.sport_module_af_all, info.getAfData().size()));
    }

    @Override
    public void onAfResult(int type) {
        if (type >= 0 && type < RESULT_TEXT.length) {
            binding.tvChatStatus.setText(RESULT_TEXT[type]);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uploads the day still on screen before both helpers are torn down.
        net.uploadRriData(day.getSyyyyMMddDate());
        afData.onDestroy();
        net.onDestory();
    }
}
