/*
 * Wraps a SpecialOfferData and holds type strings for the kinds of offer; an offer stays listed
 * only while its data's window is valid.
 */
package com.brinetia.common.model.models.bonus

interface SpecialOffer {
    companion object {
        const val PAID_BOOST_TYPE = "paidBoost"
        const val UNPAID_BOOST_TYPE = "unpaidBoost"
        const val REFERRAL_BOOST_TYPE = "referralBoost"
        const val SCHEDULED_REFERRAL_BOOST_TYPE = "scheduledReferralBoost"
    }

    val specialOfferData: SpecialOfferData

    fun shouldBeInList(): Boolean {
        return specialOfferData.isValid()
    }
}
