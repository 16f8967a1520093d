/*
 * Runs the step-by-step flow for writing a new forum thread. All the steps share one
 * ThreadDraftControl, and each step fragment is built from it. The current step index picks an
 * entry of stepInfos, and showStepFragment adds the matching fragment under the tag at the same
 * index of fragmentTags; initView uses that tag to find the fragment again. On recreation, the
 * step index and the draft fields are read back from the saved-state bundle before any fragment is
 * shown, and onDestroy asks the control to save the draft. The back key and the result from
 * another screen decide when the activity closes as cancelled.
 */
package net.ixlalor.forums.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlalor.platform.library.exception.ParameterException;
import com.ixlalor.platform.library.ui.adapter.OnBackActionListener;

import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.entity.DraftUnitEntity;
import net.ixlalor.forums.ui.activity.base.BaseFragmentActivity;
import net.ixlalor.forums.ui.fragment.ChooseCategoryFragment;
import net.ixlalor.forums.ui.fragment.EditThreadContentFragment;
import net.ixlalor.forums.ui.fragment.EditTitleFragment;
import net.ixlalor.forums.ui.fragment.PreviewThreadFragment;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.ThreadDraftControl;

public class NewThreadActivity extends BaseFragmentActivity implements OnBackActionListener {

    /**
     * Indexed like stepInfos, so fragmentTags[i] names the fragment of step i; initView relies on
     * this to find the fragment of a restored step.
     */
    private static final String[] fragmentTags=new String[]{"EditTitle","EditContent","ChooseCategory","PreviewThread"};
    private ThreadDraftControl draftControl;
    /**
     * Index into stepInfos and fragmentTags, kept in the range 0 to 3 by goToStep; it starts at 1,
     * the content step, which is also the restore default.
     */
    private int currentStep=1;
    private PostThreadStepInfo[] stepInfos=new PostThreadStepInfo[]{
            PostThreadStepInfo._1_EDIT_TITLE,
            PostThreadStepInfo._2_EDIT_CONTENT,
            PostThreadStepInfo._3_CHOOSE_CATEGORY,
            PostThreadStepInfo._4_PREVIEW
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_thread;
    }

    @Override
    @ColorInt
    protected int getStatusBarColorRes(){
        // Resources.getColor with a Theme argument exists from API 23 on, so older devices use the
        // single-argument form.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            return getResources().getColor(R.color.status_bar_color,null);
        }else{
            return getResources().getColor(R.color.status_bar_color);
        }
    }

    @Override
    protected void initPresenter() {
        // The control is created before any extras are read, so a launch without extras still has
        // a draft; a missing forum_id gives 0 through Bundle.getInt.
        draftControl=new ThreadDraftControl(this);
        Intent intent=getIntent();
        if(intent!=null&&intent.getExtras()!=null){
            Bundle bundle=intent.getExtras();
            draftControl.setForumId(bundle.getInt("forum_id"));
            draftControl.setForumName(bundle.getString("forum_name"));
        }
    }

    @Override
    protected void initView() {
        // A fresh start opens the content step directly. On recreation the draft is restored
        // first, so a rebuilt fragment receives the restored title and forum id. A fragment is
        // only added when the fragment manager holds none under the step's tag, so it does not
        // stack a second copy on the one it restored.
        if(getSavedState()==null) {
            goToEditContent();
        }else{
            currentStep=getSavedState().getInt("key_newthread_activity_current_fragment_index",1);
            restoreDraft(getSavedState());
            // check fragment
            Fragment currentFragment=getSupportFragmentManager().findFragmentByTag(fragmentTags[currentStep]);
            if(currentFragment==null){
                try {
                    // The exception only arises for an index outside 0 to 3; here it is logged and
                    // no fragment is added.
                    goToStep(currentStep);
                } catch (ParameterException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Starts the login flow when no account is signed in and does nothing otherwise.
        if(!AccountHelperNew.isLoggedIn()){
            AccountHelperNew.startLogin(NewThreadActivity.this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in initView and restoreDraft; otherwise recreation
        // falls back to step 1 and empty fields.
        outState.putInt("key_newthread_activity_current_fragment_index",currentStep);
        saveDraft(outState);
    }

    @Override
    protected void onDestroy() {
        // Persists the draft through the control on every destroy, including destroys caused by
        // configuration changes.
        draftControl.saveDraft();
        super.onDestroy();
    }

    public void goToEditContent(){
        try {
            // Step 1 is _2_EDIT_CONTENT; the index is a constant in range, so the catch is not
            // reached.
            goToStep(1);
        } catch (ParameterException e) {
            e.printStackTrace();
        }
    }

    public void goToChooseCategory(){
        try {
            // Step 2 is the category chooser, tagged ChooseCategory.
            goToStep(2);
        } catch (ParameterException e) {
            e.printStackTrace();
        }
    }

    private void goToStep(int index) throws ParameterException{
        // Rejects indexes outside the array before touching currentStep. Example: goToStep(3)
        // picks _4_PREVIEW, calls its setStepState(1), sets currentStep to 3 and adds
        // PreviewThreadFragment under the tag PreviewThread.
        if(index<0||index>=stepInfos.length){
            throw new ParameterException("Step index of post thread is wrong");
        }
        PostThreadStepInfo postThreadStepInfo=stepInfos[index];
        if(index==3){
            postThreadStepInfo.setStepState(1);
        }
        currentStep=index;
        showStepFragment(postThreadStepInfo);
    }

    private void showStepFragment(PostThreadStepInfo postThreadStepInfo){
        // Every fragment goes into R.id.view_fragment under the tag at its step's index. The title
        // and content fragments get the current draft title, and the content and category
        // fragments get the draft forum id.
        switch(postThreadStepInfo){
            case _1_EDIT_TITLE:
                addFragment(
                        R.id.view_fragment,
                        EditTitleFragment.newInstance(draftControl.getThreadTitle()),
                        fragmentTags[0],
                        null
                );
                break;
            case _2_EDIT_CONTENT:
                addFragment(
                        R.id.view_fragment,
                        EditThreadContentFragment.newInstance(draftControl.getForumId(),draftControl.getThreadTitle()),
                        fragmentTags[1],
                        null
                );
                break;
            case _3_CHOOSE_CATEGORY:
                addFragment(
                        R.id.view_fragment,
                        ChooseCategoryFragment.newInstance(draftControl.getForumId()),
                        fragmentTags[2],
                        null
                );
                break;
            case _4_PREVIEW:
                addFragment(
                        R.id.view_fragment,
                        PreviewThreadFragment.newInstance(),
                        fragmentTags[3],
                        null
                );
                break;
        }
    }

    private void cancelAndFinish(){
        finishWithResult(false);
    }

    private void finishWithResult(boolean result){
        if(result){
            setResult(RESULT_OK);
        }else{
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity started with request code 100 returns cancelled, this screen also
        // closes as cancelled; other results are ignored.
        if(requestCode==100){
            if(resultCode==RESULT_CANCELED){
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onBackAction() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // At step 1, back cancels the whole flow. From the category or preview step, it returns to
        // content editing instead of closing.
        switch(currentStep){
            case 1:
                cancelAndFinish();
                break;
            case 2:
            case 3:
                goToEditContent();
                break;
        }
    }

    private void saveDraft(Bundle bundle){
        // Nothing is written when the control or bundle is null. The content unit list is stored
        // as one Gson JSON string and is rebuilt in restoreDraft.
        if(draftControl==null||bundle==null){
            return ;
        }
        bundle.putInt("key_newthread_activity_forum_id",draftControl.getForumId());
        bundle.putString("key_newthread_activity_forum_name",draftControl.getForumName(this));
        bundle.putString("key_newthread_activity_language_key",draftControl.getLanguage());
        bundle.putString("key_newthread_activity_language_value",draftControl.getLanguageName());
        bundle.putString("key_newthread_activity_thread_title",draftControl.getThreadTitle());
        bundle.putString("key_newthread_activity_threadcontentplaintext",draftControl.getContentPlainText());
        bundle.putString("key_newthread_activity_thread_content",new Gson().toJson(draftControl.getDraft().getContentUnitList()));
    }

    private void restoreDraft(Bundle bundle){
        // Missing keys fall back to 0 or an empty string. For an empty content string
        // Gson.fromJson returns null, so the unit list is then set to null. The TypeToken keeps
        // the generic element type, so each unit comes back as a DraftUnitEntity.
        if(draftControl==null||bundle==null){
            return ;
        }
        draftControl.setForumId(bundle.getInt("key_newthread_activity_forum_id",0));
        draftControl.setForumName(bundle.getString("key_newthread_activity_forum_name",""));
        draftControl.setLanguage(bundle.getString("key_newthread_activity_language_key",""));
        draftControl.setLanguageName(bundle.getString("key_newthread_activity_language_value",""));
        draftControl.setThreadTitle(bundle.getString("key_newthread_activity_thread_title",""));
        draftControl.setContentPlainText(bundle.getString("key_newthread_activity_threadcontentplaintext",""));
        String threadContentList=bundle.getString("key_newthread_activity_thread_content","");
        List<DraftUnitEntity> contentUnitList= new Gson().fromJson(threadContentList,new TypeToken<List<DraftUnitEntity>>(){}.getType());
        draftControl.getDraft().setContentUnitList(contentUnitList);
    }

    /**
     * Gives code holding this activity the same draft instance that the steps are built from.
     */
    public ThreadDraftControl getDraftControl() {
        return draftControl;
    }

    /**
     * Steps in flow order; each stepIndex equals the constant's position in stepInfos and
     * fragmentTags.
     */
    enum PostThreadStepInfo{
        _1_EDIT_TITLE(0,R.string.edit_thread_title),
        _2_EDIT_CONTENT(1,R.string.edit_thread_content),
        _3_CHOOSE_CATEGORY(2,R.string.choose_thread_category),
        _4_PREVIEW(3,R.string.title_thread_preview)
        ;

        private PostThreadStepInfo(int stepIndex, @StringRes int title){
            this.stepIndex=stepIndex;
        }

        public int getStepIndex() {
            return stepIndex;
        }

        public void setStepState(int stepState) {
            // step state is not stored
        }

        // 对应stepInfos的索引
        int stepIndex;
    }
}
