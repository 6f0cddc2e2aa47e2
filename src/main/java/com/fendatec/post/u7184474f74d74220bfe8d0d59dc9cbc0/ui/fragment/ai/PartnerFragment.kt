/*
 * Declares constants that are private to this file, so only code in this same Kotlin file can use
 * them.
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.ui.fragment.ai

private const val LOCK_AD_TASK_COUNT = 3
/**
 * The value is in milliseconds, so it is one second.
 */
private const val RECHARGE_DECISION_TIMEOUT_MILLIS = 1000L
private const val ROLE_COMPANION_PURCHASE_SOURCE = "role_companion"
private const val ROLE_RECHARGE_REQUEST_CODE = 93
private const val ROLE_ICONS_PER_AD = 2
