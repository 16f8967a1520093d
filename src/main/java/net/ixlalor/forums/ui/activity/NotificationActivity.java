/*
 * Shows alerts and conversations as two pages of a ViewPager, with a tab strip above them. The
 * unread counts arrive as intent extras. The start page is the conversation page only when there
 * are no unread alerts but some unread conversations. initData builds the fragment list and reads
 * the counts, which initView needs when it binds the adapter and picks the start page.
 */
package net.ixlalor.forums.ui.activity;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.base.BaseFragmentActivity;
import net.ixlalor.forums.ui.fragment.AlertListFragment;
import net.ixlalor.forums.ui.fragment.ConversationListFragment;
import net.ixlalor.forums.ui.widget.TabStrip;

/**
 * @description: 通知界面
 */
public class NotificationActivity extends BaseFragmentActivity implements View.OnClickListener{

    private Context context;

    /**
     * 控件
     */
    private View backView;
    private TextView titleView;
    private TabStrip tabStrip;
    private ViewPager viewPager;

    /**
     * The list position is the page index: 0 is alerts and 1 is conversations. setInitialPage and
     * isConversationTabSelected depend on this order.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();//Fragment列表

    /** 未读提醒数 */
    private int unreadAlertCount;
    /** 未读会话数 */
    private int unreadConversationCount;


    @Override
    protected void initData() {
        context = this;
        initFragments();

        //获取Intent参数
        Intent intent = getIntent();
        // A missing extra defaults to 0, which leaves the pager on the alerts page.
        unreadAlertCount = intent.getIntExtra("key_unread_alert_count", 0);
        unreadConversationCount = intent.getIntExtra("key_unread_conversation_count", 0);
    }

    @Override
    protected void initView() {
        //初始化控件
        backView = findViewById(R.id.action_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        tabStrip = (TabStrip) findViewById(R.id.tab_strip);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        //设置适配器
        viewPager.setAdapter(new NotificationPagerAdapter(getSupportFragmentManager()));
        //显示初始页
        setInitialPage();
        // The tab labels come from a string array resource. Any exception here is printed, and the
        // styling below still runs.
        try {
            tabStrip.setTabText(Arrays.asList(getResources().getStringArray(R.array.notification)));
            tabStrip.setViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //设置控件样式
        tabStrip.setTabTextSize(16);
        tabStrip.setTabIndicatorHeight(10);
        tabStrip.setTabTextColor(getResources().getColor(R.color.text_color_notification_tab));
        tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.text_color_notification_selected_tab));
        tabStrip.setTabIndicatorColor(getResources().getColor(R.color.main_background));

        titleView.setText(getString(R.string.title_bar_notification));
        backView.setOnClickListener(this);

    }

    /**
     * 设置初始页，有未读消息的页要显示
     */
    private void setInitialPage(){
        // Page 0 is the default. For example, alerts 0 and conversations 3 opens page 1, while
        // alerts 2 and conversations 3 stays on page 0.
        viewPager.setCurrentItem(0);
        //根据未读消息数，设置初始页
        if(unreadAlertCount>0){
            viewPager.setCurrentItem(0);
        }else if(unreadConversationCount>0){
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 是否聊天页面被选中
     */
    public boolean isConversationTabSelected(){
        // This returns false before initView has assigned the pager.
        if(null != viewPager){
            return viewPager.getCurrentItem() == 1;
        }else{
            return false;
        }
    }

    @Override
    protected void onInitFinished() {

    }

    @Override
    protected int getTitleBarLayout() {
        return R.layout.common_title_bar_simple;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_notification;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.status_bar_color);
    }

    /**
     * 初始化Fragment列表
     */
    private void initFragments(){
        // The list is cleared first so that running initData again cannot add a second pair of
        // fragments.
        fragments.clear();
        fragments.add(new AlertListFragment());
        fragments.add(new ConversationListFragment());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.action_back:
                finish();
                break;
            default:
                break;
        }
    }

    private class NotificationPagerAdapter extends FragmentPagerAdapter {

        public NotificationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the prebuilt instances from the fragments list instead of creating new
            // ones, and getCount below gives 2.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
