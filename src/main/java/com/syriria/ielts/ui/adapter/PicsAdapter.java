/*
 * Feeds an AdapterView with picked images, one cell each, showing the image and a delete button.
 * getView reuses cell views through a Holder kept in the view's tag and loads the image at that
 * position. Taps on a delete button go to the DeleteListener from setDeleteListener, carrying the
 * cell's position.
 */
package com.syriria.ielts.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvetix.imageloader.ImageLoaderUtils;
import com.jph.takephoto.model.TImage;
import com.syriria.ielts.R;

import java.util.List;

public class PicsAdapter extends BaseAdapter {
    private List<TImage> mLists;
    private Context mContext;
    private DeleteListener deleteListener;

    public PicsAdapter(Context context, List<TImage> lists) {
        this.mLists = lists;
        this.mContext = context;
    }


    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no cells.
        return mLists == null ? 0 : mLists.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mLists == null ? null : mLists.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        Holder holder = null;
        // A null convertView means a fresh cell: it is inflated, its two image views are looked up
        // once and kept in the tag, so reused cells skip findViewById.
        if (v == null) {
            holder = new Holder();
            v = LayoutInflater.from(mContext).inflate(R.layout.act_slidingmenu_albums_item_item, null);
            holder.img = (ImageView) v.findViewById(R.id.img);
            holder.ivDelete = (ImageView) v.findViewById(R.id.iv_delete);

            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        TImage tImage = mLists.get(position);
        if (tImage != null) {
            // The literal path "default" marks a placeholder entry: it shows R.drawable.ic_add
            // with an empty URL and hides the delete button. Every other entry shows its own path
            // and the delete button.
            if ("default".equals(tImage.getOriginalPath())) {
                holder.ivDelete.setVisibility(View.GONE);
                ImageLoaderUtils.loadImg(mContext, "", R.drawable.ic_add, holder.img);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImg(mContext, tImage.getOriginalPath(), R.drawable.img_default_mockw, holder.img);
            }
            // The listener is attached again on every call, so a reused cell reports its current
            // position rather than the one it was built for.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteListener.onDelete(position);
                }
            });
        }

        return v;
    }

    class Holder {
        ImageView img;
        ImageView ivDelete;
    }

    public interface DeleteListener {
        void onDelete(int position);
    }
}
