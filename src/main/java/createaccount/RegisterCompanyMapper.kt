/*
 * Builds the registration request from collected sign-up data, turning missing text fields into
 * empty strings and the phone number into E.164 form.
 */
package createaccount

import com.google.i18n.phonenumbers.PhoneNumberUtil
import signup.CreateAccountData
import tech.branozo.atto.network.request.RegisterCompany

object RegisterCompanyMapper {
    val instance get() = this


    /**
     * The "US" default region applies only to numbers without a leading plus. Any parse exception
     * gives an empty string instead of failing the mapping.
     */
    private fun formatPhoneNumber(phoneNumber: String): String {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        val number = try {
            phoneNumberUtil.parse(phoneNumber, "US")
        } catch (e: Exception) {
            return ""
        }
        return phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
    }

    /**
     * The password field is reused for passwordConfirmation.
     */
    fun toRegisterCompany(model: CreateAccountData): RegisterCompany {
        return RegisterCompany(
            token = model.token ?: "",
            email = model.email ?: "",
            password = model.password ?: "",
            passwordConfirmation = model.password ?: "",
            name = model.fullName ?: "",
            companyName = model.businessName ?: "",
            industryId = model.industry?.id as Int,
            version = "4.3.0",
            phoneNumber = formatPhoneNumber(model.prefix?.prefix + model.phoneNumber)
        )
    }

}
