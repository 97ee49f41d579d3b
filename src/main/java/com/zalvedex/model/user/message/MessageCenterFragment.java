/*
 * Shows the signed-in user's messages in a paged pull list and marks them read. loadMessages sets
 * up one DataLoader whose callbacks either replace the list, on a first load or refresh, or append
 * a page, on a pull-up; onRefresh and onLoadMore reuse that loader. Tapping a row opens
 * MessageCenterDetailActivity with the message id. For an unread message it also sends a
 * user_message_read request through markAsRead, which sets the local flag and redraws. The
 * messages, adapter and page fields are shared by these callbacks and by MessageAdapter, which
 * holds the same list object.
 */
package com.zalvedex.model.user.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ui.XListView;
import com.zalvedex.ui.XListViewListener;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Message;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageCenterFragment extends BaseFragment implements View.OnClickListener, XListViewListener {
	
	private ViewGroup rootView;
	private Button backButton;
	private TextView titleView;
	TextView tipsView;
	XListView listView;
	private DataLoader loader;
	private DataLoader markReadLoader;
	/**
	 * Null until the first list load completes; the adapter holds this same list object, so
	 * appended rows show up without a new adapter.
	 */
	ArrayList<Message> messages;
	public LayoutInflater inflater;
	protected MessageAdapter adapter;
	
	/**
	 * The last page loaded, kept as a string: it is reset to "1" on a full load and raised by one
	 * for each appended page.
	 */
	String page = "1";

	public static MessageCenterFragment newInstance() {
		return new MessageCenterFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = (ViewGroup) inflater.inflate(R.layout.message_list, null);
		super.bindLoadingView(rootView);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		initViews();
		initListeners();
		// When the fragment instance outlives its view, the list and adapter already loaded are
		// attached again instead of being fetched again.
		if (messages == null || adapter == null) {
			loadMessages();
		} else {
			listView.setAdapter(adapter);
		}
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_left:
			// Back closes the whole activity rather than popping a fragment.
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		backButton = (Button) rootView.findViewById(R.id.bt_left);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		tipsView = (TextView) rootView.findViewById(R.id.tips);
		listView = (XListView) rootView.findViewById(R.id.lv_goods);
		titleView.setText("消息中心");
	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), MessageCenterDetailActivity.class);
				Bundle bundle = new Bundle();
				// List positions are one ahead of the messages index, so position 1 opens
				// messages.get(0).
				bundle.putString("id", messages.get(position - 1).getId());
				intent.putExtra("bundle", bundle);
				startActivity(intent);
				// Only unread messages are reported; the local flag changes when the server
				// answers, in markAsRead.
				if (!messages.get(position - 1).getIs_read().equals("1")) {
					markAsRead(messages.get(position - 1).getId());
				}
			}
		});
		listView.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
		// Reuses the loader built in loadMessages; any tag other than "more" takes the replace
		// branch, which restarts at page 1.
		loader.load();
	}
	
	final void markAsRead(String id) {
		// Each call builds a new loader and replaces the field, but an earlier request's callbacks
		// still run with their own id.
		markReadLoader = new DataLoader();
		markReadLoader.setDataLoadListener(new DataLoader.DataLoadListener() {
			@Override
			public HashMap<String, String> getParams(int page) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("act", "user_message_read");
				params.put("uid", UserSession.user.getUid());
				params.put("id", id);
				return params;
			}
			@Override
			public void onLoadComplete(JSONObject data) {
				// Only the first message with a matching id is set to read; if nothing matches,
				// only the redraw happens.
				for (Message message : messages) {
					if (message.getId().equals(id)) {
						message.setIs_read("1");
						break;
					}
				}
				adapter.notifyDataSetChanged();
			}
			@Override
			public void onLoadFailed(JSONObject data) {
				if (data != null) {
					showToast(data.optString("msg"));
				} else {
					showToast("网络连接失败！");
				}
			}
			@Override
			public void onLoadCanceled(JSONObject data) {
			}
		});
		markReadLoader.load();
	}
	
	private void loadMessages(){
		loader = new DataLoader();
		loader.setDataLoadListener(new DataLoader.DataLoadListener() {
			@Override
			public HashMap<String, String> getParams(int page) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("act", "user_message_list");
				params.put("uid", UserSession.user.getUid());
				// The page number comes from the DataLoader, not from the page field, which only
				// tracks what has been shown.
				params.put("page", String.valueOf(page));
				return params;
			}
			// onLoadComplete reads this tag, so onPostExecute must set it first for a pull-up to
			// append rather than replace.
			String tag;
			@Override
			public void onPostExecute(String tag, String url) {
				this.tag = tag;
			}
			@Override
			public void onLoadComplete(JSONObject data) {
				ArrayList<Message> rows = Message.parseRows(data.optJSONArray("content"));
				// A pull-up adds the next page to the messages shown; a load or refresh starts again at page 1.
				if ("more".equals(tag)) {
					messages.addAll(rows);
					page = String.valueOf(Integer.parseInt(page) + 1);
					adapter.notifyDataSetChanged();
				} else {
					// A new list needs a new adapter, because the old adapter still holds the
					// previous list object.
					messages = rows;
					page = "1";
					adapter = new MessageAdapter(messages);
					listView.setAdapter(adapter);
				}
				// Pull-up stays on only while every loaded page was full at 20 rows. For example,
				// 20 rows on page 1 gives 20 >= 20, so it is on; after a second page of 12 rows,
				// 32 >= 40 is false, so it is off.
				listView.setPullLoadEnable(messages.size() >= (Integer.parseInt(page)) * 20);
				if(messages.size() <= 0){
					tipsView.setVisibility(View.VISIBLE);
				} else {
					tipsView.setVisibility(View.GONE);
				}
			}
			@Override
			public void onLoadFailed(JSONObject data) {
				if (data != null) {
					showToast(data.optString("msg"));
				} else {
					showToast("网络连接失败！");
				}
				// A failed or canceled load turns pull-up off, so no further page is requested
				// until a later successful load turns it back on.
				listView.setPullLoadEnable(false);
			}
			@Override
			public void onLoadCanceled(JSONObject data) {
				listView.setPullLoadEnable(false);
			}
		});
		loader.load();
	}

	@Override
	public void onLoadMore() {
		loader.loadMore();
	}
	
	/**
	 * Binds messages to rows using the ViewHolder pattern; its list is the one passed in, which is
	 * the fragment's messages object at that time.
	 */
	class MessageAdapter extends BaseAdapter {
		ArrayList<Message> messages = new ArrayList<Message>();

		public MessageAdapter(ArrayList<Message> messages) {
			this.messages = messages;
		}
		
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			Message message = messages.get(position);
			// A new row is inflated once and its child views are looked up and stored as its tag;
			// a recycled row takes them back from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_message, null);
				holder = new ViewHolder();
				holder.contentView = (TextView) convertView.findViewById(R.id.message_item_content_tv);
				holder.titleView = (TextView) convertView.findViewById(R.id.message_item_title_tv);
				holder.timeView = (TextView) convertView.findViewById(R.id.message_item_time_tv);
				holder.readIcon = (ImageView) convertView.findViewById(R.id.message_item_is_read_iv);
				holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.message_item_content_rl);
				holder.allMessageLayout = (LinearLayout) convertView.findViewById(R.id.message_item_all_message_ll);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleView.setText(message.getTitle());
			holder.timeView.setText(message.getCreate_time());
			holder.contentView.setText(message.getContent());
			if(message.getIs_read().equals("0")){
				holder.readIcon.setBackgroundResource(R.drawable.message_no_read);
			}else{
				holder.readIcon.setBackgroundResource(R.drawable.message_read);
			}
			// The listener is set on every bind so that it captures this row's message, not the
			// one the recycled view showed before.
			holder.allMessageLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), MessageCenterDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("id", message.getId());
					intent.putExtra("bundle", bundle);
					startActivity(intent);
					// Unlike the list item click, this path marks the message read and redraws
					// before the server answers; markAsRead sets the flag again on success.
					if (!message.getIs_read().equals("1")) {
						message.setIs_read("1");
						adapter.notifyDataSetChanged();
						markAsRead(message.getId());
					}
				}
			});
			return convertView;
		}

		private class ViewHolder{
			TextView contentView;
			TextView titleView;
			TextView timeView;
			ImageView readIcon;
			RelativeLayout contentLayout;
			LinearLayout allMessageLayout;
		}
	}
}
