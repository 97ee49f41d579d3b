package com.zalvedex.model.user.scorerecord;

import android.view.View;

import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.ScoreRecord;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the user's points and points records page by page: a new load replaces the list, a
 * further page is added to it. The tip shows while there are no records.
 */
final class ScoreRecordLoadListener extends DataLoader.DataLoadListener {
	/** Rows of a full page; a shorter page is the last one. */
	private static final int PAGE_SIZE = 20;

	final ScoreRecordFragment fragment;
	private String tag;

	ScoreRecordLoadListener(ScoreRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "user_score_log");
		params.put("uid", UserSession.user.getUid());
		params.put("page", String.valueOf(page));
		return params;
	}

	@Override
	public final void onPreLoad(String url) {
		fragment.showLoading();
	}

	@Override
	public final void onPostExecute(String tag, String url) {
		this.tag = tag;
	}

	@Override
	public final void onLoadComplete(JSONObject data) {
		stopLoading();
		fragment.totalScoreView.setText(data.optString("score"));
		ArrayList<ScoreRecord> rows = new ApiResponse(data).getList("data", ScoreRecord.class);
		if ("load".equals(tag) || fragment.records == null) {
			fragment.records = rows;
			fragment.adapter = fragment.new RecordAdapter(fragment.records);
			fragment.recordList.setAdapter(fragment.adapter);
		} else {
			fragment.records.addAll(rows);
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.recordList.setPullLoadEnable(rows.size() >= PAGE_SIZE);
		fragment.tipsView.setVisibility(fragment.records.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onLoadFailed(JSONObject data) {
		stopLoading();
		fragment.showToast(data == null ? "网络连接失败！" : data.optString("msg"));
	}

	private void stopLoading() {
		fragment.hideLoading();
		fragment.recordList.stopRefresh();
		fragment.recordList.stopLoadMore();
	}
}
