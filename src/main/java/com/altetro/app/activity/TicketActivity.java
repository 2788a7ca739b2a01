/*
 * Lists the tickets for one route and travel date, lets the user step a day back or forward inside
 * an allowed range or pick another date, and filters the loaded list by departure period, start
 * station and end station. getFrom reads the route, date and optional action limits from the
 * intent, then getData asks TicketPresenter for tickets and the presenter calls back setTicket.
 * setTicket passes the list to dealData, which groups tickets into index-keyed maps, and then to
 * chooseData, which intersects the groups picked in the three TicketChooseDialogs and feeds the
 * adapter. When Protocol.actionId is set, dates come from datePo, either as a fixed
 * comma-separated list or through CalendarActivity.
 */
package com.altetro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.app.R;
import com.altetro.app.activity.ticket.TicketInfoActivity;
import com.altetro.app.adapter.TicketAdapter;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.base.Protocol;
import com.altetro.app.contract.CalendarContract;
import com.altetro.app.contract.TicketContract;
import com.altetro.app.model.ActionDatePo;
import com.altetro.app.model.ActionRulePo;
import com.altetro.app.model.TicketInfoPo;
import com.altetro.app.model.TicketTimePo;
import com.altetro.app.presenter.CalendarPresenter;
import com.altetro.app.presenter.TicketPresenter;
import com.altetro.app.util.StringUtil;
import com.altetro.app.widget.ActionChooseDialog;
import com.altetro.app.widget.TicketChooseDialog;
import com.altetro.app.widget.Toolbar;
import com.altetro.app.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TicketActivity extends BaseActivity implements View.OnClickListener, TicketContract.View, CalendarContract.View {
	@BindView(R.id.activity_ticket_pf)
	PtrClassicFrameLayout frameLayout;
	@BindView(R.id.activity_ticket_rv)
	RecyclerView recyclerView;
	@BindView(R.id.activity_ticket_tv_time)
	TextView tv_time;
	@BindView(R.id.activity_ticket_start_staticon)
	TextView tv_start_station;
	@BindView(R.id.activity_ticket_end_station)
	TextView tv_end_station;
	@BindView(R.id.activity_ticket_ll_choose)
	LinearLayout ll_choose;
	@BindView(R.id.activity_ticket_view_choose_none)
	LinearLayout ll_choose_none;
	@BindView(R.id.activity_ticket_view_none)
	LinearLayout ll_none;
	@BindView(R.id.activity_ticket_tv_date)
	TextView tv_date;
	@BindView(R.id.activity_ticket_tv_action_date)
	TextView tv_action_date;
	@BindView(R.id.activity_ticket_ll_before)
	LinearLayout ll_before;
	@BindView(R.id.activity_ticket_tv_before)
	TextView tv_before;
	@BindView(R.id.activity_ticket_ll_after)
	LinearLayout ll_after;
	@BindView(R.id.activity_ticket_tv_after)
	TextView tv_after;
	@BindView(R.id.activity_ticket_rl_action)
	RelativeLayout rl_action;
	@BindView(R.id.activity_ticket_rl_normal)
	RelativeLayout rl_normal;
	private Toolbar toolbar;
	private Intent intent;
	/**
	 * Rebuilt on every setTakeDate call to compose the "MM-dd  weekday" label.
	 */
	private StringBuffer sb;
	private TicketPresenter ticketPresenter;
	private List<TicketInfoPo> mList;
	private TicketAdapter adapter;
	private String startCity;
	private String arriveCity;
	private String takeDate;
	private String startActionDate;
	private String endActionDate;
	/**
	 * Upper bounds of the departure periods, parsed from HH:mm in init; compareTime maps a
	 * departure time to its period through these bounds.
	 */
	private List<Date> list_date;
	private SimpleDateFormat format;
	private SimpleDateFormat timeFormat;
	private TicketTimePo mTicketTimePo;
	private CalendarPresenter calendarPresenter;
	/**
	 * Scratch calendar: onClick puts the candidate previous or next day here before it is accepted
	 * into calendarNow; setTakeDate also replaces it with a new instance.
	 */
	private Calendar calendarTmp;
	/**
	 * The date currently shown and queried; it is compared against calendarBegin and calendarEnd
	 * to enable or dim the day arrows.
	 */
	private Calendar calendarNow;
	/**
	 * Earliest selectable date: the action start date when one is given, otherwise today at
	 * midnight.
	 */
	private Calendar calendarBegin;
	/**
	 * Latest selectable date: the action end date, otherwise Protocol.saleDate; it stays null
	 * until the sale date is known.
	 */
	private Calendar calendarEnd;
	/**
	 * Date string last passed to setTakeDate; only tickets whose begin date equals it can be
	 * opened.
	 */
	private String dayNow;
	/**
	 * Result of Calendar.compareTo, which yields -1, 0 or 1; the day-step switch in onClick relies
	 * on exactly these three values.
	 */
	private int compare;
	/**
	 * Filter tab labels in the order time, start station, end station, so that changeTab's index
	 * matches this order.
	 */
	private List<TextView> list_choose;
	// 筛选集合
	private Map<Integer, List<TicketInfoPo>> map_time;
	/**
	 * Keys 1..n match positions in list_start_station, whose position 0 is the unrestricted
	 * option.
	 */
	private Map<Integer, List<TicketInfoPo>> map_start_station;
	private Map<Integer, List<TicketInfoPo>> map_end_station;
	// 筛选数据集合
	private List<String> list_time;
	private List<String> list_start_station;
	private List<String> list_end_station;
	// 筛选条件集合
	private List<Integer> choose_time;
	private List<Integer> choose_start_station;
	private List<Integer> choose_end_station;
	// 筛选弹框
	private TicketChooseDialog ticketTimeDialog;
	private TicketChooseDialog ticketStartStationDialog;
	private TicketChooseDialog ticketEndStationDialog;
	private ActionDatePo datePo;
	private ActionRulePo rulePo;
	/**
	 * Action dates split from datePo's comma-separated actionDate.
	 */
	private List<String> list_action_time;
	private ActionChooseDialog actionTimeDialog;
	/**
	 * These final fields are initialised from resource id constants, so onClick can use them as
	 * switch case labels.
	 */
	private final int ID_ACTION = R.id.activity_ticket_rl_action;
	private final int ID_BEFORE = R.id.activity_ticket_ll_before;
	private final int ID_AFTER = R.id.activity_ticket_ll_after;
	private final int ID_DATE = R.id.activity_ticket_rl_date;
	private final int ID_NONE = R.id.activity_ticket_view_none;
	private final int ID_TIME = R.id.activity_ticket_tv_time;
	private final int ID_START_STATION = R.id.activity_ticket_start_staticon;
	private final int ID_END_STATION = R.id.activity_ticket_end_station;
	/**
	 * Both request codes are accepted by onActivityResult, which handles either one in the same
	 * way.
	 */
	private final int REQ_NORMAL_TIME = 200;
	private final int REQ_ACTION_TIME = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket);
		ButterKnife.bind(this);
		init();
	}

	/**
	 * Setup order matters: the choose lists must exist before initChooseData, the adapter before
	 * any ticket result arrives, the toolbar before getFrom sets its title, and getFrom must
	 * supply takeDate and datePo before initDate and setTakeDate. Any exception stops the
	 * remaining setup silently.
	 */
	private void init() {
		try {
			format = new SimpleDateFormat("yyyy-MM-dd");
			timeFormat = new SimpleDateFormat("HH:mm");
			list_date = new ArrayList<>();
			map_time = new LinkedHashMap<>();
			map_start_station = new LinkedHashMap<>();
			map_end_station = new LinkedHashMap<>();
			list_time = new ArrayList<>();
			list_start_station = new ArrayList<>();
			list_end_station = new ArrayList<>();
			choose_time = new ArrayList<>();
			choose_start_station = new ArrayList<>();
			choose_end_station = new ArrayList<>();
			// With lenient parsing, "24:00" rolls over to 00:00 of the next day, so it still sorts
			// after every same-day time and closes the last period.
			list_date.add(timeFormat.parse("06:00"));
			list_date.add(timeFormat.parse("11:00"));
			list_date.add(timeFormat.parse("13:00"));
			list_date.add(timeFormat.parse("16:00"));
			list_date.add(timeFormat.parse("18:00"));
			list_date.add(timeFormat.parse("24:00"));
			list_time.add("不限");
			list_time.add("00:00 - 06:00");
			list_time.add("06:00 - 11:00");
			list_time.add("11:00 - 13:00");
			list_time.add("13:00 - 16:00");
			list_time.add("16:00 - 18:00");
			list_time.add("18:00 - 24:00");
			initChooseData();
			mList = new ArrayList<>();
			initToolbar();
			initRefreshLayout();
			getFrom();
			findViewById(ID_BEFORE).setOnClickListener(this);
			findViewById(ID_AFTER).setOnClickListener(this);
			findViewById(ID_TIME).setOnClickListener(this);
			findViewById(ID_START_STATION).setOnClickListener(this);
			findViewById(ID_END_STATION).setOnClickListener(this);
			findViewById(ID_ACTION).setOnClickListener(this);
			findViewById(ID_DATE).setOnClickListener(this);
			ll_none.setOnClickListener(this);
			initDate();
			setTakeDate(takeDate);
			list_choose = new ArrayList<>();
			list_choose.add(tv_time);
			list_choose.add(tv_start_station);
			list_choose.add(tv_end_station);
			// Without an action only the normal date bar and the filter bar show. With an action
			// and no fixed action dates, the normal bar shows without filters; with fixed dates,
			// the action bar replaces it. If datePo is null, the layout's default visibility is
			// kept.
			if (StringUtil.isBlank(Protocol.actionId)) {
				rl_normal.setVisibility(View.VISIBLE);
				rl_action.setVisibility(View.GONE);
				ll_choose.setVisibility(View.VISIBLE);
			} else {
				if (datePo != null) {
					if (StringUtil.isBlank(datePo.getActionDate())) {
						rl_normal.setVisibility(View.VISIBLE);
						rl_action.setVisibility(View.GONE);
						ll_choose.setVisibility(View.GONE);
					} else {
						rl_normal.setVisibility(View.GONE);
						rl_action.setVisibility(View.VISIBLE);
						ll_choose.setVisibility(View.GONE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the date label belongs in tv_date (the normal bar). It returns false only
	 * in action mode when datePo is missing or lists fixed action dates, which matches the bars
	 * chosen in init.
	 */
	private boolean calendarStyle() {
		boolean result = true;
		if (!StringUtil.isBlank(Protocol.actionId)) {
			if (datePo != null) {
				if (!StringUtil.isBlank(datePo.getActionDate())) {
					result = false;
				}
			} else {
				result = false;
			}
		}
		return result;
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored when isClickable rejects them or no network is available.
		if (isClickable()) {
			if (checkNetWork(myActivity)) {
				switch (view.getId()) {
				case ID_BEFORE:
					// The previous day is accepted when it is later than or equal to
					// calendarBegin. At equality it loads and dims the back arrow; when it is
					// earlier, nothing loads and calendarNow stays unchanged.
					if (calendarTmp != null && calendarNow != null && calendarBegin != null) {
						calendarTmp.setTime(calendarNow.getTime());
						calendarTmp.add(Calendar.DATE, -1);
						compare = calendarTmp.compareTo(calendarBegin);
						switch (compare) {
						case 1:
							tv_before.setAlpha(1.0f);
							tv_after.setAlpha(1.0f);
							getCalendarData();
							break;
						case 0:
							tv_before.setAlpha(0.7f);
							tv_after.setAlpha(1.0f);
							getCalendarData();
							break;
						case -1:
							tv_before.setAlpha(0.7f);
							break;
						}
					}
					break;
				case ID_AFTER:
					// Mirrors the back step: the next day loads when it is earlier than or equal
					// to calendarEnd and dims the forward arrow at equality. If calendarEnd is
					// still null, initEndDate is retried so the sale date gets loaded.
					if (calendarTmp != null && calendarNow != null && calendarEnd != null) {
						calendarTmp.setTime(calendarNow.getTime());
						calendarTmp.add(Calendar.DATE, +1);
						compare = calendarTmp.compareTo(calendarEnd);
						switch (compare) {
						case 1:
							tv_after.setAlpha(0.7f);
							break;
						case 0:
							tv_after.setAlpha(0.7f);
							tv_before.setAlpha(1.0f);
							getCalendarData();
							break;
						case -1:
							tv_after.setAlpha(1.0f);
							tv_before.setAlpha(1.0f);
							getCalendarData();
							break;
						}
					} else {
						initEndDate();
					}
					break;
				case ID_TIME:
					showTimeDialog();
					break;
				case ID_START_STATION:
					showStartStationDialog();
					break;
				case ID_END_STATION:
					showEndStationDialog();
					break;
				// Tapping the empty-result view reloads the same date.
				case ID_NONE:
					getData();
					break;
				case ID_ACTION:
					showActionTime();
					break;
				case ID_DATE:
					if (StringUtil.isNotBlank(Protocol.actionId)) {
						showActionTime();
					}
					break;
				}
			}
		}
	}

	// 显示时间弹框
	private void showTimeDialog() {
		// Filter dialogs open only once tickets are loaded. Each dialog is created once and
		// receives the live selection list, so the previous choice is shown again.
		if (mList.size() != 0) {
			changeTab(0);
			if (ticketTimeDialog == null) {
				ticketTimeDialog = new TicketChooseDialog();
				ticketTimeDialog.setListener(new TicketChooseDialog.Listener() {
					@Override
					public void setResult(List<Integer> list) {
						choose_time.clear();
						choose_time.addAll(list);
						chooseData();
					}
				});
			}
			ticketTimeDialog.showDialog("筛选时间", list_time, choose_time);
		}
	}

	// 显示起点站弹框
	private void showStartStationDialog() {
		if (mList.size() != 0) {
			changeTab(1);
			if (ticketStartStationDialog == null) {
				ticketStartStationDialog = new TicketChooseDialog();
				ticketStartStationDialog.setListener(new TicketChooseDialog.Listener() {
					@Override
					public void setResult(List<Integer> list) {
						choose_start_station.clear();
						choose_start_station.addAll(list);
						chooseData();
					}
				});
			}
			ticketStartStationDialog.showDialog("筛选车站", list_start_station, choose_start_station);
		}
	}

	// 显示到站弹框
	private void showEndStationDialog() {
		if (mList.size() != 0) {
			changeTab(2);
			if (ticketEndStationDialog == null) {
				ticketEndStationDialog = new TicketChooseDialog();
				ticketEndStationDialog.setListener(new TicketChooseDialog.Listener() {
					@Override
					public void setResult(List<Integer> list) {
						choose_end_station.clear();
						choose_end_station.addAll(list);
						chooseData();
					}
				});
			}
			ticketEndStationDialog.showDialog("筛选车站", list_end_station, choose_end_station);
		}
	}

	// 数据筛选
	private void chooseData() {
		List<TicketInfoPo> tickes = new ArrayList<>();
		List<TicketInfoPo> tmp = new ArrayList<>();
		List<TicketInfoPo> list = getChooseData(choose_time, map_time);
		if (list != null && list.size() != 0) {
			tickes.addAll(list);
		}
		list = getChooseData(choose_start_station, map_start_station);
		if (tickes.size() != 0 && list != null && list.size() != 0) {
			for (int i = 0; i < tickes.size(); i++) {
				// Membership uses List.contains, so it depends on TicketInfoPo equality.
				if (list.contains(tickes.get(i))) {
					tmp.add(tickes.get(i));
				}
			}
			tickes.clear();
			tickes.addAll(tmp);
		}
		tmp.clear();
		list = getChooseData(choose_end_station, map_end_station);
		if (tickes.size() != 0 && list != null && list.size() != 0) {
			for (int i = 0; i < tickes.size(); i++) {
				if (list.contains(tickes.get(i))) {
					tmp.add(tickes.get(i));
				}
			}
			tickes.clear();
			tickes.addAll(tmp);
		}
		if (tickes.size() == 0) {
			ll_choose_none.setVisibility(View.VISIBLE);
		} else {
			ll_choose_none.setVisibility(View.GONE);
			adapter.setDate(tickes);
			adapter.notifyDataSetChanged();
		}
	}

	// 获取筛选列表
	private List<TicketInfoPo> getChooseData(List<Integer> list, Map<Integer, List<TicketInfoPo>> map) {
		List<TicketInfoPo> data = new ArrayList<>();
		List<Integer> keys = new ArrayList<>();
		if (list != null && list.size() != 0) {
			if (list.get(0) == 0) {
				keys.addAll(map.keySet());
			} else {
				keys.addAll(list);
			}
			for (int i = 0; i < keys.size(); i++) {
				List<TicketInfoPo> tmp = map.get(keys.get(i));
				if (tmp != null) {
					data.addAll(tmp);
				}
			}
		}
		return data;
	}

	// 获取日历发车数据
	private void getCalendarData() {
		// Commits the candidate day from calendarTmp, then updates the label and reloads.
		calendarNow.setTime(calendarTmp.getTime());
		takeDate = format.format(calendarNow.getTime());
		setTakeDate(takeDate);
		getData();
	}

	// 获取发车数据
	private void getData() {
		// The presenter is created on first use. The progress dialog opens before each request.
		if (ticketPresenter == null) {
			ticketPresenter = new TicketPresenter(this);
		}
		showProgressDialog(this);
		ticketPresenter.getTicket(startCity, arriveCity, takeDate);
	}

	@Override
	public void setTicket(List<TicketInfoPo> list, TicketTimePo ticketTimePo) {
		mList.clear();
		ll_choose_none.setVisibility(View.GONE);
		if (list == null) {
			frameLayout.setVisibility(View.GONE);
			ll_none.setVisibility(View.VISIBLE);
		} else {
			frameLayout.setVisibility(View.VISIBLE);
			ll_none.setVisibility(View.GONE);
			mTicketTimePo = ticketTimePo;
			mList.addAll(list);
			adapter.setDate(mList);
			dealData();
		}
		frameLayout.refreshComplete();
		chooseData();
	}

	/**
	 * Resets every filter to position 0, the unrestricted option.
	 */
	private void initChooseData() {
		choose_time.clear();
		choose_time.add(0);
		choose_start_station.clear();
		choose_start_station.add(0);
		choose_end_station.clear();
		choose_end_station.add(0);
	}

	// 初始化刷新布局
	private void initRefreshLayout() {
		adapter = new TicketAdapter();
		// Pull-to-refresh reloads the current date. A tapped ticket opens TicketInfoActivity only
		// if its begin date equals the shown date and its ticket count parses to a non-zero
		// number; a count that cannot be parsed is caught and ignored.
		recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(myActivity, LinearLayoutManager.VERTICAL, false));
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		recyclerView.setAdapter(adapter);
		frameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				getData();
			}
		});
		adapter.setOnItemClickListener(new TicketAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(TicketInfoPo po) {
				try {
					if (!isClickable() || po == null) {
						return;
					}
					if (!StringUtil.isBlank(dayNow)) {
						if (dayNow.equals(po.getBeginDate())) {
							String ticket = po.getTicketNum();
							if (StringUtil.isNotBlank(ticket) && Integer.parseInt(ticket) != 0) {
								Intent intent = new Intent(myActivity, TicketInfoActivity.class);
								intent.putExtra("TicketInfoPo", po);
								intent.putExtra("TicketTimePo", mTicketTimePo);
								if (StringUtil.isNotBlank(Protocol.actionId)) {
									// In action mode the action rule is passed on as well.
									intent.putExtra("rule", rulePo);
								}
								startActivity(intent);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The calendar screen returns the picked day as a yyyy-MM-dd "date" extra. Both arrows are
		// reset to full opacity, calendarNow moves to that day, and the tickets reload.
		if (data != null) {
			if (requestCode == REQ_ACTION_TIME || requestCode == REQ_NORMAL_TIME) {
				try {
					String date = data.getStringExtra("date");
					if (StringUtil.isNotBlank(date)) {
						tv_before.setAlpha(1.0f);
						tv_after.setAlpha(1.0f);
						takeDate = date;
						calendarNow.setTime(format.parse(takeDate));
						setTakeDate(date);
						getData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Rebuilds the filter groups from mList. Time groups are keyed by compareTime; stations are
	 * first grouped by name in first-seen order and then re-keyed 1..n. For example, first-seen
	 * stations X and Y give the options [unrestricted, X, Y] and the keys 1 for X and 2 for Y, so
	 * dialog positions map straight to keys.
	 */
	private void dealData() {
		try {
			map_time.clear();
			map_start_station.clear();
			map_end_station.clear();
			list_start_station.clear();
			list_end_station.clear();
			Map<String, List<TicketInfoPo>> map_start_station_tmp = new LinkedHashMap<>();
			Map<String, List<TicketInfoPo>> map_end_station_tmp = new LinkedHashMap<>();
			List<String> startStations = new ArrayList<>();
			List<String> endStations = new ArrayList<>();
			for (int i = 0; i < mList.size(); i++) {
				List<TicketInfoPo> list;
				TicketInfoPo po = mList.get(i);
				String time = po.getBeginTime();
				int timeKey = compareTime(time);
				if (map_time.containsKey(timeKey)) {
					list = map_time.get(timeKey);
				} else {
					list = new ArrayList<>();
				}
				list.add(po);
				map_time.put(timeKey, list);
				String start_station = po.getStartStation();
				List<TicketInfoPo> startStationList;
				if (map_start_station_tmp.containsKey(start_station)) {
					startStationList = map_start_station_tmp.get(start_station);
				} else {
					startStationList = new ArrayList<TicketInfoPo>();
					startStations.add(start_station);
				}
				startStationList.add(po);
				map_start_station_tmp.put(start_station, startStationList);
				String end_station = po.getEndStation();
				List<TicketInfoPo> endStationList;
				if (map_end_station_tmp.containsKey(end_station)) {
					endStationList = map_end_station_tmp.get(end_station);
				} else {
					endStationList = new ArrayList<TicketInfoPo>();
					endStations.add(end_station);
				}
				endStationList.add(po);
				map_end_station_tmp.put(end_station, endStationList);
			}
			list_start_station.add("不限");
			list_start_station.addAll(startStations);
			for (int i = 0; i < startStations.size(); i++) {
				map_start_station.put(i + 1, map_start_station_tmp.get(startStations.get(i)));
			}
			list_end_station.add("不限");
			list_end_station.addAll(endStations);
			for (int i = 0; i < endStations.size(); i++) {
				map_end_station.put(i + 1, map_end_station_tmp.get(endStations.get(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化标题栏
	private void initToolbar() {
		toolbar = getToolbar(this);
		toolbar.setBackBg(R.mipmap.general_icon_back);
		toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		toolbar.setBlueBg();
		// Tapping the toolbar scrolls the list back to the top.
		toolbar.getToolbar().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mList != null) {
					recyclerView.scrollToPosition(0);
				}
			}
		});
	}

	/**
	 * Reads the route, date, action rule and action date range from the intent. Tickets load only
	 * when the start city, arrival city and date are all present.
	 */
	private void getFrom() {
		intent = getIntent();
		startCity = intent.getStringExtra("startCity");
		arriveCity = intent.getStringExtra("arriveCity");
		takeDate = intent.getStringExtra("takeDate");
		rulePo = (ActionRulePo) intent.getSerializableExtra("rule");
		datePo = (ActionDatePo) intent.getSerializableExtra("datePo");
		if (datePo != null) {
			startActionDate = datePo.getStartDate();
			endActionDate = datePo.getEndDate();
		}
		if (StringUtil.isNotBlank(startCity) && StringUtil.isNotBlank(arriveCity) && StringUtil.isNotBlank(takeDate)) {
			toolbar.setTitle(startCity + " - " + arriveCity, MyColor.getColor_WHITE(myActivity), 17f);
			getData();
		}
	}

	/**
	 * Highlights the tab at index and turns the other tabs white.
	 */
	private void changeTab(int index) {
		for (int i = 0; i < list_choose.size(); i++) {
			TextView tv = list_choose.get(i);
			if (index == i) {
				tv.setTextColor(MyColor.getCOLOR_33C9DC(myActivity));
			} else {
				tv.setTextColor(MyColor.getColor_WHITE(myActivity));
			}
		}
	}

	/**
	 * Formats a yyyy-MM-dd string as month-day, two spaces and the weekday label, then writes it
	 * to the bar chosen by calendarStyle. dayNow is set before parsing, so it stays updated even
	 * if parsing fails; on failure the raw string is shown instead.
	 */
	private void setTakeDate(String date) {
		try {
			sb = new StringBuffer();
			dayNow = date;
			String[] arr = date.split("-");
			sb.append(arr[1]);
			sb.append("-");
			sb.append(arr[2]);
			calendarTmp = Calendar.getInstance();
			calendarTmp.setTime(format.parse(date));
			String week = null;
			switch (calendarTmp.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.MONDAY:
				week = "周一";
				break;
			case Calendar.TUESDAY:
				week = "周二";
				break;
			case Calendar.WEDNESDAY:
				week = "周三";
				break;
			case Calendar.THURSDAY:
				week = "周四";
				break;
			case Calendar.FRIDAY:
				week = "周五";
				break;
			case Calendar.SATURDAY:
				week = "周六";
				break;
			case Calendar.SUNDAY:
				week = "周日";
				break;
			}
			sb.append("  ");
			sb.append(week);
			if (calendarStyle()) {
				tv_date.setText(sb.toString());
			} else {
				tv_action_date.setText(sb.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (calendarStyle()) {
				tv_date.setText(date);
			} else {
				tv_action_date.setText(date);
			}
		}
	}

	/**
	 * Normalises today to midnight by formatting and re-parsing it, so comparisons with day-only
	 * dates are exact. The back arrow starts dimmed when the shown date is already on or before
	 * the start.
	 */
	private void initDate() {
		try {
			calendarTmp = Calendar.getInstance();
			calendarNow = Calendar.getInstance();
			calendarNow.setTime(format.parse(takeDate));
			if (StringUtil.isBlank(startActionDate)) {
				calendarBegin = Calendar.getInstance();
				calendarBegin.setTime(format.parse(format.format(new Date())));
			} else {
				calendarBegin = Calendar.getInstance();
				calendarBegin.setTime(format.parse(startActionDate));
			}
			if (calendarNow.compareTo(calendarBegin) <= 0) {
				tv_before.setAlpha(0.7f);
			}
			initEndDate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设置结束时间
	private void initEndDate() {
		try {
			if (StringUtil.isBlank(endActionDate)) {
				if (StringUtil.isNotBlank(Protocol.saleDate)) {
					Date date = format.parse(Protocol.saleDate);
					calendarEnd = Calendar.getInstance();
					calendarEnd.setTime(date);
					if (calendarNow.compareTo(calendarEnd) >= 0) {
						tv_after.setAlpha(0.7f);
					}
				} else {
					getCalendar();
				}
			} else {
				calendarEnd = Calendar.getInstance();
				calendarEnd.setTime(format.parse(endActionDate));
				if (calendarNow.compareTo(calendarEnd) >= 0) {
					tv_after.setAlpha(0.7f);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取日历
	private void getCalendar() {
		if (calendarPresenter == null) {
			calendarPresenter = new CalendarPresenter(this);
		}
		calendarPresenter.calendar(false);
	}

	@Override
	public void setCalendar(String saleDate) {
		// Stores the sale date in Protocol so later calls of initEndDate use it without another
		// request.
		Protocol.saleDate = saleDate;
		initEndDate();
	}

	/**
	 * Returns i + 1 for the first boundary at or after the time, so a boundary time falls in the
	 * earlier period. For example, "12:30" passes 06:00 and 11:00 and stops at 13:00 (i = 2),
	 * giving key 3, which is the "11:00 - 13:00" option; exactly "11:00" gives key 2. Unparseable
	 * input returns -1.
	 */
	private int compareTime(String time) {
		try {
			Date date = timeFormat.parse(time);
			for (int i = 0; i < list_date.size(); i++) {
				Date tmp = list_date.get(i);
				if (tmp.getTime() - date.getTime() >= 0) {
					return i + 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	// 显示发车时段弹框
	private void showActionTime() {
		// Without fixed action dates, the user picks a day in CalendarActivity bounded by the
		// action start and end dates, and nothing opens if either bound is blank. With fixed
		// dates, they are offered in a list dialog.
		try {
			String actionDate = datePo.getActionDate();
			if (StringUtil.isBlank(actionDate)) {
				String startDate = datePo.getStartDate();
				String endDate = datePo.getEndDate();
				if (StringUtil.isBlank(startDate) || StringUtil.isBlank(endDate)) {
					return;
				} else {
					intent = new Intent(myActivity, CalendarActivity.class);
					intent.putExtra("startDate", startDate);
					intent.putExtra("endDate", endDate);
					startActivityForResult(intent, REQ_ACTION_TIME);
				}
			} else {
				list_action_time = Arrays.asList(datePo.getActionDate().split(","));
				showActionTimeDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showActionTimeDialog() {
		// The dialog is created once. Its listener dismisses it, makes the chosen entry the take
		// date and reloads the tickets.
		if (actionTimeDialog == null) {
			actionTimeDialog = new ActionChooseDialog();
			actionTimeDialog.setListener(new ActionChooseDialog.Listener() {
				@Override
				public void setResult(String date) {
					actionTimeDialog.dissmiss();
					takeDate = date;
					setTakeDate(date);
					getData();
				}
			});
		}
		actionTimeDialog.showDialog("发车时段", list_action_time);
	}
}
