/*
 * Shows an author's profile page: a header card filled from one request, and three tabs with paged
 * data. The tabs are DIY items in a grid, videos in a list, and album posts shown either as a post
 * list or as an image grid. Two fields are shared state. `current` is the selected tab; the scroll
 * view's top and bottom callbacks use it to choose which refresh or load-more pair to call.
 * `model` is the album mode; album requests use it to choose both the page counter and the adapter
 * that receives results. A refresh nulls its adapter and resets its page to 1, so the next success
 * builds a fresh adapter; a load-more bumps the page, so the next success appends.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.AlbumBean;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.ui.diy.DIYDetailActivity;
import com.dorrivex.weidasheng.ui.diy.DIYVideoPreviewActivity;
import com.dorrivex.weidasheng.ui.video.VideoDetailActivity;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.ListViewHeightUtil;
import com.dorrivex.weidasheng.util.MyBaseAdapter;
import com.dorrivex.weidasheng.util.MyDateUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.OtherShareTool;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.network.OKClient;
import com.dorrivex.weidasheng.util.view.CircleImageContainer;
import com.dorrivex.weidasheng.util.view.ExpandableHeightGridView;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.MyScrollview;
import com.dorrivex.weidasheng.util.view.PopupEditInput;
import com.dorrivex.weidasheng.util.view.PopupShareVideo;
import com.dorrivex.weidasheng.util.view.ProgressUtil;
import com.dorrivex.weidasheng.util.view.TitlePopup;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 作者主页
 */
public class AuthorInfoActivity extends BaseActivity {

    /**
     * Author identifier handed over by the launching screen in onInitView. It keys every request
     * made here, and authorHome and the follow button check it for emptiness before acting.
     */
    String authorId;
    /**
     * Selected tab: 0 is DIY, 1 is video, 2 is album. Written only by the radio group listener,
     * and read by the scroll callbacks and switchLayout; any other value makes those switches do
     * nothing.
     */
    int current = 0;

    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.nickname)
    TextView nickName;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.fans_count)
    TextView fansCount;
    @BindView(R.id.flow)
    TextView flow;

    @BindView(R.id.group)
    RadioGroup radioGroup;

    @BindView(R.id.diyGridView)
    ExpandableHeightGridView diyGridview;
    @BindView(R.id.imgListView)
    ListView imgListView;
    @BindView(R.id.imgGridView)
    ExpandableHeightGridView imgGridView;
    @BindView(R.id.videoListView)
    ListView videoListView;

    @BindView(R.id.scrollView)
    MyScrollview scrollView;
    /**
     * A null adapter means no page is loaded for this tab yet. The success callback creates it
     * from the first page and appends to it afterwards, and the tab listener checks for null to
     * decide whether a first fetch is needed.
     */
    private DiyAdapter diyAdapter;
    /**
     * Page counters start at 1 and are read by the request builders when each call is made, so
     * they must be set before the request method runs.
     */
    private int diyPage = 1;
    private int videoPage = 1;
    /**
     * Album paging keeps one counter per mode, so list and grid advance independently and
     * switching mode does not lose the other mode's position.
     */
    private int imgListPage = 1;
    private int imgGridPage = 1;
    @BindView(R.id.image_style)
    ImageView imageStyle;
    /**
     * Album mode: 1 is the post list (AlbumBean rows), 2 is the plain image grid. It is also sent
     * to the server with album requests, so it decides which response shape authorHomeAlbum
     * parses.
     */
    int model = 1;
    private ImgListAdapter imgListAdapter;
    private ImgGridAdapter imgGridAdapter;
    /**
     * Profile returned by authorHome. The follow click handler does nothing while it is null, and
     * followAdd and followDel update its is_follow and follow_num after each success.
     */
    UserBean userBean;
    private VideoAdapter videoAdapter;

    @Override
    protected int inflateView() {
        return R.layout.activity_author_info;
    }

    @Override
    protected void onInitView() {

        appBar.setAppBarTrans();
        appBar.setLeftIcon(R.drawable.back_white);

        // Author id passed in by the caller. authorHome checks it for emptiness before requesting,
        // while diyRefresh sends it as is.
        authorId = myActivityUtil.getObject(String.class);

        appBar.setRightIcon(R.drawable.icon_camera);
        // The camera icon on the right of the app bar opens the image publishing screen.
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                myActivityUtil.toActivity(ImagePublishActivity.class);
            }
        });

        //获取用户信息
        authorHome();
        //获取DIY
        diyRefresh();

        // The DIY tab is fetched right away because `current` starts at 0, while the other tabs
        // load on first selection. Reaching the top of the scroll view reloads the visible tab
        // from page 1, and reaching the bottom requests that tab's next page.
        scrollView.setOnScrollListener(new MyScrollview.OnScrollListener() {
            @Override
            public void onTop() {
                switch (current) {
                    case 0:
                        diyRefresh();
                        break;
                    case 1:
                        videoRefresh();
                        break;
                    case 2:
                        imgRefresh();
                        break;
                }
            }

            @Override
            public void onBottom() {
                switch (current) {
                    case 0:
                        diyLoadmore();
                        break;
                    case 1:
                        videoLoadmore();
                        break;
                    case 2:
                        imgLoadmore();
                        break;
                }
            }
        });

        // Changing tabs records the new index and fetches only if that tab's adapter is still
        // null, meaning it was never loaded or was just refreshed. For the album tab, the null
        // check uses the adapter matching `model`. For example, in grid mode (2) a loaded list
        // adapter does not prevent the first grid fetch.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_diy) {
                    current = 0;
                    //获取DIY
                    if (diyAdapter == null) {
                        diyRefresh();
                    }
                } else if (checkedId == R.id.radio_video) {
                    current = 1;
                    //获取视频
                    if (videoAdapter == null) {
                        videoRefresh();
                    }
                } else if (checkedId == R.id.radio_img) {
                    current = 2;
                    //获取相册
                    if (model == 1) {
                        if (imgListAdapter == null) {
                            imgRefresh();
                        }
                    } else {
                        if (imgGridAdapter == null) {
                            imgRefresh();
                        }
                    }
                }

                // Runs whether or not a fetch started, so returning to an already loaded tab shows
                // its cached rows at once with no request.
                switchLayout(current);
            }
        });

        // 全屏
        fullScreen(baseActivity);
    }

    /**
     * 设置全屏
     */
    private void fullScreen(Activity activity) {
        // On API 21 and above, content is laid out behind a transparent status bar. On API 19 and
        // 20, the translucent status and navigation flags are used instead. Below 19, nothing
        // changes.
        if (Build.VERSION.SDK_INT >= 19) {

            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN lets the content extend under the status bar, and
                // LAYOUT_STABLE keeps the insets steady when the bars change.
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
                // effect.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                // The flags are OR-ed into the current attributes so flags already set stay set,
                // and the whole attributes object is then written back with setAttributes.
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                attributes.flags |= flagTranslucentStatus;
                attributes.flags |= flagTranslucentNavigation;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Shows exactly one of the four content views for the given tab. The style toggle icon is
     * visible only on the album tab, where `model` picks the list view (1) or the grid view (any
     * other value).
     */
    private void switchLayout(int current) {
        switch (current) {
            case 0://DIY

                diyGridview.setVisibility(View.VISIBLE);
                videoListView.setVisibility(View.GONE);
                imgListView.setVisibility(View.GONE);
                imgGridView.setVisibility(View.GONE);

                imageStyle.setVisibility(View.GONE);
                break;
            case 1://视频

                diyGridview.setVisibility(View.GONE);
                videoListView.setVisibility(View.VISIBLE);
                imgListView.setVisibility(View.GONE);
                imgGridView.setVisibility(View.GONE);

                imageStyle.setVisibility(View.GONE);
                break;
            case 2://相册
                diyGridview.setVisibility(View.GONE);
                videoListView.setVisibility(View.GONE);

                imageStyle.setVisibility(View.VISIBLE);
                if (model == 1) {
                    imgListView.setVisibility(View.VISIBLE);
                    imgGridView.setVisibility(View.GONE);
                } else {
                    imgListView.setVisibility(View.GONE);
                    imgGridView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 显示DIY列表，使用Grideview
     *
     * @param isDialog
     */
    private void authorHomeDiy(boolean isDialog) {
        // Requests the page number held in diyPage and parses the result as a DIYBean array. If
        // the adapter is null (first page after a refresh), a new adapter is built and attached;
        // otherwise the rows are appended. isDialog is passed to the client's setDialog.
        new IClientUtil(baseActivity)
                .setDialog(isDialog)
                .authorHomeDiy(authorId, diyPage, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        List<DIYBean> data = IParserUtil.parseArray(object.toString(), DIYBean.class);
                        if (diyAdapter == null) {
                            diyAdapter = new DiyAdapter(data);
                            diyGridview.setAdapter(diyAdapter);
                        } else {
                            // Appending keeps earlier pages in place. For example, after page 2
                            // arrives, its rows follow page 1's rows in the same grid.
                            diyAdapter.list.addAll(data);
                            diyAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void dataFailure(String message) {
                        super.dataFailure(message);
                    }
                });
    }

    /**
     * Nulling the adapter before the request makes the success callback replace the grid's
     * contents instead of appending. The page is reset first because authorHomeDiy reads diyPage
     * when it builds the call.
     */
    public void diyRefresh() {
        diyAdapter = null;
        diyPage = 1;
        authorHomeDiy(true);
    }

    /**
     * The page is incremented before the request, so after the first page (1) the bottom callback
     * asks for page 2, then 3, and so on.
     */
    public void diyLoadmore() {
        diyPage++;
        authorHomeDiy(true);
    }

    /**
     * 显示视频列表，使用ListView
     *
     * @param isDialog
     */

    private void authorHomeVideo(boolean isDialog) {
        // Works the same way as authorHomeDiy, but for videos shown in a ListView, using videoPage
        // and videoAdapter.
        new IClientUtil(baseActivity)
                .setDialog(isDialog)
                .authorHomeVideo(authorId, videoPage, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        List<VideoBean> data = IParserUtil.parseArray(object.toString(), VideoBean.class);
                        if (videoAdapter == null) {
                            videoAdapter = new VideoAdapter(data);
                            videoListView.setAdapter(videoAdapter);
                        } else {
                            videoAdapter.list.addAll(data);
                            videoAdapter.notifyDataSetChanged();
                        }
                        //更新ListView的高度
                        ListViewHeightUtil.getTotalHeightofListView(videoListView);
                    }

                    @Override
                    public void dataFailure(String message) {
                        super.dataFailure(message);
                    }
                });
    }

    /**
     * Resets video paging to page 1 and drops the adapter, so the next success rebuilds the list
     * instead of appending.
     */
    public void videoRefresh() {
        videoAdapter = null;
        videoPage = 1;
        authorHomeVideo(true);
    }

    /**
     * Advances the video page before the request reads it; for example, page 1 becomes page 2.
     */
    public void videoLoadmore() {
        videoPage++;
        authorHomeVideo(true);
    }

    /**
     * The page sent is the counter of the current mode, and `model` itself goes to the server as
     * the album type. For example, grid mode on its third page sends model 2 with page 3.
     */
    private void authorHomeAlbum(boolean isDialog) {
        int imgPage;
        if (model == 1) {
            imgPage = imgListPage;
        } else {
            imgPage = imgGridPage;
        }
        new IClientUtil(baseActivity)
                .setDialog(isDialog)
                .authorHomeAlbum(authorId, model, imgPage, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        // The success branch checks `model` again to know the response shape: in
                        // grid mode it is an object, in list mode an array of posts.
                        if (model == 2) {

                            // In grid mode the response is a fastjson JSONObject whose "url" field
                            // holds an array of image URL strings, which are parsed into a
                            // List<String>.
                            List<String> data = IParserUtil.parseArray(((JSONObject) object).get("url").toString(), String.class);


                            if (imgGridAdapter == null) {
                                imgGridAdapter = new ImgGridAdapter(baseActivity, data);
                                imgGridView.setAdapter(imgGridAdapter);
                            } else {
                                imgGridAdapter.list.addAll(data);
                                imgGridAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // In list mode the response itself is an array of album posts, each
                            // with images, likers and comments.
                            List<AlbumBean> data = IParserUtil.parseArray(object.toString(), AlbumBean.class);
                            if (imgListAdapter == null) {
                                imgListAdapter = new ImgListAdapter(baseActivity, data);
                                imgListView.setAdapter(imgListAdapter);
                            } else {
                                imgListAdapter.list.addAll(data);
                                imgListAdapter.notifyDataSetInvalidated();
                            }
                            //更新ListView的高度
                            ListViewHeightUtil.getTotalHeightofListView(imgListView);
                        }
                    }

                    @Override
                    public void dataFailure(String message) {
                        super.dataFailure(message);
                    }
                });
    }

    /**
     * Resets only the current mode's counter and adapter; the other mode keeps its loaded pages.
     * For example, refreshing in list mode leaves the grid adapter untouched.
     */
    public void imgRefresh() {
        if (model == 1) {
            imgListPage = 1;
            imgListAdapter = null;
            authorHomeAlbum(true);
        } else {
            imgGridPage = 1;
            imgGridAdapter = null;
            authorHomeAlbum(true);
        }
    }

    /**
     * Advances only the current mode's page counter, then requests that page in the same mode.
     */
    public void imgLoadmore() {
        if (model == 1) {
            imgListPage++;
            authorHomeAlbum(true);
        } else {
            imgGridPage++;
            authorHomeAlbum(true);
        }
    }

    /**
     * Loads the author's profile once, with no paging, and fills the header card. Avatar and cover
     * images load only when their URLs are non-empty, so an empty URL leaves the view's existing
     * image in place.
     */
    private void authorHome() {
        if (!MyTextUtil.isEmpty(authorId)) {
            new IClientUtil(baseActivity)
                    .authorHome(authorId, new ICallback() {
                        @Override
                        public void dataSuccess(Object object, String message) {
                            super.dataSuccess(object, message);
                            userBean = IParserUtil.parseObject(object.toString(), UserBean.class);
                            if (userBean != null) {
                                if (!MyTextUtil.isEmpty(userBean.headimg)) {
                                    MyApp.loadByUrl(userBean.headimg, header);
                                }

                                if (!MyTextUtil.isEmpty(userBean.homeimg)) {
                                    MyApp.loadByUrl(userBean.homeimg, cover);
                                }
                                nickName.setText(userBean.nickname);
                                // Level "0" shows the text 普通会员 (ordinary member). Levels "1" and
                                // "2" clear the text and put a badge icon on the left. Any other
                                // value is shown as received.
                                String levelValue = userBean.level;
                                if ("0".equals(levelValue)) {
                                    levelValue = "普通会员";
                                } else if ("1".equals(levelValue)) {
                                    levelValue = "";
                                    MyTextUtil.setIconLeft(baseActivity, level, R.drawable.icon_info_gold);
                                } else if ("2".equals(levelValue)) {
                                    levelValue = "";
                                    MyTextUtil.setIconLeft(baseActivity, level, R.drawable.icon_info_dimen);
                                }
                                level.setText(levelValue);
                                signature.setText(userBean.sign);
                                // follow_num arrives as a string and is shown directly; followAdd
                                // and followDel parse it to an int when they change it.
                                fansCount.setText(userBean.follow_num);
                                // is_follow 0 means not following and 1 means following. Any other
                                // value hides the button, which matches the click handler's branch
                                // that shows 本人不能关注自己 ("you cannot follow yourself").
                                if (0 == userBean.is_follow) {
                                    flow.setText("关注");
                                } else if (1 == userBean.is_follow) {
                                    flow.setText("已关注");
                                } else {
                                    flow.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * ButterKnife binds both the style toggle and the follow button to this method. The base class
     * handler runs first.
     */
    @Override
    @OnClick({R.id.image_style, R.id.flow})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            // Flips `model` between 1 and 2 and swaps the icon. It then shows the matching view
            // and fetches page 1 only if that mode's adapter is still null. For example, the first
            // switch to grid sets imgGridPage to 1 and requests with model 2.
            case R.id.image_style:
                if (model == 1) {
                    imageStyle.setImageResource(R.drawable.icon_classify);

                    model = 2;
                } else {
                    imageStyle.setImageResource(R.drawable.icon_other);

                    model = 1;
                }

                if (model == 1) {
                    if (imgListAdapter == null) {
                        imgListPage = 1;
                        authorHomeAlbum(true);
                    }
                    imgListView.setVisibility(View.VISIBLE);
                    imgGridView.setVisibility(View.GONE);
                } else {
                    if (imgGridAdapter == null) {
                        imgGridPage = 1;
                        authorHomeAlbum(true);
                    }
                    imgListView.setVisibility(View.GONE);
                    imgGridView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.flow:
                // Needs both the author id and a loaded profile, so taps made before authorHome
                // succeeds do nothing.
                if (!MyTextUtil.isEmpty(authorId) && userBean != null) {
                    if (userBean.is_follow == 0) {
                        followAdd();
                    } else if (1 == userBean.is_follow) {
                        followDel();
                    } else {
                        MyToastUtil.showToast(baseActivity, "本人不能关注自己");
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player library consumes the back press itself, the activity stays open;
        // otherwise normal back handling runs.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Only after the server confirms does the follow state flip to 1, the label change to 已关注
     * (following), and the fan count go up by one. For example, "12" becomes "13". The server's
     * message is shown as a toast.
     */
    private void followAdd() {
        new IClientUtil(baseActivity)
                .followAdd(authorId, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        MyToastUtil.showToast(baseActivity, message);
                        userBean.is_follow = 1;
                        flow.setText("已关注");
                        int follow_num = Integer.parseInt(userBean.follow_num);

                        userBean.follow_num = String.valueOf(follow_num + 1);
                        fansCount.setText(userBean.follow_num);
                    }
                });
    }

    /**
     * After the server confirms, the state and label return to not following. The fan count goes
     * down only while it is above zero, so "0" stays "0" even though the label still changes.
     */
    private void followDel() {
        new IClientUtil(baseActivity)
                .followDel(authorId, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        MyToastUtil.showToast(baseActivity, message);
                        userBean.is_follow = 0;
                        flow.setText("关注");
                        int follow_num = Integer.parseInt(userBean.follow_num);

                        if (follow_num > 0) {
                            userBean.follow_num = String.valueOf(--follow_num);
                            fansCount.setText(userBean.follow_num);
                        }
                    }
                });
    }


    /**
     * Grid adapter for DIY items; each cell's cover height is computed once, from the screen
     * width.
     */
    private class DiyAdapter extends MyBaseAdapter<DIYBean> {
        private float coverHeight = 400;

        public DiyAdapter(List<DIYBean> list) {
            super(list);
            // A third of the screen width times 3/2. For example, a 1080 px wide screen gives 360
            // × 1.5 = 540 px.
            coverHeight = MyTextUtil.getScreenWidth(baseActivity) / 3.0F * 3.0F / 2.0F;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled convertView is reused when available. Every child is looked up and
            // rewritten on each call, so a reused cell never keeps the previous item's text or
            // image.
            if (convertView == null) {
                convertView = View.inflate(baseActivity, R.layout.item_author_info_diy, null);
            }
            ImageView cover = (ImageView) convertView.findViewById(R.id.cover);
            TextView price = (TextView) convertView.findViewById(R.id.price);
            TextView count = (TextView) convertView.findViewById(R.id.count);
            TextView title = (TextView) convertView.findViewById(R.id.title);

            DIYBean data = list.get(position);
            ViewGroup.LayoutParams coverParams = cover.getLayoutParams();
            // Only the height is forced; the width is left to the grid's own layout.
            coverParams.height = (int) coverHeight;
            cover.setLayoutParams(coverParams);

            MyApp.loadByResUrl(data.cover, cover);

            price.setText("金币" + data.price);
            title.setText(data.title);
            count.setText(data.make_num + "次制作");

            MyTextUtil.setTintColor(baseActivity, count, R.color.icon_gray);
            // The cover carries its bean as a tag, so one shared listener can tell which item was
            // tapped.
            cover.setTag(data);
            cover.setOnClickListener(onClickListener);

            MyLog.i("position=>" + position);

            return convertView;

        }

        /**
         * Opens the DIY detail screen, passing the tapped item's diy_id taken from the cover's
         * tag.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myActivityUtil.toActivityWithObject(DIYDetailActivity.class, ((DIYBean) v.getTag()).diy_id);
            }
        };
    }

    /**
     * List adapter for album posts. Each row shows the poster, the images, the names of likers and
     * the comments. One TitlePopup (300 by 70) is created per adapter, and the popup's actions
     * reach the post through the tag on the comment icon.
     */
    private class ImgListAdapter extends MyBaseAdapter<AlbumBean> {

        private Context mContext;
        boolean isSelf = false;
        TitlePopup titlePopup;

        public ImgListAdapter(Context context, List<AlbumBean> stringList) {
            super(stringList);
            UserBean u = MyApp.mSP.getUserBean();
            // isSelf is true only when a user is signed in and their user_id equals authorId. It
            // is decided once, when the adapter is built, and passed to the popup.
            if (u != null && authorId.equals(u.user_id)) {
                isSelf = true;
            } else {
                isSelf = false;
            }
            mContext = context;
            titlePopup = new TitlePopup(mContext, 300, 70,isSelf);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows reuse the item_circle layout; as in the other adapters, every field is
                // rewritten on each call.
                convertView = View.inflate(baseActivity, R.layout.item_circle, null);
            }
            View clickHolder = convertView.findViewById(R.id.click_holder);
            ImageView header = (ImageView) convertView.findViewById(R.id.header);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView date = (TextView) convertView.findViewById(R.id.date);
            TextView content = (TextView) convertView.findViewById(R.id.content);
            View commentIcon = convertView.findViewById(R.id.comment_icon);
            CircleImageContainer imageViewContainer = (CircleImageContainer) convertView.findViewById(R.id.image_container);

            // 给头像和名称 点赞的用户显示的一个容器
            FlowLayout likeContainer = (FlowLayout) convertView.findViewById(R.id.like_container);
            LinearLayout message_container = (LinearLayout) convertView.findViewById(R.id.message_container);
            convertView.findViewById(R.id.delete);

            // 获取img列表的bean
            final AlbumBean data = list.get(position);
            // 显示album头像
            MyApp.loadByUrl(data.headimg, header);
            //显示相册图片
            imageViewContainer.fillData(((BaseActivity) mContext), R.dimen.d_128, data.image);

            name.setText(data.nickname);
            content.setText(data.content);
            // add_time is formatted by MyDateUtil with a full year-to-second pattern.
            date.setText(MyDateUtil.timeStamp2Date(data.add_time, "yyyy-MM-dd HH:mm:ss"));

            clickHolder.setTag(data);
            clickHolder.setOnClickListener(onClickListener);

            // The comment icon is tagged with its post. onItemOnClickListener reads the AlbumBean
            // back with getTag from the view it is given, so the popup actions depend on this tag.
            commentIcon.setTag(data);
            commentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same popup instance serves every row. Its listener is set again each
                    // time it opens, and it is shown anchored to the icon that was tapped.
                    titlePopup.setItemOnClickListener(onItemOnClickListener);
                    titlePopup.show(view);
                }
            });

            // 添加点赞的名字
            likeContainer.removeAllViews();
            // The like container is cleared first because the row may be recycled. A null like
            // list shows no names, and only the first name gets the heart icon.
            if (data.like_nickname != null) {
                // Only the first liker's name gets the heart icon.
                for (int i = 0; i < data.like_nickname.size(); i++) {
                    UserBean likeUser = data.like_nickname.get(i);
                    View nameView = View.inflate(mContext, R.layout.like_name, null);
                    TextView textView = (TextView) nameView.findViewById(R.id.nickname);
                    if (i == 0) {
                        MyTextUtil.setIconLeft(baseActivity, textView, R.drawable.icon_heart);
                    }
                    textView.setText(likeUser.nickname);
                    likeContainer.addView(nameView);
                }
            }
            // Comments are cleared for the same reason. Each comment is added as a "nickname:"
            // line followed by its content, and its row is tagged with its UserBean.
            message_container.removeAllViews();
            // 添加评论的
            List<UserBean> msg = data.msg;
            for (UserBean userBean : msg) {
                View msgView = View.inflate(mContext, R.layout.message_item, null);
                TextView nameText = (TextView) msgView.findViewById(R.id.nickname);
                TextView contentsub = (TextView) msgView.findViewById(R.id.content);
                nameText.setText(userBean.nickname + ":");
                contentsub.setText(userBean.content);
                message_container.addView(msgView);
                msgView.setTag(userBean);
            }
            return convertView;
        }

        /**
         * Reply popup for a comment row: the tag supplies the nickname and user_id being replied
         * to. Empty input shows 评论内容不能为空 ("comment cannot be empty") and sends nothing; otherwise
         * the reply is sent and the server's message is shown on success.
         */
        private View.OnClickListener onCommentClick = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final UserBean msg = (UserBean) v.getTag();
                PopupEditInput popupEditInput = new PopupEditInput(mContext);
                popupEditInput.setInputHint("回复:" + msg.nickname);
                popupEditInput.setSumitStr("评论")
                        .setOnSubmitClick(new PopupEditInput.OnSubmitClick() {
                            @Override
                            public void onSubmit(CharSequence mTagContent) {
                                reply(mTagContent);
                            }

                            private void reply(CharSequence mTagContent) {
                                if (MyTextUtil.isEmpty(mTagContent)) {
                                    MyToastUtil.showToast(mContext, "评论内容不能为空");
                                } else {
                                    new IClientUtil(mContext)
                                            .reply(msg.nickname, msg.user_id, mTagContent.toString(), new ICallback() {
                                                @Override
                                                public void dataSuccess(Object object, String message) {
                                                    super.dataSuccess(object, message);
                                                    MyToastUtil.showToast(mContext, message);
                                                }
                                            });
                                }
                            }
                        })
                        .showPopup(v);
            }
        };

        /**
         * Asks for confirmation first. On 删除 (delete) it calls albumDel for the tagged post, and
         * after success removes that entry from the adapter's list (found with indexOf) and
         * redraws. 取消 (cancel) does nothing.
         */
        private View.OnClickListener onDelete = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlbumBean albumBean = (AlbumBean) view.getTag();
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                builder.setTitle("提示");
                builder.setMessage("是否删除")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new IClientUtil(baseActivity)
                                        .albumDel(albumBean.album_id, new ICallback() {
                                            @Override
                                            public void dataSuccess(Object object, String message) {
                                                super.dataSuccess(object, message);
                                                list.remove(list.indexOf(albumBean));
                                                ImgListAdapter.this.notifyDataSetChanged();
                                            }
                                        });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
            }
        };


        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        /**
         * Actions offered by the row popup: comment, delete and like. Each one gets its post from
         * the getTag of the view passed in.
         */
        TitlePopup.OnItemOnClickListener onItemOnClickListener=new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onCommentClick(final View view) {
                // Opens a dialog containing an EditText. Only the 评论 (comment) button sends
                // anything, passing the tagged post and the field to albumMsgAdd.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("评论");
                View layoutView = LayoutInflater.from(mContext).inflate(R.layout.diy_comment_edit, null);
                builder.setView(layoutView);
                final EditText editText = (EditText) layoutView.findViewById(R.id.edit_comment);
                builder.setPositiveButton("评论", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        albumMsgAdd((AlbumBean) view.getTag(),editText);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
            }

            @Override
            public void onDelete(View view) {
                // Same confirm-then-delete flow as onDelete above: the entry is removed from the
                // list only after the server reports success.
                final AlbumBean albumBean = (AlbumBean) view.getTag();
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                builder.setTitle("提示");
                builder.setMessage("是否删除")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new IClientUtil(baseActivity)
                                        .albumDel(albumBean.album_id, new ICallback() {
                                            @Override
                                            public void dataSuccess(Object object, String message) {
                                                super.dataSuccess(object, message);
                                                list.remove(list.indexOf(albumBean));
                                                ImgListAdapter.this.notifyDataSetChanged();
                                            }
                                        });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void onPraiseClick(View view) {
                // Sends a like for the tagged post. The displayed likers change only when the
                // server's response comes back.
                albumLikeAdd((AlbumBean)view.getTag());
            }
        };

        /**
         * 相册评论
         *
         * @param albumBean
         * @param editText
         */
        private void albumMsgAdd(AlbumBean albumBean, EditText editText) {
            // Sends nothing unless the post is present, its album_id is non-empty and the text
            // field is not empty. On success the server returns the updated post, and only its
            // likers and comments are copied into the existing bean. That keeps the same object in
            // the list, and the rows are then redrawn.
            if (albumBean != null && !MyTextUtil.isEmpty(albumBean.album_id) && !MyTextUtil.isEmpty(editText)) {
                new IClientUtil(mContext)
                        .albumMsgAdd(albumBean.album_id, MyTextUtil.getText(editText), new ICallback() {
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);
                                AlbumBean bean = IParserUtil.parseObject(object.toString(), AlbumBean.class);
                                //只更新数据
                                albumBean.like_nickname = bean.like_nickname;
                                albumBean.msg = bean.msg;
                                notifyDataSetChanged();
                            }
                        });
            }
        }

        /**
         * 相册点赞
         *
         * @param albumBean
         */
        private void albumLikeAdd(AlbumBean albumBean) {
            // Same guard and update pattern as albumMsgAdd: nothing changes locally until the
            // server answers, and then the returned liker and comment lists replace the bean's
            // own.
            if (albumBean != null && !MyTextUtil.isEmpty(albumBean.album_id)) {
                new IClientUtil(mContext)
                        .albumLikeAdd(albumBean.album_id, new ICallback() {
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);
                                AlbumBean bean = IParserUtil.parseObject(object.toString(), AlbumBean.class);

                                //只更新数据
                                albumBean.like_nickname = bean.like_nickname;
                                albumBean.msg = bean.msg;
                                notifyDataSetChanged();
                            }
                        });
            }
        }
    }

    /**
     * Grid adapter over plain image URLs, shown as square cells whose side is set once in the
     * constructor.
     */
    private class ImgGridAdapter extends MyBaseAdapter<String> {
        /**
         * This field shadows the activity's baseActivity inside this adapter; the constructor sets
         * it to the activity passed in.
         */
        private BaseActivity baseActivity;
        private float coverSide = 200;

        public ImgGridAdapter(BaseActivity baseActivity, List<String> data) {
            super(data);
            this.baseActivity = baseActivity;
            // Cell side is the value getWidthOffsetScreen returns for R.dimen.d_20, divided by 4.
            // For example, a result of 1000 gives 250 px cells.
            coverSide = DimenUtil.getWidthOffsetScreen(baseActivity, R.dimen.d_20) / 4;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = View.inflate(baseActivity, R.layout.item_author_gallery_gride, null);
            }

            ImageView cover = (ImageView) convertView.findViewById(R.id.cover);

            String data = list.get(position);

            ViewGroup.LayoutParams coverParams = cover.getLayoutParams();
            // Width and height are both set to the same side, which keeps every thumbnail square
            // whatever the image's own size.
            coverParams.height = (int) coverSide;
            coverParams.width = (int) coverSide;
            cover.setLayoutParams(coverParams);
            MyApp.loadByUrl(data, cover);
            cover.setTag(data);
            cover.setOnClickListener(onClickListener);
            return convertView;

        }

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    /**
     * List adapter for the author's videos. Each row holds an embedded player, a like counter, a
     * share menu and a bottom area that opens the detail screen. The bean is carried as a view tag
     * so the shared listeners can find it.
     */
    public class VideoAdapter extends MyBaseAdapter<VideoBean> {
        public VideoAdapter(List<VideoBean> data) {
            super(data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = View.inflate(baseActivity, R.layout.item_author_info_video, null);
            }

            JCVideoPlayerStandard jcVideoPlayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.jc_video);
            TextView view = (TextView) convertView.findViewById(R.id.support);
            View share = convertView.findViewById(R.id.share);
            TextView good = (TextView) convertView.findViewById(R.id.good);
            TextView video_title = (TextView) convertView.findViewById(R.id.video_title);
            TextView comment = (TextView) convertView.findViewById(R.id.comment);
            TextView nickname = (TextView) convertView.findViewById(R.id.nickname);
            ImageView header = (ImageView) convertView.findViewById(R.id.header);
            View holder_bottom = convertView.findViewById(R.id.holder_bottom);

            VideoBean data = list.get(position);

            // The share button, like counter and bottom area each carry the row's VideoBean as a
            // tag, which is how the shared listeners below find their item.
            share.setTag(data);
            share.setOnClickListener(onShareClick);
            MyApp.loadByUrl(data.headimg, header);
            video_title.setText(data.title);
            nickname.setText(data.nickname);
            comment.setText(data.comment_num);
            good.setText(data.like_num);
            good.setTag(data);
            good.setOnClickListener(onGoodClick);

            // is_like 0 shows the outline icon, and any other value shows the filled one;
            // onGoodClick uses the same test to choose like or unlike.
            if (data.is_like == 0) {
                MyTextUtil.setIconLeft(baseActivity, good, R.drawable.icon_nice);
            } else {
                MyTextUtil.setIconLeft(baseActivity, good, R.drawable.icon_nice_set);
            }
            holder_bottom.setTag(data);
            holder_bottom.setOnClickListener(onBottomClick);

            // The width ratio is the frame width, and the height ratio is the smaller of the two
            // sides. A 1280×720 frame gives 1280:720, while a 720×1280 frame gives 720:720, a
            // square box.
            jcVideoPlayer.widthRatio = Integer.parseInt(data.frame_width);
            if (Integer.parseInt(data.frame_height) > Integer.parseInt(data.frame_width)) {
                jcVideoPlayer.heightRatio = Integer.parseInt(data.frame_width);
            } else {
                jcVideoPlayer.heightRatio = Integer.parseInt(data.frame_height);
            }

            // The player's thumbnail is center-cropped to fill its box before the cover image
            // loads into it.
            ImageView thumb = jcVideoPlayer.thumbImageView;
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MyApp.loadByResUrl(data.cover, thumb);
            // The playback URL is MyConstant.RES_URL with the bean's video_url appended, and the
            // title passed in is empty.
            jcVideoPlayer.setUp(MyConstant.RES_URL + data.video_url, 1, "");

            return convertView;

        }

        /**
         * Opens the video detail screen with the whole bean taken from the bottom area's tag.
         */
        private View.OnClickListener onBottomClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoBean data = (VideoBean) v.getTag();
                myActivityUtil.toActivityWithObject(VideoDetailActivity.class, data);
            }
        };

        /**
         * Chooses like or unlike from the bean's current is_like, so repeated taps alternate once
         * each request succeeds.
         */
        private View.OnClickListener onGoodClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoBean bean = (VideoBean) v.getTag();
                if (bean.is_like == 0) {
                    videoLikeAdd(bean);
                } else {
                    videoLikeDel(bean);
                }
            }
        };

        /**
         * After the server confirms, the video is marked as liked and its count goes up by one.
         * For example, "7" becomes "8". The list is then redrawn so the filled icon appears.
         */
        protected void videoLikeAdd(final VideoBean videoBean) {
            new IClientUtil(baseActivity)
                    .videoLikeAdd(videoBean.video_id, new ICallback() {
                        @Override
                        public void dataSuccess(Object object, String message) {
                            super.dataSuccess(object, message);
                            videoBean.is_like = 1;
                            int num = Integer.parseInt(videoBean.like_num);
                            videoBean.like_num = "" + (++num);
                            VideoAdapter.this.notifyDataSetChanged();
                        }
                    });
        }

        /**
         * After the server confirms, the like mark is cleared. The count goes down only while it
         * is above zero, so "0" stays "0", and the list is redrawn either way.
         */
        protected void videoLikeDel(final VideoBean videoBean) {
            new IClientUtil(baseActivity)
                    .videoLikeDel(videoBean.video_id, new ICallback() {
                        @Override
                        public void dataSuccess(Object object, String message) {
                            super.dataSuccess(object, message);
                            videoBean.is_like = 0;
                            int num = Integer.parseInt(videoBean.like_num);
                            if (num > 0) { // 大于0的情况下再减1
                                videoBean.like_num = "" + (--num);
                            }
                            VideoAdapter.this.notifyDataSetChanged();
                        }
                    });
        }

        /**
         * Builds the share popup for the tagged video. Its bottom bar offers download and collect,
         * and its menu maps QQ, Weibo, WeChat moments and WeChat friends to share types 1 to 4.
         */
        private View.OnClickListener onShareClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final VideoBean videoBean = (VideoBean) v.getTag();
                PopupShareVideo popupShareVideo = new PopupShareVideo(baseActivity);
                popupShareVideo.setBean(videoBean);
                popupShareVideo.setIsShowBottom(true).setOnBottomListener(new PopupShareVideo.OnBottomListener() {
                    @Override
                    public void download(View downlod, boolean isEdit) {
                        // The signed-in user's level (0 for a guest): below 1 blocks only the
                        // edit path and offers the VIP screen.
                        int level = MyApp.mSP.getUserBean() == null ? 0 : Integer.parseInt(MyApp.mSP.getUserBean().level);
                        if (level < 1 && isEdit) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                            builder.setTitle("提示")
                                    .setMessage("需要开通会员才能编辑小视频\n是否开通会员");
                            builder.setPositiveButton("开通", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    myActivityUtil.toActivity(VipApplyActivity.class);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
                        } else {
                            // The edit path sets isAutoDownload on the bean and opens the detail
                            // screen with it. Otherwise the file is downloaded here.
                            if (isEdit) {
                                videoBean.isAutoDownload = true;
                                myActivityUtil.toActivityWithObject(VideoDetailActivity.class, videoBean);
                            } else {
                                // A progress dialog covers the download and is dismissed on both
                                // success and failure. Failure shows nothing else.
                                final ProgressUtil progressUtil = new ProgressUtil(baseActivity);
                                progressUtil.show("正在下载视频");
                                new IClientUtil(baseActivity)
                                        .downloadVideo(videoBean.video_url, new OKClient.IDownloadListener() {
                                            @Override
                                            public void downloadSuccess(final String zipName) {
                                                if (progressUtil != null) {
                                                    progressUtil.dismiss();
                                                }
                                                MyLog.i("zipname=>" + zipName);
                                                // The media scan runs on a new thread so the main
                                                // thread does not wait for it. The path is
                                                // MyConstant.WDS_VIDEO_TINY_SOURCE followed by the
                                                // downloaded name, with the MIME type looked up for
                                                // "mp4". The toast below appears without waiting for
                                                // the scan to finish.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DIYVideoPreviewActivity.MediaScanner mediaScanner = new DIYVideoPreviewActivity.MediaScanner(baseActivity);
                                                        String[] filePaths = {MyConstant.WDS_VIDEO_TINY_SOURCE + zipName};
                                                        String[] mimeTypes = {MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")};
                                                        mediaScanner.scanFiles(filePaths, mimeTypes);
                                                    }
                                                }).start();
                                                MyToastUtil.showToast(baseActivity, "小视频已经保存到相册");
                                            }

                                            @Override
                                            public void update(int percent, int total) {
                                            }

                                            @Override
                                            public void downloadFail() {
                                                if (progressUtil != null) {
                                                    progressUtil.dismiss();
                                                }
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void collect(View collect, boolean isEdit) {
                        // Collect toggles: is_collect 1 removes the video from the collection, and
                        // any other value adds it. The tapped view is passed along so its icon can
                        // be swapped after success.
                        if (videoBean.is_collect == 1) {
                            videoCollectDel(videoBean, (TextView) collect);
                        } else {
                            videoCollectAdd(videoBean, (TextView) collect);
                        }
                    }
                });
                // Each menu entry forwards its share type number, the bean and its isEdit flag to
                // share.
                popupShareVideo.setIsShowCheckbox(true).showMenu(v, new PopupShareVideo.OnSelectListener() {
                    @Override
                    public void onQQ(View view, boolean isEdit) {
                        share(1, videoBean, isEdit);
                    }

                    @Override
                    public void onWeibo(View view, boolean isEdit) {
                        share(2, videoBean, isEdit);
                    }

                    @Override
                    public void onWeixinMoument(View view, boolean isEdit) {
                        share(3, videoBean, isEdit);
                    }

                    @Override
                    public void onWeixinFriends(View view, boolean isEdit) {
                        share(4, videoBean, isEdit);
                    }
                });
            }
        };

        /**
         * Applies the same membership gate as the download action: a level below 1 combined with
         * edit offers the VIP screen, and edit otherwise opens the detail screen. Plain sharing
         * sends the title, a fixed subtitle and MyConstant.RES_URL plus video_url. Type 2 only
         * shows a 暂未支持微博分享 ("Weibo sharing not yet supported") toast, and types 3 and 4 differ
         * only in the boolean passed to shareToWeChat.
         */
        private void share(Integer type, final VideoBean videoBean, boolean isEdit) {
            if (videoBean != null) {
                int level = MyApp.mSP.getUserBean() == null ? 0 : Integer.parseInt(MyApp.mSP.getUserBean().level);
                if (level < 1 && isEdit) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                    builder.setTitle("提示")
                            .setMessage("需要开通会员才能编辑小视频\n是否开通会员");
                    builder.setPositiveButton("开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            myActivityUtil.toActivity(VipApplyActivity.class);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();

                } else {
                    if (isEdit) {
                        videoBean.isAutoDownload = true;
                        myActivityUtil.toActivityWithObject(VideoDetailActivity.class, videoBean);
                    } else {
                        String shareUrl = MyConstant.RES_URL + videoBean.video_url;
                        String title = videoBean.title;
                        String titleSub = "微大圣，微信小视频专家";
                        if (!MyTextUtil.isEmpty(shareUrl)) {
                            switch (type) {
                                case 1:// qq
                                    OtherShareTool.shareToQQ(baseActivity, title, titleSub, shareUrl);
                                    break;
                                case 2:// weibo
                                    MyToastUtil.showToast(baseActivity, "暂未支持微博分享");
                                    break;
                                case 3:
                                    OtherShareTool.shareToWeChat(baseActivity, false, title, titleSub, shareUrl);
                                    break;
                                case 4:
                                    OtherShareTool.shareToWeChat(baseActivity, true, title, titleSub, shareUrl);
                                    break;
                            }
                        }
                    }
                }
            }
        }


        /**
         * Does nothing when video_id is empty. On success it shows the server's message, sets
         * is_collect to 1 and switches the passed view's top icon to the collected one.
         */
        private void videoCollectAdd(final VideoBean videoBean, final TextView collectView) {
            if (!MyTextUtil.isEmpty(videoBean.video_id)) {
                new IClientUtil(baseActivity)
                        .videoCollectAdd(videoBean.video_id, new ICallback() {
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);
                                MyToastUtil.showToast(baseActivity, message);
                                videoBean.is_collect = 1;
                                MyTextUtil.setIconTop(collectView, R.drawable.icon_colletion_set);
                            }

                            @Override
                            public void dataFailure(String message) {
                                super.dataFailure(message);
                            }
                        });
            }
        }

        /**
         * Mirror of videoCollectAdd. On success it shows a fixed 取消收藏 ("removed from collection")
         * toast, sets is_collect back to 0 and restores the plain top icon.
         */
        private void videoCollectDel(final VideoBean videoBean, final TextView collectView) {
            if (!MyTextUtil.isEmpty(videoBean.video_id)) {
                new IClientUtil(baseActivity)
                        .videoCollectDel(videoBean.video_id, new ICallback() {
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);
                                MyToastUtil.showToast(baseActivity, "取消收藏");
                                videoBean.is_collect = 0;
                                MyTextUtil.setIconTop(collectView, R.drawable.icon_colletion);
                            }

                            @Override
                            public void dataFailure(String message) {
                                super.dataFailure(message);
                            }
                        });
            }
        }

    }

}
