/*
 * Holds the app's display strings in one class that Gson can fill from a server response. Every
 * property starts with an English default, and a parsed response replaces only the properties
 * whose keys it contains. Many values are format templates with %s or %d slots. Callers fill them
 * through String.format and must pass as many arguments, of the right type, as the template has
 * slots. Properties typed String? become null when the JSON holds an explicit null for their key.
 */
package com.ixlalor.app.service.response

import com.google.gson.annotations.SerializedName

/**
 * The class has no constructor parameters, so Kotlin generates a no-argument constructor. Gson
 * calls that constructor before reading JSON, which runs every initialiser first; that is why the
 * defaults survive for keys the response leaves out.
 */
class LocalStringResponse {
    /**
     * Not annotated, so under Gson's default naming it is filled from a JSON object under the key
     * gsonMap, replacing the empty map. If that key is absent, the map stays empty and mutable.
     */
    var gsonMap = mutableMapOf<String, String>()

    @SerializedName("sort_and_filter")
    var sortAndFilter: String? = "Sort and filter"

    @SerializedName("results")
    var results: String? = "results"

    @SerializedName("filter")
    var filter: String? = "Filter"

    @SerializedName("sort_by")
    var sortBy: String? = "Sort by"

    @SerializedName("reset")
    var reset: String? = "reset"

    @SerializedName("confirm")
    var confirm: String? = "confirm"

    @SerializedName("loading_results")
    var loadingResults: String? = "Loading results..."

    /**
     * The key here is camelCase while its neighbours use snake_case. Keys are matched exactly as
     * written, case included.
     */
    @SerializedName("outOfStock")
    var outOfStock: String? = "Out of stock"


    @SerializedName("shipIn")
    var shipIn: String? = "Ships in"

    /**
     * Ends with a space, so any text placed right after it stays separated.
     */
    @SerializedName("haveNotInvitationCode")
    var haveNotInvitationCode: String? = "Don’t have an invitation code? "

    @SerializedName("notifyMe")
    var notifyMe: String? = "Notify me"

    @SerializedName("new_str")
    var newStr: String? = "New"

    /**
     * Example: String.format(discountValueText, "20%") gives "Up to 20% OFF". A percent sign
     * inside an argument is not parsed as format syntax, only one inside the template is.
     */
    @SerializedName("discount_value_text")
    var discountValueText: String? = "Up to %s OFF"

    @SerializedName("with_gift")
    var withGift: String? = "With Gift"

    @SerializedName("red_coins")
    var redCoins: String? = "Save up to %s with RedCoins"

    @SerializedName("failed_load")
    var failedLoad: String? = "Failed to load"

    @SerializedName("refresh_page")
    var refreshPage: String? = "Refresh Page"

    @SerializedName("content_refreshed")
    var contentRefreshed: String? = "Content refreshed"

    @SerializedName("permission_allowed")
    var permissionAllowed: String? = "Permission Allowed"

    @SerializedName("notification")
    var notification: String? = "Notification"

    /**
     * The JSON key str_message_empty differs from the property name, so a search for notMessage
     * will not find the server key.
     */
    @SerializedName("str_message_empty")
    var notMessage: String? = "No message yet"

    @SerializedName("sign_in_tip")
    var signInTip: String? = "Sign in to view personalised notification and offers."

    @SerializedName("sign_in")
    var signIn: String? = "Sign In"

    @SerializedName("open_notification_tip")
    var openNotificationTip: String? =
        "Allow APP notification permission, be the first to obtain Orders/Logistics and the latest event information"

    /**
     * Read from str_btn_open; the property name btnOpen is not a JSON key.
     */
    @SerializedName("str_btn_open")
    var btnOpen: String? = "Allow Notification Permission"

    @SerializedName("achievement")
    var achievement: String? = "Achievement"

    @SerializedName("badge")
    var badge: String? = "badge"

    var tradInExchangeDevices: String? = "Save more upon exchange with old devices."

    var tradInExchangeDescribe: String? = "Upgrade made easy, with enhanced trade-in credit."

    var tradInExchangeLink: String? = "How does Exchange work?"

    var tradInLink: String? = "How does Trade-in work?"

    var tradInBuyWithExchange: String? = "Buy with Exchange"

    var tradInExchangeMy: String? = "Exchange my"

    var tradInMy: String? = "Trade-in My"

    var tradInAnotherDevice: String? = "Select Another Device"

    var tradInNow: String? = "Exchange Now"

    var saveWithExchange: String? = "Save with Exchange"

    var addTradeInToSave: String? = "Add Trade-in to save"

    /**
     * Has one %s slot, so it takes exactly one argument.
     */
    var saveWithExchangeBonus: String? = "Save with Exchange and get bonus of %s"

    var addTradeInAndSaveBonus: String? = "Add Trade-in and get up to bonus of %s to save"

    var saveWithExchangeEvaluate: String? = "Save %s with Exchange"

    var saveWithTradeInEvaluate: String? = "Save %s with Trade-in"

    var tradeInApplied: String? = "Trade-in Applied"

    var tradInEnterAddress: String? = "Enter address to exchange"

    var tradInExchangeUnavailable: String? = "Exchange is unavailable at"

    /**
     * Capitalised, so its key is "Deliver". It is separate from deliveryTo, which has a different
     * default.
     */
    var Deliver: String? = "Deliver to"

    var tradInDevice: String? = "Device:"

    var tradInValue: String? = "Device value:"

    var tradInLimited: String? = "Limited-time bonus:"

    var tradInDiscount: String? = "Exchange discount at checkout:"

    var total: String? = "Total"

    var specs: String? = "Specs"

    var highlights: String? = "Highlights"

    var compare: String? = "Compare"

    var whatBox: String? = "What’s in the box"

    var free: String? = "Free"

    /**
     * OFF and off (next) are distinct keys because Gson matches keys case-sensitively. Each keeps
     * its own default and can be overridden on its own.
     */
    var OFF: String? = "OFF"

    var off: String? = "off"

    var insurance: String? = "Insurance"

    var popular: String? = "Popular"

    var showMore: String? = "Show more"

    var collapse: String? = "Collapse"

    var taxIncluded: String? = "(Tax included)"

    var evaluation: String? = "Evaluation"

    var redCablePro: String? = "Red Cable Pro"

    var add: String? = "Add"

    var remove: String? = "Remove"

    var seeOffers: String? = "See Offers"

    var inclusiveTaxes: String? = "(inclusive of all taxes)"

    var serverAuthFailed: String? = "Server authentication failed"

    var productNotExist: String? = "This product does not exist"

    var seeMoreProducts: String? = "See more products"

    var tryAgainLater: String? = "Please try again later."

    var networkErrorDesc: String? =
        "Please make sure you're connected to the internet and tap the screen to reload."

    var appExclusive: String? = "APP Exclusive"

    var refresh: String? = "Refresh"

    var operatorOptions: String? = "Other Buying Options"

    var shareFeedback: String? = "Share your feedback"

    var feedbackHelp: String? = "Did this page help you?"

    var offFor: String? = "% off for"

    var claimed: String? = "Claimed"

    var claim: String? = "Claim"

    var claimedSuccess: String? = "You have claimed the coupon successfully"

    /**
     * Has two slots with no space between them. Example: format("X", "Y") gives "Save up to XY
     * with your RedCoins". Passing only one argument throws MissingFormatArgumentException.
     */
    var saveUpRedCoins: String? = "Save up to %s%s with your RedCoins"

    var saveRedCoins: String? = "Save %s%s with your RedCoins"

    /**
     * Example: format(2) gives "Free Gift(2)"; the parentheses are literal text.
     */
    var freeGift: String? = "Free Gift(%s)"

    var delivery: String? = "Delivery"

    var deliveryTo: String? = "Delivery to"

    var fastest: String? = "Fastest:"

    var deliveryUnavailable: String? = "Delivery is unavailable at this PIN"

    var pickupUnavailable: String? = "Pickup is unavailable for Exchange orders"

    var deliveryAddPinCode: String? = "Add Pin to see accurate delivery time"

    /**
     * Has one slot, so it takes exactly one argument.
     */
    var offTime: String? = "(If you order by %s)"

    var pickUp: String? = "Available Pickup:"

    var inStock: String? = "In Stock"

    var contactStore: String? = "Contact Store"

    var allStore: String? = "See all Stores"

    var nearStore: String? = "Choose your pickup store"

    var pickupLocation: String? = "Pickup location"

    var googleMap: String? = "View on Google Maps"

    var opensTime: String? = "Opening time"

    var pleaseCall: String? = "Please call"

    var callStore: String? = "Call Store"

    /**
     * Declared without a type, so this and the later untyped properties are inferred as String
     * rather than String?.
     */
    var shipInThirtyDays = "Ships in about 30 days"

    var dispatchOn = "Dispatch on"

    var productReviews: String? = "Product Reviews (%s)"

    var exclusivePriceForYou = "Exclusive price for you"

    var totalSave = "Total save"

    var usedOffAndFreeShip = "You’ve used the %s OFF & Free shipping coupon"

    var usedOffCoupon = "You’ve used the %s OFF coupon"

    var getOffAndFreeShip = "Get %s OFF & Free shipping coupon"

    var getOffCoupon = "Get %s OFF coupon"

    var signInSaveWithRedCoins = "Sign in to save up to %s with your RedCoins"

    /**
     * Contains no format slot; the 0 is fixed text and is not replaced by String.format.
     */
    var youHaveRedCoinsForDeduction = "You have 0 RedCoins for deduction"

    var saveWithRedCoins = "Save %s with your RedCoins"

    var bankoffers = "Bank Offers"

    var bankDiscountDetails = "Bank Discount Details"

    var benefits = "Benefits"

    var earnRedCoins = "Earn %s RedCoins"

    var chooseProduct = "Choose a product"

    var bundleAddOns = "Bundle add-ons"

    var bundleAddOnsUpToOff = "Bundle add-ons at up to %s OFF"

    var addOns = "Add-ons"

    var productAddedToCart = "Product added to cart!"

    var recommendationsForYou = "Here are some recommendations for you"

    var continueStr = "Continue"

    var closeStr = "Close"

    var addStr = "Add"

    var skipAddOns = "Skip add-ons"

    /**
     * itemSelected and itemsSelected carry no number. The count-bearing templates are
     * countItemSelected and countItemsSelected further down.
     */
    var itemSelected = "item selected"

    var itemsSelected = "items selected"

    var openForSaleIn = "Opening for sale in"

    /**
     * Has one %s slot; the sibling productExclusive also has one slot.
     */
    var productExclusiveStartIn = "This Product is exclusive to %s and above starts in"

    var productExclusive = "This Product is exclusive to %s and above."

    var feedsTitle = "Feed"

    var savedPosts = "Saved posts"

    var strLike = "Like"

    var strSave = "Save"

    var strShare = "Share"

    var errorMsgOne = "Uh-oh! Nothing is found."

    var errorMsgTwo = "Try searching with different filters."

    var discoverRecommended = "Recommended"

    var discoverMostLiked = "Most liked"

    var discoverNewest = "Latest"

    var permissionAllow = "Allow"

    var permissionReject = "Reject"

    var locationTitle = "Location"

    var locationText =
        "For obtaining the pincode of your real-time address, please allow APP access to your location."

    var calendarTitle = "Calendar"

    var calendarText =
        "To ensure transparency and build trust with our users, we would like to inform you that we need access to your phone in order to synchronize your calendar with our application."

    var storageTitle = "Storage"

    var storageText =
        "To ensure transparency and build trust with our users, we would like to inform you that we need access to your storage in order to store and retrieve data that is necessary for our application to function properly."

    var buyWithInvitationCode = "Buy with invitation code"

    var applyNow = "Apply now"

    var invitationCodeApplied = "Invitation code Applied"

    var titleInvitationCode = "invitation code"

    var invitationCodeNeverExpire = "Never expire"

    var invitationCodeSubmitTooFrequent =
        "Sorry, your action is too frequent, please try again later."

    var invitationCodeExpired = "The invitation code you input is expired."


    var invitationCodeInvalid = "The invitation code you input is invalid."


    var invitationCodeUsed = "The invitation code you input has been used."

    var preOrder = "Pre-order"

    var payDepositPlaceHolder = "Pay %s deposit"

    /**
     * Starts with a space, so it reads correctly only when appended after another phrase.
     * getFreeGifts below has the same leading space.
     */
    var getFreeGift = " and get free gift"

    var getFreeGifts = " and get free gifts"

    /**
     * Slots are filled in argument order: format(a, b) puts a after "in" and b after "to".
     */
    var payRest = "Pay the rest in %s to %s."

    var fullPriceRevealed = "Full price will be revealed by then."

    var fullPriceRevealedTime = "Full price will be revealed by %s"

    var prePayingTerms = "Terms and Conditions for Prepaying"

    var depositTill = "Time until deposit payment closes"

    var startingIn = "Starting in"

    var payDepositStr = "Pay deposit"

    var fullSpecStr = "Full specs will be revealed by %s"

    var preSale = "Pre-sale"

    var payBalance = "Pay balance"

    var flashSale = "Flash Sale: Up to %s OFF"

    var price = "Price %s"

    var endIn = "Ends in"

    var noDeals = "No deals left"

    var snatchFlash = "Snatch the Flash Deal"

    var startIn = "Starting in %s"

    var onlyStock = "Onlys %s in stock"

    var discountExpired =
        "Uh-oh! The discount you selected just expired. Do you want to continue anyway?"

    var productOutStock =
        "Sorry, the product you added is out of stock, please refresh the page to try again."

    var npsTitleFeedbacks = "Feedbacks"

    /**
     * This group of 15 ActiveText properties is mirrored by the ExitText and OffersLogoText
     * groups, which use the same prefixes. Because keys equal property names, the mixed
     * capitalisation (Teacher, Military) is part of each key.
     */
    var studentActiveText = "Student Discount Channel"

    var TeacherActiveText = "Teacher Discount Channel"

    var MilitaryActiveText = "Military Discount Channel"

    var policeAndFirefightersActiveText = "Police & Firefighters Discount Channel"

    var healthcareWorkersActiveText = "Healthcare workers Discount Channel"

    var transportStaffActiveText = "Transport Staff Discount Channel"

    var supermarketStaffActiveText = "Supermarket staff Discount Channel"

    var postalAndDeliveryStaffActiveText = "Postal & delivery staff Discount Channel"

    var forAgeOver60sActiveText = "For age over 60S Discount Channel"

    var medicalProfessionalActiveText = "Medical Professional Discount Channel"

    var firstResponderActiveText = "First Responder Discount Channel"

    var ageActiveText = "Age Discount Channel"

    var recentMoverActiveText = "Recent Mover Discount Channel"

    /**
     * Underscores and digits are part of the property name and therefore of its JSON key.
     */
    var under_26S_15_25ActiveText = "Youth Discount Channel"

    var employeeActiveText = "Employee exclusive savings"

    /**
     * The ExitText group uses the same 15 prefixes, with the same capitalisation, as the
     * ActiveText group above.
     */
    var studentExitText = "You can enjoy student discount"

    var TeacherExitText = "You can enjoy teacher discount"

    var MilitaryExitText = "You can enjoy military discount"

    var policeAndFirefightersExitText = "You can enjoy police & firefighters discount"

    var healthcareWorkersExitText = "You can enjoy healthcare workers discount"

    var transportStaffExitText = "You can enjoy transport staff discount"

    var supermarketStaffExitText = "You can enjoy supermarket staff discount"

    var postalAndDeliveryStaffExitText = "You can enjoy postal & delivery staff discount"

    var forAgeOver60sExitText = "You can enjoy age over 60S discount"

    var medicalProfessionalExitText = "You can enjoy medical professional discount"

    var firstResponderExitText = "You can enjoy first responder discount"

    var ageExitText = "You can enjoy age discount"

    var recentMoverExitText = "You can enjoy recent mover discount"

    var under_26S_15_25ExitText = "You can enjoy youth discount"

    var employeeExitText = "You can enjoy employee discount"

    var exit = "Exit"

    var active = "Active"

    /**
     * The OffersLogoText group again uses the same 15 prefixes.
     */
    var studentOffersLogoText = "Student Pricing"

    var TeacherOffersLogoText = "Teacher Pricing"

    var MilitaryOffersLogoText = "Military Pricing"

    var policeAndFirefightersOffersLogoText = "Police & Firefighters Pricing"

    var healthcareWorkersOffersLogoText = "Healthcare workers Pricing"

    var transportStaffOffersLogoText = "Transport staff Pricing"

    var supermarketStaffOffersLogoText = "Supermarket staff Pricing"

    var postalAndDeliveryStaffOffersLogoText = "Postal & Delivery staff Pricing"

    var forAgeOver60sOffersLogoText = "For age over 60S Pricing"

    var medicalProfessionalOffersLogoText = "Medical professional Pricing"

    var firstResponderOffersLogoText = "First responder Pricing"

    var ageOffersLogoText = "Age Pricing"

    var recentMoverOffersLogoText = "Recent mover Pricing"

    var under_26S_15_25OffersLogoText = "Youth Pricing"

    var employeeOffersLogoText = "Employee Pricing"

    var whatsAppText = "Have questions?"

    var tradeInBlankErrorText = "IMEI number cannot be blank"

    /**
     * The 15 here is literal text, as is the 15-digit wording in inputImeiHint. Changing the
     * length requires editing both strings.
     */
    var tradeInNumberCountErrorText = "Sorry, the length of IMEI number should be 15"

    var yes = "Yes"

    var no = "No"

    var previous = "Previous"

    /**
     * Has one %s slot, so it takes exactly one argument.
     */
    var continueString = "Continue %s"

    var selectDevice = "Select device"

    var selectBand = "Select brand"

    var selectModel = "Select model"

    var selectStorage = "Select storage"

    var selectNetwork = "Select network"

    var selectedDeviceTitle = "Your selected Trade-in device:"

    var selectedDeviceEstimated =
        "Instant discount* | The estimated trade-in value of your devices is:"

    var oldDeviceValue = "Old device value:"

    var tradeInBonus = "Trade-in bonus:"

    var enterIMEI = "Enter IMEI"

    var tradeInAmount = "Total Trade-in Amount:"

    /**
     * Has no format slot and is shown as written; the asterisk and hash characters are plain text.
     */
    var getImeiTip =
        "Dial *#06# on the dial pad of your device to get the IMEI number. If there are two IMEI numbers, enter the first IMEI number (IMEI1)."

    var inputImeiHint = "Your 15-digit IMEI number"

    var receiveYourDevice = "The trade-in bonus will be sent to you when we receive your device."

    /**
     * The \n escapes become real line breaks, so the view showing this string must allow multiple
     * lines.
     */
    var tradeInNoteText =
        "Note:\n 1. Send in your old device on time to avoid being charged for the bonus.if your Trade-in device gets rejected, you can pay the trade-in value and bonus to keep your new phone.\n 2. The trade-in is operated by Nordvale’s service provider Corporate Mobile Recycling Ltd."

    var emailText = "Email"

    var submitText = "Submit"

    /**
     * Holds an HTML anchor whose link path contains a %s. The string must be formatted before it
     * is rendered as HTML. The \' is simply an apostrophe in a Kotlin string.
     */
    var notifyMeConditionsString =
        "By clicking on the box, I agree to receive marketing messages from Nordvale and the use of my information as described in Nordvale\'s Privacy Policy.<a href=\"https://www.nordvale.example/%s/legal/privacy-policy\">Terms and Conditions</a>"

    var notifyMeSendEmailString =
        "Send me an email when this product is available for immediate shipping."

    var upTo = "Up to"

    var priceUnrevealed = "Price unrevealed"

    var buyWithExchangeNa = "Buy with Trade-in"

    var tradeInNowNa = "Trade in now"

    var revealedTip = "Price will be revealed during the launch event."

    var tradInExchangeDescribeNa: String? =
        "Save up to s% when you trade in your old phone"

    /**
     * Declared with val, so Kotlin code has no setter to reassign this or locked below.
     */
    val unlocked = "Unlocked"

    val locked = "Locked"

    var continueText = "Continue"

    var subscribeText = "Subscribe"

    var getUpdatesAboutProducts = "Get updates about %s and other Nordvale products."

    var getCode = "Get code"

    var theFirstToKnow = "Always be the first to Know."

    var earnChanceWinFree = "Earn the chance to win a free %s"

    var enterVerifyCode = "Enter verification code"

    var enterPhoneNumber = "Enter phone number"

    var emailAddress = "Email address"

    var invalidPhone = "Invalid phone number"

    var invalidCode = "Invalid verification code"

    var invalidEmail = "Invalid email address"

    var youreSubscribed = "You're subscribed!"

    var sendNotificationWhenOpenSale =
        "We’ll send you a notification when the product is about to open sale."

    var gotIt = "Got it"

    var tradeInDevice = "*Trade-in bonus will be applied to you when you send back your device"

    /**
     * Only "%s" is a slot; the "s" after it is literal. Example: format(30) gives "Resend in 30s".
     */
    var resendIn = "Resend in %ss"

    var tradeInTipsTitle = "Remove Trade-in order?"

    var cancel = "Cancel"

    var tradeInNow = "Trade-in Now"

    var protectionPlan: String? = "Protection Plan"

    var bonus = "Bonus"

    var tradeShowMore = "Show More"

    var notFindDevice = "Can't find your device?"

    var instantCredit = "Instant Credit"

    var deviceValueUpto = "Device value Up to"

    var my = "My"

    var tradeInNaEveryone = "Nordvale Trade In Open for Everyone"

    var agreeAndAdd = "Agree and Add"

    /**
     * %d requires an integer. format(3) gives "3 items selected", while passing a String throws
     * IllegalFormatConversionException. countItemSelected below follows the same rule.
     */
    var countItemsSelected = "%d items selected"

    var countItemSelected = "%d item selected"

    var addToCart = "Add to cart"

    var buyNow = "Buy now"

    var comingSoon = "Coming soon"

    var checkCarrierCompatibility = "Check carrier compatibility"

    /**
     * Ends with a space, so a time range appended directly after it stays separated.
     */
    var monSun = "Mon - Sun "

    var telphone = "Tel:"

    var notifyMeSuccessDesc = "Thanks, we’ll be in touch!"

    var enterValidPhoneNumber = "Please enter a valid phone number"

    var phoneNumber = "Phone Number"

    var notifyMeDesc = "Send me a message when this product is back in stock."

    var keyFeatures = "Key Features"

    var checkLocalCarrier = "Check local carrier 4G(LTE) connectivity"
}
