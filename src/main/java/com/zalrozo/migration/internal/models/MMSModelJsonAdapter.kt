/*
 * Converts MMSModel values to and from JSON objects using Moshi, with short JSON keys such as
 * "ct_cls" or "addr" standing for the model's longer property names. fromJson reads the object's
 * keys in any order into local variables through a shared name table and a few delegate adapters.
 * It then builds the model only if every one of the 37 keys was present and non-null. toJson
 * writes the same 37 keys back in one fixed order, so a model written by this adapter can be read
 * by it again. The adapter keeps no state between calls beyond the delegates created in its
 * constructor.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

/**
 * Holds one delegate adapter per value shape: plain string, list of strings, list of Address, and
 * list of MMSPart. Every property is routed through one of these delegates, both when reading and
 * when writing.
 */
class MMSModelJsonAdapter(moshi: Moshi) : JsonAdapter<MMSModel>() {
  /**
   * The position of each key in this list is the number selectName returns for it, so the branches
   * in fromJson depend on this exact order. For example, "ct_t" is at index 4, and "parts" is at
   * index 36. Inserting, removing or reordering a key shifts every later index and requires the
   * same change to the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "address",
      "ct_cls",
      "ct_l",
      "ct_t",
      "creator",
      "date",
      "date_sent",
      "d_rpt",
      "d_tm",
      "exp",
      "locked",
      "msg_box",
      "m_cls",
      "m_id",
      "m_size",
      "m_type",
      "v",
      "pri",
      "read",
      "rr",
      "read_status",
      "rpt_a",
      "resp_st",
      "resp_txt",
      "retr_st",
      "retr_txt",
      "retr_txt_cs",
      "seen",
      "st",
      "sub",
      "sub_cs",
      "text_only",
      "thread_id",
      "tr_id",
      "addr",
      "parts"
  )

  /**
   * One string delegate is shared by all 34 string-valued keys. The name passed here is only the
   * label given to this lookup, not a restriction to the id field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The Java type is built from MutableList and String, which Moshi resolves as a java.util.List
   * of String, matching Kotlin's List<String>.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "address")

  /**
   * The lookup label is the property name, addressList, while the JSON key it serves is "addr".
   */
  private val listOfAddressAdapter: JsonAdapter<List<MMSModel.Address>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, MMSModel.Address::class.java),
          emptySet(), "addressList")

  /**
   * Handles the "parts" array, where each element is decoded as an MMSPart by whatever adapter
   * Moshi has for that type.
   */
  private val listOfMMSPartAdapter: JsonAdapter<List<MMSModel.MMSPart>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, MMSModel.MMSPart::class.java),
          emptySet(), "parts")

  /**
   * The capacity of 30 equals the label's length: "GeneratedJsonAdapter" has 20 characters and
   * "(MMSModel)" has 10.
   */
  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(MMSModel)") }

  /**
   * Expects the reader to be positioned at the start of a JSON object. Keys may arrive in any
   * order. If a key repeats, the later value overwrites the earlier one, because each branch
   * simply reassigns its local. Any failure throws before a model is built, so no partially filled
   * MMSModel is ever returned.
   */
  override fun fromJson(reader: JsonReader): MMSModel  {
    reader.beginObject()
    // Null here means "key not seen yet". Explicit JSON nulls never reach these locals, because
    // each branch throws instead of storing them.
    var id: String? = null
    var address: List<String>? = null
    var contentClass: String? = null
    var contentLocation: String? = null
    var contentType: String? = null
    var creator: String? = null
    var date: String? = null
    var dateSent: String? = null
    var deliveryReport: String? = null
    var deliveryTime: String? = null
    var expiry: String? = null
    var locked: String? = null
    var messageBox: String? = null
    var messageClass: String? = null
    var messageId: String? = null
    var messageSize: String? = null
    var messageType: String? = null
    var mmsVersion: String? = null
    var priority: String? = null
    var read: String? = null
    var readReport: String? = null
    var readStatus: String? = null
    var reportAllowed: String? = null
    var responseStatus: String? = null
    var responseText: String? = null
    var retrieveStatus: String? = null
    var retrieveText: String? = null
    var retrieveTextCharset: String? = null
    var seen: String? = null
    var status: String? = null
    var subject: String? = null
    var subjectCharset: String? = null
    var textOnly: String? = null
    var threadId: String? = null
    var transactionId: String? = null
    var addressList: List<MMSModel.Address>? = null
    var parts: List<MMSModel.MMSPart>? = null
    // Runs once per name/value pair until the object's closing brace. Every branch must consume
    // exactly one value, or the reader falls out of step with the object.
    while (reader.hasNext()) {
      // Returns the index of the matching entry in options, or -1 when the name is not listed.
      when (reader.selectName(options)) {
        // A present key whose value is JSON null fails here with unexpectedNull. That is a
        // different error from an absent key, which is only reported after the loop.
        0 -> id = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("id", "id", reader)
        // Only the list itself must be non-null here. Whether elements can be null is left to the
        // list delegate.
        1 -> address = listOfStringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("address", "address", reader)
        2 -> contentClass = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("contentClass", "ct_cls", reader)
        3 -> contentLocation = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("contentLocation", "ct_l", reader)
        4 -> contentType = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("contentType", "ct_t", reader)
        5 -> creator = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("creator", "creator", reader)
        6 -> date = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("date", "date", reader)
        // The error names the Kotlin property first and the JSON key second, here dateSent and
        // "date_sent", so messages show both spellings.
        7 -> dateSent = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dateSent", "date_sent", reader)
        8 -> deliveryReport = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("deliveryReport", "d_rpt", reader)
        9 -> deliveryTime = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("deliveryTime", "d_tm", reader)
        10 -> expiry = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("expiry", "exp", reader)
        11 -> locked = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("locked", "locked", reader)
        12 -> messageBox = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("messageBox", "msg_box", reader)
        13 -> messageClass = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("messageClass", "m_cls", reader)
        14 -> messageId = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("messageId", "m_id", reader)
        15 -> messageSize = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("messageSize", "m_size", reader)
        16 -> messageType = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("messageType", "m_type", reader)
        17 -> mmsVersion = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("mmsVersion", "v", reader)
        18 -> priority = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("priority", "pri", reader)
        19 -> read = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("read", "read", reader)
        20 -> readReport = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("readReport", "rr", reader)
        21 -> readStatus = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("readStatus", "read_status", reader)
        22 -> reportAllowed = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("reportAllowed", "rpt_a", reader)
        23 -> responseStatus = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("responseStatus", "resp_st", reader)
        24 -> responseText = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("responseText", "resp_txt", reader)
        25 -> retrieveStatus = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("retrieveStatus", "retr_st", reader)
        26 -> retrieveText = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("retrieveText", "retr_txt", reader)
        27 -> retrieveTextCharset = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("retrieveTextCharset", "retr_txt_cs", reader)
        28 -> seen = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("seen", "seen", reader)
        29 -> status = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("status", "st", reader)
        30 -> subject = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("subject", "sub", reader)
        31 -> subjectCharset = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("subjectCharset", "sub_cs", reader)
        32 -> textOnly = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("textOnly", "text_only", reader)
        33 -> threadId = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("threadId", "thread_id", reader)
        34 -> transactionId = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("transactionId", "tr_id", reader)
        // This is the one place where the key "addr" maps to addressList. A null array here throws
        // with both names.
        35 -> addressList = listOfAddressAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("addressList", "addr", reader)
        // For "parts" with a null value, the reader throws at this point rather than producing an
        // empty list.
        36 -> parts = listOfMMSPartAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("parts", "parts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName runs first because selectName does not consume a name it fails to match.
          // skipValue then discards the entire value, including any nested objects or arrays, so
          // the loop resumes at the next key. For example, an extra "foo": {"a": 1} is dropped
          // without error.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before validation, so the reader is already past this object when
    // a missing-property error is thrown.
    reader.endObject()
    // All 37 properties are required. Checks run in argument order, so only the first absent key
    // is reported. For example, an object lacking both "st" and "parts" fails on status, reported
    // with the JSON key "st".
    return MMSModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        contentClass = contentClass ?: throw Util.missingProperty("contentClass", "ct_cls", reader),
        contentLocation = contentLocation ?: throw Util.missingProperty("contentLocation", "ct_l", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "ct_t", reader),
        creator = creator ?: throw Util.missingProperty("creator", "creator", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        dateSent = dateSent ?: throw Util.missingProperty("dateSent", "date_sent", reader),
        deliveryReport = deliveryReport ?: throw Util.missingProperty("deliveryReport", "d_rpt", reader),
        deliveryTime = deliveryTime ?: throw Util.missingProperty("deliveryTime", "d_tm", reader),
        expiry = expiry ?: throw Util.missingProperty("expiry", "exp", reader),
        locked = locked ?: throw Util.missingProperty("locked", "locked", reader),
        messageBox = messageBox ?: throw Util.missingProperty("messageBox", "msg_box", reader),
        messageClass = messageClass ?: throw Util.missingProperty("messageClass", "m_cls", reader),
        messageId = messageId ?: throw Util.missingProperty("messageId", "m_id", reader),
        messageSize = messageSize ?: throw Util.missingProperty("messageSize", "m_size", reader),
        messageType = messageType ?: throw Util.missingProperty("messageType", "m_type", reader),
        mmsVersion = mmsVersion ?: throw Util.missingProperty("mmsVersion", "v", reader),
        priority = priority ?: throw Util.missingProperty("priority", "pri", reader),
        read = read ?: throw Util.missingProperty("read", "read", reader),
        readReport = readReport ?: throw Util.missingProperty("readReport", "rr", reader),
        readStatus = readStatus ?: throw Util.missingProperty("readStatus", "read_status", reader),
        reportAllowed = reportAllowed ?: throw Util.missingProperty("reportAllowed", "rpt_a", reader),
        responseStatus = responseStatus ?: throw Util.missingProperty("responseStatus", "resp_st", reader),
        responseText = responseText ?: throw Util.missingProperty("responseText", "resp_txt", reader),
        retrieveStatus = retrieveStatus ?: throw Util.missingProperty("retrieveStatus", "retr_st", reader),
        retrieveText = retrieveText ?: throw Util.missingProperty("retrieveText", "retr_txt", reader),
        retrieveTextCharset = retrieveTextCharset ?: throw Util.missingProperty("retrieveTextCharset", "retr_txt_cs", reader),
        seen = seen ?: throw Util.missingProperty("seen", "seen", reader),
        status = status ?: throw Util.missingProperty("status", "st", reader),
        subject = subject ?: throw Util.missingProperty("subject", "sub", reader),
        subjectCharset = subjectCharset ?: throw Util.missingProperty("subjectCharset", "sub_cs", reader),
        textOnly = textOnly ?: throw Util.missingProperty("textOnly", "text_only", reader),
        threadId = threadId ?: throw Util.missingProperty("threadId", "thread_id", reader),
        transactionId = transactionId ?: throw Util.missingProperty("transactionId", "tr_id", reader),
        addressList = addressList ?: throw Util.missingProperty("addressList", "addr", reader),
        parts = parts ?: throw Util.missingProperty("parts", "parts", reader)
    )
  }

  /**
   * Writes all 37 keys in the same order as options, using the same key spellings. None are ever
   * omitted, because every model property is non-null when it reaches this method.
   */
  override fun toJson(writer: JsonWriter, value: MMSModel?) {
    // A null model is rejected instead of being written as JSON null. Callers needing nullable
    // output must wrap this adapter in nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must be followed by exactly one value write, or the writer's object structure
    // becomes invalid. That is why every name below is paired with one delegate call.
    writer.beginObject()
    writer.name("id")
    // String values go through the shared delegate, the same one fromJson uses, so reading and
    // writing treat strings identically.
    stringAdapter.toJson(writer, value.id)
    writer.name("address")
    // The list is written as a JSON array by the list delegate.
    listOfStringAdapter.toJson(writer, value.address)
    writer.name("ct_cls")
    stringAdapter.toJson(writer, value.contentClass)
    writer.name("ct_l")
    stringAdapter.toJson(writer, value.contentLocation)
    writer.name("ct_t")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("creator")
    stringAdapter.toJson(writer, value.creator)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("date_sent")
    stringAdapter.toJson(writer, value.dateSent)
    writer.name("d_rpt")
    stringAdapter.toJson(writer, value.deliveryReport)
    writer.name("d_tm")
    stringAdapter.toJson(writer, value.deliveryTime)
    writer.name("exp")
    stringAdapter.toJson(writer, value.expiry)
    writer.name("locked")
    stringAdapter.toJson(writer, value.locked)
    writer.name("msg_box")
    stringAdapter.toJson(writer, value.messageBox)
    writer.name("m_cls")
    stringAdapter.toJson(writer, value.messageClass)
    writer.name("m_id")
    stringAdapter.toJson(writer, value.messageId)
    writer.name("m_size")
    stringAdapter.toJson(writer, value.messageSize)
    writer.name("m_type")
    stringAdapter.toJson(writer, value.messageType)
    writer.name("v")
    stringAdapter.toJson(writer, value.mmsVersion)
    writer.name("pri")
    stringAdapter.toJson(writer, value.priority)
    writer.name("read")
    stringAdapter.toJson(writer, value.read)
    writer.name("rr")
    stringAdapter.toJson(writer, value.readReport)
    writer.name("read_status")
    stringAdapter.toJson(writer, value.readStatus)
    writer.name("rpt_a")
    stringAdapter.toJson(writer, value.reportAllowed)
    writer.name("resp_st")
    stringAdapter.toJson(writer, value.responseStatus)
    writer.name("resp_txt")
    stringAdapter.toJson(writer, value.responseText)
    writer.name("retr_st")
    stringAdapter.toJson(writer, value.retrieveStatus)
    writer.name("retr_txt")
    stringAdapter.toJson(writer, value.retrieveText)
    writer.name("retr_txt_cs")
    stringAdapter.toJson(writer, value.retrieveTextCharset)
    writer.name("seen")
    stringAdapter.toJson(writer, value.seen)
    writer.name("st")
    stringAdapter.toJson(writer, value.status)
    writer.name("sub")
    stringAdapter.toJson(writer, value.subject)
    writer.name("sub_cs")
    stringAdapter.toJson(writer, value.subjectCharset)
    writer.name("text_only")
    stringAdapter.toJson(writer, value.textOnly)
    writer.name("thread_id")
    stringAdapter.toJson(writer, value.threadId)
    writer.name("tr_id")
    stringAdapter.toJson(writer, value.transactionId)
    writer.name("addr")
    // The model's addressList is written under the short key "addr", the same key fromJson maps
    // back to addressList.
    listOfAddressAdapter.toJson(writer, value.addressList)
    writer.name("parts")
    // Each MMSPart is serialized by the element adapter Moshi resolved in the constructor.
    listOfMMSPartAdapter.toJson(writer, value.parts)
    // Closes the object opened by beginObject, leaving the writer ready for whatever value follows
    // this model.
    writer.endObject()
  }
}
