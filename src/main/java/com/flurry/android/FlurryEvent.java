package com.flurry.android;

import java.util.HashMap;
import java.util.Map;

/**
 * FlurryEvent defines constants for specifying the event name and the mandatory and
 * recommended parameters of standard events.
 */
public enum FlurryEvent {

    /**
     * Enum value for "Flurry.AdClick" event.
     * <p>Recommended: ADTYPE.
     */
    AD_CLICK("Flurry.AdClick", MandatoryParamSets.noParams, RecommendedParamSets.adTypeParams),

    /**
     * Enum value for "Flurry.AdImpression" event.
     * <p>Recommended: ADTYPE.
     */
    AD_IMPRESSION("Flurry.AdImpression", MandatoryParamSets.noParams, RecommendedParamSets.adTypeParams),

    /**
     * Enum value for "Flurry.AdRewarded" event.
     * <p>Recommended: ADTYPE.
     */
    AD_REWARDED("Flurry.AdRewarded", MandatoryParamSets.noParams, RecommendedParamSets.adTypeParams),

    /**
     * Enum value for "Flurry.AdSkipped" event.
     * <p>Recommended: ADTYPE.
     */
    AD_SKIPPED("Flurry.AdSkipped", MandatoryParamSets.noParams, RecommendedParamSets.adTypeParams),

    /**
     * Enum value for "Flurry.CreditsSpent" event.
     * <p>Mandatory: TOTALAMOUNT.
     * <p>Recommended: LEVELNUMBER, ISCURRENCYSOFT, CREDITTYPE, CREDITID, CREDITNAME, CURRENCYTYPE.
     */
    CREDITS_SPENT("Flurry.CreditsSpent", MandatoryParamSets.totalAmountParams, RecommendedParamSets.creditParams),

    /**
     * Enum value for "Flurry.CreditsPurchased" event.
     * <p>Mandatory: TOTALAMOUNT.
     * <p>Recommended: LEVELNUMBER, ISCURRENCYSOFT, CREDITTYPE, CREDITID, CREDITNAME, CURRENCYTYPE.
     */
    CREDITS_PURCHASED("Flurry.CreditsPurchased", MandatoryParamSets.totalAmountParams, RecommendedParamSets.creditParams),

    /**
     * Enum value for "Flurry.CreditsEarned" event.
     * <p>Mandatory: TOTALAMOUNT.
     * <p>Recommended: LEVELNUMBER, ISCURRENCYSOFT, CREDITTYPE, CREDITID, CREDITNAME, CURRENCYTYPE.
     */
    CREDITS_EARNED("Flurry.CreditsEarned", MandatoryParamSets.totalAmountParams, RecommendedParamSets.creditParams),

    /**
     * Enum value for "Flurry.AchievementUnlocked" event.
     * <p>Recommended: ACHIEVEMENTID.
     */
    ACHIEVEMENT_UNLOCKED("Flurry.AchievementUnlocked", MandatoryParamSets.noParams, RecommendedParamSets.achievementParams),

    /**
     * Enum value for "Flurry.LevelCompleted" event.
     * <p>Mandatory: LEVELNUMBER.
     * <p>Recommended: LEVELNAME.
     */
    LEVEL_COMPLETED("Flurry.LevelCompleted", MandatoryParamSets.levelNumberParams, RecommendedParamSets.levelNameParams),

    /**
     * Enum value for "Flurry.LevelFailed" event.
     * <p>Mandatory: LEVELNUMBER.
     * <p>Recommended: LEVELNAME.
     */
    LEVEL_FAILED("Flurry.LevelFailed", MandatoryParamSets.levelNumberParams, RecommendedParamSets.levelNameParams),

    /**
     * Enum value for "Flurry.LevelUp" event.
     * <p>Mandatory: LEVELNUMBER.
     * <p>Recommended: LEVELNAME.
     */
    LEVEL_UP("Flurry.LevelUp", MandatoryParamSets.levelNumberParams, RecommendedParamSets.levelNameParams),

    /**
     * Enum value for "Flurry.LevelStarted" event.
     * <p>Mandatory: LEVELNUMBER.
     * <p>Recommended: LEVELNAME.
     */
    LEVEL_STARTED("Flurry.LevelStarted", MandatoryParamSets.levelNumberParams, RecommendedParamSets.levelNameParams),

    /**
     * Enum value for "Flurry.LevelSkip" event.
     * <p>Mandatory: LEVELNUMBER.
     * <p>Recommended: LEVELNAME.
     */
    LEVEL_SKIP("Flurry.LevelSkip", MandatoryParamSets.levelNumberParams, RecommendedParamSets.levelNameParams),

    /**
     * Enum value for "Flurry.ScorePosted" event.
     * <p>Mandatory: SCORE.
     * <p>Recommended: LEVELNUMBER.
     */
    SCORE_POSTED("Flurry.ScorePosted", MandatoryParamSets.scoreParams, RecommendedParamSets.levelNumberParams),

    /**
     * Enum value for "Flurry.ContentRated" event.
     * <p>Mandatory: CONTENTID, RATING.
     * <p>Recommended: CONTENTTYPE, CONTENTNAME.
     */
    CONTENT_RATED("Flurry.ContentRated", MandatoryParamSets.ratingParams, RecommendedParamSets.contentParams),

    /**
     * Enum value for "Flurry.ContentViewed" event.
     * <p>Mandatory: CONTENTID.
     * <p>Recommended: CONTENTTYPE, CONTENTNAME.
     */
    CONTENT_VIEWED("Flurry.ContentViewed", MandatoryParamSets.contentIdParams, RecommendedParamSets.contentParams),

    /**
     * Enum value for "Flurry.ContentSaved" event.
     * <p>Mandatory: CONTENTID.
     * <p>Recommended: CONTENTTYPE, CONTENTNAME.
     */
    CONTENT_SAVED("Flurry.ContentSaved", MandatoryParamSets.contentIdParams, RecommendedParamSets.contentParams),

    /**
     * Enum value for "Flurry.ProductCustomized" event.
     */
    PRODUCT_CUSTOMIZED("Flurry.ProductCustomized", MandatoryParamSets.noParams, RecommendedParamSets.noParams),

    /**
     * Enum value for "Flurry.AppActivated" event.
     */
    APP_ACTIVATED("Flurry.AppActivated", MandatoryParamSets.noParams, RecommendedParamSets.noParams),

    /**
     * Enum value for "Flurry.ApplicationSubmitted" event.
     */
    APPLICATION_SUBMITTED("Flurry.ApplicationSubmitted", MandatoryParamSets.noParams, RecommendedParamSets.noParams),

    /**
     * Enum value for "Flurry.AddItemToCart" event.
     * <p>Mandatory: ITEMCOUNT, PRICE.
     * <p>Recommended: ITEMID, ITEMNAME, ITEMTYPE.
     */
    ADD_ITEM_TO_CART("Flurry.AddItemToCart", MandatoryParamSets.itemCountPriceParams, RecommendedParamSets.itemParams),

    /**
     * Enum value for "Flurry.AddItemToWishList" event.
     * <p>Mandatory: ITEMCOUNT, PRICE.
     * <p>Recommended: ITEMID, ITEMNAME, ITEMTYPE.
     */
    ADD_ITEM_TO_WISH_LIST("Flurry.AddItemToWishList", MandatoryParamSets.itemCountPriceParams, RecommendedParamSets.itemParams),

    /**
     * Enum value for "Flurry.CompletedCheckout" event.
     * <p>Mandatory: ITEMCOUNT, TOTALAMOUNT.
     * <p>Recommended: CURRENCYTYPE, TRANSACTIONID.
     */
    COMPLETED_CHECKOUT("Flurry.CompletedCheckout", MandatoryParamSets.itemCountTotalParams, RecommendedParamSets.transactionParams),

    /**
     * Enum value for "Flurry.PaymentInfoAdded" event.
     * <p>Recommended: SUCCESS, PAYMENTTYPE.
     */
    PAYMENT_INFO_ADDED("Flurry.PaymentInfoAdded", MandatoryParamSets.noParams, RecommendedParamSets.paymentParams),

    /**
     * Enum value for "Flurry.ItemViewed" event.
     * <p>Mandatory: ITEMID.
     * <p>Recommended: ITEMNAME, ITEMTYPE, PRICE.
     */
    ITEM_VIEWED("Flurry.ItemViewed", MandatoryParamSets.itemIdParams, RecommendedParamSets.itemPriceParams),

    /**
     * Enum value for "Flurry.ItemListViewed" event.
     * <p>Recommended: ITEMLISTTYPE.
     */
    ITEM_LIST_VIEWED("Flurry.ItemListViewed", MandatoryParamSets.noParams, RecommendedParamSets.itemListParams),

    /**
     * Enum value for "Flurry.Purchased" event.
     * <p>Mandatory: TOTALAMOUNT.
     * <p>Recommended: ITEMCOUNT, ITEMID, SUCCESS, ITEMNAME, ITEMTYPE, CURRENCYTYPE, TRANSACTIONID.
     */
    PURCHASED("Flurry.Purchased", MandatoryParamSets.amountOnlyParams, RecommendedParamSets.purchaseParams),

    /**
     * Enum value for "Flurry.PurchaseRefunded" event.
     * <p>Mandatory: PRICE.
     * <p>Recommended: CURRENCYTYPE.
     */
    PURCHASE_REFUNDED("Flurry.PurchaseRefunded", MandatoryParamSets.priceParams, RecommendedParamSets.currencyParams),

    /**
     * Enum value for "Flurry.RemoveItemFromCart" event.
     * <p>Mandatory: ITEMID.
     * <p>Recommended: PRICE, ITEMNAME, ITEMTYPE.
     */
    REMOVE_ITEM_FROM_CART("Flurry.RemoveItemFromCart", MandatoryParamSets.itemIdListParams, RecommendedParamSets.refundParams),

    /**
     * Enum value for "Flurry.CheckoutInitiated" event.
     * <p>Mandatory: ITEMCOUNT, TOTALAMOUNT.
     */
    CHECKOUT_INITIATED("Flurry.CheckoutInitiated", MandatoryParamSets.itemCountAmountParams, RecommendedParamSets.noParams),

    /**
     * Enum value for "Flurry.FundsDonated" event.
     * <p>Mandatory: PRICE.
     * <p>Recommended: CURRENCYTYPE.
     */
    FUNDS_DONATED("Flurry.FundsDonated", MandatoryParamSets.priceOnlyParams, RecommendedParamSets.donationParams),

    /**
     * Enum value for "Flurry.UserScheduled" event.
     */
    USER_SCHEDULED("Flurry.UserScheduled", MandatoryParamSets.noParams, RecommendedParamSets.noParams),

    /**
     * Enum value for "Flurry.OfferPresented" event.
     * <p>Mandatory: ITEMID, PRICE.
     * <p>Recommended: ITEMNAME, ITEMCATEGORY.
     */
    OFFER_PRESENTED("Flurry.OfferPresented", MandatoryParamSets.itemPriceParams, RecommendedParamSets.offerParams),

    /**
     * Enum value for "Flurry.SubscriptionStarted" event.
     * <p>Mandatory: PRICE, ISANNUALSUBSCRIPTION.
     * <p>Recommended: TRIALDAYS, PREDICTEDLTV, CURRENCYTYPE, SUBSCRIPTIONCOUNTRY.
     */
    SUBSCRIPTION_STARTED("Flurry.SubscriptionStarted", MandatoryParamSets.subscriptionPriceParams, RecommendedParamSets.subscriptionStartParams),

    /**
     * Enum value for "Flurry.SubscriptionEnded" event.
     * <p>Mandatory: ISANNUALSUBSCRIPTION.
     * <p>Recommended: CURRENCYTYPE, SUBSCRIPTIONCOUNTRY.
     */
    SUBSCRIPTION_ENDED("Flurry.SubscriptionEnded", MandatoryParamSets.annualParams, RecommendedParamSets.subscriptionEndParams),

    /**
     * Enum value for "Flurry.GroupJoined" event.
     * <p>Recommended: GROUPNAME.
     */
    GROUP_JOINED("Flurry.GroupJoined", MandatoryParamSets.noParams, RecommendedParamSets.groupParams),

    /**
     * Enum value for "Flurry.GroupLeft" event.
     * <p>Recommended: GROUPNAME.
     */
    GROUP_LEFT("Flurry.GroupLeft", MandatoryParamSets.noParams, RecommendedParamSets.groupParams),

    /**
     * Enum value for "Flurry.TutorialStarted" event.
     * <p>Recommended: TUTORIALNAME.
     */
    TUTORIAL_STARTED("Flurry.TutorialStarted", MandatoryParamSets.noParams, RecommendedParamSets.tutorialParams),

    /**
     * Enum value for "Flurry.TutorialCompleted" event.
     * <p>Recommended: TUTORIALNAME.
     */
    TUTORIAL_COMPLETED("Flurry.TutorialCompleted", MandatoryParamSets.noParams, RecommendedParamSets.tutorialParams),

    /**
     * Enum value for "Flurry.TutorialStepCompleted" event.
     * <p>Mandatory: STEPNUMBER.
     * <p>Recommended: TUTORIALNAME.
     */
    TUTORIAL_STEP_COMPLETED("Flurry.TutorialStepCompleted", MandatoryParamSets.stepParams, RecommendedParamSets.tutorialParams),

    /**
     * Enum value for "Flurry.TutorialSkipped" event.
     * <p>Mandatory: STEPNUMBER.
     * <p>Recommended: TUTORIALNAME.
     */
    TUTORIAL_SKIPPED("Flurry.TutorialSkipped", MandatoryParamSets.stepParams, RecommendedParamSets.tutorialParams),

    /**
     * Enum value for "Flurry.Login" event.
     * <p>Recommended: USERID, METHOD.
     */
    LOGIN("Flurry.Login", MandatoryParamSets.noParams, RecommendedParamSets.loginParams),

    /**
     * Enum value for "Flurry.Logout" event.
     * <p>Recommended: USERID, METHOD.
     */
    LOGOUT("Flurry.Logout", MandatoryParamSets.noParams, RecommendedParamSets.loginParams),

    /**
     * Enum value for "Flurry.UserRegistered" event.
     * <p>Recommended: USERID, METHOD.
     */
    USER_REGISTERED("Flurry.UserRegistered", MandatoryParamSets.noParams, RecommendedParamSets.loginParams),

    /**
     * Enum value for "Flurry.SearchResultViewed" event.
     * <p>Recommended: QUERY, SEARCHTYPE.
     */
    SEARCH_RESULT_VIEWED("Flurry.SearchResultViewed", MandatoryParamSets.noParams, RecommendedParamSets.searchParams),

    /**
     * Enum value for "Flurry.KeywordSearched" event.
     * <p>Recommended: QUERY, SEARCHTYPE.
     */
    KEYWORD_SEARCHED("Flurry.KeywordSearched", MandatoryParamSets.noParams, RecommendedParamSets.searchParams),

    /**
     * Enum value for "Flurry.LocationSearched" event.
     * <p>Recommended: QUERY.
     */
    LOCATION_SEARCHED("Flurry.LocationSearched", MandatoryParamSets.noParams, RecommendedParamSets.locationSearchParams),

    /**
     * Enum value for "Flurry.Invite" event.
     * <p>Recommended: USERID, METHOD.
     */
    INVITE("Flurry.Invite", MandatoryParamSets.noParams, RecommendedParamSets.loginParams),

    /**
     * Enum value for "Flurry.Share" event.
     * <p>Mandatory: SOCIALCONTENTID.
     * <p>Recommended: SOCIALCONTENTNAME, METHOD.
     */
    SHARE("Flurry.Share", MandatoryParamSets.socialContentParams, RecommendedParamSets.shareParams),

    /**
     * Enum value for "Flurry.Like" event.
     * <p>Mandatory: SOCIALCONTENTID.
     * <p>Recommended: SOCIALCONTENTNAME, LIKETYPE.
     */
    LIKE("Flurry.Like", MandatoryParamSets.socialContentParams, RecommendedParamSets.likeParams),

    /**
     * Enum value for "Flurry.Comment" event.
     * <p>Mandatory: SOCIALCONTENTID.
     * <p>Recommended: SOCIALCONTENTNAME.
     */
    COMMENT("Flurry.Comment", MandatoryParamSets.socialContentParams, RecommendedParamSets.commentParams),

    /**
     * Enum value for "Flurry.MediaCaptured" event.
     * <p>Recommended: MEDIAID, MEDIANAME, MEDIATYPE.
     */
    MEDIA_CAPTURED("Flurry.MediaCaptured", MandatoryParamSets.noParams, RecommendedParamSets.mediaParams),

    /**
     * Enum value for "Flurry.MediaStarted" event.
     * <p>Recommended: MEDIAID, MEDIANAME, MEDIATYPE.
     */
    MEDIA_STARTED("Flurry.MediaStarted", MandatoryParamSets.noParams, RecommendedParamSets.mediaParams),

    /**
     * Enum value for "Flurry.MediaStopped" event.
     * <p>Mandatory: DURATION.
     * <p>Recommended: MEDIAID, MEDIANAME, MEDIATYPE.
     */
    MEDIA_STOPPED("Flurry.MediaStopped", MandatoryParamSets.durationParams, RecommendedParamSets.mediaParams),

    /**
     * Enum value for "Flurry.MediaPaused" event.
     * <p>Mandatory: DURATION.
     * <p>Recommended: MEDIAID, MEDIANAME, MEDIATYPE.
     */
    MEDIA_PAUSED("Flurry.MediaPaused", MandatoryParamSets.durationParams, RecommendedParamSets.mediaParams),

    /**
     * Enum value for "Flurry.PrivacyPromptDisplayed" event.
     */
    PRIVACY_PROMPT_DISPLAYED("Flurry.PrivacyPromptDisplayed", MandatoryParamSets.noParams, RecommendedParamSets.noParams),

    /**
     * Enum value for "Flurry.PrivacyOptIn" event.
     */
    PRIVACY_OPT_IN("Flurry.PrivacyOptIn", MandatoryParamSets.noParams, RecommendedParamSets.noParams),

    /**
     * Enum value for "Flurry.PrivacyOptOut" event.
     */
    PRIVACY_OPT_OUT("Flurry.PrivacyOptOut", MandatoryParamSets.noParams, RecommendedParamSets.noParams);

    public final String eventName;
    /**
     * These arrays are shared between constants. For example, levelNumberParams backs
     * LEVEL_COMPLETED, LEVEL_FAILED, LEVEL_UP, LEVEL_STARTED and LEVEL_SKIP, so writing an element
     * through one constant changes it for all five. An event with no required parameters gets a
     * zero-length array, never null.
     */
    public final ParamBase[] mandatoryParams;
    /**
     * The same sharing applies here: loginParams is reused by LOGIN, LOGOUT, USER_REGISTERED and
     * INVITE. A parameter can be mandatory for one event and only recommended for another.
     * LEVEL_NUMBER is required by the level events but only recommended for SCORE_POSTED and the
     * credit events.
     */
    public final ParamBase[] recommendedParams;

    /**
     * The arrays are stored as passed, with no copy, so each constant shares its arrays with the
     * parameter set classes.
     */
    FlurryEvent(String eventName, ParamBase[] mandatoryParams, ParamBase[] recommendedParams) {
        this.eventName = eventName;
        this.mandatoryParams = mandatoryParams;
        this.recommendedParams = recommendedParams;
    }

    /**
     * Parameters of standard events.
     */
    public static class Param {

        /**
         * Type of advertisement.
         */
        public static final StringParam AD_TYPE = new StringParam("fl.ad.type");

        /**
         * Name of level associated with the logged event.
         */
        public static final StringParam LEVEL_NAME = new StringParam("fl.level.name");

        /**
         * Level associated with the logged event.
         */
        public static final IntegerParam LEVEL_NUMBER = new IntegerParam("fl.level.number");

        /**
         * Name of content associated with the logged event.
         */
        public static final StringParam CONTENT_NAME = new StringParam("fl.content.name");

        /**
         * Type of content associated with the logged event.
         */
        public static final StringParam CONTENT_TYPE = new StringParam("fl.content.type");

        /**
         * Identifier for content associated with the logged event.
         */
        public static final StringParam CONTENT_ID = new StringParam("fl.content.id");

        /**
         * Name of the credit associated with the logged event.
         */
        public static final StringParam CREDIT_NAME = new StringParam("fl.credit.name");

        /**
         * Type of credit associated with the logged event.
         */
        public static final StringParam CREDIT_TYPE = new StringParam("fl.credit.type");

        /**
         * Identifier for credit associated with the logged event.
         */
        public static final StringParam CREDIT_ID = new StringParam("fl.credit.id");

        /**
         * Indicates the currency is soft currency.
         */
        public static final BooleanParam IS_CURRENCY_SOFT = new BooleanParam("fl.is.currency.soft");

        /**
         * Currency used during the exchange.
         */
        public static final StringParam CURRENCY_TYPE = new StringParam("fl.currency.type");

        /**
         * Payment method used during the transaction.
         */
        public static final StringParam PAYMENT_TYPE = new StringParam("fl.payment.type");

        /**
         * Name of the item associated with the logged event.
         */
        public static final StringParam ITEM_NAME = new StringParam("fl.item.name");

        /**
         * Type of item associated with the logged event.
         */
        public static final StringParam ITEM_TYPE = new StringParam("fl.item.type");

        /**
         * Identifier for the item associated with the logged event.
         */
        public static final StringParam ITEM_ID = new StringParam("fl.item.id");

        /**
         * Number of items associated with the logged event.
         */
        public static final IntegerParam ITEM_COUNT = new IntegerParam("fl.item.count");

        /**
         * Category associated with the current event.
         */
        public static final StringParam ITEM_CATEGORY = new StringParam("fl.item.category");

        /**
         * Type of list associated with the logged event.
         */
        public static final StringParam ITEM_LIST_TYPE = new StringParam("fl.item.list.type");

        /**
         * Price associated with the logged event.
         */
        public static final DoubleParam PRICE = new DoubleParam("fl.price");

        /**
         * Total amount associated with the logged event.
         */
        public static final DoubleParam TOTAL_AMOUNT = new DoubleParam("fl.total.amount");

        /**
         * Identifier for the achievement associated with the logged event.
         */
        public static final StringParam ACHIEVEMENT_ID = new StringParam("fl.achievement.id");

        /**
         * Score associated with the logged event.
         */
        public static final IntegerParam SCORE = new IntegerParam("fl.score");

        /**
         * User's rating associated with the logged event.
         */
        public static final StringParam RATING = new StringParam("fl.rating");

        /**
         * Identifier for the transaction associated with the logged event.
         */
        public static final StringParam TRANSACTION_ID = new StringParam("fl.transaction.id");

        /**
         * Indicates success or failure associated with the logged event.
         */
        public static final BooleanParam SUCCESS = new BooleanParam("fl.success");

        /**
         * Indicates the duration of subscription is annual or not.
         */
        public static final BooleanParam IS_ANNUAL_SUBSCRIPTION = new BooleanParam("fl.is.annual.subscription");

        /**
         * Country in which the subscription takes place.
         */
        public static final StringParam SUBSCRIPTION_COUNTRY = new StringParam("fl.subscription.country");

        /**
         * The trial period for that subscription start event.
         */
        public static final IntegerParam TRIAL_DAYS = new IntegerParam("fl.trial.days");

        /**
         * Predicted lifetime value of the subscription.
         */
        public static final StringParam PREDICTED_LTV = new StringParam("fl.predicted.ltv");

        /**
         * Name of the group associated with the current event.
         */
        public static final StringParam GROUP_NAME = new StringParam("fl.group.name");

        /**
         * Name of the tutorial associated with the logged event.
         */
        public static final StringParam TUTORIAL_NAME = new StringParam("fl.tutorial.name");

        /**
         * Sequential number of the tutorial step associated with the logged event.
         */
        public static final IntegerParam STEP_NUMBER = new IntegerParam("fl.step.number");

        /**
         * Identifier for the user associated with the logged event.
         */
        public static final StringParam USER_ID = new StringParam("fl.user.id");

        /**
         * Method used for current event, such as registration, login, etc.
         */
        public static final StringParam METHOD = new StringParam("fl.method");

        /**
         * Query string associated with the current event.
         */
        public static final StringParam QUERY = new StringParam("fl.query");

        /**
         * Type of search performed in the current event.
         */
        public static final StringParam SEARCH_TYPE = new StringParam("fl.search.type");

        /**
         * Name of the object associated with the logged event in social network.
         */
        public static final StringParam SOCIAL_CONTENT_NAME = new StringParam("fl.social.content.name");

        /**
         * Identifier for the object associated with the logged event in social network.
         */
        public static final StringParam SOCIAL_CONTENT_ID = new StringParam("fl.social.content.id");

        /**
         * Type of like associated with the logged event.
         */
        public static final StringParam LIKE_TYPE = new StringParam("fl.like.type");

        /**
         * Name for media associated with the current event.
         */
        public static final StringParam MEDIA_NAME = new StringParam("fl.media.name");

        /**
         * Type of media associated with the logged event.
         */
        public static final StringParam MEDIA_TYPE = new StringParam("fl.media.type");

        /**
         * Identifier for media associated with the logged event.
         */
        public static final StringParam MEDIA_ID = new StringParam("fl.media.id");

        /**
         * Duration for the event.
         */
        public static final IntegerParam DURATION = new IntegerParam("fl.duration");
    }

    /**
     * The sets live in their own nested class, which is initialized when an enum constant's
     * constructor first reads it. Static arrays declared directly in FlurryEvent would still be
     * null at that point, because enum constants are created before the enum's other static
     * fields. Some sets have equal contents but are distinct arrays: totalAmountParams and
     * amountOnlyParams both hold only TOTAL_AMOUNT, so comparing them with == gives false.
     */
    static final class MandatoryParamSets {
        /**
         * Zero-length rather than null, so a loop over mandatoryParams simply runs no times. This
         * is a different array instance from RecommendedParamSets.noParams.
         */
        private static final ParamBase[] noParams = new ParamBase[0];

        private static final ParamBase[] totalAmountParams = new ParamBase[] {Param.TOTAL_AMOUNT};
        private static final ParamBase[] levelNumberParams = new ParamBase[] {Param.LEVEL_NUMBER};
        private static final ParamBase[] scoreParams = new ParamBase[] {Param.SCORE};
        private static final ParamBase[] contentIdParams = new ParamBase[] {Param.CONTENT_ID};
        private static final ParamBase[] ratingParams = new ParamBase[] {Param.CONTENT_ID, Param.RATING};
        private static final ParamBase[] itemCountPriceParams = new ParamBase[] {Param.ITEM_COUNT, Param.PRICE};
        private static final ParamBase[] itemCountTotalParams = new ParamBase[] {Param.ITEM_COUNT, Param.TOTAL_AMOUNT};
        private static final ParamBase[] itemIdParams = new ParamBase[] {Param.ITEM_ID};
        private static final ParamBase[] amountOnlyParams = new ParamBase[] {Param.TOTAL_AMOUNT};
        private static final ParamBase[] priceParams = new ParamBase[] {Param.PRICE};
        private static final ParamBase[] itemIdListParams = new ParamBase[] {Param.ITEM_ID};
        private static final ParamBase[] itemCountAmountParams = new ParamBase[] {Param.ITEM_COUNT, Param.TOTAL_AMOUNT};
        private static final ParamBase[] priceOnlyParams = new ParamBase[] {Param.PRICE};
        private static final ParamBase[] itemPriceParams = new ParamBase[] {Param.ITEM_ID, Param.PRICE};
        private static final ParamBase[] subscriptionPriceParams = new ParamBase[] {Param.PRICE, Param.IS_ANNUAL_SUBSCRIPTION};
        private static final ParamBase[] annualParams = new ParamBase[] {Param.IS_ANNUAL_SUBSCRIPTION};
        private static final ParamBase[] stepParams = new ParamBase[] {Param.STEP_NUMBER};
        private static final ParamBase[] socialContentParams = new ParamBase[] {Param.SOCIAL_CONTENT_ID};
        private static final ParamBase[] durationParams = new ParamBase[] {Param.DURATION};
    }

    /**
     * This class exists for the same initialization reason as MandatoryParamSets. refundParams
     * (PRICE, ITEM_NAME, ITEM_TYPE) is the recommended set of REMOVE_ITEM_FROM_CART.
     * donationParams, used by FUNDS_DONATED, has the same single entry as currencyParams, used by
     * PURCHASE_REFUNDED, but is a separate array.
     */
    static final class RecommendedParamSets {
        private static final ParamBase[] noParams = new ParamBase[0];

        private static final ParamBase[] adTypeParams = new ParamBase[] {Param.AD_TYPE};
        /**
         * Six entries shared by all three credit events. LEVEL_NUMBER here is an IntegerParam, so
         * it is filled with putInteger or putLong.
         */
        private static final ParamBase[] creditParams = new ParamBase[] {Param.LEVEL_NUMBER, Param.IS_CURRENCY_SOFT, Param.CREDIT_TYPE, Param.CREDIT_ID, Param.CREDIT_NAME, Param.CURRENCY_TYPE};
        private static final ParamBase[] achievementParams = new ParamBase[] {Param.ACHIEVEMENT_ID};
        private static final ParamBase[] levelNameParams = new ParamBase[] {Param.LEVEL_NAME};
        private static final ParamBase[] levelNumberParams = new ParamBase[] {Param.LEVEL_NUMBER};
        private static final ParamBase[] contentParams = new ParamBase[] {Param.CONTENT_TYPE, Param.CONTENT_NAME};
        private static final ParamBase[] itemParams = new ParamBase[] {Param.ITEM_ID, Param.ITEM_NAME, Param.ITEM_TYPE};
        private static final ParamBase[] transactionParams = new ParamBase[] {Param.CURRENCY_TYPE, Param.TRANSACTION_ID};
        private static final ParamBase[] paymentParams = new ParamBase[] {Param.SUCCESS, Param.PAYMENT_TYPE};
        private static final ParamBase[] itemPriceParams = new ParamBase[] {Param.ITEM_NAME, Param.ITEM_TYPE, Param.PRICE};
        private static final ParamBase[] itemListParams = new ParamBase[] {Param.ITEM_LIST_TYPE};
        private static final ParamBase[] purchaseParams = new ParamBase[] {Param.ITEM_COUNT, Param.ITEM_ID, Param.SUCCESS, Param.ITEM_NAME, Param.ITEM_TYPE, Param.CURRENCY_TYPE, Param.TRANSACTION_ID};
        private static final ParamBase[] currencyParams = new ParamBase[] {Param.CURRENCY_TYPE};
        private static final ParamBase[] refundParams = new ParamBase[] {Param.PRICE, Param.ITEM_NAME, Param.ITEM_TYPE};
        private static final ParamBase[] donationParams = new ParamBase[] {Param.CURRENCY_TYPE};
        private static final ParamBase[] offerParams = new ParamBase[] {Param.ITEM_NAME, Param.ITEM_CATEGORY};
        private static final ParamBase[] subscriptionStartParams = new ParamBase[] {Param.TRIAL_DAYS, Param.PREDICTED_LTV, Param.CURRENCY_TYPE, Param.SUBSCRIPTION_COUNTRY};
        private static final ParamBase[] subscriptionEndParams = new ParamBase[] {Param.CURRENCY_TYPE, Param.SUBSCRIPTION_COUNTRY};
        private static final ParamBase[] groupParams = new ParamBase[] {Param.GROUP_NAME};
        private static final ParamBase[] tutorialParams = new ParamBase[] {Param.TUTORIAL_NAME};
        private static final ParamBase[] loginParams = new ParamBase[] {Param.USER_ID, Param.METHOD};
        private static final ParamBase[] searchParams = new ParamBase[] {Param.QUERY, Param.SEARCH_TYPE};
        private static final ParamBase[] locationSearchParams = new ParamBase[] {Param.QUERY};
        private static final ParamBase[] shareParams = new ParamBase[] {Param.SOCIAL_CONTENT_NAME, Param.METHOD};
        private static final ParamBase[] likeParams = new ParamBase[] {Param.SOCIAL_CONTENT_NAME, Param.LIKE_TYPE};
        private static final ParamBase[] commentParams = new ParamBase[] {Param.SOCIAL_CONTENT_NAME};
        private static final ParamBase[] mediaParams = new ParamBase[] {Param.MEDIA_ID, Param.MEDIA_NAME, Param.MEDIA_TYPE};
    }

    /**
     * The private constructor is reachable only from code nested in FlurryEvent, so the four typed
     * subclasses below are the only kinds of typed parameter. Custom parameters go through the
     * String-keyed methods of Params instead. Two instances with the same paramName are different
     * map keys, because equality is by identity.
     */
    public static class ParamBase {
        public final String paramName;
        private ParamBase(String paramName) {
            this.paramName = paramName;
        }

        @Override
        public String toString() {
            // This returns the reported name, such as "fl.price" for Param.PRICE, so a printed
            // params map shows names rather than object identities.
            return paramName;
        }
    }

    /**
     * Indicates parameter of standard events.
     */
    public static class StringParam extends ParamBase {
        /**
         * The constructor is package-private, so only code in com.flurry.android can create typed
         * parameters. Subclasses carry nothing beyond the name; the type only selects which put
         * method accepts them.
         */
        StringParam(String paramName) {
            super(paramName);
        }
    }

    /**
     * Indicates parameter of standard events.
     */
    public static class DoubleParam extends ParamBase {
        DoubleParam(String paramName) {
            super(paramName);
        }
    }

    /**
     * Indicates parameter of standard events.
     */
    public static class IntegerParam extends ParamBase {
        /**
         * Both putInteger and putLong accept this type.
         */
        IntegerParam(String paramName) {
            super(paramName);
        }
    }

    /**
     * Indicates parameter of standard events.
     */
    public static class BooleanParam extends ParamBase {
        /**
         * Values for this type are written as "true" or "false".
         */
        BooleanParam(String paramName) {
            super(paramName);
        }
    }

    /**
     * Parameter builder for standard and custom event parameters.
     */
    public static class Params {
        /**
         * Keys are either ParamBase instances or Strings, and values are always text. ParamBase
         * does not override equals or hashCode, so typed keys match by identity while String keys
         * match by content. putDouble(Param.PRICE, 1) followed by putDouble("fl.price", 2)
         * therefore leaves two separate entries that share the reported name "fl.price". HashMap
         * accepts a null key and null values, and its iteration order is not defined.
         */
        private final Map<Object, String> paramMap = new HashMap<>();

        /**
         * Default Constructor for Creating Params Object.
         */
        public Params() {}

        /**
         * Constructor for copying given Params Object as a starting point.
         * @param other Params to copy.
         */
        public Params(Params other) {
            // The entries are copied into this map, so later puts or removes on either object do
            // not affect the other. A null argument leaves this object empty.
            if (other != null) {
                paramMap.putAll(other.paramMap);
            }
        }

        /**
         * Adding objects that belong to Param.
         *
         * @param param The object name to add.
         * @param data  The object value to add.
         * @return The Params object that is being called.
         */
        public Params putString(StringParam param, String data) {
            // A second put with the same key replaces the earlier value. A null data argument is
            // stored as a null value.
            paramMap.put(param, data);
            return this;
        }

        /**
         * Adding object that belong to Param.
         *
         * @param param The object name to add.
         * @param data  The object value to add.
         * @return The Params object that is being called.
         */
        public Params putDouble(DoubleParam param, double data) {
            // Double.toString fixes the text: 9.99 becomes "9.99", 10 becomes "10.0", 12345678.0
            // becomes "1.2345678E7", and NaN becomes "NaN".
            paramMap.put(param, Double.toString(data));
            return this;
        }

        /**
         * Adding object that belong to Param.
         *
         * @param param The object name to add.
         * @param data  The object value to add.
         * @return The Params object that is being called.
         */
        public Params putInteger(IntegerParam param, int data) {
            // The value is stored in decimal, so -42 becomes "-42". putInteger and putLong write
            // under the same key, so whichever runs last wins.
            paramMap.put(param, Integer.toString(data));
            return this;
        }

        /**
         * Adding object that belong to Param.
         *
         * @param param The object name to add.
         * @param data  The object value to add.
         * @return The Params object that is being called.
         */
        public Params putLong(IntegerParam param, long data) {
            // This takes an IntegerParam because there is no long parameter type. Values outside
            // int range are kept, so 3000000000L is stored as "3000000000".
            paramMap.put(param, Long.toString(data));
            return this;
        }

        /**
         * Adding object that belong to Param.
         *
         * @param param The object name to add.
         * @param data  The object value to add.
         * @return The Params object that is being called.
         */
        public Params putBoolean(BooleanParam param, boolean data) {
            paramMap.put(param, Boolean.toString(data));
            return this;
        }

        /**
         * Adding object that belong to custom parameter.
         *
         * @param param The object name to add.
         * @param data  The object value to add.
         * @return The Params object that is being called.
         */
        public Params putString(String param, String data) {
            // Custom names are compared by content, so a later put with an equal string replaces
            // this entry whatever type of value it held. putInteger("n", 1) followed by
            // putBoolean("n", true) leaves "true". A literal null first argument does not compile,
            // because both putString overloads would apply.
            paramMap.put(param, data);
            return this;
        }

        /**
         * Adding object that belong to custom parameter.
         *
         * @param param The object name to add.
         * @param data  The object value to add.
         * @return The Params object that is being called.
         */
        public Params putDouble(String param, double data) {
            // Formatting is the same as the typed putDouble, so 10 becomes "10.0".
            paramMap.put(param, Double.toString(data));
            return this;
        }

        /**
         * Adding object that belong to custom parameter.
         *
         * @param param The object name to add.
         * @param data  The object value to add.
         * @return The Params object that is being called.
         */
        public Params putInteger(String param, int data) {
            paramMap.put(param, Integer.toString(data));
            return this;
        }

        /**
         * Adding object that belong to custom parameter.
         *
         * @param param The object name to add.
         * @param data  The object value to add.
         * @return The Params object that is being called.
         */
        public Params putLong(String param, long data) {
            // Values outside int range are kept as full decimal text.
            paramMap.put(param, Long.toString(data));
            return this;
        }

        /**
         * Adding object that belong to custom parameter.
         *
         * @param param The object name to add.
         * @param data  The object value to add.
         * @return The Params object that is being called.
         */
        public Params putBoolean(String param, boolean data) {
            paramMap.put(param, Boolean.toString(data));
            return this;
        }

        /**
         * Copying all entries of the given params into the current params.
         *
         * @param params which will be put into current params; ignored when null
         * @return The Params object that is being called.
         */
        public Params putAll(Params params) {
            // Entries from the argument overwrite equal keys already here, and keys present only
            // here are kept. A null argument changes nothing.
            if (params != null) {
                paramMap.putAll(params.paramMap);
            }

            return this;
        }

        /**
         * Get parameters.
         *
         * @return the parameter map
         */
        public Map<Object, String> getParams() {
            // This returns the live internal map, not a copy. Callers that modify it change this
            // object, and later puts show up in a map obtained earlier.
            return paramMap;
        }

        /**
         * Remove the given param.
         *
         * @param param The parameter to remove.
         * @return The Params object that is being called.
         */
        public Params remove(ParamBase param) {
            // Only the typed key is removed. A String entry with the same name stays, so
            // "fl.price" remains after remove(Param.PRICE). Removing an absent key does nothing.
            paramMap.remove(param);
            return this;
        }

        /**
         * Remove the given param.
         *
         * @param param to remove.
         * @return The Params object that is being called.
         */
        public Params remove(String param) {
            // String keys are matched by content. Typed entries whose name equals this string are
            // not removed.
            paramMap.remove(param);
            return this;
        }

        /**
         * Clear all the added parameters.
         *
         * @return The Params object that is being called.
         */
        public Params clear() {
            // The map is emptied in place, so a map returned earlier by getParams is emptied too.
            paramMap.clear();
            return this;
        }

    }

}
