/*
 * Binds the device_module_fragment_search_test layout, a LinearLayout root with two buttons, a
 * filter checkbox and text field, a RecyclerView, a TitleBar, a radio group with two radio buttons
 * and a time field. Instances come from the inflate overloads, which inflate the layout and
 * delegate to bind, or from bind applied to a tree that is already inflated. bind looks up all ten
 * children by id in declaration order. It returns an object only when every one exists; otherwise
 * it throws a NullPointerException naming the first id that failed. Unlike the search binding,
 * several ids here are camelCase, such as searchBtn and searchFilterCk, and must match the layout
 * as written.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.TitleBar;

public final class DeviceModuleFragmentSearchTestBinding implements ViewBinding {
  /**
   * The LinearLayout returned from getRoot. Its type requires the layout's root element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final Button searchBtn2;

  @NonNull
  public final CheckBox searchFilterCk;

  @NonNull
  public final EditText searchFilterContent;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TitleBar searchListTitle;

  @NonNull
  public final RadioGroup searchRadio;

  @NonNull
  public final RadioButton searchRadioButton1;

  @NonNull
  public final RadioButton searchRadioButton2;

  @NonNull
  public final EditText searchTime;

  /**
   * Private, so the only path to an instance is bind, which rejects any null view before reaching
   * here.
   */
  private DeviceModuleFragmentSearchTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button searchBtn, @NonNull Button searchBtn2, @NonNull CheckBox searchFilterCk,
      @NonNull EditText searchFilterContent, @NonNull RecyclerView searchList,
      @NonNull TitleBar searchListTitle, @NonNull RadioGroup searchRadio,
      @NonNull RadioButton searchRadioButton1, @NonNull RadioButton searchRadioButton2,
      @NonNull EditText searchTime) {
    this.rootView = rootView;
    this.searchBtn = searchBtn;
    this.searchBtn2 = searchBtn2;
    this.searchFilterCk = searchFilterCk;
    this.searchFilterContent = searchFilterContent;
    this.searchList = searchList;
    this.searchListTitle = searchListTitle;
    this.searchRadio = searchRadio;
    this.searchRadioButton1 = searchRadioButton1;
    this.searchRadioButton2 = searchRadioButton2;
    this.searchTime = searchTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFragmentSearchTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent to shape its layout params. The caller must add
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFragmentSearchTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout root as the returned view while
    // still deriving layout params from the parent.
    View root = inflater.inflate(R.layout.device_module_fragment_search_test, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so a real container is
    // required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFragmentSearchTestBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first null lookup. With ten views, id then records which of them was
    // missing; for example, a missing searchTime is reported only after the nine earlier views
    // were found.
    missingId: {
      id = R.id.searchBtn;
      Button searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchBtn2;
      Button searchBtn2 = rootView.findViewById(id);
      if (searchBtn2 == null) {
        break missingId;
      }

      id = R.id.searchFilterCk;
      CheckBox searchFilterCk = rootView.findViewById(id);
      if (searchFilterCk == null) {
        break missingId;
      }

      id = R.id.searchFilterContent;
      EditText searchFilterContent = rootView.findViewById(id);
      if (searchFilterContent == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_list_title;
      TitleBar searchListTitle = rootView.findViewById(id);
      if (searchListTitle == null) {
        break missingId;
      }

      // The radio group and its two buttons are checked one after another. Finding the group does
      // not guarantee the buttons exist, so each needs its own check.
      id = R.id.search_radio;
      RadioGroup searchRadio = rootView.findViewById(id);
      if (searchRadio == null) {
        break missingId;
      }

      id = R.id.searchRadioButton1;
      RadioButton searchRadioButton1 = rootView.findViewById(id);
      if (searchRadioButton1 == null) {
        break missingId;
      }

      id = R.id.searchRadioButton2;
      RadioButton searchRadioButton2 = rootView.findViewById(id);
      if (searchRadioButton2 == null) {
        break missingId;
      }

      id = R.id.searchTime;
      EditText searchTime = rootView.findViewById(id);
      if (searchTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. A different root type throws
      // ClassCastException even if all ten children were found.
      return new DeviceModuleFragmentSearchTestBinding((LinearLayout) rootView, searchBtn,
          searchBtn2, searchFilterCk, searchFilterContent, searchList, searchListTitle, searchRadio,
          searchRadioButton1, searchRadioButton2, searchTime);
    }
    // id still holds the failed lookup's id. getResourceName maps it to its full resource name so
    // the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
