package com.belsaro.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * A stand-in for the Belsaro link API, which can't be reached from here: an in-process HTTP server
 * (JDK HttpServer + Gson) bound to 127.0.0.1 on a free port. It serves the `link/v2/...` endpoints
 * of `LinkService` with in-memory users, accounts, user actions and forms; link items, the
 * customization `00000000` and form templates come from `stubs/linkapi-data.json`. It also records
 * what the SDK posts to the analytics events API (`.../link.evt.v1.identify|track|screen`) and to
 * Sentry (`/api/<project>/envelope/` or `/store/`).
 *
 * Tokens: [mintToken] signs `header.payload.signature` (HS256, base64url) with `user_id`,
 * `client_id` and `exp` (epoch seconds) for a new user. A bad signature, an expired token or an
 * unknown user gets 401 `{"code":"token_not_valid"}`.
 *
 * Credential rules, applied when an account is read after `authenticating` (the secret is the
 * `password` credential, else the last one given):
 * - `good` connects; with a `dds_config` the pay distribution then awaits confirmation;
 * - `mfa` asks for an MFA code; code `123456` connects, any other fails with `invalid_mfa`;
 * - `slow` stays `authenticating` for two reads (`slowReadCount`), then connects as `good` does;
 * - anything else fails with `invalid_credentials`;
 * - accounts for hidden items (the form and document-upload items) connect without credentials.
 * Items flagged `partner_unavailable` answer account creation and `submit_dds` with the
 * partner-unavailable 404. A `dds_config` is valid when it is base64 of a JSON object whose
 * `client_id`, if present, is the token's client ([ddsConfig] makes one).
 * Its optional `type`/`value` shape the suggested distribution ([shapeSuggestion]) and its
 * optional `routing_number` is checked by the partner on `submit_dds` ([partnerRejection]).
 */
class LinkApiStub(dataFile: File = File(System.getProperty("belsaro.stub.data", "stubs/linkapi-data.json"))) : AutoCloseable {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val items = data.getAsJsonArray("items").map { it.asJsonObject }
    private val secret = UUID.randomUUID().toString().toByteArray()
    private val users = mutableMapOf<String, String>()
    private val accounts = linkedMapOf<String, JsonObject>()
    private val secrets = mutableMapOf<String, Map<String, String>>()
    private val forms = linkedMapOf<String, JsonObject>()
    private val recordedEvents = mutableListOf<Pair<String, JsonObject>>()
    private val recordedEnvelopes = mutableListOf<String>()
    private val recordedRequests = mutableListOf<String>()
    private var counter = 0
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Base URL to use as `LinkConfig.apiHost`, e.g. `http://127.0.0.1:40123`. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** A Sentry DSN that sends envelopes to this server. */
    val sentryDsn: String get() = "http://key@127.0.0.1:${server.address.port}/1"

    init {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "link-api-stub").apply { isDaemon = true } }
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    /** Mints a token for a new (or the given) user; a negative [expiresInSeconds] gives an expired one. */
    @Synchronized
    fun mintToken(userId: String = "user_${++counter}", clientId: String = "client_demo", expiresInSeconds: Long = 3600): String {
        users[userId] = clientId
        val payload = JsonObject().apply {
            addProperty("user_id", userId)
            addProperty("client_id", clientId)
            addProperty("exp", System.currentTimeMillis() / 1000 + expiresInSeconds)
        }
        val unsigned = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(payload.toString().toByteArray())
        return unsigned + "." + b64(sign(unsigned))
    }

    /** A pay-distribution config that the validation endpoint accepts for [clientId]. */
    fun ddsConfig(clientId: String = "client_demo"): String = b64("""{"client_id":"$clientId","action":"allocate"}""".toByteArray())

    /** A pay-distribution config that also asks for [asks] (see [shapeSuggestion] and [partnerRejection]). */
    fun ddsConfig(asks: Map<String, String>, clientId: String = "client_demo"): String =
        b64(Gson().toJson(mapOf("client_id" to clientId, "action" to "allocate") + asks).toByteArray())

    /** Analytics values posted so far, of one type (`identify`, `track`, `screen`) or all. */
    @Synchronized
    fun events(type: String? = null): List<JsonObject> = recordedEvents.filter { type == null || it.first == type }.map { it.second }

    /** Sentry envelopes (or store bodies) posted so far, as text. */
    @Synchronized
    fun sentryEnvelopes(): List<String> = recordedEnvelopes.toList()

    /** Requests served so far as `METHOD path?query`. */
    @Synchronized
    fun requests(): List<String> = recordedRequests.toList()

    /** The accounts of [userId] as the API shows them. */
    @Synchronized
    fun accounts(userId: String): List<JsonObject> = accounts.values.filter { it["user"].asString == userId }.map { view(it) }

    /** The forms of [accountId]. */
    @Synchronized
    fun forms(accountId: String): List<JsonObject> = forms.values.filter { it["account"].asString == accountId }.map { it.deepCopy() }

    override fun close() = server.stop(0)

    private class Reply(val code: Int, val body: Any?) : Exception()

    private fun fail(code: Int, detail: String): Nothing = throw Reply(code, mapOf("detail" to detail))

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val query = exchange.requestURI.rawQuery
            recordedRequests += exchange.requestMethod + " " + exchange.requestURI.path + (query?.let { "?$it" } ?: "")
            var body = exchange.requestBody.readBytes()
            if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") body = GZIPInputStream(body.inputStream()).readBytes()
            route(exchange, body, parseQuery(query))
        } catch (r: Reply) {
            r
        } catch (e: Exception) {
            Reply(400, mapOf("detail" to (e.message ?: e.toString())))
        }
        val bytes = (if (reply.body is JsonElement) reply.body.toString() else Gson().toJson(reply.body)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.code, if (reply.code == 204) -1 else bytes.size.toLong())
        if (reply.code != 204) exchange.responseBody.write(bytes)
        exchange.close()
    }

    private fun route(exchange: HttpExchange, body: ByteArray, q: Map<String, String>): Reply {
        val method = exchange.requestMethod
        val fullPath = exchange.requestURI.path
        Regex(".*link\\.evt\\.v1\\.(identify|track|screen)$").matchEntire(fullPath)?.let { m ->
            JsonParser.parseString(String(body)).asJsonObject.getAsJsonArray("records")
                .forEach { recordedEvents += m.groupValues[1] to it.asJsonObject.getAsJsonObject("value") }
            return Reply(200, mapOf("offsets" to emptyList<Any>()))
        }
        if (Regex("/api/\\d+/(envelope|store)/?").matches(fullPath)) {
            recordedEnvelopes += String(body)
            return Reply(200, mapOf("id" to UUID.randomUUID().toString().replace("-", "")))
        }
        val path = fullPath.substringAfter("/link/v2/", "").trimEnd('/').split("/")
        if (path == listOf("")) fail(404, "Not found.")
        val (userId, clientId) = authorize(exchange.requestHeaders.getFirst("Authorization"))
        val json by lazy { if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body)).asJsonObject }
        return when {
            method == "GET" && path.size == 2 && path[0] == "customizations" ->
                Reply(200, data.getAsJsonObject("customizations")[path[1]] ?: fail(404, "Not found."))
            method == "GET" && path == listOf("items") -> Reply(200, mapOf("results" to searchItems(q)))
            method == "GET" && path == listOf("items", "suggestions") -> Reply(200, suggestions(q))
            method == "POST" && path == listOf("validation", "dds_config") -> validateDds(json, clientId)
            path[0] == "accounts" -> accountRoute(method, path, q, json, userId)
            method == "POST" && path.size == 3 && path[0] == "user-actions" && path[2] == "submit" -> submitMfa(path[1], json, userId)
            path[0] == "user-forms" -> formRoute(method, path, q, body, exchange.requestHeaders.getFirst("Content-Type"), userId)
            method == "GET" && path.size == 2 && path[0] == "form-templates" ->
                Reply(200, data.getAsJsonObject("form_templates")[path[1]] ?: fail(404, "Not found."))
            else -> fail(404, "Not found.")
        }
    }

    private fun authorize(header: String?): Pair<String, String> {
        val parts = header?.removePrefix("Bearer ")?.split(".")
        val payload = runCatching {
            check(parts!!.size == 3 && b64(sign(parts[0] + "." + parts[1])) == parts[2])
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        }.getOrNull()
        val userId = payload?.get("user_id")?.asString
        if (payload == null || payload["exp"].asLong <= System.currentTimeMillis() / 1000 || userId !in users) {
            throw Reply(401, mapOf("code" to "token_not_valid", "detail" to "Given token not valid for any token type"))
        }
        return userId!! to users.getValue(userId)
    }

    private fun visible(item: JsonObject, q: Map<String, String>): Boolean {
        fun flag(name: String) = item[name]?.asBoolean == true
        fun list(name: String) = q[name]?.split(",")?.filter { it.isNotEmpty() }
        val dds = item.getAsJsonArray("dds_compatibility")?.map { it.asString } ?: emptyList()
        return (list("id_in")?.contains(item.str("id")) ?: true) &&
            list("id_not_in")?.contains(item.str("id")) != true &&
            (list("kind_in")?.contains(item.str("kind")) ?: true) &&
            (q["q"]?.let { item.str("name")!!.contains(it, ignoreCase = true) } ?: true) &&
            (q["grouping"]?.let { item.str("grouping") == it } ?: true) &&
            !(q["supports_dds"] == "true" && "not_supported" in dds) &&
            !(flag("hidden") && q["include_hidden"] != "true") &&
            !(flag("is_grouping") && q["only_not_grouping"] == "true") &&
            !(item["has_integration"]?.asBoolean == false && q["include_missing_integration"] == "false")
    }

    private fun searchItems(q: Map<String, String>): List<JsonObject> =
        items.filter { visible(it, q) }.take(q["limit"]?.toInt() ?: 1000).map { out(it) }

    private fun suggestions(q: Map<String, String>): JsonObject {
        val kinds = q["kind_in"]?.split(",")
        val popularKinds = q["popular_kind_in"]?.split(",")?.filter { it.isNotEmpty() }
        val results = JsonObject()
        val base = q - "kind_in"
        results.add("popular", Gson().toJsonTree(if (q["include_popular"] != "true") emptyList() else
            items.filter { it["popular"]?.asBoolean == true && (popularKinds?.contains(it.str("kind")) ?: true) && visible(it, base) }.map { out(it) }))
        for (kind in listOf("employer", "gig", "benefits", "payroll")) {
            results.add(kind, Gson().toJsonTree(if (kinds != null && kind !in kinds) emptyList() else
                items.filter { it.str("kind") == kind && it["is_grouping"] == null && visible(it, base) }.map { out(it) }))
        }
        return JsonObject().apply { add("results", results); addProperty("global_suggestion", false) }
    }

    private fun validateDds(json: JsonObject, clientId: String): Reply {
        val config = runCatching { JsonParser.parseString(String(decode(json.str("dds_config")!!))).asJsonObject }.getOrNull()
        val owner = config?.str("client_id")
        return when {
            config == null -> Reply(400, mapOf("dds_config" to listOf("Invalid pay distribution config.")))
            owner != null && owner != clientId -> Reply(400, mapOf("dds_config" to listOf("The config belongs to another client.")))
            else -> Reply(204, null)
        }
    }

    private fun accountRoute(method: String, path: List<String>, q: Map<String, String>, json: JsonObject, userId: String): Reply {
        if (path.size == 1) {
            if (method == "GET") {
                if (q["user"] != userId) fail(403, "You do not have permission to perform this action.")
                return Reply(200, mapOf("results" to accounts.values.filter { it.str("user") == userId }.map { resolve(it); view(it) }))
            }
            if (method != "POST") fail(405, "Method not allowed.")
            if (json.str("user") != userId) fail(400, "user: must be the token's user.")
            val id = "acc_${++counter}"
            val account = JsonObject().apply { addProperty("id", id); addProperty("user", userId); add("dds", JsonNull.INSTANCE); addProperty("was_connected", false) }
            setCredentials(account, json)
            accounts[id] = account
            return Reply(201, view(account))
        }
        val account = accounts[path[1]]?.takeIf { it.str("user") == userId } ?: fail(404, "Not found.")
        return when {
            path.size == 2 && method == "GET" -> Reply(200, view(resolve(account)))
            path.size == 2 && method == "PUT" -> Reply(200, view(setCredentials(account, json)))
            path.size == 2 && method == "DELETE" -> {
                accounts.remove(account.str("id"))
                forms.values.removeIf { it.str("account") == account.str("id") }
                Reply(204, null)
            }
            path.size == 3 && method == "POST" && path[2] == "reauthenticate" -> {
                json.str("dds_config")?.let { account.addProperty("dds_config", it) }
                Reply(200, view(connect(account, "authenticating", null)))
            }
            path.size == 3 && method == "POST" && path[2] == "update_dds" -> {
                account.addProperty("dds_config", json.str("dds_config"))
                Reply(200, view(suggestDds(account)))
            }
            path.size == 3 && method == "POST" && path[2] == "submit_dds" -> submitDds(account, json.getAsJsonObject("dds_update"))
            else -> fail(404, "Not found.")
        }
    }

    private fun setCredentials(account: JsonObject, json: JsonObject): JsonObject {
        val item = items.find { it.str("id") == json.str("item") } ?: fail(400, "item: no such link item.")
        if (item["partner_unavailable"]?.asBoolean == true) fail(404, PARTNER_UNAVAILABLE)
        account.addProperty("item", item.str("id"))
        json.str("dds_config")?.let { account.addProperty("dds_config", it) }
        secrets[account.str("id")!!] = json.getAsJsonObject("credentials")?.entrySet()?.associate { it.key to it.value.asString } ?: emptyMap()
        return connect(account, "authenticating", null)
    }

    private fun connect(account: JsonObject, status: String, errorCode: String?): JsonObject {
        account.add("connection", JsonObject().apply { addProperty("status", status); addProperty("error_code", errorCode) })
        account.add("user_actions", JsonArray())
        if (status == "connected") {
            account.addProperty("was_connected", true)
            suggestDds(account)
        }
        return account
    }

    /** Applies the credential rules to an account that is still authenticating. */
    private fun resolve(account: JsonObject): JsonObject {
        if (account.getAsJsonObject("connection").str("status") != "authenticating") return account
        val creds = secrets[account.str("id")].orEmpty()
        if (stillConnecting(account, creds)) return account
        val hidden = items.first { it.str("id") == account.str("item") }["hidden"]?.asBoolean == true
        when (if (hidden) "good" else creds["password"] ?: creds.values.lastOrNull()) {
            "good", "slow" -> connect(account, "connected", null)
            "mfa" -> connect(account, "awaiting_user_action", null).getAsJsonArray("user_actions").add(JsonObject().apply {
                addProperty("id", "ua_${++counter}")
                addProperty("type", "mfa")
                add("data", JsonObject().apply { addProperty("mfa_type", "code"); addProperty("mfa_message", "Enter the code we sent you") })
            })
            else -> connect(account, "error", "invalid_credentials")
        }
        return account
    }

    private fun suggestDds(account: JsonObject): JsonObject {
        if (account.str("dds_config") == null) return account
        val connected = account.getAsJsonObject("connection")?.str("status") == "connected"
        account.add("dds", JsonObject().apply {
            addProperty("status", if (connected) "awaiting_confirmation" else "awaiting_connection")
            if (connected) add("suggested", data.getAsJsonObject("dds_suggested").deepCopy())
            if (connected) shapeSuggestion(getAsJsonObject("suggested"), ddsAsk(account.str("dds_config")))
        })
        return account
    }

    private fun submitMfa(actionId: String, json: JsonObject, userId: String): Reply {
        val account = accounts.values.find { a -> a.str("user") == userId && a.getAsJsonArray("user_actions").any { it.asJsonObject.str("id") == actionId } }
            ?: fail(404, "Not found.")
        return if (json.str("mfa_token") == "123456") Reply(200, view(connect(account, "connected", null)))
        else Reply(200, view(connect(account, "error", "invalid_mfa")))
    }

    private fun submitDds(account: JsonObject, update: JsonObject?): Reply {
        if (items.first { it.str("id") == account.str("item") }["partner_unavailable"]?.asBoolean == true) fail(404, PARTNER_UNAVAILABLE)
        val dds = account["dds"]?.takeIf { it.isJsonObject }?.asJsonObject
        val suggested = dds?.getAsJsonObject("suggested") ?: fail(400, "The account has no pay distribution to confirm.")
        partnerRejection(ddsAsk(update?.str("dds_config") ?: account.str("dds_config")))?.let { return Reply(200, view(ddsError(account, it))) }
        fun allocations(key: String) = suggested.getAsJsonObject(key)?.getAsJsonArray("allocations")?.map { it.asJsonObject } ?: emptyList()
        val bank = allocations("suggested_amount_allocations") + allocations("suggested_percent_allocations")
        update?.getAsJsonArray("allocations")?.forEach { a ->
            val target = bank.find { it.str("id") == a.asJsonObject.str("id") } ?: fail(400, "allocations: unknown id ${a.asJsonObject.str("id")}.")
            target.getAsJsonObject("value_details").addProperty("value", a.asJsonObject.str("value"))
        }
        update?.getAsJsonArray("cards")?.forEach { c ->
            allocations("suggested_card_allocations").find { it.str("id") == c.asJsonObject.str("id") } ?: fail(400, "cards: unknown id ${c.asJsonObject.str("id")}.")
        }
        update?.str("dds_config")?.let { account.addProperty("dds_config", it) }
        dds.addProperty("status", "success")
        return Reply(200, view(account))
    }

    private fun formRoute(method: String, path: List<String>, q: Map<String, String>, body: ByteArray, type: String?, userId: String): Reply {
        val templates = data.getAsJsonObject("form_templates")
        if (path.size == 1) {
            if (method == "GET") {
                accounts[q["account"]]?.takeIf { it.str("user") == userId } ?: fail(404, "Not found.")
                return Reply(200, mapOf("results" to forms(q["account"]!!)))
            }
            val json = JsonParser.parseString(String(body)).asJsonObject
            accounts[json.str("account")]?.takeIf { it.str("user") == userId } ?: fail(400, "account: no such account.")
            if (!templates.has(json.str("form_template"))) fail(400, "form_template: no such template.")
            val id = "form_${++counter}"
            forms[id] = JsonObject().apply {
                addProperty("id", id); addProperty("status", "draft"); addProperty("template", json.str("form_template"))
                addProperty("version", "1"); addProperty("account", json.str("account")); add("data", JsonObject())
            }
            return Reply(201, mapOf("id" to id))
        }
        val form = forms[path[1]]?.takeIf { accounts[it.str("account")]?.str("user") == userId } ?: fail(404, "Not found.")
        val answers = form.getAsJsonObject("data")
        return when {
            method == "POST" && path.getOrNull(2) == "answer" && type?.startsWith("multipart/") == true -> {
                val parts = multipart(body, type.substringAfter("boundary="))
                val field = parts["field"]?.second?.let { String(it) } ?: fail(400, "field: required.")
                val (name, bytes) = parts["file"] ?: fail(400, "file: required.")
                val files = answers[field]?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { answers.add(field, it) }
                if (files.any { it.asJsonObject.str("file_name") == name && it.asJsonObject["size"].asLong == bytes.size.toLong() }) {
                    fail(409, "This file has already been uploaded.")
                }
                files.add(JsonObject().apply {
                    addProperty("size", bytes.size); addProperty("file_name", name); addProperty("user_document", "doc_${++counter}"); addProperty("status", "available")
                    addProperty("created_at", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()))
                })
                Reply(200, form)
            }
            method == "POST" && path.getOrNull(2) == "answer" -> {
                JsonParser.parseString(String(body)).asJsonObject.entrySet().forEach { answers.add(it.key, it.value) }
                Reply(200, form)
            }
            method == "POST" && path.getOrNull(2) == "submit" -> {
                val missing = templates.getAsJsonObject(form.str("template")).getAsJsonObject("json_schema").getAsJsonArray("required")
                    .map { it.asString }.filter { answers[it] == null || answers[it].toString() in setOf("\"\"", "[]") }
                if (missing.isNotEmpty()) fail(400, "Missing required fields: ${missing.joinToString()}")
                form.addProperty("status", "submitted")
                Reply(200, form)
            }
            method == "DELETE" && path.size == 3 && path[2] == "files" -> {
                answers.entrySet().filter { it.value.isJsonArray }.forEach { answers.add(it.key, JsonArray()) }
                Reply(204, null)
            }
            method == "DELETE" && path.size == 4 && path[2] == "files" -> {
                val files = answers.entrySet().mapNotNull { e -> e.value.takeIf { it.isJsonArray }?.asJsonArray }
                    .find { files -> files.any { it.asJsonObject.str("user_document") == path[3] } } ?: fail(404, "Not found.")
                files.remove(files.first { it.asJsonObject.str("user_document") == path[3] })
                Reply(204, null)
            }
            else -> fail(404, "Not found.")
        }
    }

    /** An account as the API shows it: without stored configs, with counts of its forms. */
    private fun view(account: JsonObject): JsonObject = account.deepCopy().apply {
        remove("dds_config")
        val own = forms.values.filter { it.str("account") == account.str("id") }
        val files = own.sumOf { f -> f.getAsJsonObject("data").entrySet().sumOf { if (it.value.isJsonArray) it.value.asJsonArray.size() else 0 } }
        add("availability", JsonObject().apply {
            add("forms", JsonObject().apply { addProperty("available_count", own.size); addProperty("files_count", files) })
        })
    }

    /** A link item as the API shows it (the fields the SDK requires filled in). */
    private fun out(item: JsonObject): JsonObject = item.deepCopy().apply {
        if (!has("custom_behaviors")) add("custom_behaviors", JsonArray())
        if (!has("custom_behavior_settings")) add("custom_behavior_settings", JsonObject())
    }

    /**
     * Test set-up: an account of [userId] for [itemId] that connected once and has since failed
     * with [errorCode]; [password] is the credential it keeps for a reauthentication. Returns its id.
     */
    @Synchronized
    fun addFailedAccount(userId: String, itemId: String, password: String, errorCode: String): String {
        val id = "acc_${++counter}"
        accounts[id] = connect(JsonObject().apply {
            addProperty("id", id); addProperty("user", userId); addProperty("item", itemId)
            add("dds", JsonNull.INSTANCE); addProperty("was_connected", true)
        }, "error", errorCode)
        secrets[id] = mapOf("password" to password)
        return id
    }

    /** The credentials last sent for [accountId]. */
    @Synchronized
    fun credentials(accountId: String): Map<String, String> = secrets[accountId].orEmpty()

    private fun multipart(body: ByteArray, boundary: String): Map<String, Pair<String?, ByteArray>> {
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            name to (Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) to content.toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }

    private fun parseQuery(query: String?): Map<String, String> = query?.split("&")?.filter { it.isNotEmpty() }?.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
    } ?: emptyMap()

    private fun sign(text: String): ByteArray = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(secret, "HmacSHA256"))
        doFinal(text.toByteArray())
    }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun decode(text: String): ByteArray =
        runCatching { Base64.getUrlDecoder().decode(text) }.getOrElse { Base64.getDecoder().decode(text) }

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private val slowReads = mutableMapOf<String, Int>()

    /** How many reads the `slow` rule answers as still connecting. */
    @Volatile
    var slowReadCount = 2

    /** The `slow` rule: the account is read as still connecting [slowReadCount] times. */
    private fun stillConnecting(account: JsonObject, creds: Map<String, String>): Boolean =
        (creds["password"] ?: creds.values.lastOrNull()) == "slow" && slowReads.merge(account.str("id")!!, 1, Int::plus)!! <= slowReadCount

    /**
     * Gives [userId] an account for [itemId] that a past login connected, and returns its id; with
     * [ddsConfig], its pay distribution is already done.
     */
    @Synchronized
    fun addConnectedAccount(userId: String, itemId: String, ddsConfig: String? = null): String {
        val id = "acc_${++counter}"
        val account = JsonObject().apply { addProperty("id", id); addProperty("user", userId); addProperty("item", itemId); add("dds", JsonNull.INSTANCE) }
        accounts[id] = connect(account, "connected", null)
        ddsConfig?.let { account.addProperty("dds_config", it); account.add("dds", JsonObject().apply { addProperty("status", "success") }) }
        return id
    }

    /** The JSON object a `dds_config` carries, or null. */
    private fun ddsAsk(config: String?): JsonObject? =
        config?.let { runCatching { JsonParser.parseString(String(decode(it))).asJsonObject }.getOrNull() }

    /**
     * Shapes the suggested distribution (the data file's: the new account, then the existing one)
     * to the config's optional `type` and `value`: `amount` sends `value` to the new account and
     * the rest stays with the existing one; `percent` sends `value`% to the new account and the
     * rest of 100 to the existing one, both editable; `total` sends the entire paycheck to the new
     * account and removes the existing one; `card` sends it to the new account as a card.
     * `amount,percent` suggests both and lets the user pick.
     * No `type` leaves the data file's suggestion.
     */
    private fun shapeSuggestion(suggested: JsonObject, ask: JsonObject?) {
        val types = ask?.str("type")?.split(",") ?: return
        val template = suggested.remove("suggested_amount_allocations").asJsonObject
        for (type in types) {
            val bank = template.deepCopy()
            val (new, old) = bank.getAsJsonArray("allocations").map { it.asJsonObject }
            fun set(allocation: JsonObject, details: String, vararg values: Pair<String, Any?>) =
                values.forEach { (key, value) -> allocation.getAsJsonObject(details).add(key, Gson().toJsonTree(value)) }
            when (type) {
                "amount" -> set(new, "value_details", "value" to ask.str("value"))
                "percent" -> {
                    val percent = ask.str("value")!!.toBigDecimal()
                    val range = arrayOf("min_value" to "0", "max_value" to "100", "is_remainder" to false, "can_be_edited" to true)
                    set(new, "value_details", "value" to percent.toPlainString(), *range)
                    set(old, "value_details", "value" to (100.toBigDecimal() - percent).toPlainString(), *range)
                }
                "total" -> {
                    set(new, "value_details", "value" to null, "is_remainder" to true, "can_be_edited" to false)
                    set(old, "removal_details", "is_removed" to true, "must_be_removed" to true)
                    bank.addProperty("is_entire", true)
                    bank.add("entire_allocation_details", entire(new))
                }
                "card" -> {
                    new.remove("value_details")
                    suggested.add("suggested_card_allocations", Gson().toJsonTree(mapOf("max_allocations" to 1, "is_entire" to true,
                        "allocations" to listOf(new), "entire_allocation_details" to entire(new))))
                    continue
                }
                else -> fail(400, "dds_config: unknown type $type.")
            }
            suggested.add(if (type == "percent") "suggested_percent_allocations" else "suggested_amount_allocations", bank)
        }
    }

    private fun entire(allocation: JsonObject) = Gson().toJsonTree(mapOf("id" to allocation.str("id"), "entire_label" to "100%", "allow_editing" to true))

    /**
     * The payroll partner checks the config's optional `routing_number` (ABA: nine digits whose
     * sum weighted 3, 7, 1 is a multiple of 10) when it applies an update; a bad one fails it.
     */
    private fun partnerRejection(ask: JsonObject?): String? {
        val routing = ask?.str("routing_number") ?: return null
        val valid = routing.length == 9 && routing.all { it.isDigit() } &&
            routing.mapIndexed { i, c -> (c - '0') * intArrayOf(3, 7, 1)[i % 3] }.sum() % 10 == 0
        return if (valid) null else "bank_and_card_update_failed"
    }

    private fun ddsError(account: JsonObject, code: String): JsonObject = account.apply {
        getAsJsonObject("dds").apply { addProperty("status", "error"); addProperty("error_code", code) }
    }

    companion object {
        /** The 404 detail that the SDK reports as an unavailable card issuer. */
        const val PARTNER_UNAVAILABLE = "Reason: Partner system is currently unavailable."

        /** Starts the server alone and prints its URL and a minted token; stops on Enter. */
        @JvmStatic
        fun main(args: Array<String>) {
            LinkApiStub().use { stub ->
                println("Link API stand-in at ${stub.url}")
                println("User token: ${stub.mintToken()}")
                readLine()
            }
        }
    }
}
