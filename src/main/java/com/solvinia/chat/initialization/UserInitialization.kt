/*
 * Holds the user profile supplied at setup, which UserDataMapper turns into a network User field
 * by field.
 */
package com.solvinia.chat.initialization

data class UserInitialization(
    val userUUID: String,
    val companyId: Int,
    val domain: String,
    val name: String,
    val email: String,
    val devicePlatform: String,
    val timezoneDST: Boolean,
    val isAmPm: Boolean,
    val avatar: String?,
    val deviceToken: String,
    val roleId: Int,
    val locale: String
)
