/*
 * Gson type token that keeps the List<PhoneNumber?>? element type available at runtime despite
 * erasure.
 */
package com.brabedor.module.contactcleanupcore.datasources.localdb

import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import com.google.gson.reflect.TypeToken

class PhoneNumberListType : TypeToken<List<PhoneNumber?>?>()
