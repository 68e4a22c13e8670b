/*
 * Gson type token that keeps the List<Event?>? element type available at runtime despite erasure.
 */
package com.brabedor.module.contactcleanupcore.datasources.localdb

import com.brabedor.module.contactcleanupcore.models.Event
import com.google.gson.reflect.TypeToken

class EventListType : TypeToken<List<Event?>?>()
