/*
 * Shows a list of vocabulary entries in a RecyclerView, one row per entry with its English and
 * Chinese text. The adapter keeps the list it is given. getItemCount reports that list's size.
 * onCreateViewHolder inflates a row and wraps it in a holder whose constructor binds the two
 * TextViews. onBindViewHolder then fills those views from the entry at the row's position.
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

public class VocabuNewAdapter extends ListBaseAdapter<Vocabulary> {

    private List<Vocabulary> lists;
    private Context context;
    private LayoutInflater inflater;

    public VocabuNewAdapter(Context context, List<Vocabulary> lists) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, not a copy, so the count follows later changes to that
        // list.
        return lists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns VocabularyRecyclerHolder.
        VocabularyRecyclerHolder holder = (VocabularyRecyclerHolder) viewHolder;
        Vocabulary vocab = lists.get(position);

        holder.tvVocabEn.setText(vocab.getWordsEn());
        holder.tvVocabCn.setText(vocab.getWordsCn());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewHolder, int position) {
        View view = inflater.inflate(R.layout.item_vocab, null);
        return new VocabularyRecyclerHolder(view);
    }

    public class VocabularyRecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_vocab_en)
        TextView tvVocabEn;
        @BindView(R.id.tv_vocab_cn)
        TextView tvVocabCn;

        public VocabularyRecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
