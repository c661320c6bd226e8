/*
 * Parses a server user JSON with the app's Jackson setup and converts it to an AccountDto, then
 * checks that age counts whole years up to the birthday and that EditDto.refresh and
 * AccountDto.update keep only real changes.
 */
package com.synelin.weezchat

import com.synelin.weezchat.data.network.model.chat.common.User
import com.synelin.weezchat.domain.converter.toAccountDto
import com.synelin.weezchat.domain.dto.common.RegistrationType
import com.synelin.weezchat.domain.dto.user.AccountDto
import com.synelin.weezchat.presentation.di.provider.JacksonProvider
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The account's age from the server's birthdate, and the edits the profile save keeps. */
class AgeConversionTest {

    /**
     * Only the birthdate varies between accounts, written as midnight UTC.
     */
    private fun account(birthdate: LocalDate): AccountDto = JacksonProvider().get().readValue("""{"id":6,"nickname":"Demo","gender":1,
        "looking_for":2,"birthdate":"${birthdate}T00:00:00Z","date_online":"2020-01-01T00:00:00Z","registration_date":"2020-01-01T00:00:00Z",
        "is_animator":false,"is_moderator":false,"under_your_blacklist":false,"city":{"id":75056,"name":"Paris","country":"FR"},"email":"a@b.fr"}""",
        User::class.java).toAccountDto(RegistrationType.EMAIL)

    @Test
    fun ageCountsWholeYearsUpToTheBirthday() {
        val today = LocalDate.now()
        // Born exactly 30 years ago gives 30; one day later the birthday is still ahead, giving
        // 29; one day earlier gives 30.
        assertEquals(30, account(today.minusYears(30)).age)
        assertEquals(29, account(today.minusYears(30).plusDays(1)).age)
        assertEquals(30, account(today.minusYears(30).minusDays(1)).age)
    }

    @Test
    fun editKeepsOnlyChangedFieldsAndNeverClears() {
        val account = account(LocalDate.now().minusYears(30))
        // Username and age equal the account's values, so refresh drops them and only the email
        // remains.
        val edit = AccountDto.EditDto(username = "Demo", age = 30, email = "x@y.fr").refresh(account)
        assertEquals(AccountDto.EditDto(email = "x@y.fr"), edit)
        assertFalse(AccountDto.EditDto(username = "Demo", age = 30).refresh(account).hasChanges())
        val updated = account.update(edit)
        assertEquals(listOf("Demo", 30, "x@y.fr"), listOf(updated.username, updated.age, updated.email))
        // An empty EditDto leaves the account equal, so unset fields never clear stored ones.
        assertEquals(account, account.update(AccountDto.EditDto()))
    }
}
