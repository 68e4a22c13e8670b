package crypto

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import java.security.MessageDigest

/** HMAC-SHA256 of this text's UTF-8 bytes under [key]. */
fun String.hmacSha256(key: ByteArray): ByteArray {
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(SecretKeySpec(key, "HmacSHA256"))
    return mac.doFinal(toByteArray(Charsets.UTF_8))
}

/** SHA-256 of this text's UTF-8 bytes, as lowercase hex. */
fun String.sha256(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8)).toHex()

/** These bytes as lowercase hex, two digits a byte. */
fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it.toInt() and 0xff) }
