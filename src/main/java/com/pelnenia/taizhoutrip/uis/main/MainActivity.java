/*
 * Hosts the five-tab home screen: a RadioGroup picks a page in a non-swipeable ViewPager that
 * holds the index page, three web pages (bus guide, nearby, route) and the personal page. Radio
 * ids and page positions must stay aligned, because onTab, the touch listeners, onActivityResult
 * and onBackPressed reach pages by fixed position 0 to 4. Selecting a tab reloads the other web
 * tabs. Back presses go first to the visible web page, and exiting then takes a second press
 * within two seconds.
 */
package com.pelnenia.taizhoutrip.uis.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.events.EventJSBackToIndex;
import com.pelnenia.taizhoutrip.globals.AppParam;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.models.locations.LocationModel;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.index.IndexFragment;
import com.pelnenia.taizhoutrip.uis.my.MyFragment;
import com.pelnenia.taizhoutrip.uis.qrcode.QrcodeActivity;
import com.pelnenia.taizhoutrip.uis.web.WebFragment;
import com.pelnenia.taizhoutrip.views.TntRadioButton;
import com.pelnenia.taizhoutrip.views.tabs.TabsAdapter;
import com.pelnenia.taizhoutrip.views.tabs.TntNoSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends TntNavigatorActivity {

	@BindView(R.id.rg_tabs) RadioGroup mRgTabs;
	@BindView(R.id.radio_index) TntRadioButton mRadioIndex;
	@BindView(R.id.radio_bus) TntRadioButton mRadioBus;
	@BindView(R.id.radio_nearby) TntRadioButton mRadioNearby;
	@BindView(R.id.radio_route) TntRadioButton mRadioRoute;
	@BindView(R.id.radio_my) TntRadioButton mRadioMy;
	@BindView(R.id.view_pager) TntNoSwipeableViewPager mViewPager;
	
	private DataModel mDataModel;
	
	private TabsAdapter mAdapterTabs;
	/**
	 * Label ids in page order; the array length also sets the pager's off-screen limit.
	 */
	private final int[] mTabs = {
			R.string.main_tab_index ,
			R.string.main_tab_bus,
			R.string.main_tab_nearby,
			R.string.main_tab_route,
			R.string.main_tab_my
		};
	
	/** 退出的时间戳 */
	private long mExitTime = 0;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Binding must come before initViews, whose listeners use the bound radio buttons and
		// pager.
		ButterKnife.bind(this);
		
		// Unregistered in onDestroy; while registered, onMessageEvent can switch to the index tab.
		EventBus.getDefault().register(this);
		
		// Started before any tab is tapped so the bus and nearby listeners can read a location;
		// onBackPressed stops it on exit.
		LocationModel.getInstance().startGps();
		
		initDatas();
		initViews();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	private void initDatas() {
		mDataModel = DataModel.getInstance();
	}
	
	private void initViews() {
		setNavigatorHidden(true);
		
		// Pages are built before the listeners are set, because the listeners look them up through
		// mAdapterTabs.
		initPages();
		
		mRgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTab(checkedId);
			}
		});
		
		mRadioIndex.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The touch listener runs before the button handles the touch, so isChecked still
				// shows the state before this tap; only a tap on the already-selected index tab
				// refreshes it.
				if (event.getAction() == MotionEvent.ACTION_UP && mRadioIndex.isChecked()) {
					((IndexFragment) mAdapterTabs.getItem(0)).refresh();
				}
				// Returning false lets the button handle the touch as usual, so it still becomes
				// checked and onTab still fires.
				return false;
			}
		});
		
		mRadioBus.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every release rebuilds the URL from the latest location, whether or not the tab
				// was already selected.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 怕万一有可能定位不成功，暂时做此处理
					BDLocation location = LocationModel.getInstance().getLocation();
					String longitude = AppParam.DEFAULT_LON;
					String latitude = AppParam.DEFAULT_LAT;
					if (null != location) {
						longitude = (0 == location.getLongitude() || Double.MIN_VALUE == location.getLongitude()) ? AppParam.DEFAULT_LON : String.valueOf(location.getLongitude());
						latitude = (0 == location.getLatitude() || Double.MIN_VALUE == location.getLatitude()) ? AppParam.DEFAULT_LAT : String.valueOf(location.getLatitude());
					}
					// The guide URL carries the user number as well as the position; the nearby
					// URL carries only the position.
					String url = BusUrl.getGuideUrl(mDataModel.getUserNo(), longitude, latitude);
					((WebFragment) mAdapterTabs.getItem(1)).reloadUrl(url);
				}
				return false;
			}
		});
		
		mRadioNearby.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 怕万一有可能定位不成功，暂时做此处理
					BDLocation location = LocationModel.getInstance().getLocation();
					String longitude = AppParam.DEFAULT_LON;
					String latitude = AppParam.DEFAULT_LAT;
					if (null != location) {
						longitude = (0 == location.getLongitude() || Double.MIN_VALUE == location.getLongitude()) ? AppParam.DEFAULT_LON : String.valueOf(location.getLongitude());
						latitude = (0 == location.getLatitude() || Double.MIN_VALUE == location.getLatitude()) ? AppParam.DEFAULT_LAT : String.valueOf(location.getLatitude());
					}
					String url = BusUrl.getNearbyUrl(longitude, latitude);
					((WebFragment) mAdapterTabs.getItem(2)).reloadUrl(url);
				}
				return false;
			}
		});
		
		mRadioRoute.setOnTouchListener(new View.OnTouchListener() {
			
			@Override public boolean onTouch(View v, MotionEvent event) {
				// The route page keeps the URL it was created with and is reloaded only when its
				// already-selected tab is tapped again.
				if (event.getAction() == MotionEvent.ACTION_UP && mRadioRoute.isChecked()) {
					((WebFragment) mAdapterTabs.getItem(3)).reloadUrl();
				}
				return false;
			}
		});
	}

	private void initPages() {
		// The order fixes the positions used everywhere else: 0 index, 1 bus, 2 nearby, 3 route, 4
		// my. The bus and nearby pages start without a URL and get one from their touch listeners,
		// while the route page gets its URL here.
		List<Fragment> fragments = new ArrayList<Fragment>(4);
		fragments.add(new IndexFragment());
		fragments.add(new WebFragment());
		fragments.add(new WebFragment());
		fragments.add(WebFragment.newInstance(BusUrl.getRouteUrl()));
		fragments.add(new MyFragment());
		
		mAdapterTabs = new TabsAdapter(this, getSupportFragmentManager(), fragments, mTabs);
		mViewPager.setAdapter(mAdapterTabs);
		// With a limit of 5 and five pages, the pager keeps every page alive rather than
		// destroying pages far from the current one.
		mViewPager.setOffscreenPageLimit(mTabs.length);
	}
	
	/**
	 * 页面切换
	 * @param index
	 */
	public void onTab(int index) {
		// Receives the checked radio id from the RadioGroup listener. The pager switch is posted
		// with a 10 ms delay, but the other web tabs reload at once; for example, choosing nearby
		// shows page 2 later and reloads pages 1 and 3 now. Choosing index or my reloads all three
		// web tabs, and index also fetches notices.
		switch (index) {
		case R.id.radio_index:
			mViewPager.postDelayed(new Runnable() {
				@Override public void run() {
					mViewPager.setCurrentItem(0);
				}
			}, 10);
			((WebFragment) mAdapterTabs.getItem(1)).reloadUrl();
			((WebFragment) mAdapterTabs.getItem(2)).reloadUrl();
			((WebFragment) mAdapterTabs.getItem(3)).reloadUrl();
			((IndexFragment) mAdapterTabs.getItem(0)).getNotices();
			break;
		case R.id.radio_bus:
			mViewPager.postDelayed(new Runnable() {
				@Override public void run() {
					mViewPager.setCurrentItem(1);
				}
			}, 10);
			((WebFragment) mAdapterTabs.getItem(2)).reloadUrl();
			((WebFragment) mAdapterTabs.getItem(3)).reloadUrl();
			break;
		case R.id.radio_nearby:
			mViewPager.postDelayed(new Runnable() {
				@Override public void run() {
					mViewPager.setCurrentItem(2);
				}
			}, 10);
			((WebFragment) mAdapterTabs.getItem(1)).reloadUrl();
			((WebFragment) mAdapterTabs.getItem(3)).reloadUrl();
			break;
		case R.id.radio_route:
			mViewPager.postDelayed(new Runnable() {
				@Override public void run() {
					mViewPager.setCurrentItem(3);
				}
			}, 10);
			((WebFragment) mAdapterTabs.getItem(1)).reloadUrl();
			((WebFragment) mAdapterTabs.getItem(2)).reloadUrl();
			break;
		case R.id.radio_my:
			mViewPager.postDelayed(new Runnable() {
				@Override public void run() {
					mViewPager.setCurrentItem(4);
				}
			}, 10);
			((WebFragment) mAdapterTabs.getItem(1)).reloadUrl();
			((WebFragment) mAdapterTabs.getItem(2)).reloadUrl();
			((WebFragment) mAdapterTabs.getItem(3)).reloadUrl();
			break;
		// Ids that belong to none of the five tabs are ignored.
		default:
			break;
		}
	}
	
	/**
	 * 网页里发起的登录结果交给网页选项卡
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only positions 1 to 3, the web pages, receive the result; the index and my pages do not.
		for (int i = 1; i <= 3; i++) {
			mAdapterTabs.getItem(i).onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 跳转到二维码
	 */
	public void toQrcode() {
		// A logged-out user is sent to login instead of the QR code screen.
		if (!mDataModel.alreadyLogin()) {
			// 未登录
			toLogin();
		} else {
			Intent intent = new Intent(this, QrcodeActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 跳转到登录页
	 */
	private void toLogin() {
		Intent intentToLogin = new Intent(this, LoginActivity.class);
		startActivity(intentToLogin);
	}
	
	/**
	 * 跳转到选项卡
	 * @param index
	 */
	public void toTab(int index) {
		// Values outside 0 to 4 do nothing. Checking a button fires the RadioGroup listener, so
		// toTab(2) reaches onTab(R.id.radio_nearby) and shows page 2 after the delay.
		if (index < 0 || index > 4)	return;
		if (index == 0) {
			mRadioIndex.setChecked(true);
		} else if (index == 1) {
			mRadioBus.setChecked(true);
		} else if (index == 2) {
			mRadioNearby.setChecked(true);
		} else if (index == 3) {
			mRadioRoute.setChecked(true);
		} else {
			mRadioMy.setChecked(true);
		}
	}
	
	/**
	 * 退出
	 */
	@Override public void onBackPressed() {
		// The visible web page gets the first chance; when its onBackPress returns true, the press
		// is consumed there.
		if (mRadioBus.isChecked() && ((WebFragment) mAdapterTabs.getItem(1)).onBackPress()) {
			return;
		}
		if (mRadioNearby.isChecked() && ((WebFragment) mAdapterTabs.getItem(2)).onBackPress()) {
			return;
		}
		if (mRadioRoute.isChecked() && ((WebFragment) mAdapterTabs.getItem(3)).onBackPress()) {
			return;
		}
		
		// Two-press exit: with mExitTime at 0, the first press always shows the hint and records
		// the time. A press 1500 ms later exits, but a press 2500 ms later only shows the hint
		// again and resets the time.
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			showMessage("再按一次退出" + getString(R.string.app_name));
			mExitTime = System.currentTimeMillis();
		} else {
			// GPS is stopped before the activity finishes and the process is killed.
			LocationModel.getInstance().stopGps();
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventJSBackToIndex event) {
        // Runs on the main thread; checking the button goes through onTab, which shows the index
        // page and reloads the web tabs.
        mRadioIndex.setChecked(true);
    }
}
