package com.oplus.community;

import com.dalreren.perftest.MainActivityInjector;
import com.oplus.community.activity.MainActivity;
import com.oplus.community.circle.AiAssistAvatarListActivity;
import com.oplus.community.circle.ArticleActivity;
import com.oplus.community.circle.CircleAllListActivity;
import com.oplus.community.circle.CircleJoinedAllListActivity;
import com.oplus.community.circle.CirclePlazaActivity;
import com.oplus.community.circle.CircleRequestActivity;
import com.oplus.community.circle.CommentDetailActivity;
import com.oplus.community.circle.CreateCircleActivity;
import com.oplus.community.circle.EditCircleActivity;
import com.oplus.community.circle.ManageMembersActivity;
import com.oplus.community.circle.MentionMembersActivity;
import com.oplus.community.common.ui.GalleryActivity;
import com.oplus.community.common.ui.LargeAvatarActivity;
import com.oplus.community.jsbridge.WebBrowser;
import com.oplus.community.profile.ui.AboutActivity;
import com.oplus.community.profile.ui.AccountSettingsActivity;
import com.oplus.community.profile.ui.BlackListActivity;
import com.oplus.community.profile.ui.DraftsActivity;
import com.oplus.community.profile.ui.EditProfileActivity;
import com.oplus.community.profile.ui.FollowersActivity;
import com.oplus.community.profile.ui.FollowingActivity;
import com.oplus.community.profile.ui.LanguageListActivity;
import com.oplus.community.profile.ui.MessageSettingsActivity;
import com.oplus.community.profile.ui.NotificationSettingsActivity;
import com.oplus.community.profile.ui.OfficialGroupActivity;
import com.oplus.community.profile.ui.OfficialGroupDetailActivity;
import com.oplus.community.profile.ui.PrivacyActivity;
import com.oplus.community.profile.ui.SettingsActivity;
import com.oplus.community.profile.ui.SiteListActivity;
import com.oplus.community.profile.ui.UserIdActivity;
import com.oplus.community.profile.ui.UserProfileActivity;
import com.oplus.community.publisher.ui.activity.PublishArticleActivity;
import com.oplus.community.screens.SiteSelectionActivity_GeneratedInjector;
import com.oplus.community.screens.SplashActivity_GeneratedInjector;
import com.oplus.community.screens.TransferLoginActivity_GeneratedInjector;
import com.oplus.community.screens.TransferLoginActivity;
import com.oplus.community.search.SearchActivity;
import com.oplus.community.social.activity.ChatActivity;
import com.oplus.community.social.activity.MessageActivity;
import com.oplus.community.topic.ui.TopicDetailActivity;
import com.oplus.community.topic.ui.TopicListActivity;
import com.oplus.community.wallpaper.WallpaperDesignActivity;
import com.oplus.community.wallpaper.WallpaperHomeActivity;
import com.oplus.community.wallpaper.WallpaperResultActivity;
import com.oplus.reward.ui.PointsMallActivity;
import com.oplus.reward.ui.checkin.CheckInPermissionsActivity;
import com.oplus.reward.ui.history.PointsHistoryActivity;
import com.oplus.reward.ui.medal.MedalDetailsActivity;
import com.oplus.reward.ui.medal.MedalListActivity;
import com.oplus.reward.ui.medal.MedalSubListActivity;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component of the App's Hilt graph, in the form Hilt generates it (App_HiltComponents
 * ActivityC); the code names it ActivityComponent in this package. DaggerAppComponent.ActivityCImpl
 * implements it. Each Hilt_ activity casts the component to its injector interface, so that
 * interface is listed here; the inject methods of the activities whose injector is not yet in the
 * tree are declared directly.
 */
public abstract class ActivityComponent implements com.dalreren.perftest.AboutActivityComponent,
    com.dalreren.perftest.BlackListActivityInjector,
    com.dalreren.perftest.CheckInPermissionsInjector,
    com.dalreren.perftest.CreateCircleActivityInjector,
    com.dalreren.perftest.GalleryActivityInjector,
    com.dalreren.perftest.MedalDetailsActivityInjector,
    com.dalreren.perftest.MedalSubListInjector,
    com.dalreren.perftest.MembersActivityInjector,
    com.dalreren.perftest.MentionMembersInjector,
    com.dalreren.perftest.PointsHistoryActivityInjector,
    com.dalreren.perftest.PointsMallActivityInjector,
    com.oplus.community.circle.AiAssistAvatarListActivity_GeneratedInjector,
    com.oplus.community.circle.ArticleActivity_GeneratedInjector,
    com.oplus.community.circle.CircleAllListActivity_GeneratedInjector,
    com.oplus.community.circle.CircleJoinedAllListActivity_GeneratedInjector,
    com.oplus.community.circle.CirclePlazaActivity_GeneratedInjector,
    com.oplus.community.circle.CircleRequestActivity_GeneratedInjector,
    com.oplus.community.circle.CommentDetailActivity_GeneratedInjector,
    com.oplus.community.circle.EditCircleActivity_GeneratedInjector,
    com.oplus.community.jsbridge.WebBrowser_GeneratedInjector,
    com.oplus.community.profile.ui.AccountSettingsActivity_GeneratedInjector,
    com.oplus.community.profile.ui.DraftsActivity_GeneratedInjector,
    com.oplus.community.profile.ui.EditProfileActivity_GeneratedInjector,
    com.oplus.community.profile.ui.FollowersActivity_GeneratedInjector,
    com.oplus.community.profile.ui.FollowingActivity_GeneratedInjector,
    com.dalreren.perftest.LanguageListInjector,
    com.oplus.community.profile.ui.MessageSettingsActivity_GeneratedInjector,
    com.oplus.community.profile.ui.OfficialGroupActivity_GeneratedInjector,
    com.oplus.community.profile.ui.OfficialGroupDetailActivity_GeneratedInjector,
    com.oplus.community.profile.ui.NotificationSettingsActivity_GeneratedInjector,
    com.oplus.community.profile.ui.PrivacyActivity_GeneratedInjector,
    com.oplus.community.profile.ui.SettingsActivity_GeneratedInjector,
    com.oplus.community.profile.ui.SiteListActivity_GeneratedInjector,
    com.oplus.community.profile.ui.UserIdActivity_GeneratedInjector,
    com.oplus.community.profile.ui.UserProfileActivity_GeneratedInjector,
    com.oplus.community.publisher.ui.activity.PublishArticleActivity_GeneratedInjector,
    com.oplus.community.search.SearchActivity_GeneratedInjector,
    com.oplus.community.social.activity.ChatActivity_GeneratedInjector,
    com.oplus.community.social.activity.MessageActivity_GeneratedInjector,
    com.oplus.community.topic.ui.TopicDetailActivity_GeneratedInjector,
    com.oplus.community.topic.ui.TopicListActivity_GeneratedInjector,
    com.oplus.community.wallpaper.WallpaperDesignActivity_GeneratedInjector,
    com.oplus.community.wallpaper.WallpaperHomeActivity_GeneratedInjector,
    com.oplus.community.wallpaper.WallpaperResultActivity_GeneratedInjector,
    com.oplus.reward.ui.medal.MedalListActivity_GeneratedInjector,
    MainActivityInjector,
    SplashActivity_GeneratedInjector,
    TransferLoginActivity_GeneratedInjector,
    SiteSelectionActivity_GeneratedInjector,
    dagger.hilt.android.components.ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
  /** The builder the component manager asks for; DaggerAppComponent implements it. */
  public interface Builder extends ActivityComponentBuilder {
  }

  public abstract void injectAboutActivity(AboutActivity aboutActivity);
  public abstract void injectAccountSettingsActivity(AccountSettingsActivity accountSettingsActivity);
  public abstract void injectAiAssistAvatarListActivity(AiAssistAvatarListActivity activity);
  public abstract void injectArticleActivity(ArticleActivity activity);
  public abstract void injectBlackListActivity(BlackListActivity activity);
  public abstract void injectChatActivity(ChatActivity chatActivity);
  public abstract void injectCheckInPermissionsActivity(CheckInPermissionsActivity activity);
  public abstract void injectCircleAllListActivity(CircleAllListActivity activity);
  public abstract void injectCircleJoinedAllListActivity(CircleJoinedAllListActivity activity);
  public abstract void injectCirclePlazaActivity(CirclePlazaActivity activity);
  public abstract void injectCircleRequestActivity(CircleRequestActivity activity);
  public abstract void injectCommentDetailActivity(CommentDetailActivity activity);
  public abstract void injectCreateCircleActivity(CreateCircleActivity activity);
  public abstract void injectDraftsActivity(DraftsActivity draftsActivity);
  public abstract void injectEditCircleActivity(EditCircleActivity activity);
  public abstract void injectEditProfileActivity(EditProfileActivity editProfileActivity);
  public abstract void injectFollowersActivity(FollowersActivity followersActivity);
  public abstract void injectFollowingActivity(FollowingActivity followingActivity);
  public abstract void injectGalleryActivity(GalleryActivity galleryActivity);
  public abstract void injectGalleryActivity(com.oplus.microfiche.ui.GalleryActivity galleryActivity);
  public abstract void injectLanguageListActivity(LanguageListActivity languageListActivity);
  public abstract void injectLargeAvatarActivity(LargeAvatarActivity largeAvatarActivity);
  public abstract void injectManageMembersActivity(ManageMembersActivity manageMembersActivity);
  public abstract void injectMedalDetailsActivity(MedalDetailsActivity activity);
  public abstract void injectMedalListActivity(MedalListActivity activity);
  public abstract void injectMedalSubListActivity(MedalSubListActivity activity);
  public abstract void injectMentionMembersActivity(MentionMembersActivity activity);
  public abstract void injectMessageActivity(MessageActivity messageActivity);
  public abstract void injectMessageSettingsActivity(MessageSettingsActivity activity);
  public abstract void injectNotificationSettingsActivity(NotificationSettingsActivity activity);
  public abstract void injectOfficialGroupActivity(OfficialGroupActivity activity);
  public abstract void injectOfficialGroupDetailActivity(OfficialGroupDetailActivity activity);
  public abstract void injectPointsHistoryActivity(PointsHistoryActivity activity);
  public abstract void injectPointsMallActivity(PointsMallActivity activity);
  public abstract void injectPrivacyActivity(PrivacyActivity activity);
  public abstract void injectPublishArticleActivity(PublishArticleActivity activity);
  public abstract void injectSearchActivity(SearchActivity activity);
  public abstract void injectSettingsActivity(SettingsActivity settingsActivity);
  public abstract void injectSiteListActivity(SiteListActivity siteListActivity);
  public abstract void injectTopicDetailActivity(TopicDetailActivity activity);
  public abstract void injectTopicListActivity(TopicListActivity activity);
  public abstract void injectTransferLoginActivity(TransferLoginActivity activity);
  public abstract void injectUserIdActivity(UserIdActivity userIdActivity);
  public abstract void injectUserProfileActivity(UserProfileActivity userProfileActivity);
  public abstract void injectWallpaperDesignActivity(WallpaperDesignActivity activity);
  public abstract void injectWallpaperHomeActivity(WallpaperHomeActivity activity);
  public abstract void injectWallpaperResultActivity(WallpaperResultActivity activity);
  public abstract void injectWebBrowser(WebBrowser browser);
}
