/*
 * Lists saved records in a RecyclerView with their name, creation time and a status icon. The icon
 * depends on whether the record's zip file exists in the external record directory that the
 * application's FileManager returns. A missing file gives the download icon and an existing file
 * gives the enter icon. The file check runs on every bind, so a row shows a finished download as
 * soon as it is bound again.
 */
package com.syriria.ielts.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.data.model.MockWArticl;

import java.io.File;
import java.util.List;

public class MockWArticlRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<MockWArticl> mockWArticls;

    public MockWArticlRecyclerAdapter(Context context, List<MockWArticl> mockWArticls) {
        this.inflater = LayoutInflater.from(context);
        this.mockWArticls = mockWArticls;
    }

    @Override
    public int getItemCount() {
        // The list is used with no null check and kept by reference, so callers pass a non-null
        // list and notify the adapter after changing it.
        return mockWArticls.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        MockWArticlRecyclerHolder holder = (MockWArticlRecyclerHolder) viewHolder;
        holder.textArticleTitle.setText(mockWArticls.get(position).getMwRecordName());
        holder.textArticleTime.setText(mockWArticls.get(position).getCreateTime());

        // A downloaded record is stored locally as <recordId>.zip
        if (!FileManager.fileIsExists(LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord().getAbsolutePath() +
                File.separator + mockWArticls.get(position).getMwRecordId() + ".zip")) {
            // No file exists at that path, for example 42.zip for record id 42, so the row shows
            // the download icon.
            holder.imgStatu.setBackgroundResource(R.drawable.item_download);
        } else {
            // The zip is already present, so the row shows the enter icon.
            holder.imgStatu.setBackgroundResource(R.drawable.zone_enter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewHolder, int position) {
        // The second parameter is the view type; it is not read, so every row uses
        // item_my_article.
        View view = inflater.inflate(R.layout.item_my_article, null);
        return new MockWArticlRecyclerHolder(view);

    }

    public class MockWArticlRecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_article_title)
        TextView textArticleTitle;

        @BindView(R.id.text_article_time)
        TextView textArticleTime;

        @BindView(R.id.img_statu)
        ImageView imgStatu;

        public MockWArticlRecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
