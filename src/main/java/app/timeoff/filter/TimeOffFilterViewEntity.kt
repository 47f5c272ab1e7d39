package app.timeoff.filter

import F5.m_2
import app.timeoff.status.TimeOffStatusMapper

data class TimeOffFilterViewEntity(
    val isInitialState: Boolean,
    val members: List<TimeOffFilterMemberItemViewEntity>,
    val dates: m_2<String, String>?,
    val status: List<TimeOffStatusViewEntity>
) {
    /**
     * Both dates are null when no range is set.
     */
    val startDate get() = dates?.d()
    val endDate get() = dates?.c()
    val selectedMemberIds get() = members.filter { it.isSelected }.map { it.uid }
    /**
     * Only the first selected status is used; null when none is selected.
     */
    val selectedStatusLabel get() = status.find { it.isSelected }?.status?.let { TimeOffStatusMapper.label(it) }
}
