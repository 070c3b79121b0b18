/*
 * Carries one user's login record: credentials with salt, contact details, enabled flag, token and
 * role list.
 */
package com.pritetia.kotlinbase.event

/**
 * Only id is a val, so every other property can be reassigned after construction; generated
 * equality compares all ten.
 */
data class LoginBean(val id: Int,
                     var username: String,
                     var password: String,
                     var salt: String,
                     var name: String,
                     var phone: String,
                     var email: String,
                     var enabled: String,
                     var jwtToken: String,
                     var roles: List<Role>)
