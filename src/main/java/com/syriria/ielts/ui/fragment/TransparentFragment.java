/*
 * Shows the transparent layout without binding any views of its own. One shared static instance is
 * handed out, and its inflated view is cached until onDestroyView clears it.
 */
package com.syriria.ielts.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syriria.ielts.R;
import com.syriria.ielts.ui.base.BaseFragment;

@SuppressLint("InflateParams")
public class TransparentFragment extends BaseFragment {
    /**
     * Set on the first call to newInstance, which then keeps returning it.
     */
    public static TransparentFragment fragment;
    private View mMainView;

    public static TransparentFragment newInstance() {
        if (fragment == null) {
            fragment = new TransparentFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached until the view is destroyed, so the layout is inflated
        // and bound only once per view lifecycle.
        if (mMainView == null) {
            mMainView = inflater.inflate(R.layout.transparent, container,
                    false);
            ButterKnife.bind(this, mMainView);
        }
        return mMainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached view makes the next onCreateView inflate and bind a new one for the
        // new view lifecycle.
        mMainView = null;
    }
}
