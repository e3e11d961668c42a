/*
 * Holds the content of one onboarding page as Android resource ids for an image, a title and body
 * text, plus optional extra text and link fields. items supplies the fixed sequence of pages.
 */
package org.belbezo.evc.android.models

import org.belbezo.evc.android.dev.R

data class Onboarding(
    val headerImage: Int,
    val headerText: Int,
    val subHeaderText: Int,
    var subHeaderTextBold: Int? = null,
    var subHeaderLinkText: Int? = null,
    var subHeaderLinkUrl: String? = null,
    var subHeaderTextStyled: Int? = null
) {
    companion object {
        /**
         * Builds a new list of five pages on each read. Only the third sets subHeaderTextStyled,
         * only the fifth sets subHeaderTextBold, and no page sets the link fields.
         */
        val items: List<Onboarding>
            get() = listOf(
                Onboarding(
                    R.drawable.img_doc_safety,
                    R.string.onboarding_title_1,
                    R.string.onboarding_body_1
                ),
                Onboarding(
                    R.drawable.img_account_privacy,
                    R.string.onboarding_title_2,
                    R.string.onboarding_body_2
                ),
                Onboarding(
                    R.drawable.img_security_privacy,
                    R.string.onboarding_title_3,
                    R.string.onboarding_body_3,
                    subHeaderTextStyled = R.string.onboarding_body_3_styled
                ),
                Onboarding(
                    R.drawable.img_doc_abuse,
                    R.string.onboarding_title_4,
                    R.string.onboarding_body_4
                ),
                Onboarding(
                    R.drawable.img_doc_using,
                    R.string.onboarding_title_5,
                    R.string.onboarding_body_5,
                    subHeaderTextBold = R.string.onboarding_body_5_bold
                )
            )
    }
}
