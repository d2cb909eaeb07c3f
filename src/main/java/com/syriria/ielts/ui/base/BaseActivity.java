/*
 * Each setup step runs once per creation and can rely on the one before it: setDatas and
 * setListeners may use the views bound in initViews. Subclasses such as IViewActivity add their
 * own work after all three.
 */
package com.syriria.ielts.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 所有页面的基类。onCreate 依次调用 initViews、setDatas、setListeners；
 * 布局由子类在 initViews 中 setContentView 并 ButterKnife.bind。
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
        setDatas();
        setListeners();
    }

    /**
     * 设置布局、绑定控件
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * 填充数据
     */
    protected abstract void setDatas();

    /**
     * 设置监听
     */
    protected abstract void setListeners();
}
