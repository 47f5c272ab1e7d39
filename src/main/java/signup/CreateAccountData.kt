/*
 * Holds sign-up form values in an immutable data class whose fields are all nullable and default
 * to null, except the country prefix.
 */
package signup

import app.models.CreateAccountOption

/**
 * prefix defaults to a United States entry dialling "+1", so a new instance already has a country.
 */
data class CreateAccountData(
  val token : String? =null,
  val email : String?=null,
  val fullName : String?=null,
  val password : String?=null,
  val passwordConfirm : String?=null,
  val termsAndCondition : Boolean? = null,
  val businessName : String? = null,
  val industry : CreateAccountOption? = null,
  val countryCode : String? = null,
  val phoneInputState: PhoneInputState? = null,
  val prefix:SignUpCountry? = SignUpCountry(id = 187, name = "United States", prefix = "+1", flagEmoji = "\uD83C\uDDFA\uD83C\uDDF8", isoCode = "US"),
  val phoneNumber : String?=null
) {
  /** The shorter create-account flow's names for passwordConfirm and termsAndCondition. */
  val confirmPassword: String? get() = passwordConfirm
  /**
   * Both aliases are computed getters, so they always match their source fields.
   */
  val termsAccepted: Boolean? get() = termsAndCondition
}
