package createaccount

import com.google.i18n.phonenumbers.PhoneNumberUtil
import signup.CreateAccountData
import tech.branozo.atto.network.request.RegisterCompany

object RegisterCompanyMapper {

    private fun formatPhoneNumber(phoneNumber: String): String {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        val number = try {
            // Numbers without a leading plus sign are read as US numbers.
            phoneNumberUtil.parse(phoneNumber, "US")
        } catch (e: Exception) {
            // Any parse failure yields an empty string instead of throwing.
            return ""
        }
        return phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
    }

    fun toRegisterCompany(data: CreateAccountData): RegisterCompany {
        return RegisterCompany(
            token = data.token ?: "",
            email = data.email ?: "",
            password = data.password ?: "",
            confirmPassword = data.password ?: "",
            fullName = data.fullName ?: "",
            businessName = data.businessName ?: "",
            industry = data.industry?.id as Int,
            appVersion = "4.3.0",
            phoneNumber = formatPhoneNumber(data.prefix?.prefix + data.phoneNumber)
        )
    }

}
