/*
 * Converts a UserInitialization into a network User, passing fields positionally, so their order
 * must match User's constructor.
 */
package com.solvinia.chat.initialization

import com.solvinia.chat.network.User

object UserDataMapper {
    fun map(userData: UserInitialization): User {
        with(userData) {
            return User(userUUID, companyId, domain, name, email, isAmPm, devicePlatform,
                timezoneDST, avatar, deviceToken, locale, roleId)
        }

    }
}
