/*
 * Loads and shows one message from the server. onCreateView reads the message id from the
 * arguments, sets up the header views, then starts a DataLoader request with act
 * user_message_detail. The loader's callbacks fill in the title, time and read icon and render the
 * message body as HTML in a WebView. A failure only shows a toast.
 */
package com.zalvedex.model.user.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Message;

import org.json.JSONObject;

import java.util.HashMap;

public class MessageCenterDetailFragment extends BaseFragment {
	private ViewGroup rootView;
	TextView titleView;
	ImageView readIcon;
	TextView timeView;
	WebView contentView;
	private Button backButton;
	private TextView titleText;
	String messageId;
	public LayoutInflater inflater;
	private DataLoader loader;

	public static MessageCenterDetailFragment newInstance() {
		return new MessageCenterDetailFragment();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// The arguments must hold "id", as MessageCenterDetailActivity sets them, because
		// getArguments() returns null for a fragment created without arguments.
		messageId = getArguments().getString("id");
		rootView = (ViewGroup) inflater.inflate(R.layout.message_detail, null);
		super.bindLoadingView(rootView);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		initViews();
		loadData();
		return rootView;
	}

	private void initViews() {
		backButton = (Button) rootView.findViewById(R.id.bt_left);
		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		readIcon = (ImageView) rootView.findViewById(R.id.message_dateil_is_read_iv);
		titleView = (TextView) rootView.findViewById(R.id.message_dateil_title_tv);
		timeView = (TextView) rootView.findViewById(R.id.message_dateil_time_tv);
		contentView = (WebView) rootView.findViewById(R.id.message_dateil_content_wv);
		titleText.setText("消息详情");
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popToPagerFragment();
			}
		});
	}
	
	private void loadData(){
		loader = new DataLoader();
		loader.setDataLoadListener(new DataLoader.DataLoadListener() {
			@Override
			public HashMap<String, String> getParams(int page) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("act", "user_message_detail");
				params.put("uid", UserSession.user.getUid());
				params.put("id", messageId);
				return params;
			}
			@Override
			public void onLoadCanceled(JSONObject data) {
			}
			@Override
			public void onLoadFailed(JSONObject data) {
                // A null data shows the fixed network-failure text; otherwise the server's msg
                // field is shown.
                if (data != null) {
                    showToast(data.optString("msg"));
                } else {
                    showToast("网络连接失败！");
                }
			}
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void onLoadComplete(JSONObject data) {
				// The message object sits under "content" in the reply.
				Message message = Message.parseMessage(data.optJSONObject("content"));
				titleView.setText(message.getTitle());
				timeView.setText(message.getCreate_time());
				WebSettings settings = contentView.getSettings();
				settings.setDefaultTextEncodingName("UTF-8");
				settings.setJavaScriptEnabled(false);
				settings.setDomStorageEnabled(true);
				settings.setBuiltInZoomControls(true);
				settings.setAllowFileAccess(false);
				// Only an is_read of exactly "0" shows the unread icon; any other value, such as
				// "1", shows the read one.
				if(message.getIs_read().equals("0")){
					readIcon.setBackgroundResource(R.drawable.message_no_read);
				}else{
					readIcon.setBackgroundResource(R.drawable.message_read);
				}
				// The asset base URL makes relative links in the HTML resolve against the app's
				// assets folder, and the body is trimmed before loading. With JavaScript off,
				// scripts in the body don't run.
				contentView.loadDataWithBaseURL("file:///android_asset/", message.getContent().trim(), "text/html", "utf-8", null);
			}
		});
		loader.load();
	}
}
