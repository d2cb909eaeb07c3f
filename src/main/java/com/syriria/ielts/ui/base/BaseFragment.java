package com.syriria.ielts.ui.base;

import android.support.v4.app.Fragment;

/**
 * 所有 Fragment 的基类；布局与控件绑定由子类在 onCreateView 中完成。
 */
public abstract class BaseFragment extends Fragment {
}
