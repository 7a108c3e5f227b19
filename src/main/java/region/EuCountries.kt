package region

import java.util.Locale

/** The member states of the European Union by ISO 3166-1 alpha-2 code. */
object EuCountries {
    private val CODES = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
        "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
    )

    fun isEuCountry(countryCode: String): Boolean = countryCode.uppercase(Locale.US) in CODES
}
