/*
 * Signs a parameter map. It stamps both maps with the current millisecond time as hts, joins the
 * sorted, URL-decoded pairs except hid, uid and did, and appends the secret. It then stores the
 * SHA-1 hex of that text in returnMap as hid.
 */
package hashing

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.TreeMap
import text.TextUtils

object RequestSigner {

    fun signParams(hashMap: HashMap<String, String>, returnMap: HashMap<String, String>, secret: String) {
        val htsValue = System.currentTimeMillis().toString()

        hashMap["hts"] = htsValue
        returnMap["hts"] = htsValue

        val sb = StringBuilder()
        // TreeMap orders keys lexically, so {b=2, a=1} plus hts=T gives "a=1&b=2&hts=T&" followed
        // by the secret.
        val treeMap = TreeMap<String, String>(hashMap)

        for (key in treeMap.keys) {
            when (key) {
                "hid", "uid", "did" -> {
                    // no-op
                }
                else -> {
                    val value = URLDecoder.decode(treeMap[key], "UTF-8")
                    sb.append(key)
                        .append("=")
                        .append(value)
                        .append("&")
                }
            }
        }

        sb.append(secret)

        val beforeHash = sb.toString()
        // Each non-ASCII char is replaced by exactly one "0", so indices into sb stay aligned with
        // beforeHash.
        for (i in beforeHash.indices) {
            if (!TextUtils.isAscii(beforeHash[i].toString())) {
                sb.replace(i, i + 1, "0")
            }
        }

        // The digest is lowercase hex with two digits per byte; hid becomes an empty string if
        // SHA-1 is unavailable.
        val outputHash = try {
            val digest = MessageDigest.getInstance("SHA-1")
            val latin1 = sb.toString().toByteArray(StandardCharsets.ISO_8859_1)
            digest.update(latin1, 0, latin1.size)
            val bytes = digest.digest()
            bytes.joinToString(separator = "") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
        returnMap["hid"] = outputHash
    }
}
