/*
 * Describes one premium highlight card as an immutable value, grouping its text, images, two
 * buttons, brand, event start and end times, score, plan name and title details.
 */
package com.selvoro.playkit.models

import java.util.Date

data class PremiumHighlightVO(
    val background: String? = null,
    val buttonOne: ButtonVO? = null,
    val buttonTwo: ButtonVO? = null,
    val cta: String? = null,
    val callText: String? = null,
    val contentType: PremiumHighlightContentType,
    val headlineImage: String? = null,
    val headlineText: String? = null,
    val id: String? = null,
    val isCardClickable: Boolean = false,
    val brandVO: BrandVO? = null,
    val eventStartTime: Date? = null,
    val eventEndTime: Date? = null,
    val score: ScoreVO? = null,
    val subscribePlanName: String? = null,
    val titleDetailsVO: TitleDetailsVO? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0")
    val trimImage: Boolean = false,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0")
    val brandImageResource: Int = 0,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0")
    val headlineImageResource: Int = 0,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0")
    val headlineUpperText: String? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0")
    val callTextStyle: Int = 0,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0")
    val labelText: String? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo scoreVO")
    val leftShield: String? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0")
    val showScore: Boolean = false,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo scoreVO")
    val leftScore: String? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo scoreVO")
    val rightShield: String? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo scoreVO")
    val rightScore: String? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0")
    val nowTextColor: Int? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0")
    val isLogged: Boolean = false,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0")
    val isSubscriber: Boolean = false,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo buttonOne")
    val buttonOneText: String? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo buttonOne")
    val buttonOneTextColor: Int? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo buttonOne")
    val buttonOneBackgroundResource: Int? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo buttonOne")
    val buttonOneLeftDrawable: Int = 0,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo buttonOne")
    val buttonOneStyle: Int = 0,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo buttonTwo")
    val buttonTwoText: String? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo buttonTwo")
    val buttonTwoTextColor: Int? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo buttonTwo")
    val buttonTwoBackgroundResource: Int? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo buttonTwo")
    val buttonTwoLeftDrawable: Int = 0,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0. Utilizar o campo buttonTwo")
    val buttonTwoStyle: Int = 0,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0.")
    val buttonThreeText: String? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0.")
    val buttonThreeTextColor: Int? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0.")
    val buttonThreeBackgroundResource: Int? = null,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0.")
    val buttonThreeLeftDrawable: Int = 0,
    @Deprecated("Campo não mais utilizado a partir da versão 0.23.0.")
    val buttonThreeStyle: Int = 0
)
