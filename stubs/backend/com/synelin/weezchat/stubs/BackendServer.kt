// Backend replacement: a stand-in for the five hosts the app talks to (backend.example, service.example,
// settings.example, geo.example, payments.example), served on 127.0.0.1 and routed by path. It starts from
// stubs/backend/data.json and keeps in memory what the app sends. Answers follow the app's ApiResponse wrapper:
// {"data": ...} on success, {"data": null, "error_code": N, "message": ...} on failure (HTTP 200, codes of ApiErrorCode).
package com.synelin.weezchat.stubs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class BackendServer private constructor(dataFile: File, port: Int) {

    private class ApiError(val code: Int, message: String) : Exception(message)
    private class HttpError(val status: Int, val code: Int, message: String) : Exception(message)

    private class City(val id: Long, val name: String, val zip: String?, val region: String?, val regionId: Long?,
                       val regionShort: String?, val country: String, val lat: Double, val lon: Double, val capital: Boolean)

    private class Search(var cityId: Long, var distance: Int, var lookingFor: Int, var minAge: Int, var maxAge: Int, var hasPhoto: Int)

    private class User(val id: Long, var nickname: String, var password: String, var email: String?, var phone: String?,
                       val gender: Int, var lookingFor: Int, var birthdate: LocalDate, var cityId: Long, val country: String,
                       var description: String?, val operator: String?, val registered: Instant, var lastSeen: Instant,
                       val search: Search) {
        val photos = mutableListOf<Long>()
        var avatarId: Long? = null
        val hobbies = mutableSetOf<Int>()
        val blocked = mutableSetOf<Long>()
        val reports = mutableListOf<Pair<Long, String>>()
        var paid = false
        var removed = false
        var pushToken: String? = null
    }

    private class Conversation(val id: Long, val a: Long, val b: Long) {
        /** Per participant: the last message id that participant deleted the conversation at. */
        val clearedAt = mutableMapOf<Long, Long>()
        fun other(me: Long) = if (me == a) b else a
    }

    private class Message(val id: Long, val conversation: Long, val sender: Long, val recipient: Long, val body: String?,
                          val imageId: Long?, val date: Instant, var read: Boolean)

    private class Req(val method: String, val path: String, val params: Map<String, String>, val exchange: HttpExchange) {
        fun str(name: String): String? = params[name]?.takeIf { it.isNotBlank() }
        /** missing: code when absent, 0 when optional; invalid: code when not a number. */
        fun long(name: String, missing: Int, invalid: Int = missing): Long? =
            params[name]?.let { it.toLongOrNull() ?: throw ApiError(invalid, "Invalid $name") } ?: if (missing == 0) null
            else throw ApiError(missing, "$name is required")
        fun int(name: String, invalid: Int): Int? = params[name]?.let { it.toIntOrNull() ?: throw ApiError(invalid, "Invalid $name") }
    }

    private val mapper = ObjectMapper()
    private val lock = Any()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** Base address of this server, e.g. http://127.0.0.1:8089: the value of the app's weezchat.backend setting. */
    val url = "http://127.0.0.1:${http.address.port}"

    /** "METHOD /path" of every API call received, in order (for tests and the start runner). */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Address used for the country lookup instead of the caller's (tests: pick an entry of the address table). */
    @Volatile
    var clientAddress: String? = null

    private val data: JsonNode = mapper.readTree(dataFile.readText().replace("{base}", url))
    private val addresses = data["addresses"].fields().asSequence().associate { it.key to it.value.asText() }
    private val configurations = data["configurations"]
    private val hobbyNames = data["hobbies"].fields().asSequence().associate { it.key.toInt() to it.value.asText() }
    private val cities = data["cities"].map {
        City(it["id"].asLong(), it["name"].asText(), it.text("zip"), it.text("region"), it["region_id"]?.asLong(),
            it.text("region_short_name"), it["country"].asText(), it["lat"].asDouble(), it["lon"].asDouble(), it["capital"]?.asBoolean() ?: false)
    }.associateBy { it.id }
    private val maxPhotos = data["maxPhotos"].asInt()

    private val users = linkedMapOf<Long, User>()
    private val sessions = mutableMapOf<String, Long>()
    private val media = mutableMapOf<Long, ByteArray>()
    private val staticImages = data["images"].fields().asSequence().associate { it.key to jpeg(it.value.asText()) }
    private val conversations = mutableListOf<Conversation>()
    private val messages = mutableListOf<Message>()
    private var nextId = 1000L

    private val routes: Map<String, (Req) -> Any?> = mapOf(
        "POST /geoip/getCountryByIp" to ::countryByIp,
        "GET /configuration/getall" to ::allConfigurations,
        "GET /api/user_login" to ::login,
        "GET /api/send_password_recovery_email" to ::recoverPassword,
        "POST /api/signup_user" to ::signup,
        "GET /api/all_cities" to ::allCities,
        "GET /api/get_service_capital" to ::capital,
        "GET /api/get_users_list" to ::usersList,
        "GET /api/get_users_list_for_presentation" to ::usersForPresentation,
        "GET /api/get_users_by_location" to ::usersByLocation,
        "GET /api/get_user_data" to ::userData,
        "PUT /api/update_user" to ::updateUser,
        "DELETE /api/remove_user_data" to ::removeUser,
        "POST /api/notification_push" to ::pushToken,
        "GET /api/get_chatuser_looking_for" to { r -> mapOf("options" to searchJson(r.me().search)) },
        "PUT /api/set_chatuser_looking_for" to ::setLookingFor,
        "POST /api/upload_image" to ::uploadImage,
        "PUT /api/user_select_avatar" to ::selectAvatar,
        "DELETE /api/user_delete_avatar" to ::deleteAvatar,
        "POST /api/add_to_blacklist" to ::block,
        "POST /api/add_to_blacklist_report" to ::report,
        "DELETE /api/del_from_blacklist" to ::unblock,
        "GET /api/get_conversation_list" to ::conversationList,
        "GET /api/get_conversation_by_id" to ::conversationById,
        "GET /api/get_conversation_messages" to ::conversationMessages,
        "POST /api/send_msg_to_user" to ::sendMessage,
        "PUT /api/mark_msg_as_read" to ::markRead,
        "DELETE /api/del_conversation" to ::deleteConversation,
        "GET /api/check_billing" to { r -> if (r.me().paid) null else throw ApiError(717, "User not subscribed") },
        "GET /google/validate.php" to ::validateReceipt
    )

    init {
        seed()
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-replacement").apply { isDaemon = true } }
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
    }

    // region test hooks

    fun stop() = http.stop(0)

    /** Subscription state of a user (id); every user is unpaid unless a test sets it. */
    fun setPaid(userId: Long, paid: Boolean) = synchronized(lock) { users.getValue(userId).paid = paid }

    /** Same, by login (email, phone or nickname). */
    fun setPaid(login: String, paid: Boolean) = synchronized(lock) { findUser(login)!!.paid = paid }

    /** Sends a text message from one user to another, as if the first had sent it from another device. */
    fun sendMessage(fromLogin: String, toLogin: String, text: String): Long = synchronized(lock) {
        post(findUser(fromLogin)!!, findUser(toLogin)!!, text, null).id
    }

    /** Id of the user with this login, or null. */
    fun userId(login: String): Long? = synchronized(lock) { findUser(login)?.id }

    /** Ids a user (login) has blacklisted, and the ids they reported. */
    fun blacklist(login: String): Set<Long> = synchronized(lock) { findUser(login)!!.blocked.toSet() }
    fun reported(login: String): List<Long> = synchronized(lock) { findUser(login)!!.reports.map { it.first } }

    /** Messages a user (login) still sees with another, newest first: body ("image" for an image) and read flag. */
    fun messagesSeen(login: String, withLogin: String): List<Pair<String, Boolean>> = synchronized(lock) {
        val me = findUser(login)!!
        visible(conversation(me, findUser(withLogin)!!), me).map { (it.body ?: "image") to it.read }
    }

    /** "METHOD /path" of calls answered HTTP 503 while listed (tests: a service that is down). */
    val unavailable: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())

    // endregion

    private fun seed() {
        val now = Instant.now()
        val search = data["defaultSearch"]
        for (u in data["users"]) {
            val country = u["country"].asText()
            val city = u["city_id"].asLong()
            val user = User(u["id"].asLong(), u["nickname"].asText(), u["password"].asText(), u.text("email"), u.text("phone"),
                u["gender"].asInt(), u["looking_for"].asInt(), LocalDate.parse(u["birthdate"].asText()), city, country,
                u.text("description"), data["operators"][country]?.asText(), now.minus(30, ChronoUnit.DAYS),
                now.minus(u["online_minutes_ago"].asLong(), ChronoUnit.MINUTES),
                Search(city, search["distance"].asInt(), u["looking_for"].asInt(), search["min_age"].asInt(),
                    search["max_age"].asInt(), search["has_photo"].asInt()))
            u["photos"].forEach { color -> user.photos += store(jpeg(color.asText())) }
            user.avatarId = user.photos.firstOrNull()
            u["hobbies"].forEach { user.hobbies += it.asInt() }
            users[user.id] = user
        }
        for (m in data["messages"]) {
            val msg = post(users.getValue(m["from"].asLong()), users.getValue(m["to"].asLong()), m["body"].asText(), null,
                now.minus(m["minutes_ago"].asLong(), ChronoUnit.MINUTES))
            msg.read = m["read"].asBoolean()
        }
    }

    // region HTTP

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.trimEnd('/')
            val params = linkedMapOf<String, String>()
            parseForm(exchange.requestURI.rawQuery, params)
            if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
                parseForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8), params)
            }
            when {
                path.startsWith("/media/") -> serveBytes(exchange, media[path.removePrefix("/media/").substringBefore('.').toLongOrNull()], "image/jpeg")
                path.startsWith("/static/") -> serveBytes(exchange, staticImages[path.removePrefix("/static/").substringBefore('.')], "image/jpeg")
                path.startsWith("/web/") -> serveBytes(exchange, data["pages"][path.removePrefix("/web/")]?.asText()?.let {
                    "<html><head><title>$it</title></head><body><h1>$it</h1></body></html>".toByteArray()
                }, "text/html; charset=utf-8")
                else -> serveApi(exchange, Req(exchange.requestMethod, path, params, exchange))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, "text/plain", (e.toString()).toByteArray())
        } finally {
            exchange.close()
        }
    }

    private fun serveApi(exchange: HttpExchange, req: Req) {
        calls += "${req.method} ${req.path}"
        if ("${req.method} ${req.path}" in unavailable) return send(exchange, 503, "text/plain", "Unavailable".toByteArray())
        val route = routes["${req.method} ${req.path}"]
        if (route == null && routes.keys.none { it.endsWith(" ${req.path}") }) {
            return send(exchange, 404, "text/plain", "Not found".toByteArray())
        }
        val (status, body) = try {
            if (route == null) throw ApiError(1, "Invalid HTTP request method")
            200 to mapOf("data" to synchronized(lock) { route(req) })
        } catch (e: ApiError) {
            200 to mapOf("data" to null, "error_code" to e.code, "message" to e.message)
        } catch (e: HttpError) {
            e.status to mapOf("data" to null, "error_code" to e.code, "message" to e.message)
        }
        send(exchange, status, "application/json; charset=utf-8", mapper.writeValueAsBytes(body))
    }

    private fun serveBytes(exchange: HttpExchange, bytes: ByteArray?, type: String) =
        if (bytes == null) send(exchange, 404, "text/plain", "Not found".toByteArray()) else send(exchange, 200, type, bytes)

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parseForm(text: String?, into: MutableMap<String, String>) {
        text?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    // endregion

    // region start: geo and settings

    private fun countryByIp(req: Req): Any {
        val credentials = data["geoCredentials"]
        val expected = "Basic " + Base64.getEncoder().encodeToString(
            "${credentials["login"].asText()}:${credentials["password"].asText()}".toByteArray(Charsets.ISO_8859_1))
        if (req.exchange.requestHeaders.getFirst("Authorization") != expected) throw HttpError(401, 2, "Access forbidden")
        val address = clientAddress ?: req.exchange.requestHeaders.getFirst("X-Forwarded-For")
            ?: req.exchange.remoteAddress.address.hostAddress
        return mapOf("success" to (addresses[address] ?: throw ApiError(7, "No country for $address")))
    }

    private fun allConfigurations(req: Req): Any {
        data["configCredentials"].fields().forEach { (name, value) ->
            if (req.params[name] != value.asText()) throw ApiError(6, "Invalid $name")
        }
        return linkedMapOf<String, Any>("smartconfig_data" to mapOf("version" to data["configVersion"].asLong()))
            .apply { configurations.fields().forEach { put(it.key, it.value) } }
    }

    // endregion

    // region auth

    private fun login(req: Req): Any {
        val login = req.str("login") ?: throw ApiError(106, "Login is required")
        val encrypted = req.str("encryptedPassword") ?: throw ApiError(107, "Password is required")
        val user = findUser(login) ?: if (findUser(login, removed = true) != null) throw ApiError(112, "User removed")
        else throw ApiError(109, "Wrong login or password")
        if (encryptPassword(user.password) != encrypted.trim()) throw ApiError(108, "Wrong password")
        return mapOf("operator" to user.operator, "userauth" to openSession(user), "user" to userJson(user, user))
    }

    private fun recoverPassword(req: Req): Any? {
        val email = req.str("email")
        val phone = req.str("phoneNumber")
        when {
            email != null -> if (users.values.none { !it.removed && it.email.equals(email.trim(), true) }) throw ApiError(301, "Email not found")
            phone != null -> if (users.values.none { !it.removed && it.phone == phone.trim() }) throw ApiError(303, "Phone number not found")
            else -> throw ApiError(300, "Email or phone number required")
        }
        return null
    }

    private fun signup(req: Req): Any {
        val country = req.str("country") ?: throw ApiError(10, "Country is required")
        val method = configurations[country]?.get("inscriptionMethod")?.asText()?.lowercase() ?: throw ApiError(7, "Invalid country")
        val email = req.str("email")?.trim()
        val phone = req.str("phoneNumber")?.trim()
        if (email == null && method != "phone") throw ApiError(165, "Email is required")
        if (phone == null && method != "email") throw ApiError(141, "Phone number is required")
        email?.let { checkEmail(it, null) }
        phone?.let { checkPhone(it) }
        val password = checkPassword(req.params["password"])
        val gender = req.int("gender", 146)?.takeIf { it == 1 || it == 2 } ?: throw ApiError(146, "Invalid gender")
        req.str("freeInscriptionCode") ?: throw ApiError(102, "Invalid registration token")
        val birthdate = req.str("birthdate")?.let(::parseDate) ?: LocalDate.now().minusYears(25)
        val lookingFor = req.int("looking_for", 147)?.also { if (it !in 0..2) throw ApiError(147, "Invalid looking_for") } ?: (3 - gender)
        val city = req.long("city_id", 0, 149)?.let { id -> cities[id]?.takeIf { it.country == country } ?: throw ApiError(149, "Invalid city") }
            ?: cities.values.firstOrNull { it.country == country && it.capital } ?: cities.values.first { it.country == country }
        val search = data["defaultSearch"]
        val now = Instant.now()
        val user = User(nextId++, if (gender == 1) "chatboy" else "chatgirl", password, email, phone, gender, lookingFor, birthdate,
            city.id, country, null, data["operators"][country]?.asText(), now, now,
            Search(city.id, search["distance"].asInt(), lookingFor, search["min_age"].asInt(), search["max_age"].asInt(), search["has_photo"].asInt()))
        users[user.id] = user
        return mapOf("userauth" to openSession(user), "user" to userJson(user, user))
    }

    private fun openSession(user: User) = UUID.randomUUID().toString().replace("-", "").also { sessions[it] = user.id }

    private fun Req.me(): User {
        val token = params["userauth"] ?: throw ApiError(13, "Userauth is required")
        val user = sessions[token]?.let { users[it] }?.takeIf { !it.removed } ?: throw ApiError(2, "Access forbidden")
        user.lastSeen = Instant.now()
        return user
    }

    /** The app's AuthCipher.encryptPassword: AES/CBC with its fixed key and IV, Base64 (PKCS7 and PKCS5 padding agree for AES). */
    private fun encryptPassword(password: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(hex("0123456789abcdef0123456789abcdef"), "AES"),
            IvParameterSpec(hex("abcdef9876543210abcdef9876543210")))
        return Base64.getEncoder().encodeToString(cipher.doFinal(password.toByteArray(Charsets.UTF_8)))
    }

    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    // endregion

    // region users and profile

    private fun usersList(req: Req): Any {
        val me = req.me()
        val s = me.search
        val center = cities[s.cityId]
        return mapOf("users" to page(req, visibleTo(me).filter { u ->
            (s.lookingFor == 0 || u.gender == s.lookingFor) && age(u) in s.minAge..s.maxAge &&
                (s.hasPhoto == 2 || (s.hasPhoto == 1) == (u.avatarId != null)) &&
                (s.distance <= 0 || center == null || km(center.lat, center.lon, cities.getValue(u.cityId)) <= s.distance)
        }).map { userJson(it, me) })
    }

    private fun usersForPresentation(req: Req): Any {
        val country = req.str("country") ?: throw ApiError(10, "Country is required")
        val min = req.int("minAge", 100) ?: 0
        val max = req.int("maxAge", 101) ?: 200
        return mapOf("users" to page(req, users.values.filter { !it.removed && it.country == country && age(it) in min..max })
            .map { mapOf("id" to it.id, "gender" to it.gender, "date_online" to iso(it.lastSeen), "avatar" to it.avatarId?.let(::imageJson)) })
    }

    private fun usersByLocation(req: Req): Any {
        val me = req.me()
        val distance = req.int("distance", 405) ?: throw ApiError(405, "Invalid distance")
        val lat = req.str("latitude")?.toDoubleOrNull() ?: throw ApiError(401, "Invalid latitude")
        val lon = req.str("longitude")?.toDoubleOrNull() ?: throw ApiError(402, "Invalid longitude")
        return mapOf("users" to page(req, visibleTo(me).filter { km(lat, lon, cities.getValue(it.cityId)) <= distance }).map { userJson(it, me) })
    }

    private fun visibleTo(me: User) = users.values.filter {
        it.id != me.id && !it.removed && it.country == me.country && it.id !in me.blocked && me.id !in it.blocked
    }.sortedWith(compareByDescending<User> { it.lastSeen }.thenBy { it.id })

    private fun userData(req: Req): Any {
        val me = req.me()
        val id = req.long("userId", 0, 113) ?: me.id
        val user = users[id] ?: throw ApiError(113, "Invalid user id")
        if (user.removed) throw ApiError(116, "User removed")
        return userJson(user, me)
    }

    private fun updateUser(req: Req): Any? {
        val me = req.me()
        val password = req.str("password")?.let(::checkPassword)
        val pseudo = req.str("pseudo")?.trim()?.also { name ->
            when {
                name.length < 3 -> throw ApiError(151, "Nickname too short")
                name.length > 25 -> throw ApiError(152, "Nickname too long")
                name.lowercase() in setOf("chatboy", "chatgirl", "conversationboy", "conversationgirl") -> throw ApiError(155, "Nickname not allowed")
                users.values.any { it.id != me.id && !it.removed && it.nickname.equals(name, true) } -> throw ApiError(150, "Nickname taken")
            }
        }
        val description = req.params["description"]?.also { if (it.length > 1000) throw ApiError(144, "Invalid description") }
        val email = req.str("email")?.trim()?.also { checkEmail(it, me) }
        val lookingFor = req.int("looking_for", 147)?.also { if (it !in 0..2) throw ApiError(147, "Invalid looking_for") }
        val birthdate = req.str("birthdate")?.let(::parseDate)
        val city = req.long("city_id", 0, 149)?.let { id -> cities[id]?.takeIf { it.country == me.country } ?: throw ApiError(149, "Invalid city") }
        val hobbies = req.str("hobbies")?.let { ids(it, 120).onEach { id -> if (id.toInt() !in hobbyNames) throw ApiError(120, "Unknown hobby $id") } }
        password?.let { me.password = it }
        pseudo?.let { me.nickname = it }
        description?.let { me.description = it.ifBlank { null } }
        email?.let { me.email = it }
        lookingFor?.let { me.lookingFor = it }
        birthdate?.let { me.birthdate = it }
        city?.let { me.cityId = it.id }
        req.str("token_push")?.let { me.pushToken = it }
        hobbies?.let { me.hobbies.clear(); it.forEach { id -> me.hobbies += id.toInt() } }
        return null
    }

    private fun removeUser(req: Req): Any? {
        val me = req.me()
        if (req.params["password"] != me.password) throw ApiError(118, "Wrong password")
        me.removed = true
        sessions.values.removeAll { it == me.id }
        return null
    }

    /** The store's receipt (a purchase JSON) names its buyer in obfuscatedAccountId; it validates only while that user is paid. */
    private fun validateReceipt(req: Req): Any? {
        val buyer = req.str("receipt")?.let { runCatching { mapper.readTree(it)["obfuscatedAccountId"]?.asText()?.toLong() }.getOrNull() }
        if (buyer == null || users[buyer]?.paid != true) throw HttpError(402, 717, "Receipt not validated: not paid")
        return null
    }

    private fun pushToken(req: Req): Any? {
        req.me().pushToken = req.str("token") ?: throw ApiError(136, "Token is required")
        return null
    }

    private fun setLookingFor(req: Req): Any? {
        val me = req.me()
        val city = req.long("city_id", 124)!!.let { cities[it] ?: throw ApiError(124, "Invalid city") }
        val distance = req.int("distance", 127)?.takeIf { it >= 0 } ?: throw ApiError(127, "Invalid distance")
        val lookingFor = req.int("looking_for", 125)?.takeIf { it in 0..2 } ?: throw ApiError(125, "Invalid looking_for")
        val min = req.int("min_age", 128)?.takeIf { it >= 0 } ?: throw ApiError(128, "Invalid min_age")
        val max = req.int("max_age", 129)?.takeIf { it >= min } ?: throw ApiError(129, "Invalid max_age")
        val hasPhoto = req.int("has_photo", 126)?.takeIf { it in 0..2 } ?: throw ApiError(126, "Invalid has_photo")
        me.search.apply { cityId = city.id; this.distance = distance; this.lookingFor = lookingFor; minAge = min; maxAge = max; this.hasPhoto = hasPhoto }
        return null
    }

    // endregion

    // region media and block

    private fun uploadImage(req: Req): Any {
        val me = req.me()
        val bytes = decodeImage(req.str("image") ?: throw ApiError(600, "The image must not be empty"), 602)
        if (me.photos.size >= maxPhotos) throw ApiError(601, "Maximum number of pictures achieved")
        val id = store(bytes)
        me.photos += id
        if (me.avatarId == null) me.avatarId = id
        return mapOf("avatar" to imageJson(id))
    }

    private fun selectAvatar(req: Req): Any? {
        val me = req.me()
        me.avatarId = req.long("avatarId", 604)!!.takeIf { it in me.photos } ?: throw ApiError(604, "Invalid avatarId")
        return null
    }

    private fun deleteAvatar(req: Req): Any? {
        val me = req.me()
        val id = req.long("avatarId", 603)!!.takeIf { it in me.photos } ?: throw ApiError(603, "Invalid avatar id")
        me.photos -= id
        media -= id
        if (me.avatarId == id) me.avatarId = me.photos.firstOrNull()
        return null
    }

    private fun block(req: Req): Any? {
        val me = req.me()
        me.blocked += other(me, req.long("userId", 200, 201)!!, 201, 202).id
        return null
    }

    private fun report(req: Req): Any? {
        val me = req.me()
        val user = other(me, req.long("user_id", 204, 205)!!, 205, 206)
        val patterns = req.str("report_patterns") ?: throw ApiError(213, "Report patterns are required")
        ids(patterns, 211)
        me.blocked += user.id
        me.reports += user.id to patterns
        return null
    }

    private fun unblock(req: Req): Any? {
        req.me().blocked -= req.long("userId", 209)!!
        return null
    }

    private fun other(me: User, id: Long, invalid: Int, self: Int): User {
        if (id == me.id) throw ApiError(self, "Forbidden for yourself")
        return users[id]?.takeIf { !it.removed } ?: throw ApiError(invalid, "Invalid user id")
    }

    // endregion

    // region messages

    private fun conversationList(req: Req): Any {
        val me = req.me()
        return mapOf("conversations" to page(req, conversations.filter { me.id == it.a || me.id == it.b }
            .filter { !users.getValue(it.other(me.id)).removed }
            .mapNotNull { c -> visible(c, me).firstOrNull()?.let { c to it } }
            .sortedByDescending { it.second.id })
            .map { (c, last) -> preview(c, last, me) })
    }

    private fun conversationById(req: Req): Any {
        val me = req.me()
        val c = myConversation(me, req.long("conversationId", 700, 701)!!)
        return mapOf("conversation" to preview(c, visible(c, me).firstOrNull() ?: throw ApiError(701, "Invalid conversationId"), me))
    }

    private fun conversationMessages(req: Req): Any {
        val me = req.me()
        val other = users[req.long("interlocutorId", 720, 704)!!]?.takeIf { it.id != me.id } ?: throw ApiError(704, "Invalid interlocutorId")
        val c = conversation(me, other)
        return mapOf("conversation" to mapOf("id" to c.id, "interlocutor" to interlocutorJson(other)),
            "messages" to page(req, visible(c, me)).map(::messageJson))
    }

    private fun sendMessage(req: Req): Any {
        val me = req.me()
        val to = users[req.long("recipientId", 712, 714)!!]?.takeIf { it.id != me.id && !it.removed } ?: throw ApiError(714, "Invalid recipientId")
        req.str("timeZone") ?: throw ApiError(711, "timezone must not be empty")
        val body = req.str("msgBody")
        val image = req.str("image")?.let { decodeImage(it, 707) }
        if (body == null && image == null) throw ApiError(710, "msgBody must not be empty")
        if (!me.paid) throw ApiError(717, "User not subscribed")
        if (to.id in me.blocked) throw ApiError(713, "The recipientId is in your blacklist")
        if (me.id in to.blocked) throw ApiError(715, "The recipient has banned you")
        return mapOf("message" to messageJson(post(me, to, body, image?.let(::store))))
    }

    private fun markRead(req: Req): Any? {
        val me = req.me()
        val id = req.long("msgId", 705, 706)!!
        val message = messages.firstOrNull { it.id == id && (it.sender == me.id || it.recipient == me.id) } ?: throw ApiError(706, "Invalid msgId")
        if (message.recipient == me.id) message.read = true
        return null
    }

    private fun deleteConversation(req: Req): Any? {
        val me = req.me()
        val c = myConversation(me, req.long("conversationId", 700, 701)!!)
        c.clearedAt[me.id] = messages.lastOrNull { it.conversation == c.id }?.id ?: 0
        return null
    }

    private fun conversation(a: User, b: User) = conversations.firstOrNull { setOf(it.a, it.b) == setOf(a.id, b.id) }
        ?: Conversation(nextId++, a.id, b.id).also { conversations += it }

    private fun myConversation(me: User, id: Long) =
        conversations.firstOrNull { it.id == id && (it.a == me.id || it.b == me.id) } ?: throw ApiError(701, "Invalid conversationId")

    /** Messages of the conversation that the user has not deleted, newest first. */
    private fun visible(c: Conversation, me: User) =
        messages.filter { it.conversation == c.id && it.id > (c.clearedAt[me.id] ?: 0) }.sortedByDescending { it.id }

    private fun post(from: User, to: User, body: String?, imageId: Long?, date: Instant = Instant.now()) =
        Message(nextId++, conversation(from, to).id, from.id, to.id, body, imageId, date, false).also { messages += it }

    private fun preview(c: Conversation, last: Message, me: User) = mapOf(
        "id" to c.id, "lastMessage" to messageJson(last), "interlocutor" to interlocutorJson(users.getValue(c.other(me.id))),
        "unreadCount" to visible(c, me).count { it.recipient == me.id && !it.read })

    // endregion

    // region cities

    private fun allCities(req: Req): Any {
        val country = req.str("country") ?: throw ApiError(10, "Country is required")
        val id = req.long("id", 0, 400)
        val regionId = req.long("region_id", 0, 400)
        val zip = req.str("zip")
        val name = (req.str("name") ?: req.str("city_name"))?.trim()
        val lat = req.str("latitude")?.let { it.toDoubleOrNull() ?: throw ApiError(401, "Invalid latitude") }
        val lon = req.str("longitude")?.let { it.toDoubleOrNull() ?: throw ApiError(402, "Invalid longitude") }
        var found = cities.values.filter { c ->
            c.country == country && (id == null || c.id == id) && (regionId == null || c.regionId == regionId) &&
                (zip == null || c.zip?.startsWith(zip) == true) && (name == null || c.name.startsWith(name, true))
        }.sortedBy { it.name }
        if (lat != null && lon != null) found = found.sortedBy { km(lat, lon, it) }
        return mapOf("cities" to page(req, found).map {
            mapOf("id" to it.id, "zip" to it.zip, "name" to it.name, "short_name" to it.regionShort)
        })
    }

    private fun capital(req: Req): Any {
        val country = req.str("country") ?: throw ApiError(10, "Country is required")
        val city = cities.values.firstOrNull { it.country == country && it.capital } ?: throw ApiError(7, "Invalid country")
        return mapOf("city" to mapOf("id" to city.id, "zip" to city.zip, "name" to city.name, "short_name" to city.regionShort))
    }

    // endregion

    // region JSON shapes (data/network/model/**)

    private fun userJson(u: User, viewer: User): Map<String, Any?> {
        val self = u.id == viewer.id
        return linkedMapOf(
            "id" to u.id, "nickname" to u.nickname, "password" to u.password.takeIf { self },
            "gender" to u.gender, "looking_for" to u.lookingFor, "birthdate" to iso(u.birthdate.atStartOfDay().toInstant(ZoneOffset.UTC)),
            "date_online" to iso(u.lastSeen), "registration_date" to iso(u.registered),
            "is_animator" to false, "is_moderator" to false, "ga_details" to null,
            "city" to cityJson(cities.getValue(u.cityId)), "description" to u.description,
            "email" to u.email.takeIf { self }, "phone" to u.phone.takeIf { self },
            "under_your_blacklist" to (u.id in viewer.blocked), "sb_token" to null,
            "search" to if (self) searchJson(u.search) else null,
            "avatar" to u.avatarId?.let(::imageJson), "avatars" to u.photos.map(::imageJson),
            "hobbies" to hobbyNames.map { (id, name) -> mapOf("id" to id, "name" to name, "selected" to (id in u.hobbies)) },
            "operator" to u.operator)
    }

    private fun cityJson(c: City) = mapOf("id" to c.id, "region" to c.region, "region_id" to c.regionId,
        "region_short_name" to c.regionShort, "country" to c.country, "zip" to c.zip, "name" to c.name)

    private fun searchJson(s: Search) = mapOf("city" to cities[s.cityId]?.let(::cityJson), "min_age" to s.minAge, "max_age" to s.maxAge,
        "looking_for" to s.lookingFor, "has_photo" to s.hasPhoto, "distance" to s.distance)

    private fun imageJson(id: Long) = mapOf("id" to id, "thumb" to "$url/media/$id.jpg", "large" to "$url/media/$id.jpg")

    private fun interlocutorJson(u: User) = mapOf("id" to u.id, "nickname" to u.nickname, "gender" to u.gender,
        "date_online" to iso(u.lastSeen), "avatar" to u.avatarId?.let(::imageJson))

    private fun messageJson(m: Message) = mapOf("id" to m.id, "body" to m.body, "dateTime" to iso(m.date), "read" to m.read,
        "conversation" to m.conversation.toString(), "sender" to m.sender,
        "image" to m.imageId?.let { mapOf("id" to it, "url" to "$url/media/$it.jpg") }, "type" to if (m.imageId != null) "image" else "text")

    // endregion

    // region helpers

    private fun findUser(login: String, removed: Boolean = false) = users.values.firstOrNull {
        it.removed == removed && (it.email.equals(login.trim(), true) || it.phone == login.trim() || it.nickname.equals(login.trim(), true))
    }

    private fun checkEmail(email: String, me: User?) {
        if (email.length > 100) throw ApiError(164, "Email too long")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(162, "Wrong email format")
        if (users.values.any { it !== me && !it.removed && it.email.equals(email, true) }) throw ApiError(163, "Email already used")
    }

    private fun checkPhone(phone: String) {
        if (!Regex("\\+?[0-9]{8,15}").matches(phone)) throw ApiError(139, "Invalid phone number format")
        if (users.values.any { !it.removed && it.phone == phone }) throw ApiError(140, "Phone number already used")
    }

    private fun checkPassword(password: String?): String = when {
        password.isNullOrBlank() -> throw ApiError(160, "Password is required")
        password.length < 5 -> throw ApiError(158, "Password too short")
        password.length > 25 -> throw ApiError(157, "Password too long")
        else -> password
    }

    /** Dates come as Joda DateTime.toString() (2000-01-31T00:00:00.000+01:00) or as a plain date. */
    private fun parseDate(s: String): LocalDate = try {
        if (s.length <= 10) LocalDate.parse(s) else OffsetDateTime.parse(s).toLocalDate()
    } catch (e: Exception) {
        throw ApiError(148, "Invalid birthdate")
    }

    /** A JSON array of ids such as "[3,7]". */
    private fun ids(s: String, invalid: Int): List<Long> = try {
        mapper.readTree(s).also { require(it.isArray) }.map { require(it.canConvertToLong()); it.asLong() }
    } catch (e: Exception) {
        throw ApiError(invalid, "Invalid format")
    }

    private fun decodeImage(b64: String, invalid: Int): ByteArray =
        runCatching { Base64.getMimeDecoder().decode(b64) }.getOrNull()?.takeIf { it.isNotEmpty() } ?: throw ApiError(invalid, "Invalid format")

    private fun store(bytes: ByteArray) = nextId++.also { media[it] = bytes }

    private fun <T> page(req: Req, list: List<T>): List<T> {
        val offset = req.int("offset", 9)?.also { if (it < 0) throw ApiError(9, "Wrong offset") } ?: 0
        val limit = req.int("limit", 8)?.also { if (it <= 0) throw ApiError(8, "Wrong limit") } ?: list.size
        return list.drop(offset).take(limit)
    }

    private fun age(u: User) = Period.between(u.birthdate, LocalDate.now()).years

    private fun km(lat: Double, lon: Double, c: City): Double {
        val dLat = Math.toRadians(c.lat - lat)
        val dLon = Math.toRadians(c.lon - lon)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat)) * cos(Math.toRadians(c.lat)) * sin(dLon / 2).pow(2)
        return 2 * 6371 * asin(sqrt(h))
    }

    private fun iso(t: Instant) = t.truncatedTo(ChronoUnit.MILLIS).toString()

    private fun JsonNode.text(name: String): String? = get(name)?.takeIf { !it.isNull }?.asText()

    /** A 320x320 JPEG of one colour ("#rrggbb"), for the seed photos and backgrounds. */
    private fun jpeg(color: String): ByteArray {
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { this.color = Color.decode(color); fillRect(0, 0, 320, 320); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    // endregion

    companion object {
        /** stubs/backend/data.json of the project (Maven runs tests in the project directory). */
        fun defaultDataFile() = File(System.getProperty("basedir") ?: ".", "stubs/backend/data.json")

        /** Starts the replacement on a free port of 127.0.0.1 (or the given one). */
        @JvmStatic
        @JvmOverloads
        fun start(dataFile: File = defaultDataFile(), port: Int = 0) = BackendServer(dataFile, port)
    }
}
