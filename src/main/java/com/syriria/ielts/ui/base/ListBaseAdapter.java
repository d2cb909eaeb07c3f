package com.syriria.ielts.ui.base;

import android.support.v7.widget.RecyclerView;

/**
 * 列表 RecyclerView 适配器基类，T 为条目数据类型。
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
