package models

/** One notification row: its text, whether it was opened, and the push data (key and request id) its tap opens. */
data class NotificationItem(val id: String, val title: String?, val body: String?, val read: Boolean, val data: Map<String, String>?)
