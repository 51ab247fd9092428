/*
 * Lets a screen and its presenter talk in integer step numbers: pGoToStep starts a step, pUpdateUI
 * reports one that stopped, and updateViewProgressBar carries progress.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity;

import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnDetail;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler;

/**
 * A firmware upgrade screen and the presenter that runs its steps.
 */
public interface FirmwareUpgradeContract {
    interface View {
        /** The step stopped; {@code error} when it failed. */
        void pUpdateUI(int step, boolean error);

        /** Go on with the step. */
        void pGoToStep(int step);

        /** The write progress in percent, or {@code error}. */
        void updateViewProgressBar(int progress, boolean error);
    }

    interface Presenter {
        void subscribe();

        void unsubscribe();

        int checkVersion();

        FwUpdateReturnDetail fwUpdateDetail();

        void saveFwUpdateDetail(FwUpdateReturnDetail detail);

        void uploadUserInfo();

        void downloadUserInfo();

        void createFileDir();

        /**
         * Loading, success and failure go to the given CallbackHandler; the earphone screen passes
         * an empty path.
         */
        void downloadUpgradle(String url, String path, CallbackHandler callback);

        boolean isNordic();

        boolean isDialog();
    }
}
