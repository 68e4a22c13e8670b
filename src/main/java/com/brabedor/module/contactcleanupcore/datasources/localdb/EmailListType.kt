/*
 * Gson type token that keeps the List<Email?>? element type available at runtime despite erasure.
 */
package com.brabedor.module.contactcleanupcore.datasources.localdb

import com.brabedor.module.contactcleanupcore.models.Email
import com.google.gson.reflect.TypeToken

class EmailListType : TypeToken<List<Email?>?>()
