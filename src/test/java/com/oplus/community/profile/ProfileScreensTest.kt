package com.oplus.community.profile

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.tabs.TabLayout
import com.dalreren.perftest.DraftBody
import com.dalreren.perftest.MedalRequest
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.UiState2
import com.oplus.community.data.repository.DefaultCommonRepository
import com.oplus.community.account.repository.UserService
import com.oplus.community.circle.ArticlePages
import com.oplus.community.circle.repository.DefaultCircleRepository
import com.oplus.community.common.entity.LanguageInfoDTO
import com.oplus.community.common.ui.utils.LoginHelper
import com.oplus.community.common.utils.saveCheckedLanguage
import com.oplus.community.datastore.DataStore
import com.oplus.community.profile.repository.ProfileService
import com.oplus.community.profile.ui.fragment.ProfileFragment
import com.oplus.community.publisher.repository.PublisherService
import com.oplus.community.resources.R as ResourcesR
import com.oplus.community.start.StartRunner
import com.oplus.reward.repository.CheckInService
import com.oplus.reward.repository.DefaultMedalRepository
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The profile screens as the program opens them (routes and intent extras), against the API
 * stand-in, signed in as Ben (the seed: Ben follows Ava; Cleo is a stranger to him).
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class ProfileScreensTest {

    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aUserFollowedFromTheirProfileShowsAmongTheFollowing() {
        val ben = Screens.signIn("token-ben")
        val profile = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 103))
        Screens.waitFor(profile, "Cleo")
        Screens.click(profile, "button_follow")

        // his own profile's following count opens the following list
        val own = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", ben.id))
        Screens.waitFor(own, "Ben")
        Screens.click(own, "following_group")
        val page = Screens.next()
        assertEquals("FollowingActivity", page.javaClass.simpleName)
        val following = Screens.waitFor(page, "Cleo")
        assertEquals(true, following.contains("Ava"))
    }

    @Test
    fun aMessageFromAUsersProfileOpensTheChatWithThem() {
        Screens.signIn("token-ben")
        val profile = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 103))
        Screens.waitFor(profile, "Cleo")
        Screens.click(profile, "button_message")
        val chat = Screens.next()
        assertEquals("ChatActivity", chat.javaClass.simpleName)
        Screens.waitFor(chat, "Cleo")
    }

    @Test
    fun aChosenLanguageCarriesToTheNextScreen() {
        // What the language list stores on a choice (it then ends the process, which a test can't);
        // the program reads it again on the next configuration change, as on its next start.
        saveCheckedLanguage(LanguageInfoDTO("Français", false, "fr", "fr", true))
        try {
            Screens.app.onConfigurationChanged(android.content.res.Configuration(Screens.app.resources.configuration))
            val settings = Screens.open(TheRouter.build("profile/settings"))
            assertEquals("fr", settings.resources.configuration.locales[0].language)
        } finally {
            DataStore.setValue("key_checked_language", "")
        }
    }

    @Test
    fun theSettingsOpenEachOfTheirScreens() {
        Screens.signIn("token-ben")
        val settings = Screens.open(TheRouter.build("profile/settings")) as FragmentActivity
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        val opened = listOf("message", "push", "privacy", "about").map { key ->
            fragment.findPreference<androidx.preference.Preference>(key)!!.performClick()
            Screens.next().javaClass.simpleName
        }
        assertEquals(listOf("MessageSettingsActivity", "NotificationSettingsActivity", "PrivacyActivity", "AboutActivity"), opened)
    }

    /** The settings show their title, and the privacy and message pages that their rows open each show theirs once. */
    @Test
    fun eachSettingsPageShowsATitleOfItsOwnOnce() {
        Screens.signIn("token-ben")
        val settings = Screens.open(TheRouter.build("profile/settings"))
        fun title(page: android.app.Activity) = Screens.view<androidx.appcompat.widget.Toolbar>(page, "toolbar").title.toString()
        assertEquals("Settings", title(settings))
        val pages = listOf("Privacy" to "Blocked users", "Messages" to "Nobody").map { (row, shown) ->
            var tap = Screens.find(settings.window.decorView) { it is TextView && it.text == row }!!
            while (!tap.hasOnClickListeners()) tap = tap.parent as android.view.View
            tap.performClick()
            val page = Screens.next()
            val texts = Screens.waitFor(page, shown)
            title(page) to texts.count { it == title(page) }
        }
        assertEquals(listOf("Privacy" to 1, "Who can message me" to 1), pages)
    }

    @Test
    fun signedOutTheSignInPanelOffersToSignIn() {
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        val settings = Screens.open(TheRouter.build("profile/settings")) as FragmentActivity
        assertTrue(LoginHelper.requireLogin())
        Screens.settle()
        val panel = settings.supportFragmentManager.findFragmentByTag("fragment_user_login") as DialogFragment
        val texts = Screens.texts(panel.requireDialog().window!!.decorView)
        assertTrue("$texts", texts.contains(settings.getString(ResourcesR.string.nova_community_login_continue)))
    }

    @Test
    fun signedOutTheMeTabOffersASignInThatOpensTheLogin() {
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        val main = Screens.open(TheRouter.build("main/activity").withString("key_tab_name", "profile")) as FragmentActivity
        val prompt = main.getString(ResourcesR.string.nova_community_login_continue)
        Screens.waitFor(main, prompt)
        val me = meTab(main.supportFragmentManager)!!.requireView()
        assertTrue("${Screens.texts(me)}", Screens.texts(me).contains(prompt))
        me.findViewById<TextView>(main.resources.getIdentifier("tv_go_login", "id", main.packageName))!!.performClick()
        assertEquals("TransferLoginActivity", Screens.next().javaClass.simpleName)
    }

    @Test
    fun signedOutTheSettingsSignInRowOpensTheLogin() {
        DataStore.setValue("key_agreed_user_agreement_v2", true)
        val settings = Screens.open(TheRouter.build("profile/settings")) as FragmentActivity
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        fragment.findPreference<androidx.preference.Preference>("login")!!.performClick()
        Screens.settle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.view.View>(settings.resources.getIdentifier("login_button", "id", settings.packageName))!!.performClick()
        assertEquals("TransferLoginActivity", Screens.next().javaClass.simpleName)
    }

    @Test
    fun aUserBlockedFromTheirProfileShowsInTheBlackList() {
        // a new user (a token seen for the first time signs one up), so that the seed's follows stay
        Screens.signIn("token-blocker")
        val profile = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 101))
        Screens.waitFor(profile, "Ava")
        val toolbar = Screens.view<androidx.appcompat.widget.Toolbar>(profile, "toolbar")
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_block, 0))
        Screens.settle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(1000)

        // settings → privacy → the black list
        val privacy = settingsRow("privacy") as FragmentActivity
        privacy.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
            .findPreference<androidx.preference.Preference>("block")!!.performClick()
        val blackList = Screens.next()
        assertEquals("BlackListActivity", blackList.javaClass.simpleName)
        Screens.waitFor(blackList, "Ava")
    }

    @Test
    fun aUserUnblockedFromTheBlackListIsNoLongerBlocked() {
        // a new user, who has blocked Ava (as her profile's menu does)
        Screens.signIn("token-unblocker")
        runBlocking { ServiceManager.serviceCreator.createService(ProfileService::class.java).addToBlackList(hashMapOf("uid" to 101L)) }
        val privacy = settingsRow("privacy") as FragmentActivity
        privacy.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
            .findPreference<androidx.preference.Preference>("block")!!.performClick()
        val blackList = Screens.next()
        Screens.waitFor(blackList, "Ava")
        Screens.click(blackList, "loading_button")
        val users = ServiceManager.serviceCreator.createService(UserService::class.java)
        assertTrue(Screens.waitUntil(5_000) { runBlocking { users.otherUserInfo(101).data?.blackRelation } == 0 })
    }

    @Test
    fun aSavedDraftShowsInTheDrafts() {
        Screens.signIn("token-drafter")
        val publisher = ServiceManager.serviceCreator.createService(PublisherService::class.java)
        runBlocking { publisher.saveDraftDetail(DraftBody(title = "Night bridge", content = "Long exposure, take two.")) }

        val drafts = Screens.open(TheRouter.build("profile/myDrafts"))
        Screens.waitFor(drafts, "Night bridge")
        // the tips row, from the settings' draft rules (30 days)
        Screens.waitFor(drafts, "Drafts are kept for 30 days.")
    }

    @Test
    fun aProfileHeaderShowsTheNameCountsAndReceivedMedalsWhichOpenTheMedalCenter() {
        // a new user who checks in, receives the first check-in medal and follows Ava
        val me = Screens.signIn("token-collector")
        runBlocking {
            ServiceManager.serviceCreator.createService(CheckInService::class.java).checkIn()
            DefaultMedalRepository().receiveMedal(MedalRequest(201))
        }
        val ava = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 101))
        Screens.waitFor(ava, "Shooting the city at night.")
        Screens.click(ava, "button_follow")
        Screens.settle(1000)

        val profile = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", me.id))
        Screens.waitFor(profile, "1 medal awarded")
        assertEquals(me.nickname, Screens.view<TextView>(profile, "primary_text").text.toString())
        assertFalse(Screens.view<android.view.View>(profile, "button_message").isShown)
        // collapsed, the toolbar shows the name
        Screens.view<com.google.android.material.appbar.AppBarLayout>(profile, "app_bar").setExpanded(false, false)
        Screens.settle()
        val userGroup = Screens.view<android.view.ViewGroup>(profile, "userGroup")
        assertTrue(userGroup.isShown)
        assertEquals(me.nickname, (userGroup.getChildAt(0) as TextView).text.toString())
        assertEquals("0", Screens.view<TextView>(profile, "followersCount").text.toString())
        assertEquals("1", Screens.view<TextView>(profile, "followingCount").text.toString())
        Screens.click(profile, "medals_entrance")
        assertEquals("MedalListActivity", Screens.next().javaClass.simpleName)
    }

    /** On a tablet (sw600dp, its own header layout) the Me tab shows the counts, which open the lists. */
    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    fun onATabletTheMeTabsFollowersCountOpensTheFollowers() {
        Screens.signIn("token-ben")
        val main = Screens.open(TheRouter.build("main/activity").withString("key_tab_name", "profile"))
        Screens.waitFor(main, "Followers")
        Screens.click(main, "followers_group")
        assertEquals("FollowersActivity", Screens.next().javaClass.simpleName)
    }

    @Test
    fun theOfficialGroupsListTheirGroupsAndAGroupOpensItsQrCodePage() {
        val groups = Screens.open(TheRouter.build("profile/officialGroup"))
        val texts = Screens.waitFor(groups, "Night photography")
        assertTrue("$texts", texts.containsAll(listOf("Chat groups", "Beta testers", "Gamers")))
        Screens.click(groups, "btn_join")
        val detail = Screens.next()
        assertEquals("OfficialGroupDetailActivity", detail.javaClass.simpleName)
        assertTrue(Screens.waitFor(detail, "Night photography").contains("Share and discuss night shots"))
    }

    private fun settingsRow(key: String): android.app.Activity {
        val settings = Screens.open(TheRouter.build("profile/settings")) as FragmentActivity
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        fragment.findPreference<androidx.preference.Preference>(key)!!.performClick()
        return Screens.next()
    }

    @Test
    fun aFollowersCountOpensThatUsersFollowers() {
        Screens.signIn("token-ben")
        val ava = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 101))
        Screens.waitFor(ava, "Shooting the city at night.")
        Screens.click(ava, "followers_group")
        val followers = Screens.next()
        assertEquals("FollowersActivity", followers.javaClass.simpleName)
        Screens.waitFor(followers, "Ben")
    }

    @Test
    fun aFollowersRowOpensThatUsersProfile() {
        Screens.signIn("token-cleo")
        val ava = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 101))
        Screens.waitFor(ava, "Shooting the city at night.")
        Screens.click(ava, "followers_group")
        val followers = Screens.next()
        Screens.waitFor(followers, "Ben")
        tapRow(followers, "Ben")
        val ben = Screens.next()
        assertEquals(102L, ben.intent.getLongExtra("key_user_id", 0))
        Screens.waitFor(ben, "Mostly games.")
    }

    /** One's own row in a followers list opens one's own profile: the main screen turns to its Me tab. */
    @Test
    fun onesOwnFollowersRowTurnsTheMainScreenToTheMeTab() {
        Screens.signIn("token-ben")
        val main = Screens.open(TheRouter.build("main/activity")) as FragmentActivity
        val ava = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 101))
        Screens.waitFor(ava, "Shooting the city at night.")
        Screens.click(ava, "followers_group")
        val followers = Screens.next()
        Screens.waitFor(followers, "Ben")
        tapRow(followers, "Ben")
        assertEquals("MainActivity", Screens.next().javaClass.simpleName)
        assertTrue(Screens.waitUntil { meTab(main.supportFragmentManager)?.isResumed == true })
    }

    /** Taps the row of a user list that shows [name] (the row, not its buttons). */
    private fun tapRow(list: android.app.Activity, name: String) {
        (Screens.find(list.window.decorView) { it is TextView && it.text == name }!!.parent as android.view.View).performClick()
        Screens.settle()
    }

    /** Signed out, a user's profile lists her threads and her followers (the stand-in refused them: "Download failed"). */
    @Test
    fun signedOutAUsersProfileListsHerThreadsAndFollowers() {
        val ava = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 101))
        Screens.waitFor(ava, "Shooting the city at night.")
        Screens.click(ava, "followers_group")
        Screens.waitFor(Screens.next(), "Ben")
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEditedSignatureIsSavedOnTheServer() {
        val me = Screens.signIn("token-editor")
        val edit = Screens.open(TheRouter.build("profile/edit"))
        Screens.waitFor(edit, me.nickname.toString())
        Screens.click(edit, "signature_item")
        val sheet = ShadowDialog.getLatestDialog()
        fun id(name: String) = edit.resources.getIdentifier(name, "id", edit.packageName)
        sheet.findViewById<android.widget.EditText>(id("tv_content"))!!.setText("Night walks, long exposures.")
        sheet.findViewById<android.view.View>(id("tv_ok"))!!.performClick()
        Screens.settle(1000)
        val users = ServiceManager.serviceCreator.createService(UserService::class.java)
        assertEquals("Night walks, long exposures.", runBlocking { users.mine().data?.signature })
    }

    @Test
    fun aNicknameEditedFromTheMeTabIsSavedAndShown() {
        val me = Screens.signIn("token-profile38-nickname")
        val main = Screens.open(TheRouter.build("main/activity").withString("key_tab_name", "profile")) as FragmentActivity
        Screens.settle(1000)
        val toolbar = meTab(main.supportFragmentManager)!!.requireView()
            .findViewById<androidx.appcompat.widget.Toolbar>(main.resources.getIdentifier("toolbar", "id", main.packageName))
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_edit_profile, 0))
        val edit = Screens.next()
        Screens.waitFor(edit, me.nickname.toString())
        Screens.click(edit, "nickname_item")
        val sheet = ShadowDialog.getLatestDialog()
        fun id(name: String) = edit.resources.getIdentifier(name, "id", edit.packageName)
        // counted against the settings' limit of 20
        assertEquals("${me.nickname!!.length}/20", sheet.findViewById<TextView>(id("limit_tips"))!!.text.toString())
        sheet.findViewById<android.widget.EditText>(id("tv_content"))!!.setText("Night walker")
        sheet.findViewById<android.view.View>(id("tv_ok"))!!.performClick()
        Screens.settle(1000)
        val users = ServiceManager.serviceCreator.createService(UserService::class.java)
        assertEquals("Night walker", runBlocking { users.mine().data?.nickname })
        Screens.waitFor(edit, "Night walker")
    }

    @Test
    fun anAvatarPickedAndCroppedIsUploadedAndSaved() {
        Screens.signIn("token-profile13-avatar")
        val edit = Screens.open(TheRouter.build("profile/edit"))
        val shadow = org.robolectric.Shadows.shadowOf(edit)
        // the screen that the program asked [action] of, once it has (the host keeps the latest first)
        fun started(action: String): Intent {
            for (i in 0 until 50) {
                generateSequence { shadow.nextStartedActivityForResult?.intent }.firstOrNull { it.action == action }?.let { return it }
                Screens.settle(100)
            }
            throw AssertionError("no $action was started")
        }
        fun jpeg(width: Int, height: Int, out: java.io.OutputStream) = out.use {
            android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }
        Screens.click(edit, "avatar_item")
        // the picker sheet's first option: the album app's photo picker
        val sheet = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        sheet.listView.performItemClick(sheet.listView.adapter.getView(0, null, sheet.listView), 0, 0)
        val photo = java.io.File(edit.cacheDir, "profile13-photo.jpg")
        jpeg(80, 60, photo.outputStream())
        val pick = started(android.provider.MediaStore.ACTION_PICK_IMAGES)
        shadow.receiveResult(pick, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        // the copy goes to the album app's crop, square, which writes where the program asks
        val crop = started("com.android.camera.action.CROP")
        assertEquals(640, crop.getIntExtra("outputX", 0))
        val output = crop.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        jpeg(640, 640, edit.contentResolver.openOutputStream(output)!!)
        shadow.receiveResult(crop, android.app.Activity.RESULT_OK, Intent().setData(output))
        // uploaded (the stand-in names an avatar upload "avatar-<id>"), then saved as the user's avatar
        val users = ServiceManager.serviceCreator.createService(UserService::class.java)
        var avatar: String? = null
        for (i in 0 until 50) {
            avatar = runBlocking { users.mine().data?.avatarUrl }
            if (avatar.orEmpty().contains("avatar-")) break
            Screens.settle(200)
        }
        assertTrue("$avatar", avatar.orEmpty().contains("avatar-"))
    }

    @Test
    fun theUserIdPageShowsTheIdAndCopiesIt() {
        val ben = Screens.signIn("token-ben")
        val page = settingsRow("userId")
        assertEquals("UserIdActivity", page.javaClass.simpleName)
        Screens.waitFor(page, ben.id.toString())
        // the copy button beside the id
        val row = Screens.view<android.view.ViewGroup>(page, "background")
        (0 until row.childCount).map { row.getChildAt(it) }.single { it is android.widget.ImageButton }.performClick()
        val clipboard = page.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(ben.id.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theMessageSettingsShowTheServersOptionAndSaveANewOne() {
        Screens.signIn("token-quiet")
        val page = settingsRow("message")
        fun option(name: String) = Screens.view<android.view.View>(page, name) as android.widget.Checkable
        // a new user takes messages from everyone but the chat black list
        Screens.settle(1000)
        assertTrue(option("option_partial").isChecked)
        Screens.click(page, "option_nobody")
        Screens.settle(1000)
        assertTrue(option("option_nobody").isChecked)

        val again = settingsRow("message")
        Screens.settle(1000)
        assertTrue((Screens.view<android.view.View>(again, "option_nobody") as android.widget.Checkable).isChecked)
        assertFalse((Screens.view<android.view.View>(again, "option_partial") as android.widget.Checkable).isChecked)
    }

    @Test
    fun theLanguageListOffersTheServersLanguages() {
        Screens.signIn("token-ben")
        val page = settingsRow("languageChange")
        assertEquals("LanguageListActivity", page.javaClass.simpleName)
        val texts = Screens.waitFor(page, "Français")
        assertTrue("$texts", texts.contains("English"))
    }

    @Test
    fun theAboutPageOpensTheOpenSourceLicences() {
        val about = settingsRow("about")
        Screens.click(about, "open_source")
        val licences = Screens.next()
        assertEquals("OpenSourceActivity", licences.javaClass.simpleName)
        Screens.waitFor(licences, "androidx.activity:activity")
    }

    @Test
    fun checkingForUpdatesOnTheMeTabShowsTheNewReleaseInTheUpgradePanel() {
        val body = """{"versionCode":131,"versionName":"9.131","releaseNote":"Night mode for the feed","type":0,""" +
            """"content":"${java.util.Base64.getEncoder().encodeToString(ByteArray(64) { it.toByte() })}"}"""
        Screens.upgradeRoute("publish", body)
        try {
            Screens.signIn("token-ben")
            val main = Screens.open(TheRouter.build("main/activity").withString("key_tab_name", "profile")) as FragmentActivity
            Screens.settle(1000)
            val toolbar = meTab(main.supportFragmentManager)!!.requireView()
                .findViewById<androidx.appcompat.widget.Toolbar>(main.resources.getIdentifier("toolbar", "id", main.packageName))
            assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_upgrade, 0))
            Screens.settle(2000)
            val panel = main.supportFragmentManager.findFragmentByTag("app_upgrade_panel") as DialogFragment
            val texts = Screens.texts(panel.requireDialog().window!!.decorView)
            assertTrue("$texts", texts.any { it.contains("Night mode for the feed") })
            // Update now downloads the APK and hands it to the installer
            panel.requireDialog().findViewById<android.view.View>(main.resources.getIdentifier("update_now", "id", main.packageName))!!.performClick()
            var install: Intent? = null
            for (i in 0 until 50) {
                install = org.robolectric.Shadows.shadowOf(Screens.app).nextStartedActivity ?: run { Screens.settle(100); null }
                if (install != null) break
            }
            assertEquals("application/vnd.android.package-archive", install?.type)
        } finally {
            // withdrawn, as the start's upgrade check of a later test would offer it
            Screens.withdrawRelease(131)
        }
    }

    @Test
    fun aUsersProfileListsTheirThreads() {
        Screens.signIn("token-ben")
        val ava = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 101))
        Screens.waitFor(ava, "First night walk")
    }

    @Test
    fun anArticleLikedShowsInTheMeTabsLikes() {
        Screens.signIn("token-profile8-likes")
        // liked as the feed's like button sends it (Ava's "First night walk", the seed's article 31)
        assertEquals(UiState2.Success(true), runBlocking { DefaultCommonRepository().likeArticle(31) })
        val main = Screens.open(TheRouter.build("main/activity").withString("key_tab_name", "profile")) as FragmentActivity
        Screens.settle(1000)
        val me = meTab(main.supportFragmentManager)!!.requireView()
        // the fourth tab: the articles the user liked
        (Screens.find(me) { it is androidx.viewpager2.widget.ViewPager2 } as androidx.viewpager2.widget.ViewPager2).currentItem = 3
        Screens.waitFor(main, "First night walk")
    }

    @Test
    fun theMeTabsPostsReadAPicturedCommentAndAPlainOneAsText() {
        Screens.signIn("token-profile69-posts")
        // a comment as the comment panel sends it with a picture, and a plain one
        val (pictured, withPicture) = ArticlePages.articleWithComment("Two lenses", "<div><p>Compare these</p><img data-type=\"file\" data-value=\"7\"/></div>", 0)
        val (plain, withText) = ArticlePages.articleWithComment("One lens", "Just words", 0)
        try {
            val main = Screens.open(TheRouter.build("main/activity").withString("key_tab_name", "profile")) as FragmentActivity
            Screens.settle(1000)
            val me = meTab(main.supportFragmentManager)!!.requireView()
            Screens.find(me) { it is TabLayout.TabView && it.tab?.text == "Posts" }!!.performClick()
            Screens.waitFor(main, "Just words")
            val texts = Screens.texts(main)
            assertTrue(texts.toString(), "Compare these[Image]" in texts && texts.none { "<" in it })
        } finally {
            runBlocking { DefaultCircleRepository().removeCommentAndReply(pictured, withPicture); DefaultCircleRepository().removeCommentAndReply(plain, withText) }
            ArticlePages.signOut()
        }
    }

    @Test
    fun aUsersCommentsTabListsTheirCommentsAndARowOpensTheCommentsPage() {
        Screens.signIn("token-ben")
        val ava = Screens.open(TheRouter.build("profile/user").withLong("key_user_id", 101))
        Screens.waitFor(ava, "First night walk")
        // the second tab: Ava's reply on article 31 (the seed's comment 42)
        (Screens.find(ava.window.decorView) { it is androidx.viewpager2.widget.ViewPager2 } as androidx.viewpager2.widget.ViewPager2).currentItem = 1
        Screens.waitFor(ava, "Thanks, Ben!")
        // her reply 42 opens its comment 41's page, at the reply
        (Screens.find(ava.window.decorView) { it is TextView && it.text.toString() == "Thanks, Ben!" }!!.parent as android.view.View).performClick()
        val detail = Screens.next()
        assertEquals("CommentDetailActivity", detail.javaClass.simpleName)
        Screens.waitFor(detail, "Lovely colours!")
        assertEquals(42L, detail.intent.getLongExtra("key_reply_id", -1L))
    }

    @Test
    fun thePrivacyDeviceSwitchIsSavedOnTheServer() {
        val me = Screens.signIn("token-private")
        val privacy = settingsRow("privacy") as FragmentActivity
        val fragment = privacy.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        val device = fragment.findPreference<androidx.preference.TwoStatePreference>("device")!!
        Screens.settle(1000)
        val shown = device.isChecked
        device.performClick()
        Screens.settle(1000)
        val saved = runBlocking { com.oplus.community.data.repository.DefaultGlobalRepository().getUserSettings(me.id) }
        assertEquals(!shown, (saved as com.dalreren.perftest.UiState2.Success).data.showModel)
    }

    @Test
    fun aSiteAgreedToOnTheSiteListIsKeptAndTheAppRestartsOnIt() {
        val stored = DataStore.getPreference("key_site_selection", "")
        try {
            DataStore.setValue("key_agreed_user_agreement_v2", true)
            val sites = settingsRow("siteSelection")
            assertEquals("SiteListActivity", sites.javaClass.simpleName)
            val us = sites.getString(ResourcesR.string.nova_community_site_selection_settings_us)
            val global = sites.getString(ResourcesR.string.nova_community_site_selection_settings_global)
            assertEquals(1, Screens.waitFor(sites, us).count { it == global })
            fun find(v: android.view.View, test: (android.view.View) -> Boolean): android.view.View? = when {
                test(v) -> v
                v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), test) }
                else -> null
            }
            var row = find(sites.window.decorView) { it is TextView && it.text == us }
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? android.view.View
            row!!.performClick()
            val confirm = sites.resources.getIdentifier("confirm_button", "id", sites.packageName)
            assertTrue(Screens.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(confirm) != null })
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(confirm)!!.performClick()
            Screens.settle()
            // the main screen is asked to start again on the new site, which is kept
            val restart = org.robolectric.Shadows.shadowOf(Screens.app).nextStartedActivity
            assertTrue("$restart", restart?.getStringExtra("key_site_change_state") != null)
            assertTrue(com.dalreren.perftest.SiteSelectionHelper.isSiteFlagE())
        } finally {
            DataStore.setValue("key_site_selection", stored)
        }
    }

    @Test
    fun cancellingTheGlobalAgreementOnTheSiteListKeepsTheUsSite() {
        val stored = DataStore.getPreference("key_site_selection", "")
        try {
            DataStore.setValue("key_agreed_user_agreement_v2", true)
            com.dalreren.perftest.SiteSelectionHelper.markSiteFlagC() // on the US site
            val sites = settingsRow("siteSelection")
            val global = sites.getString(ResourcesR.string.nova_community_site_selection_settings_global)
            Screens.waitFor(sites, global)
            var row = Screens.find(sites.window.decorView) { it is TextView && it.text == global }
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? android.view.View
            row!!.performClick()
            val cancel = sites.resources.getIdentifier("cancel_button", "id", sites.packageName)
            assertTrue(Screens.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(cancel) != null })
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(cancel)!!.performClick()
            Screens.settle()
            assertTrue(com.dalreren.perftest.SiteSelectionHelper.isSiteFlagE())
        } finally {
            DataStore.setValue("key_site_selection", stored)
        }
    }

    /** The Me tab's fragment among the main screen's fragments and theirs. */
    private fun meTab(fm: androidx.fragment.app.FragmentManager): ProfileFragment? = fm.fragments
        .firstNotNullOfOrNull { it as? ProfileFragment ?: meTab(it.childFragmentManager) }
}
