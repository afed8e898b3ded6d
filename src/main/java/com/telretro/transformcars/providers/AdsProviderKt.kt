@file:JvmName("AdsProviderKt")

package com.telretro.transformcars.providers

/**
 * Log tags, one per ad format. The file's JvmName puts these constants in class AdsProviderKt for
 * Java callers.
 */
internal const val TAG_BANNER = "ADS_BANNER"
internal const val TAG_INTER = "ADS_INTERSTITIAL"
internal const val TAG_REWARDED = "ADS_REWARDED"
internal const val TAG_APP_OPEN = "ADS_APP_OPEN"

/**
 * Ad unit for banner ads [AdaptiveBannerAdPresenter]
 */
internal const val AD_ID_BANNER = "ca-app-pub-0000000000000000/0000000001"

/**
 * Ad unit for interstitial ads [AdsProvider]
 */
internal const val AD_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000002"

/**
 * Ad unit for rewarded ads [AdsProvider]
 */
internal const val AD_ID_REWARDED = "ca-app-pub-0000000000000000/0000000003"

/**
 * Ad unit for app open ads [AdsProvider]
 */
internal const val AD_ID_APP_OPEN = "ca-app-pub-0000000000000000/0000000004"
