package com.zalvedex.model.find.home.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.Response;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.FindRequests;
import com.zalvedex.vo.FindMessageItem;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;

/**
 * The message screen's data: the adapter of the message grid over the shown messages, and the
 * request that clears them on the server.
 */
@EBean
public class MessageService extends BaseAdapter {

	@RootContext
	Context context;

	ArrayList<FindMessageItem> messages = new ArrayList<FindMessageItem>();

	/** The grid shows this list itself, so changes to it show after notifyDataSetChanged. */
	public void setMessages(ArrayList<FindMessageItem> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	public void clearMessages(Response.Listener<String> listener, Response.ErrorListener errorListener) {
		new ZalveDexRequestQueque(context).add(FindRequests.clearMessages(listener, errorListener));
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public FindMessageItem getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FindForMessageItemView itemView;
		if (convertView == null) {
			itemView = FindForMessageItemView_.build(context);
		} else {
			itemView = (FindForMessageItemView) convertView;
		}
		itemView.bindItem(getItem(position));
		return itemView;
	}
}
