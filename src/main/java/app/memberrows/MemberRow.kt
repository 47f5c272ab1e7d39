package app.memberrows

import tech.branozo.atto.network.companyDepartments.MembersItem

/** A row of the add-members list: a department title (type 1) or a member (type 0). */
data class MemberRow(val type: Int, val member: MembersItem?, val title: String?)
