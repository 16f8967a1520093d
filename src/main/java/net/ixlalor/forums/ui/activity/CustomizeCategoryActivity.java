/*
 * Lets the user choose which forums appear in a menu stored in the local "menu" table. On a fresh
 * start it fetches the navigation rows, turns each top-level category into a group, and files each
 * forum row under the most recent group. Each forum is pre-checked when its id is already in the
 * table. The groups, children and checkedStates lists run in parallel, so index i of each
 * describes the same group, and all three are passed to the expandable list adapter. On a
 * re-created instance the lists come from the saved Bundle instead of the network, and leaving the
 * screen rewrites the menu table from the checked states unless needsSave was cleared.
 */
package net.ixlalor.forums.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import io.galvafen.library.core.http.callback.HttpCallback;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.module.CategoryModule;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.storage.database.DBManager;
import net.ixlalor.forums.event.SelectForumsEvent;
import io.galvafen.library.core.event.BusProvider;
import net.ixlalor.forums.dto.CategoryForumDTO;
import net.ixlalor.forums.dto.NavigationDTO;
import net.ixlalor.forums.ui.adapter.CategoryExpandableAdapter;
import net.ixlalor.forums.ui.activity.base.BaseActivity;

/**
 * @description: 自定义版块Activity
 */
public class CustomizeCategoryActivity extends BaseActivity implements View.OnClickListener {

    private Context context;

    /**
     *控件
     */
    private View backView;
    private TextView titleView;
    private ExpandableListView listView;
    private View loadingView;//加载数据中View

    /**
     * 实体及常量
     */
    private boolean needsSave = true;
    private CategoryExpandableAdapter adapter;
    /** 含有子元素的版块列表 */
    private List<CategoryForumDTO> categoriesWithChildren = new ArrayList<>();
    /** 父目录 */
    private List<CategoryForumDTO> groups = new ArrayList<>();
    /** 子元素 */
    private List<List<CategoryForumDTO>> children = new ArrayList<List<CategoryForumDTO>>();
    /** 子元素复选框选择状态 */
    private List<List<Boolean>> checkedStates = new ArrayList<List<Boolean>>();

    /**
     * The context set here is used later by the network check, the adapter and every DBManager
     * call.
     */
    @Override
    protected void initData() {
        context = this;
    }

    @Override
    protected void initView() {
        //初始化控件
        backView = findViewById(R.id.action_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        listView = (ExpandableListView) findViewById(R.id.elv_category);
        loadingView = findViewById(R.id.view_loading);

        //设置监听器
        backView.setOnClickListener(this);
        titleView.setText(getString(R.string.title_bar_customize_category));
    }

    /**
     * loadData touches listView and loadingView, so it relies on initView having already looked
     * them up.
     */
    @Override
    protected void onInitFinished() {
        loadData();
    }

    private void loadData() {
        //获取分类与版块列表
        if(null == getSavedInstanceState()){
            if(NetworkUtils.isAvailable(context)){
                showLoading();
                CategoryModule.getCategories(true, AccountHelperNew.getToken(), new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((HttpResponse)o);
                    }

                    public void handleResponse(HttpResponse data) {
                        List<CategoryForumDTO> rows = data.parse(NavigationDTO.class).getElements();
                        // needsSave stays true only if at least one row arrived, so an empty or
                        // null response leaves the stored menu untouched when the user exits.
                        needsSave = rows != null && !rows.isEmpty();
                        if(rows != null){
                            for(CategoryForumDTO c : rows){
                                // Rows are read in order. For example, [category A (parent 0),
                                // forum f1, forum f2, category B (parent 0), forum f3] gives
                                // groups [A, B], children [[f1, f2], [f3]] and checkedStates with
                                // the same shape, so the response must put a top-level category
                                // before any forum row.
                                if("category".equals(c.getNavigation_type())){
                                    // A category with a non-zero parent id does not start a group,
                                    // so forums after it are filed under the last top-level group.
                                    if(isTopLevelCategory(c)){
                                        groups.add(c);
                                        children.add(new ArrayList<CategoryForumDTO>());
                                        checkedStates.add(new ArrayList<Boolean>());
                                    }
                                    if(hasSubElements(c)){
                                        categoriesWithChildren.add(c);
                                    }
                                }else if("forum".equals(c.getNavigation_type())){
                                    // Each forum gets a checked-state entry at the same position
                                    // as its child entry, so saveMenuIfChanged can pair
                                    // checkedStates[i][j] with children[i][j].
                                    children.get(groups.size()-1).add(c);
                                    // This runs one database query per forum row.
                                    if(isInMenu(c)){
                                        checkedStates.get(groups.size()-1).add(true);
                                    }else{
                                        checkedStates.get(groups.size()-1).add(false);
                                    }
                                }
                            }
                            adapter = new CategoryExpandableAdapter(context, groups, children, checkedStates);
                            listView.setAdapter(adapter);
                            listView.setGroupIndicator(null);
                            listView.setDividerHeight(0);

                            //展开含有子元素的group
                            for(int i=0; i < groups.size(); i++){
                                if(children.get(i).size() > 0){
                                    listView.expandGroup(i);
                                }
                            }
                            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    // Returning true consumes the click, so the expanded groups
                                    // cannot be collapsed by tapping their headers.
                                    return true; //拦截点击，Group不会被收起
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(HttpError error) {
                        // With needsSave false, a failed load cannot clear the stored menu when
                        // the user leaves.
                        needsSave = false;
                        super.onFailure(error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading view is swapped back for the list once the request ends.
                        hideLoading();
                    }
                });
            }else{
                // With no network the empty list is shown, and needsSave is cleared so leaving
                // does not wipe the stored menu.
                hideLoading();
                needsSave = false;
            }
        }else{
            // On restore, needsSave keeps its initial true value, so leaving rewrites the menu
            // from the restored checked states.
            hideLoading();
            Bundle savedInstanceState = getSavedInstanceState();
            groups = (List<CategoryForumDTO>)savedInstanceState.getSerializable("key_customizecategory_activity_groups");
            children = (List<List<CategoryForumDTO>>)savedInstanceState.getSerializable("key_customizecategory_activity_children");
            checkedStates = (List<List<Boolean>>)savedInstanceState.getSerializable("key_customizecategory_activity_checkedstates");
            // The adapter is bound only if all three lists were restored; otherwise the list stays
            // empty.
            if(groups != null && children != null && checkedStates != null){
                adapter = new CategoryExpandableAdapter(context, groups, children, checkedStates);
                listView.setAdapter(adapter);
                listView.setGroupIndicator(null);
                listView.setDividerHeight(0);

                //展开含有子元素的group
                for(int i=0; i < groups.size(); i++){
                    if(children.get(i).size() > 0){
                        listView.expandGroup(i);
                    }
                }
                listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        return true; //拦截点击，Group不会被收起
                    }
                });
            }
        }
    }

    /**
     * 是否是顶级版块<br>
     * navigation_type为category且navigation_parent_id为0
     */
    private boolean isTopLevelCategory(CategoryForumDTO CategoryForumDTO){
        return (CategoryForumDTO != null && "category".equals(CategoryForumDTO.getNavigation_type()) && 0 == CategoryForumDTO.getNavigation_parent_id());
    }

    /**
     * 是否含有子元素
     */
    private boolean hasSubElements(CategoryForumDTO CategoryForumDTO){
        return CategoryForumDTO == null ? false : CategoryForumDTO.isHas_sub_elements();
    }

    /**
     * 显示加载中
     */
    private void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * 隐藏加载中
     */
    private void hideLoading(){
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getTitleBarLayout() {
        return R.layout.common_title_bar_simple;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_customize_category;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.status_bar_color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.action_back:
                saveMenuIfChanged();
                // RESULT_OK is returned whether or not any box was changed.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button saves in the same way as the title-bar back view before the
        // activity closes.
        saveMenuIfChanged();
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 保存版块项（复选框选中的版块）
     */
    private void saveMenuIfChanged(){
        // Nothing is compared with the previous contents: whenever needsSave is true, the table is
        // emptied and refilled with every checked child, in group order and then forum order.
        if(needsSave){
            //先清空已保存项
            DBManager.getInstance(context).clearTable("menu");
            for(int i=0; i<checkedStates.size(); i++){
                for(int j=0; j<checkedStates.get(i).size(); j++){
                    if(checkedStates.get(i).get(j)){
                        saveMenuItem(children.get(i).get(j));
                    }
                }
            }
            // The event is posted after all inserts, so subscribers reading the menu table see the
            // new rows.
            BusProvider.getInstance().post(new SelectForumsEvent(true));
        }
    }

    /**
     * 保存菜单项至数据库
     */
    private void saveMenuItem(CategoryForumDTO CategoryForumDTO){
        // A category row stores its category id and title, and a forum row its forum id and title,
        // in the same menu_id and menu_name columns. Any other type inserts nothing.
        // saveMenuIfChanged only passes forum rows, because children holds only forums.
        if(null != CategoryForumDTO){
            ContentValues cv = new ContentValues();
            if("category".equals(CategoryForumDTO.getNavigation_type())){
                cv.put("menu_id", CategoryForumDTO.getCategory_id());
                cv.put("menu_name", CategoryForumDTO.getCategory_title());
                DBManager.getInstance(context).insert3("menu", cv);
            }else if("forum".equals(CategoryForumDTO.getNavigation_type())){
                cv.put("menu_id", CategoryForumDTO.getForum_id());
                cv.put("menu_name", CategoryForumDTO.getForum_title());
                DBManager.getInstance(context).insert3("menu", cv);
            }
        }
    }

    /**
     * 判断某个菜单项是否在菜单中
     */
    private boolean isInMenu(CategoryForumDTO CategoryForumDTO){
        if(null == CategoryForumDTO){
            return false;
        }else{
            // For a type that is neither category nor forum, id stays -1 and the lookup matches
            // menu_id -1.
            int id = -1;
            if("category".equals(CategoryForumDTO.getNavigation_type())){
                id = CategoryForumDTO.getCategory_id();
            }else if("forum".equals(CategoryForumDTO.getNavigation_type())){
                id = CategoryForumDTO.getForum_id();
            }
            String select = "menu_id=?";
            String[] selectArgs = {String.valueOf(id)};
            Cursor c = DBManager.getInstance(context).query3("menu", null, select, selectArgs);
            try{
                // Any matching row counts as being in the menu. The finally block closes the
                // cursor on both return paths.
                if(c != null && c.getCount()>0){
                    return true;
                }else{
                    return false;
                }
            }finally{
                if(c != null){
                    c.close();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three keys are the ones loadData reads back. The cast works for the ArrayLists
        // built in this class, which are Serializable.
        outState.putSerializable("key_customizecategory_activity_groups", (Serializable)groups);
        outState.putSerializable("key_customizecategory_activity_children", (Serializable) children);
        outState.putSerializable("key_customizecategory_activity_checkedstates", (Serializable)checkedStates);
    }
}
