/*
 * Lists the two message kinds a MessageDto can carry: text or image.
 */
package com.synelin.weezchat.domain.dto.message

enum class MessageTypeDto {
    TEXT,
    IMAGE
}
