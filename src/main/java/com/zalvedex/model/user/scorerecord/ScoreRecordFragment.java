/*
 * Shows the user's score history in a refreshable list, with a back button and a fixed title.
 * onCreateView inflates the layout, binds views and listeners, and then either reattaches an
 * existing adapter or starts a DataLoader. That loader reports to a ScoreRecordLoadListener built
 * around this fragment. Refresh and load-more requests from the list go back to the same loader.
 * RecordAdapter renders each ScoreRecord with a signed, coloured score.
 */
package com.zalvedex.model.user.scorerecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ui.XListView;
import com.zalvedex.ui.XListViewListener;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.vo.ScoreRecord;

import java.util.ArrayList;

public class ScoreRecordFragment extends BaseFragment implements View.OnClickListener,
		XListViewListener {

	private Button backButton;

	private TextView titleView;

	TextView tipsView;

	TextView totalScoreView;

	XListView recordList;

	LinearLayout scoreBar;

	ArrayList<ScoreRecord> records;

	private ViewGroup rootView;

	protected RecordAdapter adapter;

	private DataLoader dataLoader;

	String scoreType = "0";

	/**
	 * Public so RecordAdapter rows are inflated with the same inflater passed to onCreateView.
	 */
	public LayoutInflater inflater;

	public static ScoreRecordFragment newInstance() {
		return new ScoreRecordFragment();
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent, so match-parent layout params are set explicitly below.
        rootView = (ViewGroup) inflater.inflate(R.layout.score_record_list, null);
        super.bindLoadingView(rootView);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindViews();
        bindListeners();

        // Loading is skipped only when both records and adapter exist; otherwise a fresh
        // DataLoader is created.
        if (records != null && adapter != null) {
            recordList.setAdapter(adapter);
        } else {
            loadRecords();
        }
        return rootView;
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View view) {
		// Only the back button is handled; it closes the hosting activity instead of popping a
		// fragment.
		switch (view.getId()) {
        case R.id.bt_left:
            getActivity().finish();
            break;
		default:
			break;
		}

	}

	/**
	 * 绑定View组件
	 */
	private void bindViews() {
		backButton = (Button) rootView.findViewById(R.id.bt_left);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);

		tipsView = (TextView) rootView.findViewById(R.id.tips);
		totalScoreView = (TextView) rootView.findViewById(R.id.cur_tatoal_score_tv);
		recordList = (XListView) rootView.findViewById(R.id.lv_goods);
		scoreBar = (LinearLayout) rootView
				.findViewById(R.id.ll_score_record_now_score);
		titleView.setText("我的惠币");
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		recordList.setXListViewListener(this);

	}

	@Override
	public void onRefresh() {
		// Reloads through the loader created in loadRecords.
		dataLoader.load();
	}

	/**
	 * 加载数据
	 */
	private void loadRecords() {
		// A new loader is created on each call, and its listener is given this fragment.
		dataLoader = new DataLoader();
		dataLoader.setDataLoadListener(new ScoreRecordLoadListener(this));
		dataLoader.load();
	}

	@Override
	public void onLoadMore() {
		dataLoader.loadMore();
	}

	/**
	 * 数据适配器
	 */
	class RecordAdapter extends BaseAdapter {
		ArrayList<ScoreRecord> items = new ArrayList<ScoreRecord>();
		/**
		 * Keeps the passed list itself instead of copying it, replacing the empty list created at
		 * declaration.
		 */
		public RecordAdapter(ArrayList<ScoreRecord> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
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
			ScoreRecord scoreRecord = items.get(position);
			ViewHolder viewHolder;
			// Recycled rows reuse the ViewHolder stored in their tag, so the four findViewById
			// lookups run only for new rows.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_score_recored_list,
						null);
				viewHolder = new ViewHolder();
				viewHolder.contentView = (TextView) convertView
						.findViewById(R.id.score_record_content_tv);
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.score_record_name_tv);
				viewHolder.scoreView = (TextView) convertView
						.findViewById(R.id.score_record_score_tv);
				viewHolder.timeView = (TextView) convertView
						.findViewById(R.id.score_record_time_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.nameView.setText(scoreRecord.getType_info());
			// Mode 1 shows "+score" in green, and any other mode shows "-score" in yellow; for
			// example, score 20 with mode 2 reads -20. A non-numeric mode throws
			// NumberFormatException here.
			if (Integer.valueOf(scoreRecord.getMode()) == 1) {
				viewHolder.scoreView.setText("+" + scoreRecord.getScore());
				viewHolder.scoreView.setTextColor(getActivity().getResources()
						.getColor(R.color.green));
			} else {
				viewHolder.scoreView.setText("-" + scoreRecord.getScore());
				viewHolder.scoreView.setTextColor(getActivity().getResources()
						.getColor(R.color.yellow));
			}
			viewHolder.timeView.setText(scoreRecord.getLog_time());
			viewHolder.contentView.setText(scoreRecord.getLog_info());
			return convertView;

		}

		/**
		 * Caches a row's four text views so getView can refill them without searching again.
		 */
		private class ViewHolder {
			TextView nameView, timeView, scoreView, contentView;
		}

	}

}
