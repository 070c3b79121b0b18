/*
 * Holds a role record; enabled, perms and menus are kept as strings.
 */
package com.pritetia.kotlinbase.event

data class Role(
    var id: Int,
	var name: String,
	var nameZh: String,
	var enabled: String,
	var perms: String,
	var menus: String
)
