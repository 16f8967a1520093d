package com.oplus.community;

import android.app.Activity;
import android.app.Service;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.dalreren.perftest.AboutFragmentInjector;
import com.dalreren.perftest.AccountDeletionCrypto;
import com.dalreren.perftest.AccountDeactivationApiFactory;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import com.dalreren.perftest.AppComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import com.dalreren.perftest.AppDatabaseFactory;
import com.dalreren.perftest.AppConfigHolder2;
import com.dalreren.perftest.AppHelperFactory;
import com.dalreren.perftest.AppMembersInjector;
import com.dalreren.perftest.AppUpgradeViewModelBindsLazyKey;
import com.dalreren.perftest.AppUpgradeViewModelKeyModule;
import com.dalreren.perftest.AppUpgradeViewModelProvideLazyKey;
import com.dalreren.perftest.ArticleCommentViewModelBindsLazyKey;
import com.dalreren.perftest.ArticleCommentViewModelKeyModule;
import com.dalreren.perftest.ArticleCommentViewModelProvideLazyKey;
import com.dalreren.perftest.ConnectivityInjector;
import com.dalreren.perftest.ArticleSearchPageViewModelBindsLazyKey;
import com.dalreren.perftest.ArticleSearchPageViewModelKeyModule;
import com.dalreren.perftest.ArticleSearchPageViewModelProvideLazyKey;
import com.dalreren.perftest.ArticleViewModelBindsLazyKey;
import com.dalreren.perftest.ArticleViewModelKeyModule;
import com.dalreren.perftest.ArticleViewModelProvideLazyKey;
import com.dalreren.perftest.AiAssistAvatarViewModel;
import com.dalreren.perftest.BasicViewModelBindsLazyKey;
import com.dalreren.perftest.BasicViewModelKeyModule;
import com.dalreren.perftest.BasicViewModelProvideLazyKey;
import com.dalreren.perftest.BlackListViewModelBindsLazyKey;
import com.dalreren.perftest.BlackListViewModelKeyModule;
import com.dalreren.perftest.BlackListViewModelProvideLazyKey;
import com.dalreren.perftest.ChatViewModelBindsLazyKey;
import com.dalreren.perftest.ChatViewModelKeyModule;
import com.dalreren.perftest.ChatViewModelProvideLazyKey;
import com.dalreren.perftest.CheckInPermissionsViewModelBindsLazyKey;
import com.dalreren.perftest.CheckInPermissionsViewModelKeyModule;
import com.dalreren.perftest.CheckInPermissionsViewModelProvideLazyKey;
import com.dalreren.perftest.CheckInViewModelBindsLazyKey;
import com.dalreren.perftest.CheckInViewModelKeyModule;
import com.dalreren.perftest.CheckInViewModelProvideLazyKey;
import com.dalreren.perftest.CircleActionViewModelBindsLazyKey;
import com.dalreren.perftest.CircleActionViewModelKeyModule;
import com.dalreren.perftest.CircleActionViewModelProvideLazyKey;
import com.dalreren.perftest.CircleArticleViewModelBindsLazyKey;
import com.dalreren.perftest.CircleArticleViewModelKeyModule;
import com.dalreren.perftest.CircleArticleViewModelProvideLazyKey;
import com.dalreren.perftest.CircleFollowingRepository;
import com.dalreren.perftest.CircleCommonViewModelBindsLazyKey;
import com.dalreren.perftest.CircleCommonViewModelKeyModule;
import com.dalreren.perftest.CircleCommonViewModelProvideLazyKey;
import com.dalreren.perftest.Repository;
import com.dalreren.perftest.RepositoryProvider;
import com.dalreren.perftest.CircleDisplayListViewModelBindsLazyKey;
import com.dalreren.perftest.CircleDisplayListViewModelKeyModule;
import com.dalreren.perftest.CircleDisplayListViewModelProvideLazyKey;
import com.oplus.community.publisher.ui.fragment.circle.CircleInfoListFragment;
import com.dalreren.perftest.CircleJoinedAllListModelBindsLazyKey;
import com.dalreren.perftest.CircleJoinedAllListModelKeyModule;
import com.dalreren.perftest.CircleJoinedAllListModelProvideLazyKey;
import com.dalreren.perftest.CircleListViewModelBindsLazyKey;
import com.dalreren.perftest.CircleListViewModelKeyModule;
import com.dalreren.perftest.CircleListViewModelProvideLazyKey;
import com.dalreren.perftest.CirclePlazaViewModelBindsLazyKey;
import com.dalreren.perftest.CirclePlazaViewModelKeyModule;
import com.dalreren.perftest.CirclePlazaViewModelProvideLazyKey;
import com.dalreren.perftest.CircleRequestViewModelBindsLazyKey;
import com.dalreren.perftest.CircleRequestViewModelKeyModule;
import com.dalreren.perftest.CircleRequestViewModelProvideLazyKey;
import com.oplus.community.publisher.ui.fragment.circle.CircleSearchListFragment;
import com.dalreren.perftest.CircleSearchViewModel;
import com.dalreren.perftest.CircleSearchViewModelBindsLazyKey;
import com.dalreren.perftest.CircleSearchViewModelKeyModule;
import com.dalreren.perftest.CircleSearchViewModelProvideLazyKey;
import com.dalreren.perftest.CircleSelectListViewModelBindsLazyKey;
import com.dalreren.perftest.CircleSelectListViewModelKeyModule;
import com.dalreren.perftest.CircleSelectListViewModelProvideLazyKey;
import com.oplus.community.circle.ui.viewmodel.LocalCircleModel;
import com.dalreren.perftest.CirclesLocalViewModelBindsLazyKey;
import com.dalreren.perftest.CirclesLocalViewModelKeyModule;
import com.dalreren.perftest.CirclesLocalViewModelProvideLazyKey;
import com.dalreren.perftest.CirclesMineViewModelBindsLazyKey;
import com.dalreren.perftest.CirclesMineViewModelKeyModule;
import com.dalreren.perftest.CirclesMineViewModelProvideLazyKey;
import com.dalreren.perftest.CommentDetailFragmentMembersInjector;
import com.dalreren.perftest.CommentDetailViewModelBindsLazyKey;
import com.dalreren.perftest.CommentDetailViewModelKeyModule;
import com.dalreren.perftest.CommentDetailViewModelProvideLazyKey;
import com.dalreren.perftest.CommentPanelFragmentMembersInjector;
import com.oplus.community.circle.ui.viewmodel.CommentViewModel;
import com.dalreren.perftest.CommentStateViewModelBindsLazyKey;
import com.dalreren.perftest.CommentStateViewModelKeyModule;
import com.dalreren.perftest.CommentStateViewModelProvideLazyKey;
import com.dalreren.perftest.CommonViewModelBindsLazyKey;
import com.dalreren.perftest.CommonViewModelKeyModule;
import com.dalreren.perftest.CommonViewModelProvideLazyKey;
import com.dalreren.perftest.ConnectivityManagerFactory;
import com.dalreren.perftest.ProxyCacheServer;
import com.dalreren.perftest.ContextHelperFactory;
import com.dalreren.perftest.CreateCircleViewModelBindsLazyKey;
import com.dalreren.perftest.CreateCircleViewModelKeyModule;
import com.dalreren.perftest.CreateCircleViewModelProvideLazyKey;
import com.dalreren.perftest.CirclesViewModel;
import com.dalreren.perftest.DiscoverListViewModelBindsLazyKey;
import com.dalreren.perftest.DiscoverListViewModelKeyModule;
import com.dalreren.perftest.DiscoverListViewModelProvideLazyKey;
import com.dalreren.perftest.DiscoverViewModelBindsLazyKey;
import com.dalreren.perftest.DiscoverViewModelKeyModule;
import com.dalreren.perftest.DiscoverViewModelProvideLazyKey;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.oplus.community.account.workers.LogoutWorker;
import com.oplus.community.account.workers.LogoutWorker_AssistedFactory;
import com.dalreren.perftest.DraftsViewModelBindsLazyKey;
import com.dalreren.perftest.DraftsViewModelKeyModule;
import com.dalreren.perftest.DraftsViewModelProvideLazyKey;
import com.dalreren.perftest.EditCircleViewModelBindsLazyKey;
import com.dalreren.perftest.EditCircleViewModelKeyModule;
import com.dalreren.perftest.EditCircleViewModelProvideLazyKey;
import com.dalreren.perftest.EditProfileViewModelBindsLazyKey;
import com.dalreren.perftest.EditProfileViewModelKeyModule;
import com.dalreren.perftest.EditProfileViewModelProvideLazyKey;
import com.dalreren.perftest.ExploreViewModelBindsLazyKey;
import com.dalreren.perftest.ExploreViewModelKeyModule;
import com.dalreren.perftest.ExploreViewModelProvideLazyKey;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import com.dalreren.perftest.GalleryViewModelBindsLazyKey;
import com.dalreren.perftest.GalleryViewModelKeyModule;
import com.dalreren.perftest.GalleryViewModelProvideLazyKey;
import kotlinx.coroutines.CoroutineScope;
import com.dalreren.perftest.GlobalStoreFactory;
import com.dalreren.perftest.GlobalStoreSourceFactory;
import androidx.hilt.work.HiltWorkerFactory;
import com.dalreren.perftest.HomeViewModelBindsLazyKey;
import com.dalreren.perftest.HomeViewModelKeyModule;
import com.dalreren.perftest.HomeViewModelProvideLazyKey;
import com.dalreren.perftest.ImageServiceFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import com.dalreren.perftest.LanguageListViewModelBindsLazyKey;
import com.dalreren.perftest.LanguageListViewModelKeyModule;
import com.dalreren.perftest.LanguageListViewModelProvideLazyKey;
import dagger.internal.LazyClassKeyMap;
import com.dalreren.perftest.LoginRepository;
import com.dalreren.perftest.ManageMembersViewModelBindsLazyKey;
import com.dalreren.perftest.ManageMembersViewModelKeyModule;
import com.dalreren.perftest.ManageMembersViewModelProvideLazyKey;
import com.dalreren.perftest.MedalDetailsViewModelBindsLazyKey;
import com.dalreren.perftest.MedalDetailsViewModelKeyModule;
import com.dalreren.perftest.MedalDetailsViewModelProvideLazyKey;
import com.dalreren.perftest.MedalListViewModelBindsLazyKey;
import com.dalreren.perftest.MedalListViewModelKeyModule;
import com.dalreren.perftest.MedalListViewModelProvideLazyKey;
import com.dalreren.perftest.MedalSubListViewModel;
import com.dalreren.perftest.MedalSubListViewModelBindsLazyKey;
import com.dalreren.perftest.MedalSubListViewModelKeyModule;
import com.dalreren.perftest.MedalSubListViewModelProvideLazyKey;
import com.dalreren.perftest.MentionHistoryDaoFactory;
import com.dalreren.perftest.MentionMembersViewModelBindsLazyKey;
import com.dalreren.perftest.MentionMembersViewModelKeyModule;
import com.dalreren.perftest.MentionMembersViewModelProvideLazyKey;
import com.dalreren.perftest.MessageSettingsViewModelBindsLazyKey;
import com.dalreren.perftest.MessageSettingsViewModelKeyModule;
import com.dalreren.perftest.MessageSettingsViewModelProvideLazyKey;
import com.dalreren.perftest.MessageViewModelBindsLazyKey;
import com.dalreren.perftest.MessageViewModelKeyModule;
import com.dalreren.perftest.MessageViewModelProvideLazyKey;
import com.dalreren.perftest.MomentViewModelBindsLazyKey;
import com.dalreren.perftest.MomentViewModelKeyModule;
import com.dalreren.perftest.MomentViewModelProvideLazyKey;
import com.dalreren.perftest.NotificationSettingsFragment;
import com.oplus.community.profile.ui.fragment.OfficialGroupDetailFragment;
import com.dalreren.perftest.OfficialGroupSubContentFragment;
import com.dalreren.perftest.OfficialGroupViewModelBindsLazyKey;
import com.dalreren.perftest.OfficialGroupViewModelKeyModule;
import com.dalreren.perftest.OfficialGroupViewModelProvideLazyKey;
import com.dalreren.perftest.PointsHistoryViewModelBindsLazyKey;
import com.dalreren.perftest.PointsHistoryViewModelKeyModule;
import com.dalreren.perftest.PointsHistoryViewModelProvideLazyKey;
import com.dalreren.perftest.PointsMallViewModelBindsLazyKey;
import com.dalreren.perftest.PointsMallViewModelKeyModule;
import com.dalreren.perftest.PointsMallViewModelProvideLazyKey;
import com.dalreren.perftest.PollViewModelBindsLazyKey;
import com.dalreren.perftest.PollViewModelKeyModule;
import com.dalreren.perftest.PollViewModelProvideLazyKey;
import dagger.internal.Preconditions;
import com.oplus.microfiche.ui.preview.PreviewViewModel;
import com.dalreren.perftest.PreviewViewModelBindsLazyKey;
import com.dalreren.perftest.PreviewViewModelKeyModule;
import com.dalreren.perftest.PreviewViewModelProvideLazyKey;
import com.dalreren.perftest.FollowersViewModel;
import com.dalreren.perftest.ProfileListViewModelBindsLazyKey;
import com.dalreren.perftest.ProfileListViewModelKeyModule;
import com.dalreren.perftest.ProfileListViewModelProvideLazyKey;
import com.oplus.community.profile.ui.viewmodels.FollowingViewModel;
import com.dalreren.perftest.ProfileSubListViewModelBindsLazyKey;
import com.dalreren.perftest.ProfileSubListViewModelKeyModule;
import com.dalreren.perftest.ProfileSubListViewModelProvideLazyKey;
import com.dalreren.perftest.ProfileViewModelBindsLazyKey;
import com.dalreren.perftest.ProfileViewModelKeyModule;
import com.dalreren.perftest.ProfileViewModelProvideLazyKey;
import dagger.internal.Provider;
import com.dalreren.perftest.ArticleDraftDao;
import com.dalreren.perftest.PublisherDaoFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import com.dalreren.perftest.SearchViewModelBindsLazyKey;
import com.dalreren.perftest.SearchViewModelKeyModule;
import com.dalreren.perftest.SearchViewModelProvideLazyKey;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import com.dalreren.perftest.SettingsAiFragmentTarget;
import com.dalreren.perftest.SettingsAdvanceViewModelBindsLazyKey;
import com.dalreren.perftest.SettingsAdvanceViewModelKeyModule;
import com.dalreren.perftest.SettingsAdvanceViewModelProvideLazyKey;
import com.dalreren.perftest.AdvancedSettingsFragment;
import com.dalreren.perftest.SocialApiFactory;
import com.dalreren.perftest.SocialViewModelBindsLazyKey;
import com.dalreren.perftest.SocialViewModelKeyModule;
import com.dalreren.perftest.SocialViewModelProvideLazyKey;
import com.oplus.community.circle.ui.viewmodel.FollowedEventViewModel;
import com.dalreren.perftest.StandaloneViewModelBindsLazyKey;
import com.dalreren.perftest.StandaloneViewModelKeyModule;
import com.dalreren.perftest.StandaloneViewModelProvideLazyKey;
import com.dalreren.perftest.StickerGridViewModelBindsLazyKey;
import com.dalreren.perftest.StickerGridViewModelKeyModule;
import com.dalreren.perftest.StickerGridViewModelProvideLazyKey;
import com.dalreren.perftest.SystemMessageViewModelBindsLazyKey;
import com.dalreren.perftest.SystemMessageViewModelKeyModule;
import com.dalreren.perftest.SystemMessageViewModelProvideLazyKey;
import com.dalreren.perftest.TopicDetailViewModelBindsLazyKey;
import com.dalreren.perftest.TopicDetailViewModelKeyModule;
import com.dalreren.perftest.TopicDetailViewModelProvideLazyKey;
import com.dalreren.perftest.TopicListViewModelBindsLazyKey;
import com.dalreren.perftest.TopicListViewModelKeyModule;
import com.dalreren.perftest.TopicListViewModelProvideLazyKey;
import com.dalreren.perftest.TopicSearchViewModelBindsLazyKey;
import com.dalreren.perftest.TopicSearchViewModelKeyModule;
import com.dalreren.perftest.TopicSearchViewModelProvideLazyKey;
import com.dalreren.perftest.TrendingViewModelBindsLazyKey;
import com.dalreren.perftest.TrendingViewModelKeyModule;
import com.dalreren.perftest.TrendingViewModelProvideLazyKey;
import com.dalreren.perftest.UserCommentViewModelBindsLazyKey;
import com.dalreren.perftest.UserCommentViewModelKeyModule;
import com.dalreren.perftest.UserCommentViewModelProvideLazyKey;
import com.dalreren.perftest.UserContentViewModelBindsLazyKey;
import com.dalreren.perftest.UserContentViewModelKeyModule;
import com.dalreren.perftest.UserContentViewModelProvideLazyKey;
import com.dalreren.perftest.UserDaoFactory;
import com.oplus.community.profile.ui.fragment.UserFavoriteViewModel;
import com.dalreren.perftest.UserFavoriteViewModelBindsLazyKey;
import com.dalreren.perftest.UserFavoriteViewModelKeyModule;
import com.dalreren.perftest.UserFavoriteViewModelProvideLazyKey;
import com.dalreren.perftest.UserListViewModelBindsLazyKey;
import com.dalreren.perftest.UserListViewModelKeyModule;
import com.dalreren.perftest.UserListViewModelProvideLazyKey;
import com.dalreren.perftest.UserProfileViewModelBindsLazyKey;
import com.dalreren.perftest.UserProfileViewModelKeyModule;
import com.dalreren.perftest.UserProfileViewModelProvideLazyKey;
import com.dalreren.perftest.UserReserveViewModelBindsLazyKey;
import com.dalreren.perftest.UserReserveViewModelKeyModule;
import com.dalreren.perftest.UserReserveViewModelProvideLazyKey;
import com.dalreren.perftest.UserSearchViewModel;
import com.dalreren.perftest.UserSearchViewModelBindsLazyKey;
import com.dalreren.perftest.UserSearchViewModelKeyModule;
import com.dalreren.perftest.UserSearchViewModelProvideLazyKey;
import com.dalreren.perftest.UserViewModelBindsLazyKey;
import com.dalreren.perftest.UserViewModelFactory;
import com.dalreren.perftest.UserViewModelKeyModule;
import com.dalreren.perftest.UserViewModelProvideLazyKey;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import com.dalreren.perftest.WallpaperDesignViewModelBindsLazyKey;
import com.dalreren.perftest.WallpaperDesignViewModelKeyModule;
import com.dalreren.perftest.WallpaperDesignViewModelProvideLazyKey;
import com.dalreren.perftest.WallpaperHomeViewModelBindsLazyKey;
import com.dalreren.perftest.WallpaperHomeViewModelKeyModule;
import com.dalreren.perftest.WallpaperHomeViewModelProvideLazyKey;
import com.dalreren.perftest.WallpaperResultViewModelBindsLazyKey;
import com.dalreren.perftest.WallpaperResultViewModelKeyModule;
import com.dalreren.perftest.WallpaperResultViewModelProvideLazyKey;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import com.oplus.community.account.repository.AccountDeactivationRepository;
import com.oplus.community.account.repository.DefaultLoginRepository;
import com.oplus.community.account.repository.DefaultUserRepository;
import com.oplus.community.account.ui.LoginOrRegisterFragment;
import com.oplus.community.account.viewmodel.UserViewModel;
import com.oplus.community.activity.MainActivity;
import com.oplus.community.appupgrade.repository.DefaultAppUpgradeRepository;
import com.oplus.community.appupgrade.ui.AppUpgradeFragment;
import com.oplus.community.appupgrade.ui.AppUpgradePanelFragment;
import com.oplus.community.appupgrade.viewmodel.AppUpgradeViewModel;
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
import com.oplus.community.circle.repository.DefaultArticleRepository;
import com.oplus.community.circle.repository.DefaultCircleRepository;
import com.oplus.community.circle.repository.DefaultDiscoverRepository;
import com.oplus.community.circle.repository.DefaultFollowedEventRepository;
import com.oplus.community.circle.repository.DefaultLocalCircleRepository;
import com.oplus.community.circle.repository.DefaultMentionHistoryRepository;
import com.oplus.community.circle.repository.home.DefaultExploreRepository;
import com.oplus.community.circle.repository.home.DefaultHomeRepository;
import com.oplus.community.circle.ui.dialog.CircleListRecommendDialogFragment;
import com.oplus.community.circle.ui.dialog.CommentAiAssistSourcesDialogFragment;
import com.oplus.community.circle.ui.dialog.CommentQuoteDialogFragment;
import com.oplus.community.circle.ui.dialog.JoinCircleDialogFragment;
import com.oplus.community.circle.ui.fragment.AddLinkFragment;
import com.oplus.community.circle.ui.fragment.AiAssistAvatarListFragment;
import com.oplus.community.circle.ui.fragment.AllCircleMainFragment;
import com.dalreren.perftest.ArticleEventsViewModelBindsLazyKey;
import com.dalreren.perftest.ArticleEventsViewModelKeyModule;
import com.dalreren.perftest.ArticleEventsViewModelProvideLazyKey;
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
import com.dalreren.perftest.CommentEventsViewModelBindsLazyKey;
import com.dalreren.perftest.CommentEventsViewModelKeyModule;
import com.dalreren.perftest.CommentEventsViewModelProvideLazyKey;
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
import com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel;
import com.oplus.community.circle.ui.viewmodel.CircleActionViewModel;
import com.oplus.community.circle.ui.viewmodel.CircleArticleViewModel;
import com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel;
import com.oplus.community.circle.ui.viewmodel.CircleDisplayListViewModel;
import com.oplus.community.circle.ui.viewmodel.CircleJoinedAllListModel;
import com.oplus.community.circle.ui.viewmodel.CircleListViewModel;
import com.oplus.community.circle.ui.viewmodel.CirclePlazaViewModel;
import com.oplus.community.circle.ui.viewmodel.CircleRequestViewModel;
import com.oplus.community.circle.ui.viewmodel.CirclesMineViewModel;
import com.oplus.community.circle.ui.viewmodel.CommentDetailViewModel;
import com.oplus.community.circle.ui.viewmodel.CreateCircleViewModel;
import com.oplus.community.circle.ui.viewmodel.DiscoverViewModel;
import com.oplus.community.circle.ui.viewmodel.EditCircleViewModel;
import com.oplus.community.circle.ui.viewmodel.ExploreViewModel;
import com.oplus.community.circle.ui.viewmodel.HomeViewModel;
import com.oplus.community.circle.ui.viewmodel.ManageMembersViewModel;
import com.oplus.community.circle.ui.viewmodel.MentionMembersViewModel;
import com.oplus.community.circle.ui.viewmodel.UserListViewModel;
import com.oplus.community.common.ui.fragment.ReportFragment;
import com.oplus.community.common.ui.fragment.ReportSubmitFragment;
import com.oplus.community.common.ui.fragment.ReportTypesFragment;
import com.oplus.community.data.ocs.api.ImageService;
import com.oplus.community.data.ocs.repository.DefaultImageRepository;
import com.oplus.community.data.repository.DefaultCircleJoinedListRepository;
import com.oplus.community.data.repository.DefaultCommonRepository;
import com.oplus.community.data.repository.DefaultGlobalRepository;
import com.oplus.community.data.viewmodel.AppGlobalPresenter;
import com.oplus.community.data.viewmodel.CommonViewModel;
import com.oplus.community.database.AppDatabase;
import com.oplus.community.database.dao.MentionHistoryDao;
import com.oplus.community.database.dao.UserDao;
import com.oplus.community.fragment.main.MainFragment;
import com.oplus.community.jsbridge.WebBrowser;
import com.oplus.community.jsbridge.fragment.AgreementFragment;
import com.oplus.community.jsbridge.fragment.WebBrowserOpFragment;
import com.oplus.community.jsbridge.fragment.WebBrowserOpFragment_MembersInjector;
import com.oplus.community.profile.repository.DefaultOfficialGroupRepository;
import com.oplus.community.profile.repository.DefaultProfileRepository;
import com.oplus.community.profile.repository.DefaultSimpleArticleRepository;
import com.oplus.community.profile.repository.DefaultUserCommentRepository;
import com.oplus.community.profile.ui.AboutActivity;
import com.oplus.community.profile.ui.AccountSettingsActivity;
import com.oplus.community.profile.ui.BlackListActivity;
import com.oplus.community.profile.ui.DraftsActivity;
import com.oplus.community.profile.ui.EditProfileActivity;
import com.oplus.community.profile.ui.FollowersActivity;
import com.oplus.community.profile.ui.FollowingActivity;
import com.oplus.community.profile.ui.LanguageListActivity;
import com.oplus.community.profile.ui.MessageSettingsActivity;
import com.oplus.community.profile.ui.MessageSettingsFragment;
import com.oplus.community.profile.ui.NotificationSettingsActivity;
import com.oplus.community.profile.ui.OfficialGroupActivity;
import com.oplus.community.profile.ui.OfficialGroupDetailActivity;
import com.oplus.community.profile.ui.PrivacyActivity;
import com.oplus.community.profile.ui.SettingsActivity;
import com.oplus.community.profile.ui.SiteListActivity;
import com.oplus.community.profile.ui.UserIdActivity;
import com.oplus.community.profile.ui.UserProfileActivity;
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
import com.oplus.community.profile.ui.fragment.UserContentViewModel;
import com.oplus.community.profile.ui.fragment.UserFavoriteFragment;
import com.oplus.community.profile.ui.fragment.UserProfileFragment;
import com.oplus.community.profile.ui.fragment.UserReserveFragment;
import com.oplus.community.profile.ui.fragment.UserReserveViewModel;
import com.oplus.community.profile.ui.viewmodels.BlackListViewModel;
import com.oplus.community.profile.ui.viewmodels.DraftsViewModel;
import com.oplus.community.profile.ui.viewmodels.EditProfileViewModel;
import com.oplus.community.profile.ui.viewmodels.LanguageListViewModel;
import com.oplus.community.profile.ui.viewmodels.MessageSettingsViewModel;
import com.oplus.community.profile.ui.viewmodels.OfficialGroupViewModel;
import com.oplus.community.profile.ui.viewmodels.ProfileViewModel;
import com.oplus.community.profile.ui.viewmodels.UserCommentViewModel;
import com.oplus.community.profile.ui.viewmodels.UserProfileViewModel;
import com.oplus.community.publisher.repository.DefaultPublisherRepository;
import com.oplus.community.publisher.ui.activity.PublishArticleActivity;
import com.oplus.community.publisher.ui.dialog.TimeSelectDialogFragment;
import com.oplus.community.publisher.ui.fragment.circle.CircleCategoryListFragment;
import com.oplus.community.publisher.ui.fragment.circle.CircleFlairListFragment;
import com.oplus.community.publisher.ui.fragment.circle.CircleSelectListPanelFragment;
import com.oplus.community.publisher.ui.fragment.cover.ThreadsCoverFragment;
import com.oplus.community.publisher.ui.fragment.settings.SettingsPanelFragment;
import com.oplus.community.publisher.ui.fragment.thread.ArticlePostFragment;
import com.oplus.community.publisher.ui.fragment.thread.MomentPostFragment;
import com.oplus.community.publisher.ui.fragment.thread.PollPostFragment;
import com.oplus.community.publisher.viewmodel.ArticleViewModel;
import com.oplus.community.publisher.viewmodel.CircleSelectListViewModel;
import com.oplus.community.publisher.viewmodel.MomentViewModel;
import com.oplus.community.publisher.viewmodel.PollViewModel;
import com.oplus.community.publisher.viewmodel.SettingsAdvanceViewModel;
import com.oplus.community.common.ui.GalleryActivity;
import com.oplus.community.common.ui.LargeAvatarActivity;
import com.oplus.community.screens.SiteSelectionActivity;
import com.oplus.community.screens.SplashActivity;
import com.oplus.community.screens.TransferLoginActivity;
import com.oplus.community.screens.ui.SiteSelectionFragment;
import com.oplus.community.screens.ui.SplashFragment;
import com.oplus.community.search.SearchActivity;
import com.oplus.community.search.history.repository.DatastoreSearchHistoryRepository;
import com.oplus.community.search.repository.ArticleSearchRepository;
import com.oplus.community.search.repository.CircleSearchRepository;
import com.oplus.community.search.repository.DatastoreSearchTrendRepository;
import com.oplus.community.search.repository.UserSearchRepository;
import com.oplus.community.search.ui.fragment.ArticleSearchResultsFragment;
import com.oplus.community.search.ui.fragment.CircleSearchResultsFragment;
import com.oplus.community.search.ui.fragment.TrendingFragment;
import com.oplus.community.search.ui.fragment.UserSearchResultsFragment;
import com.oplus.community.search.ui.viewmodels.ArticleSearchPageViewModel;
import com.oplus.community.search.ui.viewmodels.TrendingViewModel;
import com.oplus.community.social.activity.ChatActivity;
import com.oplus.community.social.activity.MessageActivity;
import com.oplus.community.social.fragment.ChatFragment;
import com.oplus.community.social.fragment.MessageFragment;
import com.oplus.community.social.fragment.SocialFragment;
import com.oplus.community.social.fragment.SystemMessageFragment;
import com.oplus.community.social.repository.DefaultSocialRepository;
import com.oplus.community.social.viewmodel.ChatViewModel;
import com.oplus.community.social.viewmodel.MessageViewModel;
import com.oplus.community.social.viewmodel.SocialViewModel;
import com.oplus.community.social.viewmodel.SystemMessageViewModel;
import com.oplus.community.sticker.repository.DefaultStickerRepository;
import com.oplus.community.sticker.ui.StickerGridFragment;
import com.oplus.community.sticker.ui.viewmodels.StickerGridViewModel;
import com.oplus.community.topic.repository.DefaultTopicRepository;
import com.oplus.community.topic.ui.TopicDetailActivity;
import com.oplus.community.topic.ui.TopicListActivity;
import com.oplus.community.topic.ui.fragment.TopicCategoryFragment;
import com.oplus.community.topic.ui.fragment.TopicSearchFragment;
import com.oplus.community.topic.ui.fragment.TopicSearchHistoryFragment;
import com.oplus.community.topic.ui.fragment.TopicSearchRecommendFragment;
import com.oplus.community.topic.ui.fragment.TopicSearchResultFragment;
import com.oplus.community.topic.ui.fragment.TopicSearchTabListFragment;
import com.oplus.community.topic.ui.viewmodels.SearchViewModel;
import com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel;
import com.oplus.community.topic.ui.viewmodels.TopicListViewModel;
import com.oplus.community.wallpaper.WallpaperDesignActivity;
import com.oplus.community.wallpaper.WallpaperHomeActivity;
import com.oplus.community.wallpaper.WallpaperResultActivity;
import com.oplus.community.wallpaper.repository.DefaultWallpaperRepository;
import com.oplus.community.wallpaper.ui.fragment.WallpaperDesignFragment;
import com.oplus.community.wallpaper.ui.fragment.WallpaperDesignViewModel;
import com.oplus.community.wallpaper.ui.fragment.WallpaperHomeFragment;
import com.oplus.community.wallpaper.ui.fragment.WallpaperHomeViewModel;
import com.oplus.community.wallpaper.ui.fragment.WallpaperProtocolDialogFragment;
import com.oplus.community.wallpaper.ui.fragment.WallpaperResultFragment;
import com.oplus.community.wallpaper.ui.fragment.WallpaperResultViewModel;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;
import com.oplus.microfiche.ui.preview.PreviewFragment;
import com.oplus.reward.repository.DefaultCheckInRepository;
import com.oplus.reward.repository.DefaultMedalRepository;
import com.oplus.reward.repository.DefaultPointsRepository;
import com.oplus.reward.ui.PointsMallActivity;
import com.oplus.reward.ui.PointsMallViewModel;
import com.oplus.reward.ui.checkin.CheckInFragment;
import com.oplus.reward.ui.checkin.CheckInPermissionsActivity;
import com.oplus.reward.ui.checkin.CheckInPermissionsViewModel;
import com.oplus.reward.ui.checkin.CheckInViewModel;
import com.oplus.reward.ui.history.PointsHistoryActivity;
import com.oplus.reward.ui.history.PointsHistoryViewModel;
import com.oplus.reward.ui.medal.MedalDetailsActivity;
import com.oplus.reward.ui.medal.MedalDetailsViewModel;
import com.oplus.reward.ui.medal.MedalListActivity;
import com.oplus.reward.ui.medal.MedalListViewModel;
import com.oplus.reward.ui.medal.MedalSubListActivity;

import java.util.Map;
import java.util.Set;

public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule appModule;

    private Builder() {
    }

    public Builder appModule(ApplicationContextModule appModule) {
      // A null module fails here, when it is set, and not later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call builds a new AppComponentImpl with its own cached singletons. The caller must keep
     * one instance for the whole process.
     */
    public AppComponent build() {
      // build() fails if appModule was never set. Every Context in this graph comes from this
      // module.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view fails here, in the setter. build() separately rejects a builder whose view was
      // never set.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      // The view must be supplied before build(); the builder has no default.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  private static final class ViewCBuilder implements ViewComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  private static final class ViewWithFragmentCImpl extends ViewWithFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * This self-reference exists only so this component can pass itself on to builders and
     * providers the same way as the other fields.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  private static final class ViewCImpl extends ViewComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  private static final class FragmentCBuilder implements FragmentComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // The fragment must be non-null, and build() also requires that it was set.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class FragmentCImpl extends FragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    private AboutFragment injectAboutFragmentFields(AboutFragment instance) {
      // The repository comes from accountDeactivationRepositoryProvider, which is cached.
      // AboutFragment, AgreementFragment and WebBrowserOpFragment therefore all receive one
      // instance.
      AboutFragmentInjector.injectAccountDeactivationRepository(instance, appComponentImpl.accountDeactivationRepositoryProvider.get());
      return instance;
    }

    private AgreementFragment injectAgreementFragmentFields(AgreementFragment instance) {
      // AgreementFragment is injected through the WebBrowserOpFragment injector, so it receives
      // the same AccountDeactivationRepository field. That repository is shared application-wide.
      WebBrowserOpFragment_MembersInjector.injectAccountDeactivationRepository(instance, appComponentImpl.accountDeactivationRepositoryProvider.get());
      return instance;
    }

    private ArticleFragment injectArticleFragmentFields(ArticleFragment instance) {
      // connectivityManagerProvider is cached, so every fragment that takes it holds the same
      // ConnectivityManager.
      ConnectivityInjector.injectConnectivityManager(instance, appComponentImpl.connectivityManagerProvider.get());
      return instance;
    }

    private ArticlePreviewFragment injectArticlePreviewFragmentFields(
        ArticlePreviewFragment instance) {
      // ArticlePreviewFragment is injected through ArticleFragment's injector and gets the same
      // shared ConnectivityManager.
      ConnectivityInjector.injectConnectivityManager(instance, appComponentImpl.connectivityManagerProvider.get());
      return instance;
    }

    private CommentDetailFragment injectCommentDetailFragmentFields(CommentDetailFragment instance) {
      CommentDetailFragmentMembersInjector.injectConnectivityManager(instance, appComponentImpl.connectivityManagerProvider.get());
      return instance;
    }

    private CommentPanelFragment injectCommentPanelFragmentFields(CommentPanelFragment instance) {
      CommentPanelFragmentMembersInjector.injectConnectivityManager(instance, appComponentImpl.connectivityManagerProvider.get());
      return instance;
    }

    private WebBrowserOpFragment injectWebBrowserOpFragmentFields(
        WebBrowserOpFragment instance) {
      WebBrowserOpFragment_MembersInjector.injectAccountDeactivationRepository(instance, appComponentImpl.accountDeactivationRepositoryProvider.get());
      return instance;
    }

    /**
     * The body is empty because there is nothing to set on this type. A new injected field would
     * need a call added here.
     */
    @Override
    public void injectAccountSettingsActivity_AccountSettingsFragment(
        AccountSettingsActivity.AccountSettingsFragment fragment) {
    }

    @Override
    public void injectAgreementFragment(AgreementFragment agreementFragment) {
      injectAgreementFragmentFields(agreementFragment);
    }

    @Override
    public void injectAiAssistAvatarListFragment(AiAssistAvatarListFragment fragment) {
    }

    @Override
    public void injectArticleFragment(ArticleFragment articleFragment) {
      injectArticleFragmentFields(articleFragment);
    }

    @Override
    public void injectArticlePreviewFragment(
        ArticlePreviewFragment articlePreviewFragment) {
      injectArticlePreviewFragmentFields(articlePreviewFragment);
    }

    @Override
    public void injectCircleSubContentFragment(CircleSubContentFragment fragment) {
    }

    @Override
    public void injectCommentDetailFragment(CommentDetailFragment commentDetailFragment) {
      injectCommentDetailFragmentFields(commentDetailFragment);
    }

    @Override
    public void injectCommentPanelFragment(CommentPanelFragment commentPanelFragment) {
      injectCommentPanelFragmentFields(commentPanelFragment);
    }

    @Override
    public void injectFollowedEventListFragment_Comment(FollowedEventListFragment.Comment comment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
    }

    @Override
    public void injectMessageFragment(MessageFragment messageFragment) {
    }

    @Override
    public void injectPrivacyActivity_PrivacyFragment(
        PrivacyActivity.PrivacyFragment fragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment fragment) {
    }

    @Override
    public void injectManageMembersActivity_SearchMembersFragment(ManageMembersActivity.SearchMembersFragment fragment) {
    }

    @Override
    public void injectSettingsActivity_SettingsFragment(SettingsActivity.SettingsFragment fragment) {
    }

    @Override
    public void injectManageMembersActivity_StaticMembersFragment(ManageMembersActivity.StaticMembersFragment fragment) {
    }

    @Override
    public void injectTopicCategoryFragment(TopicCategoryFragment fragment) {
    }

    @Override
    public void injectWebBrowserOpFragment(WebBrowserOpFragment webBrowserOpFragment) {
      injectWebBrowserOpFragmentFields(webBrowserOpFragment);
    }

    @Override
    public void injectAboutFragment(AboutFragment aboutFragment) {
      injectAboutFragmentFields(aboutFragment);
    }

    @Override
    public void injectAddLinkFragment(AddLinkFragment fragment) {
    }

    @Override
    public void injectAllCircleMainFragment(AllCircleMainFragment fragment) {
    }

    @Override
    public void injectAppUpgradeFragment(AppUpgradeFragment fragment) {
    }

    @Override
    public void injectAppUpgradePanelFragment(AppUpgradePanelFragment fragment) {
    }

    @Override
    public void injectArticlePostFragment(ArticlePostFragment fragment) {
    }

    @Override
    public void injectArticleSearchResultsFragment(ArticleSearchResultsFragment fragment) {
    }

    @Override
    public void injectBlackListFragment(BlackListFragment fragment) {
    }

    @Override
    public void injectChatFragment(ChatFragment fragment) {
    }

    @Override
    public void injectCheckInFragment(CheckInFragment fragment) {
    }

    @Override
    public void injectCircleArticleListFragment(CircleArticleListFragment fragment) {
    }

    @Override
    public void injectCircleCategoryListFragment(CircleCategoryListFragment fragment) {
    }

    @Override
    public void injectCircleFlairListFragment(CircleFlairListFragment fragment) {
    }

    @Override
    public void injectCircleInfoListFragment(CircleInfoListFragment fragment) {
    }

    @Override
    public void injectCircleJoinedAllListFragment(CircleJoinedAllListFragment fragment) {
    }

    @Override
    public void injectCircleListRecommendDialogFragment(CircleListRecommendDialogFragment fragment) {
    }

    @Override
    public void injectCirclePlazaFragment(CirclePlazaFragment fragment) {
    }

    @Override
    public void injectCircleRequestDetailFragment(CircleRequestDetailFragment fragment) {
    }

    @Override
    public void injectCircleRequestListFragment(CircleRequestListFragment fragment) {
    }

    @Override
    public void injectCircleSearchListFragment(CircleSearchListFragment fragment) {
    }

    @Override
    public void injectCircleSearchResultsFragment(CircleSearchResultsFragment fragment) {
    }

    @Override
    public void injectCircleSelectListPanelFragment(CircleSelectListPanelFragment fragment) {
    }

    @Override
    public void injectCirclesLocalFragment(CirclesLocalFragment fragment) {
    }

    @Override
    public void injectCirclesMineFragment(CirclesMineFragment fragment) {
    }

    @Override
    public void injectCirclesNormalFragment(CirclesNormalFragment fragment) {
    }

    @Override
    public void injectCommentAiAssistSourcesDialogFragment(
        CommentAiAssistSourcesDialogFragment fragment) {
    }

    @Override
    public void injectCommentQuoteDialogFragment(CommentQuoteDialogFragment fragment) {
    }

    @Override
    public void injectCreateCircleFragment(CreateCircleFragment fragment) {
    }

    @Override
    public void injectDiscoverFragment(DiscoverFragment fragment) {
    }

    @Override
    public void injectDraftsFragment(DraftsFragment fragment) {
    }

    @Override
    public void injectEditCircleFragment(EditCircleFragment fragment) {
    }

    @Override
    public void injectEditProfileDialogFragment(EditProfileDialogFragment editProfileDialogFragment) {
    }

    @Override
    public void injectEditProfileFragment(EditProfileFragment editProfileFragment) {
    }

    @Override
    public void injectExploreFragment(ExploreFragment fragment) {
    }

    @Override
    public void injectFollowedEventFragment(FollowedEventFragment fragment) {
    }

    @Override
    public void injectFollowedEventListFragment_Article(
        FollowedEventListFragment.Article article) {
    }

    @Override
    public void injectFollowersFragment(FollowersFragment followersFragment) {
    }

    @Override
    public void injectFollowingFragment(FollowingFragment followingFragment) {
    }

    @Override
    public void injectJoinCircleDialogFragment(JoinCircleDialogFragment fragment) {
    }

    @Override
    public void injectLanguageListFragment(LanguageListFragment languageListFragment) {
    }

    @Override
    public void injectLoginOrRegisterFragment(LoginOrRegisterFragment fragment) {
    }

    @Override
    public void injectMainFragment(MainFragment mainFragment) {
    }

    @Override
    public void injectMentionMembersActivity_SearchMembersFragment(MentionMembersActivity.SearchMembersFragment fragment) {
    }

    @Override
    public void injectMentionMembersActivity_StaticMembersFragment(MentionMembersActivity.StaticMembersFragment fragment) {
    }

    @Override
    public void injectMentionUserFragment(MentionUserFragment fragment) {
    }

    @Override
    public void injectMentionUserListFragment(MentionUserListFragment fragment) {
    }

    @Override
    public void injectMentionUserPanelFragment(MentionUserPanelFragment fragment) {
    }

    @Override
    public void injectMentionUserSearchListFragment(MentionUserSearchListFragment fragment) {
    }

    @Override
    public void injectMessageSettingsFragment(MessageSettingsFragment fragment) {
    }

    @Override
    public void injectMomentPostFragment(MomentPostFragment fragment) {
    }

    @Override
    public void injectNotificationSettingsFragment(NotificationSettingsFragment fragment) {
    }

    @Override
    public void injectOfficialGroupDetailFragment(OfficialGroupDetailFragment fragment) {
    }

    @Override
    public void injectOfficialGroupFragment(OfficialGroupFragment fragment) {
    }

    @Override
    public void injectOfficialGroupSubContentFragment(OfficialGroupSubContentFragment fragment) {
    }

    @Override
    public void injectPollPostFragment(PollPostFragment fragment) {
    }

    @Override
    public void injectPreviewFragment(PreviewFragment fragment) {
    }

    @Override
    public void injectReportFragment(ReportFragment fragment) {
    }

    @Override
    public void injectReportSubmitFragment(ReportSubmitFragment fragment) {
    }

    @Override
    public void injectReportTypesFragment(ReportTypesFragment fragment) {
    }

    @Override
    public void injectSettingsAIFragment(SettingsAiFragmentTarget fragment) {
    }

    @Override
    public void injectSettingsListFragment(AdvancedSettingsFragment fragment) {
    }

    @Override
    public void injectSettingsPanelFragment(SettingsPanelFragment fragment) {
    }

    @Override
    public void injectSiteListFragment(SiteListFragment siteListFragment) {
    }

    @Override
    public void injectSiteSelectionFragment(SiteSelectionFragment fragment) {
    }

    @Override
    public void injectSocialFragment(SocialFragment socialFragment) {
    }

    @Override
    public void injectSplashFragment(SplashFragment fragment) {
    }

    @Override
    public void injectStickerGridFragment(StickerGridFragment fragment) {
    }

    @Override
    public void injectSystemMessageFragment(SystemMessageFragment fragment) {
    }

    @Override
    public void injectThreadsCoverFragment(ThreadsCoverFragment fragment) {
    }

    @Override
    public void injectTimeSelectDialogFragment(TimeSelectDialogFragment fragment) {
    }

    @Override
    public void injectTopicSearchFragment(TopicSearchFragment fragment) {
    }

    @Override
    public void injectTopicSearchHistoryFragment(TopicSearchHistoryFragment fragment) {
    }

    @Override
    public void injectTopicSearchRecommendFragment(TopicSearchRecommendFragment fragment) {
    }

    @Override
    public void injectTopicSearchResultFragment(TopicSearchResultFragment fragment) {
    }

    @Override
    public void injectTopicSearchTabListFragment(TopicSearchTabListFragment fragment) {
    }

    @Override
    public void injectTrendingFragment(TrendingFragment fragment) {
    }

    @Override
    public void injectUserCommentFragment(UserCommentFragment fragment) {
    }

    @Override
    public void injectUserContentFragment(UserContentFragment fragment) {
    }

    @Override
    public void injectUserFavoriteFragment(UserFavoriteFragment fragment) {
    }

    @Override
    public void injectUserProfileFragment(UserProfileFragment userProfileFragment) {
    }

    @Override
    public void injectUserReserveFragment(UserReserveFragment fragment) {
    }

    @Override
    public void injectUserSearchResultsFragment(UserSearchResultsFragment fragment) {
    }

    @Override
    public void injectWallpaperDesignFragment(WallpaperDesignFragment fragment) {
    }

    @Override
    public void injectWallpaperHomeFragment(WallpaperHomeFragment fragment) {
    }

    @Override
    public void injectWallpaperProtocolDialogFragment(WallpaperProtocolDialogFragment fragment) {
    }

    @Override
    public void injectWallpaperResultFragment(WallpaperResultFragment fragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory, so a view model requested from a fragment resolves
      // against the same key set and retained component as its host activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The view component inherits this fragment's component together with its activity, retained
      // and app parents.
      return new ViewWithFragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  private static final class ActivityCBuilder implements ActivityComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // The activity must be supplied, and it must not be null.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class ActivityCImpl extends ActivityComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * This is passed to viewComponentBuilder and fragmentComponentBuilder so that child components
     * keep this activity component as their parent.
     */
    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Activities have no fields to set in this component, so every inject method here is empty.
     */
    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
    }

    @Override
    public void injectAccountSettingsActivity(AccountSettingsActivity accountSettingsActivity) {
    }

    @Override
    public void injectAiAssistAvatarListActivity(AiAssistAvatarListActivity activity) {
    }

    @Override
    public void injectArticleActivity(ArticleActivity activity) {
    }

    @Override
    public void injectBlackListActivity(BlackListActivity activity) {
    }

    @Override
    public void injectChatActivity(ChatActivity chatActivity) {
    }

    @Override
    public void injectCheckInPermissionsActivity(CheckInPermissionsActivity activity) {
    }

    @Override
    public void injectCircleAllListActivity(CircleAllListActivity activity) {
    }

    @Override
    public void injectCircleJoinedAllListActivity(CircleJoinedAllListActivity activity) {
    }

    @Override
    public void injectCirclePlazaActivity(CirclePlazaActivity activity) {
    }

    @Override
    public void injectCircleRequestActivity(CircleRequestActivity activity) {
    }

    @Override
    public void injectCommentDetailActivity(CommentDetailActivity activity) {
    }

    @Override
    public void injectCreateCircleActivity(CreateCircleActivity activity) {
    }

    @Override
    public void injectDraftsActivity(DraftsActivity draftsActivity) {
    }

    @Override
    public void injectEditCircleActivity(EditCircleActivity activity) {
    }

    @Override
    public void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
    }

    @Override
    public void injectFollowersActivity(FollowersActivity followersActivity) {
    }

    @Override
    public void injectFollowingActivity(FollowingActivity followingActivity) {
    }

    @Override
    public void injectGalleryActivity(GalleryActivity galleryActivity) {
    }

    @Override
    public void injectGalleryActivity(
        com.oplus.microfiche.ui.GalleryActivity galleryActivity) {
    }

    @Override
    public void injectLanguageListActivity(LanguageListActivity languageListActivity) {
    }

    @Override
    public void injectLargeAvatarActivity(LargeAvatarActivity largeAvatarActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectManageMembersActivity(ManageMembersActivity manageMembersActivity) {
    }

    @Override
    public void injectMedalDetailsActivity(MedalDetailsActivity activity) {
    }

    @Override
    public void injectMedalListActivity(MedalListActivity activity) {
    }

    @Override
    public void injectMedalSubListActivity(MedalSubListActivity activity) {
    }

    @Override
    public void injectMentionMembersActivity(MentionMembersActivity activity) {
    }

    @Override
    public void injectMessageActivity(MessageActivity messageActivity) {
    }

    @Override
    public void injectMessageSettingsActivity(MessageSettingsActivity activity) {
    }

    @Override
    public void injectNotificationSettingsActivity(NotificationSettingsActivity activity) {
    }

    @Override
    public void injectOfficialGroupActivity(OfficialGroupActivity activity) {
    }

    @Override
    public void injectOfficialGroupDetailActivity(OfficialGroupDetailActivity activity) {
    }

    @Override
    public void injectPointsHistoryActivity(PointsHistoryActivity activity) {
    }

    @Override
    public void injectPointsMallActivity(PointsMallActivity activity) {
    }

    @Override
    public void injectPrivacyActivity(PrivacyActivity activity) {
    }

    @Override
    public void injectPublishArticleActivity(PublishArticleActivity activity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
    }

    @Override
    public void injectSiteListActivity(SiteListActivity siteListActivity) {
    }

    @Override
    public void injectSiteSelectionActivity(SiteSelectionActivity siteSelectionActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectTopicDetailActivity(TopicDetailActivity activity) {
    }

    @Override
    public void injectTopicListActivity(TopicListActivity activity) {
    }

    @Override
    public void injectTransferLoginActivity(TransferLoginActivity activity) {
    }

    @Override
    public void injectUserIdActivity(UserIdActivity userIdActivity) {
    }

    @Override
    public void injectUserProfileActivity(UserProfileActivity userProfileActivity) {
    }

    @Override
    public void injectWallpaperDesignActivity(WallpaperDesignActivity activity) {
    }

    @Override
    public void injectWallpaperHomeActivity(WallpaperHomeActivity activity) {
    }

    @Override
    public void injectWallpaperResultActivity(WallpaperResultActivity activity) {
    }

    @Override
    public void injectWebBrowser(WebBrowser browser) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new ViewModelCBuilder is created on every call. The builder carries only the app and
      // retained components, so the view model component it builds does not depend on this
      // particular activity instance.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // This is the set of view model classes this activity can build. It has 73 entries, one per
      // key in ViewModelCImpl.getHiltViewModelMap, listed in the same order. A class added to one
      // map but not the other cannot be created through the factory. The 73 passed to
      // builderWithExpectedSize is only a sizing hint.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(73)
          .put(BasicViewModelProvideLazyKey.lazyClassKeyName, BasicViewModelKeyModule.provide())
          .put(AppUpgradeViewModelProvideLazyKey.lazyClassKeyName, AppUpgradeViewModelKeyModule.provide())
          .put(ArticleCommentViewModelProvideLazyKey.lazyClassKeyName, ArticleCommentViewModelKeyModule.provide())
          .put(ArticleSearchPageViewModelProvideLazyKey.lazyClassKeyName, ArticleSearchPageViewModelKeyModule.provide())
          .put(ArticleViewModelProvideLazyKey.lazyClassKeyName, ArticleViewModelKeyModule.provide())
          .put(BlackListViewModelProvideLazyKey.lazyClassKeyName, BlackListViewModelKeyModule.provide())
          .put(ChatViewModelProvideLazyKey.lazyClassKeyName, ChatViewModelKeyModule.provide())
          .put(CheckInPermissionsViewModelProvideLazyKey.lazyClassKeyName, CheckInPermissionsViewModelKeyModule.provide())
          .put(CheckInViewModelProvideLazyKey.lazyClassKeyName, CheckInViewModelKeyModule.provide())
          .put(CircleActionViewModelProvideLazyKey.lazyClassKeyName, CircleActionViewModelKeyModule.provide())
          .put(CircleArticleViewModelProvideLazyKey.lazyClassKeyName, CircleArticleViewModelKeyModule.provide())
          .put(CircleCommonViewModelProvideLazyKey.lazyClassKeyName, CircleCommonViewModelKeyModule.provide())
          .put(CircleDisplayListViewModelProvideLazyKey.lazyClassKeyName, CircleDisplayListViewModelKeyModule.provide())
          .put(CircleJoinedAllListModelProvideLazyKey.lazyClassKeyName, CircleJoinedAllListModelKeyModule.provide())
          .put(CircleListViewModelProvideLazyKey.lazyClassKeyName, CircleListViewModelKeyModule.provide())
          .put(CirclePlazaViewModelProvideLazyKey.lazyClassKeyName, CirclePlazaViewModelKeyModule.provide())
          .put(CircleRequestViewModelProvideLazyKey.lazyClassKeyName, CircleRequestViewModelKeyModule.provide())
          .put(CircleSearchViewModelProvideLazyKey.lazyClassKeyName, CircleSearchViewModelKeyModule.provide())
          .put(CircleSelectListViewModelProvideLazyKey.lazyClassKeyName, CircleSelectListViewModelKeyModule.provide())
          .put(CirclesLocalViewModelProvideLazyKey.lazyClassKeyName, CirclesLocalViewModelKeyModule.provide())
          .put(CirclesMineViewModelProvideLazyKey.lazyClassKeyName, CirclesMineViewModelKeyModule.provide())
          .put(DiscoverListViewModelProvideLazyKey.lazyClassKeyName, DiscoverListViewModelKeyModule.provide())
          .put(CommentDetailViewModelProvideLazyKey.lazyClassKeyName, CommentDetailViewModelKeyModule.provide())
          .put(CommentStateViewModelProvideLazyKey.lazyClassKeyName, CommentStateViewModelKeyModule.provide())
          .put(CommonViewModelProvideLazyKey.lazyClassKeyName, CommonViewModelKeyModule.provide())
          .put(CreateCircleViewModelProvideLazyKey.lazyClassKeyName, CreateCircleViewModelKeyModule.provide())
          .put(DiscoverViewModelProvideLazyKey.lazyClassKeyName, DiscoverViewModelKeyModule.provide())
          .put(DraftsViewModelProvideLazyKey.lazyClassKeyName, DraftsViewModelKeyModule.provide())
          .put(EditCircleViewModelProvideLazyKey.lazyClassKeyName, EditCircleViewModelKeyModule.provide())
          .put(EditProfileViewModelProvideLazyKey.lazyClassKeyName, EditProfileViewModelKeyModule.provide())
          .put(ExploreViewModelProvideLazyKey.lazyClassKeyName, ExploreViewModelKeyModule.provide())
          .put(ArticleEventsViewModelProvideLazyKey.lazyClassKeyName, ArticleEventsViewModelKeyModule.provide())
          .put(CommentEventsViewModelProvideLazyKey.lazyClassKeyName, CommentEventsViewModelKeyModule.provide())
          .put(StandaloneViewModelProvideLazyKey.lazyClassKeyName, StandaloneViewModelKeyModule.provide())
          .put(ProfileListViewModelProvideLazyKey.lazyClassKeyName, ProfileListViewModelKeyModule.provide())
          .put(ProfileSubListViewModelProvideLazyKey.lazyClassKeyName, ProfileSubListViewModelKeyModule.provide())
          .put(GalleryViewModelProvideLazyKey.lazyClassKeyName, GalleryViewModelKeyModule.provide())
          .put(HomeViewModelProvideLazyKey.lazyClassKeyName, HomeViewModelKeyModule.provide())
          .put(LanguageListViewModelProvideLazyKey.lazyClassKeyName, LanguageListViewModelKeyModule.provide())
          .put(ManageMembersViewModelProvideLazyKey.lazyClassKeyName, ManageMembersViewModelKeyModule.provide())
          .put(MedalDetailsViewModelProvideLazyKey.lazyClassKeyName, MedalDetailsViewModelKeyModule.provide())
          .put(MedalListViewModelProvideLazyKey.lazyClassKeyName, MedalListViewModelKeyModule.provide())
          .put(MedalSubListViewModelProvideLazyKey.lazyClassKeyName, MedalSubListViewModelKeyModule.provide())
          .put(MentionMembersViewModelProvideLazyKey.lazyClassKeyName, MentionMembersViewModelKeyModule.provide())
          .put(MessageSettingsViewModelProvideLazyKey.lazyClassKeyName, MessageSettingsViewModelKeyModule.provide())
          .put(MessageViewModelProvideLazyKey.lazyClassKeyName, MessageViewModelKeyModule.provide())
          .put(MomentViewModelProvideLazyKey.lazyClassKeyName, MomentViewModelKeyModule.provide())
          .put(OfficialGroupViewModelProvideLazyKey.lazyClassKeyName, OfficialGroupViewModelKeyModule.provide())
          .put(PointsHistoryViewModelProvideLazyKey.lazyClassKeyName, PointsHistoryViewModelKeyModule.provide())
          .put(PointsMallViewModelProvideLazyKey.lazyClassKeyName, PointsMallViewModelKeyModule.provide())
          .put(PollViewModelProvideLazyKey.lazyClassKeyName, PollViewModelKeyModule.provide())
          .put(PreviewViewModelProvideLazyKey.lazyClassKeyName, PreviewViewModelKeyModule.provide())
          .put(ProfileViewModelProvideLazyKey.lazyClassKeyName, ProfileViewModelKeyModule.provide())
          .put(SearchViewModelProvideLazyKey.lazyClassKeyName, SearchViewModelKeyModule.provide())
          .put(TopicSearchViewModelProvideLazyKey.lazyClassKeyName, TopicSearchViewModelKeyModule.provide())
          .put(SettingsAdvanceViewModelProvideLazyKey.lazyClassKeyName, SettingsAdvanceViewModelKeyModule.provide())
          .put(SocialViewModelProvideLazyKey.lazyClassKeyName, SocialViewModelKeyModule.provide())
          .put(StickerGridViewModelProvideLazyKey.lazyClassKeyName, StickerGridViewModelKeyModule.provide())
          .put(SystemMessageViewModelProvideLazyKey.lazyClassKeyName, SystemMessageViewModelKeyModule.provide())
          .put(TopicDetailViewModelProvideLazyKey.lazyClassKeyName, TopicDetailViewModelKeyModule.provide())
          .put(TopicListViewModelProvideLazyKey.lazyClassKeyName, TopicListViewModelKeyModule.provide())
          .put(TrendingViewModelProvideLazyKey.lazyClassKeyName, TrendingViewModelKeyModule.provide())
          .put(UserCommentViewModelProvideLazyKey.lazyClassKeyName, UserCommentViewModelKeyModule.provide())
          .put(UserContentViewModelProvideLazyKey.lazyClassKeyName, UserContentViewModelKeyModule.provide())
          .put(UserFavoriteViewModelProvideLazyKey.lazyClassKeyName, UserFavoriteViewModelKeyModule.provide())
          .put(UserListViewModelProvideLazyKey.lazyClassKeyName, UserListViewModelKeyModule.provide())
          .put(UserProfileViewModelProvideLazyKey.lazyClassKeyName, UserProfileViewModelKeyModule.provide())
          .put(UserReserveViewModelProvideLazyKey.lazyClassKeyName, UserReserveViewModelKeyModule.provide())
          .put(UserSearchViewModelProvideLazyKey.lazyClassKeyName, UserSearchViewModelKeyModule.provide())
          .put(UserViewModelProvideLazyKey.lazyClassKeyName, UserViewModelKeyModule.provide())
          .put(WallpaperDesignViewModelProvideLazyKey.lazyClassKeyName, WallpaperDesignViewModelKeyModule.provide())
          .put(WallpaperHomeViewModelProvideLazyKey.lazyClassKeyName, WallpaperHomeViewModelKeyModule.provide())
          .put(WallpaperResultViewModelProvideLazyKey.lazyClassKeyName, WallpaperResultViewModelKeyModule.provide())
          .build());
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Both the handle and the lifecycle are required. build() rejects a builder that is missing
      // either one.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Both checks run before construction, so a ViewModelCImpl never exists without its
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ViewModelCImpl extends ViewModelComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Every SwitchingProvider created in initialize..initialize4 receives this reference, so
     * providers resolve repositories and the handle from this instance only.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SavedStateHandle savedStateHandle;

    Provider<AiAssistAvatarViewModel> basicViewModelProvider;

    Provider<DefaultAppUpgradeRepository> defaultAppUpgradeRepositoryProvider;

    Provider<AppUpgradeViewModel> appUpgradeViewModelProvider;

    Provider<DefaultArticleRepository> defaultArticleRepositoryProvider;

    Provider<ArticleCommentViewModel> articleCommentViewModelProvider;

    Provider<ArticleSearchRepository> articleSearchRepositoryProvider;

    Provider<ArticleSearchPageViewModel> articleSearchPageViewModelProvider;

    Provider<DefaultPublisherRepository> defaultPublisherRepositoryProvider;

    Provider<DefaultCircleJoinedListRepository> defaultCircleJoinedListRepositoryProvider;

    Provider<ArticleViewModel> articleViewModelProvider;

    Provider<DefaultProfileRepository> defaultProfileRepositoryProvider;

    Provider<BlackListViewModel> blackListViewModelProvider;

    Provider<DefaultSocialRepository> defaultSocialRepositoryProvider;

    Provider<ChatViewModel> chatViewModelProvider;

    Provider<DefaultCheckInRepository> defaultCheckInRepositoryProvider;

    Provider<CheckInPermissionsViewModel> checkInPermissionsViewModelProvider;

    Provider<CheckInViewModel> checkInViewModelProvider;

    Provider<DefaultCircleRepository> defaultCircleRepositoryProvider;

    Provider<CircleActionViewModel> circleActionViewModelProvider;

    Provider<CircleArticleViewModel> circleArticleViewModelProvider;

    Provider<CircleCommonViewModel> circleCommonViewModelProvider;

    Provider<DefaultExploreRepository> defaultExploreRepositoryProvider;

    Provider<CircleDisplayListViewModel> circleDisplayListViewModelProvider;

    Provider<CircleJoinedAllListModel> circleJoinedAllListModelProvider;

    Provider<CircleListViewModel> circleListViewModelProvider;

    Provider<CirclePlazaViewModel> circlePlazaViewModelProvider;

    Provider<CircleRequestViewModel> circleRequestViewModelProvider;

    Provider<CircleSearchRepository> circleSearchRepositoryProvider;

    Provider<CircleSearchViewModel> circleSearchViewModelProvider;

    Provider<CircleSelectListViewModel> circleSelectListViewModelProvider;

    Provider<DefaultLocalCircleRepository> defaultLocalCircleRepositoryProvider;

    Provider<LocalCircleModel> circlesLocalViewModelProvider;

    Provider<CirclesMineViewModel> circlesMineViewModelProvider;

    Provider<DefaultDiscoverRepository> defaultDiscoverRepositoryProvider;

    Provider<CirclesViewModel> discoverListViewModelProvider;

    Provider<CommentDetailViewModel> commentDetailViewModelProvider;

    Provider<CommentViewModel> commentStateViewModelProvider;

    Provider<CommonViewModel> commonViewModelProvider;

    Provider<CreateCircleViewModel> createCircleViewModelProvider;

    Provider<DiscoverViewModel> discoverViewModelProvider;

    Provider<DraftsViewModel> draftsViewModelProvider;

    Provider<EditCircleViewModel> editCircleViewModelProvider;

    Provider<EditProfileViewModel> editProfileViewModelProvider;

    Provider<ExploreViewModel> exploreViewModelProvider;

    Provider<DefaultFollowedEventRepository> defaultFollowedEventRepositoryProvider;

    Provider<FollowedEventListFragment.Article.ArticleViewModel> followedEventArticleViewModelProvider;

    Provider<FollowedEventListFragment.Comment.CommentViewModel> followedEventCommentViewModelProvider;

    Provider<FollowedEventViewModel> standaloneViewModelProvider;

    Provider<FollowersViewModel> profileListViewModelProvider;

    Provider<FollowingViewModel> profileSubListViewModelProvider;

    Provider<GalleryViewModel> galleryViewModelProvider;

    Provider<DefaultHomeRepository> defaultHomeRepositoryProvider;

    Provider<HomeViewModel> homeViewModelProvider;

    Provider<LanguageListViewModel> languageListViewModelProvider;

    Provider<ManageMembersViewModel> manageMembersViewModelProvider;

    Provider<DefaultMedalRepository> defaultMedalRepositoryProvider;

    Provider<MedalDetailsViewModel> medalDetailsViewModelProvider;

    Provider<MedalListViewModel> medalListViewModelProvider;

    Provider<MedalSubListViewModel> medalSubListViewModelProvider;

    Provider<DefaultMentionHistoryRepository> defaultMentionHistoryRepositoryProvider;

    Provider<MentionMembersViewModel> mentionMembersViewModelProvider;

    Provider<MessageSettingsViewModel> messageSettingsViewModelProvider;

    Provider<MessageViewModel> messageViewModelProvider;

    Provider<MomentViewModel> momentViewModelProvider;

    Provider<DefaultOfficialGroupRepository> defaultOfficialGroupRepositoryProvider;

    Provider<OfficialGroupViewModel> officialGroupViewModelProvider;

    Provider<DefaultPointsRepository> defaultPointsRepositoryProvider;

    Provider<PointsHistoryViewModel> pointsHistoryViewModelProvider;

    Provider<PointsMallViewModel> pointsMallViewModelProvider;

    Provider<PollViewModel> pollViewModelProvider;

    Provider<PreviewViewModel> previewViewModelProvider;

    Provider<ProfileViewModel> profileViewModelProvider;

    Provider<DatastoreSearchHistoryRepository> datastoreSearchHistoryRepositoryProvider;

    /**
     * This is search.ui.viewmodels.SearchViewModel, built by case 72. The imported SearchViewModel
     * on searchViewModelProvider is the topic one, built by case 74. Both are needed because the
     * two classes share a simple name.
     */
    Provider<com.oplus.community.search.ui.viewmodels.SearchViewModel> uiSearchViewModelProvider;

    Provider<DefaultTopicRepository> defaultTopicRepositoryProvider;

    Provider<SearchViewModel> searchViewModelProvider;

    Provider<SettingsAdvanceViewModel> settingsAdvanceViewModelProvider;

    Provider<SocialViewModel> socialViewModelProvider;

    Provider<DefaultStickerRepository> defaultStickerRepositoryProvider;

    Provider<StickerGridViewModel> stickerGridViewModelProvider;

    Provider<SystemMessageViewModel> systemMessageViewModelProvider;

    Provider<TopicDetailViewModel> topicDetailViewModelProvider;

    Provider<TopicListViewModel> topicListViewModelProvider;

    Provider<DatastoreSearchTrendRepository> datastoreSearchTrendRepositoryProvider;

    Provider<TrendingViewModel> trendingViewModelProvider;

    Provider<DefaultUserCommentRepository> defaultUserCommentRepositoryProvider;

    Provider<UserCommentViewModel> userCommentViewModelProvider;

    Provider<DefaultSimpleArticleRepository> defaultSimpleArticleRepositoryProvider;

    Provider<UserContentViewModel> userContentViewModelProvider;

    Provider<UserFavoriteViewModel> userFavoriteViewModelProvider;

    Provider<UserListViewModel> userListViewModelProvider;

    Provider<UserProfileViewModel> userProfileViewModelProvider;

    Provider<UserReserveViewModel> userReserveViewModelProvider;

    Provider<UserSearchRepository> userSearchRepositoryProvider;

    Provider<UserSearchViewModel> userSearchViewModelProvider;

    Provider<UserViewModel> userViewModelProvider;

    Provider<DefaultWallpaperRepository> defaultWallpaperRepositoryProvider;

    Provider<WallpaperDesignViewModel> wallpaperDesignViewModelProvider;

    Provider<WallpaperHomeViewModel> wallpaperHomeViewModelProvider;

    Provider<WallpaperResultViewModel> wallpaperResultViewModelProvider;

    ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // All four initialize steps must finish before any provider's get() is called.
      // SwitchingProvider.get reads sibling fields such as defaultCircleRepositoryProvider at call
      // time, so a get() during construction would meet a null field. The work is split over four
      // methods only to keep each method small. Order within and between them does not matter,
      // because nothing is fetched while the fields are being set.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);
      initialize4(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * This static accessor gives the nested SwitchingProvider access to the private handle. Cases
     * 3, 19, 36, 41, 48 and the others that pass it all receive the single handle supplied when
     * this component was built, never a copy made per call.
     */
    static SavedStateHandle savedStateHandle(ViewModelCImpl instance) {
      return instance.savedStateHandle;
    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Providers for view models stay bare, so every get() returns a fresh instance.
      this.basicViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
      // Repositories are wrapped in DoubleCheck.provider, while the view models next to them are
      // left bare. A bare SwitchingProvider builds a new object on every get(). So view models
      // created from this ViewModelCImpl share one repository of each kind, for example
      // DefaultArticleRepository in cases 3, 19 and 20.
      this.defaultAppUpgradeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultAppUpgradeRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 2));
      this.appUpgradeViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.defaultArticleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultArticleRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 4));
      this.articleCommentViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.articleSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ArticleSearchRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 6));
      this.articleSearchPageViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.defaultPublisherRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultPublisherRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 8));
      this.defaultCircleJoinedListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultCircleJoinedListRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 9));
      this.articleViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.defaultProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultProfileRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 11));
      this.blackListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.defaultSocialRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultSocialRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 13));
      this.chatViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.defaultCheckInRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultCheckInRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 15));
      this.checkInPermissionsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.checkInViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.defaultCircleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultCircleRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 18));
      this.circleActionViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.circleArticleViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.circleCommonViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.defaultExploreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultExploreRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 22));
      this.circleDisplayListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.circleJoinedAllListModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.circleListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.circlePlazaViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.circleRequestViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.circleSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CircleSearchRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 28));
      this.circleSearchViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.circleSelectListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.defaultLocalCircleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultLocalCircleRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 31));
      this.circlesLocalViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.circlesMineViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.defaultDiscoverRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultDiscoverRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 34));
      this.discoverListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.commentDetailViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.commentStateViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.commonViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.createCircleViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.discoverViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.draftsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.editCircleViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.editProfileViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.exploreViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.defaultFollowedEventRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultFollowedEventRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 45));
      this.followedEventArticleViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.followedEventCommentViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.standaloneViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.profileListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.profileSubListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 49);
    }

    private void initialize3(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.galleryViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.defaultHomeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultHomeRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 52));
      this.homeViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.languageListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.manageMembersViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.defaultMedalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultMedalRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 56));
      this.medalDetailsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.medalListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.medalSubListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.defaultMentionHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultMentionHistoryRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 60));
      this.mentionMembersViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.messageSettingsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.messageViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.momentViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 63);
      this.defaultOfficialGroupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultOfficialGroupRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 65));
      this.officialGroupViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.defaultPointsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultPointsRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 67));
      this.pointsHistoryViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 66);
      this.pointsMallViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 68);
      this.pollViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 69);
      this.previewViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 70);
      this.profileViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 71);
      this.datastoreSearchHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DatastoreSearchHistoryRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 73));
      this.uiSearchViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 72);
      this.defaultTopicRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultTopicRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 75));
    }

    private void initialize4(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.searchViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 74);
      this.settingsAdvanceViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 76);
      this.socialViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 77);
      this.defaultStickerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultStickerRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 79));
      this.stickerGridViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 78);
      this.systemMessageViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 80);
      this.topicDetailViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 81);
      this.topicListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 82);
      this.datastoreSearchTrendRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DatastoreSearchTrendRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 84));
      this.trendingViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 83);
      this.defaultUserCommentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultUserCommentRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 86));
      this.userCommentViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 85);
      this.defaultSimpleArticleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultSimpleArticleRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 88));
      this.userContentViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 87);
      this.userFavoriteViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 89);
      this.userListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 90);
      this.userProfileViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 91);
      this.userReserveViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 92);
      this.userSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserSearchRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 94));
      this.userSearchViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 93);
      this.userViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 95);
      this.defaultWallpaperRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultWallpaperRepository>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 97));
      this.wallpaperDesignViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 96);
      this.wallpaperHomeViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 98);
      this.wallpaperResultViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 99);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Key and provider must describe the same class. Note the crossover:
      // SearchViewModelBindsLazyKey maps to uiSearchViewModelProvider
      // (search.ui.viewmodels.SearchViewModel), and TopicSearchViewModelBindsLazyKey maps to
      // searchViewModelProvider (topic.ui.viewmodels.SearchViewModel). Swapping them would hand
      // the wrong view model type to the caller. The 73 entries here must stay in step with the 73
      // keys in ActivityCImpl.getViewModelKeys.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(((ImmutableMap.Builder) ImmutableMap.builderWithExpectedSize(73))
          .put(BasicViewModelBindsLazyKey.lazyClassKeyName, basicViewModelProvider)
          .put(AppUpgradeViewModelBindsLazyKey.lazyClassKeyName, appUpgradeViewModelProvider)
          .put(ArticleCommentViewModelBindsLazyKey.lazyClassKeyName, articleCommentViewModelProvider)
          .put(ArticleSearchPageViewModelBindsLazyKey.lazyClassKeyName, articleSearchPageViewModelProvider)
          .put(ArticleViewModelBindsLazyKey.lazyClassKeyName, articleViewModelProvider)
          .put(BlackListViewModelBindsLazyKey.lazyClassKeyName, blackListViewModelProvider)
          .put(ChatViewModelBindsLazyKey.lazyClassKeyName, chatViewModelProvider)
          .put(CheckInPermissionsViewModelBindsLazyKey.lazyClassKeyName, checkInPermissionsViewModelProvider)
          .put(CheckInViewModelBindsLazyKey.lazyClassKeyName, checkInViewModelProvider)
          .put(CircleActionViewModelBindsLazyKey.lazyClassKeyName, circleActionViewModelProvider)
          .put(CircleArticleViewModelBindsLazyKey.lazyClassKeyName, circleArticleViewModelProvider)
          .put(CircleCommonViewModelBindsLazyKey.lazyClassKeyName, circleCommonViewModelProvider)
          .put(CircleDisplayListViewModelBindsLazyKey.lazyClassKeyName, circleDisplayListViewModelProvider)
          .put(CircleJoinedAllListModelBindsLazyKey.lazyClassKeyName, circleJoinedAllListModelProvider)
          .put(CircleListViewModelBindsLazyKey.lazyClassKeyName, circleListViewModelProvider)
          .put(CirclePlazaViewModelBindsLazyKey.lazyClassKeyName, circlePlazaViewModelProvider)
          .put(CircleRequestViewModelBindsLazyKey.lazyClassKeyName, circleRequestViewModelProvider)
          .put(CircleSearchViewModelBindsLazyKey.lazyClassKeyName, circleSearchViewModelProvider)
          .put(CircleSelectListViewModelBindsLazyKey.lazyClassKeyName, circleSelectListViewModelProvider)
          .put(CirclesLocalViewModelBindsLazyKey.lazyClassKeyName, circlesLocalViewModelProvider)
          .put(CirclesMineViewModelBindsLazyKey.lazyClassKeyName, circlesMineViewModelProvider)
          .put(DiscoverListViewModelBindsLazyKey.lazyClassKeyName, discoverListViewModelProvider)
          .put(CommentDetailViewModelBindsLazyKey.lazyClassKeyName, commentDetailViewModelProvider)
          .put(CommentStateViewModelBindsLazyKey.lazyClassKeyName, commentStateViewModelProvider)
          .put(CommonViewModelBindsLazyKey.lazyClassKeyName, commonViewModelProvider)
          .put(CreateCircleViewModelBindsLazyKey.lazyClassKeyName, createCircleViewModelProvider)
          .put(DiscoverViewModelBindsLazyKey.lazyClassKeyName, discoverViewModelProvider)
          .put(DraftsViewModelBindsLazyKey.lazyClassKeyName, draftsViewModelProvider)
          .put(EditCircleViewModelBindsLazyKey.lazyClassKeyName, editCircleViewModelProvider)
          .put(EditProfileViewModelBindsLazyKey.lazyClassKeyName, editProfileViewModelProvider)
          .put(ExploreViewModelBindsLazyKey.lazyClassKeyName, exploreViewModelProvider)
          .put(ArticleEventsViewModelBindsLazyKey.lazyClassKeyName, followedEventArticleViewModelProvider)
          .put(CommentEventsViewModelBindsLazyKey.lazyClassKeyName, followedEventCommentViewModelProvider)
          .put(StandaloneViewModelBindsLazyKey.lazyClassKeyName, standaloneViewModelProvider)
          .put(ProfileListViewModelBindsLazyKey.lazyClassKeyName, profileListViewModelProvider)
          .put(ProfileSubListViewModelBindsLazyKey.lazyClassKeyName, profileSubListViewModelProvider)
          .put(GalleryViewModelBindsLazyKey.lazyClassKeyName, galleryViewModelProvider)
          .put(HomeViewModelBindsLazyKey.lazyClassKeyName, homeViewModelProvider)
          .put(LanguageListViewModelBindsLazyKey.lazyClassKeyName, languageListViewModelProvider)
          .put(ManageMembersViewModelBindsLazyKey.lazyClassKeyName, manageMembersViewModelProvider)
          .put(MedalDetailsViewModelBindsLazyKey.lazyClassKeyName, medalDetailsViewModelProvider)
          .put(MedalListViewModelBindsLazyKey.lazyClassKeyName, medalListViewModelProvider)
          .put(MedalSubListViewModelBindsLazyKey.lazyClassKeyName, medalSubListViewModelProvider)
          .put(MentionMembersViewModelBindsLazyKey.lazyClassKeyName, mentionMembersViewModelProvider)
          .put(MessageSettingsViewModelBindsLazyKey.lazyClassKeyName, messageSettingsViewModelProvider)
          .put(MessageViewModelBindsLazyKey.lazyClassKeyName, messageViewModelProvider)
          .put(MomentViewModelBindsLazyKey.lazyClassKeyName, momentViewModelProvider)
          .put(OfficialGroupViewModelBindsLazyKey.lazyClassKeyName, officialGroupViewModelProvider)
          .put(PointsHistoryViewModelBindsLazyKey.lazyClassKeyName, pointsHistoryViewModelProvider)
          .put(PointsMallViewModelBindsLazyKey.lazyClassKeyName, pointsMallViewModelProvider)
          .put(PollViewModelBindsLazyKey.lazyClassKeyName, pollViewModelProvider)
          .put(PreviewViewModelBindsLazyKey.lazyClassKeyName, previewViewModelProvider)
          .put(ProfileViewModelBindsLazyKey.lazyClassKeyName, profileViewModelProvider)
          .put(SearchViewModelBindsLazyKey.lazyClassKeyName, uiSearchViewModelProvider)
          .put(TopicSearchViewModelBindsLazyKey.lazyClassKeyName, searchViewModelProvider)
          .put(SettingsAdvanceViewModelBindsLazyKey.lazyClassKeyName, settingsAdvanceViewModelProvider)
          .put(SocialViewModelBindsLazyKey.lazyClassKeyName, socialViewModelProvider)
          .put(StickerGridViewModelBindsLazyKey.lazyClassKeyName, stickerGridViewModelProvider)
          .put(SystemMessageViewModelBindsLazyKey.lazyClassKeyName, systemMessageViewModelProvider)
          .put(TopicDetailViewModelBindsLazyKey.lazyClassKeyName, topicDetailViewModelProvider)
          .put(TopicListViewModelBindsLazyKey.lazyClassKeyName, topicListViewModelProvider)
          .put(TrendingViewModelBindsLazyKey.lazyClassKeyName, trendingViewModelProvider)
          .put(UserCommentViewModelBindsLazyKey.lazyClassKeyName, userCommentViewModelProvider)
          .put(UserContentViewModelBindsLazyKey.lazyClassKeyName, userContentViewModelProvider)
          .put(UserFavoriteViewModelBindsLazyKey.lazyClassKeyName, userFavoriteViewModelProvider)
          .put(UserListViewModelBindsLazyKey.lazyClassKeyName, userListViewModelProvider)
          .put(UserProfileViewModelBindsLazyKey.lazyClassKeyName, userProfileViewModelProvider)
          .put(UserReserveViewModelBindsLazyKey.lazyClassKeyName, userReserveViewModelProvider)
          .put(UserSearchViewModelBindsLazyKey.lazyClassKeyName, userSearchViewModelProvider)
          .put(UserViewModelBindsLazyKey.lazyClassKeyName, userViewModelProvider)
          .put(WallpaperDesignViewModelBindsLazyKey.lazyClassKeyName, wallpaperDesignViewModelProvider)
          .put(WallpaperHomeViewModelBindsLazyKey.lazyClassKeyName, wallpaperHomeViewModelProvider)
          .put(WallpaperResultViewModelBindsLazyKey.lazyClassKeyName, wallpaperResultViewModelProvider)
          .build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // The map is empty, so no view model here is created with assisted injection. Every class is
      // built only from the map in getHiltViewModelMap.
      return ImmutableMap.of();
    }

    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects which binding get() builds. It must be one of the case labels below.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Each id must match both the id passed where the field is set in initialize..initialize4
        // and the generic type of that field. The (T) cast is unchecked, so a wrong id only fails
        // later, with a ClassCastException at the caller. An id with no case throws
        // AssertionError. Even ids are not special: view models and their repositories simply take
        // neighbouring numbers, for example 1 (AppUpgradeViewModel) and 2
        // (DefaultAppUpgradeRepository).
        switch (id) {
          case 0:
          return (T) new AiAssistAvatarViewModel();

          case 1: // com.oplus.community.appupgrade.viewmodel.AppUpgradeViewModel 
          return (T) new AppUpgradeViewModel(viewModelCImpl.defaultAppUpgradeRepositoryProvider.get());

          case 2: // com.oplus.community.appupgrade.repository.DefaultAppUpgradeRepository 
          return (T) new DefaultAppUpgradeRepository();

          case 3: // com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel 
          return (T) new ArticleCommentViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultArticleRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 4: // com.oplus.community.circle.repository.DefaultArticleRepository 
          return (T) new DefaultArticleRepository();

          case 5: // com.oplus.community.search.ui.viewmodels.ArticleSearchPageViewModel 
          return (T) new ArticleSearchPageViewModel(viewModelCImpl.articleSearchRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 6: // com.oplus.community.search.repository.ArticleSearchRepository 
          return (T) new ArticleSearchRepository();

          case 7: // com.oplus.community.publisher.viewmodel.ArticleViewModel 
          // publisherDaoProvider is application-wide, while the two repositories are cached per
          // ViewModelCImpl. MomentViewModel (63) and PollViewModel (69) take the same set of
          // arguments.
          return (T) new ArticleViewModel(appComponentImpl.publisherDaoProvider.get(), viewModelCImpl.defaultPublisherRepositoryProvider.get(), viewModelCImpl.defaultCircleJoinedListRepositoryProvider.get());

          case 8: // com.oplus.community.publisher.repository.DefaultPublisherRepository 
          return (T) new DefaultPublisherRepository();

          case 9: // com.oplus.community.data.repository.DefaultCircleJoinedListRepository 
          return (T) new DefaultCircleJoinedListRepository();

          case 10: // com.oplus.community.profile.ui.viewmodels.BlackListViewModel 
          return (T) new BlackListViewModel(viewModelCImpl.defaultProfileRepositoryProvider.get());

          case 11: // com.oplus.community.profile.repository.DefaultProfileRepository 
          // DefaultProfileRepository is cached per ViewModelCImpl, but the UserDao underneath it
          // is application-wide.
          return (T) new DefaultProfileRepository(appComponentImpl.userDaoProvider.get());

          case 12: // com.oplus.community.social.viewmodel.ChatViewModel 
          return (T) new ChatViewModel(viewModelCImpl.defaultSocialRepositoryProvider.get(), appComponentImpl.defaultImageRepositoryProvider.get());

          case 13: // com.oplus.community.social.repository.DefaultSocialRepository 
          // SocialApiFactory.provide() is called each time a DefaultSocialRepository is built.
          // Because the repository provider is cached, that happens once per ViewModelCImpl.
          return (T) new DefaultSocialRepository(SocialApiFactory.provide());

          case 14: // com.oplus.reward.ui.checkin.CheckInPermissionsViewModel 
          return (T) new CheckInPermissionsViewModel(viewModelCImpl.defaultCheckInRepositoryProvider.get());

          case 15: // com.oplus.reward.repository.DefaultCheckInRepository 
          return (T) new DefaultCheckInRepository();

          case 16: // com.oplus.reward.ui.checkin.CheckInViewModel 
          return (T) new CheckInViewModel(viewModelCImpl.defaultCheckInRepositoryProvider.get());

          case 17: // com.oplus.community.circle.ui.viewmodel.CircleActionViewModel 
          return (T) new CircleActionViewModel(viewModelCImpl.defaultCircleRepositoryProvider.get());

          case 18: // com.oplus.community.circle.repository.DefaultCircleRepository 
          return (T) new DefaultCircleRepository();

          case 19: // com.oplus.community.circle.ui.viewmodel.CircleArticleViewModel 
          return (T) new CircleArticleViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultArticleRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 20: // com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel 
          return (T) new CircleCommonViewModel(viewModelCImpl.defaultCircleRepositoryProvider.get(), viewModelCImpl.defaultArticleRepositoryProvider.get(), appComponentImpl.userDaoProvider.get());

          case 21: // com.oplus.community.circle.ui.viewmodel.CircleDisplayListViewModel 
          return (T) new CircleDisplayListViewModel(viewModelCImpl.defaultExploreRepositoryProvider.get());

          case 22: // com.oplus.community.circle.repository.home.DefaultExploreRepository 
          return (T) new DefaultExploreRepository();

          case 23: // com.oplus.community.circle.ui.viewmodel.CircleJoinedAllListModel 
          return (T) new CircleJoinedAllListModel(viewModelCImpl.defaultCircleJoinedListRepositoryProvider.get());

          case 24: // com.oplus.community.circle.ui.viewmodel.CircleListViewModel 
          return (T) new CircleListViewModel(viewModelCImpl.defaultCircleRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 25: // com.oplus.community.circle.ui.viewmodel.CirclePlazaViewModel 
          // circleCacheSource() is evaluated each time this case runs, so every
          // CirclePlazaViewModel gets its own cache source over the shared CircleDao.
          return (T) new CirclePlazaViewModel(viewModelCImpl.defaultCircleRepositoryProvider.get(), appComponentImpl.circleCacheSource());

          case 26: // com.oplus.community.circle.ui.viewmodel.CircleRequestViewModel 
          return (T) new CircleRequestViewModel(viewModelCImpl.defaultCircleRepositoryProvider.get());

          case 27:
          return (T) new CircleSearchViewModel(viewModelCImpl.circleSearchRepositoryProvider.get());

          case 28: // com.oplus.community.search.repository.CircleSearchRepository 
          return (T) new CircleSearchRepository();

          case 29: // com.oplus.community.publisher.viewmodel.CircleSelectListViewModel 
          return (T) new CircleSelectListViewModel(viewModelCImpl.defaultCircleJoinedListRepositoryProvider.get());

          case 30:
          return (T) new LocalCircleModel(viewModelCImpl.defaultLocalCircleRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 31: // com.oplus.community.circle.repository.DefaultLocalCircleRepository 
          return (T) new DefaultLocalCircleRepository();

          case 32: // com.oplus.community.circle.ui.viewmodel.CirclesMineViewModel 
          return (T) new CirclesMineViewModel(viewModelCImpl.defaultCircleJoinedListRepositoryProvider.get(), viewModelCImpl.defaultExploreRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 33:
          return (T) new CirclesViewModel(viewModelCImpl.defaultDiscoverRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 34: // com.oplus.community.circle.repository.DefaultDiscoverRepository 
          return (T) new DefaultDiscoverRepository();

          case 35: // com.oplus.community.circle.ui.viewmodel.CommentDetailViewModel 
          return (T) new CommentDetailViewModel(viewModelCImpl.defaultCircleRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 36:
          return (T) new CommentViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl));

          case 37: // com.oplus.community.data.viewmodel.CommonViewModel 
          return (T) new CommonViewModel(appComponentImpl.defaultCommonRepositoryProvider.get());

          case 38: // com.oplus.community.circle.ui.viewmodel.CreateCircleViewModel 
          return (T) new CreateCircleViewModel(viewModelCImpl.defaultCircleRepositoryProvider.get(), appComponentImpl.defaultImageRepositoryProvider.get());

          case 39: // com.oplus.community.circle.ui.viewmodel.DiscoverViewModel 
          return (T) new DiscoverViewModel(viewModelCImpl.defaultLocalCircleRepositoryProvider.get(), viewModelCImpl.defaultDiscoverRepositoryProvider.get());

          case 40: // com.oplus.community.profile.ui.viewmodels.DraftsViewModel 
          return (T) new DraftsViewModel(viewModelCImpl.defaultProfileRepositoryProvider.get());

          case 41: // com.oplus.community.circle.ui.viewmodel.EditCircleViewModel 
          return (T) new EditCircleViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultCircleRepositoryProvider.get(), appComponentImpl.defaultImageRepositoryProvider.get());

          case 42: // com.oplus.community.profile.ui.viewmodels.EditProfileViewModel 
          return (T) new EditProfileViewModel(viewModelCImpl.defaultProfileRepositoryProvider.get(), appComponentImpl.defaultImageRepositoryProvider.get(), appComponentImpl.userDaoProvider.get());

          case 43: // com.oplus.community.circle.ui.viewmodel.ExploreViewModel 
          return (T) new ExploreViewModel(viewModelCImpl.defaultExploreRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 44:
          // The ArticleEventsViewModel here (44) and the CommentEventsViewModel (46) share one
          // cached DefaultFollowedEventRepository.
          return (T) new FollowedEventListFragment.Article.ArticleViewModel(viewModelCImpl.defaultFollowedEventRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 45: // com.oplus.community.circle.repository.DefaultFollowedEventRepository 
          return (T) new DefaultFollowedEventRepository();

          case 46:
          return (T) new FollowedEventListFragment.Comment.CommentViewModel(viewModelCImpl.defaultFollowedEventRepositoryProvider.get());

          case 47:
          return (T) new FollowedEventViewModel();

          case 48:
          return (T) new FollowersViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultProfileRepositoryProvider.get());

          case 49:
          return (T) new FollowingViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultProfileRepositoryProvider.get());

          case 50: // com.oplus.microfiche.ui.gallery.GalleryViewModel 
          // The Context comes from the application module, not from an activity, so this view
          // model never holds an activity context. Cases 70 and 99 follow the same rule.
          return (T) new GalleryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)), ViewModelCImpl.savedStateHandle(viewModelCImpl));

          case 51: // com.oplus.community.circle.ui.viewmodel.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.defaultHomeRepositoryProvider.get());

          case 52: // com.oplus.community.circle.repository.home.DefaultHomeRepository 
          return (T) new DefaultHomeRepository();

          case 53: // com.oplus.community.profile.ui.viewmodels.LanguageListViewModel 
          return (T) new LanguageListViewModel();

          case 54: // com.oplus.community.circle.ui.viewmodel.ManageMembersViewModel 
          return (T) new ManageMembersViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultCircleRepositoryProvider.get());

          case 55: // com.oplus.reward.ui.medal.MedalDetailsViewModel 
          return (T) new MedalDetailsViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultMedalRepositoryProvider.get());

          case 56: // com.oplus.reward.repository.DefaultMedalRepository 
          return (T) new DefaultMedalRepository();

          case 57: // com.oplus.reward.ui.medal.MedalListViewModel 
          return (T) new MedalListViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultMedalRepositoryProvider.get());

          case 58:
          return (T) new MedalSubListViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultMedalRepositoryProvider.get());

          case 59: // com.oplus.community.circle.ui.viewmodel.MentionMembersViewModel 
          return (T) new MentionMembersViewModel(viewModelCImpl.defaultCircleRepositoryProvider.get(), viewModelCImpl.defaultMentionHistoryRepositoryProvider.get());

          case 60: // com.oplus.community.circle.repository.DefaultMentionHistoryRepository 
          // The mention history repository is cached per ViewModelCImpl and is built on the shared
          // MentionHistoryDao.
          return (T) new DefaultMentionHistoryRepository(appComponentImpl.mentionHistoryDaoProvider.get());

          case 61: // com.oplus.community.profile.ui.viewmodels.MessageSettingsViewModel 
          return (T) new MessageSettingsViewModel(viewModelCImpl.defaultProfileRepositoryProvider.get());

          case 62: // com.oplus.community.social.viewmodel.MessageViewModel 
          return (T) new MessageViewModel(viewModelCImpl.defaultSocialRepositoryProvider.get());

          case 63: // com.oplus.community.publisher.viewmodel.MomentViewModel 
          return (T) new MomentViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), appComponentImpl.publisherDaoProvider.get(), viewModelCImpl.defaultPublisherRepositoryProvider.get(), viewModelCImpl.defaultCircleJoinedListRepositoryProvider.get());

          case 64: // com.oplus.community.profile.ui.viewmodels.OfficialGroupViewModel 
          return (T) new OfficialGroupViewModel(viewModelCImpl.defaultOfficialGroupRepositoryProvider.get());

          case 65: // com.oplus.community.profile.repository.DefaultOfficialGroupRepository 
          return (T) new DefaultOfficialGroupRepository();

          case 66: // com.oplus.reward.ui.history.PointsHistoryViewModel 
          return (T) new PointsHistoryViewModel(viewModelCImpl.defaultPointsRepositoryProvider.get());

          case 67: // com.oplus.reward.repository.DefaultPointsRepository 
          return (T) new DefaultPointsRepository();

          case 68: // com.oplus.reward.ui.PointsMallViewModel 
          return (T) new PointsMallViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultPointsRepositoryProvider.get());

          case 69: // com.oplus.community.publisher.viewmodel.PollViewModel 
          return (T) new PollViewModel(appComponentImpl.publisherDaoProvider.get(), viewModelCImpl.defaultPublisherRepositoryProvider.get(), viewModelCImpl.defaultCircleJoinedListRepositoryProvider.get());

          case 70:
          return (T) new PreviewViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)), ViewModelCImpl.savedStateHandle(viewModelCImpl));

          case 71: // com.oplus.community.profile.ui.viewmodels.ProfileViewModel 
          return (T) new ProfileViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultProfileRepositoryProvider.get(), appComponentImpl.userDaoProvider.get());

          case 72: // com.oplus.community.search.ui.viewmodels.SearchViewModel 
          // This is the search.ui SearchViewModel, with its fully qualified name because it
          // clashes with the imported topic SearchViewModel. It shares the datastore search
          // history repository with cases 74 and 83.
          return (T) new com.oplus.community.search.ui.viewmodels.SearchViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.datastoreSearchHistoryRepositoryProvider.get());

          case 73: // com.oplus.community.search.history.repository.DatastoreSearchHistoryRepository 
          return (T) new DatastoreSearchHistoryRepository();

          case 74: // com.oplus.community.topic.ui.viewmodels.SearchViewModel 
          // This is the topic SearchViewModel. Its key in the map is
          // TopicSearchViewModelBindsLazyKey.
          return (T) new SearchViewModel(viewModelCImpl.datastoreSearchHistoryRepositoryProvider.get(), viewModelCImpl.defaultTopicRepositoryProvider.get());

          case 75: // com.oplus.community.topic.repository.DefaultTopicRepository 
          return (T) new DefaultTopicRepository();

          case 76: // com.oplus.community.publisher.viewmodel.SettingsAdvanceViewModel 
          return (T) new SettingsAdvanceViewModel();

          case 77: // com.oplus.community.social.viewmodel.SocialViewModel 
          return (T) new SocialViewModel(viewModelCImpl.defaultSocialRepositoryProvider.get());

          case 78: // com.oplus.community.sticker.ui.viewmodels.StickerGridViewModel 
          return (T) new StickerGridViewModel(viewModelCImpl.defaultStickerRepositoryProvider.get());

          case 79: // com.oplus.community.sticker.repository.DefaultStickerRepository 
          return (T) new DefaultStickerRepository();

          case 80: // com.oplus.community.social.viewmodel.SystemMessageViewModel 
          return (T) new SystemMessageViewModel(viewModelCImpl.defaultSocialRepositoryProvider.get());

          case 81: // com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel 
          return (T) new TopicDetailViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultTopicRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 82: // com.oplus.community.topic.ui.viewmodels.TopicListViewModel 
          return (T) new TopicListViewModel(viewModelCImpl.defaultTopicRepositoryProvider.get());

          case 83: // com.oplus.community.search.ui.viewmodels.TrendingViewModel 
          // This shares the search history repository cached in this ViewModelCImpl with both
          // SearchViewModel cases.
          return (T) new TrendingViewModel(viewModelCImpl.datastoreSearchTrendRepositoryProvider.get(), viewModelCImpl.datastoreSearchHistoryRepositoryProvider.get());

          case 84: // com.oplus.community.search.repository.DatastoreSearchTrendRepository 
          return (T) new DatastoreSearchTrendRepository();

          case 85: // com.oplus.community.profile.ui.viewmodels.UserCommentViewModel 
          return (T) new UserCommentViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultUserCommentRepositoryProvider.get());

          case 86: // com.oplus.community.profile.repository.DefaultUserCommentRepository 
          return (T) new DefaultUserCommentRepository();

          case 87: // com.oplus.community.profile.ui.fragment.UserContentViewModel 
          return (T) new UserContentViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultSimpleArticleRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 88: // com.oplus.community.profile.repository.DefaultSimpleArticleRepository 
          return (T) new DefaultSimpleArticleRepository();

          case 89:
          return (T) new UserFavoriteViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultSimpleArticleRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 90: // com.oplus.community.circle.ui.viewmodel.UserListViewModel 
          return (T) new UserListViewModel();

          case 91: // com.oplus.community.profile.ui.viewmodels.UserProfileViewModel 
          return (T) new UserProfileViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultProfileRepositoryProvider.get());

          case 92: // com.oplus.community.profile.ui.fragment.UserReserveViewModel 
          return (T) new UserReserveViewModel(ViewModelCImpl.savedStateHandle(viewModelCImpl), viewModelCImpl.defaultSimpleArticleRepositoryProvider.get(), appComponentImpl.defaultCommonRepositoryProvider.get());

          case 93:
          return (T) new UserSearchViewModel(viewModelCImpl.userSearchRepositoryProvider.get());

          case 94: // com.oplus.community.search.repository.UserSearchRepository 
          return (T) new UserSearchRepository();

          case 95: // com.oplus.community.account.viewmodel.UserViewModel 
          // This is a new repository for every UserViewModel, through getDefaultUserRepository. It
          // is not a provider field.
          return (T) new UserViewModel(appComponentImpl.getDefaultUserRepository());

          case 96: // com.oplus.community.wallpaper.ui.fragment.WallpaperDesignViewModel 
          return (T) new WallpaperDesignViewModel(viewModelCImpl.defaultWallpaperRepositoryProvider.get(), ViewModelCImpl.savedStateHandle(viewModelCImpl));

          case 97: // com.oplus.community.wallpaper.repository.DefaultWallpaperRepository 
          return (T) new DefaultWallpaperRepository();

          case 98: // com.oplus.community.wallpaper.ui.fragment.WallpaperHomeViewModel 
          return (T) new WallpaperHomeViewModel(viewModelCImpl.defaultWallpaperRepositoryProvider.get());

          case 99: // com.oplus.community.wallpaper.ui.fragment.WallpaperResultViewModel 
          return (T) new WallpaperResultViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)), ViewModelCImpl.savedStateHandle(viewModelCImpl));

          // This is reached only for an id that no field was set up with.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // The holder is required. A missing or null holder fails in the setter or in build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(appComponentImpl, savedStateHandleHolder);
    }
  }

  private static final class ActivityRetainedCImpl extends ActivityRetainedComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    ActivityRetainedCImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(savedStateHandleHolderParam);

    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The retained lifecycle is cached per ActivityRetainedCImpl. getActivityRetainedLifecycle
      // therefore returns the same object for every call on one retained component.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Only id 0 exists in this component. Any other id fails with AssertionError.
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ServiceCBuilder implements ServiceComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private Service service;

    private ServiceCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceCBuilder service(Service s) {
      // The service must be non-null and must be set before build().
      this.service = Preconditions.checkNotNull(s);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(appComponentImpl, service);
    }
  }

  private static final class ServiceCImpl extends ServiceComponent {
    private final AppComponentImpl appComponentImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;


    }
  }

  private static final class AppComponentImpl extends AppComponent {
    /**
     * Passed to SwitchingProvider and to the child builders, so that every component in the tree
     * shares this application graph.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final ApplicationContextModule appModule;

    Provider<AppConfigHolder2> contextHelperProvider;

    Provider<AppDatabase> appDatabaseProvider;

    Provider<UserDao> userDaoProvider;

    Provider<ProxyCacheServer> appHelperProvider;

    Provider<CoroutineScope> globalStoreProvider;

    Provider<DefaultGlobalRepository> defaultGlobalRepositoryProvider;

    Provider<ImageService> imageServiceProvider;

    Provider<DefaultImageRepository> defaultImageRepositoryProvider;

    Provider<AppGlobalPresenter> appGlobalPresenterProvider;

    Provider<DefaultLoginRepository> defaultLoginRepositoryProvider;

    Provider<LoginRepository> loginRepositoryProvider;

    Provider<ConnectivityManager> connectivityManagerProvider;

    Provider<AccountDeletionCrypto> accountDeactivationApiProvider;

    Provider<AccountDeactivationRepository> accountDeactivationRepositoryProvider;

    Provider<DefaultCommonRepository> defaultCommonRepositoryProvider;

    Provider<ArticleDraftDao> publisherDaoProvider;

    Provider<Repository> circleDaoProvider;

    Provider<MentionHistoryDao> mentionHistoryDaoProvider;

    Provider<LogoutWorker_AssistedFactory> logoutWorker_AssistedFactoryProvider;

    AppComponentImpl(ApplicationContextModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);

    }

    /**
     * This static accessor lets the nested SwitchingProvider reach the module that was passed to
     * the builder. Every provideContext call in this file goes through it, so all of them use the
     * same ApplicationContextModule.
     */
    static ApplicationContextModule getAppModule(AppComponentImpl instance) {
      return instance.appModule;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final ApplicationContextModule appModuleParam) {
      // Every application-level binding except appGlobalPresenterProvider goes through
      // DoubleCheck.provider. The database with id 2 is the one behind userDao (1), publisherDao
      // (14), circleDao (15) and mentionHistoryDao (16), so all the DAOs read the same
      // AppDatabase.
      this.contextHelperProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigHolder2>(appComponentImpl, 0));
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(appComponentImpl, 2));
      this.userDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserDao>(appComponentImpl, 1));
      this.appHelperProvider = DoubleCheck.provider(new SwitchingProvider<ProxyCacheServer>(appComponentImpl, 3));
      this.globalStoreProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(appComponentImpl, 5));
      this.defaultGlobalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultGlobalRepository>(appComponentImpl, 6));
      this.imageServiceProvider = DoubleCheck.provider(new SwitchingProvider<ImageService>(appComponentImpl, 8));
      this.defaultImageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultImageRepository>(appComponentImpl, 7));
      // This is deliberately not wrapped in DoubleCheck.provider. The only shown consumer,
      // injectApp2, wraps it in DoubleCheck.lazy instead.
      this.appGlobalPresenterProvider = new SwitchingProvider<>(appComponentImpl, 4);
      // Both fields wrap the same inner SwitchingProvider with id 9. Calls through
      // loginRepositoryProvider go through DoubleCheck.provider. Calls through
      // defaultLoginRepositoryProvider reach the bare provider directly, and each get() builds a
      // new DefaultLoginRepository. Anything that needs the shared login repository must use
      // loginRepositoryProvider.
      this.loginRepositoryProvider = DoubleCheck.provider((Provider) (this.defaultLoginRepositoryProvider = new SwitchingProvider<>(appComponentImpl, 9)));
      this.connectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityManager>(appComponentImpl, 10));
      this.accountDeactivationApiProvider = DoubleCheck.provider(new SwitchingProvider<AccountDeletionCrypto>(appComponentImpl, 12));
      this.accountDeactivationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountDeactivationRepository>(appComponentImpl, 11));
      this.defaultCommonRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultCommonRepository>(appComponentImpl, 13));
      this.publisherDaoProvider = DoubleCheck.provider(new SwitchingProvider<ArticleDraftDao>(appComponentImpl, 14));
      this.circleDaoProvider = DoubleCheck.provider(new SwitchingProvider<Repository>(appComponentImpl, 15));
      this.mentionHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<MentionHistoryDao>(appComponentImpl, 16));
      this.logoutWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<LogoutWorker_AssistedFactory>(appComponentImpl, 17));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // This returns an empty set, so the property has no entries.
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(appComponentImpl);
    }

    @Override
    public HiltWorkerFactory hiltWorkerFactory() {
      // A new factory is made on each call.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.oplus.community.account.workers.LogoutWorker", ((Provider) logoutWorker_AssistedFactoryProvider)));
    }

    @Override
    public LoginRepository loginRepository() {
      return loginRepositoryProvider.get();
    }

    @Override
    public UserViewModelFactory userViewModelFactory() {
      return new UserViewModelFactory(getDefaultUserRepository());
    }

    /**
     * Each call returns a new CircleFollowingRepository, but circleDaoProvider is shared, so every
     * instance reads the same DAO. Case 25 (CirclePlazaViewModel) calls this once for each view
     * model it builds.
     */
    CircleFollowingRepository circleCacheSource() {
      return new CircleFollowingRepository(circleDaoProvider.get());
    }

    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    /**
     * The order of the four steps does not matter for correctness, because each one writes a
     * separate field. contextHelper, userDao and appHelper are created here, straight away.
     * appGlobalPresenter is only created when App first reads it.
     */
    private App injectApp2(App instance) {
      AppMembersInjector.injectContextHelper(instance, contextHelperProvider.get());
      AppMembersInjector.injectUserDao(instance, userDaoProvider.get());
      AppMembersInjector.injectAppHelper(instance, appHelperProvider.get());
      // appGlobalPresenterProvider is a bare SwitchingProvider, so each get() builds a new
      // AppGlobalPresenter. App receives it wrapped in DoubleCheck.lazy, so the presenter is only
      // built when App first asks for it, which keeps the global store and the image repository
      // from being created during injection.
      AppMembersInjector.injectAppGlobalPresenter(instance, DoubleCheck.lazy(appGlobalPresenterProvider));
      return instance;
    }

    /**
     * This is not cached. Each call, including the one in userViewModelFactory and the one in case
     * 95, builds a new DefaultUserRepository on top of the shared UserDao.
     */
    DefaultUserRepository getDefaultUserRepository() {
      return new DefaultUserRepository(userDaoProvider.get());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0:
          return (T) ContextHelperFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));

          case 1:
          return (T) UserDaoFactory.provide(appComponentImpl.appDatabaseProvider.get());

          case 2:
          return (T) AppDatabaseFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));

          case 3:
          return (T) AppHelperFactory.provide();

          case 4:
          // This combines three application-wide singletons. The presenter itself is not cached
          // here; see injectApp2.
          return (T) new AppGlobalPresenter(appComponentImpl.globalStoreProvider.get(), appComponentImpl.defaultGlobalRepositoryProvider.get(), appComponentImpl.defaultImageRepositoryProvider.get());

          case 5:
          return (T) GlobalStoreFactory.provide(GlobalStoreSourceFactory.provide());

          case 6:
          return (T) new DefaultGlobalRepository();

          case 7:
          // The image repository is cached application-wide and holds the application Context and
          // the shared ImageService (id 8).
          return (T) new DefaultImageRepository(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)), appComponentImpl.imageServiceProvider.get());

          case 8:
          return (T) ImageServiceFactory.provide();

          case 9:
          // This is reached both through loginRepositoryProvider, which caches it, and directly
          // through defaultLoginRepositoryProvider, which does not.
          return (T) new DefaultLoginRepository(appComponentImpl.userDaoProvider.get());

          case 10:
          return (T) ConnectivityManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));

          case 11:
          // The repository (id 11) depends on the API (id 12). Both are cached, so one API
          // instance backs the repository.
          return (T) new AccountDeactivationRepository(appComponentImpl.accountDeactivationApiProvider.get());

          case 12:
          return (T) AccountDeactivationApiFactory.provide();

          case 13:
          return (T) new DefaultCommonRepository();

          case 14:
          // Ids 14, 15 and 16 all call appDatabaseProvider.get(), so every DAO comes from one
          // database instance.
          return (T) PublisherDaoFactory.provide(appComponentImpl.appDatabaseProvider.get());

          case 15:
          return (T) RepositoryProvider.provideRepository(appComponentImpl.appDatabaseProvider.get());

          case 16:
          return (T) MentionHistoryDaoFactory.provide(appComponentImpl.appDatabaseProvider.get());

          case 17:
          return (T) new LogoutWorker_AssistedFactory() {
            @Override
            public LogoutWorker create(Context appContext, WorkerParameters params) {
              return new LogoutWorker(appContext, params, appComponentImpl.getDefaultUserRepository());
            }
          };

          // Ids 0 to 17 are covered. Any other id means a provider field was built with an id that
          // has no case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
