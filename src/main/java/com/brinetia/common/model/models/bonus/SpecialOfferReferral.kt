/*
 * Makes a ReferralBoost the data of a SpecialOffer, so its listing follows the boost's window.
 */
package com.brinetia.common.model.models.bonus

class SpecialOfferReferral(override val specialOfferData: ReferralBoost) : SpecialOffer
