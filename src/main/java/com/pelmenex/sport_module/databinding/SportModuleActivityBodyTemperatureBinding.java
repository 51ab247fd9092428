/*
 * Gives typed access to the views of the sport_module_activity_body_temperature layout, whose root
 * is a RelativeLayout. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind looks up each required id in turn and hands the results to the private constructor.
 * The first id that cannot be found stops the lookups and becomes a NullPointerException naming
 * that id, so any binding that is returned has every field set. The instance keeps no state beyond
 * these references; the views belong to the inflated tree.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.views.body_temperature.BodyTemperatureChartView;
import com.pelmenex.sport_module.R;

/**
 * Instances come only from bind, since the constructor is private, and no field is reassigned
 * after construction, so a binding always points at the views of the one tree it was bound to.
 */
public final class SportModuleActivityBodyTemperatureBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value of getRoot; bind passes the same object into svMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The chart type comes from the common library module, not the Android framework, and bind fails
   * if no view carries this id.
   */
  @NonNull
  public final BodyTemperatureChartView bodyTempChatView;

  @NonNull
  public final TextView bodyTempLayoutUnit;

  @NonNull
  public final TextView bodyTempSyncTv;

  @NonNull
  public final TextView bodyTempTip1;

  @NonNull
  public final TextView bodyTempValue;

  @NonNull
  public final ImageView bodyTemperatureNormal;

  @NonNull
  public final ConstraintLayout clAvg;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHighest;

  @NonNull
  public final ConstraintLayout clLowest;

  @NonNull
  public final ImageView infoTip;

  @NonNull
  public final LinearLayout linerAvg;

  @NonNull
  public final LinearLayout linerHighest;

  @NonNull
  public final LinearLayout linerTvLowest;

  @NonNull
  public final LinearLayout relateFactPreTemp;

  /**
   * Filled by an id lookup inside the tree, unlike svMain, which is the root itself.
   */
  @NonNull
  public final RelativeLayout relateLayout;

  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Never looked up by id: bind casts the root into this field, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout svMain;

  @NonNull
  public final ImageView toEditTemperature;

  @NonNull
  public final TextView tvActivityBodyTemp;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvAvgValue;

  @NonNull
  public final TextView tvCurUnit;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final TextView tvHighestValue;

  @NonNull
  public final TextView tvLowest;

  @NonNull
  public final TextView tvLowestValue;

  @NonNull
  public final TextView tvMaxUnit;

  @NonNull
  public final TextView tvMinUnit;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * argument order must match the field list exactly, because many neighbouring parameters share
   * TextView or ConstraintLayout type and a swapped pair would still compile.
   */
  private SportModuleActivityBodyTemperatureBinding(@NonNull RelativeLayout rootView,
      @NonNull BodyTemperatureChartView bodyTempChatView, @NonNull TextView bodyTempLayoutUnit,
      @NonNull TextView bodyTempSyncTv, @NonNull TextView bodyTempTip1,
      @NonNull TextView bodyTempValue, @NonNull ImageView bodyTemperatureNormal,
      @NonNull ConstraintLayout clAvg, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clHighest, @NonNull ConstraintLayout clLowest,
      @NonNull ImageView infoTip, @NonNull LinearLayout linerAvg,
      @NonNull LinearLayout linerHighest, @NonNull LinearLayout linerTvLowest,
      @NonNull LinearLayout relateFactPreTemp, @NonNull RelativeLayout relateLayout,
      @NonNull ConstraintLayout rlTop, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout svMain, @NonNull ImageView toEditTemperature,
      @NonNull TextView tvActivityBodyTemp, @NonNull TextView tvAvg, @NonNull TextView tvAvgValue,
      @NonNull TextView tvCurUnit, @NonNull TextView tvHighest, @NonNull TextView tvHighestValue,
      @NonNull TextView tvLowest, @NonNull TextView tvLowestValue, @NonNull TextView tvMaxUnit,
      @NonNull TextView tvMinUnit, @NonNull TextView tvNoData, @NonNull View vLine) {
    this.rootView = rootView;
    this.bodyTempChatView = bodyTempChatView;
    this.bodyTempLayoutUnit = bodyTempLayoutUnit;
    this.bodyTempSyncTv = bodyTempSyncTv;
    this.bodyTempTip1 = bodyTempTip1;
    this.bodyTempValue = bodyTempValue;
    this.bodyTemperatureNormal = bodyTemperatureNormal;
    this.clAvg = clAvg;
    this.clContent = clContent;
    this.clHighest = clHighest;
    this.clLowest = clLowest;
    this.infoTip = infoTip;
    this.linerAvg = linerAvg;
    this.linerHighest = linerHighest;
    this.linerTvLowest = linerTvLowest;
    this.relateFactPreTemp = relateFactPreTemp;
    this.relateLayout = relateLayout;
    this.rlTop = rlTop;
    this.scrollView = scrollView;
    this.svMain = svMain;
    this.toEditTemperature = toEditTemperature;
    this.tvActivityBodyTemp = tvActivityBodyTemp;
    this.tvAvg = tvAvg;
    this.tvAvgValue = tvAvgValue;
    this.tvCurUnit = tvCurUnit;
    this.tvHighest = tvHighest;
    this.tvHighestValue = tvHighestValue;
    this.tvLowest = tvLowest;
    this.tvLowestValue = tvLowestValue;
    this.tvMaxUnit = tvMaxUnit;
    this.tvMinUnit = tvMinUnit;
    this.tvNoData = tvNoData;
    this.vLine = vLine;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, the class bind casts the root to, so
   * callers need no cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is returned detached and layout params that only a parent could
   * build are not applied.
   */
  @NonNull
  public static SportModuleActivityBodyTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityBodyTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent is passed only so that it can supply
    // layout params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.sport_module_activity_body_temperature, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly. With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not the root was just added to a parent.
    return bind(root);
  }

  /**
   * Looks up each id under the given root in a fixed order and returns a binding only when all of
   * them are found. A view found at an id but of another class than its local variable throws
   * ClassCastException at that assignment. A root that is not a RelativeLayout fails at the casts
   * below.
   */
  @NonNull
  public static SportModuleActivityBodyTemperatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, it still names
      // the missing view. For example, if tv_avg is absent, every earlier lookup succeeds, id
      // holds R.id.tv_avg at the break, and the exception names that id.
      id = R.id.body_temp_chat_view;
      BodyTemperatureChartView bodyTempChatView = rootView.findViewById(id);
      if (bodyTempChatView == null) {
        break missingId;
      }

      id = R.id.body_temp_layout_unit;
      TextView bodyTempLayoutUnit = rootView.findViewById(id);
      if (bodyTempLayoutUnit == null) {
        break missingId;
      }

      id = R.id.body_temp_sync_tv;
      TextView bodyTempSyncTv = rootView.findViewById(id);
      if (bodyTempSyncTv == null) {
        break missingId;
      }

      id = R.id.body_temp_tip_1;
      TextView bodyTempTip1 = rootView.findViewById(id);
      if (bodyTempTip1 == null) {
        break missingId;
      }

      id = R.id.body_temp_value;
      TextView bodyTempValue = rootView.findViewById(id);
      if (bodyTempValue == null) {
        break missingId;
      }

      id = R.id.body_temperature_normal;
      ImageView bodyTemperatureNormal = rootView.findViewById(id);
      if (bodyTemperatureNormal == null) {
        break missingId;
      }

      id = R.id.cl_avg;
      ConstraintLayout clAvg = rootView.findViewById(id);
      if (clAvg == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_highest;
      ConstraintLayout clHighest = rootView.findViewById(id);
      if (clHighest == null) {
        break missingId;
      }

      id = R.id.cl_lowest;
      ConstraintLayout clLowest = rootView.findViewById(id);
      if (clLowest == null) {
        break missingId;
      }

      id = R.id.info_tip;
      ImageView infoTip = rootView.findViewById(id);
      if (infoTip == null) {
        break missingId;
      }

      id = R.id.liner_avg;
      LinearLayout linerAvg = rootView.findViewById(id);
      if (linerAvg == null) {
        break missingId;
      }

      id = R.id.liner_highest;
      LinearLayout linerHighest = rootView.findViewById(id);
      if (linerHighest == null) {
        break missingId;
      }

      id = R.id.liner_tv_lowest;
      LinearLayout linerTvLowest = rootView.findViewById(id);
      if (linerTvLowest == null) {
        break missingId;
      }

      id = R.id.relate_fact_pre_temp;
      LinearLayout relateFactPreTemp = rootView.findViewById(id);
      if (relateFactPreTemp == null) {
        break missingId;
      }

      id = R.id.relate_layout;
      RelativeLayout relateLayout = rootView.findViewById(id);
      if (relateLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      ConstraintLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup and no null check here: the root fills this field, and id is left untouched, so
      // this step is never reported as missing. The cast runs only after scroll_view and every
      // earlier id were found, so a root of another class surfaces as ClassCastException only
      // then.
      RelativeLayout svMain = (RelativeLayout) rootView;

      id = R.id.to_edit_temperature;
      ImageView toEditTemperature = rootView.findViewById(id);
      if (toEditTemperature == null) {
        break missingId;
      }

      id = R.id.tv_activity_body_temp;
      TextView tvActivityBodyTemp = rootView.findViewById(id);
      if (tvActivityBodyTemp == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = rootView.findViewById(id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_avg_value;
      TextView tvAvgValue = rootView.findViewById(id);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_cur_unit;
      TextView tvCurUnit = rootView.findViewById(id);
      if (tvCurUnit == null) {
        break missingId;
      }

      id = R.id.tv_highest;
      TextView tvHighest = rootView.findViewById(id);
      if (tvHighest == null) {
        break missingId;
      }

      id = R.id.tv_highest_value;
      TextView tvHighestValue = rootView.findViewById(id);
      if (tvHighestValue == null) {
        break missingId;
      }

      id = R.id.tv_lowest;
      TextView tvLowest = rootView.findViewById(id);
      if (tvLowest == null) {
        break missingId;
      }

      id = R.id.tv_lowest_value;
      TextView tvLowestValue = rootView.findViewById(id);
      if (tvLowestValue == null) {
        break missingId;
      }

      id = R.id.tv_max_unit;
      TextView tvMaxUnit = rootView.findViewById(id);
      if (tvMaxUnit == null) {
        break missingId;
      }

      id = R.id.tv_min_unit;
      TextView tvMinUnit = rootView.findViewById(id);
      if (tvMinUnit == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when no break fired, so every local passed here is non-null. The root is cast
      // again for the rootView parameter, so rootView and svMain hold the same object.
      return new SportModuleActivityBodyTemperatureBinding((RelativeLayout) rootView,
          bodyTempChatView, bodyTempLayoutUnit, bodyTempSyncTv, bodyTempTip1, bodyTempValue,
          bodyTemperatureNormal, clAvg, clContent, clHighest, clLowest, infoTip, linerAvg,
          linerHighest, linerTvLowest, relateFactPreTemp, relateLayout, rlTop, scrollView, svMain,
          toEditTemperature, tvActivityBodyTemp, tvAvg, tvAvgValue, tvCurUnit, tvHighest,
          tvHighestValue, tvLowest, tvLowestValue, tvMaxUnit, tvMinUnit, tvNoData, vLine);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable name of the
    // form package:type/entry, and itself throws Resources.NotFoundException if the id does not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, so for an absent tv_no_data it ends in
    // id/tv_no_data.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
