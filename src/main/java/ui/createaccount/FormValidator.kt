/*
 * Validates the create-account form's fields on a CreateAccountFragment's binding. Focus callbacks
 * call the touch and mark methods, which record touched field keys per fragment and run a field's
 * check once a touched field has lost focus. A submit calls the validate methods directly. Every
 * check goes through show, which sets or clears the field's error and returns the result so
 * callers can combine checks. Phone checks read the form shared with the activity, which must
 * already exist.
 */
package ui.createaccount

import android.util.Patterns
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.createaccount.CreateAccountViewModel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.WeakHashMap
import signup.CreateAccountData
import signup.PhoneInputState
import tech.branozo.atto.R

/**
 * The create-account form's field rules. A field is checked when it is submitted, or when the
 * user leaves it after touching it; a failed check shows its message on the field.
 */
internal object FormValidator {
    /**
     * Weak keys let a destroyed fragment and its set be collected; a fragment's set is created on
     * its first touch.
     */
    private val touchedFields = WeakHashMap<CreateAccountFragment, MutableSet<String>>()

    private fun touch(fragment: CreateAccountFragment, field: String, touched: Boolean) {
        val fields = touchedFields.getOrPut(fragment) { mutableSetOf() }
        // A false call drops the mark, so leftAfterTouch stays false for that field until it is
        // marked again.
        if (touched) fields.add(field) else fields.remove(field)
    }

    /**
     * True only for a field marked touched whose view no longer has focus.
     */
    private fun leftAfterTouch(fragment: CreateAccountFragment, field: String, view: TextView) =
        touchedFields[fragment]?.contains(field) == true && !view.hasFocus()

    /** The form the fragment shares with its activity (already made by the fragment). */
    private fun form(fragment: CreateAccountFragment): CreateAccountData =
        ViewModelProvider(fragment.requireActivity())[CreateAccountViewModel::class.java].form.value

    /**
     * A valid field has its error cleared, not just left alone.
     */
    private fun show(view: TextView, valid: Boolean, message: Int): Boolean {
        view.error = if (valid) null else view.context.getString(message)
        return valid
    }

    fun markFullNameTouched(fragment: CreateAccountFragment, touched: Boolean) {
        touch(fragment, "fullName", touched)
        // Checks the name only once the user has left the field after touching it.
        if (leftAfterTouch(fragment, "fullName", fragment.binding.fullNameEditText)) validateFullName(fragment)
    }

    /** Checks the phone number (called with its text) once the user has left the field. */
    fun updatePhoneError(fragment: CreateAccountFragment, touched: Boolean, phoneNumber: String) {
        touch(fragment, "phone", touched)
        // An empty number is skipped here, so leaving the field blank shows nothing; validatePhone
        // decides on it at submit.
        if (leftAfterTouch(fragment, "phone", fragment.binding.inputFour) && phoneNumber.isNotEmpty()) {
            show(fragment.binding.inputFour, isPhoneValid(form(fragment), phoneNumber), R.string.create_account_phone_error)
        }
    }

    fun touchPassword(fragment: CreateAccountFragment, touched: Boolean) {
        touch(fragment, "password", touched)
        val binding = fragment.binding
        // Skipped while focus has moved straight to the confirm field, so going from password to
        // confirm does not flag an unfinished pair.
        if (leftAfterTouch(fragment, "password", binding.passwordEditText) &&
            !binding.confirmPasswordEditText.hasFocus()) {
            validatePassword(fragment)
            // The confirmation is rechecked only once it has text, so an empty one shows no
            // mismatch error yet.
            if (binding.confirmPasswordEditText.text.toString().isNotEmpty()) validateConfirmPassword(fragment)
        }
    }

    /**
     * Only records the mark; the referral field has no check.
     */
    fun touchReferral(fragment: CreateAccountFragment, touched: Boolean) = touch(fragment, "referral", touched)

    /**
     * Only records whether an industry was chosen; nothing is checked.
     */
    fun markIndustrySelected(fragment: CreateAccountFragment, selected: Boolean) = touch(fragment, "industry", selected)

    fun validateFullName(fragment: CreateAccountFragment): Boolean {
        val view = fragment.binding.fullNameEditText
        // Whitespace-only names fail.
        return show(view, view.text.toString().trim().isNotEmpty(), R.string.create_account_full_name_error)
    }

    fun validateEmail(fragment: CreateAccountFragment, form: CreateAccountData): Boolean {
        // Read from the form data rather than the field. A null email becomes empty and fails, and
        // the error shows on bodyText.
        val email = form.email?.trim().orEmpty()
        return show(fragment.binding.bodyText, Patterns.EMAIL_ADDRESS.matcher(email).matches(), R.string.create_account_email_error)
    }

    fun validatePassword(fragment: CreateAccountFragment): Boolean {
        val view = fragment.binding.passwordEditText
        // The trimmed length must be at least 8: " abcdefg " trims to 7 characters and fails.
        return show(view, view.text.toString().trim().length >= 8, R.string.create_account_password_error)
    }

    fun validateConfirmPassword(fragment: CreateAccountFragment): Boolean {
        val binding = fragment.binding
        // Compared exactly, without trimming, so a trailing space on one side makes them differ.
        val same = binding.confirmPasswordEditText.text.toString() == binding.passwordEditText.text.toString()
        return show(binding.confirmPasswordEditText, same, R.string.create_account_confirm_password_error)
    }

    fun validatePhone(fragment: CreateAccountFragment): Boolean {
        val phoneNumber = fragment.binding.inputFour.text.toString().trim()
        // The trimmed text is checked, so surrounding spaces never decide validity.
        return show(fragment.binding.inputFour, isPhoneValid(form(fragment), phoneNumber), R.string.create_account_phone_error)
    }

    fun validateTerms(fragment: CreateAccountFragment): Boolean {
        val box = fragment.binding.checkBox
        // The box must be ticked; the error is set on the box itself.
        return show(box, box.isChecked, R.string.create_account_terms_error)
    }

    /** A hidden field needs nothing, an optional one may stay empty; a typed number must be valid for its prefix. */
    private fun isPhoneValid(form: CreateAccountData, phoneNumber: String): Boolean {
        // A hidden phone field always passes.
        if (form.phoneInputState == PhoneInputState.HIDDEN) return true
        // An empty number passes only when the field is optional, so a required one fails.
        if (phoneNumber.isEmpty()) return form.phoneInputState == PhoneInputState.OPTIONAL
        val util = PhoneNumberUtil.getInstance()
        return try {
            // Parses prefix plus number, using the prefix's ISO code as the region, or US when
            // there is none. Prefix +44 and number 123 are parsed as "+44123".
            util.isValidNumber(util.parse(form.prefix?.prefix.orEmpty() + phoneNumber, form.prefix?.isoCode ?: "US"))
        } catch (e: Exception) {
            // Any parse failure counts as an invalid number instead of escaping the check.
            false
        }
    }
}
