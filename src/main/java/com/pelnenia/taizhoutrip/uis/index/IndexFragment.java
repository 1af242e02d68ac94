/*
 * Builds the home screen from several independent sections: an ad banner plus one bottom ad image,
 * a fixed grid of four feature entries, a marquee of top notices, a news/notice pane switched by
 * radio tabs, a server-driven menu grid, today's date and the weather. Views are bound and every
 * section is requested once the first view is created. refresh() re-requests only the network-fed
 * sections. Each section is filled in its own ApiClient callback, so sections appear in no fixed
 * order. Taps on notices, news pictures and menus fetch or carry a URL and open it through toWebAC
 * in WebActivity.
 */
package com.pelnenia.taizhoutrip.uis.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.globals.AppParam;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.Area;
import com.pelnenia.taizhoutrip.models.api.bean.Menu;
import com.pelnenia.taizhoutrip.models.api.bean.News;
import com.pelnenia.taizhoutrip.models.api.bean.NewsPic;
import com.pelnenia.taizhoutrip.models.api.bean.Notice;
import com.pelnenia.taizhoutrip.models.api.bean.Weather;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetDynamicMenusResult;
import com.pelnenia.taizhoutrip.models.api.bean.result.HomePic;
import com.pelnenia.taizhoutrip.models.locations.LocationModel;
import com.pelnenia.taizhoutrip.uis.base.TntCacheFragment;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.index.items.BusItem;
import com.pelnenia.taizhoutrip.uis.index.items.FeedbackItem;
import com.pelnenia.taizhoutrip.uis.index.items.IndexItem;
import com.pelnenia.taizhoutrip.uis.index.items.MomentItem;
import com.pelnenia.taizhoutrip.uis.index.items.StationItem;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;
import com.pelnenia.taizhoutrip.utils.DateUtils;
import com.pelnenia.taizhoutrip.views.TntIconText;
import com.pelnenia.taizhoutrip.views.TntMeasureGridView;
import com.pelnenia.taizhoutrip.views.TntMeasureListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 首页
 */
public class IndexFragment extends TntCacheFragment {
    /****************View 组件******************/
    @BindView(R.id.convenient_banner)
    ConvenientBanner mBanner;//广告图
    @BindView(R.id.iv_ad)
    SimpleDraweeView mIvAd;//广告
    @BindView(R.id.gv_indexs)
    TntMeasureGridView mGvIndexs;//首页功能宫格
    @BindView(R.id.lv_notices)
    TntMeasureListView mLvNotices;//公告列表
    @BindView(R.id.marquee_notify)
    SimpleMarqueeView<String> mMarqueeNotify;
    @BindView(R.id.banner_news)
    ConvenientBanner mBannerNews;//新闻banner
    @BindView(R.id.rg_infos_tabs)
    RadioGroup mRgInfosTabs;
    @BindView(R.id.rb_news)
    RadioButton mRbNews;
    @BindView(R.id.rb_notices)
    RadioButton mRbNotices;
    @BindView(R.id.switcher_infos)
    ViewSwitcher mSwitcherInfos;
    @BindView(R.id.gv_menues)
    TntMeasureGridView mGvMenues;
    @BindView(R.id.tv_weather)
    TextView mTvWeather;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_month)
    TextView mTvmonth;
    /**
     * Holds the binding made for the fragment in the first-view callback.
     */
    Unbinder unbinder;
    /****************传入数据******************/
    private ArrayList<String> mBannerImages = new ArrayList<>();
    /**
     * Notices behind the marquee, kept so that a marquee tap position can be mapped back to a
     * notice id. Stays null until the first non-empty top-notice result.
     */
    private List<Notice> mTopNotices;
    /**
     * Feature entries in display order. The grid position indexes this list both in
     * IndexGridAdapter and in onIndexItemClick.
     */
    private List<IndexItem> mIndexItems;
       /**********************适配器******************/

    private NoticesAdapter mAdapterNotices;
    /**
     * Both adapters are created once in initViews; afterwards the network callbacks only hand them
     * new lists and ask them to redraw.
     */
    private MenusAdapter mAdapterMenus;
    /******************输出方法********************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup runs inside the callback given to setContentView, after the fragment_index
        // layout has been inflated into view.
        return setContentView(inflater, container, R.layout.fragment_index,
                new IFirstViewCreated() {
            @Override
            public void onFirstViewCreated(View view) {
                // Binding must come first, because initViews and every loader below reach the
                // @BindView fields, which stay null until this call.
                unbinder=ButterKnife.bind(getFragmentContext(), view);
                // initDatas must run before initViews: IndexGridAdapter reads mIndexItems, and a
                // null list would make the grid report zero cells.
                initDatas();
                initViews();
                // These loaders only send requests and return at once. Their callbacks fill the
                // views later, independently of each other.
                getTopNotices();
                getNotices();
                getMenus();
                getArea();
            }
        });

    }



    /**********************初始化交互******************/
    private void initDatas() {
        // The list is rebuilt on each call. The grid shows the entries in the order added, so
        // position 0 is the BusItem and position 3 the FeedbackItem.
        mIndexItems = new ArrayList<>();
        //添加功能
        mIndexItems.add(new BusItem(this));
        mIndexItems.add(new StationItem(this));
        mIndexItems.add(new MomentItem(this));
        mIndexItems.add(new FeedbackItem(this));
    }

    private void initViews() {
        //设置显示时间
        mTvmonth.setText(String.format("%tB", DateUtils.today()));
        mTvDay.setText(DateUtils.todayStringWhitFormat("dd"));
        // The ad request is sent before the adapters below exist. Its callback touches only
        // mBanner and mIvAd, which are already bound.
        initBannerAds();
        IndexGridAdapter adapterIndex = new IndexGridAdapter(getActivityContext());
        mGvIndexs.setAdapter(adapterIndex);
        mAdapterNotices = new NoticesAdapter(getActivityContext());
        mLvNotices.setAdapter(mAdapterNotices);
        //新闻 公告
        initBannerNews();
        // The same pair of slide animations is used for both tab directions.
        mSwitcherInfos.setInAnimation(AnimationUtils.loadAnimation(getActivityContext(), R.anim.slide_right_in));
        mSwitcherInfos.setOutAnimation(AnimationUtils.loadAnimation(getActivityContext(), R.anim.slide_left_out));
        mRgInfosTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id only picks the step direction. ViewAnimator wraps around at
                // either end, so with two panes both calls toggle between news and notices.
                if (checkedId == R.id.rb_news) {
                    mSwitcherInfos.showPrevious();
                } else if (checkedId == R.id.rb_notices) {
                    mSwitcherInfos.showNext();
                }
            }
        });
        //app分类
        mAdapterMenus = new MenusAdapter(getActivityContext());
        mGvMenues.setAdapter(mAdapterMenus);
    }

    /**
     * Re-requests every network-fed section. The feature grid, the date labels and the adapters
     * are not rebuilt, so the views must already be bound before this is called.
     */
    public void refresh() {
        initBannerAds();
        initBannerNews();
        getTopNotices();
        getNotices();
        getMenus();
        getArea();
    }

    /**********************Get数据******************/
    /**
     * 获取广告图
     */
    private void initBannerAds() {
        ApiRequest request = new ApiRequest();
        ApiClient.getInstance().getHomePic(request, getActivity(), new ResponseListener<List<HomePic>>() {
            @Override
            public void onSuccess(String msg, List<HomePic> homePicList) {
                //解析首页图片 有个别图为底部按钮图
                List<HomePic> ads = new ArrayList<>();
                // Splits the home pictures. Those not marked for the bottom position go to the
                // banner in server order. Bottom ones with a path set mIvAd, and if several
                // qualify the last one wins. A null list leaves the banner empty and mIvAd
                // unchanged.
                if (homePicList != null) {
                    for (HomePic homePic : homePicList) {
                        if (!homePic.isImagePositionBottom()) {
                            ads.add(homePic);
                        } else {
                            if (!TextUtils.isEmpty(homePic.getPicPath())) {
                                mIvAd.setImageURI(homePic.getPicPath());
                            }
                        }
                    }
                }
                // Clearing keeps the same list object, so repeated loads replace the paths instead
                // of appending to them.
                mBannerImages.clear();
                // Paths are copied in the order kept above. setPages then rebuilds the banner from
                // this list, with a normal and a focused indicator drawable, centered, turning
                // pages every 3000 ms.
                for (HomePic item : ads) {
                    mBannerImages.add(item.getPicPath());
                }

                //初始化banner 图片
                mBanner.setPages(
                        new CBViewHolderCreator() {
                            // Each inflated banner_item_localimage page is wrapped in a
                            // BannerAdsHolderView, which then receives one path from
                            // mBannerImages.
                            @Override
                            public BannerAdsHolderView createHolder(View itemView) {
                                return new BannerAdsHolderView(itemView);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.banner_item_localimage;
                            }
                        }, mBannerImages)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator_alpha, R.drawable.ic_page_indicator_alpha_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .startTurning(3000);
            }

            @Override
            public void onFail(String msg) {
                // On failure the earlier banner pages stay in place and only the message is shown.
                showMessage(msg);

            }
        });
    }

    /**
     * 获取新闻 初始化到首页
     */
    private void initBannerNews() {
        ApiRequest request = new ApiRequest();
        ApiClient.getInstance().getNews(request, getActivity(), new ResponseListener<List<News>>() {

            @Override
            public void onSuccess(String msg, List<News> result) {
                // The news list goes straight to setPages, and each News becomes one page built by
                // BannerNewsHolderView. Unlike the ad banner, no auto-turning is started here.
                mBannerNews.setPages(new CBViewHolderCreator() {
                                         @Override
                                         public BannerNewsHolderView createHolder(View itemView) {
                                             return new BannerNewsHolderView(itemView);
                                         }

                                         @Override
                                         public int getLayoutId() {
                                             return R.layout.banner_item_news;
                                         }
                                     }, result

                );
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    /**
     * 获取置顶新闻公告实现跑马灯
     */
    public void getTopNotices() {

        ApiClient.getInstance().getTopNotices(getActivityContext(), new ResponseListener<List<Notice>>() {
            @Override
            public void onSuccess(String msg, List<Notice> result) {
                // A null or empty result leaves the current marquee and mTopNotices untouched.
                if (result != null && result.size() > 0) {
                    mTopNotices = result;
                    // Titles keep the order of result, so a marquee position is also the index
                    // into mTopNotices that toNotifyDetail reads.
                    List<String> notifyTitles = new ArrayList<>(result.size());
                    for (Notice notice : result) {
                        notifyTitles.add(notice.getTitle());
                    }
                    SimpleMF marqueeFactory = new SimpleMF(getActivityContext());
                    marqueeFactory.setData(notifyTitles);

                    // A new factory replaces the marquee content, and flipping is restarted after
                    // each successful load.
                    mMarqueeNotify.setMarqueeFactory(marqueeFactory);
                    mMarqueeNotify.startFlipping();
                    mMarqueeNotify.setOnItemClickListener(new OnItemClickListener<TextView, String>() {
                        @Override
                        public void onItemClickListener(TextView mView, String mData, int position) {
                            toNotifyDetail(position);
                        }
                    });
                }
            }

            // Failures are silent here, unlike the ad, news and menu loads, which show the
            // message.
            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 获取公告
     */
    public void getNotices() {
        ApiClient.getInstance().getNotices(getActivityContext(), new ResponseListener<List<Notice>>() {
            @Override
            public void onSuccess(String msg, List<Notice> result) {
                // Only a non-empty list replaces the adapter data, so an empty answer keeps the
                // previous notices on screen. notifyDataSetChanged makes the list redraw with the
                // new count.
                if (result != null && result.size() > 0) {
                    mAdapterNotices.setNotices(result);
                    mAdapterNotices.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 获取首页菜单
     */
    private void getMenus() {
        ApiRequest request = new ApiRequest();
        ApiClient.getInstance().getDynamicMenus(request, getActivity(), new ResponseListener<GetDynamicMenusResult>() {

            @Override
            public void onSuccess(String msg, GetDynamicMenusResult result) {
                // A null result leaves both the column count and the current menus as they were.
                if (result == null) {
                    return;
                }
                // menuType 1 lays the menus out in 2 columns; any other value, including 0, gives
                // 4.
                if (result.menuType == 1) {
                    mGvMenues.setNumColumns(2);
                } else {
                    mGvMenues.setNumColumns(4);
                }
                // setMenus only stores the reference. A null menus field leads to a zero-count
                // grid through getCount.
                mAdapterMenus.setMenus(result.menus);
                mAdapterMenus.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    private void toNotifyDetail(int position) {
        // position comes from the marquee. It matches this index because getTopNotices built the
        // titles from the same list it stored here.
        String noticeId = mTopNotices.get(position).getThisId();
        getNoticeDetail(noticeId);
    }

    /******************view (监听事件)********************/
    /**
     * 信息 第三方网址
     */
    @OnClick(R.id.tv_infos_more)
    public void toInfosMore() {
        Intent intent = new Intent(getActivityContext(), WebActivity.class);
        // Opens the full list in WebActivity: the news URL while the news tab is checked,
        // otherwise the notices URL.
        if (mRbNews.isChecked()) {
            intent.putExtra("url", BusUrl.getNewsUrl());
        } else {
            intent.putExtra("url", BusUrl.getNoticesUrl());
        }
        startActivity(intent);
    }

    /***
     * 首页功能宫格点击
     */
    @OnItemClick(R.id.gv_indexs)
    public void onIndexItemClick(int position) {
        // Delegates to the item at the clicked position. Positions follow the initDatas order, so
        // for example position 1 runs the StationItem action.
        mIndexItems.get(position).goAction();
    }

    /**
     * 公告data
     */
    @OnItemClick(R.id.lv_notices)
    public void onNoticeClick(int position) {
        // getItem reads the adapter's current list, so the id belongs to the notice shown in that
        // row.
        Notice notice = mAdapterNotices.getItem(position);
        getNoticeDetail(notice.getThisId());
    }

    /**
     * Requests the notice detail by id. A non-empty result string is opened as the URL in
     * WebActivity with no title, while an empty result shows the server message instead.
     */
    private void getNoticeDetail(String noticeId) {
        ApiRequest request = new ApiRequest();
        request.addParam("id", noticeId);
        ApiClient.getInstance().getNoticeDetail(request, getActivityContext(), new ResponseListener<String>() {
            @Override
            public void onSuccess(String msg, String result) {
                if (TextUtils.isEmpty(result)) {
                    showMessage(msg);
                } else {
                    toWebAC(null, result);
                }
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    /**
     * Same flow as getNoticeDetail, but it also sends the news type as pic_type in decimal text,
     * for example type 2 becomes "2".
     */
    private void getNewsDetail(String newsId, int newsType) {

        ApiRequest request = new ApiRequest();
        request.addParam("id", newsId);
        request.addParam("pic_type", String.valueOf(newsType));
        ApiClient.getInstance().getNewsDetail(request, getActivityContext(), new ResponseListener<String>() {
            @Override
            public void onSuccess(String msg, String result) {
                if (TextUtils.isEmpty(result)) {
                    showMessage(msg);
                } else {
                    toWebAC(null, result);
                }
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }


    public void toLogin() {
        startActivity(new Intent(getActivityContext(), LoginActivity.class));
    }



    /**
     * APP 展示栏
     *
     * @param position data下标
     */
    @OnItemClick(R.id.gv_menues)
    public void onMenuClick(int position) {
        // menu.name becomes the web screen title and menu.url its address. An empty url makes
        // toWebAC return without opening anything.
        Menu menu = mAdapterMenus.getItem(position);
        toWebAC(menu.name, menu.url);
    }


    private void toWebAC(String title, String url) {
        // Null or empty URLs are dropped here, so every caller may pass a missing address.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getActivityContext(), WebActivity.class);
        // The title extra is added only when non-empty, so the notice and news detail paths, which
        // pass null, send no title key at all.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void toInfoDetailAC(String title, String time, String content) {
        // Passes title, time and content under InfoDetailActivity's own extra keys.
        Intent intent = new Intent(getActivityContext(), InfoDetailActivity.class);
        intent.putExtra(InfoDetailActivity.EXTRA_TITLE, title);
        intent.putExtra(InfoDetailActivity.EXTRA_TIME, time);
        intent.putExtra(InfoDetailActivity.EXTRA_CONTENT, content);
        startActivity(intent);
    }


    private void getArea() {
        BDLocation location = LocationModel.getInstance().getLocation();
        // Each axis starts at its default and is replaced separately. A fix that has a usable
        // latitude but a longitude of 0 or Double.MIN_VALUE still sends the default longitude.
        String lon = AppParam.DEFAULT_LON, lat = AppParam.DEFAULT_LAT;
        if (location != null) {
            if (location.getLongitude() != 0f
                    && location.getLongitude() != Double.MIN_VALUE) {
                lon = String.valueOf(location.getLongitude());
            }
            if (location.getLatitude() != 0f
                    && location.getLatitude() != Double.MIN_VALUE) {
                lat = String.valueOf(location.getLatitude());
            }

        }
        ApiRequest request = new ApiRequest();
        // Latitude comes first, comma-joined: lat 30.5 and lon 120.1 give "30.5,120.1".
        request.addParam("location", String.format("%s,%s", lat, lon));
        ApiClient.getInstance().getAreaByCoordinate(request, getActivityContext(), new ResponseListener<Area>() {
            @Override
            public void onSuccess(String msg, Area result) {
                if (result != null) {
                    // Weather is looked up by the area's code, so it is requested only after the
                    // area resolves. A failed or null area lookup leaves the weather text
                    // unchanged.
                    getWeather(result.code);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void getWeather(String areaCode) {
        ApiRequest request = new ApiRequest();
        request.addParam("cityCode", areaCode);
        ApiClient.getInstance().getWeatherByAreaCode(request, getActivityContext(), new ResponseListener<Weather>() {
            @Override
            public void onSuccess(String msg, Weather result) {
                if (result != null) {
                    // Only a non-null result replaces the weather text; a failure keeps the old
                    // text and shows the message.
                    mTvWeather.setText(result.getWeatherDesc());
                }
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    /**********************适配器******************/
    /**
     * 图片Banner
     */
    public class BannerAdsHolderView extends Holder<String> {
        /**
         * One page of the ad banner. initView finds the image view of the inflated page, and
         * updateUI shows the path handed to it from mBannerImages.
         */
        private SimpleDraweeView imageView;
        private Context context;

        private BannerAdsHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.image_view);
        }

        @Override
        public void updateUI(String data) {
            // The path string is loaded as an image URI into the page's drawee view.
            imageView.setImageURI(data);
        }
    }

    /**
     * 新闻Banner
     */
    public class BannerNewsHolderView extends Holder<News> {
        /**
         * Receives the content built in updateUI, replaced on each call.
         */
        private FrameLayout containerNews;

        private BannerNewsHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            containerNews = itemView.findViewById(R.id.container_news);
        }

        @Override
        public void updateUI(News data) {
            // Type 2 adds a picture grid, and type 1 adds up to three picture and title slots. Any
            // other type adds nothing to containerNews. A reused holder first drops the views of the
            // page it showed before.
            containerNews.removeAllViews();
            if (data.type == News.NEWS_TYPE_PIC) {
                // Inflating with a null parent gives the grid no layout params of its own. The
                // MATCH_PARENT params passed to addView below make it fill the container.
                TntMeasureGridView newsPicsView = (TntMeasureGridView) getLayoutInflater().inflate(R.layout.banner_news_pics, null);
                // A fresh adapter is made for each update. It shares data.pics with the click
                // handler, so grid position p opens the detail of pics[p].
                NewsPicsAdapter adapter = new NewsPicsAdapter(getActivityContext());
                adapter.setNewsPics(data.pics);
                newsPicsView.setAdapter(adapter);
                newsPicsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        NewsPic newsPic = data.pics.get(position);
                        getNewsDetail(newsPic.thisId, data.type);
                    }
                });
                containerNews.addView(newsPicsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (data.type == News.NEWS_TYPE_INFO) {
                ViewGroup newsInfoView = (ViewGroup) getLayoutInflater().inflate(R.layout.banner_news_infos, null);
                if (data.pics != null) {

                    // At most three entries are shown, even if pics holds more. Slots are found by
                    // tag, so index 0 fills the views tagged SimpleDraweeView1 and TextView1, and
                    // the layout must carry such tags up to 3.
                    for (int i = 0; i < data.pics.size(); i++) {
                        if (i >= 3) {
                            break;
                        }
                        NewsPic newsPic = data.pics.get(i);
                        SimpleDraweeView sdvNewsPic = newsInfoView.findViewWithTag("SimpleDraweeView" + (i + 1));
                        if (sdvNewsPic != null) {
                            // An empty picPath keeps the slot's existing image.
                            if (!TextUtils.isEmpty(newsPic.picPath)) {
                                sdvNewsPic.setImageURI(newsPic.picPath);
                            }

                        }
                        // The picture and the title both open the same news detail. newsPic and
                        // data are captured by these listeners.
                        sdvNewsPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                getNewsDetail(newsPic.thisId, data.type);
                            }
                        });
                        TextView tvTitle = newsInfoView.findViewWithTag("TextView" + (i + 1));
                        if (tvTitle != null) {
                            tvTitle.setText(newsPic.picName);
                        }
                        tvTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                getNewsDetail(newsPic.thisId, data.type);
                            }
                        });
                    }
                }
                containerNews.addView(newsInfoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

        }
    }

    /**
     * Grid adapter over one news item's pictures. The count is 0 until setNewsPics supplies a
     * non-null list, and item ids are simply positions.
     */
    public class NewsPicsAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<NewsPic> mNewsPics;

        public NewsPicsAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setNewsPics(List<NewsPic> newsPics) {
            this.mNewsPics = newsPics;
        }

        @Override
        public int getCount() {
            return mNewsPics == null ? 0 : mNewsPics.size();
        }

        @Override
        public NewsPic getItem(int position) {
            return mNewsPics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating against the parent without attaching lets the grid's layout params
                // apply. The holder is stored in the view's tag so that recycled cells skip the
                // lookup.
                convertView = mInflater.inflate(R.layout.grid_item_news_pic, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            NewsPic newsPic = mNewsPics.get(position);
            // An empty path leaves whatever image the recycled cell showed before.
            if (!TextUtils.isEmpty(newsPic.picPath)) {
                holder.mIvPic.setImageURI(newsPic.picPath);
            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.iv_pic)
            SimpleDraweeView mIvPic;

            ViewHolder(View view) {
                // Fills mIvPic from the cell view by its iv_pic id.
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Reads the fragment's mIndexItems directly instead of keeping its own list, so its count
     * follows initDatas.
     */
    public class IndexGridAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public IndexGridAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mIndexItems == null ? 0 : mIndexItems.size();
        }

        @Override
        public IndexItem getItem(int position) {
            return mIndexItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.grid_item_index, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //设置显示内容
            IndexItem indexItem = mIndexItems.get(position);
            // Both the icon text and the label come from string resources named by the item.
            holder.mItIcon.setIconText(getString(indexItem.getIconStrRes()));
            holder.mTvText.setText(getString(indexItem.getTextStrRes()));
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.it_icon)
            TntIconText mItIcon;//图标文字
            @BindView(R.id.tv_text)
            TextView mTvText;//功能名

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Adapter for the notice list. It shows nothing until setNotices gives a non-null list; item
     * ids are positions.
     */
    public class NoticesAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<Notice> mNotices;

        public NoticesAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setNotices(List<Notice> notices) {
            this.mNotices = notices;
        }

        @Override
        public int getCount() {
            return mNotices == null ? 0 : mNotices.size();
        }

        @Override
        public Notice getItem(int position) {
            return mNotices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated against the parent without attaching, with the holder kept in the tag
                // for reuse.
                convertView = mInflater.inflate(R.layout.list_item_msg, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Notice notice = mNotices.get(position);
            holder.mTvTitle.setText(notice.getTitle());
            // The creation time is formatted with the yyyy-MM-dd pattern passed to getCreateTime.
            holder.mTvTime.setText(notice.getCreateTime("yyyy-MM-dd"));
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.tv_time)
            TextView mTvTime;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Adapter for the server-driven menu grid. getMenus sets its list and its column count, and
     * onMenuClick reads items back by position.
     */
    public class MenusAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<Menu> mMenus;
        private Context mContext;

        public MenusAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setMenus(List<Menu> menus) {
            this.mMenus = menus;
        }

        @Override
        public int getCount() {
            return mMenus == null ? 0 : mMenus.size();
        }

        @Override
        public Menu getItem(int position) {
            return mMenus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // New cells are inflated without attaching and tagged with their holder; recycled
                // cells reuse the holder from the tag.
                convertView = mInflater.inflate(R.layout.grid_item_menu, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Menu menu = mMenus.get(position);
            // A menu without an image URL keeps the recycled cell's previous picture.
            if (!TextUtils.isEmpty(menu.imgUrl)) {
                holder.mIvPic.setImageURI(menu.imgUrl);
            }
            return convertView;
        }


        class ViewHolder {
            @BindView(R.id.iv_pic)
            SimpleDraweeView mIvPic;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

}
