/*
 * Tests a_2 as the playback-parameters event and as the billing product-details listener. The
 * answer helper wraps a_2 around a BillingHostApiImpl and a callback that captures the
 * ProductsResult, feeds it a billing result plus a p_2 holding product details and unfetched ids,
 * and returns the capture. The host's cachedProducts is the shared state: the success case fills
 * it keyed by product id, the failure case leaves it empty. Conversion is checked field by field,
 * including recurrence modes, one-time offers and type fallback.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import com.android.billingclient.api.InstallmentPlanDetails
import com.android.billingclient.api.OneTimePurchaseOfferDetails
import com.android.billingclient.api.PricingPhase
import com.android.billingclient.api.PricingPhases
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SubscriptionOfferDetails
import com.android.billingclient.api.i_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.q_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import r4.BillingHostApiImpl
import r4.ProductType
import r4.ProductsResult
import r4.RecurrenceMode
import r4.ResultCallback

@RunWith(RobolectricTestRunner::class)
class A_2Test {
    @Test
    fun playbackParametersEventReachesTheListener() {
        val parameters = PlaybackParameters(1.5f)
        val calls = PlayerEvents.raise(Player.EVENT_PLAYBACK_PARAMETERS_CHANGED, a_2(PlayerEvents.eventTime, parameters))
        assertEquals(listOf(listOf("onPlaybackParametersChanged", PlayerEvents.eventTime, parameters)), calls)
    }

    /**
     * Throws if a_2 never calls the callback, since answered stays null.
     */
    private fun answer(host: BillingHostApiImpl, billingResult: i_2, details: List<ProductDetails>?, unfetched: List<String>?): ProductsResult {
        var answered: ProductsResult? = null
        a_2(host, ResultCallback<ProductsResult> { answered = it }).a(billingResult, p_2().apply {
            a = details
            // Each unfetched id is set as b_3 on its own q_2; a null list stays null.
            b = unfetched?.map { id -> q_2().apply { b_3 = id } }
        })
        return answered!!
    }

    @Test
    fun unpaidProductDetailsAnswer() {
        val host = BillingHostApiImpl()
        // Both a listed and a null unfetched list are tried; null must come back as an empty list.
        for (unfetched in listOf(listOf("coins"), null)) {
            // Code 3 with no details must still answer, with the code widened to Long, the message
            // kept and the details empty.
            val result = answer(host, i_2(3, "Billing is unavailable."), null, unfetched)
            assertEquals(3L, result.billingResult.responseCode)
            assertEquals("Billing is unavailable.", result.billingResult.debugMessage)
            assertEquals(emptyList<Any>(), result.productDetails)
            assertEquals(unfetched ?: emptyList<String>(), result.unfetchedProducts.map { it.productId })
        }
        // Nothing is cached when no details arrive.
        assertEquals(emptyMap<String, Any>(), host.cachedProducts)
    }

    @Test
    fun productDetailsAreCachedAndConverted() {
        val price = OneTimePurchaseOfferDetails().apply { a = "$0.99"; b = 990_000L; c = "USD" }
        // Modes 1, 2, 3 and 0 map to infinite, finite, non-recurring and, for 0, non-recurring
        // again, as the assertion below expects.
        val phases = listOf(1, 2, 3, 0).map { mode -> PricingPhase().apply { a = "$1"; b = 1_000_000L; c = "USD"; d = "P1M"; e = 4; f = mode } }
        val offer = SubscriptionOfferDetails().apply {
            a = "monthly"; b = "intro"; c = "token"; d = PricingPhases().apply { a = phases }; e = listOf("tag")
            f = InstallmentPlanDetails().apply { a = 12; b = 6 }
        }
        // The type other is not a known kind, so it checks the fallback to INAPP.
        val details = listOf("inapp", "subs", "other").map { type ->
            ProductDetails().apply {
                c = "id-$type"; d = type; e = "desc"; f_3 = "title"; g = "name"
                // Subscriptions carry offers in j; the others carry a one-time list with a null
                // entry, which must be dropped from the converted list.
                if (type == "subs") j = listOf(offer) else k = listOf(price, null)
            }
        }
        val host = BillingHostApiImpl()
        // Response 0 with an empty message and no unfetched ids is the success case.
        val result = answer(host, i_2(0, ""), details, emptyList())

        // Every product is cached under its id, whatever its type.
        assertEquals(details.associateBy { it.c }, host.cachedProducts)
        assertEquals(listOf(ProductType.INAPP, ProductType.SUBS, ProductType.INAPP), result.productDetails.map { it.productType })
        val inapp = result.productDetails[0]
        assertEquals(listOf("name", "title", "id-inapp", "desc"), listOf(inapp.name, inapp.title, inapp.productId, inapp.description))
        // The single oneTimePurchaseOffer is the first list entry, converted field for field.
        assertEquals(listOf(990_000L, "$0.99", "USD"), inapp.oneTimePurchaseOffer.let { listOf(it.priceAmountMicros, it.formattedPrice, it.priceCurrencyCode) })
        assertEquals(1, inapp.oneTimePurchaseOffers.size)
        // Non-subscription products get no subscription offers.
        assertNull(inapp.subscriptionOffers)

        val subs = result.productDetails[1]
        // A subscription gets neither one-time field.
        assertNull(subs.oneTimePurchaseOffer)
        assertNull(subs.oneTimePurchaseOffers)
        val converted = subs.subscriptionOffers.single()
        assertEquals(listOf("monthly", "intro", "token", listOf("tag")), listOf(converted.basePlanId, converted.offerId, converted.offerToken, converted.offerTags))
        assertEquals(listOf(12, 6), listOf(converted.installmentPlan.commitmentPaymentsCount, converted.installmentPlan.subsequentCommitmentPaymentsCount))
        assertEquals(
            listOf(RecurrenceMode.INFINITE_RECURRING, RecurrenceMode.FINITE_RECURRING, RecurrenceMode.NON_RECURRING, RecurrenceMode.NON_RECURRING),
            converted.pricingPhases.map { it.recurrenceMode }
        )
        val phase = converted.pricingPhases[0]
        // billingCycleCount is widened from Int 4 to Long 4; the other phase fields pass through.
        assertEquals(listOf(4L, 1_000_000L, "P1M", "$1", "USD"), listOf(phase.billingCycleCount, phase.priceAmountMicros, phase.billingPeriod, phase.formattedPrice, phase.priceCurrencyCode))
    }
}
