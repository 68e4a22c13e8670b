/*
 * Builds AWS Signature Version 4 headers for a ranged GET of one object path with an empty body.
 * sign() first sets the host, range and date headers and normalizes and sorts them. It then
 * derives the signing key from the secret, date, region and service. Finally it hashes a canonical
 * request into the string to sign and returns the signed headers plus Authorization and the
 * caller's headers.
 */
package aws

import crypto.hmacSha256
import crypto.sha256
import crypto.toHex
import java.net.URI
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale

class AwsV4Signer(
    val accessKeyId: String,
    val accessKey: String,
    val region: String,
    val service: String,
    val xAmzDate: String,
    val rangeStart: Long,
    val rangeEnd: Long,
    val host: String,
    val fileUrlEndpoint: String,
    val headers: Map<String, String>
) {
    val requestMethod = "GET"
    val bodyAsString = ""
    val queryParams: Map<String, List<String>>? = null
    var signedHeaders: MutableMap<String, String> = mutableMapOf()

    fun getCredentialScope(region: String, service: String): String {
        // Uses the first eight characters of xAmzDate, its yyyyMMdd part, and throws if the value
        // is shorter; the result reads date/region/service/aws4_request.
        val date = xAmzDate.substring(0 until 8)
        return date + "/" + region + "/" + service + "/aws4_request"
    }

    fun sign(): Map<String, String> {
        signedHeaders["host"] = host
        // The byte range is inclusive, so rangeStart 0 and rangeEnd 1023 give "bytes=0-1023".
        signedHeaders["RANGE"] = "bytes=$rangeStart-$rangeEnd"
        signedHeaders["X-Amz-Date"] = xAmzDate

        // Keys are trimmed, lowercased and sorted so that the canonical headers and SignedHeaders
        // share one order, host;range;x-amz-date; keys equal after lowercasing collapse into one
        // entry.
        signedHeaders = signedHeaders.mapKeys { it.key.trim().lowercase(Locale.ENGLISH) }.toSortedMap().toMutableMap()

        val credentialScope = getCredentialScope(region, service)
        val signedHeadersTxt = signedHeaders.keys.joinToString(";")

        // Each HMAC is keyed by the previous result: the date is keyed by "AWS4" plus the secret,
        // then region, service and aws4_request follow.
        val kSigning = "aws4_request".hmacSha256(
            service.hmacSha256(
                region.hmacSha256(
                    xAmzDate.substring(0 until 8)
                        .hmacSha256(("AWS4$accessKey").toByteArray(Charset.forName("utf-8")))
                )
            )
        )

        val mUrl = getCredentialScope(region, service)

        // Fall back to encoding only the spaces of the last path segment
        val encodedUrl = kotlin.runCatching { URI(null, null, fileUrlEndpoint, null).toASCIIString() }
            .getOrElse {
                // With no slash, lastIndexOf returns -1, so the whole endpoint is treated as the
                // file name.
                val fileName = fileUrlEndpoint.substring(fileUrlEndpoint.lastIndexOf("/") + 1)
                if (fileName.contains(" ")) {
                    fileUrlEndpoint.replace(fileName, fileName.replace(" ", "%20"))
                } else {
                    fileUrlEndpoint
                }
            }

        val canonicalUri = encodedUrl
        // Adds a leading slash, then collapses runs of slashes, so "a//b" becomes "/a//b" and then
        // "/a/b".
        val fixedEncodedUrl = if (canonicalUri.startsWith('/')) canonicalUri else "/${canonicalUri}"

        val doubleSlash = Regex("/+")
        val canonicalUrl = doubleSlash.replace(fixedEncodedUrl, "/")

        val canonicalQueryString = if (queryParams != null) {
            queryParams.map { entry ->
                entry.value.map { value ->
                    entry.key.urlEncode() to value.urlEncode()
                }
            }.joinToString("&") { pairs -> pairs.joinToString("&") { "${it.first}=${it.second}" } }
        } else {
            ""
        }

        // Writes one name:value line per sorted header; the empty line in the template below
        // supplies the newline that ends this block.
        val canonicalHeaders = signedHeaders.keys.joinToString("\n") { "$it:${signedHeaders[it]?.trim()}" }

        val signedHeadersStr = signedHeaders.keys.joinToString(";")

        // Payload hash
        val payloadHash = bodyAsString.sha256().lowercase(Locale.ENGLISH)

        // Canonical request
        val canonicalRequest = """
    |${requestMethod}
    |$canonicalUrl
    |${canonicalQueryString}
    |${canonicalHeaders}
    |
    |${signedHeadersStr}
    |$payloadHash
    """.trimMargin()

        val hashedCanonicalRequest = canonicalRequest.sha256()

        val stringToSign = """
    |AWS4-HMAC-SHA256
    |$xAmzDate
    |$mUrl
    |$hashedCanonicalRequest
    """.trimMargin()

        val signature = stringToSign.hmacSha256(kSigning).toHex()

        val authorizeHeader =
            StringBuilder("AWS4-HMAC-SHA256 Credential=").apply {
                append(accessKeyId)
                append("/")
                append(credentialScope)
                append(", SignedHeaders=")
                append(signedHeadersTxt)
                append(", Signature=")
                append(signature)
            }.toString()

        // Authorization and the caller's headers are added after signing, so they are absent from
        // SignedHeaders, and caller entries overwrite equal keys.
        signedHeaders["Authorization"] = authorizeHeader
        signedHeaders.putAll(headers)
        return signedHeaders
    }

    companion object {
        /**
         * Turns form encoding into percent style, so "a b*~" becomes "a+b*%7E" and then
         * "a%20b%2A~".
         */
        @JvmStatic
        fun String.urlEncode(): String = URLEncoder.encode(this, "utf8")
            .replace("+", "%20")
            .replace("*", "%2A")
            .replace("%7E", "~")
    }
}
