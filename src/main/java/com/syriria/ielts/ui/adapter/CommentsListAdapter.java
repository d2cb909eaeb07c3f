/*
 * Shows comments as one text row each in an adapter-backed list, rendering each comment as
 * coloured HTML that names the author and, for a reply to another user, the replied-to user.
 */
package com.syriria.ielts.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetix.util.StringUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.MockOShareComment;

import java.util.List;

@SuppressLint("InflateParams")
public class CommentsListAdapter extends BaseAdapter {

	private Context mContext;
	private List<MockOShareComment> comments;

	public CommentsListAdapter(Context context, List<MockOShareComment> comments) {
		mContext = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new Holder is filled only when a row is inflated; a recycled row takes the Holder
		// saved in its tag, so the TextView is looked up once per row view.
		Holder holder = new Holder();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comments,
					null);
			holder.textContent = (TextView) convertView
					.findViewById(R.id.text_content);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// A zero reply target and a self-reply render alike as nickname：content; only a reply to a
		// different user id gets the reply form below.
		if (comments.get(position).getBeReplyUserId() == 0) {// 未回复

			holder.textContent.setText(StringUtils.fromHtml("<font color='#248ACC'>" + (comments.get(position).getNickname()) + "</font>："
					+ "<font color='#666666'>" + comments.get(position).getContent() +  "</font>"));

		}else if (comments.get(position).getUserId() == comments.get(position).getBeReplyUserId()) {// 自己回复自己

			holder.textContent.setText(StringUtils.fromHtml("<font color='#248ACC'>" + (comments.get(position).getNickname()) + "</font>："
					+ "<font color='#666666'>" + comments.get(position).getContent() +  "</font>"));

		}
		else{
			// For nickname A replying to B with content hi, this yields A 回复 B：hi with both names
			// in #248ACC and the content in #666666.
			holder.textContent.setText(StringUtils.fromHtml("<font color='#248ACC'>" + (comments.get(position).getNickname()) + "</font> 回复 "
	                   + "<font color='#248ACC'>" + comments.get(position).getBeReplyNickName() + "</font>："+"<font color='#666666'>" + comments.get(position).getContent() +  "</font>"));

		}

		return convertView;
	}

	class Holder {
		private TextView textContent;

	}

}
