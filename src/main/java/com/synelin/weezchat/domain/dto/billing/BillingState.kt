/*
 * Five billing states as a plain enum with no data or behavior.
 */
package com.synelin.weezchat.domain.dto.billing

enum class BillingState {
    FAILED,
    READY,
    PAYMENT_REQUIRE,
    PAYED,
    NOT_CONNECTED
}
