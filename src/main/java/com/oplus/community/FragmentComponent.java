package com.oplus.community;

import com.oplus.community.publisher.ui.fragment.circle.CircleInfoListFragment;
import com.oplus.community.publisher.ui.fragment.circle.CircleSearchListFragment;
import com.dalreren.perftest.NotificationSettingsFragment;
import com.oplus.community.profile.ui.fragment.OfficialGroupDetailFragment;
import com.dalreren.perftest.OfficialGroupSubContentFragment;
import com.dalreren.perftest.SettingsAiFragmentTarget;
import com.dalreren.perftest.AdvancedSettingsFragment;
import com.dalreren.perftest.SplashFragmentInjector;
import com.oplus.community.account.ui.LoginOrRegisterFragment;
import com.oplus.community.appupgrade.ui.AppUpgradeFragment;
import com.oplus.community.appupgrade.ui.AppUpgradePanelFragment;
import com.oplus.community.circle.ManageMembersActivity;
import com.oplus.community.circle.MentionMembersActivity;
import com.oplus.community.circle.ui.dialog.CircleListRecommendDialogFragment;
import com.oplus.community.circle.ui.dialog.CommentAiAssistSourcesDialogFragment;
import com.oplus.community.circle.ui.dialog.CommentQuoteDialogFragment;
import com.oplus.community.circle.ui.dialog.JoinCircleDialogFragment;
import com.oplus.community.circle.ui.fragment.AddLinkFragment;
import com.oplus.community.circle.ui.fragment.AiAssistAvatarListFragment;
import com.oplus.community.circle.ui.fragment.AllCircleMainFragment;
import com.oplus.community.circle.ui.fragment.ArticleFragment;
import com.oplus.community.circle.ui.fragment.ArticlePreviewFragment;
import com.oplus.community.circle.ui.fragment.CircleArticleListFragment;
import com.oplus.community.circle.ui.fragment.CircleJoinedAllListFragment;
import com.oplus.community.circle.ui.fragment.CirclePlazaFragment;
import com.oplus.community.circle.ui.fragment.CircleRequestDetailFragment;
import com.oplus.community.circle.ui.fragment.CircleRequestListFragment;
import com.oplus.community.circle.ui.fragment.CircleSubContentFragment;
import com.oplus.community.circle.ui.fragment.CirclesLocalFragment;
import com.oplus.community.circle.ui.fragment.CirclesMineFragment;
import com.oplus.community.circle.ui.fragment.CirclesNormalFragment;
import com.oplus.community.circle.ui.fragment.CommentDetailFragment;
import com.oplus.community.circle.ui.fragment.CommentPanelFragment;
import com.oplus.community.circle.ui.fragment.CreateCircleFragment;
import com.oplus.community.circle.ui.fragment.DiscoverFragment;
import com.oplus.community.circle.ui.fragment.EditCircleFragment;
import com.oplus.community.circle.ui.fragment.ExploreFragment;
import com.oplus.community.circle.ui.fragment.FollowedEventFragment;
import com.oplus.community.circle.ui.fragment.FollowedEventListFragment;
import com.oplus.community.circle.ui.fragment.HomeFragment;
import com.oplus.community.circle.ui.fragment.mentionuser.MentionUserFragment;
import com.oplus.community.circle.ui.fragment.mentionuser.MentionUserListFragment;
import com.oplus.community.circle.ui.fragment.mentionuser.MentionUserPanelFragment;
import com.oplus.community.circle.ui.fragment.mentionuser.MentionUserSearchListFragment;
import com.oplus.community.common.ui.fragment.ReportFragment;
import com.oplus.community.common.ui.fragment.ReportSubmitFragment;
import com.oplus.community.common.ui.fragment.ReportTypesFragment;
import com.oplus.community.fragment.main.MainComponent;
import com.oplus.community.fragment.main.MainFragment;
import com.oplus.community.profile.ui.AccountSettingsActivity;
import com.oplus.community.profile.ui.MessageSettingsFragment;
import com.oplus.community.profile.ui.PrivacyActivity;
import com.oplus.community.profile.ui.SettingsActivity;
import com.oplus.community.profile.ui.fragment.AboutFragment;
import com.oplus.community.profile.ui.fragment.BlackListFragment;
import com.oplus.community.profile.ui.fragment.DraftsFragment;
import com.oplus.community.profile.ui.fragment.EditProfileDialogFragment;
import com.oplus.community.profile.ui.fragment.EditProfileFragment;
import com.oplus.community.profile.ui.fragment.FollowersFragment;
import com.oplus.community.profile.ui.fragment.FollowingFragment;
import com.oplus.community.profile.ui.fragment.LanguageListFragment;
import com.oplus.community.profile.ui.fragment.OfficialGroupFragment;
import com.oplus.community.profile.ui.fragment.ProfileFragment;
import com.oplus.community.profile.ui.fragment.SiteListFragment;
import com.oplus.community.profile.ui.fragment.UserCommentFragment;
import com.oplus.community.profile.ui.fragment.UserContentFragment;
import com.oplus.community.profile.ui.fragment.UserFavoriteFragment;
import com.oplus.community.profile.ui.fragment.UserProfileFragment;
import com.oplus.community.profile.ui.fragment.UserReserveFragment;
import com.oplus.community.publisher.ui.dialog.TimeSelectDialogFragment;
import com.oplus.community.publisher.ui.fragment.circle.CircleCategoryListFragment;
import com.oplus.community.publisher.ui.fragment.circle.CircleFlairListFragment;
import com.oplus.community.publisher.ui.fragment.circle.CircleSelectListPanelFragment;
import com.oplus.community.publisher.ui.fragment.cover.ThreadsCoverFragment;
import com.oplus.community.publisher.ui.fragment.settings.SettingsPanelFragment;
import com.oplus.community.publisher.ui.fragment.thread.ArticlePostFragment;
import com.oplus.community.publisher.ui.fragment.thread.MomentPostFragment;
import com.oplus.community.publisher.ui.fragment.thread.PollPostFragment;
import com.oplus.community.screens.ui.SiteSelectionFragment;
import com.oplus.community.screens.ui.SplashFragment;
import com.oplus.community.search.ui.fragment.ArticleSearchResultsFragment;
import com.oplus.community.search.ui.fragment.CircleSearchResultsFragment;
import com.oplus.community.search.ui.fragment.TrendingFragment;
import com.oplus.community.search.ui.fragment.UserSearchResultsFragment;
import com.oplus.community.social.fragment.ChatFragment;
import com.oplus.community.social.fragment.MessageFragment;
import com.oplus.community.social.fragment.SocialFragment;
import com.oplus.community.social.fragment.SystemMessageFragment;
import com.oplus.community.sticker.ui.StickerGridFragment;
import com.oplus.community.topic.ui.fragment.TopicCategoryFragment;
import com.oplus.community.topic.ui.fragment.TopicSearchFragment;
import com.oplus.community.topic.ui.fragment.TopicSearchHistoryFragment;
import com.oplus.community.topic.ui.fragment.TopicSearchRecommendFragment;
import com.oplus.community.topic.ui.fragment.TopicSearchResultFragment;
import com.oplus.community.topic.ui.fragment.TopicSearchTabListFragment;
import com.oplus.community.wallpaper.ui.fragment.WallpaperProtocolDialogFragment;
import com.oplus.microfiche.ui.preview.PreviewFragment;
import com.oplus.reward.ui.checkin.CheckInFragment;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component of the App's Hilt graph, in the form Hilt generates it (App_HiltComponents
 * FragmentC); the code names it FragmentComponent in this package. DaggerAppComponent.FragmentCImpl
 * implements it. Each Hilt_ fragment casts the component to its injector interface, so that
 * interface is listed here; the inject methods of the fragments whose injector is not yet in the
 * tree are declared directly.
 */
public abstract class FragmentComponent implements com.dalreren.perftest.AddLinkFragmentInjector,
    com.dalreren.perftest.CheckInInjector,
    com.dalreren.perftest.CircleInfoFragmentHost,
    com.dalreren.perftest.CreateCircleFragmentInjector,
    com.dalreren.perftest.FollowedEventFragmentInjector,
    com.dalreren.perftest.DiscoverFragmentInjector,
    com.dalreren.perftest.MessageSettingsInjector,
    com.dalreren.perftest.OfficialGroupSubContentFragment_GeneratedInjector,
    com.dalreren.perftest.ProfileFragmentInjector,
    com.dalreren.perftest.SettingsAiFragmentInjector,
    com.dalreren.perftest.ThreadsCoverFragmentInjector,
    com.dalreren.perftest.TimeSelectDialogFragmentInjector,
    com.dalreren.perftest.UserProfileFragmentInjector,
    com.oplus.community.account.ui.LoginOrRegisterFragment_GeneratedInjector,
    com.oplus.community.appupgrade.ui.AppUpgradeFragment_GeneratedInjector,
    com.dalreren.perftest.AppUpgradePanelInjector,
    com.oplus.community.circle.ManageMembersActivity_SearchMembersFragment_GeneratedInjector,
    com.oplus.community.circle.ManageMembersActivity_StaticMembersFragment_GeneratedInjector,
    com.oplus.community.circle.MentionMembersActivity_SearchMembersFragment_GeneratedInjector,
    com.oplus.community.circle.MentionMembersActivity_StaticMembersFragment_GeneratedInjector,
    com.oplus.community.circle.ui.dialog.CircleListRecommendDialogFragment_GeneratedInjector,
    com.dalreren.perftest.CommentAiAssistInjector,
    com.oplus.community.circle.ui.dialog.CommentQuoteDialogFragment_GeneratedInjector,
    com.oplus.community.circle.ui.dialog.JoinCircleDialogFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.AiAssistAvatarListFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.AllCircleMainFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.ArticleFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.ArticlePreviewFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.CircleArticleListFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.CircleJoinedAllListFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.CirclePlazaFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.CircleRequestDetailFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.CircleRequestListFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.CircleSubContentFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.CirclesLocalFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.CirclesMineFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.ExploreFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.CirclesNormalFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.CommentDetailFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.CommentPanelFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.FollowedEventListFragment_Article_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.FollowedEventListFragment_Comment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.HomeFragment_GeneratedInjector,
    com.dalreren.perftest.MentionUserInjector,
    com.dalreren.perftest.MentionUserListComponent,
    com.oplus.community.circle.ui.fragment.mentionuser.MentionUserPanelFragment_GeneratedInjector,
    com.oplus.community.circle.ui.fragment.mentionuser.MentionUserSearchListFragment_GeneratedInjector,
    com.dalreren.perftest.ReportFragmentInjector,
    com.oplus.community.common.ui.fragment.ReportSubmitFragment_GeneratedInjector,
    com.oplus.community.common.ui.fragment.ReportTypesFragment_GeneratedInjector,
    com.oplus.community.profile.ui.AccountSettingsActivity_AccountSettingsFragment_GeneratedInjector,
    com.oplus.community.profile.ui.AccountSettingsFragmentInjector,
    com.oplus.community.profile.ui.MessageSettingsFragment_GeneratedInjector,
    com.oplus.community.profile.ui.PrivacyActivity_PrivacyFragment_GeneratedInjector,
    com.oplus.community.profile.ui.PrivacyFragmentInjector,
    com.oplus.community.profile.ui.SettingsActivity_SettingsFragment_GeneratedInjector,
    com.oplus.community.profile.ui.SettingsFragmentInjector,
    com.oplus.community.profile.ui.fragment.AboutFragment_GeneratedInjector,
    com.oplus.community.profile.ui.fragment.BlackListFragment_GeneratedInjector,
    com.oplus.community.profile.ui.fragment.DraftsFragment_GeneratedInjector,
    com.dalreren.perftest.EditProfileDialogFragmentInjector,
    com.oplus.community.profile.ui.fragment.EditProfileFragment_GeneratedInjector,
    com.oplus.community.profile.ui.fragment.FollowersFragment_GeneratedInjector,
    com.oplus.community.profile.ui.fragment.FollowingFragment_GeneratedInjector,
    com.oplus.community.profile.ui.fragment.OfficialGroupDetailFragment_GeneratedInjector,
    com.oplus.community.profile.ui.fragment.OfficialGroupFragment_GeneratedInjector,
    com.oplus.community.profile.ui.fragment.SiteListFragment_GeneratedInjector,
    com.oplus.community.profile.ui.fragment.UserCommentFragment_GeneratedInjector,
    com.oplus.community.profile.ui.fragment.UserContentFragment_GeneratedInjector,
    com.oplus.community.profile.ui.fragment.UserFavoriteFragment_GeneratedInjector,
    com.oplus.community.profile.ui.fragment.UserReserveFragment_GeneratedInjector,
    com.oplus.community.publisher.ui.fragment.PollPostFragment_GeneratedInjector,
    com.oplus.community.publisher.ui.fragment.circle.CircleCategoryListFragment_GeneratedInjector,
    com.oplus.community.publisher.ui.fragment.circle.CircleFlairListFragment_GeneratedInjector,
    com.oplus.community.publisher.ui.fragment.circle.CircleSearchListFragment_GeneratedInjector,
    com.oplus.community.publisher.ui.fragment.circle.CircleSelectListPanelFragment_GeneratedInjector,
    com.oplus.community.publisher.ui.fragment.settings.SettingsPanelFragment_GeneratedInjector,
    com.oplus.community.publisher.ui.fragment.thread.ArticlePostFragment_GeneratedInjector,
    com.oplus.community.publisher.ui.fragment.thread.MomentPostFragment_GeneratedInjector,
    com.oplus.community.search.ui.fragment.ArticleSearchResultsFragment_GeneratedInjector,
    com.oplus.community.search.ui.fragment.CircleSearchResultsFragment_GeneratedInjector,
    com.oplus.community.search.ui.fragment.TrendingFragment_GeneratedInjector,
    com.oplus.community.search.ui.fragment.UserSearchResultsFragment_GeneratedInjector,
    com.oplus.community.social.fragment.ChatFragment_GeneratedInjector,
    com.oplus.community.social.fragment.MessageFragment_GeneratedInjector,
    com.oplus.community.social.fragment.SocialFragment_GeneratedInjector,
    com.oplus.community.social.fragment.SystemMessageFragment_GeneratedInjector,
    com.oplus.community.sticker.ui.StickerGridFragment_GeneratedInjector,
    com.oplus.community.topic.ui.fragment.TopicCategoryFragment_GeneratedInjector,
    com.oplus.community.topic.ui.fragment.TopicSearchRecommendFragment_GeneratedInjector,
    com.oplus.community.topic.ui.fragment.TopicSearchTabListFragment_GeneratedInjector,
    com.dalreren.perftest.TopicSearchInjector,
    com.oplus.community.jsbridge.fragment.AgreementFragment_GeneratedInjector,
    com.oplus.community.jsbridge.fragment.WebBrowserOpFragment_GeneratedInjector,
    com.oplus.community.wallpaper.ui.fragment.WallpaperDesignFragment_GeneratedInjector,
    com.oplus.community.wallpaper.ui.fragment.WallpaperHomeFragment_GeneratedInjector,
    com.oplus.community.wallpaper.ui.fragment.WallpaperProtocolDialogFragment_GeneratedInjector,
    com.oplus.community.wallpaper.ui.fragment.WallpaperResultFragment_GeneratedInjector,
    com.oplus.microfiche.ui.preview.PreviewFragment_GeneratedInjector,
    SplashFragmentInjector,
    MainComponent,
    dagger.hilt.android.components.FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent {
  /** The builder the component manager asks for; DaggerAppComponent implements it. */
  public interface Builder extends FragmentComponentBuilder {
  }

  public abstract void injectAccountSettingsActivity_AccountSettingsFragment(AccountSettingsActivity.AccountSettingsFragment fragment);
  public abstract void injectAiAssistAvatarListFragment(AiAssistAvatarListFragment fragment);
  public abstract void injectArticleFragment(ArticleFragment articleFragment);
  public abstract void injectArticlePreviewFragment(ArticlePreviewFragment articlePreviewFragment);
  public abstract void injectCircleSubContentFragment(CircleSubContentFragment fragment);
  public abstract void injectCommentDetailFragment(CommentDetailFragment commentDetailFragment);
  public abstract void injectCommentPanelFragment(CommentPanelFragment commentPanelFragment);
  public abstract void injectFollowedEventListFragment_Comment(FollowedEventListFragment.Comment comment);
  public abstract void injectHomeFragment(HomeFragment fragment);
  public abstract void injectMessageFragment(MessageFragment messageFragment);
  public abstract void injectPrivacyActivity_PrivacyFragment(PrivacyActivity.PrivacyFragment fragment);
  public abstract void injectProfileFragment(ProfileFragment fragment);
  public abstract void injectManageMembersActivity_SearchMembersFragment(ManageMembersActivity.SearchMembersFragment fragment);
  public abstract void injectSettingsActivity_SettingsFragment(SettingsActivity.SettingsFragment fragment);
  public abstract void injectManageMembersActivity_StaticMembersFragment(ManageMembersActivity.StaticMembersFragment fragment);
  public abstract void injectTopicCategoryFragment(TopicCategoryFragment fragment);
  public abstract void injectAboutFragment(AboutFragment aboutFragment);
  public abstract void injectAddLinkFragment(AddLinkFragment fragment);
  public abstract void injectAllCircleMainFragment(AllCircleMainFragment fragment);
  public abstract void injectAppUpgradeFragment(AppUpgradeFragment fragment);
  public abstract void injectAppUpgradePanelFragment(AppUpgradePanelFragment fragment);
  public abstract void injectArticlePostFragment(ArticlePostFragment fragment);
  public abstract void injectArticleSearchResultsFragment(ArticleSearchResultsFragment fragment);
  public abstract void injectBlackListFragment(BlackListFragment fragment);
  public abstract void injectChatFragment(ChatFragment fragment);
  public abstract void injectCheckInFragment(CheckInFragment fragment);
  public abstract void injectCircleArticleListFragment(CircleArticleListFragment fragment);
  public abstract void injectCircleCategoryListFragment(CircleCategoryListFragment fragment);
  public abstract void injectCircleFlairListFragment(CircleFlairListFragment fragment);
  public abstract void injectCircleInfoListFragment(CircleInfoListFragment fragment);
  public abstract void injectCircleJoinedAllListFragment(CircleJoinedAllListFragment fragment);
  public abstract void injectCircleListRecommendDialogFragment(CircleListRecommendDialogFragment fragment);
  public abstract void injectCirclePlazaFragment(CirclePlazaFragment fragment);
  public abstract void injectCircleRequestDetailFragment(CircleRequestDetailFragment fragment);
  public abstract void injectCircleRequestListFragment(CircleRequestListFragment fragment);
  public abstract void injectCircleSearchListFragment(CircleSearchListFragment fragment);
  public abstract void injectCircleSearchResultsFragment(CircleSearchResultsFragment fragment);
  public abstract void injectCircleSelectListPanelFragment(CircleSelectListPanelFragment fragment);
  public abstract void injectCirclesLocalFragment(CirclesLocalFragment fragment);
  public abstract void injectCirclesMineFragment(CirclesMineFragment fragment);
  public abstract void injectCirclesNormalFragment(CirclesNormalFragment fragment);
  public abstract void injectCreateCircleFragment(CreateCircleFragment fragment);
  public abstract void injectDiscoverFragment(DiscoverFragment fragment);
  public abstract void injectDraftsFragment(DraftsFragment fragment);
  public abstract void injectEditCircleFragment(EditCircleFragment fragment);
  public abstract void injectEditProfileDialogFragment(EditProfileDialogFragment editProfileDialogFragment);
  public abstract void injectEditProfileFragment(EditProfileFragment editProfileFragment);
  public abstract void injectExploreFragment(ExploreFragment fragment);
  public abstract void injectFollowedEventFragment(FollowedEventFragment fragment);
  public abstract void injectFollowedEventListFragment_Article(FollowedEventListFragment.Article article);
  public abstract void injectFollowersFragment(FollowersFragment followersFragment);
  public abstract void injectFollowingFragment(FollowingFragment followingFragment);
  public abstract void injectJoinCircleDialogFragment(JoinCircleDialogFragment fragment);
  public abstract void injectLanguageListFragment(LanguageListFragment languageListFragment);
  public abstract void injectLoginOrRegisterFragment(LoginOrRegisterFragment fragment);
  public abstract void injectMentionMembersActivity_SearchMembersFragment(MentionMembersActivity.SearchMembersFragment fragment);
  public abstract void injectMentionMembersActivity_StaticMembersFragment(MentionMembersActivity.StaticMembersFragment fragment);
  public abstract void injectMentionUserFragment(MentionUserFragment fragment);
  public abstract void injectMentionUserListFragment(MentionUserListFragment fragment);
  public abstract void injectMentionUserPanelFragment(MentionUserPanelFragment fragment);
  public abstract void injectMentionUserSearchListFragment(MentionUserSearchListFragment fragment);
  public abstract void injectMessageSettingsFragment(MessageSettingsFragment fragment);
  public abstract void injectMomentPostFragment(MomentPostFragment fragment);
  public abstract void injectNotificationSettingsFragment(NotificationSettingsFragment fragment);
  public abstract void injectOfficialGroupDetailFragment(OfficialGroupDetailFragment fragment);
  public abstract void injectOfficialGroupFragment(OfficialGroupFragment fragment);
  public abstract void injectOfficialGroupSubContentFragment(OfficialGroupSubContentFragment fragment);
  public abstract void injectPollPostFragment(PollPostFragment fragment);
  public abstract void injectPreviewFragment(PreviewFragment fragment);
  public abstract void injectReportFragment(ReportFragment fragment);
  public abstract void injectReportSubmitFragment(ReportSubmitFragment fragment);
  public abstract void injectReportTypesFragment(ReportTypesFragment fragment);
  public abstract void injectSettingsAIFragment(SettingsAiFragmentTarget fragment);
  public abstract void injectSettingsListFragment(AdvancedSettingsFragment fragment);
  public abstract void injectSettingsPanelFragment(SettingsPanelFragment fragment);
  public abstract void injectSiteListFragment(SiteListFragment siteListFragment);
  public abstract void injectSiteSelectionFragment(SiteSelectionFragment fragment);
  public abstract void injectSocialFragment(SocialFragment socialFragment);
  public abstract void injectStickerGridFragment(StickerGridFragment fragment);
  public abstract void injectSystemMessageFragment(SystemMessageFragment fragment);
  public abstract void injectThreadsCoverFragment(ThreadsCoverFragment fragment);
  public abstract void injectTimeSelectDialogFragment(TimeSelectDialogFragment fragment);
  public abstract void injectTopicSearchFragment(TopicSearchFragment fragment);
  public abstract void injectTopicSearchHistoryFragment(TopicSearchHistoryFragment fragment);
  public abstract void injectTopicSearchRecommendFragment(TopicSearchRecommendFragment fragment);
  public abstract void injectTopicSearchResultFragment(TopicSearchResultFragment fragment);
  public abstract void injectTopicSearchTabListFragment(TopicSearchTabListFragment fragment);
  public abstract void injectTrendingFragment(TrendingFragment fragment);
  public abstract void injectUserCommentFragment(UserCommentFragment fragment);
  public abstract void injectUserContentFragment(UserContentFragment fragment);
  public abstract void injectUserFavoriteFragment(UserFavoriteFragment fragment);
  public abstract void injectUserProfileFragment(UserProfileFragment userProfileFragment);
  public abstract void injectUserReserveFragment(UserReserveFragment fragment);
  public abstract void injectUserSearchResultsFragment(UserSearchResultsFragment fragment);
  public abstract void injectWallpaperProtocolDialogFragment(WallpaperProtocolDialogFragment fragment);
}
