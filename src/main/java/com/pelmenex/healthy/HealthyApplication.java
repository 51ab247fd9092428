/*
 * On start, it first gives the Application to ContextUtil and the Utils library. It then registers
 * the two route groups, and only after that calls ARouter.init.
 */
package com.pelmenex.healthy;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$my;
import com.blankj.utilcode.util.Utils;
import com.pelmenex.device_module.common.utils.ContextUtil;

/**
 * The app: hands its context to the modules that keep one and sets up ARouter. No build plugin
 * writes the route tables into ARouter here, so the route groups (ARouter's own, with its
 * interceptor service, and the app's) are registered before ARouter starts.
 */
public class HealthyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.app = this;
        Utils.init(this);
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("my", new ARouter$$Group$$my());
        } catch (ReflectiveOperationException e) {
            // A registration failure is rethrown as an unchecked exception, so the app stops at
            // start instead of running without these routes.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }
}
