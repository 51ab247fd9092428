package com.pelmenex.lib_common.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/** A fragment that knows its context (mContext) and ends its subscriptions with its lifecycle. */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected final AndroidLifecycleScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
