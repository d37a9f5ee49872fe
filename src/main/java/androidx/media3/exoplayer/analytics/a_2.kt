/*
 * Holds two untyped values, a and b, that each method casts to its own types, so an instance only
 * serves the method whose casts match what it was built with. As a listener event it reports a
 * playback-parameters change. create picks which formats of a track group a renderer may use.
 * a(...) first caches raw product details on the host in a. It then converts the query result into
 * platform product and purchase records and hands one combined result to the callback in b.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.android.billingclient.api.i_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.q_2
import r4.IntroductoryInfo
import r4.BillingHostApiImpl as PlatformCallable
import r4.PriceInfo
import r4.PricingPhaseInfo
import r4.ProductDetailsInfo
import r4.ProductOffer
import r4.ProductType
import r4.ProductsResult
import r4.PurchaseId
import r4.RecurrenceMode
import r4.ResultCallback
import r4.ResultDispatcher
import r4.ResultMapper
import java.util.Objects

/**
 * The meaning of a and b depends on the method: invoke needs an event time and playback
 * parameters, create needs track-selector parameters in a, and a(...) needs the host in a and a
 * callback in b.
 */
class a_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?
) : ListenerSet.Event<Any> {
    @Override
    override fun invoke(listener: Any) {
        (listener as AnalyticsListener).onPlaybackParametersChanged(
            a as AnalyticsListener.EventTime,
            b as PlaybackParameters
        )
    }

    /**
     * The tracks array is indexed by position in the group, so it needs at least group.length
     * entries. For a three-track group where only index 1 reports FORMAT_HANDLED, the result is
     * [format 1]; if exceedRendererCapabilitiesIfNecessary is set, all three formats are returned.
     */
    fun create(
        rendererIndex: Int,
        group: TrackGroup,
        tracks: IntArray
    ): List<Format> {
        return (0 until group.length).filter {
            RendererCapabilities.getFormatSupport(tracks[it]) == C.FORMAT_HANDLED ||
            (a as DefaultTrackSelector.Parameters).exceedRendererCapabilitiesIfNecessary
        }.map { group.getFormat(it) }
    }

    // Caches the queried product details and converts the query result into the platform's objects.
    fun a(billingResult: i_2, purchasesResult: p_2) {
        val platformHelper = a as PlatformCallable
        val result: ResultCallback<ProductsResult> = b as
                ResultCallback<ProductsResult>

        val productDetails = purchasesResult.a
        // With a null product list nothing is cached and the dispatched product list is empty.
        if (productDetails != null) {
            for (productDetail in productDetails) {
                // The cache is keyed by the same value that becomes productId, so a repeated id
                // overwrites the earlier entry and the last one wins.
                platformHelper.cachedProducts.put(productDetail.c, productDetail)
            }
        }

        // The status is converted regardless of whether any products or purchases came back.
        val bmb = ResultMapper.toBillingResultInfo(billingResult)
        val products: List<ProductDetailsInfo>

        if (productDetails != null) {
            val productDetailsList: MutableList<ProductDetailsInfo> =
                ArrayList<ProductDetailsInfo>(productDetails.size)
            for (productDetail in productDetails) {
                val productName: String = productDetail.g
                val regionCode: String = productDetail.f_3
                val productId: String = productDetail.c
                val rawType: String = productDetail.d
                // Only "subs" becomes SUBS; any other string, such as "unknown", falls back to
                // INAPP.
                val productType: ProductType = when (rawType) {
                    "inapp" -> ProductType.INAPP
                    "subs" -> ProductType.SUBS
                    else -> ProductType.INAPP
                }

                val description: String = productDetail.e

                val oneTimePurchaseOffer = productDetail.a()
                val oneTimeProductPrice: PriceInfo?
                oneTimeProductPrice = if (oneTimePurchaseOffer == null) {
                    null
                } else {
                    PriceInfo(
                        oneTimePurchaseOffer.b,
                        oneTimePurchaseOffer.a,
                        oneTimePurchaseOffer.c
                    )
                }

                val oldPricingOffers = productDetail.k
                val productPrices: MutableList<PriceInfo>?
                if (oldPricingOffers == null) {
                    productPrices = null
                } else {
                    productPrices = ArrayList<PriceInfo>()
                    for (offer in oldPricingOffers) {
                        if (offer != null) {
                            productPrices.add(
                                PriceInfo(
                                    offer.b,
                                    offer.a,
                                    offer.c
                                )
                            )
                        }
                    }
                }

                val offers = productDetail.j
                val productOffers: MutableList<ProductOffer>?
                if (offers == null) {
                    productOffers = null
                } else {
                    productOffers = ArrayList<ProductOffer>(offers.size)
                    for (offer in offers) {
                        val offerTokenSafe = offer.a
                        val offerId = offer.b
                        val offerToken = offer.c
                        val tags = offer.e

                        val pricingOffer = offer.d
                        val phases = pricingOffer.a
                        val phaseInfoList: MutableList<PricingPhaseInfo> =
                            ArrayList<PricingPhaseInfo>(phases.size)
                        for (phase in phases) {
                            // The phase amount is widened to Long before it is stored as micros.
                            val priceAmountMicros = phase.e.toLong()
                            // Mode 1 maps to infinite and 2 to finite; any other value, such as 0
                            // or 3, counts as non-recurring.
                            val recurrenceMode: RecurrenceMode = when (phase.f) {
                                1 -> RecurrenceMode.INFINITE_RECURRING
                                2 -> RecurrenceMode.FINITE_RECURRING
                                else -> RecurrenceMode.NON_RECURRING
                            }
                            phaseInfoList.add(
                                PricingPhaseInfo(
                                    priceAmountMicros,
                                    recurrenceMode,
                                    phase.b,
                                    phase.d,
                                    phase.a,
                                    phase.c
                                )
                            )
                        }

                        val introductoryPriceInfo = offer.f
                        val introInfo: IntroductoryInfo?
                        introInfo = if (introductoryPriceInfo == null) {
                            null
                        } else {
                            IntroductoryInfo(
                                introductoryPriceInfo.a,
                                introductoryPriceInfo.b
                            )
                        }

                        productOffers.add(
                            ProductOffer(
                                offerTokenSafe,
                                offerId,
                                offerToken,
                                tags,
                                phaseInfoList,
                                introInfo
                            )
                        )
                    }
                }

                productDetailsList.add(
                    ProductDetailsInfo(
                        productName,
                        regionCode,
                        productId,
                        productType,
                        description,
                        oneTimeProductPrice,
                        productPrices,
                        productOffers
                    )
                )
            }
            products = productDetailsList
        } else {
            products = emptyList()
        }

        val purchases: List<q_2>? = purchasesResult.b
        // A null purchase list gives an empty id list. If any purchase's b_3 is null,
        // requireNonNull throws NullPointerException, and no result is dispatched.
        val purchaseIdList: List<PurchaseId> = if (purchases != null) {
            val purchaseIds: MutableList<PurchaseId> =
                ArrayList<PurchaseId>(purchases.size)
            for (purchase in purchases) {
                purchaseIds.add(
                    PurchaseId(
                        Objects.requireNonNull(purchase.b_3)
                    )
                )
            }
            purchaseIds
        } else {
            emptyList()
        }

        // This runs exactly once, after both lists are fully built, so the callback sees the
        // status, products and purchase ids together.
        ResultDispatcher.dispatch(
            ProductsResult(bmb, products, purchaseIdList),
            result
        )
    }

}
