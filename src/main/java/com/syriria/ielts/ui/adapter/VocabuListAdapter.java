/*
 * Shows a vocabulary list in a RecyclerView built on ListBaseAdapter, one row per Vocabulary with
 * its English word and Chinese meaning. onCreateViewHolder inflates item_vocab and binds the two
 * text views through the holder. onBindViewHolder writes the entry at the given position into
 * them.
 */
package com.syriria.ielts.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syriria.ielts.R;
import com.syriria.ielts.data.model.Vocabulary;
import com.syriria.ielts.ui.base.ListBaseAdapter;

import java.util.List;

/**
 * 词汇列表
 */
public class VocabuListAdapter extends ListBaseAdapter<Vocabulary> {

    private Context context;
    private List<Vocabulary> lists;

    private LayoutInflater inflater;

    public VocabuListAdapter(Context context, List<Vocabulary> lists) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        // Counts the list from the constructor, held by reference, so entries the caller adds
        // appear once the adapter is notified.
        return lists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VocabularyRecyclerHolder oRecordsHolder = (VocabularyRecyclerHolder) viewHolder;
        Vocabulary vocabulary = lists.get(i);
        oRecordsHolder.tvVocabEn.setText(vocabulary.getWordsEn());

        oRecordsHolder.tvVocabCn.setText(vocabulary.getWordsCn());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without a parent, so its root layout parameters are not resolved
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.item_vocab, null);

        return new VocabularyRecyclerHolder(view);
    }

    public class VocabularyRecyclerHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_vocab_en)
        TextView tvVocabEn;
        @BindView(R.id.tv_vocab_cn)
        TextView tvVocabCn;

        /**
         * ButterKnife.bind fills tvVocabEn and tvVocabCn before the holder reaches
         * onBindViewHolder.
         */
        public VocabularyRecyclerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
