/*
 * Describes a user account and partial edits to it. EditDto.refresh drops each edit field equal to
 * the account's current value, hasChanges reports whether any edit field is left, and
 * AccountDto.update copies the non-null edit fields onto the account. Calling refresh against the
 * current account before hasChanges makes that check ignore edits that would change nothing.
 */
package com.synelin.weezchat.domain.dto.user

import com.synelin.weezchat.domain.dto.common.AvatarDto
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.HobbyDto
import com.synelin.weezchat.domain.dto.common.RegistrationType
import org.joda.time.DateTime

data class AccountDto(
    val id: Long?,
    val description: String?,
    val username: String?,
    val avatar: AvatarDto?,
    val age: Int?,
    val city: CityDto?,
    val registrationDate: DateTime?,
    val gender: GenderDto,
    val avatars: List<AvatarDto>,
    val hobbies: Set<HobbyDto>,
    val email: String? = null,
    val phone: String? = null,
    val password: String? = null,
    val registrationType: RegistrationType
) {

    data class EditDto(
        val username: String? = null,
        val description: String? = null,
        val age: Int? = null,
        val city: CityDto? = null,
        val email: String? = null,
        val password: String? = null
    ) {
        /**
         * Example: the account has username "a" and age 25, and the edit has username "a" and age
         * 30; the result has username null and age 30. A null field stays null.
         */
        fun refresh(accountDto: AccountDto): EditDto {
            return this.copy(
                username = if (this.username != accountDto.username) this.username else null,
                description = if (this.description != accountDto.description) this.description else null,
                age = if (this.age != accountDto.age) this.age else null,
                city = if (this.city != accountDto.city) this.city else null,
                email = if (this.email != accountDto.email) this.email else null,
                password = if (this.password != accountDto.password) this.password else null
            )
        }

        fun hasChanges() =
            username != null || description != null || age != null || city != null || email != null || password != null
    }

    /**
     * A null edit field keeps the current value, so update cannot clear a field to null. Fields
     * outside EditDto, such as id, avatars and hobbies, are carried over unchanged by copy.
     */
    fun update(editDto: EditDto): AccountDto {
        return this.copy(
            username = editDto.username ?: username,
            description = editDto.description ?: description,
            age = editDto.age ?: age,
            city = editDto.city ?: city,
            email = editDto.email ?: email,
            password = editDto.password ?: password
        )
    }
}
